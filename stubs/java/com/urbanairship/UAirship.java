/*
 * Stand-in for the Urban Airship push SDK (not served here): the SDK's singleton. Its message
 * center inbox is filled from the Airship servers, which can't be reached here, so it holds no
 * messages.
 */
package com.urbanairship;

import android.os.Bundle;

public class UAirship {
    private static final UAirship shared = new UAirship();
    private final Inbox inbox = new Inbox();
    private final NamedUser namedUser = new NamedUser();

    public static UAirship shared() {
        return shared;
    }

    public Inbox getInbox() {
        return inbox;
    }

    /** The account this device's channel is tied to. */
    public NamedUser getNamedUser() {
        return namedUser;
    }

    public static class NamedUser {
        private String id;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static class Inbox {
        /** The message with this id, or null when the inbox holds none. */
        public Message getMessage(String messageId) {
            return null;
        }
    }

    public static class Message {
        private final Bundle extras = new Bundle();

        public Bundle getExtras() {
            return extras;
        }
    }
}
