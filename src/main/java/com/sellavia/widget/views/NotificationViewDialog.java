package com.sellavia.widget.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.sellavia.R;
import com.sellavia.activities.StoreWebViewActivity;
import com.sellavia.dto.NotificationDTO;
import com.sellavia.sharedprefrences.crudobjects.CRUDNotification;
import com.sellavia.utilities.ConstantStrings;

/**
 * The pop-up for a push that arrives while a screen is open, on the same layout as the e-mail
 * activation pop-up. A notification with a link can be opened from it in the store.
 */
public class NotificationViewDialog {

    public Dialog getNotificationDialog(final NotificationDTO notificationDTO, final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.renew_subscription_pop_up);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.notificationAlert)).setText(notificationDTO.getNotificationAlert());
        ((TextView) dialog.findViewById(R.id.notificationMessage)).setText(notificationDTO.getNotificationMessage());

        TextView close = dialog.findViewById(R.id.cancle);
        close.setText(R.string.cancel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView open = dialog.findViewById(R.id.renew);
        if (notificationDTO.getLink() == null || notificationDTO.getLink().isEmpty()) {
            open.setVisibility(View.GONE);
        } else {
            open.setText(R.string.go);
            open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening it reads it, as a tap in the notification list does.
                    CRUDNotification.setNotificationReadStatus(notificationDTO);
                    Intent intent = new Intent(activity, StoreWebViewActivity.class);
                    intent.putExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS, notificationDTO.getLink());
                    activity.startActivity(intent);
                    dialog.dismiss();
                }
            });
        }
        return dialog;
    }
}
