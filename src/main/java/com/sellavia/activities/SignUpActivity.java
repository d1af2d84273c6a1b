/*
 * Runs sign-up in two ways. The e-mail path checks the three fields, posts a SignUp through
 * RestAdapterBuilder and, when the server answers with CODE_0, logs in with the same identifier
 * and password. The Facebook path clicks the hidden SDK LoginButton, reads the e-mail through a
 * Graph "me" request and logs in with that e-mail and the Facebook token. Both paths disable their
 * controls and show a progress wheel first, and their failures go through hideButtons, which shows
 * a toast and restores the controls. Log-in runs in a SignUpPresenter attached to this activity;
 * the public methods at the end save the credentials in userData and either open the main screen
 * or offer to free a device.
 */
package com.sellavia.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.formedittextvalidator.EmptyValidator;
import com.andreabaccega.widget.FormEditText;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.backendservices.model.request.SignUp;
import com.sellavia.backendservices.model.response.SignUpResponse;
import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.fragments.MyDevicesDialogFragment;
import com.sellavia.presentation.account.presenter.SignUpPresenter;
import com.sellavia.presentation.account.view.LoginActivity;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.LogUtil;
import com.sellavia.webservicecontroller.RestAdapterBuilder;
import com.sellavia.webservicecontroller.cookie.Requests.HttpRequests;

import java.util.Arrays;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Creates an account with a name, an e-mail or phone, a password and a gender, then logs in with
 * it through SignUpPresenter. Facebook sign-up logs in with the Facebook account directly.
 */
public class SignUpActivity extends MyActivity {

    @BindView(R.id.fullname)
    FormEditText fullNameEditText;
    @BindView(R.id.emailOrphone)
    FormEditText emailOrPhoneEditText;
    @BindView(R.id.password)
    FormEditText passwordEditText;
    @BindView(R.id.male)
    TextView maleTextView;
    @BindView(R.id.female)
    TextView femaleTextView;
    @BindView(R.id.alreadyAMember)
    TextView alreadyAMemberTextView;
    @BindView(R.id.emailSignUpButton)
    Button emailLoginButton;
    @BindView(R.id.faceBookSignUpButton)
    Button faceBookLoginButton;
    @BindView(R.id.sdk_login_button)
    LoginButton facebookSDkLoginButton;
    @BindView(R.id.emailSignUpButtonFrameLayout)
    FrameLayout emailSignUpButtonFrameLayout;
    @BindView(R.id.faceBookSignUpButtonFrameLayout)
    FrameLayout faceBookSignUpButtonFrameLayout;
    @BindView(R.id.termsnconditionstwo)
    TextView termsnconditionstwotextview;
    @BindView(R.id.signUpfacebookLoginProgressBar)
    ProgressWheel facebookLoginProgressBar;
    @BindView(R.id.signUpemailLoginProgressBar)
    ProgressWheel emailLoginProgressBar;

    /**
     * Created in onCreate. The SDK button's callback is registered on it, and onActivityResult
     * passes every result to it.
     */
    CallbackManager callbackManager;
    /**
     * "M" or "F", as the server takes it.
     */
    private String gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before the callback manager is made and before the layout is
        // inflated, because that layout holds the SDK LoginButton.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        setContentView(R.layout.sign_up_activity);
        // Binding must come before any annotated field is used below.
        ButterKnife.bind(this);
        // Name and password fail validation only when empty. The e-mail or phone field has no
        // validator; signUpViaMail checks it against a pattern instead.
        fullNameEditText.addValidator(new EmptyValidator(null));
        passwordEditText.addValidator(new EmptyValidator(null));
        // Selects male by default, so gender is never null when a SignUp is built.
        maleButton();
        // The e-mail permission is the one the Graph callback depends on.
        facebookSDkLoginButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        facebookSDkLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                final AccessToken accessToken = loginResult.getAccessToken();
                // Runs after a successful login and asks Graph for the user's own profile with the
                // new token.
                GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // Without an e-mail there is no account to log in to.
                        String email = object == null ? "" : object.optString("email");
                        if (email.isEmpty()) {
                            hideButtons(getString(R.string.error_occurred));
                        } else {
                            // The Facebook ID is stored before the log-in; logOutFromFacebook
                            // checks it later.
                            userData.setFacebookID(object.optString("id"));
                            // The Facebook token goes where a password would go, with the type
                            // "facebook".
                            executeLoginRequest(email, accessToken.getToken(), "facebook");
                        }
                    }
                });
                Bundle parameters = new Bundle();
                // Four fields are requested, but the callback reads only id and email.
                parameters.putString("fields", "id,name,email,gender");
                request.setParameters(parameters);
                // Asynchronous: the callback runs later, and the Facebook controls stay disabled
                // until then.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // Cancel and error both re-enable the controls that signUpViaFacebook disabled.
                hideButtons(getString(R.string.facebook_login_canceled));
            }

            @Override
            public void onError(FacebookException exception) {
                hideButtons(getString(R.string.error_occurred));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the Facebook login result never reaches the callback registered
        // in onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bound to the male label, and also called from onCreate to set the default.
     */
    @OnClick(R.id.male)
    void maleButton() {
        gender = "M";
        maleTextView.setSelected(true);
        femaleTextView.setSelected(false);
    }

    @OnClick(R.id.female)
    void femaleTextView() {
        gender = "F";
        maleTextView.setSelected(false);
        femaleTextView.setSelected(true);
    }

    @OnClick(R.id.alreadyAMember)
    void alreadyAMember() {
        startActivity(new Intent(this, LoginActivity.class));
        // finish() takes sign-up off the back stack, so pressing back on the log-in screen doesn't
        // come back here.
        finish();
    }

    @OnClick(R.id.termsnconditionstwo)
    void termsnconditionstwotextview() {
        // Shows the terms page in the app's own web view.
        Intent intent = new Intent(this, StoreWebViewActivity.class);
        intent.putExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS, ConstantStrings.TERMS_AND_CONDITIONS_URL);
        startActivity(intent);
    }

    @OnClick(R.id.emailSignUpButton)
    void emailLoginButton() {
        signUpViaMail();
    }

    /**
     * The button and the frame around it start the same flow, so a tap on either one works.
     */
    @OnClick(R.id.emailSignUpButtonFrameLayout)
    void emailSignUpButtonFrameLayout() {
        signUpViaMail();
    }

    @OnClick(R.id.faceBookSignUpButton)
    void faceBookLoginButton() {
        signUpViaFacebook();
    }

    @OnClick(R.id.faceBookSignUpButtonFrameLayout)
    void faceBookSignUpButtonFrameLayout() {
        signUpViaFacebook();
    }

    private void signUpViaFacebook() {
        // Both Facebook controls are disabled before the click, so a second tap can't start
        // another login. Only resetButtons, directly or through hideButtons, enables them again.
        faceBookSignUpButtonFrameLayout.setEnabled(false);
        faceBookLoginButton.setEnabled(false);
        facebookLoginProgressBar.setVisibility(View.VISIBLE);
        // The visible button hands the tap to the hidden SDK button, whose click starts the
        // Facebook login.
        facebookSDkLoginButton.performClick();
    }

    /**
     * Validated as on the log-in screen; every invalid field shows its error at once. The
     * account is registered first and, once created, logged in with the same credentials.
     */
    private void signUpViaMail() {
        final String emailOrPhone = emailOrPhoneEditText.getText().toString().toLowerCase().trim();
        // isEmail also picks the login type below. Any other input must match Android's phone
        // pattern.
        final boolean isEmail = Patterns.EMAIL_ADDRESS.matcher(emailOrPhone).matches();
        boolean isPhoneOrMailValid = isEmail || Patterns.PHONE.matcher(emailOrPhone).matches();
        // All three checks run before any return, so every bad field gets its error from a single
        // tap.
        boolean isNameValid = fullNameEditText.testValidity();
        boolean isPasswordValid = passwordEditText.testValidity();
        if (!isPhoneOrMailValid)
            emailOrPhoneEditText.setError(getString(R.string.Email_or_phone_number_validity_error_msg));
        if (!isNameValid)
            fullNameEditText.setError(getString(R.string.EmptyEditTextValidation));
        if (!isPasswordValid)
            passwordEditText.setError(getString(R.string.EmptyEditTextValidation));
        if (!isPhoneOrMailValid || !isNameValid || !isPasswordValid)
            return;

        // The password is kept as typed, not trimmed. It is used both for sign-up and for the
        // log-in that follows.
        final String password = passwordEditText.getText().toString();
        final String loginType = isEmail ? "email" : "mobile";
        SignUp signUp = new SignUp();
        signUp.setAuthentication(GetAuthenticationObject.getAuthenticationObject(emailOrPhone, password, loginType));
        signUp.setFullName(fullNameEditText.getText().toString().trim());
        signUp.setPassword(password);
        signUp.setGender(gender);
        signUp.setReaderValues(AppUtilities.getReadersValue());

        // Disabled before the request and re-enabled only on failure. On success they stay
        // disabled through the log-in that follows.
        emailSignUpButtonFrameLayout.setEnabled(false);
        emailLoginButton.setEnabled(false);
        emailLoginProgressBar.setVisibility(View.VISIBLE);
        RestAdapterBuilder.restAdapter(this).registration(signUp, new Callback<SignUpResponse>() {
            @Override
            public void success(SignUpResponse signUpResponse, Response response) {
                // CODE_0 means the account was created. Any other code shows the server's own
                // description.
                if (ConstantStrings.CODE_0.equals(signUpResponse.getStatus().getCode())) {
                    LogUtil.logEvent("sign_up");
                    // Logs in with the same identifier, password and type that were used to
                    // register.
                    executeLoginRequest(emailOrPhone, password, loginType);
                } else {
                    hideButtons(signUpResponse.getStatus().getDescription());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network or parsing failure, a generic error is shown and the controls are
                // restored.
                hideButtons(getString(R.string.error_occurred));
            }
        });
    }

    private void executeLoginRequest(String mail, String password, String loginType) {
        AppUtilities.clearDataAndLogoutIFUserSignInWithNewAccount(mail);
        // Each attempt makes a new presenter and attaches this activity as its view before the
        // request is sent.
        SignUpPresenter signUpPresenter = new SignUpPresenter();
        signUpPresenter.onAttachView(this);
        signUpPresenter.loginRequest(mail, password, loginType);
    }

    /**
     * Shows the message, then hides both progress wheels and enables all four sign-up controls,
     * whichever flow was running.
     */
    public void hideButtons(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        resetButtons();
    }

    private void resetButtons() {
        facebookLoginProgressBar.setVisibility(View.GONE);
        emailLoginProgressBar.setVisibility(View.GONE);
        emailSignUpButtonFrameLayout.setEnabled(true);
        emailLoginButton.setEnabled(true);
        faceBookSignUpButtonFrameLayout.setEnabled(true);
        faceBookLoginButton.setEnabled(true);
    }

    public void logOutFromFacebook() {
        // Logs out of Facebook only when a Facebook ID is stored, which the Graph callback does
        // for a Facebook sign-up.
        if (userData.getFacebookID() != null && !userData.getFacebookID().isEmpty()) {
            LoginManager.getInstance().logOut();
        }
    }

    public void showForceUpdatingDialog(String message) {
        AppUtilities.showForceUpdateDialog(this, message);
    }

    /**
     * For "mobile", the second argument is stored as the mobile number. For any other type,
     * "email" and "facebook" alike, it is stored as the e-mail. The first argument is kept as the
     * password or token.
     */
    private void saveCredentials(String passwordOrToken, String accessToken, String loginType) {
        if (loginType.equals("mobile")) {
            userData.setMobileNumber(accessToken);
        } else {
            userData.setUserEMail(accessToken);
        }
        userData.setPasswordOrToken(passwordOrToken);
        userData.setLoginType(loginType);
    }

    /**
     * As on the log-in screen: the credentials are kept, the user can free a device slot (the
     * device list, or the store's device page for Facebook users).
     */
    public void onShowRemoveDeviceDialog(String package_id, String accessToken, String loginType) {
        // The credentials are saved before the Facebook session is closed and the controls are
        // reset.
        saveCredentials(package_id, accessToken, loginType);
        // Ends any Facebook session whatever the login type, unlike logOutFromFacebook.
        LoginManager.getInstance().logOut();
        resetButtons();
        if (!loginType.equalsIgnoreCase("facebook")) {
            // The portal session is opened before the device list is shown.
            new HttpRequests().portalLogin(MyApplication.getAppContext(), accessToken, package_id);
            new MyDevicesDialogFragment().show(getSupportFragmentManager(), getString(R.string.reg_devices));
        } else if (!isFinishing()) {
            new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                    .setMessage(R.string.remove_device_facebook)
                    .setPositiveButton(getString(R.string.go), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Opens the store's device page. The negative button has no listener
                            // and only dismisses the dialog.
                            Intent intent = new Intent(MyApplication.getAppContext(), StoreWebViewActivity.class);
                            intent.putExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS, "https://bookstore.example/shop/Customer/ListMyDevices");
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();
        }
    }

    /**
     * Keeps the credentials and opens the main screen as the only one left, as after a log-in.
     */
    public void onLoginSuccess(String token, String accessToken, String loginType) {
        AppUtilities.hideKeyPad(this);
        saveCredentials(token, accessToken, loginType);
        // The analytics user ID is whatever e-mail userData holds once the credentials are saved.
        MyApplication.mFirebaseAnalytics.setUserId(userData.getUserEmail());
        Bundle params = new Bundle();
        params.putString(ConstantStrings.ANALYTICS_VIEWED_LOGIN_METHOD, loginType);
        LogUtil.logEvent("login", params);
        userData.setJustSignIn(true);
        Intent intent = new Intent(this, MenuDrawerActivity.class);
        // NEW_TASK together with CLEAR_TASK starts the main screen in an emptied task, so back
        // can't return to sign-up or log-in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // The portal login and the profile load start after the main screen is launched and don't
        // hold it up.
        new HttpRequests().portalLogin(this, accessToken, token);
        AppUtilities.loadUserProfile();
    }
}
