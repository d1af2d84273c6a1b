/*
 * Builds a no-title dialog that shows a notification's alert and message and offers two actions:
 * activate the email on record, or switch to typing a new address. The current email is read once,
 * when the dialog is built, and kept in oldEmail for the same-address check. The activate button's
 * listener uses the visibility of the edit field to tell which mode the dialog is in. That field
 * is revealed only by the change-email button. Both submit paths report through the communicator
 * and then mark all notifications seen. The dialog is returned without being shown.
 */
package com.sellavia.presentation.account.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.R;
import com.sellavia.communicatorInterface.NotificationFragmentCommunicatorInterface;
import com.sellavia.dto.NotificationDTO;
import com.sellavia.favor.UserData;
import com.sellavia.sharedprefrences.crudobjects.CRUDNotification;

public class MailActivationDialog {

    /**
     * Email on record at build time. It stays null when UserData could not be created, and then
     * any non-empty input passes the same-address check.
     */
    String oldEmail = null;
    UserData userData;


    public Dialog getNotificationDialog(NotificationDTO notificationDTO, NotificationFragmentCommunicatorInterface communicatorInterface, Activity activity) {

        UserData userData = new FavorAdapter.Builder(activity).build().create(UserData.class);

        if (userData != null) {
            oldEmail = userData.getUserEmail();
        }

        final Dialog dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.renew_subscription_pop_up);
        Window window = dialog.getWindow();
        // Stretches the window to full width and lets its height follow the content; it must come
        // after setContentView so the layout is already attached.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView notificationAlertTv = dialog.findViewById(R.id.notificationAlert);
        TextView notificationMessageTv = dialog.findViewById(R.id.notificationMessage);
        // The views with ids cancle and renew serve as the change-email and activate buttons;
        // their layout texts are replaced just below.
        TextView changeEmail = dialog.findViewById(R.id.cancle);
        TextView activate = dialog.findViewById(R.id.renew);

        EditText change_email_edx = dialog.findViewById(R.id.change_email_edx);

        notificationAlertTv.setText(notificationDTO.getNotificationAlert());

        notificationMessageTv.setText(notificationDTO.getNotificationMessage());

        changeEmail.setText(R.string.change_mail);

        activate.setText(R.string.activate_mail);

        activate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Visible means change mode. For example, after tapping change and typing exactly
                // the oldEmail value, the field shows use_new_email and nothing is sent.
                if (change_email_edx.getVisibility() == View.VISIBLE) {
                    String email = change_email_edx.getText().toString();


                    // Empty input only shows an error; neither the communicator nor the
                    // notification store is touched.
                    if (email.isEmpty()) {
                        change_email_edx.setError(activity.getResources().getString(R.string.EmptyEditTextValidation));
                    } else if (oldEmail != null && email.equals(oldEmail)) {
                        change_email_edx.setError(activity.getResources().getString(R.string.use_new_email));
                    } else {
                        communicatorInterface.changeCustomerEmail(email);
                        CRUDNotification.setAllNotificationSeen();
                    }

                } else {
                    communicatorInterface.activateCustomerEmail();
                    CRUDNotification.setAllNotificationSeen();
                }
            }
        });

        // Enters change mode: reveals the input, hides this button so it cannot be pressed again,
        // and relabels the activate button as update. Nothing in the dialog switches back.
        changeEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change_email_edx.setVisibility(View.VISIBLE);
                changeEmail.setVisibility(View.GONE);
                activate.setText(R.string.update_mail);
            }
        });


        return dialog;
    }
}
