/*
 * Binds the fragment's six annotated views from its inflated layout and clears them on unbind. The
 * fragment passes its own root view as the source. After unbind every bound field is null, so the
 * fragment must not touch them until it binds again.
 */
package com.sellavia.presentation.promotions.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;

public class InviteAndGetMappingFragment_ViewBinding implements Unbinder {
  private InviteAndGetMappingFragment target;

  /**
   * The source is the root view that is searched for every id below.
   */
  public InviteAndGetMappingFragment_ViewBinding(InviteAndGetMappingFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type. The
    // message names the field, so a layout change fails fast.
    target.share_promo_code = Utils.findRequiredViewAsType(source, R.id.share_invite, "field 'share_promo_code'", Button.class);
    target.have_promo_code = Utils.findRequiredViewAsType(source, R.id.have_promo_code, "field 'have_promo_code'", Button.class);
    target.progress_bar_layout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'progress_bar_layout'", ProgressBar.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionTv'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
    target.gift_color_big = Utils.findRequiredViewAsType(source, R.id.gift_color_big, "field 'gift_color_big'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteAndGetMappingFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references while the fragment object remains alive.
    target.share_promo_code = null;
    target.have_promo_code = null;
    target.progress_bar_layout = null;
    target.descriptionTv = null;
    target.layout = null;
    target.gift_color_big = null;
  }
}
