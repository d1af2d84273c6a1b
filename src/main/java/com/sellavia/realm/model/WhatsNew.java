/*
 * Represents one content item as a Realm model: bilingual titles, classification and author names,
 * rating and download counts, pricing and store fields, and download, wishlist and subscription
 * flags, all keyed by contentKey. The public getters and setters do no work of their own; each
 * forwards to a realmGet$ or realmSet$ method. On a plain instance those methods read or write the
 * private field below, while a Realm proxy subclass overrides them to read and write the stored
 * row. The constructor first attaches a proxy to its Realm context and then writes empty strings
 * into fifteen of the String fields, so only those start non-null.
 */
package com.sellavia.realm.model;

import io.realm.RealmObject;
import io.realm.WhatsNewRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

/**
 * Class: WhatsNew
 * Model class for Whats New Items
 */
public class WhatsNew   extends RealmObject implements WhatsNewRealmProxyInterface {
    /**
     * Set to an empty string by the constructor, so an unmanaged instance never reads it back as
     * null unless a caller stores null later.
     */
    private String fileVersion;
    /**
     * The constructor leaves both classification strings untouched, so on a new plain instance
     * they stay null until set; callers must check for null.
     */
    private String Classification_Ar ;
    private String Classification_En  ;

    /**
     * Like every public accessor here, it delegates to the realmGet$ method rather than the field,
     * so the same call works on a plain instance and on a proxy that overrides realmGet$.
     */
    public String getClassification_Ar() {
        return realmGet$Classification_Ar();
    }

    public void setClassification_Ar(String Classification_Ar) {
        realmSet$Classification_Ar(Classification_Ar);
    }

    public String getClassification_En() {
        return realmGet$Classification_En();
    }

    public void setClassification_En(String classification_En) {
        realmSet$Classification_En(classification_En);
    }

    /**
     * Instances are normally created by calling code or by Realm when building a proxy, so the
     * defaults below run in both cases.
     */
    public WhatsNew(){
        // Managed proxies need their Realm context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Each default goes through a public setter and therefore realmSet$, so on a proxy it
        // writes the stored object rather than the plain field.
        setAuthor("");
        setClassName("");
        setClassID("");
        // The primary key starts as an empty string, so all fresh instances share the same key;
        // give each a distinct key before storing more than one, because Realm keeps primary keys
        // unique within the table.
        setContentKey("");
        setAverageRating("");
        setContentType("");
        setCoverPhoto("");
        setFileVersion("");
        setIsbn("");
        setIssue("");
        setLang("");
        setNumberOfDownloads("");
        setPurchaseDate("");
        setType("");
        setTitle("");
    }

    /**
     * Realm uses this field as the row identity; changing it on a stored object means addressing a
     * different row, not renaming this one.
     */
    @PrimaryKey
    private String contentKey;
    private String className;
    private String classID;
    private String coverPhoto;
    /**
     * An int, so an unset count reads as 0; nothing tells 0 apart from "never set".
     */
    private int noOfProducts;
    private String purchaseDate;
    private String title;
    /**
     * Starts false; it is written by both setIsDownloaded and setDownloaded.
     */
    private boolean isDownloaded;
    private boolean wishListed;
    /**
     * Neither localized title is defaulted by the constructor, unlike the plain title, so these
     * two may be null while title is an empty string.
     */
    private String title_Ar;
    private String title_En;
    /**
     * The two localized author-name strings are not defaulted and may be null on a new instance.
     */
    private String StaticAuthersNames_Ar;
    private String StaticAuthersNames_En;
    /**
     * Defaults to 0 like the other int fields.
     */
    private int borrowBundleId;

    private int productId;

    /**
     * Not touched by the constructor, so it starts false.
     */
    private boolean SubscripedFree;

    public int getBorrowBundleId() {
        return realmGet$borrowBundleId();
    }

    public void setBorrowBundleId(int borrowBundleId) {
        realmSet$borrowBundleId(borrowBundleId);
    }


    public String getStaticAuthersNames_Ar() {
        return realmGet$StaticAuthersNames_Ar();
    }

    public void setStaticAuthersNames_Ar(String staticAuthersNames_Ar) {
        realmSet$StaticAuthersNames_Ar(staticAuthersNames_Ar);
    }

    public String getStaticAuthersNames_En() {
        return realmGet$StaticAuthersNames_En();
    }

    public void setStaticAuthersNames_En(String staticAuthersNames_En) {
        realmSet$StaticAuthersNames_En(staticAuthersNames_En);
    }



    public String getTitle_En() {
        return realmGet$title_En();
    }

    public void setTitle_En(String title_En) {
        realmSet$title_En(title_En);
    }

    public String getTitle_Ar() {
        return realmGet$title_Ar();
    }

    public void setTitle_Ar(String title_Ar) {
        realmSet$title_Ar(title_Ar);
    }

    /**
     * Reads the boolean flag; false until a caller or a stored row sets it.
     */
    public boolean isWishListed() {
        return realmGet$wishListed();
    }

    public void setWishListed(boolean wishListed) {
        realmSet$wishListed(wishListed);
    }

    /**
     * Returns the primary key; on a new unmanaged instance this is the empty string written by the
     * constructor.
     */
    public String getContentKey() {
        return realmGet$contentKey();
    }

    public void setContentKey(String contentKey) {
        realmSet$contentKey(contentKey);
    }

    public String getClassName() {
        return realmGet$className();
    }

    public void setClassName(String className) {
        realmSet$className(className);
    }

    public String getClassID() {
        return realmGet$classID();
    }

    public void setClassID(String classID) {
        realmSet$classID(classID);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    /**
     * The rating is kept as a String, so any arithmetic or sorting by value needs the caller to
     * parse it and handle empty or malformed text.
     */
    public String getAverageRating() {
        return realmGet$averageRating();
    }

    public void setAverageRating(String averageRating) {
        realmSet$averageRating(averageRating);
    }

    public String getContentType() {
        return realmGet$contentType();
    }

    public void setContentType(String contentType) {
        realmSet$contentType(contentType);
    }

    public String getFileVersion() {
        return realmGet$fileVersion();
    }

    public void setFileVersion(String fileVersion) {
        realmSet$fileVersion(fileVersion);
    }

    public String getIsbn() {
        return realmGet$isbn();
    }

    public void setIsbn(String isbn) {
        realmSet$isbn(isbn);
    }

    public String getIssue() {
        return realmGet$issue();
    }

    public void setIssue(String issue) {
        realmSet$issue(issue);
    }

    public String getLang() {
        return realmGet$lang();
    }

    public void setLang(String lang) {
        realmSet$lang(lang);
    }

    /**
     * Also a String, starting as empty rather than "0"; parse with care.
     */
    public String getNumberOfDownloads() {
        return realmGet$numberOfDownloads();
    }

    public void setNumberOfDownloads(String numberOfDownloads) {
        realmSet$numberOfDownloads(numberOfDownloads);
    }

    /**
     * Not defaulted by the constructor, so this may return null where numberOfDownloads returns an
     * empty string.
     */
    public String getNumberOfRatings() {
        return realmGet$numberOfRatings();
    }

    public void setNumberOfRatings(String numberOfRatings) {
        realmSet$numberOfRatings(numberOfRatings);
    }

    public String getNumberOfWishlisted() {
        return realmGet$numberOfWishlisted();
    }

    public void setNumberOfWishlisted(String numberOfWishlisted) {
        realmSet$numberOfWishlisted(numberOfWishlisted);
    }

    /**
     * Not defaulted by the constructor; may be null.
     */
    public String getPricingType() {
        return realmGet$pricingType();
    }

    public void setPricingType(String pricingType) {
        realmSet$pricingType(pricingType);
    }

    public String getPublisher() {
        return realmGet$publisher();
    }

    public void setPublisher(String publisher) {
        realmSet$publisher(publisher);
    }

    public String getRating() {
        return realmGet$rating();
    }

    public void setRating(String rating) {
        realmSet$rating(rating);
    }

    /**
     * Not defaulted by the constructor; may be null.
     */
    public String getStoreUrl() {
        return realmGet$storeUrl();
    }

    public void setStoreUrl(String storeUrl) {
        realmSet$storeUrl(storeUrl);
    }

    /**
     * Fields declared after the accessors are still persisted columns; their position in the class
     * does not matter.
     */
    private String numberOfRatings;

    private String numberOfWishlisted;

    private String pricingType;

    private String publisher;

    private String rating;

    private String storeUrl;

    /**
     * Not defaulted by the constructor; a fresh instance returns null from getSummary.
     */
    private String summary;

    private String type;

    private String averageRating;

    private String author;

    private String contentType;

    private String numberOfDownloads;

    private String lang;

    private String issue;

    private String isbn;

    /**
     * Boolean getter, named without the get prefix.
     */
    public boolean isDownloaded() {
        return realmGet$isDownloaded();
    }

    /**
     * Writes the same flag as setDownloaded; either setter may be used, and the last write wins.
     */
    public void setIsDownloaded(boolean isDownloaded) {
        realmSet$isDownloaded(isDownloaded);
    }

    public String getSummary() {
        return realmGet$summary();
    }

    public void setSummary(String summary) {
        realmSet$summary(summary);
    }

    public String getAuthor() {
        return realmGet$author();
    }

    public void setAuthor(String author) {
        realmSet$author(author);
    }

    public String getCoverPhoto() {
        return realmGet$coverPhoto();
    }

    public void setCoverPhoto(String coverPhoto) {
        realmSet$coverPhoto(coverPhoto);
    }

    public String getPurchaseDate() {
        return realmGet$purchaseDate();
    }

    public void setPurchaseDate(String purchaseDate) {
        realmSet$purchaseDate(purchaseDate);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    /**
     * Same effect as setIsDownloaded: both call realmSet$isDownloaded.
     */
    public void setDownloaded(boolean downloaded) {
        realmSet$isDownloaded(downloaded);
    }

    /**
     * An int count with no range check; negative values are stored as given.
     */
    public int getNoOfProducts() {
        return realmGet$noOfProducts();
    }
    public void setNoOfProducts(int noOfProducts) {
        realmSet$noOfProducts(noOfProducts);
    }

    /**
     * Stored as given with no validation; an unset value reads as 0.
     */
    public int getProductId() {
        return realmGet$productId();
    }

    public void setProductId(int productId) {
        realmSet$productId(productId);
    }
    /**
     * Boolean getter for the SubscripedFree flag, false by default.
     */
    public boolean isSubscripedFree() {
        return realmGet$SubscripedFree();
    }

    public void setSubscripedFree(boolean subscripedFree) {
        realmSet$SubscripedFree(subscripedFree);
    }

    /**
     * Each realmGet$ below returns its private field directly; this is the path for a plain
     * instance, while a proxy's override serves the stored value instead.
     */
    @Override
    public String realmGet$Classification_Ar() {
        return Classification_Ar;
    }

    @Override
    public String realmGet$Classification_En() {
        return Classification_En;
    }

    @Override
    public String realmGet$StaticAuthersNames_Ar() {
        return StaticAuthersNames_Ar;
    }

    @Override
    public String realmGet$StaticAuthersNames_En() {
        return StaticAuthersNames_En;
    }

    /**
     * Exposes the boolean directly; false on a fresh instance.
     */
    @Override
    public boolean realmGet$SubscripedFree() {
        return SubscripedFree;
    }

    @Override
    public String realmGet$author() {
        return author;
    }

    @Override
    public String realmGet$averageRating() {
        return averageRating;
    }

    @Override
    public int realmGet$borrowBundleId() {
        return borrowBundleId;
    }

    @Override
    public String realmGet$classID() {
        return classID;
    }

    @Override
    public String realmGet$className() {
        return className;
    }

    /**
     * Returns the field only; on a proxy the override reads the primary-key column instead.
     */
    @Override
    public String realmGet$contentKey() {
        return contentKey;
    }

    @Override
    public String realmGet$contentType() {
        return contentType;
    }

    @Override
    public String realmGet$coverPhoto() {
        return coverPhoto;
    }

    @Override
    public String realmGet$fileVersion() {
        return fileVersion;
    }

    @Override
    public boolean realmGet$isDownloaded() {
        return isDownloaded;
    }

    @Override
    public String realmGet$isbn() {
        return isbn;
    }

    @Override
    public String realmGet$issue() {
        return issue;
    }

    @Override
    public String realmGet$lang() {
        return lang;
    }

    @Override
    public int realmGet$noOfProducts() {
        return noOfProducts;
    }

    @Override
    public String realmGet$numberOfDownloads() {
        return numberOfDownloads;
    }

    @Override
    public String realmGet$numberOfRatings() {
        return numberOfRatings;
    }

    @Override
    public String realmGet$numberOfWishlisted() {
        return numberOfWishlisted;
    }

    @Override
    public String realmGet$pricingType() {
        return pricingType;
    }

    @Override
    public int realmGet$productId() {
        return productId;
    }

    @Override
    public String realmGet$publisher() {
        return publisher;
    }

    @Override
    public String realmGet$purchaseDate() {
        return purchaseDate;
    }

    @Override
    public String realmGet$rating() {
        return rating;
    }

    @Override
    public String realmGet$storeUrl() {
        return storeUrl;
    }

    @Override
    public String realmGet$summary() {
        return summary;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$title_Ar() {
        return title_Ar;
    }

    @Override
    public String realmGet$title_En() {
        return title_En;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public boolean realmGet$wishListed() {
        return wishListed;
    }

    /**
     * Each realmSet$ below assigns the argument unchanged, with no null or range checks.
     */
    @Override
    public void realmSet$Classification_Ar(String Classification_Ar) {
        this.Classification_Ar = Classification_Ar;
    }

    @Override
    public void realmSet$Classification_En(String Classification_En) {
        this.Classification_En = Classification_En;
    }

    @Override
    public void realmSet$StaticAuthersNames_Ar(String StaticAuthersNames_Ar) {
        this.StaticAuthersNames_Ar = StaticAuthersNames_Ar;
    }

    @Override
    public void realmSet$StaticAuthersNames_En(String StaticAuthersNames_En) {
        this.StaticAuthersNames_En = StaticAuthersNames_En;
    }

    /**
     * Stores the flag unchanged.
     */
    @Override
    public void realmSet$SubscripedFree(boolean SubscripedFree) {
        this.SubscripedFree = SubscripedFree;
    }

    @Override
    public void realmSet$author(String author) {
        this.author = author;
    }

    @Override
    public void realmSet$averageRating(String averageRating) {
        this.averageRating = averageRating;
    }

    @Override
    public void realmSet$borrowBundleId(int borrowBundleId) {
        this.borrowBundleId = borrowBundleId;
    }

    @Override
    public void realmSet$classID(String classID) {
        this.classID = classID;
    }

    @Override
    public void realmSet$className(String className) {
        this.className = className;
    }

    /**
     * Assigns the key field with no uniqueness check; uniqueness is enforced only when the object
     * is stored.
     */
    @Override
    public void realmSet$contentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    @Override
    public void realmSet$contentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public void realmSet$coverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    @Override
    public void realmSet$fileVersion(String fileVersion) {
        this.fileVersion = fileVersion;
    }

    /**
     * Shared target of setIsDownloaded and setDownloaded.
     */
    @Override
    public void realmSet$isDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    @Override
    public void realmSet$isbn(String isbn) {
        this.isbn = isbn;
    }

    @Override
    public void realmSet$issue(String issue) {
        this.issue = issue;
    }

    @Override
    public void realmSet$lang(String lang) {
        this.lang = lang;
    }

    /**
     * Assigns the count unchanged; no range check.
     */
    @Override
    public void realmSet$noOfProducts(int noOfProducts) {
        this.noOfProducts = noOfProducts;
    }

    @Override
    public void realmSet$numberOfDownloads(String numberOfDownloads) {
        this.numberOfDownloads = numberOfDownloads;
    }

    @Override
    public void realmSet$numberOfRatings(String numberOfRatings) {
        this.numberOfRatings = numberOfRatings;
    }

    @Override
    public void realmSet$numberOfWishlisted(String numberOfWishlisted) {
        this.numberOfWishlisted = numberOfWishlisted;
    }

    @Override
    public void realmSet$pricingType(String pricingType) {
        this.pricingType = pricingType;
    }

    @Override
    public void realmSet$productId(int productId) {
        this.productId = productId;
    }

    @Override
    public void realmSet$publisher(String publisher) {
        this.publisher = publisher;
    }

    @Override
    public void realmSet$purchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    @Override
    public void realmSet$rating(String rating) {
        this.rating = rating;
    }

    @Override
    public void realmSet$storeUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    @Override
    public void realmSet$summary(String summary) {
        this.summary = summary;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$title_Ar(String title_Ar) {
        this.title_Ar = title_Ar;
    }

    @Override
    public void realmSet$title_En(String title_En) {
        this.title_En = title_En;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    /**
     * Last of the plain-field setters; it assigns the flag unchanged, like the rest.
     */
    @Override
    public void realmSet$wishListed(boolean wishListed) {
        this.wishListed = wishListed;
    }
}
