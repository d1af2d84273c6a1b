/*
 * Plain holder of three strings, each with a getter and a setter; it checks nothing, so whatever
 * fills it decides the content, and request models hold it in a readerValues field.
 */
package com.sellavia.backendservices.model.request;

/**
 * The client description sent as "readerValues"; AppUtilities.getReadersValue fills it.
 */
public class ReaderValues {
    private String platform;
    private String version;
    private String checksum;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }
}
