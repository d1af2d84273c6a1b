/*
 * Connects InviteFriendsFragment to its inflated layout. The constructor looks up each bound id in
 * the source view and assigns it to the fragment's matching field. unbind nulls those fields and
 * can be called only once.
 */
package com.sellavia.presentation.promotions.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;

public class InviteFriendsFragment_ViewBinding implements Unbinder {
  private InviteFriendsFragment target;

  public InviteFriendsFragment_ViewBinding(InviteFriendsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // with a message naming the field.
    target.share_promo_code = Utils.findRequiredViewAsType(source, R.id.share_promo_code, "field 'share_promo_code'", Button.class);
    target.progress_bar_layout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'progress_bar_layout'", RelativeLayout.class);
    target.edit_phone_number = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'edit_phone_number'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.gift_color_big = Utils.findRequiredViewAsType(source, R.id.gift_color_big, "field 'gift_color_big'", ImageView.class);
  }

  @Override
  public void unbind() {
    InviteFriendsFragment target = this.target;
    // A second unbind call finds target already null and throws. This makes a double teardown
    // visible instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_promo_code = null;
    target.progress_bar_layout = null;
    target.edit_phone_number = null;
    target.description = null;
    target.layout = null;
    target.gift_color_big = null;
  }
}
