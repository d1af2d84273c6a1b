/*
 * Declares what a notification list asks of its host: context, notifications, menu invalidation,
 * email activation and change, and showing a notification in a panel or dialog.
 */
package com.sellavia.communicatorInterface;

import android.content.Context;

import com.sellavia.dto.NotificationDTO;

import java.util.ArrayList;

public interface NotificationFragmentCommunicatorInterface {
    Context getContext();

    ArrayList<NotificationDTO> getNotificationDTOArrayList();

    void invalidateMenu();

    void activateCustomerEmail();

    void onSuccessUpdateActivateCustomerEmail(String userId, String email);

    void onErrorUpdateActivateCustomerEmail(String errorMessage);

    void slideUpPanel(NotificationDTO notificationDTO);

    void changeCustomerEmail(String textMail);

    void showEmailActivationDialog(NotificationDTO notificationDTO);

    /**
     * Success callback without the user id and email that the overload above carries.
     */
    void onSuccessUpdateActivateCustomerEmail();
}
