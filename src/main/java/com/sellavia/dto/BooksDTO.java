/*
 * Holds one book's catalogue details, purchase and reading position, download and decryption
 * state, reader display defaults and refreshed store counts as plain mutable fields. Each field is
 * reached through a getter and setter that store or return the value with no validation or
 * cross-field logic. setIsDownloadingProcessAndupdateDB is the only method that does more than
 * read or write a field: it also writes a log line. Some fields are reachable under two accessor
 * names, so a write through one name is seen through the other. Nothing is synchronized, so an
 * instance shared between threads relies on its callers for visibility and ordering.
 */
package com.sellavia.dto;

import android.util.Log;

import java.io.Serializable;

/**
 * Java's default serialization writes every field below, the key strings included. Because no
 * version id is declared, it is derived from the class shape, so adding, removing or retyping a
 * field or public method makes instances serialized before the change fail to deserialize.
 */
public class BooksDTO implements Serializable {
    /**
     * Primitive fields start at 0 or false until set, and no setter checks ranges, so a negative
     * page or count is stored as given.
     */
    private int currentChapterPage;
    private String lastChapterRead;
    private String encryptionKey;
    private long purchasedDate;
    private String ID;
    private String name;
    private String authorIDORString;
    private String publisherIDOrString;
    /**
     * This size and the count fields below are held as text, and nothing here converts or checks
     * them, so callers must parse them and cope with null or non-numeric content.
     */
    private String sizeInBytes;
    private String category;
    private int numberOfpages;
    private String language;
    private String rating;
    private String description;
    private String storeURL;
    private String contentPrice;
    private String contentType;
    private String thumbnailURL;
    private long lastoOpened;
    private int lastPageRead;
    private String readingStatus;
    private String isPublicDomain;
    private String firstSentenceOfLastPageRead;
    /**
     * Boxed, unlike the other flags: it is null until setIsOffline runs, and unboxing
     * getIsOffline() into a boolean in that state throws NullPointerException.
     */
    private Boolean isOffline;
    private boolean isDeleted;
    private String locationOnSD;
    private String contentPriceType;
    /**
     * These counts are separate from the lastUpdated fields further down. Writing one group leaves
     * the other unchanged, so a caller wanting the fresher value must choose which to read.
     */
    private String numberOfRatings;
    private String numberOfWishlisted;
    private String numberOfDownloads;
    private boolean setIsWishList;
    private boolean fromCollection;

    //use for holding data regarding sizes and rating and reviews being fetched
    private String updatedAverageRate;
    private String lastUpdatedRatedPeopleNo;
    private String lastUpdatedWishlistCount;
    private String lastUpdatedDownloaded;
    private String lastUpdatedTimestamp;
    //use for actionbarSearchMode
    private boolean actionModeIselected;

    /**
     * Stores and returns the rate as text; nothing here compares it with rating, so the two may
     * differ.
     */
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

    /**
     * Read by both isDownloading() and getIsDownloading(); only setIsDownloading writes it.
     */
    private boolean isDownloading;
    private boolean waitingForDownload;

    private String defaultFontSize;
    private String defaultReadingStyle;
    private String defaultFont;
    private String defaultAlignment;

    /**
     * Starts as the text "0", so getDownloadIngProgress on a new instance returns "0" rather than
     * null; a later setDownloadIngProgress(null) removes that guarantee.
     */
    private String downloadIngProgress = "0";
    /**
     * Written by two setters, setDownloadingProccessStarts and setIsDownloadingProcessAndupdateDB,
     * which store the same value; only the second also logs.
     */
    private boolean downloadingProccessStarts;
    private boolean isDecrypting;

    public String getBorrowBundleId() {
        return BorrowBundleId;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the
     * unqualified assignment still targets the field.
     */
    public void setBorrowBundleId(String borrowBundleId) {
        BorrowBundleId = borrowBundleId;
    }

    /**
     * Declared after its accessors, as are Periority and contentKey; Java resolves fields anywhere
     * in the class body, so this placement has no effect on behaviour.
     */
    private String BorrowBundleId;

    public boolean isDecrypting() {
        return isDecrypting;
    }

    public void setDecrypting(boolean isDecrypting) {
        this.isDecrypting = isDecrypting;
    }

    /**
     * No range is enforced, so any int, negative included, is stored and returned unchanged.
     */
    private int Periority;

    public int getPeriority() {
        return Periority;
    }

    public void setPeriority(int periority) {
        Periority = periority;
    }

    /**
     * Returns the same field as getIsDeleted(); setIsDeleted is its only writer.
     */
    public boolean isDeleted() {
        return isDeleted;
    }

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


    public boolean isActionModeIselected() {
        return actionModeIselected;
    }

    public void setActionModeIselected(boolean actionModeIselected) {
        this.actionModeIselected = actionModeIselected;
    }

    public boolean isDownloadingProccessStarts() {
        return downloadingProccessStarts;
    }

    public void setDownloadingProccessStarts(boolean downloadingProccessStarts) {
        this.downloadingProccessStarts = downloadingProccessStarts;
    }

    public boolean isSetIsWishList() {
        return setIsWishList;
    }

    public void setSetIsWishList(boolean setIsWishList) {
        this.setIsWishList = setIsWishList;
    }

    public String getDownloadIngProgress() {
        return downloadIngProgress;
    }

    public void setDownloadIngProgress(String downloadIngProgress) {
        this.downloadIngProgress = downloadIngProgress;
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

    public boolean isWaitingForDownload() {
        return waitingForDownload;
    }

    public void setWaitingForDownload(boolean waitingForDownload) {
        this.waitingForDownload = waitingForDownload;
    }

    /**
     * Duplicate of isDownloading(): both return the one isDownloading field, so either name
     * reflects setIsDownloading.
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

    /**
     * Zero until set, as are purchasedDate and lastPageRead, so a caller cannot tell an unset
     * value from a stored 0.
     */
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

    public Boolean getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(Boolean isOffline) {
        this.isOffline = isOffline;
    }

    public boolean getIsDeleted() {
        return isDeleted;
    }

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

    /**
     * Returns whatever string was last set, or null if it was never set. This class neither
     * derives nor clears it, and it travels with the rest of the fields when an instance is
     * serialized.
     */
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
     * Stores b in downloadingProccessStarts exactly as setDownloadingProccessStarts does, then
     * writes an info log line under tag Downloadinguiissue with the value appended directly, so
     * passing true logs "DTO updatedtrue". No other field is changed here.
     */
    public void setIsDownloadingProcessAndupdateDB(boolean b) {
        this.downloadingProccessStarts = b;
        Log.i("Downloadinguiissue", "DTO updated" + b);
    }

    public String getContentKey() {
        return contentKey;
    }

    /**
     * Like setEncryptionKey, stores the string as given with no check, and the value is included
     * in the serialized form.
     */
    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    private String contentKey;

    public boolean isFromCollection() {
        return fromCollection;
    }

    /**
     * Plain flag, false until set; no other accessor reads or writes it.
     */
    public void setFromCollection(boolean fromCollection) {
        this.fromCollection = fromCollection;
    }
}
