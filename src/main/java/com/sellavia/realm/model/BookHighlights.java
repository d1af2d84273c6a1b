/*
 * Realm model for a highlighted passage. It stores the highlight and book ids, the page number,
 * the selected text and its color, all as Strings with getters and setters.
 */
package com.sellavia.realm.model;

import io.realm.RealmObject;

public class BookHighlights extends RealmObject{
    private String highlightID;
    /**
     * The book is referenced by its id String, not by a Realm link, so lookups must query by this
     * value.
     */
    private String bookID;
    private String pageNumber;
    private String highlightedSentence;
    /**
     * The color is stored as free text, with no check on its format.
     */
    private String highlightColor;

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
