/*
 * Serializable holder for one catalog item, a book or a periodical, in the what's-new list. It
 * holds strings for Arabic and English titles, author names and classifications, plus ratings,
 * counts and store data, with int ids and boolean flags. Most members are plain accessors.
 * setWishListedAndUpdateDB stores the new wishlist flag, writes the item through CRUDWhatsNewBooks
 * and then through the books or periodicals CRUD class chosen by type, and shows a toast.
 * addToLibraryAndUpdateDB makes the same writes without changing the flag or showing a message.
 * Both need type to be non-null, because they call equals on it.
 */
package com.sellavia.dto;

import android.widget.Toast;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.realm.curdobjects.CRUDListAllPeriodicals;
import com.sellavia.realm.curdobjects.CRUDListOfAllBooks;
import com.sellavia.realm.curdobjects.CRUDWhatsNewBooks;
import com.sellavia.utilities.ConstantStrings;

import java.io.Serializable;

public class WhatsNewDto implements Serializable{
    private String summary;
    private String author;
    private String contentType;
    private String purchaseDate;
    private String title;
    private String contentKey;
    private String coverPhoto;
    private String averageRating;
    private String title_Ar;
    private String title_En;
    /**
     * Author-name and classification fields start with a capital letter, so their setters assign
     * them without this, since the parameter names differ only in case.
     */
    private String StaticAuthersNames_Ar;
    private String StaticAuthersNames_En;
    /**
     * Compared against ConstantStrings.Book and ConstantStrings.PERIODICAL to choose which CRUD
     * class gets the item; a null value makes both DB-updating methods throw NullPointerException.
     */
    private String type;
    private String Classification_Ar;
    private String Classification_En;
    private String className;
    private String classID;
    private String fileVersion;
    private String isbn;
    private String issue;
    private String lang;
    private String numberOfDownloads;
    private String numberOfRatings;
    private String numberOfWishlisted;
    private String pricingType;
    private String publisher;
    private String rating;
    private String storeUrl;
    private int productId;
    private int noOfProducts;
    private int borrowBundleId;
    private boolean wishListed;
    /**
     * Written by both setLastItemInCategory and setLastItem, which set the same field.
     */
    private boolean lastItem;
    private boolean SubscripedFree;

    /**
     * Returns the same field as getWishListed.
     */
    public boolean isWishListed() {
        return wishListed;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItemInCategory(boolean lastItem) {
        this.lastItem = lastItem;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(String averageRating) {
        this.averageRating = averageRating;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getFileVersion() {
        return fileVersion;
    }

    public void setFileVersion(String fileVersion) {
        this.fileVersion = fileVersion;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getNumberOfDownloads() {
        return numberOfDownloads;
    }

    public void setNumberOfDownloads(String numberOfDownloads) {
        this.numberOfDownloads = numberOfDownloads;
    }

    public String getNumberOfRatings() {
        return numberOfRatings;
    }

    public void setNumberOfRatings(String numberOfRatings) {
        this.numberOfRatings = numberOfRatings;
    }

    public String getNumberOfWishlisted() {
        return numberOfWishlisted;
    }

    public void setNumberOfWishlisted(String numberOfWishlisted) {
        this.numberOfWishlisted = numberOfWishlisted;
    }

    public String getPricingType() {
        return pricingType;
    }

    public void setPricingType(String pricingType) {
        this.pricingType = pricingType;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContentKey() {
        return contentKey;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getWishListed() {
        return wishListed;
    }

    public void setWishListed(boolean wishListed) {
        this.wishListed = wishListed;
    }

    /**
     * Changes the wishlist flag and writes it through to storage. The what's-new store is always
     * written. The books or periodicals store is written only when type matches one of the two
     * constants. A short toast then reports the change.
     */
    public void setWishListedAndUpdateDB(boolean wishListed) {
        String msg;
        // The flag is assigned before any write, so the object handed to each CRUD call already
        // carries the new value.
        this.wishListed = wishListed;
        CRUDWhatsNewBooks.setWishListValue(this);
        // The message starts with the title and a space; a null title yields the text "null "
        // because of string concatenation.
        msg=title+" ";
        // The branch follows the new value just stored. For a type that is neither constant, no
        // second store is written and the toast shows only the title and a space.
        if( this.wishListed==true){
            if(type.equals(ConstantStrings.Book)==true){
               CRUDListOfAllBooks.setWishListedBook(this);
                msg+=MyApplication.getAppContext().getString(R.string.added_to_your_books_wishlist);
            }else if(type.equals(ConstantStrings.PERIODICAL)==true){
                CRUDListAllPeriodicals.setWishlistedPeriodical(this);
                msg+=MyApplication.getAppContext().getString(R.string.added_to_your_periodicals_wishlist);
            }
        }else{
            if(type.equals(ConstantStrings.Book)==true){
                CRUDListOfAllBooks.setWishListedBook(this);
                msg+=MyApplication.getAppContext().getString(R.string.removed_from_your_books_wishlist);
            }else if(type.equals(ConstantStrings.PERIODICAL)==true){
                CRUDListAllPeriodicals.setWishlistedPeriodical(this);
                msg+= MyApplication.getAppContext().getString(R.string.removed_from_your_books_wishlist);
            }
        }
        // Toast.makeText needs a thread with a Looper, normally the main thread, so this method is
        // meant to be called from there.
        Toast.makeText(MyApplication.getAppContext(),msg,Toast.LENGTH_SHORT).show();
    }
    /**
     * Same writes as setWishListedAndUpdateDB, using whatever wishlist flag the object already
     * holds, with no toast.
     */
    public void addToLibraryAndUpdateDB(){
        CRUDWhatsNewBooks.setWishListValue(this);
        if(type.equals(ConstantStrings.Book)==true){
            CRUDListOfAllBooks.setWishListedBook(this);
        }else if(type.equals(ConstantStrings.PERIODICAL)==true) {
            CRUDListAllPeriodicals.setWishlistedPeriodical(this);
        }
    }
    /**
     * Same effect as setLastItemInCategory.
     */
    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }
    public String getTitle_Ar() {
        return title_Ar;
    }

    public void setTitle_Ar(String title_Ar) {
        this.title_Ar = title_Ar;
    }

    public String getTitle_En() {
        return title_En;
    }

    public void setTitle_En(String title_En) {
        this.title_En = title_En;
    }

    public String getStaticAuthersNames_Ar() {
        return StaticAuthersNames_Ar;
    }

    public void setStaticAuthersNames_Ar(String staticAuthersNames_Ar) {
        StaticAuthersNames_Ar = staticAuthersNames_Ar;
    }

    public String getStaticAuthersNames_En() {
        return StaticAuthersNames_En;
    }

    public void setStaticAuthersNames_En(String staticAuthersNames_En) {
        StaticAuthersNames_En = staticAuthersNames_En;
    }

    public int getNoOfProducts() {
        return noOfProducts;
    }

    public void setNoOfProducts(int noOfProducts) {
        this.noOfProducts = noOfProducts;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getBorrowBundleId() {
        return borrowBundleId;
    }

    public void setBorrowBundleId(int borrowBundleId) {
        this.borrowBundleId = borrowBundleId;
    }

    public String getClassification_Ar() {
        return Classification_Ar;
    }

    public void setClassification_Ar(String classification_Ar) {
        Classification_Ar = classification_Ar;
    }

    public String getClassification_En() {
        return Classification_En;
    }

    public void setClassification_En(String classification_En) {
        Classification_En = classification_En;
    }

    public boolean isSubscripedFree() {
        return SubscripedFree;
    }

    public void setSubscripedFree(boolean subscripedFree) {
        SubscripedFree = subscripedFree;
    }
}
