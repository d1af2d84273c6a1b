/*
 * Stores received notifications as a JSON array under the "Notification" key of a private
 * preferences file, and updates flags on them. Each method runs the same cycle: read the string,
 * parse it with Gson into ArrayList<Notification>, change entries, then serialize and commit
 * through saveToShared. Entries are never removed. Deleting sets type "-1" on every entry, which
 * DAONotification's listing and total count skip. Read and seen are separate boolean flags.
 * insertNotification also posts a PushNotification on the default EventBus, built from the entry
 * it just stored.
 */
package com.sellavia.sharedprefrences.crudobjects;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellavia.MyApplication;
import com.sellavia.dto.NotificationDTO;
import com.sellavia.event.PushNotification;
import com.sellavia.sharedprefrences.dao.DAONotification;
import com.sellavia.sharedprefrences.model.Notification;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CRUDNotification {

    private static String TAG = CRUDNotification.class.getSimpleName();


    /**
     * This is the single access point for the notification preferences file. DAONotification reads
     * through it too, so both sides always use the same file name and mode.
     */
    public static SharedPreferences getNotificationSharedPreferences()
    {
        return MyApplication.
                getAppContext().
                getSharedPreferences("NOTIFICATIONS_PREFRENCES", Context.MODE_PRIVATE);
    }

    /**
     * Builds the entry from the DTO with the read flag forced to false. The seen flag is not set
     * here, so it keeps Notification's default.
     */
    public static void insertNotification(NotificationDTO notificationDTO)
    {
        Notification notification = new Notification();
        notification.setBookName(notificationDTO.getBookName());
        notification.setLargeIcon(notificationDTO.getLargeIcon());
        notification.setNotificationMessage(notificationDTO.getNotificationMessage());
        notification.setNotificationAlert(notificationDTO.getNotificationAlert());
        notification.setNotificationReadStatus(false);
        notification.setType(notificationDTO.getType());
        notification.setNotificationReceivedTime(notificationDTO.getNotificationReceivedTime());
        notification.setLink(notificationDTO.getLink());


        Log.i(TAG,notification.getBookName()+" "+notification.getLargeIcon()+" "+notification.getLink()
        +" "+notification.getNotificationReadStatus()+" "+notification.getNotificationAlert()+" "+notification.getNotificationMessage()+" "+notification.getType());

        SharedPreferences notificationSharedPreferences = CRUDNotification.getNotificationSharedPreferences();
        String json = notificationSharedPreferences.getString("Notification","");

        Gson gson = new Gson();
        Type t = new TypeToken<ArrayList<Notification>>(){}.getType();
        ArrayList<Notification> arrayNotifications = gson.fromJson(json,t);

        // When nothing is stored yet, Gson returns null for "", so the method starts an empty
        // list.
        if (arrayNotifications == null)
            arrayNotifications = new ArrayList<>();

        // New entries go at the end. DAONotification depends on that order: getLatestNotification
        // takes the last element, and getNotification walks from the end so that the most recently
        // inserted entry comes first.
        arrayNotifications.add(notification);

        saveToShared(gson.toJson(arrayNotifications,t),notificationSharedPreferences);

        // This must run after the commit. getLatestNotification re-reads the stored array and
        // returns its last element, which is the entry just appended, copied into a new DTO.
        PushNotification pushNotification = new PushNotification(DAONotification.getLatestNotification());
        EventBus.getDefault().post(pushNotification);
    }

    /**
     * Stores the entry in the same way as insertNotification but posts no PushNotification, so
     * EventBus subscribers are not told about it.
     */
    public static void insertNotificationFromIntent(NotificationDTO notificationDTO)
    {
        Notification notification = new Notification();
        notification.setBookName(notificationDTO.getBookName());
        notification.setLargeIcon(notificationDTO.getLargeIcon());
        notification.setNotificationMessage(notificationDTO.getNotificationMessage());
        notification.setNotificationAlert(notificationDTO.getNotificationAlert());
        notification.setNotificationReadStatus(false);
        notification.setType(notificationDTO.getType());
        notification.setNotificationReceivedTime(notificationDTO.getNotificationReceivedTime());
        notification.setLink(notificationDTO.getLink());


        Log.i(TAG,notification.getBookName()+" "+notification.getLargeIcon()+" "+notification.getLink()
                +" "+notification.getNotificationReadStatus()+" "+notification.getNotificationAlert()+" "+notification.getNotificationMessage()+" "+notification.getType());

        SharedPreferences notificationSharedPreferences = CRUDNotification.getNotificationSharedPreferences();
        String json = notificationSharedPreferences.getString("Notification","");

        Gson gson = new Gson();
        Type t = new TypeToken<ArrayList<Notification>>(){}.getType();
        ArrayList<Notification> arrayNotifications = gson.fromJson(json,t);

        if (arrayNotifications == null)
            arrayNotifications = new ArrayList<>();

        arrayNotifications.add(notification);

        saveToShared(gson.toJson(arrayNotifications,t),notificationSharedPreferences);

    }



    private static void saveToShared(String objectString,SharedPreferences sharedPreferences)
    {
        // Overwrites the whole stored array. commit blocks until the write is done, so a read made
        // right after sees the new array.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Notification",objectString);
        editor.commit();
    }

    /**
     * Matches on received time, not an ID, so every stored notification with an equal time is
     * marked read. Entries with a null time never match. Does nothing when no list is stored.
     */
    public static void setNotificationReadStatus(NotificationDTO notificationDTO)
    {
        SharedPreferences notificationSharedPreferences = CRUDNotification.getNotificationSharedPreferences();
        String json = notificationSharedPreferences.getString("Notification","");
        Gson gson = new Gson();
        Type t = new TypeToken<ArrayList<Notification>>(){}.getType();
        ArrayList<Notification> arrayNotifications = gson.fromJson(json,t);
        if (arrayNotifications == null)
            return;

        for (int i =0;i<arrayNotifications.size();i++)
        {
            Notification notification = arrayNotifications.get(i);
            if (notification.getNotificationReceivedTime() != null &&
                    notification.getNotificationReceivedTime().equals(notificationDTO.getNotificationReceivedTime()))
            {
                notification.setNotificationReadStatus(true);
                arrayNotifications.set(i,notification);
            }
        }
        // The array is written back even when no entry matched.
        saveToShared(gson.toJson(arrayNotifications,t),notificationSharedPreferences);
    }

    /**
     * Soft-deletes every entry by setting its type to "-1". The entries stay in storage.
     * getNumberOfUnseenNotification and getNumberOfUnreadNotifications do not check type, so they
     * still count these entries.
     */
    public static void deleteNotification()
    {
        SharedPreferences notificationSharedPreferences = CRUDNotification.getNotificationSharedPreferences();
        String json = notificationSharedPreferences.getString("Notification","");
        Gson gson = new Gson();
        Type t = new TypeToken<ArrayList<Notification>>(){}.getType();
        ArrayList<Notification> arrayNotifications = gson.fromJson(json,t);

        if (arrayNotifications != null)
        {
            for (int i =0;i<arrayNotifications.size();i++) {
                Notification notification = arrayNotifications.get(i);
                // Type is stored as a string, and readers compare it with equals("-1").
                notification.setType("-1");
                arrayNotifications.set(i, notification);
            }
            saveToShared(gson.toJson(arrayNotifications,t),notificationSharedPreferences);
        }
    }



    /**
     * Sets the seen flag on every stored entry and leaves the read flag as it is. Afterwards
     * getNumberOfUnseenNotification counts none of the entries stored at that point.
     */
    public static void setAllNotificationSeen()
    {
        SharedPreferences notificationSharedPreferences = CRUDNotification.getNotificationSharedPreferences();
        String json = notificationSharedPreferences.getString("Notification","");
        Gson gson = new Gson();
        Type t = new TypeToken<ArrayList<Notification>>(){}.getType();
        ArrayList<Notification> arrayNotifications = gson.fromJson(json,t);

        // With nothing stored, nothing is written, so the key stays absent.
        if (arrayNotifications != null)
        {
            for (int i =0;i<arrayNotifications.size();i++) {
                Notification notification = arrayNotifications.get(i);
                notification.setNotificationSeenStatus(true);
                arrayNotifications.set(i, notification);
            }
            saveToShared(gson.toJson(arrayNotifications,t),notificationSharedPreferences);
        }
    }

    /**
     * Marks every entry read. Does nothing when no list is stored.
     */
    public static void readAllNotifications()
    {
        SharedPreferences notificationSharedPreferences = CRUDNotification.getNotificationSharedPreferences();
        String json = notificationSharedPreferences.getString("Notification","");
        Gson gson = new Gson();
        Type t = new TypeToken<ArrayList<Notification>>(){}.getType();
        ArrayList<Notification> arrayNotifications = gson.fromJson(json,t);

        if (arrayNotifications == null)
            return;

        for (int i =0;i<arrayNotifications.size();i++)
        {
            Notification notification = arrayNotifications.get(i);
            // This is the flag that getNumberOfUnreadNotifications counts. It is separate from the
            // seen flag that setAllNotificationSeen sets.
            notification.setNotificationReadStatus(true);
            arrayNotifications.set(i,notification);
        }
        saveToShared(gson.toJson(arrayNotifications,t),notificationSharedPreferences);
    }
}
