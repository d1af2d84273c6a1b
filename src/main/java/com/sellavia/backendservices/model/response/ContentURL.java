/*
 * Response describing how to reach a piece of content: a link, an action token, pricing and
 * content type strings, and a large image link, together with a status.
 */
package com.sellavia.backendservices.model.response;

public class ContentURL {
    /**
     * Starts as a new Status, so getStatus is non-null on a fresh instance until the setter stores
     * another value, null included.
     */
    private Status status= new Status();
    private String url;
    private String actionToken;
    private String pricingType;
    private String contentType;
    /**
     * The accessors keep the same spelling: getImageURLLarg and setImageURLLarg.
     */
    private String ImageURLLarg;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getActionToken() {
        return actionToken;
    }

    public void setActionToken(String actionToken) {
        this.actionToken = actionToken;
    }

    public String getPricingType() {
        return pricingType;
    }

    public void setPricingType(String pricingType) {
        this.pricingType = pricingType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getImageURLLarg() {
        return ImageURLLarg;
    }

    public void setImageURLLarg(String imageURLLarg) {
        ImageURLLarg = imageURLLarg;
    }
}
