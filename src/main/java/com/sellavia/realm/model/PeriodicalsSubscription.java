/*
 * Stores one subscription as a Realm row: which periodical it covers, when it was bought, when it
 * ends, and its model, all four as String. There is no primary key, so Realm allows several rows
 * for the same periodicalID. The getters and setters only forward to realmGet$/realmSet$, so
 * managed proxies read the database while plain instances use the fields.
 */
package com.sellavia.realm.model;

import io.realm.PeriodicalsSubscriptionRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class PeriodicalsSubscription extends RealmObject implements PeriodicalsSubscriptionRealmProxyInterface {
	
	private String periodicalID;
	/**
	 * endOfSubscription and purchasingDate are text, so comparing them as dates depends on the
	 * caller parsing a consistent format; nothing here validates it.
	 */
	private String endOfSubscription;
	private String purchasingDate;
	private String subscriptionModel;
	/**
	 * Only a Realm proxy instance passes this check and gets its object context injected; a plain
	 * new PeriodicalsSubscription() stays unmanaged.
	 */
	public PeriodicalsSubscription() {
		super();
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}
	public String getPeriodicalID() {
		return realmGet$periodicalID();
	}
	public void setPeriodicalID(String periodicalID) {
		realmSet$periodicalID(periodicalID);
	}
	public String getEndOfSubscription() {
		return realmGet$endOfSubscription();
	}
	public void setEndOfSubscription(String endOfSubscription) {
		realmSet$endOfSubscription(endOfSubscription);
	}
	public String getPurchasingDate() {
		return realmGet$purchasingDate();
	}
	public void setPurchasingDate(String purchasingDate) {
		realmSet$purchasingDate(purchasingDate);
	}
	public String getSubscriptionModel() {
		return realmGet$subscriptionModel();
	}
	public void setSubscriptionModel(String subscriptionModel) {
		realmSet$subscriptionModel(subscriptionModel);
	}

	@Override
	public String realmGet$endOfSubscription() {
		return endOfSubscription;
	}
	@Override
	public String realmGet$periodicalID() {
		return periodicalID;
	}
	@Override
	public String realmGet$purchasingDate() {
		return purchasingDate;
	}
	@Override
	public String realmGet$subscriptionModel() {
		return subscriptionModel;
	}
	@Override
	public void realmSet$endOfSubscription(String endOfSubscription) {
		this.endOfSubscription = endOfSubscription;
	}
	@Override
	public void realmSet$periodicalID(String periodicalID) {
		this.periodicalID = periodicalID;
	}
	@Override
	public void realmSet$purchasingDate(String purchasingDate) {
		this.purchasingDate = purchasingDate;
	}
	@Override
	public void realmSet$subscriptionModel(String subscriptionModel) {
		this.subscriptionModel = subscriptionModel;
	}

}
