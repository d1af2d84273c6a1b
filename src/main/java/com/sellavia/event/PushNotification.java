/*
 * Event that wraps a NotificationDTO in a public, mutable field.
 */
package com.sellavia.event;

import com.sellavia.dto.NotificationDTO;

public class PushNotification {
    public NotificationDTO notificationDTO;

    public PushNotification(NotificationDTO notificationDTO)
    {
        this.notificationDTO=notificationDTO;
    }
}
