package com.sellavia.backendservices.model.response;

/**
 * One registered device as the portal's device page lists it (HTMLParser.getUserDevice).
 */
public class Device {
    private String name;
    private String id;
    private String date;

    public Device(String name, String id, String date) {
        this.name = name;
        this.id = id;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }
}
