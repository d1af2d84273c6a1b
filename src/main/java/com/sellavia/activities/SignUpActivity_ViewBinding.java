/*
 * Connects the sign-up screen's views and click handlers to a SignUpActivity, and undoes that link
 * on request. The constructor finds each view by id under a root view and stores it in a field of
 * the target. For the eight clickable views it also keeps the view locally and attaches a listener
 * that calls the matching target method. unbind() clears the target's fields and detaches those
 * listeners, and may run only once.
 */
package com.sellavia.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.facebook.login.widget.LoginButton;
import com.sellavia.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind(); null means the bindings have been cleared.
   */
  private SignUpActivity target;

  /**
   * This field and the seven below each keep one clickable view so that unbind() can remove its
   * listener later.
   */
  private View view7f0901d1;

  private View view7f09015e;

  private View view7f09005e;

  private View view7f090141;

  private View view7f090155;

  private View view7f090142;

  private View view7f090156;

  private View view7f09031b;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not a FormEditText, so a layout missing this id fails at bind time.
    target.fullNameEditText = Utils.findRequiredViewAsType(source, R.id.fullname, "field 'fullNameEditText'", FormEditText.class);
    target.emailOrPhoneEditText = Utils.findRequiredViewAsType(source, R.id.emailOrphone, "field 'emailOrPhoneEditText'", FormEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEditText'", FormEditText.class);
    // The view is found first and cast second because the same instance is needed both for the
    // field and for the listener below.
    view = Utils.findRequiredView(source, R.id.male, "field 'maleTextView' and method 'maleButton'");
    target.maleTextView = Utils.castView(view, R.id.male, "field 'maleTextView'", TextView.class);
    view7f0901d1 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap leads to a
    // single maleButton() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.maleButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.female, "field 'femaleTextView' and method 'femaleTextView'");
    target.femaleTextView = Utils.castView(view, R.id.female, "field 'femaleTextView'", TextView.class);
    view7f09015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.femaleTextView();
      }
    });
    view = Utils.findRequiredView(source, R.id.alreadyAMember, "field 'alreadyAMemberTextView' and method 'alreadyAMember'");
    target.alreadyAMemberTextView = Utils.castView(view, R.id.alreadyAMember, "field 'alreadyAMemberTextView'", TextView.class);
    view7f09005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alreadyAMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.emailSignUpButton, "field 'emailLoginButton' and method 'emailLoginButton'");
    target.emailLoginButton = Utils.castView(view, R.id.emailSignUpButton, "field 'emailLoginButton'", Button.class);
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailLoginButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.faceBookSignUpButton, "field 'faceBookLoginButton' and method 'faceBookLoginButton'");
    target.faceBookLoginButton = Utils.castView(view, R.id.faceBookSignUpButton, "field 'faceBookLoginButton'", Button.class);
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faceBookLoginButton();
      }
    });
    // The SDK login button is only assigned to a field; no listener is attached here, so it has no
    // entry in unbind's listener cleanup.
    target.facebookSDkLoginButton = Utils.findRequiredViewAsType(source, R.id.sdk_login_button, "field 'facebookSDkLoginButton'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.emailSignUpButtonFrameLayout, "field 'emailSignUpButtonFrameLayout' and method 'emailSignUpButtonFrameLayout'");
    target.emailSignUpButtonFrameLayout = Utils.castView(view, R.id.emailSignUpButtonFrameLayout, "field 'emailSignUpButtonFrameLayout'", FrameLayout.class);
    view7f090142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailSignUpButtonFrameLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.faceBookSignUpButtonFrameLayout, "field 'faceBookSignUpButtonFrameLayout' and method 'faceBookSignUpButtonFrameLayout'");
    target.faceBookSignUpButtonFrameLayout = Utils.castView(view, R.id.faceBookSignUpButtonFrameLayout, "field 'faceBookSignUpButtonFrameLayout'", FrameLayout.class);
    view7f090156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faceBookSignUpButtonFrameLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.termsnconditionstwo, "field 'termsnconditionstwotextview' and method 'termsnconditionstwotextview'");
    target.termsnconditionstwotextview = Utils.castView(view, R.id.termsnconditionstwo, "field 'termsnconditionstwotextview'", TextView.class);
    view7f09031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsnconditionstwotextview();
      }
    });
    // Both progress wheels are assigned only and get no click handling.
    target.facebookLoginProgressBar = Utils.findRequiredViewAsType(source, R.id.signUpfacebookLoginProgressBar, "field 'facebookLoginProgressBar'", ProgressWheel.class);
    target.emailLoginProgressBar = Utils.findRequiredViewAsType(source, R.id.signUpemailLoginProgressBar, "field 'emailLoginProgressBar'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local and nulling the field makes a second unbind() reach the null
    // check and throw.
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the layout's views.
    target.fullNameEditText = null;
    target.emailOrPhoneEditText = null;
    target.passwordEditText = null;
    target.maleTextView = null;
    target.femaleTextView = null;
    target.alreadyAMemberTextView = null;
    target.emailLoginButton = null;
    target.faceBookLoginButton = null;
    target.facebookSDkLoginButton = null;
    target.emailSignUpButtonFrameLayout = null;
    target.faceBookSignUpButtonFrameLayout = null;
    target.termsnconditionstwotextview = null;
    target.facebookLoginProgressBar = null;
    target.emailLoginProgressBar = null;

    // Each listener is removed before its field is dropped, so a click arriving later cannot call
    // back into the released target.
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    view7f09005e.setOnClickListener(null);
    view7f09005e = null;
    view7f090141.setOnClickListener(null);
    view7f090141 = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
    view7f090142.setOnClickListener(null);
    view7f090142 = null;
    view7f090156.setOnClickListener(null);
    view7f090156 = null;
    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
  }
}
