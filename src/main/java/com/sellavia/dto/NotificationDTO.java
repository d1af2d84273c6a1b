/*
 * Holds one notification's text, alert, received time, link, large-icon value, type and book name
 * as strings, plus seen and read flags, each behind a plain getter and setter with no checks.
 * Unlike BooksDTO, it does not implement Serializable.
 */
package com.sellavia.dto;

public class NotificationDTO {
   private String notificationMessage;
   private String notificationAlert;
   /**
    * Kept as a String, so its format is whatever the caller supplies; nothing here parses it or
    * orders by it.
    */
   private String notificationReceivedTime;
   private String link;
   private String largeIcon;
   private String type;
   private String bookName;
   /**
    * Seen and read are separate flags, both false on a new instance; setting one never changes the
    * other.
    */
   private boolean notificationSeenStatus;
   private boolean notificationReadStatus;

   public boolean isNotificationSeenStatus() {
      return notificationSeenStatus;
   }

   public void setNotificationSeenStatus(boolean notificationSeenStatus) {
      this.notificationSeenStatus = notificationSeenStatus;
   }

   public boolean isNotificationReadStatus() {
      return notificationReadStatus;
   }

   public void setNotificationReadStatus(boolean notificationReadStatus) {
      this.notificationReadStatus = notificationReadStatus;
   }

   /**
    * Stored as given; nothing here validates that it forms a usable link.
    */
   public String getLink() {
      return link;
   }

   public void setLink(String link) {
      this.link = link;
   }

   public String getNotificationAlert() {
      return notificationAlert;
   }

   public void setNotificationAlert(String notificationAlert) {
      this.notificationAlert = notificationAlert;
   }

   public String getNotificationMessage() {
      return notificationMessage;
   }

   public void setNotificationMessage(String notificationMessage) {
      this.notificationMessage = notificationMessage;
   }

   public String getLargeIcon() {
      return largeIcon;
   }

   public void setLargeIcon(String largeIcon) {
      this.largeIcon = largeIcon;
   }

   public String getBookName() {
      return bookName;
   }

   public void setBookName(String bookName) {
      this.bookName = bookName;
   }

   public String getType() {
      return type;
   }

   public void setType(String type) {
      this.type = type;
   }

   public String getNotificationReceivedTime() {
      return notificationReceivedTime;
   }

   public void setNotificationReceivedTime(String notificationReceivedTime) {
      this.notificationReceivedTime = notificationReceivedTime;
   }
}
