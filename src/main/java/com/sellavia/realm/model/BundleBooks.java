/*
 * Holds one bundle book's catalogue, purchase, download and reading-progress data as a Realm
 * object. Each public getter or setter delegates to a realmGet$ or realmSet$ method named after
 * its field. On a plain instance those methods read and write the Java fields below. When the
 * object is a RealmObjectProxy subclass, that subclass overrides the same methods, so callers
 * using the public accessors reach the data either way. Several setters write one field under two
 * names, and most counts and ratings are kept as text that callers must parse.
 */
package com.sellavia.realm.model;

import io.realm.BundleBooksRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class BundleBooks extends RealmObject implements BundleBooksRealmProxyInterface {
    /**
     * Realm uses ID as the primary key, so at most one stored BundleBooks row has a given ID. It
     * is a String that callers must supply; nothing in this class fills it in.
     */
    @PrimaryKey
    private String ID;
    /**
     * Counts such as downloads, wishlist totals and rated-people numbers are Strings, so a value
     * like "12" has to be parsed by callers and is null on a new object. BorrowBundleId starts
     * with a capital letter, which fixes the names realmGet$BorrowBundleId and
     * realmSet$BorrowBundleId used below.
     */
    private String name, authorIDORString, publisherIDOrString, thumbnailURL, category, language, rating, description,
            storeURL, lastUpdatedRatedPeopleNo, lastUpdatedWishlistCount, lastUpdatedDownloaded,
            numberOfWishlisted, numberOfDownloads, lastChapterRead, contentPriceType, classID, BorrowBundleId;
    private String readingStatus, contentType, defaultFontSize, defaultReadingStyle, defaultFont, defaultAlignment, contentPrice;
    private String lastUpdatedTimestamp, firstSentenceOfLastPageRead, locationOnSD, sizeInBytes, encryptionKey;
    /**
     * downloadIngProgress holds text rather than a number, and it is the only field the
     * constructor gives a non-null start value. isPublicDomain is also a String, not a boolean, so
     * callers compare its text.
     */
    private String downloadIngProgress, isPublicDomain;
    private String updatedAverageRate;
    /**
     * On a new object these ints read 0, so a lastPageRead or Periority of 0 looks the same as one
     * that was never set.
     */
    private int currentChapterPage, lastPageRead, Periority;
    /**
     * purchasedDate and lastoOpened are longs, while lastUpdatedTimestamp above is a String, so
     * time values arrive in two different forms.
     */
    private long purchasedDate, lastoOpened;
    private int numberOfpages;
    /**
     * Every boolean flag starts false. This class does not tie the flags together, so for example
     * isDownloading and waitingForDownload can both be true unless callers keep them apart.
     */
    private boolean isDownloading, isWishListed, isFromCollections, isSubscribed;
    private boolean isOffline, isDeleted, waitingForDownload, downloadingProccessStarts;


    /**
     * Builds an object with every field at its Java default except downloadIngProgress, which
     * becomes "0".
     */
    public BundleBooks() {
        // The context is injected before the realmSet$ call below, because on a proxy that call is
        // overridden and needs its object context to work.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Seeding "0" means getDownloadIngProgress on a fresh object returns "0" instead of null,
        // until a caller stores something else, including null.
        realmSet$downloadIngProgress("0");
    }

    /**
     * setOffline and setIsOffline further down both write isOffline, so either name gives the same
     * result.
     */
    public void setOffline(boolean offline) {
        realmSet$isOffline(offline);
    }

    /**
     * Sets a stored flag only. It does not remove the row from Realm; isDeleted is just another
     * column.
     */
    public void setDeleted(boolean deleted) {
        realmSet$isDeleted(deleted);
    }

    /**
     * Writes the same isDownloading field as setIsDownloading.
     */
    public void setDownloading(boolean downloading) {
        realmSet$isDownloading(downloading);
    }

    /**
     * Writes the same isWishListed field as setIsWishListed.
     */
    public void setWishListed(boolean wishListed) {
        realmSet$isWishListed(wishListed);
    }

    /**
     * Reads the waitingForDownload flag, which is false until a caller sets it. No other setter in
     * this class changes it.
     */
    public boolean isWaitingForDownload() {
        return realmGet$waitingForDownload();
    }

    public void setWaitingForDownload(boolean waitingForDownload) {
        realmSet$waitingForDownload(waitingForDownload);
    }

    /**
     * Returns the progress text as stored: "0" after construction, otherwise whatever the last
     * setter call passed, null included.
     */
    public String getDownloadIngProgress() {
        return realmGet$downloadIngProgress();
    }

    public void setDownloadIngProgress(String downloadIngProgress) {
        realmSet$downloadIngProgress(downloadIngProgress);
    }

    public boolean isDownloadingProccessStarts() {
        return realmGet$downloadingProccessStarts();
    }

    public void setDownloadingProccessStarts(boolean downloadingProccessStarts) {
        realmSet$downloadingProccessStarts(downloadingProccessStarts);
    }

    /**
     * The capitalised field name carries through to the realm accessors this calls.
     */
    public String getBorrowBundleId() {
        return realmGet$BorrowBundleId();
    }

    public void setBorrowBundleId(String borrowBundleId) {
        realmSet$BorrowBundleId(borrowBundleId);
    }

    public String getClassID() {
        return realmGet$classID();
    }

    public void setClassID(String classID) {
        realmSet$classID(classID);
    }

    /**
     * Reads the isFromCollections flag, which starts false and changes only through
     * setFromCollections.
     */
    public boolean isFromCollections() {
        return realmGet$isFromCollections();
    }

    public void setFromCollections(boolean fromCollections) {
        realmSet$isFromCollections(fromCollections);
    }

    public boolean isSubscribed() {
        return realmGet$isSubscribed();
    }

    public void setSubscribed(boolean subscribed) {
        realmSet$isSubscribed(subscribed);
    }

    public boolean isOffline() {
        return realmGet$isOffline();
    }

    public boolean isDeleted() {
        return realmGet$isDeleted();
    }

    /**
     * Returned as text. Integer.parseInt on it throws for null or non-numeric content, so callers
     * must guard the parse.
     */
    public String getNumberOfWishlisted() {
        return realmGet$numberOfWishlisted();
    }

    public void setNumberOfWishlisted(String numberOfWishlisted) {
        realmSet$numberOfWishlisted(numberOfWishlisted);
    }

    /**
     * Same text form as the wishlist count. For example, "250" must be parsed before it can be
     * added to or compared numerically.
     */
    public String getNumberOfDownloads() {
        return realmGet$numberOfDownloads();
    }

    public void setNumberOfDownloads(String numberOfDownloads) {
        realmSet$numberOfDownloads(numberOfDownloads);
    }

    public String getLastChapterRead() {
        return realmGet$lastChapterRead();
    }

    public void setLastChapterRead(String lastChapterRead) {
        realmSet$lastChapterRead(lastChapterRead);
    }

    /**
     * An int page position that starts at 0. It is separate from lastPageRead and lastChapterRead,
     * and nothing here keeps the three consistent.
     */
    public int getCurrentChapterPage() {
        return realmGet$currentChapterPage();
    }

    public void setCurrentChapterPage(int currentChapterPage) {
        realmSet$currentChapterPage(currentChapterPage);
    }

    public boolean isDownloading() {
        return realmGet$isDownloading();
    }

    /**
     * isWishListed and setIsWishListed below read and write the same field as setWishListed above.
     */
    public boolean isWishListed() {
        return realmGet$isWishListed();
    }

    public void setIsWishListed(boolean isWishListed) {
        realmSet$isWishListed(isWishListed);
    }

    /**
     * Returns the same field as isDownloading(); the two getters always agree.
     */
    public boolean getIsDownloading() {
        return realmGet$isDownloading();
    }

    public void setIsDownloading(boolean isDownloading) {
        realmSet$isDownloading(isDownloading);
    }

    public String getContentPriceType() {
        return realmGet$contentPriceType();
    }

    public void setContentPriceType(String contentPriceType) {
        realmSet$contentPriceType(contentPriceType);
    }

    /**
     * Reads the primary key, which is null on a new object until setID is called.
     */
    public String getID() {
        return realmGet$ID();
    }

    /**
     * Set the key before the object is stored in Realm. Realm does not let a stored object's
     * primary key be changed.
     */
    public void setID(String ID) {
        realmSet$ID(ID);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getAuthorIDORString() {
        return realmGet$authorIDORString();
    }

    public void setAuthorIDORString(String authorIDORString) {
        realmSet$authorIDORString(authorIDORString);
    }

    public String getPublisherIDOrString() {
        return realmGet$publisherIDOrString();
    }

    public void setPublisherIDOrString(String publisherIDOrString) {
        realmSet$publisherIDOrString(publisherIDOrString);
    }

    public String getThumbnailURL() {
        return realmGet$thumbnailURL();
    }

    public void setThumbnailURL(String thumbnailURL) {
        realmSet$thumbnailURL(thumbnailURL);
    }

    public String getCategory() {
        return realmGet$category();
    }

    public void setCategory(String category) {
        realmSet$category(category);
    }

    /**
     * Page count is an int, unlike sizeInBytes, which is kept as text.
     */
    public int getNumberOfpages() {
        return realmGet$numberOfpages();
    }

    public void setNumberOfpages(int numberOfpages) {
        realmSet$numberOfpages(numberOfpages);
    }

    public String getLanguage() {
        return realmGet$language();
    }

    public void setLanguage(String language) {
        realmSet$language(language);
    }

    public String getRating() {
        return realmGet$rating();
    }

    public void setRating(String rating) {
        realmSet$rating(rating);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getStoreURL() {
        return realmGet$storeURL();
    }

    public void setStoreURL(String storeURL) {
        realmSet$storeURL(storeURL);
    }

    /**
     * A long that is 0 until set. The class applies no unit or range check.
     */
    public long getPurchasedDate() {
        return realmGet$purchasedDate();
    }

    public void setPurchasedDate(long purchasedDate) {
        realmSet$purchasedDate(purchasedDate);
    }

    public String getContentType() {
        return realmGet$contentType();
    }

    public void setContentType(String contentType) {
        realmSet$contentType(contentType);
    }

    public String getReadingStatus() {
        return realmGet$readingStatus();
    }

    public void setReadingStatus(String readingStatus) {
        realmSet$readingStatus(readingStatus);
    }

    /**
     * Holds the stored long as passed. For example, a caller storing 0 sees the same value as an
     * object that was never opened.
     */
    public long getLastoOpened() {
        return realmGet$lastoOpened();
    }

    public void setLastoOpened(long lastoOpened) {
        realmSet$lastoOpened(lastoOpened);
    }

    /**
     * An int that starts at 0. No bounds check against numberOfpages is made, so values above the
     * page count are accepted.
     */
    public int getLastPageRead() {
        return realmGet$lastPageRead();
    }

    public void setLastPageRead(int lastPageRead) {
        realmSet$lastPageRead(lastPageRead);
    }

    /**
     * Stores a sentence of text alongside lastPageRead. The class does not check that the two
     * match.
     */
    public String getFirstSentenceOfLastPageRead() {
        return realmGet$firstSentenceOfLastPageRead();
    }

    public void setFirstSentenceOfLastPageRead(String firstSentenceOfLastPageRead) {
        realmSet$firstSentenceOfLastPageRead(firstSentenceOfLastPageRead);
    }

    /**
     * Same effect as setOffline above.
     */
    public void setIsOffline(boolean isOffline) {
        realmSet$isOffline(isOffline);
    }

    /**
     * Same effect as setDeleted above.
     */
    public void setIsDeleted(boolean isDeleted) {
        realmSet$isDeleted(isDeleted);
    }

    /**
     * A file location string that is null until set. The class does not check that anything exists
     * there.
     */
    public String getLocationOnSD() {
        return realmGet$locationOnSD();
    }

    public void setLocationOnSD(String locationOnSD) {
        realmSet$locationOnSD(locationOnSD);
    }

    /**
     * Size is text, so a caller needs Long.parseLong or similar before comparing sizes. That parse
     * throws on null.
     */
    public String getSizeInBytes() {
        return realmGet$sizeInBytes();
    }

    public void setSizeInBytes(String sizeInBytes) {
        realmSet$sizeInBytes(sizeInBytes);
    }

    /**
     * Returns the key string exactly as it was last stored.
     */
    public String getEncryptionKey() {
        return realmGet$encryptionKey();
    }

    public void setEncryptionKey(String encryptionKey) {
        realmSet$encryptionKey(encryptionKey);
    }

    /**
     * The flag is text, so checks must compare strings rather than test a boolean.
     */
    public String getIsPublicDomain() {
        return realmGet$isPublicDomain();
    }

    public void setIsPublicDomain(String isPublicDomain) {
        realmSet$isPublicDomain(isPublicDomain);
    }

    /**
     * Price and its type are both text fields, and nothing here links or validates them.
     */
    public String getContentPrice() {
        return realmGet$contentPrice();
    }

    public void setContentPrice(String contentPrice) {
        realmSet$contentPrice(contentPrice);
    }

    /**
     * The average rating is text, kept separately from the rating field.
     */
    public String getUpdatedAverageRate() {
        return realmGet$updatedAverageRate();
    }

    public void setUpdatedAverageRate(String updatedAverageRate) {
        realmSet$updatedAverageRate(updatedAverageRate);
    }

    public String getLastUpdatedRatedPeopleNo() {
        return realmGet$lastUpdatedRatedPeopleNo();
    }

    public void setLastUpdatedRatedPeopleNo(String lastUpdatedRatedPeopleNo) {
        realmSet$lastUpdatedRatedPeopleNo(lastUpdatedRatedPeopleNo);
    }

    public String getLastUpdatedWishlistCount() {
        return realmGet$lastUpdatedWishlistCount();
    }

    public void setLastUpdatedWishlistCount(String lastUpdatedWishlistCount) {
        realmSet$lastUpdatedWishlistCount(lastUpdatedWishlistCount);
    }

    public String getLastUpdatedDownloaded() {
        return realmGet$lastUpdatedDownloaded();
    }

    public void setLastUpdatedDownloaded(String lastUpdatedDownloaded) {
        realmSet$lastUpdatedDownloaded(lastUpdatedDownloaded);
    }

    public String getDefaultFontSize() {
        return realmGet$defaultFontSize();
    }

    public void setDefaultFontSize(String defaultFontSize) {
        realmSet$defaultFontSize(defaultFontSize);
    }

    public String getDefaultReadingStyle() {
        return realmGet$defaultReadingStyle();
    }

    public void setDefaultReadingStyle(String defaultReadingStyle) {
        realmSet$defaultReadingStyle(defaultReadingStyle);
    }

    public String getDefaultFont() {
        return realmGet$defaultFont();
    }

    public void setDefaultFont(String defaultFont) {
        realmSet$defaultFont(defaultFont);
    }

    public String getDefaultAlignment() {
        return realmGet$defaultAlignment();
    }

    public void setDefaultAlignment(String defaultAlignment) {
        realmSet$defaultAlignment(defaultAlignment);
    }

    /**
     * The timestamp is a String, unlike purchasedDate and lastoOpened, which are longs.
     */
    public String getLastUpdatedTimestamp() {
        return realmGet$lastUpdatedTimestamp();
    }

    public void setLastUpdatedTimestamp(String lastUpdatedTimestamp) {
        realmSet$lastUpdatedTimestamp(lastUpdatedTimestamp);
    }

    /**
     * The capital-P field name Periority carries through to realmGet$Periority. The value is an
     * int that defaults to 0.
     */
    public int getPeriority() {
        return realmGet$Periority();
    }

    public void setPeriority(int periority) {
        realmSet$Periority(periority);
    }



    /**
     * From here on, each realmGet$ returns its field and each realmSet$ assigns it, with no
     * checks, conversion or defaulting. A RealmObjectProxy subclass overrides these to read and
     * write stored data instead.
     */
    @Override
    public String realmGet$BorrowBundleId() {
        return BorrowBundleId;
    }

    @Override
    public String realmGet$ID() {
        // Plain field read of the primary key. On a managed object the proxy's override is used in
        // its place.
        return ID;
    }

    @Override
    public int realmGet$Periority() {
        return Periority;
    }

    @Override
    public String realmGet$authorIDORString() {
        return authorIDORString;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public String realmGet$classID() {
        return classID;
    }

    @Override
    public String realmGet$contentPrice() {
        return contentPrice;
    }

    @Override
    public String realmGet$contentPriceType() {
        return contentPriceType;
    }

    @Override
    public String realmGet$contentType() {
        return contentType;
    }

    @Override
    public int realmGet$currentChapterPage() {
        return currentChapterPage;
    }

    @Override
    public String realmGet$defaultAlignment() {
        return defaultAlignment;
    }

    @Override
    public String realmGet$defaultFont() {
        return defaultFont;
    }

    @Override
    public String realmGet$defaultFontSize() {
        return defaultFontSize;
    }

    @Override
    public String realmGet$defaultReadingStyle() {
        return defaultReadingStyle;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    /**
     * Returns "0" on a fresh object because the constructor routes its default through
     * realmSet$downloadIngProgress.
     */
    @Override
    public String realmGet$downloadIngProgress() {
        return downloadIngProgress;
    }

    @Override
    public boolean realmGet$downloadingProccessStarts() {
        return downloadingProccessStarts;
    }

    @Override
    public String realmGet$encryptionKey() {
        return encryptionKey;
    }

    @Override
    public String realmGet$firstSentenceOfLastPageRead() {
        return firstSentenceOfLastPageRead;
    }

    @Override
    public boolean realmGet$isDeleted() {
        return isDeleted;
    }

    @Override
    public boolean realmGet$isDownloading() {
        return isDownloading;
    }

    @Override
    public boolean realmGet$isFromCollections() {
        return isFromCollections;
    }

    @Override
    public boolean realmGet$isOffline() {
        return isOffline;
    }

    /**
     * Returns the raw text. No boolean conversion happens here.
     */
    @Override
    public String realmGet$isPublicDomain() {
        return isPublicDomain;
    }

    @Override
    public boolean realmGet$isSubscribed() {
        return isSubscribed;
    }

    @Override
    public boolean realmGet$isWishListed() {
        return isWishListed;
    }

    @Override
    public String realmGet$language() {
        return language;
    }

    @Override
    public String realmGet$lastChapterRead() {
        return lastChapterRead;
    }

    @Override
    public int realmGet$lastPageRead() {
        return lastPageRead;
    }

    @Override
    public String realmGet$lastUpdatedDownloaded() {
        return lastUpdatedDownloaded;
    }

    @Override
    public String realmGet$lastUpdatedRatedPeopleNo() {
        return lastUpdatedRatedPeopleNo;
    }

    @Override
    public String realmGet$lastUpdatedTimestamp() {
        return lastUpdatedTimestamp;
    }

    @Override
    public String realmGet$lastUpdatedWishlistCount() {
        return lastUpdatedWishlistCount;
    }

    /**
     * The field name lastoOpened is kept exactly, since it fixes the accessor names getLastoOpened
     * and setLastoOpened.
     */
    @Override
    public long realmGet$lastoOpened() {
        return lastoOpened;
    }

    @Override
    public String realmGet$locationOnSD() {
        return locationOnSD;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$numberOfDownloads() {
        return numberOfDownloads;
    }

    @Override
    public String realmGet$numberOfWishlisted() {
        return numberOfWishlisted;
    }

    @Override
    public int realmGet$numberOfpages() {
        return numberOfpages;
    }

    @Override
    public String realmGet$publisherIDOrString() {
        return publisherIDOrString;
    }

    @Override
    public long realmGet$purchasedDate() {
        return purchasedDate;
    }

    @Override
    public String realmGet$rating() {
        return rating;
    }

    @Override
    public String realmGet$readingStatus() {
        return readingStatus;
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
    public String realmGet$thumbnailURL() {
        return thumbnailURL;
    }

    @Override
    public String realmGet$updatedAverageRate() {
        return updatedAverageRate;
    }

    @Override
    public boolean realmGet$waitingForDownload() {
        return waitingForDownload;
    }

    /**
     * Setters start here. Each assigns its argument as is, so null Strings and negative numbers
     * are stored unchanged.
     */
    @Override
    public void realmSet$BorrowBundleId(String BorrowBundleId) {
        this.BorrowBundleId = BorrowBundleId;
    }

    /**
     * No uniqueness check happens here; uniqueness of ID is enforced only when Realm stores the
     * object.
     */
    @Override
    public void realmSet$ID(String ID) {
        this.ID = ID;
    }

    @Override
    public void realmSet$Periority(int Periority) {
        this.Periority = Periority;
    }

    @Override
    public void realmSet$authorIDORString(String authorIDORString) {
        this.authorIDORString = authorIDORString;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$classID(String classID) {
        this.classID = classID;
    }

    @Override
    public void realmSet$contentPrice(String contentPrice) {
        this.contentPrice = contentPrice;
    }

    @Override
    public void realmSet$contentPriceType(String contentPriceType) {
        this.contentPriceType = contentPriceType;
    }

    @Override
    public void realmSet$contentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public void realmSet$currentChapterPage(int currentChapterPage) {
        this.currentChapterPage = currentChapterPage;
    }

    @Override
    public void realmSet$defaultAlignment(String defaultAlignment) {
        this.defaultAlignment = defaultAlignment;
    }

    @Override
    public void realmSet$defaultFont(String defaultFont) {
        this.defaultFont = defaultFont;
    }

    @Override
    public void realmSet$defaultFontSize(String defaultFontSize) {
        this.defaultFontSize = defaultFontSize;
    }

    @Override
    public void realmSet$defaultReadingStyle(String defaultReadingStyle) {
        this.defaultReadingStyle = defaultReadingStyle;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    /**
     * The constructor calls this with "0". It also accepts null, which later makes the getter
     * return null.
     */
    @Override
    public void realmSet$downloadIngProgress(String downloadIngProgress) {
        this.downloadIngProgress = downloadIngProgress;
    }

    @Override
    public void realmSet$downloadingProccessStarts(boolean downloadingProccessStarts) {
        this.downloadingProccessStarts = downloadingProccessStarts;
    }

    @Override
    public void realmSet$encryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    @Override
    public void realmSet$firstSentenceOfLastPageRead(String firstSentenceOfLastPageRead) {
        this.firstSentenceOfLastPageRead = firstSentenceOfLastPageRead;
    }

    /**
     * Only flips the flag. It does not delete anything from Realm.
     */
    @Override
    public void realmSet$isDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    @Override
    public void realmSet$isDownloading(boolean isDownloading) {
        this.isDownloading = isDownloading;
    }

    @Override
    public void realmSet$isFromCollections(boolean isFromCollections) {
        this.isFromCollections = isFromCollections;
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
    public void realmSet$isSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    @Override
    public void realmSet$isWishListed(boolean isWishListed) {
        this.isWishListed = isWishListed;
    }

    @Override
    public void realmSet$language(String language) {
        this.language = language;
    }

    @Override
    public void realmSet$lastChapterRead(String lastChapterRead) {
        this.lastChapterRead = lastChapterRead;
    }

    @Override
    public void realmSet$lastPageRead(int lastPageRead) {
        this.lastPageRead = lastPageRead;
    }

    @Override
    public void realmSet$lastUpdatedDownloaded(String lastUpdatedDownloaded) {
        this.lastUpdatedDownloaded = lastUpdatedDownloaded;
    }

    @Override
    public void realmSet$lastUpdatedRatedPeopleNo(String lastUpdatedRatedPeopleNo) {
        this.lastUpdatedRatedPeopleNo = lastUpdatedRatedPeopleNo;
    }

    @Override
    public void realmSet$lastUpdatedTimestamp(String lastUpdatedTimestamp) {
        this.lastUpdatedTimestamp = lastUpdatedTimestamp;
    }

    @Override
    public void realmSet$lastUpdatedWishlistCount(String lastUpdatedWishlistCount) {
        this.lastUpdatedWishlistCount = lastUpdatedWishlistCount;
    }

    /**
     * Stores the long exactly as given, with no unit conversion.
     */
    @Override
    public void realmSet$lastoOpened(long lastoOpened) {
        this.lastoOpened = lastoOpened;
    }

    @Override
    public void realmSet$locationOnSD(String locationOnSD) {
        this.locationOnSD = locationOnSD;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$numberOfDownloads(String numberOfDownloads) {
        this.numberOfDownloads = numberOfDownloads;
    }

    @Override
    public void realmSet$numberOfWishlisted(String numberOfWishlisted) {
        this.numberOfWishlisted = numberOfWishlisted;
    }

    @Override
    public void realmSet$numberOfpages(int numberOfpages) {
        this.numberOfpages = numberOfpages;
    }

    @Override
    public void realmSet$publisherIDOrString(String publisherIDOrString) {
        this.publisherIDOrString = publisherIDOrString;
    }

    /**
     * Stores the purchase time exactly as given. A value of 0 stays indistinguishable from never
     * set.
     */
    @Override
    public void realmSet$purchasedDate(long purchasedDate) {
        this.purchasedDate = purchasedDate;
    }

    @Override
    public void realmSet$rating(String rating) {
        this.rating = rating;
    }

    @Override
    public void realmSet$readingStatus(String readingStatus) {
        this.readingStatus = readingStatus;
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
    public void realmSet$thumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    @Override
    public void realmSet$updatedAverageRate(String updatedAverageRate) {
        this.updatedAverageRate = updatedAverageRate;
    }

    /**
     * Sets the waiting flag independently of isDownloading and downloadingProccessStarts. Callers
     * must update those themselves if they should change together.
     */
    @Override
    public void realmSet$waitingForDownload(boolean waitingForDownload) {
        this.waitingForDownload = waitingForDownload;
    }
}
