/*
 * Holds one bookmark as four strings: its id, the book id, a page number and a creation time, each
 * with a get/set pair.
 */
package com.sellavia.dto;

public class BookBookMarksDTO {
    private String bookMarkID;
    private String bookID;
    /**
     * A string, so comparing as text puts "10" before "9"; parse before ordering pages.
     */
    private String pageNumber;
    private String createdDatetime;

    public String getCreatedDatetime() {
        return createdDatetime;
    }

    public void setCreatedDatetime(String createdDatetime) {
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
