/*
 * Read almost wholly through getters; only contentKey and type have setters, so those two are the
 * only values code can change after the item is built.
 */
package com.sellavia.backendservices.model.response;

/**
 * One item (book, periodical or issue) in the product lists of the replies. Every value comes
 * as text except periority; pricingType is "0", "1" or "2".
 */
public class ProductInfo {
    private String contentKey;
    private String title;
    private String author;
    private String publisher;
    private String summary;
    private String coverPhoto;
    private String lang;
    private String contentType;
    private String type;
    /**
     * Kept as text, so compare it with strings such as "0" rather than with integers.
     */
    private String pricingType;
    /**
     * rating and averageRating are separate strings and neither is parsed here, so callers convert
     * them and must cope with empty or non-numeric text.
     */
    private String rating;
    private String averageRating;
    /**
     * The counts are text as well, so parse them before doing any arithmetic.
     */
    private String numberOfDownloads;
    private String numberOfWishlisted;
    private String numberOfRatings;
    private String storeUrl;
    private String purchaseDate;
    private String issueDate;
    private String issue;
    /**
     * The only int field, so it is 0 when never set; its getter keeps the same spelling,
     * periority.
     */
    private int periority;

    public String getContentKey() {
        return contentKey;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getSummary() {
        return summary;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getLang() {
        return lang;
    }

    public String getContentType() {
        return contentType;
    }

    public String getType() {
        return type;
    }

    /**
     * One of two setters: code may overwrite type after the item is built.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getPricingType() {
        return pricingType;
    }

    public String getRating() {
        return rating;
    }

    public String getAverageRating() {
        return averageRating;
    }

    public String getNumberOfDownloads() {
        return numberOfDownloads;
    }

    public String getNumberOfWishlisted() {
        return numberOfWishlisted;
    }

    public String getNumberOfRatings() {
        return numberOfRatings;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getIssue() {
        return issue;
    }

    public int getPeriority() {
        return periority;
    }
}
