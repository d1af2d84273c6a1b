/*
 * Binds the five view fields of the notification row holder by id and clears them in unbind. The
 * message, alert and timestamp views are required in every row layout. The image lookup is
 * optional and the separator uses a plain findViewById, so either can stay null in a layout that
 * lacks it. unbind nulls the target first, so a second call throws.
 */
package com.sellavia.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;

public class NotificationRecyclerViewAdapter$NotificationViewHolderLayout_ViewBinding implements Unbinder {
  private NotificationRecyclerViewAdapter.NotificationViewHolderLayout target;

  public NotificationRecyclerViewAdapter$NotificationViewHolderLayout_ViewBinding(
      NotificationRecyclerViewAdapter.NotificationViewHolderLayout target, View source) {
    this.target = target;

    target.notificationMessage = Utils.findRequiredViewAsType(source, R.id.notificationMessage, "field 'notificationMessage'", TextView.class);
    target.notificationAlert = Utils.findRequiredViewAsType(source, R.id.notificationAlert, "field 'notificationAlert'", TextView.class);
    // A plain findViewById returns null for a missing separator instead of failing, unlike the
    // required lookups.
    target.separatorLine = source.findViewById(R.id.separatorLine);
    target.notificationImage = Utils.findOptionalViewAsType(source, R.id.notification_image, "field 'notificationImage'", SimpleDraweeView.class);
    target.notificationTimeStamp = Utils.findRequiredViewAsType(source, R.id.notificationTimeStamp, "field 'notificationTimeStamp'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationRecyclerViewAdapter.NotificationViewHolderLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationMessage = null;
    target.notificationAlert = null;
    target.separatorLine = null;
    target.notificationImage = null;
    target.notificationTimeStamp = null;
  }
}
