/*
 * Describes one issue of a periodical: its own id, the parent periodical's id, store and storage
 * details, purchase time and price fields. It is a plain mutable holder with no logic or
 * validation. Being Serializable with no transient fields, it carries encryptionKey along with
 * everything else when serialized.
 */
package com.sellavia.dto;

import java.io.Serializable;

public class PeriodicalsIssueDTO implements Serializable {

	
	private String ID;
	/**
	 * Parent periodical's id as a String; nothing here checks that it matches any
	 * PeriodicalsDTO.periodicalsID.
	 */
	private String periodicalID;
	private String thumbnail;
	private String storeURL;
	/**
	 * Named purchaseDate here but purchasedDate in the other DTOs; mapping code has to pair the
	 * names by hand.
	 */
	private long purchaseDate;
	private boolean isOffline;
	private String isDeleted;
	private String locationOnSDCard;
	/**
	 * Size and price are Strings, so callers must parse them and handle null.
	 */
	private String sizeInBytes;
	private String encryptionKey;
	private String isPublicDomain;
	private String contentPrice;
	private String lastUpdatedTimestamp;
	
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getPeriodicalID() {
		return periodicalID;
	}
	public void setPeriodicalID(String periodicalID) {
		this.periodicalID = periodicalID;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	public String getStoreURL() {
		return storeURL;
	}
	public void setStoreURL(String storeURL) {
		this.storeURL = storeURL;
	}
	public long getPurchaseDate() {
		return purchaseDate;
	}
	public void setPurchaseDate(long purchaseDate) {
		this.purchaseDate = purchaseDate;
	}
	/**
	 * A boolean getter with a get prefix, unlike isOffline() in the periodical DTOs, so code that
	 * works across these classes must call different method names.
	 */
	public boolean getIsOffline() {
		return isOffline;
	}
	public void setIsOffline(boolean isOffline) {
		this.isOffline = isOffline;
	}
	public String getIsDeleted() {
		return isDeleted;
	}
	public void setIsDeleted(String isDeleted) {
		this.isDeleted = isDeleted;
	}
	public String getLocationOnSDCard() {
		return locationOnSDCard;
	}
	public void setLocationOnSDCard(String locationOnSDCard) {
		this.locationOnSDCard = locationOnSDCard;
	}
							
	public String getSizeInBytes() {
		return sizeInBytes;
	}
	public void setSizeInBytes(String sizeInBytes) {
		this.sizeInBytes = sizeInBytes;
	}
	public String getEncryptionKey() {
		return encryptionKey;
	}
	public void setEncryptionKey(String encryptionKey) {
		this.encryptionKey = encryptionKey;
	}
	public String getIsPublicDomain() {
		return isPublicDomain;
	}
	public void setIsPublicDomain(String isPublicDomain) {
		this.isPublicDomain = isPublicDomain;
	}
	public String getContentPrice() {
		return contentPrice;
	}
	public void setContentPrice(String contentPrice) {
		this.contentPrice = contentPrice;
	}
	public String getLastUpdatedTimestamp() {
		return lastUpdatedTimestamp;
	}
	public void setLastUpdatedTimestamp(String lastUpdatedTimestamp) {
		this.lastUpdatedTimestamp = lastUpdatedTimestamp;
	}
	

}
