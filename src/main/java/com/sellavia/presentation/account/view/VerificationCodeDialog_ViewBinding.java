/*
 * A ButterKnife binding for VerificationCodeDialog. The constructor looks up each bound id in the
 * inflated source view and assigns the view, cast to its type, to the matching field, and fails if
 * a required id is absent. unbind nulls those fields again and can run only once.
 */
package com.sellavia.presentation.account.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;

public class VerificationCodeDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private VerificationCodeDialog target;

  @UiThread
  public VerificationCodeDialog_ViewBinding(VerificationCodeDialog target, View source) {
    this.target = target;

    target.verificationCode_edx = Utils.findRequiredViewAsType(source, R.id.promo_code, "field 'verificationCode_edx'", EditText.class);
    target.saveVerificationCode_tv = Utils.findRequiredViewAsType(source, R.id.save_promo_code, "field 'saveVerificationCode_tv'", TextView.class);
    target.cancel_button_tv = Utils.findRequiredViewAsType(source, R.id.cancel_action, "field 'cancel_button_tv'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.code_amount_tv = Utils.findRequiredViewAsType(source, R.id.promo_code_amount_tv, "field 'code_amount_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeDialog target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the fragment from holding views after its dialog is gone.
    target.verificationCode_edx = null;
    target.saveVerificationCode_tv = null;
    target.cancel_button_tv = null;
    target.progress_bar = null;
    target.code_amount_tv = null;
  }
}
