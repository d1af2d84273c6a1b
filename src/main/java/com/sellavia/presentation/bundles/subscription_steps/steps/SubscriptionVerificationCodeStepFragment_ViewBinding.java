/*
 * Links each view field of SubscriptionVerificationCodeStepFragment to its view in the inflated
 * layout by resource ID, and unbind releases those references again. The constructor sets each
 * field once, and unbind sets the same fields back to null.
 */
package com.sellavia.presentation.bundles.subscription_steps.steps;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;

public class SubscriptionVerificationCodeStepFragment_ViewBinding implements Unbinder {
  private SubscriptionVerificationCodeStepFragment target;

  /**
   * findRequiredViewAsType looks up each ID under source and casts it. It throws if a view is
   * missing or has a different type, so the layout must contain all eleven IDs with these types.
   */
  public SubscriptionVerificationCodeStepFragment_ViewBinding(SubscriptionVerificationCodeStepFragment target, View source) {
    this.target = target;

    target.select_text = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'select_text'", TextView.class);
    target.mPinFirstDigitEditText = Utils.findRequiredViewAsType(source, R.id.pin_first_edittext, "field 'mPinFirstDigitEditText'", EditText.class);
    target.mPinSecondDigitEditText = Utils.findRequiredViewAsType(source, R.id.pin_second_edittext, "field 'mPinSecondDigitEditText'", EditText.class);
    target.mPinThirdDigitEditText = Utils.findRequiredViewAsType(source, R.id.pin_third_edittext, "field 'mPinThirdDigitEditText'", EditText.class);
    target.mPinForthDigitEditText = Utils.findRequiredViewAsType(source, R.id.pin_forth_edittext, "field 'mPinForthDigitEditText'", EditText.class);
    target.mPinHiddenEditText = Utils.findRequiredViewAsType(source, R.id.pin_hidden_edittext, "field 'mPinHiddenEditText'", EditText.class);
    target.resend_verification_code_txt = Utils.findRequiredViewAsType(source, R.id.resend_verfication_code_txt, "field 'resend_verification_code_txt'", TextView.class);
    target.resend_verfication_code_txt_timer = Utils.findRequiredViewAsType(source, R.id.resend_verfication_code_txt_timer, "field 'resend_verfication_code_txt_timer'", TextView.class);
    target.auto_renwal_checkbox = Utils.findRequiredViewAsType(source, R.id.auto_renwal_checkbox, "field 'auto_renwal_checkbox'", CheckBox.class);
    target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.buttonContinue, "field 'buttonContinue'", Button.class);
    target.verificationCodeProgress = Utils.findRequiredViewAsType(source, R.id.verificationCodeProgress, "field 'verificationCodeProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SubscriptionVerificationCodeStepFragment target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that a later call fails before it touches any field.
    this.target = null;

    // Setting the fields to null drops this object's references to the views, so a fragment whose
    // view is destroyed does not keep that view hierarchy alive through them.
    target.select_text = null;
    target.mPinFirstDigitEditText = null;
    target.mPinSecondDigitEditText = null;
    target.mPinThirdDigitEditText = null;
    target.mPinForthDigitEditText = null;
    target.mPinHiddenEditText = null;
    target.resend_verification_code_txt = null;
    target.resend_verfication_code_txt_timer = null;
    target.auto_renwal_checkbox = null;
    target.buttonContinue = null;
    target.verificationCodeProgress = null;
  }
}
