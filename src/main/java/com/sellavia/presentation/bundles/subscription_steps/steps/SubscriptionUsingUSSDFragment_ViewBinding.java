/*
 * Connects the four view fields of SubscriptionUsingUSSDFragment to views in its inflated layout
 * and clears them again. The constructor looks each one up by id and type; unbind sets them back
 * to null and may run only once per binding.
 */
package com.sellavia.presentation.bundles.subscription_steps.steps;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;

public class SubscriptionUsingUSSDFragment_ViewBinding implements Unbinder {
  private SubscriptionUsingUSSDFragment target;

  public SubscriptionUsingUSSDFragment_ViewBinding(SubscriptionUsingUSSDFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must contain all four.
    target.select_text = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'select_text'", TextView.class);
    target.phone_editText = Utils.findRequiredViewAsType(source, R.id.phone_edittxt, "field 'phone_editText'", EditText.class);
    target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.buttonContinue, "field 'buttonContinue'", Button.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SubscriptionUsingUSSDFragment target = this.target;
    // A null target marks the binding as already used, so a second unbind fails here rather than
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_text = null;
    target.phone_editText = null;
    target.buttonContinue = null;
    target.progress_bar = null;
  }
}
