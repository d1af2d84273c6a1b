/*
 * Describes one periodical title as the user holds it: identity and store data, purchase time,
 * local storage paths and download flags. All fields are mutable with plain accessors, and no
 * field depends on another. It implements Serializable and has no transient fields, so
 * encryptionKey and every other field travel with a serialized copy. Its download flags and
 * defaults follow the same pattern as PeriodicalOrBookDTO, but the two classes share no code, so a
 * change in one is not carried over to the other.
 */
package com.sellavia.dto;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so Java computes one from the class shape; adding,
 * removing or retyping fields changes it, and copies serialized earlier then fail to read.
 */
public class PeriodicalsDTO implements Serializable {

	/**
	 * Capitalised field name; the setter assigns it directly because the parameter issueDate
	 * differs in case.
	 */
	private String IssueDate ;
	
	public String getIssueDate() {
		return IssueDate;
	}
	public void setIssueDate(String issueDate) {
		IssueDate = issueDate;
	}
	
	/**
	 * Explicit no-arg constructor, so the field defaults and initialisers below
	 * (justStaringDownload true, downloadIngProgress "0") apply to every instance.
	 */
	public PeriodicalsDTO(){}
	
	private  String periodicalsID ; 
	private long purchasedDate; 
	private String thumbnail ;
	private String name ;
	private String category ;
	private String language ;
	private String publisherID ;
	private String storeURL ;
	private String contentType ;
	private String isDeleted ;
	/**
	 * Included in Java serialization along with every other field, because none of them is
	 * transient.
	 */
	private String encryptionKey ;
	private boolean isOffline;
	private boolean isWishlisted;

	private String latestIssueID;
	private String locationOnSD ;
	private String priceType ; 

	private boolean isDownloading ; 
	private boolean waitingForDownload ; 
	private String isssueLocationInSD ; 
	private String periodicalLocation ; 
	/**
	 * A new instance reports true here until a caller clears it.
	 */
	private boolean justStaringDownload = true ; 
	/**
	 * Progress is kept as text starting at "0"; callers that need a number must parse it.
	 */
	private String downloadIngProgress = "0" ; 
	
	
	
	public boolean isWishlisted() {
		return isWishlisted;
	}
	public void setIsWishlisted(boolean isWishlisted) {
		this.isWishlisted = isWishlisted;
	}
	public boolean isOffline() {
		return isOffline;
	}
	public void setIsOffline(boolean isOffline) {
		this.isOffline = isOffline;
	}
	public String getIsssueLocationInSD() {
		return isssueLocationInSD;
	}
	public void setIsssueLocationInSD(String isssueLocationInSD) {
		this.isssueLocationInSD = isssueLocationInSD;
	}
	public String getPriceType() {
		return priceType;
	}
	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}
	public String getLatestIssueID() {
		return latestIssueID;
	}
	public void setLatestIssueID(String latestIssueID) {
		this.latestIssueID = latestIssueID;
	}
	public String getLocationOnSD() {
		return locationOnSD;
	}
	public void setLocationOnSD(String locationOnSD) {
		this.locationOnSD = locationOnSD;
	}
	public boolean isDownloading() {
		return isDownloading;
	}
	public void setIsDownloading(boolean isDownloading) {
		this.isDownloading = isDownloading;
	}
	public boolean isWaitingForDownload() {
		return waitingForDownload;
	}
	public void setWaitingForDownload(boolean waitingForDownload) {
		this.waitingForDownload = waitingForDownload;
	}
	public String getPeriodicalLocation() {
		return periodicalLocation;
	}
	public void setPeriodicalLocation(String periodicalLocation) {
		this.periodicalLocation = periodicalLocation;
	}
	public boolean isJustStaringDownload() {
		return justStaringDownload;
	}
	public void setJustStaringDownload(boolean justStaringDownload) {
		this.justStaringDownload = justStaringDownload;
	}
	public String getDownloadIngProgress() {
		return downloadIngProgress;
	}
	public void setDownloadIngProgress(String downloadIngProgress) {
		this.downloadIngProgress = downloadIngProgress;
	}
	public boolean isDownloadingProccessStarts() {
		return downloadingProccessStarts;
	}
	public void setDownloadingProccessStarts(boolean downloadingProccessStarts) {
		this.downloadingProccessStarts = downloadingProccessStarts;
	}
	/**
	 * Declared after its accessors, which Java allows; it stays false until set.
	 */
	private boolean downloadingProccessStarts;
	
	public long getPurchasedDate() {
		return purchasedDate;
	}
	public void setPurchasedDate(long purchasedDate) {
		this.purchasedDate = purchasedDate;
	}
	public String getPeriodicalsID() {
		return periodicalsID;
	}
	public void setPeriodicalsID(String periodicalsID) {
		this.periodicalsID = periodicalsID;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPublisherID() {
		return publisherID;
	}
	public void setPublisherID(String publisherID) {
		this.publisherID = publisherID;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public String getStoreURL() {
		return storeURL;
	}
	public void setStoreURL(String storeURL) {
		this.storeURL = storeURL;
	}
	public String getContentType() {
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	public String getIsDeleted() {
		return isDeleted;
	}
	public void setIsDeleted(String isDeleted) {
		this.isDeleted = isDeleted;
	}
	
	public String getEncryptionKey() {
		return encryptionKey;
	}
	public void setEncryptionKey(String encryptionKey) {
		this.encryptionKey = encryptionKey;
	}
	


}
