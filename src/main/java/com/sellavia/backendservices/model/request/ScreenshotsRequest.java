/*
 * Holds a content key and a screenshot count, both as strings and both null until set; the count
 * is not parsed or checked here.
 */
package com.sellavia.backendservices.model.request;

public class ScreenshotsRequest {
    String contentKey;
    public String getContentKey() {
        return contentKey;
    }
    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }
    public String getNumberOfScreenshot() {
        return numberOfScreenshot;
    }
    public void setNumberOfScreenshot(String numberOfScreenshot) {
        this.numberOfScreenshot = numberOfScreenshot;
    }
    String numberOfScreenshot;
}
