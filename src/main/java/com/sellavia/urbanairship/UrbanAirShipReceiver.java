/*
 * Receives Airship channel, push and notification events and turns push data into app notification
 * records and screen launches. When a channel is created or updated, it sends an in-app local
 * broadcast. When a push arrives, it looks up the message's rich push ID in the Airship inbox.
 * That lookup decides whether the data comes from the push bundle or from the inbox message
 * extras, and the resulting NotificationDTO is stored through CRUDNotification. When a
 * notification is opened, the same lookup picks which activity and fragment to launch, and the DTO
 * is passed along as JSON.
 */
package com.sellavia.urbanairship;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.activities.ToolBarActivityWithHomeButton;
import com.sellavia.dto.NotificationDTO;
import com.sellavia.sharedprefrences.crudobjects.CRUDNotification;
import com.sellavia.utilities.ConstantStrings;
import com.urbanairship.AirshipReceiver;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles Urban Airship channel, push and notification events.
 */
public class UrbanAirShipReceiver extends AirshipReceiver {

    /**
     * Log tag shared by every log line in this receiver.
     */
    private static final String TAG = "SampleAirshipReceiver";
    /**
     * Action string for the local broadcasts sent on channel creation and update; components
     * registered with LocalBroadcastManager for this action are told to refresh, and the broadcast
     * carries no extras.
     */
    public static final String ACTION_UPDATE_CHANNEL = "ACTION_UPDATE_CHANNEL";

    NotificationDTO notificationDTO = null;

    /**
     * Extras of the most recent push, overwritten on each push; they come from the push bundle or
     * from the matching inbox message, depending on the inbox lookup in onPushReceived.
     */
    Bundle bundleExtraData ;

    /**
     * Only announces the event; receivers of ACTION_UPDATE_CHANNEL must read the channel ID
     * themselves because it is not put in the intent.
     */
    @Override
    protected void onChannelCreated(@NonNull Context context, @NonNull String channelId) {
        Log.i(TAG, "Channel created. Channel Id:" + channelId + ".");

        // Broadcast action to refresh the channel
        Intent channelCreatedIntent = new Intent(ACTION_UPDATE_CHANNEL);
        LocalBroadcastManager.getInstance(context).sendBroadcast(channelCreatedIntent);
    }

    /**
     * Behaves like onChannelCreated, so listeners cannot tell a creation from an update.
     */
    @Override
    protected void onChannelUpdated(@NonNull Context context, @NonNull String channelId) {
        Log.i(TAG, "Channel updated. Channel Id:" + channelId + ".");

        // Broadcast action to refresh the channel
        Intent channelUpdatedIntent = new Intent(ACTION_UPDATE_CHANNEL);
        LocalBroadcastManager.getInstance(context).sendBroadcast(channelUpdatedIntent);
    }

    @Override
    protected void onChannelRegistrationFailed(@NonNull Context context) {
        Log.i(TAG, "Channel registration failed.");
    }

    /**
     * A null inbox lookup for the rich push ID means the push is not an inbox message, so the push
     * bundle is used (fromUrban true); otherwise the inbox message extras are used.
     * getNotificationDTO repeats the same lookup, so both places must stay in step.
     */
    @Override
    protected void onPushReceived(@NonNull Context context, @NonNull PushMessage message, boolean notificationPosted) {
        Log.i(TAG, "Received push message. Alert: " + message.getAlert() + ". posted notification: " + notificationPosted);

        // if not contains in the inbox
        if (UAirship.shared().getInbox().getMessage(message.getRichPushMessageId()) == null) {
            bundleExtraData = message.getPushBundle();
            Log.i(TAG, "Received push message from Urban ");
            parseUpdateDBWithNewNotification(true, message);
        }
        // if contains in the inbox
        else {
            bundleExtraData =  UAirship.shared().getInbox().getMessage(message.getRichPushMessageId()).getExtras();
            Log.i(TAG, "Received push message from the Server");
            parseUpdateDBWithNewNotification(false, message);
        }

        message.getActions();
    }

    @Override
    protected void onNotificationPosted(@NonNull Context context, @NonNull NotificationInfo notificationInfo) {
        Log.i(TAG, "Notification posted. Alert: " + notificationInfo.getMessage().getAlert() + ". NotificationId: " + notificationInfo.getNotificationId());
    }

    /**
     * Delegates to letAppHandleNotificationOpening; any exception there, such as a failing
     * startActivity, is logged and false is returned so Airship's default handling applies.
     */
    @Override
    protected boolean onNotificationOpened(@NonNull Context context, @NonNull NotificationInfo notificationInfo) {
        Log.i(TAG, "Notification opened. Alert: " + notificationInfo.getMessage().getAlert() + ". NotificationId: " + notificationInfo.getNotificationId());
        try {
            return letAppHandleNotificationOpening(notificationInfo, context);
        } catch (Exception e) {
            Log.i(TAG, "Error opening the notification " + e.getMessage());
        }

        // The app could not open the notification itself
        return false;
    }

    /**
     * The button ID is only logged; a button press opens exactly the same screen as a tap on the
     * notification body.
     */
    @Override
    protected boolean onNotificationOpened(@NonNull Context context, @NonNull NotificationInfo notificationInfo, @NonNull ActionButtonInfo actionButtonInfo) {
        Log.i(TAG, "Notification action button opened. Button ID: " + actionButtonInfo.getButtonId() + ". NotificationId: " + notificationInfo.getNotificationId());

        try {
            return letAppHandleNotificationOpening(notificationInfo, context);
        } catch (Exception e) {
            Log.i(TAG, "Error opening the notification " + e.getMessage());
        }

        // The app could not open the notification itself
        return false;
    }

    @Override
    protected void onNotificationDismissed(@NonNull Context context, @NonNull NotificationInfo notificationInfo) {
        Log.i(TAG, "Notification dismissed. Alert: " + notificationInfo.getMessage().getAlert() + ". Notification ID: " + notificationInfo.getNotificationId());
    }

    /**
     * return if the app on background or not
     *
     * @param context context
     * @return boolean check
     */
    public boolean isApplicationSentToBackground(final Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method orders sellavia app to preform the following when the user presses a notification:
     * 1) display a store webview
     * 2) display the notification fragment in the menu drawer
     * 3) display the notification fragment in the toolbar activity
     *
     * @return true, the app handled opening the notification
     */
    private boolean letAppHandleNotificationOpening(@NonNull NotificationInfo notificationInfo, Context context) {
        // A non-inbox push builds its DTO from the push bundle; a non-null summary then selects
        // the store web view, and otherwise the notification list fragment is shown.
        if (UAirship.shared().getInbox().getMessage(notificationInfo.getMessage().getRichPushMessageId()) == null) {
            NotificationDTO notificationDTO = getNotificationDTO(true, notificationInfo.getMessage());
            // a message with a summary opens the store web view
            if (notificationInfo.getMessage().getSummary() != null) {
                //1) display a store webview

                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), MenuDrawerActivity.class.getName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("MENU_DRAWER_ACTIVITY_FRAGMENT",
                        ConstantStrings.STORE_WEB_VIEW_ACTIVTY);
                // The DTO travels as a Gson JSON string, so the receiving activity must parse it
                // back into the same NotificationDTO class under this extra key.
                intent.putExtra("MENU_DRAWER_ACTIVITY_NOTIFICATION_DTO", new Gson().toJson(notificationDTO));
                context.startActivity(intent);
                return true;
            } else {
                //2) display the notification fragment in the menu drawer
                Intent intent = new Intent();
                // This branch passes no DTO, only the fragment name, so the menu drawer opens its
                // general notification list.
                intent.setClassName(context.getPackageName(), MenuDrawerActivity.class.getName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("MENU_DRAWER_ACTIVITY_FRAGMENT",
                        ConstantStrings.NOTIFICATION_FRAGMENT);
                context.startActivity(intent);
                return true;
            }
        } else {
            // launch ToolbarActivity with a notification fragment for the inbox message
            NotificationDTO notificationDTO = getNotificationDTO(false, notificationInfo.getMessage());

            //3) display the notification fragment in the toolbar activity
            Intent intent = new Intent();
            intent.setClassName(context, ToolBarActivityWithHomeButton.class.getName());
            // The inbox branch opens the toolbar activity instead and reuses the
            // MENU_DRAWER_ACTIVITY_NOTIFICATION_DTO key for the JSON payload.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("TOOL_BAR_ACTIVITY_FRAGMENT",
                    ConstantStrings.NOTIFICATION_FRAGMENT);
            intent.putExtra("MENU_DRAWER_ACTIVITY_NOTIFICATION_DTO", new Gson().toJson(notificationDTO));
            context.startActivity(intent);
            return true;
        }
    }

    /**
     * Builds the DTO with the same source choice as onPushReceived, persists it, and returns the
     * stored object.
     */
    private NotificationDTO parseUpdateDBWithNewNotification(boolean fromUrban, PushMessage message) {
        NotificationDTO notificationDTO = getNotificationDTO(fromUrban, message);
        CRUDNotification.insertNotification(notificationDTO);
        return notificationDTO;
    }

    /**
     * A null message yields a fresh DTO with nothing set, not even a received time. When the
     * bundle exists, every string field is filled, with "" for a missing key; for example, a
     * bundle holding only "link" gives that link, "" for message, book name, type and large icon,
     * and the alert taken from the message.
     */
    private NotificationDTO getNotificationDTO(boolean fromUrban, PushMessage message) {
        NotificationDTO notificationDTO = new NotificationDTO();
        if (message != null) {

            Bundle bundle;
            if (fromUrban)
                bundle = message.getPushBundle();
            else
                bundle = UAirship.shared().getInbox().getMessage(message.getRichPushMessageId()).getExtras();

            // A null bundle skips all field copying, leaving only the received time set below.
            if(bundle != null) {
                if (bundle.getString("notification") != null)
                    notificationDTO.setNotificationMessage(bundle.getString("notification"));
                else
                    notificationDTO.setNotificationMessage("");

                if (bundle.getString("link") != null)
                    notificationDTO.setLink(bundle.getString("link"));
                else
                    notificationDTO.setLink("");

                // The product name key is stored in the DTO's book name field.
                if (bundle.getString("productName") != null)
                    notificationDTO.setBookName(bundle.getString("productName").toString());
                else
                    notificationDTO.setBookName("");

                // The notification type comes from the "sellaviaNotifiType" key and stays an empty
                // string when the key is absent.
                if (bundle.getString("sellaviaNotifiType") != null)
                    notificationDTO.setType(bundle.getString("sellaviaNotifiType").toString());
                else
                    notificationDTO.setType("");

                if (bundle.getString("largeIcon") != null)
                    notificationDTO.setLargeIcon(bundle.getString("largeIcon"));
                else
                    notificationDTO.setLargeIcon("");

                // The alert is read from the PushMessage itself, not from the bundle, so it is
                // present for both inbox and non-inbox sources.
                if (message.getAlert() != null)
                    notificationDTO.setNotificationAlert(message.getAlert());
                else
                    notificationDTO.setNotificationAlert("");
            }
            // Received time is stored as a decimal string of milliseconds since the epoch, and it
            // is set whenever the message is non-null, even with a null bundle.
            notificationDTO.setNotificationReceivedTime("" + System.currentTimeMillis());

            Log.i(TAG,"notificationDTO " +  new Gson().toJson(notificationDTO) );
        }
        return notificationDTO;
    }

    /**
     * Reads the "NotifsArray" string from the private "notifs" preferences and parses it as a JSON
     * array; malformed JSON is caught and null is returned.
     */
    @SuppressWarnings("UnusedReturnValue")
    private JSONArray retrievePushNotifs(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("notifs", Context.MODE_PRIVATE);
        try {
            JSONArray array = new JSONArray(sharedPreferences.getString("NotifsArray", null));
            return array;
        } catch (JSONException e) {
        }
        return null;
    }

}
