/*
 * Holds the state of one library item in mutable fields with plain getters and setters, and does
 * no work of its own. It has fields for a book-style item (author, pages, chapters, reading
 * position, reader defaults) and for a periodical (periodical id, latest issue, issue and
 * periodical locations) side by side. Nothing in the class links these groups or checks that a
 * value is consistent, so callers decide which fields matter for a given item. Most numbers and
 * flags are kept as Strings, and parsing them is left to callers. Unlike PeriodicalsDTO and
 * PeriodicalsIssueDTO, it does not implement Serializable.
 */
package com.sellavia.dto;

public class PeriodicalOrBookDTO {
	/**
	 * Free-form label for the kind of item this object holds; nothing here limits its values or
	 * ties it to which of the other fields get filled.
	 */
	private String itemType;
	
	public String getItemType() {
		return itemType;
	}
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}
	
	/**
	 * Separate from periodicalsID below; the two are never copied into each other, so code reading
	 * one will not see a value set through the other.
	 */
	private String ID ;
	/**
	 * May hold either an id or a display string, as the name says; the type gives no way to tell
	 * which, so readers must already know how it was filled.
	 */
	private String authorIDORString;
	private String contentKey ;
	/**
	 * Kept apart from publisherID further down; setting one leaves the other unchanged.
	 */
	private String publisherIDOrString ;
	private String thumbnailURL;
	/**
	 * Stays 0 until set, so a 0 here cannot be told apart from "never filled in".
	 */
	private int numberOfpages;
	/**
	 * Kept apart from updatedAverageRate; the class never derives one from the other.
	 */
	private String rating ; 

	private String description ;
	private String readingStatus ;
	/**
	 * Raw long with no unit enforced here; it stays 0 until a caller sets it.
	 */
	private long lastoOpened;
	/**
	 * Page position kept apart from currentChapterPage and lastChapterRead; updating one does not
	 * move the others.
	 */
	private int  lastPageRead;
	private String firstSentenceOfLastPageRead;
	/**
	 * Kept as a String, so any arithmetic on the size needs the caller to parse it and to handle
	 * null or non-numeric text.
	 */
	private String sizeInBytes ;
	/**
	 * Held as an ordinary String field and handed out as is by its getter.
	 */
	private String encryptionKey ;
	
	/**
	 * A String rather than a boolean, which is why its accessor is getIsPublicDomain and not an
	 * is-style getter.
	 */
	private String isPublicDomain;
	private String contentPrice ;
	private String contentPriceType;
	private String updatedAverageRate;
	/**
	 * These lastUpdated counters are not tied to numberOfRatings, numberOfWishlisted and
	 * numberOfDownloads; both sets exist and must be updated separately.
	 */
	private String lastUpdatedRatedPeopleNo ;
	private String lastUpdatedWishlistCount ;
	private String lastUpdatedDownloaded ;
	private String lastUpdatedTimestamp ;

	/**
	 * Per-item reader defaults as Strings; SettingsDTO holds app-wide equivalents, and no code
	 * here falls back from one to the other.
	 */
	private String defaultFontSize ;
	private String defaultReadingStyle ;
	private String defaultFont ;
	private String defaultAlignment ;
	private boolean downloadingProccessStarts;
	/**
	 * Two independent wishlist flags: isWishlisted (setIsWishlisted) and setIsWishList
	 * (setSetIsWishList, isSetIsWishList). Setting one does not change the other.
	 */
	private boolean isWishlisted ; 
	private boolean setIsWishList ;
	
	private String lastChapterRead;
	private int currentChapterPage ;
	/**
	 * Defaults to false; only its setter changes it.
	 */
	private boolean actionModeIselected ;
	
	public boolean isActionModeIselected() {
		return actionModeIselected;
	}
	public void setActionModeIselected(boolean actionModeIselected) {
		this.actionModeIselected = actionModeIselected;
	}
	public String getLastChapterRead() {
		return lastChapterRead;
	}
	public void setLastChapterRead(String lastChapterRead) {
		this.lastChapterRead = lastChapterRead;
	}
	
	public int getCurrentChapterPage() {
		return currentChapterPage;
	}
	public void setCurrentChapterPage(int currentChapterPage) {
		this.currentChapterPage = currentChapterPage;
	}

	private String periodicalsID ; 
	private String thumbnail ;
	private String name ;
	private String category ;
	private String language ;
	private String publisherID ;
	private String storeURL ;
	private String contentType ;
	private String isDeleted ;
	
	/**
	 * A long, while the other date-like fields here are Strings; it stays 0 until set.
	 */
	private long purchasedDate; 
	private boolean isOffline;
	private String locationOnSD ;
	
	/**
	 * Issue and periodical storage paths, kept apart from locationOnSD; none of the three is
	 * derived from another.
	 */
	private String isssueLocationInSD ;
	private String periodicalLocation ;
	
	private String latestIssueID ; 
	private String priceType ; 

	private boolean isDownloading ; 
	private boolean waitingForDownload ; 
	/**
	 * Starts true on every new instance, so an object read before any download code runs already
	 * reports this state until it is set to false.
	 */
	private boolean justStaringDownload = true ; 
	/**
	 * Progress is text that starts as "0"; the setter takes any string, null included, so code
	 * that parses it must handle that.
	 */
	private String downloadIngProgress = "0" ; 
	
	private String numberOfDownloads ;
	private String numberOfRatings ;
	private String numberOfWishlisted ; 
	
	public String getNumberOfDownloads() {
		return numberOfDownloads;
	}
	public void setNumberOfDownloads(String numberOfDownloads) {
		this.numberOfDownloads = numberOfDownloads;
	}
	public String getNumberOfRatings() {
		return numberOfRatings;
	}
	public void setNumberOfRatings(String numberOfRatings) {
		this.numberOfRatings = numberOfRatings;
	}
	public String getNumberOfWishlisted() {
		return numberOfWishlisted;
	}
	public void setNumberOfWishlisted(String numberOfWishlisted) {
		this.numberOfWishlisted = numberOfWishlisted;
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
	public long getPurchasedDate() {
		return purchasedDate;
	}
	public void setPurchasedDate(long purchasedDate) {
		
		this.purchasedDate = purchasedDate;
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
	public boolean isOffline() {
		return isOffline;
	}
	public void setIsOffline(boolean isOffline) {
		this.isOffline = isOffline;
	}
	public String getLocationOnSD() {
		return locationOnSD;
	}
	public void setLocationOnSD(String locationOnSD) {
		this.locationOnSD = locationOnSD;
	}

	public String getFirstSentenceOfLastPageRead() {
		return firstSentenceOfLastPageRead;
	}
	public void setFirstSentenceOfLastPageRead(String firstSentenceOfLastPageRead) {
		this.firstSentenceOfLastPageRead = firstSentenceOfLastPageRead;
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
	public String getIsssueLocationInSD() {
		return isssueLocationInSD;
	}
	public void setIsssueLocationInSD(String isssueLocationInSD) {
		this.isssueLocationInSD = isssueLocationInSD;
	}
	public String getPeriodicalLocation() {
		return periodicalLocation;
	}
	public void setPeriodicalLocation(String periodicalLocation) {
		this.periodicalLocation = periodicalLocation;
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
	public String getID() {
		return ID;
	}
	/**
	 * The parameter is spelled iD, so the plain assignment reaches the field ID without needing
	 * this.
	 */
	public void setID(String iD) {
		ID = iD;
	}
	
	public String getAuthorIDORString() {
		return authorIDORString;
	}
	public void setAuthorIDORString(String authorIDORString) {
		this.authorIDORString = authorIDORString;
	}

	public String getContentKey() {
		return contentKey;
	}
	public void setContentKey(String contentKey) {
		this.contentKey = contentKey;
	}
	public String getPublisherIDOrString() {
		return publisherIDOrString;
	}
	public void setPublisherIDOrString(String publisherIDOrString) {
		this.publisherIDOrString = publisherIDOrString;
	}
	public String getThumbnailURL() {
		return thumbnailURL;
	}
	public void setThumbnailURL(String thumbnailURL) {
		this.thumbnailURL = thumbnailURL;
	}
	public int getNumberOfpages() {
		return numberOfpages;
	}
	public void setNumberOfpages(int numberOfpages) {
		this.numberOfpages = numberOfpages;
	}
	public String getRating() {
		return rating;
	}
	public void setRating(String rating) {
		this.rating = rating;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getReadingStatus() {
		return readingStatus;
	}
	public void setReadingStatus(String readingStatus) {
		this.readingStatus = readingStatus;
	}
	public long getLastoOpened() {
		return lastoOpened;
	}
	public void setLastoOpened(long lastoOpened) {
		this.lastoOpened = lastoOpened;
	}
	
	public int getLastPageRead() {
		return lastPageRead;
	}
	public void setLastPageRead(int lastPageRead) {
		this.lastPageRead = lastPageRead;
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
	public String getContentPriceType() {
		return contentPriceType;
	}
	public void setContentPriceType(String contentPriceType) {
		this.contentPriceType = contentPriceType;
	}
	public String getUpdatedAverageRate() {
		return updatedAverageRate;
	}
	public void setUpdatedAverageRate(String updatedAverageRate) {
		this.updatedAverageRate = updatedAverageRate;
	}
	public String getLastUpdatedRatedPeopleNo() {
		return lastUpdatedRatedPeopleNo;
	}
	public void setLastUpdatedRatedPeopleNo(String lastUpdatedRatedPeopleNo) {
		this.lastUpdatedRatedPeopleNo = lastUpdatedRatedPeopleNo;
	}
	public String getLastUpdatedWishlistCount() {
		return lastUpdatedWishlistCount;
	}
	public void setLastUpdatedWishlistCount(String lastUpdatedWishlistCount) {
		this.lastUpdatedWishlistCount = lastUpdatedWishlistCount;
	}
	public String getLastUpdatedDownloaded() {
		return lastUpdatedDownloaded;
	}
	public void setLastUpdatedDownloaded(String lastUpdatedDownloaded) {
		this.lastUpdatedDownloaded = lastUpdatedDownloaded;
	}
	public String getDefaultFontSize() {
		return defaultFontSize;
	}
	public void setDefaultFontSize(String defaultFontSize) {
		this.defaultFontSize = defaultFontSize;
	}
	public String getDefaultReadingStyle() {
		return defaultReadingStyle;
	}
	public void setDefaultReadingStyle(String defaultReadingStyle) {
		this.defaultReadingStyle = defaultReadingStyle;
	}
	public String getDefaultFont() {
		return defaultFont;
	}
	public void setDefaultFont(String defaultFont) {
		this.defaultFont = defaultFont;
	}
	public String getDefaultAlignment() {
		return defaultAlignment;
	}
	public void setDefaultAlignment(String defaultAlignment) {
		this.defaultAlignment = defaultAlignment;
	}
	public String getLastUpdatedTimestamp() {
		return lastUpdatedTimestamp;
	}
	public void setLastUpdatedTimestamp(String lastUpdatedTimestamp) {
		this.lastUpdatedTimestamp = lastUpdatedTimestamp;
	}
	public boolean isDownloadingProccessStarts() {
		return downloadingProccessStarts;
	}
	public void setDownloadingProccessStarts(boolean downloadingProccessStarts) {
		this.downloadingProccessStarts = downloadingProccessStarts;
	}
	/**
	 * The is/set prefixes here wrap a field that is itself named setIsWishList, which gives the
	 * doubled names setSetIsWishList and isSetIsWishList.
	 */
	public boolean isSetIsWishList() {
		return setIsWishList;
	}
	public void setSetIsWishList(boolean setIsWishList) {
		this.setIsWishList = setIsWishList;
	}
	public boolean isWishlisted() {
		return isWishlisted;
	}
	public void setIsWishlisted(boolean isWishlisted) {
		this.isWishlisted = isWishlisted;
	}
	
}
