/*
 * Realm model for a bookmark in a book. It stores the bookmark and book ids, the page as a String
 * and the creation time as a long.
 */
package com.sellavia.realm.model;

import io.realm.RealmObject;

public class BookBookMarks extends RealmObject{
    private String bookID;
    private String bookMarkID;
    private String pageNumber;
    /**
     * Unlike the String ids and page, the creation time is a long, which lets queries sort
     * bookmarks numerically.
     */
    private long createdDatetime;

    public long getCreatedDatetime() {
        return createdDatetime;
    }

    public void setCreatedDatetime(long createdDatetime) {
        this.createdDatetime = createdDatetime;
    }

    public String getBookMarkID() {
        return bookMarkID;
    }

    public void setBookMarkID(String bookMarkID) {
        this.bookMarkID = bookMarkID;
    }

    public String getBookID() {
        return bookID;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
