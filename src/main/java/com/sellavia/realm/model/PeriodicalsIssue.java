/*
 * Defines the Realm-stored record for one periodical issue, keyed by ID and tied to its periodical
 * through periodicalID. Each public getter and setter only forwards to the matching
 * realmGet$/realmSet$ method. On a plain instance those methods read and write the Java fields
 * below. On a Realm-managed proxy subclass they are overridden to read and write the database row.
 * Callers should therefore always use the accessors rather than the fields, since a managed
 * object's fields do not hold the row's values.
 */
package com.sellavia.realm.model;

import io.realm.PeriodicalsIssueRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class PeriodicalsIssue extends RealmObject implements PeriodicalsIssueRealmProxyInterface {

	/**
	 * Realm treats ID as the primary key, so two issues with the same ID cannot both be stored,
	 * and lookups or upserts by key match on this value.
	 */
	@PrimaryKey
	private String ID;
	/**
	 * periodicalID refers to a periodical only by matching string value, not through a Realm
	 * relation, so deleting or changing the periodical does not touch this column.
	 */
	private String periodicalID;
	private String title;
	private String thumbnail;
	private String storeURL;
	private String ContentType;
	private String lang;
	private String IssueDate;
	private String author;
	/**
	 * isOffline is the only boolean column; both isOffline()/setOffline and
	 * getIsOffline()/setIsOffline read and write it.
	 */
	private boolean isOffline;
	/**
	 * isDeleted and isPublicDomain are flags kept as String rather than boolean, so callers must
	 * compare the text themselves, and null is a third state besides any stored text.
	 */
	private String isDeleted;
	/**
	 * purchaseDate is a long, unlike IssueDate and lastUpdatedTimestamp, which are String; an
	 * unset value reads as 0, not null.
	 */
	private long purchaseDate;
	private String locationOnSDCard;
	/**
	 * sizeInBytes and contentPrice are also String, so any arithmetic needs parsing by the caller,
	 * and nothing here checks the format.
	 */
	private String sizeInBytes;
	private String encryptionKey;
	private String isPublicDomain;
	private String contentPrice;
	private String lastUpdatedTimestamp;
	
	
	
	/**
	 * When Realm instantiates its proxy subclass, this check is true and injects the object
	 * context the proxy's accessors rely on. For a plain new PeriodicalsIssue() it is false, and
	 * the object stays unmanaged until copied into a Realm.
	 */
	public PeriodicalsIssue() {
		super();
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}
	
	public String getLang() {
		return realmGet$lang();
	}
	public void setLang(String lang) {
		realmSet$lang(lang);
	}
	public String getTitle() {
		return realmGet$title();
	}
	public void setTitle(String title) {
		realmSet$title(title);
	}
	public String getContentType() {
		return realmGet$ContentType();
	}
	public void setContentType(String contentType) {
		realmSet$ContentType(contentType);
	}
	public String getIssueDate() {
		return realmGet$IssueDate();
	}
	public void setIssueDate(String issueDate) {
		realmSet$IssueDate(issueDate);
	}
	/**
	 * isOffline() and getIsOffline() return the same column, as do both setters; keep both pairs
	 * pointing at realmSet$isOffline so the two spellings never read different values.
	 */
	public boolean isOffline() {
		return realmGet$isOffline();
	}
	public void setOffline(boolean isOffline) {
		realmSet$isOffline(isOffline);
	}
	public long getPurchaseDate() {
		return realmGet$purchaseDate();
	}
	public void setPurchaseDate(long purchaseDate) {
		realmSet$purchaseDate(purchaseDate);
	}
	public String getAuthor() {
		return realmGet$author();
	}
	public void setAuthor(String author) {
		realmSet$author(author);
	}
	public String getID() {
		return realmGet$ID();
	}
	public void setID(String iD) {
		realmSet$ID(iD);
	}
	public String getPeriodicalID() {
		return realmGet$periodicalID();
	}
	public void setPeriodicalID(String periodicalID) {
		realmSet$periodicalID(periodicalID);
	}
	public String getThumbnail() {
		return realmGet$thumbnail();
	}
	public void setThumbnail(String thumbnail) {
		realmSet$thumbnail(thumbnail);
	}
	public String getStoreURL() {
		return realmGet$storeURL();
	}
	public void setStoreURL(String storeURL) {
		realmSet$storeURL(storeURL);
	}
	public boolean getIsOffline() {
		return realmGet$isOffline();
	}
	public void setIsOffline(boolean isOffline) {
		realmSet$isOffline(isOffline);
	}
	public String getIsDeleted() {
		return realmGet$isDeleted();
	}
	public void setIsDeleted(String isDeleted) {
		realmSet$isDeleted(isDeleted);
	}
	public String getLocationOnSDCard() {
		return realmGet$locationOnSDCard();
	}
	public void setLocationOnSDCard(String locationOnSDCard) {
		realmSet$locationOnSDCard(locationOnSDCard);
	}
	public String getSizeInBytes() {
		return realmGet$sizeInBytes();
	}
	public void setSizeInBytes(String sizeInBytes) {
		realmSet$sizeInBytes(sizeInBytes);
	}
	public String getEncryptionKey() {
		return realmGet$encryptionKey();
	}
	public void setEncryptionKey(String encryptionKey) {
		realmSet$encryptionKey(encryptionKey);
	}
	public String getIsPublicDomain() {
		return realmGet$isPublicDomain();
	}
	public void setIsPublicDomain(String isPublicDomain) {
		realmSet$isPublicDomain(isPublicDomain);
	}
	public String getContentPrice() {
		return realmGet$contentPrice();
	}
	public void setContentPrice(String contentPrice) {
		realmSet$contentPrice(contentPrice);
	}
	public String getLastUpdatedTimestamp() {
		return realmGet$lastUpdatedTimestamp();
	}
	public void setLastUpdatedTimestamp(String lastUpdatedTimestamp) {
		realmSet$lastUpdatedTimestamp(lastUpdatedTimestamp);
	}

	/**
	 * The realmGet$/realmSet$ methods below are the plain-field versions used by unmanaged
	 * instances. Realm's proxy subclass overrides each of them, so logic added here would not run
	 * for managed issues.
	 */
	@Override
	public String realmGet$ContentType() {
		return ContentType;
	}
	@Override
	public String realmGet$ID() {
		return ID;
	}
	@Override
	public String realmGet$IssueDate() {
		return IssueDate;
	}
	@Override
	public String realmGet$author() {
		return author;
	}
	@Override
	public String realmGet$contentPrice() {
		return contentPrice;
	}
	@Override
	public String realmGet$encryptionKey() {
		return encryptionKey;
	}
	@Override
	public String realmGet$isDeleted() {
		return isDeleted;
	}
	@Override
	public boolean realmGet$isOffline() {
		return isOffline;
	}
	@Override
	public String realmGet$isPublicDomain() {
		return isPublicDomain;
	}
	@Override
	public String realmGet$lang() {
		return lang;
	}
	@Override
	public String realmGet$lastUpdatedTimestamp() {
		return lastUpdatedTimestamp;
	}
	@Override
	public String realmGet$locationOnSDCard() {
		return locationOnSDCard;
	}
	@Override
	public String realmGet$periodicalID() {
		return periodicalID;
	}
	@Override
	public long realmGet$purchaseDate() {
		return purchaseDate;
	}
	@Override
	public String realmGet$sizeInBytes() {
		return sizeInBytes;
	}
	@Override
	public String realmGet$storeURL() {
		return storeURL;
	}
	@Override
	public String realmGet$thumbnail() {
		return thumbnail;
	}
	@Override
	public String realmGet$title() {
		return title;
	}
	@Override
	public void realmSet$ContentType(String contentType) {
		ContentType = contentType;
	}
	/**
	 * Set ID before copying an unmanaged issue into Realm, because the primary key is read at that
	 * point to insert or match the row.
	 */
	@Override
	public void realmSet$ID(String iD) {
		ID = iD;
	}
	@Override
	public void realmSet$IssueDate(String issueDate) {
		IssueDate = issueDate;
	}
	@Override
	public void realmSet$author(String author) {
		this.author = author;
	}
	@Override
	public void realmSet$contentPrice(String contentPrice) {
		this.contentPrice = contentPrice;
	}
	@Override
	public void realmSet$encryptionKey(String encryptionKey) {
		this.encryptionKey = encryptionKey;
	}
	@Override
	public void realmSet$isDeleted(String isDeleted) {
		this.isDeleted = isDeleted;
	}
	@Override
	public void realmSet$isOffline(boolean isOffline) {
		this.isOffline = isOffline;
	}
	@Override
	public void realmSet$isPublicDomain(String isPublicDomain) {
		this.isPublicDomain = isPublicDomain;
	}
	@Override
	public void realmSet$lang(String lang) {
		this.lang = lang;
	}
	@Override
	public void realmSet$lastUpdatedTimestamp(String lastUpdatedTimestamp) {
		this.lastUpdatedTimestamp = lastUpdatedTimestamp;
	}
	@Override
	public void realmSet$locationOnSDCard(String locationOnSDCard) {
		this.locationOnSDCard = locationOnSDCard;
	}
	@Override
	public void realmSet$periodicalID(String periodicalID) {
		this.periodicalID = periodicalID;
	}
	@Override
	public void realmSet$purchaseDate(long purchaseDate) {
		this.purchaseDate = purchaseDate;
	}
	@Override
	public void realmSet$sizeInBytes(String sizeInBytes) {
		this.sizeInBytes = sizeInBytes;
	}
	@Override
	public void realmSet$storeURL(String storeURL) {
		this.storeURL = storeURL;
	}
	@Override
	public void realmSet$thumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	@Override
	public void realmSet$title(String title) {
		this.title = title;
	}
	
}
