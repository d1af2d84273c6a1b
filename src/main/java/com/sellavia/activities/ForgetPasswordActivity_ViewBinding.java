/*
 * Connects a ForgetPasswordActivity's views to its fields and click handlers, and undoes that in
 * unbind. The constructor looks up each required view in the source view, casts it to the field's
 * type, and gives two of the views debouncing click listeners that call resetPassword and
 * signInClicked. Those two views are kept in fields so that unbind can detach their listeners.
 */
package com.sellavia.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellavia.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View view7f090142;

  private View view7f09005e;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches the whole window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailOrphone, "field 'emailEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.emailSignUpButtonFrameLayout, "field 'emailResetButtonFrameLayout' and method 'resetPassword'");
    target.emailResetButtonFrameLayout = Utils.castView(view, R.id.emailSignUpButtonFrameLayout, "field 'emailResetButtonFrameLayout'", FrameLayout.class);
    view7f090142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to FrameLayout before it is passed on; the strings only
        // label the error raised if that cast fails.
        target.resetPassword(Utils.<FrameLayout>castParam(p0, "doClick", 0, "resetPassword", 0, FrameLayout.class));
      }
    });
    target.emailResetProgressBar = Utils.findRequiredViewAsType(source, R.id.signUpemailLoginProgressBar, "field 'emailResetProgressBar'", ProgressWheel.class);
    view = Utils.findRequiredView(source, R.id.alreadyAMember, "field 'alreadyAMember' and method 'signInClicked'");
    target.alreadyAMember = Utils.castView(view, R.id.alreadyAMember, "field 'alreadyAMember'", TextView.class);
    view7f09005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
    target.emailResetButtonFrameLayout = null;
    target.emailResetProgressBar = null;
    target.alreadyAMember = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    view7f090142.setOnClickListener(null);
    view7f090142 = null;
    view7f09005e.setOnClickListener(null);
    view7f09005e = null;
  }
}
