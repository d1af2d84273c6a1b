/*
 * Looks up by id each view that the promo code dialog uses inside the given root view and assigns
 * it to the matching field. Each lookup fails with a message naming the field when the view is
 * missing or of another type. unbind sets those fields back to null. UsePromoCodeDialogFragment
 * reaches this class through ButterKnife.bind on its dialog layout, so every id listed here must
 * exist in that layout.
 */
package com.sellavia.presentation.bundles.subscription_steps;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;

public class UsePromoCodeDialogFragment_ViewBinding implements Unbinder {
  private UsePromoCodeDialogFragment target;

  public UsePromoCodeDialogFragment_ViewBinding(UsePromoCodeDialogFragment target, View source) {
    this.target = target;

    target.promo_code = Utils.findRequiredViewAsType(source, R.id.promo_code, "field 'promo_code'", EditText.class);
    target.savePromoCode_tv = Utils.findRequiredViewAsType(source, R.id.save_promo_code, "field 'savePromoCode_tv'", TextView.class);
    target.cancel_button_tv = Utils.findRequiredViewAsType(source, R.id.cancel_action, "field 'cancel_button_tv'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.code_amount_tv = Utils.findRequiredViewAsType(source, R.id.promo_code_amount_tv, "field 'code_amount_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    UsePromoCodeDialogFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promo_code = null;
    target.savePromoCode_tv = null;
    target.cancel_button_tv = null;
    target.progress_bar = null;
    target.code_amount_tv = null;
  }
}
