/*
 * Bean of seven strings and two booleans, every field with a getter and a setter; it applies no
 * rules, so whoever calls the setters decides the values and their formats.
 */
package com.sellavia.sharedprefrences.model;

/**
 * A received notification as CRUDNotification keeps it in its preferences file (Gson, field
 * names as keys). Read and seen are separate flags, both false until set.
 */
public class Notification {
    private String notificationMessage;
    private String notificationAlert;
    /**
     * Kept as a string and never parsed here, so ordering by it depends on the format its writer
     * chose.
     */
    private String notificationReceivedTime;
    /**
     * link and largeIcon are stored as given; nothing here checks that they are valid addresses.
     */
    private String link;
    private String largeIcon;
    private String type;
    private String bookName;
    /**
     * Setting one flag never touches the other, so code that marks a notification read must also
     * mark it seen if both should change.
     */
    private boolean notificationSeenStatus;
    private boolean notificationReadStatus;

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public String getNotificationAlert() {
        return notificationAlert;
    }

    public void setNotificationAlert(String notificationAlert) {
        this.notificationAlert = notificationAlert;
    }

    public String getNotificationReceivedTime() {
        return notificationReceivedTime;
    }

    public void setNotificationReceivedTime(String notificationReceivedTime) {
        this.notificationReceivedTime = notificationReceivedTime;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLargeIcon() {
        return largeIcon;
    }

    public void setLargeIcon(String largeIcon) {
        this.largeIcon = largeIcon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    /**
     * The boolean getters use the get prefix rather than is, so look them up as
     * getNotificationSeenStatus and getNotificationReadStatus.
     */
    public boolean getNotificationSeenStatus() {
        return notificationSeenStatus;
    }

    public void setNotificationSeenStatus(boolean notificationSeenStatus) {
        this.notificationSeenStatus = notificationSeenStatus;
    }

    public boolean getNotificationReadStatus() {
        return notificationReadStatus;
    }

    public void setNotificationReadStatus(boolean notificationReadStatus) {
        this.notificationReadStatus = notificationReadStatus;
    }
}
