/*
 * Holds one publisher entry: two separate identifier strings (Id and publisherId), a name, a
 * thumbnail URL, book and follower counts, and an isFollowedByMe flag.
 */
package com.sellavia.backendservices.model.response;

public class Publishers {

    /**
     * Distinct from publisherId; this class keeps the two independently and never copies one into
     * the other.
     */
    private String Id;
    /**
     * Counts are stored as Strings, so callers must parse them before doing arithmetic or numeric
     * comparison.
     */
    private String noOfBooks;
    private String noOfFollowers;
    private String publisherId;
    private String publisherName;
    private String publisherThumbnailURL;

    /**
     * Primitive boolean defaulting to false; it is written through setIsFollowedByMe and read
     * through isFollowedByMe.
     */
    private boolean isFollowedByMe;


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public boolean isFollowedByMe() {
        return isFollowedByMe;
    }

    public void setIsFollowedByMe(boolean followedByMe) {
        this.isFollowedByMe = followedByMe;
    }

    public String getNoOfBooks() {
        return noOfBooks;
    }

    public void setNoOfBooks(String noOfBooks) {
        this.noOfBooks = noOfBooks;
    }

    public String getNoOfFollowers() {
        return noOfFollowers;
    }

    public void setNoOfFollowers(String noOfFollowers) {
        this.noOfFollowers = noOfFollowers;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getPublisherThumbnailURL() {
        return publisherThumbnailURL;
    }

    public void setPublisherThumbnailURL(String publisherThumbnailURL) {
        this.publisherThumbnailURL = publisherThumbnailURL;
    }
}
