/*
 * Plain data holder for a wishlisted book. Its five fields carry Gson annotations that map them to
 * JSON keys with spaces, such as "Content Name". @Expose only filters fields when Gson is built
 * with excludeFieldsWithoutExposeAnnotation. With a plain Gson the SerializedName keys still
 * apply.
 */
package com.sellavia.backendservices.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wishlistedbook {

    @Expose
    @SerializedName("Content Name")
    private String ContentName;
    @Expose
    @SerializedName("Content Author")
    private String ContentAuthor;
    @Expose
    @SerializedName("Store URL")
    private String StoreURL;
    @Expose
    @SerializedName("Thumbnail")
    private String Thumbnail;
    @Expose
    @SerializedName("Content Key")
    private String ContentKey;

    public Wishlistedbook() {
    }

    /**
     * Leaves ContentKey null. By default Gson skips null fields when writing, so the "Content Key"
     * entry is absent from the output.
     */
    public Wishlistedbook(String contentName, String contentAuthor, String storeURL, String thumbnail) {
        ContentName = contentName;
        ContentAuthor = contentAuthor;
        StoreURL = storeURL;
        Thumbnail = thumbnail;
    }

    /**
     * The only constructor that fills all five fields.
     */
    public Wishlistedbook(String contentName, String contentAuthor, String storeURL, String thumbnail, String contentKey) {
        ContentName = contentName;
        ContentAuthor = contentAuthor;
        StoreURL = storeURL;
        Thumbnail = thumbnail;
        ContentKey = contentKey;
    }


    public String getContentName() {
        return ContentName;
    }

    public void setContentName(String contentName) {
        ContentName = contentName;
    }

    public String getContentAuthor() {
        return ContentAuthor;
    }

    public void setContentAuthor(String contentAuthor) {
        ContentAuthor = contentAuthor;
    }

    public String getStoreURL() {
        return StoreURL;
    }

    public void setStoreURL(String storeURL) {
        StoreURL = storeURL;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
    }

    public String getContentKey() {
        return ContentKey;
    }

    public void setContentKey(String contentKey) {
        ContentKey = contentKey;
    }
}
