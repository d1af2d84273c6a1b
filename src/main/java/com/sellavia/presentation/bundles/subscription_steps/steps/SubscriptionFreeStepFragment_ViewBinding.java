/*
 * Looks up by id each of the five views the free subscription step uses inside the inflated root
 * and assigns it to the matching field. Each lookup fails with a message naming the field when the
 * view is missing or of another type. unbind sets the fields back to null.
 * SubscriptionFreeStepFragment reaches this class through ButterKnife.bind in onCreateView, so
 * each id here must exist in fragment_scubcription_free_step.
 */
package com.sellavia.presentation.bundles.subscription_steps.steps;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;

public class SubscriptionFreeStepFragment_ViewBinding implements Unbinder {
  private SubscriptionFreeStepFragment target;

  public SubscriptionFreeStepFragment_ViewBinding(SubscriptionFreeStepFragment target,
      View source) {
    this.target = target;

    target.select_text = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'select_text'", TextView.class);
    target.linkUSSD = Utils.findRequiredViewAsType(source, R.id.linkUSSD, "field 'linkUSSD'", TextView.class);
    target.phone_editText = Utils.findRequiredViewAsType(source, R.id.phone_edittxt, "field 'phone_editText'", EditText.class);
    target.verify_number = Utils.findRequiredViewAsType(source, R.id.verify_number, "field 'verify_number'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SubscriptionFreeStepFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_text = null;
    target.linkUSSD = null;
    target.phone_editText = null;
    target.verify_number = null;
    target.progress_bar = null;
  }
}
