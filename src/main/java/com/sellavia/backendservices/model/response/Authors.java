/*
 * Data holder for one author: identifiers, name, thumbnail link, whether the current user follows
 * them, and the book and follower counts.
 */
package com.sellavia.backendservices.model.response;

public class Authors  {

    private String authorId;
    private String authorName;
    private String authorThumbnailURL;
    private boolean isFollowedByMe;
    /**
     * The counts are held as strings, so arithmetic or numeric sorting needs parsing first. The
     * class does no conversion.
     */
    private String noOfBooks;
    private String noOfFollowers;
    /**
     * A second identifier kept apart from authorId; nothing in the class relates the two.
     */
    private String Id;


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorThumbnailURL() {
        return authorThumbnailURL;
    }

    public void setAuthorThumbnailURL(String authorThumbnailURL) {
        this.authorThumbnailURL = authorThumbnailURL;
    }

    /**
     * The getter keeps the "Is" in its name instead of the usual isX boolean form.
     */
    public boolean getIsFollowedByMe() {
        return isFollowedByMe;
    }

    public void setIsFollowedByMe(boolean isFollowedByMe) {
        this.isFollowedByMe = isFollowedByMe;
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
}
