/*
 * Stores one persisted record, keyed by a unique string ID, that groups a book's catalogue
 * details, purchase and pricing values, reading position, download state and display defaults.
 * Because the class extends RealmObject, Realm stores every declared field, and callers read and
 * write them only through the plain getters and setters below, none of which validate or convert
 * anything. Several boolean fields have two setters, or two getters, that touch the same field.
 * Counts, sizes and ratings are kept as strings, so callers must parse them and handle null.
 */
package com.sellavia.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm builds instances through the public no-argument constructor. On an object already managed
 * by a Realm, the setters must be called inside a write transaction.
 */
public class Books extends RealmObject{

    /**
     * Marked as the primary key, so two stored records in one Realm cannot share an ID. A record
     * with an existing ID is either rejected or merged into the stored one, depending on which
     * Realm insert call the caller uses.
     */
    @PrimaryKey
    private String ID;
    private String name;
    private String authorIDORString;
    private String publisherIDOrString;
    private String type;
    private String thumbnailURL;
    private String category;
    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    private int numberOfpages;
    private String language;
    /**
     * Kept as text, so a caller computing with it must parse it and allow for null or non-numeric
     * content.
     */
    private String rating;
    private String description;
    private String storeURL;
    /**
     * Primitive long that reads as 0 until set. The class applies no unit or time zone, so the
     * caller that writes it fixes the meaning.
     */
    private long purchasedDate;
    private String contentType;
    private String contentKey;
    private String readingStatus;
    /**
     * Spelled with the doubled "o", which the getLastoOpened and setLastoOpened accessors repeat.
     */
    private long lastoOpened;
    /**
     * Stored apart from firstSentenceOfLastPageRead, currentChapterPage and lastChapterRead.
     * Nothing in this class keeps these four position values consistent with each other, so a
     * caller moving the reading position should update all of them together.
     */
    private int lastPageRead;
    private String firstSentenceOfLastPageRead;
    /**
     * Written by both setOffline and setIsOffline, so either call changes the same stored value.
     */
    private boolean isOffline;
    /**
     * Written by both setDeleted and setIsDeleted.
     */
    private boolean isDeleted;
    private String locationOnSD;
    /**
     * The size is text, not a number, so a caller comparing sizes has to parse it first.
     */
    private String sizeInBytes;
    private String encryptionKey;
    private String isPublicDomain;
    private String contentPrice;
    private String contentPriceType;
    private String classID;
    /**
     * Written by both setWishListed and setIsWishListed.
     */
    private boolean isWishListed;
    private boolean isSubscribed;
    private boolean isFromCollections;
    private int currentChapterPage;
    private String lastChapterRead;
    /**
     * This count and numberOfWishlisted are strings and stay null until a caller sets them.
     */
    private String numberOfDownloads;
    private String numberOfWishlisted;

    /**
     * Read by both isDownloading() and getIsDownloading(), and written by both setDownloading and
     * setIsDownloading.
     */
    private boolean isDownloading;

    /**
     * This flag, isDownloading and downloadingProccessStarts are three independent booleans. The
     * class allows any mix of them, so each caller has to set them in step.
     */
    private boolean waitingForDownload;
    /**
     * Progress is a string and starts as "0" on a newly constructed instance. Any numeric meaning
     * depends on the callers that write it.
     */
    private String downloadIngProgress;

    private boolean downloadingProccessStarts;

    /**
     * Capitalised field name, reached through getBorrowBundleId and setBorrowBundleId.
     */
    private String BorrowBundleId;
    private String updatedAverageRate;

    /**
     * These three snapshot values and lastUpdatedTimestamp are plain strings that stay null until
     * set. Nothing here ties them to the live counts above.
     */
    private String lastUpdatedDownloaded;
    private String lastUpdatedWishlistCount;
    private String lastUpdatedRatedPeopleNo;

    private String lastUpdatedTimestamp;

    /**
     * The four display defaults are null until set, so a reader needs its own fallback when one is
     * missing.
     */
    private String defaultFontSize;
    private String defaultReadingStyle;
    private String defaultFont;
    private String defaultAlignment;


    /**
     * Capitalised primitive int that reads as 0 until set through setPeriority.
     */
    private int Periority;

    /**
     * Only downloadIngProgress gets a starting value, "0". Every other field keeps its Java
     * default: null for strings, 0 for numbers and false for booleans. So a fresh record reports
     * "0" progress but null counts and sizes.
     */
    public Books() {
        this.downloadIngProgress = "0";
    }

    public String getContentKey() {
        return contentKey;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Same effect as setIsOffline. Both assign isOffline.
     */
    public void setOffline(boolean offline) {
        this.isOffline = offline;
    }

    /**
     * Same effect as setIsDeleted.
     */
    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    /**
     * Same effect as setIsDownloading.
     */
    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    /**
     * Same effect as setIsWishListed.
     */
    public void setWishListed(boolean wishListed) {
        isWishListed = wishListed;
    }

    public boolean isWaitingForDownload() {
        return waitingForDownload;
    }

    public void setWaitingForDownload(boolean waitingForDownload) {
        this.waitingForDownload = waitingForDownload;
    }

    public String getDownloadIngProgress() {
        return downloadIngProgress;
    }

    /**
     * Accepts any string, including null, which replaces the "0" the constructor set.
     */
    public void setDownloadIngProgress(String downloadIngProgress) {
        this.downloadIngProgress = downloadIngProgress;
    }

    public boolean isDownloadingProccessStarts() {
        return downloadingProccessStarts;
    }

    public void setDownloadingProccessStarts(boolean downloadingProccessStarts) {
        this.downloadingProccessStarts = downloadingProccessStarts;
    }

    public String getBorrowBundleId() {
        return BorrowBundleId;
    }

    /**
     * Assigns the capitalised field directly because its name differs from the parameter's, so no
     * "this." is needed.
     */
    public void setBorrowBundleId(String borrowBundleId) {
        BorrowBundleId = borrowBundleId;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public boolean isFromCollections() {
        return isFromCollections;
    }

    public void setFromCollections(boolean fromCollections) {
        isFromCollections = fromCollections;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public String getNumberOfWishlisted() {
        return numberOfWishlisted;
    }

    public void setNumberOfWishlisted(String numberOfWishlisted) {
        this.numberOfWishlisted = numberOfWishlisted;
    }

    public String getNumberOfDownloads() {
        return numberOfDownloads;
    }

    public void setNumberOfDownloads(String numberOfDownloads) {
        this.numberOfDownloads = numberOfDownloads;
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

    public boolean isDownloading() {
        return isDownloading;
    }

    public boolean isWishListed() {
        return isWishListed;
    }

    /**
     * Second setter for isWishListed, kept in step with setWishListed because both write the one
     * field.
     */
    public void setIsWishListed(boolean isWishListed) {
        this.isWishListed = isWishListed;
    }

    /**
     * Returns the same field as isDownloading(). For example, after setDownloading(true), both
     * getters return true.
     */
    public boolean getIsDownloading() {
        return isDownloading;
    }

    public void setIsDownloading(boolean isDownloading) {
        this.isDownloading = isDownloading;
    }

    public String getContentPriceType() {
        return contentPriceType;
    }

    public void setContentPriceType(String contentPriceType) {
        this.contentPriceType = contentPriceType;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthorIDORString() {
        return authorIDORString;
    }

    public void setAuthorIDORString(String authorIDORString) {
        this.authorIDORString = authorIDORString;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getNumberOfpages() {
        return numberOfpages;
    }

    public void setNumberOfpages(int numberOfpages) {
        this.numberOfpages = numberOfpages;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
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

    public String getFirstSentenceOfLastPageRead() {
        return firstSentenceOfLastPageRead;
    }

    public void setFirstSentenceOfLastPageRead(String firstSentenceOfLastPageRead) {
        this.firstSentenceOfLastPageRead = firstSentenceOfLastPageRead;
    }

    /**
     * Paired with setOffline. Whichever of the two runs last decides the stored value.
     */
    public void setIsOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    /**
     * Paired with setDeleted, and it writes the same field.
     */
    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getLocationOnSD() {
        return locationOnSD;
    }

    public void setLocationOnSD(String locationOnSD) {
        this.locationOnSD = locationOnSD;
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

    /**
     * Despite the "is" prefix, this value is a string, not a boolean, so any yes-or-no test on it
     * is up to the caller.
     */
    public void setIsPublicDomain(String isPublicDomain) {
        this.isPublicDomain = isPublicDomain;
    }

    public String getContentPrice() {
        return contentPrice;
    }

    public void setContentPrice(String contentPrice) {
        this.contentPrice = contentPrice;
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

    /**
     * Reads the capitalised Periority field, which defaults to 0 when it was never set.
     */
    public int getPeriority() {
        return Periority;
    }

    public void setPeriority(int periority) {
        Periority = periority;
    }
}
