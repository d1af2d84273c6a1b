/*
 * Fills LoginActivity's bound fields with views found under a source view and wires click
 * listeners on six views to the activity's handler methods. The one-argument constructor uses the
 * activity window's decor view as that source. Each clickable view is kept in its own field so
 * unbind can detach its listener. unbind also nulls every bound field on the activity and can
 * succeed only once.
 */
package com.sellavia.presentation.account.view;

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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The six fields below hold the clickable views so unbind can remove their listeners.
   */
  private View view2131296573;

  private View view2131296595;

  private View view2131296557;

  private View view2131296596;

  private View view2131296574;

  private View view2131296625;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception when the id is absent or the view has another type; the description
    // string names the field in that message.
    target.emailOrPhoneFormEditText = Utils.findRequiredViewAsType(source, R.id.username, "field 'emailOrPhoneFormEditText'", FormEditText.class);
    target.passwordOrTokenFormEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordOrTokenFormEditText'", FormEditText.class);
    // A single lookup serves both the field and the click handler, and the view is then cast to
    // the field's type.
    view = Utils.findRequiredView(source, R.id.emailLoginButton, "field 'loginButton' and method 'loginButton'");
    target.loginButton = Utils.castView(view, R.id.emailLoginButton, "field 'loginButton'", Button.class);
    view2131296573 = view;
    // The debouncing listener suppresses quick repeat clicks before doClick reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to the handler's declared parameter type.
        target.loginButton(Utils.castParam(p0, "doClick", 0, "loginButton", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.faceBookLoginButton, "field 'faceBookLoginButton' and method 'facebookLoginButton'");
    target.faceBookLoginButton = Utils.castView(view, R.id.faceBookLoginButton, "field 'faceBookLoginButton'", Button.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookLoginButton(Utils.castParam(p0, "doClick", 0, "facebookLoginButton", 0, Button.class));
      }
    });
    // Bound without a listener; its clicks come from performClick in loginViaFacebook, and results
    // from the registered callback.
    target.facebookSDKloginButton = Utils.findRequiredViewAsType(source, R.id.sdk_login_button, "field 'facebookSDKloginButton'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.dontHaveAnAccount, "field 'dontHaveAnAccount' and method 'dontHaveAnAccount'");
    target.dontHaveAnAccount = Utils.castView(view, R.id.dontHaveAnAccount, "field 'dontHaveAnAccount'", TextView.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dontHaveAnAccount(Utils.castParam(p0, "doClick", 0, "dontHaveAnAccount", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.faceBookLoginButtonFrameLayout, "field 'faceBookLoginButtonFrameLayout' and method 'faceBookLoginButtonFrameLayout'");
    target.faceBookLoginButtonFrameLayout = Utils.castView(view, R.id.faceBookLoginButtonFrameLayout, "field 'faceBookLoginButtonFrameLayout'", FrameLayout.class);
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no argument, so no cast is needed.
        target.faceBookLoginButtonFrameLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.emailLoginButtonFrameLayout, "field 'emailLoginButtonFrameLayout' and method 'emailLoginButtonFrameLayout'");
    target.emailLoginButtonFrameLayout = Utils.castView(view, R.id.emailLoginButtonFrameLayout, "field 'emailLoginButtonFrameLayout'", FrameLayout.class);
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailLoginButtonFrameLayout(Utils.castParam(p0, "doClick", 0, "emailLoginButtonFrameLayout", 0, FrameLayout.class));
      }
    });
    target.facebookLoginProgressBar = Utils.findRequiredViewAsType(source, R.id.facebookLoginProgressBar, "field 'facebookLoginProgressBar'", ProgressWheel.class);
    target.emailLoginProgressBar = Utils.findRequiredViewAsType(source, R.id.emailLoginProgressBar, "field 'emailLoginProgressBar'", ProgressWheel.class);
    view = Utils.findRequiredView(source, R.id.forget_Password, "field 'forgetPasswordTxt' and method 'resetPassword'");
    target.forgetPasswordTxt = Utils.castView(view, R.id.forget_Password, "field 'forgetPasswordTxt'", TextView.class);
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword(Utils.castParam(p0, "doClick", 0, "resetPassword", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first marks the binding as cleared.
    this.target = null;

    target.emailOrPhoneFormEditText = null;
    target.passwordOrTokenFormEditText = null;
    target.loginButton = null;
    target.faceBookLoginButton = null;
    target.facebookSDKloginButton = null;
    target.dontHaveAnAccount = null;
    target.faceBookLoginButtonFrameLayout = null;
    target.emailLoginButtonFrameLayout = null;
    target.facebookLoginProgressBar = null;
    target.emailLoginProgressBar = null;
    target.forgetPasswordTxt = null;

    // Detaching each listener stops later clicks from reaching the activity after its fields have
    // been nulled.
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
  }
}
