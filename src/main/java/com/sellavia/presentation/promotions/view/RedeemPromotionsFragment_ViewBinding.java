/*
 * Connects RedeemPromotionsFragment to its inflated layout. The constructor looks up each bound id
 * in the source view, checks its type and assigns it to the fragment's matching field. unbind
 * clears all of them and can run only once, because the first call drops the target reference.
 */
package com.sellavia.presentation.promotions.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;

public class RedeemPromotionsFragment_ViewBinding implements Unbinder {
  private RedeemPromotionsFragment target;

  public RedeemPromotionsFragment_ViewBinding(RedeemPromotionsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class. The message names the
    // field, which shows which binding failed.
    target.save_promo_code = Utils.findRequiredViewAsType(source, R.id.save_promo_code, "field 'save_promo_code'", Button.class);
    target.check_promo_code = Utils.findRequiredViewAsType(source, R.id.check_promo_code, "field 'check_promo_code'", Button.class);
    target.promo_code_edittxt = Utils.findRequiredViewAsType(source, R.id.promo_code_edittxt, "field 'promo_code_edittxt'", EditText.class);
    target.promo_code_amount = Utils.findRequiredViewAsType(source, R.id.promo_code_amount, "field 'promo_code_amount'", TextView.class);
    // Here progress_bar_layout is cast to ProgressBar, so this layout must hold a ProgressBar
    // under that id. InviteFriendsFragment's binding expects a RelativeLayout under the same id in
    // its own layout.
    target.progress_bar_layout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'progress_bar_layout'", ProgressBar.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.promo_code_amount_layout = Utils.findRequiredViewAsType(source, R.id.promo_code_amount_layout, "field 'promo_code_amount_layout'", LinearLayout.class);
    target.gift_color_big = Utils.findRequiredViewAsType(source, R.id.gift_color_big, "field 'gift_color_big'", ImageView.class);
  }

  @Override
  public void unbind() {
    RedeemPromotionsFragment target = this.target;
    // A second unbind call throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save_promo_code = null;
    target.check_promo_code = null;
    target.promo_code_edittxt = null;
    target.promo_code_amount = null;
    target.progress_bar_layout = null;
    target.layout = null;
    target.promo_code_amount_layout = null;
    target.gift_color_big = null;
  }
}
