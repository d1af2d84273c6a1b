/*
 * Connects the fragment's five view fields to views found by id in an inflated layout, and clears
 * them again. The constructor fills every field at once, and unbind sets the same fields back to
 * null.
 */
package com.sellavia.presentation.bundles.subscription_steps.steps;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;

public class SubscriptionPaymentMethodStepFragment_ViewBinding implements Unbinder {
  private SubscriptionPaymentMethodStepFragment target;

  @UiThread
  public SubscriptionPaymentMethodStepFragment_ViewBinding(
      SubscriptionPaymentMethodStepFragment target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field when the id is absent or the view is not of
    // the given class.
    target.select_text = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'select_text'", TextView.class);
    target.creditCard = Utils.findRequiredViewAsType(source, R.id.creditCard, "field 'creditCard'", Button.class);
    target.phone_editText = Utils.findRequiredViewAsType(source, R.id.phone_edittxt, "field 'phone_editText'", EditText.class);
    target.verify_number = Utils.findRequiredViewAsType(source, R.id.verify_number, "field 'verify_number'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionPaymentMethodStepFragment target = this.target;
    // The target is dropped on the first call, so unbind may run only once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that is gone.
    target.select_text = null;
    target.creditCard = null;
    target.phone_editText = null;
    target.verify_number = null;
    target.progress_bar = null;
  }
}
