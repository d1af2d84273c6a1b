/*
 * Records where a reader is in one piece of content: its content key, current page, font size and
 * theme. Gson annotations map each field to a spaced JSON key such as "Current page", and
 * UserSettings holds a list of these under "Reading status".
 */
package com.sellavia.backendservices.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReadingStatus {

    @SerializedName("Content key")
    @Expose
    private String ContentKey;
    /**
     * Uses a boxed Integer rather than int, so a missing value stays null; default Gson omits null
     * fields when serializing.
     */
    @SerializedName("Current page")
    @Expose
    private Integer CurrentPage;
    @SerializedName("Current font size")
    @Expose
    private Integer CurrentFontSize;
    @SerializedName("Current Theme")
    @Expose
    private String CurrentTheme;

    public ReadingStatus() {
    }

    /**
     * Stores the four values as given with no range checks, so a page of 0 or a negative font size
     * is kept as is.
     */
    public ReadingStatus(String contentKey, Integer currentPage, Integer currentFontSize, String currentTheme) {
        this.ContentKey = contentKey;
        this.CurrentPage = currentPage;
        this.CurrentFontSize = currentFontSize;
        this.CurrentTheme = currentTheme;
    }

    /**
     * @return The ContentKey
     */
    public String getContentKey() {
        return ContentKey;
    }

    /**
     * @param ContentKey The Content key
     */
    public void setContentKey(String ContentKey) {
        this.ContentKey = ContentKey;
    }

    /**
     * @return The CurrentPage
     */
    public Integer getCurrentPage() {
        return CurrentPage;
    }

    /**
     * @param CurrentPage The Current page
     */
    public void setCurrentPage(Integer CurrentPage) {
        this.CurrentPage = CurrentPage;
    }

    /**
     * @return The CurrentFontSize
     */
    public Integer getCurrentFontSize() {
        return CurrentFontSize;
    }

    /**
     * @param CurrentFontSize The Current font size
     */
    public void setCurrentFontSize(Integer CurrentFontSize) {
        this.CurrentFontSize = CurrentFontSize;
    }

    /**
     * @return The CurrentTheme
     */
    public String getCurrentTheme() {
        return CurrentTheme;
    }

    /**
     * @param CurrentTheme The Current Theme
     */
    public void setCurrentTheme(String CurrentTheme) {
        this.CurrentTheme = CurrentTheme;
    }

}
