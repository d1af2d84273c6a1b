/*
 * Persists the content of one introduction page in Realm as four String columns: an id, an image
 * reference, a title and a description. There is no primary key, so PageID is not enforced unique
 * and lookups by it must query the field.
 */
package com.sellavia.realm.model;

import io.realm.RealmObject;

public class IntroductionPages extends RealmObject {

    /**
     * An IntroductionPages is an object with info (image/title/description) about a
     * certain page in the introduction.
     */
    private String PageID;
    private String pageMainImage;
    private String pageTitle;
    private String pageDescription;

    /**
     * Realm builds instances through this no-argument constructor.
     */
    public IntroductionPages() {
    }

    public String getPageID() {
        return PageID;
    }

    public void setPageID(String pageID) {
        PageID = pageID;
    }

    public String getPageMainImage() {
        return pageMainImage;
    }

    public void setPageMainImage(String pageMainImage) {
        this.pageMainImage = pageMainImage;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageDescription() {
        return pageDescription;
    }

    public void setPageDescription(String pageDescription) {
        this.pageDescription = pageDescription;
    }
}
