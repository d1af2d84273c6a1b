/*
 * A tap on the reset button checks the field, builds a Forgetpassword request with the readers'
 * values and sends it through the REST adapter. The button stays disabled and the spinner shows
 * until one of the two callbacks restores them. The server's status code decides whether
 * dismissing its answer also closes the screen.
 */
package com.sellavia.activities;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.sellavia.R;
import com.sellavia.backendservices.model.request.Forgetpassword;
import com.sellavia.backendservices.model.response.ForgetPasswordResponse;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.webservicecontroller.RestAdapterBuilder;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Asks the server to reset the password of the account with the typed e-mail or phone, and shows
 * what it answers. Opened from the log-in screen, which "sign in" returns to.
 */
public class ForgetPasswordActivity extends MyActivity {

    /**
     * A single field takes either an e-mail address or a phone number; resetPassword decides which
     * patterns it may match.
     */
    @BindView(R.id.emailOrphone)
    EditText emailEditText;
    @BindView(R.id.emailSignUpButtonFrameLayout)
    FrameLayout emailResetButtonFrameLayout;
    @BindView(R.id.signUpemailLoginProgressBar)
    ProgressWheel emailResetProgressBar;
    @BindView(R.id.alreadyAMember)
    TextView alreadyAMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password_activity);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.emailSignUpButtonFrameLayout)
    public void resetPassword(FrameLayout frameLayout) {
        String emailOrPhone = emailEditText.getText().toString().toLowerCase().trim();
        // Input is rejected only when it matches neither the e-mail nor the phone pattern; the
        // error shows on the field and no request is sent.
        if (!Patterns.EMAIL_ADDRESS.matcher(emailOrPhone).matches() && !Patterns.PHONE.matcher(emailOrPhone).matches()) {
            emailEditText.setError(getString(R.string.Email_or_phone_number_validity_error_msg));
            return;
        }
        Forgetpassword forgetpassword = new Forgetpassword();
        forgetpassword.setEmail(emailOrPhone);
        forgetpassword.setReaderValues(AppUtilities.getReadersValue());
        // While the request is out, the button is disabled so repeated taps cannot send a second
        // request; both callbacks re-enable it and hide the spinner.
        frameLayout.setEnabled(false);
        emailResetProgressBar.setVisibility(View.VISIBLE);
        RestAdapterBuilder.restAdapter(this).resetPassword(forgetpassword, new Callback<ForgetPasswordResponse>() {
            @Override
            public void success(ForgetPasswordResponse forgetPasswordResponse, Response response) {
                emailResetProgressBar.setVisibility(View.GONE);
                emailResetButtonFrameLayout.setEnabled(true);
                // Once the reset is sent, OK goes back to log in; otherwise the user can retype.
                boolean sent = ConstantStrings.CODE_0.equals(forgetPasswordResponse.getStatus().getCode());
                // The dialog has an empty title and shows the server's own description; its OK
                // action is set only when the status code is CODE_0.
                AppUtilities.getOkDialog(ForgetPasswordActivity.this, "", forgetPasswordResponse.getStatus().getDescription(),
                        getString(R.string.OK), sent ? new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        } : null).show();
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network or HTTP failure the typed text is kept, so the user can tap again
                // after the generic message.
                emailResetProgressBar.setVisibility(View.GONE);
                emailResetButtonFrameLayout.setEnabled(true);
                Toast.makeText(ForgetPasswordActivity.this, R.string.error_occurred, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.alreadyAMember)
    public void signInClicked(View view) {
        finish();
    }
}
