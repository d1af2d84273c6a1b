/*
 * Holds one bookmark and makes it Parcelable so Android can pass it between components in an
 * Intent or Bundle. writeToParcel writes the fields, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.sellavia.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class BookMarksDTO implements Parcelable {
    private String bookMarkID;
    private String bookID;
    private String pageNumber;
    /**
     * Unlike BookBookMarksDTO, the time here is a long rather than text.
     */
    private long timestamp;

    public BookMarksDTO(String bookMarkID, String bookID, String pageNumber, long timestamp) {
        this.bookMarkID = bookMarkID;
        this.bookID = bookID;
        this.pageNumber = pageNumber;
        this.timestamp = timestamp;
    }

    /**
     * Must read in the exact order writeToParcel writes: three strings, then a long; changing one
     * side alone shifts every later field.
     */
    protected BookMarksDTO(Parcel in) {
        bookMarkID = in.readString();
        bookID = in.readString();
        pageNumber = in.readString();
        timestamp = in.readLong();
    }

    public static final Creator<BookMarksDTO> CREATOR = new Creator<BookMarksDTO>() {
        @Override
        public BookMarksDTO createFromParcel(Parcel in) {
            return new BookMarksDTO(in);
        }

        @Override
        public BookMarksDTO[] newArray(int size) {
            // Returns an array of nulls of the given size.
            return new BookMarksDTO[size];
        }
    };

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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Zero: the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookMarkID);
        dest.writeString(bookID);
        dest.writeString(pageNumber);
        dest.writeLong(timestamp);

    }
}
