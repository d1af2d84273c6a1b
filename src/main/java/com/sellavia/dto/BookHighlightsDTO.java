/*
 * Holds one highlight as five strings: its id, the book id, a page number, a color and the
 * highlighted sentence, each with a get/set pair.
 */
package com.sellavia.dto;

public class BookHighlightsDTO {
    private String highlightID;
    private String bookID;
    /**
     * Page numbers are text, so "10" sorts before "9" unless parsed first.
     */
    private String pageNumber;
    /**
     * Color is free text; this class enforces no format.
     */
    private String highlightColor;
    private String highlightedSentence;


    public String getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(String highlightColor) {
        this.highlightColor = highlightColor;
    }

    public String getHighlightID() {
        return highlightID;
    }

    public void setHighlightID(String highlightID) {
        this.highlightID = highlightID;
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

    public String getHighlightedSentence() {
        return highlightedSentence;
    }

    public void setHighlightedSentence(String highlightedSentence) {
        this.highlightedSentence = highlightedSentence;
    }
}
