/*
 * Holds one subscription to a periodical: the periodical id, the purchase date, the subscription
 * end date and a model label. All four are Strings with no parsing or checks, so comparing or
 * computing dates is left to callers.
 */
package com.sellavia.dto;

public class PeriodicalsSubscriptionDTO {

	private String periodicalID;
	private String purchasingDate;
	/**
	 * A String, so ordering or expiry checks on it depend on the format callers store.
	 */
	private String endOfSubscription;
	private String subscriptionModel;

	public String getPeriodicalID() {
		return periodicalID;
	}

	public void setPeriodicalID(String periodicalID) {
		this.periodicalID = periodicalID;
	}

	public String getEndOfSubscription() {
		return endOfSubscription;
	}

	public void setEndOfSubscription(String endOfSubscription) {
		this.endOfSubscription = endOfSubscription;
	}

	public String getPurchasingDate() {
		return purchasingDate;
	}

	public void setPurchasingDate(String purchasingDate) {
		this.purchasingDate = purchasingDate;
	}

	public String getSubscriptionModel() {
		return subscriptionModel;
	}

	public void setSubscriptionModel(String subscriptionModel) {
		this.subscriptionModel = subscriptionModel;
	}

}
