/*
 * Stand-in for the Urban Airship push SDK (not served here): the receiver of the SDK's broadcasts.
 * A broadcast's action picks the callback; its extras are the push (see PushMessage for the keys),
 * with the notification id, the action button id and the channel id in the extras named here.
 */
package com.urbanairship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.urbanairship.push.PushMessage;

public abstract class AirshipReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_RECEIVED = "com.urbanairship.push.RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.OPENED";
    public static final String ACTION_NOTIFICATION_DISMISSED = "com.urbanairship.push.DISMISSED";
    /** A channel registration ended: with EXTRA_CHANNEL_ID on success, without it on failure. */
    public static final String ACTION_CHANNEL_UPDATED = "com.urbanairship.CHANNEL_UPDATED";
    public static final String EXTRA_NOTIFICATION_ID = "com.urbanairship.push.NOTIFICATION_ID";
    public static final String EXTRA_BUTTON_ID = "com.urbanairship.push.BUTTON_ID";
    public static final String EXTRA_CHANNEL_ID = "com.urbanairship.push.CHANNEL_ID";
    /** true when the channel was just created rather than updated */
    public static final String EXTRA_CHANNEL_CREATED = "com.urbanairship.push.CHANNEL_CREATED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_CHANNEL_UPDATED.equals(action)) {
            String channelId = intent.getStringExtra(EXTRA_CHANNEL_ID);
            if (channelId == null) onChannelRegistrationFailed(context);
            else if (intent.getBooleanExtra(EXTRA_CHANNEL_CREATED, false)) onChannelCreated(context, channelId);
            else onChannelUpdated(context, channelId);
            return;
        }
        PushMessage message = new PushMessage(intent.getExtras());
        NotificationInfo info = new NotificationInfo(message, intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1));
        String buttonId = intent.getStringExtra(EXTRA_BUTTON_ID);
        if (ACTION_PUSH_RECEIVED.equals(action)) {
            onPushReceived(context, message, info.getNotificationId() != -1);
            if (info.getNotificationId() != -1) onNotificationPosted(context, info);
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            if (buttonId == null) onNotificationOpened(context, info);
            else onNotificationOpened(context, info, new ActionButtonInfo(buttonId));
        } else if (ACTION_NOTIFICATION_DISMISSED.equals(action)) {
            onNotificationDismissed(context, info);
        }
    }

    protected void onChannelCreated(Context context, String channelId) {
    }

    protected void onChannelUpdated(Context context, String channelId) {
    }

    protected void onChannelRegistrationFailed(Context context) {
    }

    protected void onPushReceived(Context context, PushMessage message, boolean notificationPosted) {
    }

    protected void onNotificationPosted(Context context, NotificationInfo notificationInfo) {
    }

    /** Returns true when the app opened the notification's screen itself. */
    protected boolean onNotificationOpened(Context context, NotificationInfo notificationInfo) {
        return false;
    }

    protected boolean onNotificationOpened(Context context, NotificationInfo notificationInfo, ActionButtonInfo actionButtonInfo) {
        return false;
    }

    protected void onNotificationDismissed(Context context, NotificationInfo notificationInfo) {
    }

    public static class NotificationInfo {
        private final PushMessage message;
        private final int notificationId;

        NotificationInfo(PushMessage message, int notificationId) {
            this.message = message;
            this.notificationId = notificationId;
        }

        public PushMessage getMessage() {
            return message;
        }

        public int getNotificationId() {
            return notificationId;
        }
    }

    public static class ActionButtonInfo {
        private final String buttonId;

        ActionButtonInfo(String buttonId) {
            this.buttonId = buttonId;
        }

        public String getButtonId() {
            return buttonId;
        }
    }
}
