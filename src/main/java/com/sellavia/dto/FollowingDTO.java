/*
 * Holds one follow record, made up of the followed author or publisher ID, the follow date and a
 * type string, each behind a plain getter and setter.
 */
package com.sellavia.dto;

public class FollowingDTO {
   private String authorOrPublisherID;
   /**
    * Text as supplied; nothing parses or checks it.
    */
   private String dateOfFollowing;
   private String type;

   public String getAuthorOrPublisherID() {
      return authorOrPublisherID;
   }

   public void setAuthorOrPublisherID(String authorOrPublisherID) {
      this.authorOrPublisherID = authorOrPublisherID;
   }

   public String getDateOfFollowing() {
      return dateOfFollowing;
   }

   public void setDateOfFollowing(String dateOfFollowing) {
      this.dateOfFollowing = dateOfFollowing;
   }

   public String getType() {
      return type;
   }

   public void setType(String type) {
      this.type = type;
   }
}
