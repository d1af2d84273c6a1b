/*
 * Describes one wishlisted periodical by its name, author, store URL, thumbnail and content key,
 * all strings; UserSettings keeps a list of these under "WishlistedPeriodicals". Gson annotations
 * give each field a spaced JSON key such as "Content Name", so renaming a Java field leaves the
 * JSON unchanged, but editing an annotation changes it.
 */
package com.sellavia.backendservices.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WishlistedPeriodical {

    @SerializedName("Content Name")
    @Expose
    private String ContentName;
    @SerializedName("Content Author")
    @Expose
    private String ContentAuthor;
    @SerializedName("Store URL")
    @Expose
    private String StoreURL;
    /**
     * Held as a plain string with no format checks.
     */
    @SerializedName("Thumbnail")
    @Expose
    private String Thumbnail;
    /**
     * The key "Content Key" differs in case from the "Content key" used in ReadingStatus, so the
     * two JSON shapes do not share this key.
     */
    @SerializedName("Content Key")
    @Expose
    private String ContentKey;

    public WishlistedPeriodical() {
    }

    /**
     * The parameter order is name, author, store URL, thumbnail, content key; because all five are
     * Strings, swapping two at a call site still compiles.
     */
    public WishlistedPeriodical(String contentName, String contentAuthor, String storeUrl, String thumbnail, String contentKey) {
        ContentName = contentName;
        ContentAuthor = contentAuthor;
        StoreURL = storeUrl;
        Thumbnail = thumbnail;
        ContentKey = contentKey;
    }

    /**
     * @return The ContentName
     */
    public String getContentName() {
        return ContentName;
    }

    /**
     * @param ContentName The Content Name
     */
    public void setContentName(String ContentName) {
        this.ContentName = ContentName;
    }

    /**
     * @return The ContentAuthor
     */
    public String getContentAuthor() {
        return ContentAuthor;
    }

    /**
     * @param ContentAuthor The Content Author
     */
    public void setContentAuthor(String ContentAuthor) {
        this.ContentAuthor = ContentAuthor;
    }

    /**
     * @return The StoreURL
     */
    public String getStoreURL() {
        return StoreURL;
    }

    /**
     * @param StoreURL The Store URL
     */
    public void setStoreURL(String StoreURL) {
        this.StoreURL = StoreURL;
    }

    /**
     * @return The Thumbnail
     */
    public String getThumbnail() {
        return Thumbnail;
    }

    /**
     * @param Thumbnail The Thumbnail
     */
    public void setThumbnail(String Thumbnail) {
        this.Thumbnail = Thumbnail;
    }

    /**
     * @return The ContentKey
     */
    public String getContentKey() {
        return ContentKey;
    }

    /**
     * @param ContentKey The Content Key
     */
    public void setContentKey(String ContentKey) {
        this.ContentKey = ContentKey;
    }

}
