/*
 * Gathers a user's synced data into one object: last update time, wishlisted books and
 * periodicals, reading statuses, collections, deleted book and periodical ids, and a map of book
 * screenshots. Each field carries a Gson JSON key, and toJson turns the whole object, nested lists
 * included, into one JSON string. Each constructor fills a different subset of fields, and any
 * field a constructor skips keeps its empty default.
 */
package com.sellavia.backendservices.model.request;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSettings {

    @SerializedName("Lastupdatetime")
    @Expose
    private String Lastupdatetime;
    @SerializedName("Wishlistedbooks")
    @Expose
    private List<Wishlistedbook> Wishlistedbooks = new ArrayList<Wishlistedbook>();
    @SerializedName("WishlistedPeriodicals")
    @Expose
    private List<WishlistedPeriodical> WishlistedPeriodicals = new ArrayList<WishlistedPeriodical>();
    @SerializedName("Reading status")
    @Expose
    private List<ReadingStatus> ReadingStatus = new ArrayList<ReadingStatus>();
    @SerializedName("Collections")
    @Expose
    private List<Collection> Collections = new ArrayList<Collection>();
    @SerializedName("Deletedbooks")
    @Expose
    private List<Integer> Deletedbooks = new ArrayList<Integer>();
    @SerializedName("DeletedPeriodicals")
    @Expose
    private List<Integer> DeletedPeriodicals = new ArrayList<Integer>();
    /**
     * Keyed and valued by String; the seven-argument constructor never sets this map, so it stays
     * empty there.
     */
    @SerializedName("Books ScreenShots")
    @Expose
    private Map<String,String> BooksScreenShots = new HashMap<String,String>();



    public UserSettings() {
    }

    /**
     * Assigns the caller's lists directly, without copying, so later changes to those lists show
     * up here; passing null replaces an empty default with null, which default Gson then omits.
     */
    public UserSettings(
            String lastUpdateTime,
            List<Wishlistedbook> wishlistedbooks,
            List<WishlistedPeriodical> wishlistedPeriodicals,
            List<ReadingStatus> readingStatus,
            List<Collection> collections,
            List<Integer> deletedbooks, List<Integer> deletedPeriodicals) {
        this.Lastupdatetime = lastUpdateTime;
        this.Wishlistedbooks = wishlistedbooks;
        this.WishlistedPeriodicals = wishlistedPeriodicals;
        this.ReadingStatus = readingStatus;
        this.Collections = collections;
        this.Deletedbooks = deletedbooks;
        this.DeletedPeriodicals = deletedPeriodicals;
    }

    /**
     * Sets only the two wishlists; Lastupdatetime stays null and the other lists and the map stay
     * empty, so toJson writes empty arrays and an empty object for them and leaves out
     * Lastupdatetime.
     */
    public UserSettings(List<Wishlistedbook> wishlistedbooks, List<WishlistedPeriodical> wishlistedPeriodicals) {
        Wishlistedbooks = wishlistedbooks;
        WishlistedPeriodicals = wishlistedPeriodicals;
    }

    /**
     * Sets only the screenshot map, leaving every list empty and Lastupdatetime null.
     */
    public UserSettings(Map<String, String> booksScreenShots) {
        BooksScreenShots = booksScreenShots;
    }

    /**
     * @return The Lastupdatetime
     */
    public String getLastupdatetime() {
        return Lastupdatetime;
    }

    /**
     * @param Lastupdatetime The Lastupdatetime
     */
    public void setLastupdatetime(String Lastupdatetime) {
        this.Lastupdatetime = Lastupdatetime;
    }

    /**
     * @return The Wishlistedbooks
     */
    public List<Wishlistedbook> getWishlistedbooks() {
        return Wishlistedbooks;
    }

    /**
     * @param Wishlistedbooks The Wishlistedbooks
     */
    public void setWishlistedbooks(List<Wishlistedbook> Wishlistedbooks) {
        this.Wishlistedbooks = Wishlistedbooks;
    }

    /**
     * @return The WishlistedPeriodicals
     */
    public List<WishlistedPeriodical> getWishlistedPeriodicals() {
        return WishlistedPeriodicals;
    }

    /**
     * @param WishlistedPeriodicals The WishlistedPeriodicals
     */
    public void setWishlistedPeriodicals(List<WishlistedPeriodical> WishlistedPeriodicals) {
        this.WishlistedPeriodicals = WishlistedPeriodicals;
    }

    /**
     * @return The ReadingStatus
     */
    public List<ReadingStatus> getReadingStatus() {
        return ReadingStatus;
    }

    /**
     * @param ReadingStatus The Reading status
     */
    public void setReadingStatus(List<ReadingStatus> ReadingStatus) {
        this.ReadingStatus = ReadingStatus;
    }

    /**
     * @return The Collections
     */
    public List<Collection> getCollections() {
        return Collections;
    }

    /**
     * @param Collections The Collections
     */
    public void setCollections(List<Collection> Collections) {
        this.Collections = Collections;
    }

    /**
     * @return The Deletedbooks
     */
    public List<Integer> getDeletedbooks() {
        return Deletedbooks;
    }

    /**
     * @param Deletedbooks The Deletedbooks
     */
    public void setDeletedbooks(List<Integer> Deletedbooks) {
        this.Deletedbooks = Deletedbooks;
    }

    /**
     * @return The DeletedPeriodicals
     */
    public List<Integer> getDeletedPeriodicals() {
        return DeletedPeriodicals;
    }

    /**
     * @param DeletedPeriodicals The DeletedPeriodicals
     */
    public void setDeletedPeriodicals(List<Integer> DeletedPeriodicals) {
        this.DeletedPeriodicals = DeletedPeriodicals;
    }

    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public Map<String, String> getBooksScreenShots() {
        return BooksScreenShots;
    }

    public void setBooksScreenShots(Map<String, String> booksScreenShots) {
        BooksScreenShots = booksScreenShots;
    }
}
