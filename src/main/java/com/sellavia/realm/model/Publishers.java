/*
 * Holds one publisher's display data in Realm: id, name, thumbnail and two counts. Accessors
 * forward to realmGet$/realmSet$ so the same calls work on an unmanaged instance, which uses the
 * fields, and on a managed proxy, which reads the row. publisherID is not marked as primary key,
 * so storing the same publisher twice yields two rows unless callers check first.
 */
package com.sellavia.realm.model;

import io.realm.PublishersRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Publishers extends RealmObject implements PublishersRealmProxyInterface {

	private String publisherID;
	private String publisherName;
	private String publisherThumbnail;
	/**
	 * Both counts are kept as String, so callers must parse them before doing arithmetic, and null
	 * means the value was never set rather than zero.
	 */
	private String numberOfBooksOnKotob;
	private String numberOfFollowers;
	
	
	public Publishers() {
		super();
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}
	public String getPublisherID() {
		return realmGet$publisherID();
	}
	public void setPublisherID(String publisherID) {
		realmSet$publisherID(publisherID);
	}
	public String getPublisherName() {
		return realmGet$publisherName();
	}
	public void setPublisherName(String publisherName) {
		realmSet$publisherName(publisherName);
	}
	public String getPublisherThumbnail() {
		return realmGet$publisherThumbnail();
	}
	public void setPublisherThumbnail(String publisherThumbnail) {
		realmSet$publisherThumbnail(publisherThumbnail);
	}
	public String getNumberOfBooksOnKotob() {
		return realmGet$numberOfBooksOnKotob();
	}
	public void setNumberOfBooksOnKotob(String numberOfBooksOnKotob) {
		realmSet$numberOfBooksOnKotob(numberOfBooksOnKotob);
	}
	public String getNumberOfFollowers() {
		return realmGet$numberOfFollowers();
	}
	public void setNumberOfFollowers(String numberOfFollowers) {
		realmSet$numberOfFollowers(numberOfFollowers);
	}

	/**
	 * Realm uses each field name as its column name, so renaming a field here changes the schema
	 * and needs a migration for existing data.
	 */
	@Override
	public String realmGet$numberOfBooksOnKotob() {
		return numberOfBooksOnKotob;
	}
	@Override
	public String realmGet$numberOfFollowers() {
		return numberOfFollowers;
	}
	@Override
	public String realmGet$publisherID() {
		return publisherID;
	}
	@Override
	public String realmGet$publisherName() {
		return publisherName;
	}
	@Override
	public String realmGet$publisherThumbnail() {
		return publisherThumbnail;
	}
	@Override
	public void realmSet$numberOfBooksOnKotob(String numberOfBooksOnKotob) {
		this.numberOfBooksOnKotob = numberOfBooksOnKotob;
	}
	@Override
	public void realmSet$numberOfFollowers(String numberOfFollowers) {
		this.numberOfFollowers = numberOfFollowers;
	}
	@Override
	public void realmSet$publisherID(String publisherID) {
		this.publisherID = publisherID;
	}
	@Override
	public void realmSet$publisherName(String publisherName) {
		this.publisherName = publisherName;
	}
	@Override
	public void realmSet$publisherThumbnail(String publisherThumbnail) {
		this.publisherThumbnail = publisherThumbnail;
	}
	
}
