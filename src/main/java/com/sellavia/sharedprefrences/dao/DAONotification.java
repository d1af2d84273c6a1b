/*
 * Reads the notification array that CRUDNotification stores and turns it into DTOs or counts. Each
 * method re-reads and re-parses the stored string through CRUDNotification's preferences accessor,
 * so the result reflects the last commit and nothing is cached. The listing and the total count
 * treat type "-1" or a null type as absent. The unseen and unread counts look only at their flags.
 */
package com.sellavia.sharedprefrences.dao;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellavia.dto.NotificationDTO;
import com.sellavia.sharedprefrences.crudobjects.CRUDNotification;
import com.sellavia.sharedprefrences.model.Notification;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DAONotification {

    private static final String TAG = DAONotification.class.getSimpleName();


    /**
     * Fills the caller's list instead of returning one. Existing contents are kept and new DTOs
     * are appended. It walks from the last stored entry to the first. For example, stored [A, B
     * with type "-1", C] appends C, then A.
     */
    public static void getNotification(ArrayList<NotificationDTO> arrayNotification)
    {
        ArrayList<Notification> arrayList = getArrayListFromShared();
        if (arrayList != null)
        {
            //We want to start from the bottom
            for (int i=arrayList.size()-1;i>=0;i--) {

                Notification notification = arrayList.get(i);

                /*
                        -1 : deleted notifications have type = -1
                     */
                if (notification != null)
                {
                    // An entry with a null type is skipped in the same way as one marked "-1".
                    if (notification.getType() != null && !notification.getType().equals("-1"))
                    {
                        NotificationDTO notificationDTO = new NotificationDTO();
                        notificationDTO.setBookName(notification.getBookName());
                        notificationDTO.setLargeIcon(notification.getLargeIcon());
                        notificationDTO.setNotificationMessage(notification.getNotificationMessage());
                        notificationDTO.setNotificationAlert(notification.getNotificationAlert());
                        notificationDTO.setNotificationReadStatus(notification.getNotificationReadStatus());
                        notificationDTO.setNotificationSeenStatus(notification.getNotificationSeenStatus());
                        notificationDTO.setType(notification.getType());
                        notificationDTO.setNotificationReceivedTime(notification.getNotificationReceivedTime());
                        notificationDTO.setLink(notification.getLink());

                        arrayNotification.add(notificationDTO);
                    }
                }
            }
        }
    }

    /**
     * Returns null when the key is absent or empty, because Gson gives null for "". Callers check
     * for null before using the list.
     */
    private static ArrayList<Notification> getArrayListFromShared()
    {
        SharedPreferences notificationSharedPreferences = CRUDNotification.getNotificationSharedPreferences();
        String json = notificationSharedPreferences.getString("Notification","");
        Gson gson = new Gson();
        Type t = new TypeToken<ArrayList<Notification>>(){}.getType();
        return gson.fromJson(json,t);

    }

    /**
     * Counts entries whose seen flag is false, whatever their type, so soft-deleted entries count
     * too. For example, three entries with one seen give 2.
     */
    public static int getNumberOfUnseenNotification()
    {
        int unseenNotification =0;
        ArrayList<Notification> arrayList = getArrayListFromShared();
        if (arrayList != null)
        {
            for (int i = 0;i<arrayList.size();i++)
            {
                boolean seen = arrayList.get(i).getNotificationSeenStatus();
                if (!seen)
                    unseenNotification = unseenNotification+1;
            }
        }
        return unseenNotification;
    }

    public static int getNumberOfNotification()
    {
        int numberOfNotification =0;
        ArrayList<Notification> arrayList = getArrayListFromShared();

        // This serialization is only for the log line. The count below uses the parsed list.
        Gson gson = new Gson();
        Type t = new TypeToken<ArrayList<Notification>>(){}.getType();
        String json = gson.toJson(arrayList,t);
        Log.i(TAG,"Notifications "+json);

        if (arrayList != null)
        {
            for (int i = 0;i<arrayList.size();i++)
            {

                Notification notification = arrayList.get(i);
                if (notification != null)
                {
                    /*
                        -1 : deleted notifications have type = -1
                     */
                    if (notification.getType() != null && !notification.getType().equals("-1"))
                        numberOfNotification = numberOfNotification+1;
                }
            }
        }

        Log.i(TAG,"number of notification "+numberOfNotification);

        return numberOfNotification;
    }


    /**
     * Copies the last stored element into a new DTO. CRUDNotification.insertNotification calls it
     * right after appending, to build the PushNotification event. Returns null when nothing is
     * stored.
     */
    public static NotificationDTO getLatestNotification()
    {
        ArrayList<Notification> arrayList = getArrayListFromShared();
        if (arrayList != null)
        {
            Notification notification = arrayList.get(arrayList.size()-1);
            NotificationDTO notificationDTO = new NotificationDTO();
            notificationDTO.setBookName(notification.getBookName());
            notificationDTO.setLargeIcon(notification.getLargeIcon());
            notificationDTO.setNotificationMessage(notification.getNotificationMessage());
            notificationDTO.setNotificationAlert(notification.getNotificationAlert());
            notificationDTO.setNotificationReadStatus(notification.getNotificationReadStatus());
            notificationDTO.setNotificationSeenStatus(notification.getNotificationSeenStatus());
            notificationDTO.setType(notification.getType());
            notificationDTO.setNotificationReceivedTime(notification.getNotificationReceivedTime());
            notificationDTO.setLink(notification.getLink());

            return notificationDTO;
        }
        else
            return null;
    }

    /**
     * Counts entries whose read flag is false, without checking type. That flag is set by
     * CRUDNotification.setNotificationReadStatus and readAllNotifications. For example, four
     * entries with one read give 3.
     */
    public static int getNumberOfUnreadNotifications()
    {
        int unreadNotification =0;
        ArrayList<Notification> arrayList = getArrayListFromShared();
        if (arrayList != null)
        {
            for (int i = 0;i<arrayList.size();i++)
            {

                boolean readStatus = arrayList.get(i).getNotificationReadStatus();
                if (!readStatus)
                    unreadNotification = unreadNotification+1;
            }
        }
        return unreadNotification;
    }
}
