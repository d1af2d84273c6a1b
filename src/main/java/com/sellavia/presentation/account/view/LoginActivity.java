/*
 * Drives the sign-in screen, where an email-or-phone plus password form and a Facebook path both
 * end in executeLoginRequest. That method locks the matching controls, shows their progress wheel
 * and hands the credentials to a new LoginPresenter attached to this activity. The public methods
 * hideButtons, showForceUpdatingDialog, onShowRemoveDeviceDialog and onLoginSuccess either restore
 * the screen, raise a dialog, or persist credentials and move on. Facebook login is started by
 * clicking the SDK LoginButton from code, and its result only reaches the registered callback
 * because onActivityResult forwards to callbackManager. Stored user details go through a UserData
 * object created in onCreate before setupUI reads it.
 */
package com.sellavia.presentation.account.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.formedittextvalidator.EmptyValidator;
import com.andreabaccega.widget.FormEditText;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.cocosw.favor.FavorAdapter;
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
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.activities.ForgetPasswordActivity;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.activities.MyActivity;
import com.sellavia.activities.SignUpActivity;
import com.sellavia.activities.StoreWebViewActivity;
import com.sellavia.favor.UserData;
import com.sellavia.fragments.MyDevicesDialogFragment;
import com.sellavia.presentation.account.presenter.LoginPresenter;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.LogUtil;
import com.sellavia.webservicecontroller.cookie.Requests.HttpRequests;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing RuntimePermissionListener lets the Let library route permission outcomes into
 * onShowPermissionRationale and onPermissionDenied once onRequestPermissionsResult hands them
 * over.
 */
public class LoginActivity extends MyActivity implements RuntimePermissionListener {

    @BindView(R.id.username)
    FormEditText emailOrPhoneFormEditText;
    @BindView(R.id.password)
    FormEditText passwordOrTokenFormEditText;
    @BindView(R.id.emailLoginButton)
    Button loginButton;
    @BindView(R.id.faceBookLoginButton)
    Button faceBookLoginButton;
    Intent intent;
    @BindView(R.id.sdk_login_button)
    LoginButton facebookSDKloginButton;
    private final String TAG = LoginActivity.class.getSimpleName();
    CallbackManager callbackManager;
    /**
     * isEmail and isPhone are set only as a side effect of isPhoneOrEMailEdittextDataValid, and
     * getLoginType reads isEmail, so validation must run before the login type is chosen.
     */
    private boolean isEmail = false;
    private boolean isPhone;
    private String userName;
    private String gender;
    private String userID;
    private String facebookToken;
    /**
     * Starts as an empty string so the Graph callback can compare it with equals without a null
     * check; a login request is sent only once it holds a value.
     */
    private String emailRetrievedFromFacebook = "";
    private String emailOrPhone;
    private String passwordOrToken;
    /**
     * Built in initUserDate; its getters and setters hold the stored email, mobile number, token,
     * login type and Facebook ID used across this screen.
     */
    UserData userData;
    @BindView(R.id.forget_Password)
    TextView forgetPasswordTxt;
    @BindView(R.id.dontHaveAnAccount)
    TextView dontHaveAnAccount;

    // Progress Bar instance
    @BindView(R.id.facebookLoginProgressBar)
    ProgressWheel facebookLoginProgressBar;
    @BindView(R.id.emailLoginProgressBar)
    ProgressWheel emailLoginProgressBar;
    @BindView(R.id.faceBookLoginButtonFrameLayout)
    FrameLayout faceBookLoginButtonFrameLayout;
    @BindView(R.id.emailLoginButtonFrameLayout)
    FrameLayout emailLoginButtonFrameLayout;

    // Set when the screen was opened after logging out
    boolean wipeDataWhenBackButtonPressed;

    /**
     * The order matters: the SDK and CallbackManager exist before the layout is bound,
     * ButterKnife.bind runs before any bound field is used, userData is built before setupUI reads
     * it, and registerFacebookCallback needs callbackManager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);
        facebookSDKloginButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        initUserDate();

        setupUI();
        registerFacebookCallback();
    }

    /**
     * Pre-fills the identifier field. A non-empty "email" extra wins, otherwise a non-empty stored
     * email is used, otherwise the field stays blank. The early return when userData is null only
     * skips the pre-fill.
     */
    private void setupUI() {
        intent = getIntent();
        // The empty validator makes testValidity in loginViaMail fail on a blank password.
        passwordOrTokenFormEditText.addValidator(new EmptyValidator(null));
        String loginIntentExtras = intent.getStringExtra(ConstantStrings.LOGIN_INTENT_EXTRAS);
        if (loginIntentExtras != null) {
            if (loginIntentExtras.equals(ConstantStrings.LOGIN_OUT)) {
                wipeDataWhenBackButtonPressed = true;
            }
        }

        String emailIntentExtras = intent.getStringExtra("email");
        if (emailIntentExtras != null && !emailIntentExtras.isEmpty()) {
            emailOrPhoneFormEditText.setText(emailIntentExtras);
        } else {
            if (userData == null) {
                return;
            }
            if (userData.getUserEmail() != null && !userData.getUserEmail().isEmpty()) {
                emailOrPhoneFormEditText.setText(userData.getUserEmail());
            }
        }
    }

    private void initUserDate() {
        // Creates the UserData implementation through FavorAdapter, bound to this activity's
        // context.
        userData = new FavorAdapter.Builder(this).build().create(UserData.class);
    }

    /**
     * Registers the outcome handlers on the SDK button. Success triggers a Graph "me" request, and
     * cancel or error restore the Facebook controls that loginViaFacebook disabled.
     */
    private void registerFacebookCallback() {
        facebookSDKloginButton.setReadPermissions(Arrays.asList("public_profile", "email"));

        facebookSDKloginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                AccessToken accessToken = loginResult.getAccessToken();
                // The token is kept because it is sent as the password for the "facebook" login
                // type.
                facebookToken = accessToken.getToken();

                GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {

                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // Each field is read in its own try block because getString throws
                        // JSONException for a missing key. A missing name, id or gender is only
                        // printed. A missing email aborts: the progress is hidden, the Facebook
                        // controls are re-enabled and the message is shown.
                        if (null != object) {
                            try {
                                if (object.getString("name") != null) {
                                    userName = (object.getString("name"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                if (object.getString("email") != null) {
                                    emailRetrievedFromFacebook = (object.getString("email"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Hide Progress Bar
                                facebookLoginProgressBar.setVisibility(View.GONE);
                                faceBookLoginButtonFrameLayout.setEnabled(true);
                                faceBookLoginButton.setEnabled(true);
                                Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            try {
                                if (object.getString("id") != null) {
                                    userID = (object.getString("id"));
                                    // Storing the ID is what lets logOutFromFacebook act later; it
                                    // skips the sign-out while no ID is stored.
                                    userData.setFacebookID(userID);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                if (object.getString("gender") != null) {
                                    gender = (object.getString("gender"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The Facebook email serves as the account identifier and the Facebook
                            // token as the password.
                            if (!emailRetrievedFromFacebook.equals("")) {
                                executeLoginRequest(emailRetrievedFromFacebook, facebookToken, "facebook");
                            }
                        }
                    }
                });
                Bundle parameters = new Bundle();
                // Asks for exactly the four keys the callback reads.
                parameters.putString("fields", "id,name,email,gender");
                request.setParameters(parameters);
                request.executeAsync();
                // Runs straight after the request is queued, not inside the Graph callback, and
                // signs out of the SDK only when a Facebook ID is already stored.
                logOutFromFacebook();
            }

            @Override
            public void onCancel() {
                // Hide Progress Bar
                facebookLoginProgressBar.setVisibility(View.GONE);
                faceBookLoginButtonFrameLayout.setEnabled(true);
                faceBookLoginButton.setEnabled(true);
                Toast.makeText(LoginActivity.this, getResources().getString(R.string.facebook_login_canceled), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException exception) {
                // Hide Progress Bar
                facebookLoginProgressBar.setVisibility(View.GONE);
                faceBookLoginButtonFrameLayout.setEnabled(true);
                faceBookLoginButton.setEnabled(true);
                Toast.makeText(LoginActivity.this, R.string.error_occurred, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the SDK never delivers onSuccess, onCancel or onError to the
        // callback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ends any SDK session each time the screen returns, as long as a Facebook ID is stored.
        logOutFromFacebook();
    }

    /**
     * A loginType of "email" or "mobile" locks the email controls. Any other value, as "facebook"
     * is passed, locks the Facebook controls. A fresh presenter is created and attached for each
     * attempt.
     */
    public void executeLoginRequest(String mail, String password, String loginType) {
        if (loginType.equals("email") || loginType.equals("mobile")) {
            emailLoginButtonFrameLayout.setEnabled(false);
            loginButton.setEnabled(false);
            emailLoginProgressBar.setVisibility(View.VISIBLE);
        } else {
            faceBookLoginButtonFrameLayout.setEnabled(false);
            faceBookLoginButton.setEnabled(false);
            facebookLoginProgressBar.setVisibility(View.VISIBLE);
        }
        // Before login, clear stored data if another account is signing in
        AppUtilities.clearDataAndLogoutIFUserSignInWithNewAccount(mail);

        LoginPresenter loginPresenter = new LoginPresenter();
        loginPresenter.onAttachView(LoginActivity.this);
        loginPresenter.loginRequest(mail,
                password, loginType);
    }


    public void logOutFromFacebook() {
        // Only a non-null, non-empty stored ID triggers the sign-out. Exceptions from the
        // analytics call are swallowed so logging never blocks it.
        if (userData.getFacebookID() != null && !userData.getFacebookID().equals("")) {
            LoginManager.getInstance().logOut();
            try {
                Map<String, String> map = new HashMap<>();
                map.put("loginType", "facebook");
                LogUtil.logEvent("Logout attempt", map);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns false for null without touching the flags, so they keep their previous values.
     * Otherwise it sets both flags from the platform patterns: text shaped like name@domain sets
     * isEmail, and a run of digits matches PHONE, giving "mobile" later.
     */
    private boolean isPhoneOrEMailEdittextDataValid(String editTexObject) {

        if (editTexObject == null)
            return false;
        isEmail = Patterns.EMAIL_ADDRESS.matcher(editTexObject).matches();
        isPhone = Patterns.PHONE.matcher(editTexObject).matches();
        return isEmail || isPhone;
    }

    @OnClick(R.id.dontHaveAnAccount)

    public void dontHaveAnAccount(TextView view) {
        // Analytics failures are ignored so navigation to sign-up always happens.
        try {
            LogUtil.logEvent("Didn't have account");
        } catch (Exception e) {
        }
        Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.forget_Password)
    public void resetPassword(TextView view) {
        // As with sign-up, a failed log call never stops the password-reset screen from opening.
        try {
            LogUtil.logEvent("Forget Password attempt");
        } catch (Exception e) {
        }
        Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * The frame and the button inside it both route to loginViaMail, so a tap on either starts the
     * same flow.
     */
    @OnClick(R.id.emailLoginButtonFrameLayout)
    public void emailLoginButtonFrameLayout(FrameLayout emailLoginButtonFrameLayout) {
        loginViaMail();
    }

    @OnClick(R.id.emailLoginButton)
    public void loginButton(Button loginButton) {
        loginViaMail();
    }

    /**
     * The frame and the Facebook button both route to loginViaFacebook.
     */
    @OnClick(R.id.faceBookLoginButtonFrameLayout)
    public void faceBookLoginButtonFrameLayout() {
        loginViaFacebook();
    }

    @OnClick(R.id.faceBookLoginButton)
    public void facebookLoginButton(Button loginButton) {
        loginViaFacebook();
    }

    /**
     * Disables both Facebook controls and shows the wheel before the SDK flow starts. onCancel,
     * onError or a presenter callback must re-enable them.
     */
    private void loginViaFacebook() {
        faceBookLoginButtonFrameLayout.setEnabled(false);
        faceBookLoginButton.setEnabled(false);
        facebookLoginProgressBar.setVisibility(View.VISIBLE);
        facebookSDKloginButton.performClick();
    }

    private String getLoginType() {
        // Anything not recognised as an email is treated as "mobile", so this only holds after a
        // successful validation.
        return isEmail ? "email" : "mobile";
    }


    /**
     * Both checks run before branching so a single tap can flag both fields. The identifier is
     * trimmed and lower-cased before sending, while the password is sent exactly as typed.
     */
    private void loginViaMail() {
        boolean isPhoneOrMailValid = isPhoneOrEMailEdittextDataValid(emailOrPhoneFormEditText.getText().toString().trim());
        boolean isPasswordTextViewValid = passwordOrTokenFormEditText.testValidity();
        if (isPhoneOrMailValid && isPasswordTextViewValid) {
            emailOrPhone = emailOrPhoneFormEditText.getText().toString().toLowerCase().trim();
            passwordOrToken = passwordOrTokenFormEditText.getText().toString();
            String loginType = getLoginType();
            // Only email logins log this analytics event with the address, and logging errors are
            // swallowed.
            if (isEmail){
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("email", emailOrPhone);
                    LogUtil.logEvent("Refresh attempt", map);
                } catch (Exception e) {
                }
            }
            executeLoginRequest(emailOrPhone, passwordOrToken, loginType);
        } else {
            // Only an invalid identifier is logged; a blank password just shows its field error.
            if (!isPhoneOrMailValid) {
                emailOrPhoneFormEditText.setError(getResources().getString(R.string.Email_or_phone_number_validity_error_msg));
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("email", emailOrPhoneFormEditText.getText().toString().trim());
                    map.put("is Email", isEmail + "");
                    map.put("Login fail", "Login fail- USER INVALD CREDINTIAL");
                    LogUtil.logEvent("Login attempt", map);
                } catch (Exception e) {
                }
            }
            if (!isPasswordTextViewValid) {
                passwordOrTokenFormEditText.setError(getResources().getString(R.string
                        .EmptyEditTextValidation));
            }
        }
    }


    /**
     * Resets both login paths whichever one was active, so one call serves email and Facebook
     * failures alike.
     */
    public void hideButtons(String message) {
        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
        facebookLoginProgressBar.setVisibility(View.GONE);
        emailLoginProgressBar.setVisibility(View.GONE);
        emailLoginButtonFrameLayout.setEnabled(true);
        loginButton.setEnabled(true);
        faceBookLoginButtonFrameLayout.setEnabled(true);
        faceBookLoginButton.setEnabled(true);
    }

    public void showForceUpdatingDialog(final String message) {
        // Delegates to the shared helper with this activity as the host.
        AppUtilities.showForceUpdateDialog(this, message);
    }

    /**
     * Persists credentials the same way as onLoginSuccess. For "mobile" the accessToken argument
     * is stored as the mobile number, otherwise as the email, and package_id is stored as the
     * password or token. The Facebook session is ended and all controls restored. Non-Facebook
     * logins then call portalLogin and show MyDevicesDialogFragment, while Facebook logins get an
     * alert whose Go button opens StoreWebViewActivity on the device list.
     */
    public void onShowRemoveDeviceDialog(String package_id, String accessToken, String loginType) {
        if (loginType.equals("mobile")) {
            userData.setMobileNumber(accessToken);
        } else {
            userData.setUserEMail(accessToken);
        }
        userData.setPasswordOrToken(package_id);
        userData.setLoginType(loginType);
        LoginManager.getInstance().logOut();
        // Hide Progress Bar
        facebookLoginProgressBar.setVisibility(View.GONE);
        emailLoginProgressBar.setVisibility(View.GONE);
        emailLoginButtonFrameLayout.setEnabled(true);
        loginButton.setEnabled(true);
        faceBookLoginButtonFrameLayout.setEnabled(true);
        faceBookLoginButton.setEnabled(true);
        if (!loginType.equalsIgnoreCase("facebook")) {
            HttpRequests httpRequests = new HttpRequests();
            httpRequests.portalLogin(MyApplication.getAppContext(), accessToken, package_id);
            constractDialog();
        } else {
            // Skips the dialog while the activity is finishing, so none is attached to a window
            // that is going away.
            if (!isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                builder.setTitle("");
                builder.setMessage(R.string.remove_device_facebook);
                builder.setPositiveButton(getString(R.string.go),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(MyApplication.getAppContext(), StoreWebViewActivity.class);
                                intent.putExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS, "https://bookstore.example/shop/Customer/ListMyDevices");
                                startActivity(intent);
                            }
                        });
                builder.setNegativeButton(getString(R.string.cancel), null);
                builder.show();
            }
        }
    }

    /**
     * The background step stores the credentials with the same mobile-or-email split as
     * onShowRemoveDeviceDialog. The post step runs on the main thread: it sets the analytics user
     * ID from the stored email, logs the login method, sets the just-signed-in flag and opens the
     * menu. portalLogin and loadUserProfile are triggered after startActivity.
     */
    public void onLoginSuccess(String token, String accessToken, String loginType) {

        new AsyncTask<String, Void, String>() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected String doInBackground(String... params) {
                AppUtilities.hideKeyPad(LoginActivity.this);
                if (loginType.equals("mobile")) {
                    userData.setMobileNumber(accessToken);
                } else {
                    userData.setUserEMail(accessToken);
                }
                userData.setPasswordOrToken(token);
                userData.setLoginType(loginType);
                return "";
            }

            @Override
            protected void onPostExecute(String noDeviceId) {
                // Set user attributes for FireBase analytics
                MyApplication.mFirebaseAnalytics.setUserId(userData.getUserEmail());
                Bundle params = new Bundle();
                params.putString(ConstantStrings.ANALYTICS_VIEWED_LOGIN_METHOD, loginType);
                LogUtil.logEvent("login", params);
                Intent intent = new Intent(LoginActivity.this, MenuDrawerActivity.class);
                userData.setJustSignIn(true);
                // Clearing the task leaves MenuDrawerActivity as the root, so Back does not return
                // to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                HttpRequests httpRequests = new HttpRequests();
                httpRequests.portalLogin(LoginActivity.this, accessToken, token);
                AppUtilities.loadUserProfile();
            }


        }.execute();

    }

    private void constractDialog() {
        FragmentManager fm = getSupportFragmentManager();
        MyDevicesDialogFragment dialog = new MyDevicesDialogFragment();
        // The reg_devices string doubles as the fragment tag.
        dialog.show(fm, getString(R.string.reg_devices));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Let dispatches the result to the listener methods below.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onShowPermissionRationale(List<String> permissionList, RuntimePermissionRequest permissionRequest) {
        // Repeats the request at once without showing an explanation first.
        permissionRequest.retry();
    }

    /**
     * The OK button has no action, so the user just returns to the login screen.
     */
    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissionList) {
        // permissions have been denied show alert
        AppUtilities.getOkDialog(LoginActivity.this, getString(R.string.permissions_results_details_err_alert_title),
                getString(R.string.telephone_permissions_not_granted), getString(R.string.ok), null).show();
    }
}
