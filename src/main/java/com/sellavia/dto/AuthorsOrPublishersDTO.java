/*
 * Holds one author or publisher entry as plain fields with get/set pairs: two id strings, name,
 * thumbnail URL, a followed flag, book and follower counts, and a type string.
 */
package com.sellavia.dto;

public class AuthorsOrPublishersDTO {
    /**
     * Kept apart from authorOrPublisherId; nothing here links or checks the two.
     */
    private String Id;
    private String authorOrPublisherId;
    private String authorOrPublishersName;
    private String authorOrPublisherThumbnailURL;
    /**
     * Defaults to false until set.
     */
    private boolean isFollowedByMe;
    /**
     * Counts are strings, e.g. "1200"; callers must parse them before arithmetic, and null or
     * non-numeric text passes through unchanged.
     */
    private String noOfBooks;
    private String noOfFollowers;
    private String typeAuthorOrPublisher; // author or publisher branch

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAuthorOrPublisherId() {
        return authorOrPublisherId;
    }

    public void setAuthorOrPublisherId(String authorOrPublisherId) {
        this.authorOrPublisherId = authorOrPublisherId;
    }

    public String getAuthorOrPublishersName() {
        return authorOrPublishersName;
    }

    public void setAuthorOrPublishersName(String authorOrPublishersName) {
        this.authorOrPublishersName = authorOrPublishersName;
    }

    public String getAuthorOrPublisherThumbnailURL() {
        return authorOrPublisherThumbnailURL;
    }

    public void setAuthorOrPublisherThumbnailURL(String authorOrPublisherThumbnailURL) {
        this.authorOrPublisherThumbnailURL = authorOrPublisherThumbnailURL;
    }

    /**
     * Named get rather than is for a boolean, so JavaBeans naming reads the property as
     * isFollowedByMe.
     */
    public boolean getIsFollowedByMe() {
        return isFollowedByMe;
    }

    public void setIsFollowedByMe(boolean followedByMe) {
        isFollowedByMe = followedByMe;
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

    public String getTypeAuthorOrPublisher() {
        return typeAuthorOrPublisher;
    }

    public void setTypeAuthorOrPublisher(String typeAuthorOrPublisher) {
        this.typeAuthorOrPublisher = typeAuthorOrPublisher;
    }
}
