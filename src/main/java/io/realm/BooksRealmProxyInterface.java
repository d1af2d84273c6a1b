/*
 * Declares the accessor pairs for a stored book: catalog details, display defaults, download
 * state, reading position and ownership flags. Each realmGet$ has a realmSet$ of the same type,
 * with int for numberOfpages, lastPageRead, currentChapterPage and Periority, long for lastoOpened
 * and purchasedDate, boolean for the flags, and String for the rest. BundleBooks declares the same
 * pairs except type and contentKey, so a property added to one is absent from the other until it
 * is declared there too.
 */
package io.realm;

public interface BooksRealmProxyInterface {
    public String realmGet$ID();
    public void realmSet$ID(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * Author and publisher are held as plain String values, not as links to Author or Publishers
     * objects.
     */
    public String realmGet$authorIDORString();
    public void realmSet$authorIDORString(String value);
    public String realmGet$publisherIDOrString();
    public void realmSet$publisherIDOrString(String value);
    public String realmGet$thumbnailURL();
    public void realmSet$thumbnailURL(String value);
    public String realmGet$storeURL();
    public void realmSet$storeURL(String value);
    public String realmGet$category();
    public void realmSet$category(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * rating, like the download, wishlist, rated-people and size counts below it, is a String, so
     * arithmetic or numeric order needs a parse; as text, "10" sorts before "9".
     */
    public String realmGet$rating();
    public void realmSet$rating(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$contentType();
    public void realmSet$contentType(String value);
    public String realmGet$contentPrice();
    public void realmSet$contentPrice(String value);
    public String realmGet$contentPriceType();
    public void realmSet$contentPriceType(String value);
    public String realmGet$language();
    public void realmSet$language(String value);
    /**
     * isPublicDomain is a String even though every other is-prefixed property here is a boolean,
     * so a test on it compares text rather than true or false.
     */
    public String realmGet$isPublicDomain();
    public void realmSet$isPublicDomain(String value);
    public int realmGet$numberOfpages();
    public void realmSet$numberOfpages(int value);
    public String realmGet$lastUpdatedTimestamp();
    public void realmSet$lastUpdatedTimestamp(String value);
    public String realmGet$numberOfDownloads();
    public void realmSet$numberOfDownloads(String value);
    public String realmGet$numberOfWishlisted();
    public void realmSet$numberOfWishlisted(String value);
    public String realmGet$classID();
    public void realmSet$classID(String value);
    public boolean realmGet$isSubscribed();
    public void realmSet$isSubscribed(boolean value);
    public String realmGet$lastUpdatedDownloaded();
    public void realmSet$lastUpdatedDownloaded(String value);
    public String realmGet$updatedAverageRate();
    public void realmSet$updatedAverageRate(String value);
    public String realmGet$lastUpdatedRatedPeopleNo();
    public void realmSet$lastUpdatedRatedPeopleNo(String value);
    public String realmGet$lastUpdatedWishlistCount();
    public void realmSet$lastUpdatedWishlistCount(String value);
    public boolean realmGet$isWishListed();
    public void realmSet$isWishListed(boolean value);
    /**
     * The four default display settings are Strings, so a font size read here must be parsed
     * before it is used as a number.
     */
    public String realmGet$defaultFont();
    public void realmSet$defaultFont(String value);
    public String realmGet$defaultFontSize();
    public void realmSet$defaultFontSize(String value);
    public String realmGet$defaultAlignment();
    public void realmSet$defaultAlignment(String value);
    public String realmGet$defaultReadingStyle();
    public void realmSet$defaultReadingStyle(String value);
    /**
     * encryptionKey and, further down, contentKey are both String properties; contentKey has no
     * counterpart in BundleBooks.
     */
    public String realmGet$encryptionKey();
    public void realmSet$encryptionKey(String value);
    public String realmGet$readingStatus();
    public void realmSet$readingStatus(String value);
    public boolean realmGet$isDownloading();
    public void realmSet$isDownloading(boolean value);
    public boolean realmGet$waitingForDownload();
    public void realmSet$waitingForDownload(boolean value);
    /**
     * downloadIngProgress is text and separate from the isDownloading and waitingForDownload
     * booleans; no accessor keeps these in step, so callers set each one.
     */
    public String realmGet$downloadIngProgress();
    public void realmSet$downloadIngProgress(String value);
    /**
     * Reading position is split across lastPageRead and currentChapterPage as int, with
     * lastChapterRead and firstSentenceOfLastPageRead as String.
     */
    public int realmGet$lastPageRead();
    public void realmSet$lastPageRead(int value);
    public String realmGet$firstSentenceOfLastPageRead();
    public void realmSet$firstSentenceOfLastPageRead(String value);
    public String realmGet$contentKey();
    public void realmSet$contentKey(String value);
    public String realmGet$locationOnSD();
    public void realmSet$locationOnSD(String value);
    public boolean realmGet$isOffline();
    public void realmSet$isOffline(boolean value);
    public int realmGet$currentChapterPage();
    public void realmSet$currentChapterPage(int value);
    public String realmGet$lastChapterRead();
    public void realmSet$lastChapterRead(String value);
    public String realmGet$sizeInBytes();
    public void realmSet$sizeInBytes(String value);
    public int realmGet$Periority();
    public void realmSet$Periority(int value);
    /**
     * lastoOpened and purchasedDate are long values, unlike lastUpdatedTimestamp and
     * lastUpdatedDownloaded, which are Strings.
     */
    public long realmGet$lastoOpened();
    public void realmSet$lastoOpened(long value);
    /**
     * BorrowBundleId is a String here, while BundleItem holds borrowBundleId as an int, so
     * matching the two needs a conversion.
     */
    public String realmGet$BorrowBundleId();
    public void realmSet$BorrowBundleId(String value);
    public boolean realmGet$isDeleted();
    public void realmSet$isDeleted(boolean value);
    public boolean realmGet$isFromCollections();
    public void realmSet$isFromCollections(boolean value);
    public long realmGet$purchasedDate();
    public void realmSet$purchasedDate(long value);






    public boolean realmGet$downloadingProccessStarts();
    public void realmSet$downloadingProccessStarts(boolean value);
}
