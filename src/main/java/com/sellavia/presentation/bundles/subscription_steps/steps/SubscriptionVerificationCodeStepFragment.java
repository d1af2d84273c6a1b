/*
 * Runs the verification-code step of a bundle subscription: the user types a four-digit code or it
 * arrives by SMS, and the fragment sends it with the chosen bundle to activate the subscription.
 * All input goes into one hidden EditText, and onTextChanged copies its characters into four
 * visible boxes; focus on any box is redirected to the hidden field. When exactly four digits are
 * present, the code is saved to SubscriptionSharedModel and Continue is enabled. Continue builds a
 * SubscriptionModel from shared values and passes it to ActivateCustomerBundlePresenter, whose
 * callbacks forward success to the parent fragment or show an error dialog. A CountDownTimer locks
 * the resend link, and resendPending carries an expiry that happened while the page was hidden
 * over to onResume.
 */
package com.sellavia.presentation.bundles.subscription_steps.steps;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellavia.R;
import com.sellavia.backendservices.model.SubscriptionModel;
import com.sellavia.backendservices.model.response.ActivateCustomerBundleWithAutoRenewResponseModel;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.backendservices.sms_receiver.SMSListener;
import com.sellavia.backendservices.sms_receiver.SMSReceiver;
import com.sellavia.favor.UserData;
import com.sellavia.presentation.bundles.presenter.ActivateCustomerBundlePresenter;
import com.sellavia.presentation.bundles.presenter.MobileVerificationCodePresenter;
import com.sellavia.sharedprefrences.model.SubscriptionSharedModel;
import com.sellavia.utilities.NetworkUtilities;

public class SubscriptionVerificationCodeStepFragment extends Fragment implements ActivateCustomerBundlePresenter.ActivateCustomerBundlePresenterCommunicator, View.OnFocusChangeListener, View.OnKeyListener, TextWatcher {

    final String TAG = SubscriptionPaymentMethodStepFragment.class.getSimpleName();
    private VerificationCodeStepContinueClickListener verificationCodeStepContinueClickListener;
    /**
     * The bundle chosen in an earlier step, read from the arguments in onCreate;
     * finishSubscriptionScenario takes its bundle ID from it.
     */
    private BorrowedBundlesResponse.UnborrowedBundlesList borrowedBundlesResponse;

    @BindView(R.id.select_text)
    TextView select_text;
    @BindView(R.id.pin_first_edittext)
    EditText mPinFirstDigitEditText;
    @BindView(R.id.pin_second_edittext)
    EditText mPinSecondDigitEditText;
    @BindView(R.id.pin_third_edittext)
    EditText mPinThirdDigitEditText;
    @BindView(R.id.pin_forth_edittext)
    EditText mPinForthDigitEditText;
    @BindView(R.id.pin_hidden_edittext)
    EditText mPinHiddenEditText;
    @BindView(R.id.resend_verfication_code_txt)
    TextView resend_verification_code_txt;
    @BindView(R.id.resend_verfication_code_txt_timer)
    TextView resend_verfication_code_txt_timer;
    @BindView(R.id.auto_renwal_checkbox)
    CheckBox auto_renwal_checkbox;
    @BindView(R.id.buttonContinue)
    Button buttonContinue;
    @BindView(R.id.verificationCodeProgress)
    ProgressBar verificationCodeProgress;


    /**
     * Stays true unless the hidden field holds exactly four characters; the Continue handler reads
     * it to choose between a hint toast and activation.
     */
    boolean verificationCodePinEmpty = true;
    CountDownTimer countDownTimer;
    // Set when the countdown ends while the page is hidden or paused; onResume restores the link.
    boolean resendPending = false;
    UserData userData;
    /**
     * Countdown length in milliseconds, starting at 60000 (one minute). Each resend click doubles
     * it before the countdown starts, so the first resend waits 120000 ms and the second waits
     * 240000 ms.
     */
    long resendTimer = 1 * 60 * 1000;
    /**
     * A code read from an SMS (SMSReceiver) goes into the hidden field digit by digit, as if typed,
     * since onTextChanged fills only the box of the newest digit.
     */
    final SMSListener smsListener = new SMSListener() {
        @Override
        public void messageReceived(String code) {
            // For code "1234" this sets "1", "12", "123" and then "1234", and each setText fires
            // onTextChanged for one more box.
            for (int i = 1; i <= code.length(); i++)
                mPinHiddenEditText.setText(code.substring(0, i));
        }
    };

    public void hideSoftKeyboard(EditText pinHiddenEditText) {
        // Returns quietly when there is no field, so callers can pass a box before the views are
        // bound.
        if (pinHiddenEditText == null) {
            return;
        }
        // getActivity() must be non-null here, so this works only while the fragment is attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(pinHiddenEditText.getWindowToken(), 0);
    }

    public void setViewBackground(final View view, final Drawable background) {
        if (view == null || background == null) return;
        // View.setBackground exists only from API 16; older devices fall back to the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(background);
        } else {
            //noinspection deprecation
            view.setBackgroundDrawable(background);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Whichever visible box gains focus, focus moves to the hidden field and the keyboard
        // opens, so every key press lands in one place and the boxes only display its text.
        switch (v.getId()) {
            case R.id.pin_first_edittext:
                if (hasFocus) {
                    setFocus(mPinHiddenEditText);
                    showSoftKeyboard(mPinHiddenEditText);
                }
                break;
            case R.id.pin_second_edittext:
                if (hasFocus) {
                    setFocus(mPinHiddenEditText);
                    showSoftKeyboard(mPinHiddenEditText);
                }
                break;
            case R.id.pin_third_edittext:
                if (hasFocus) {
                    setFocus(mPinHiddenEditText);
                    showSoftKeyboard(mPinHiddenEditText);
                }
                break;
            case R.id.pin_forth_edittext:
                if (hasFocus) {
                    setFocus(mPinHiddenEditText);
                    showSoftKeyboard(mPinHiddenEditText);
                }
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled, so one Delete press does not remove two digits.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.pin_hidden_edittext:
                    // Delete clears the last filled digit box and drops the last char of the hidden field
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // The current length of the hidden field tells which box holds the last
                        // digit; for example, with "123" the third box is cleared.
                        if (mPinHiddenEditText.getText().length() == 4)
                            mPinForthDigitEditText.setText("");
                        else if (mPinHiddenEditText.getText().length() == 3)
                            mPinThirdDigitEditText.setText("");
                        else if (mPinHiddenEditText.getText().length() == 2)
                            mPinSecondDigitEditText.setText("");
                        else if (mPinHiddenEditText.getText().length() == 1)
                            mPinFirstDigitEditText.setText("");

                        // Removing the last character also fires onTextChanged, which sets the
                        // boxes and the Continue state for the shorter code.
                        if (mPinHiddenEditText.length() > 0) {
                            mPinHiddenEditText.setText(mPinHiddenEditText.getText().subSequence(0, mPinHiddenEditText.length() - 1));

                            // setText puts the cursor at the start. Posting the setSelection call
                            // runs it after the current key event, which puts the cursor back at
                            // the end so that new digits are appended.
                            mPinHiddenEditText.post(new Runnable() {
                                @Override
                                public void run() {
                                    mPinHiddenEditText.setSelection(mPinHiddenEditText.getText().toString().length());
                                }
                            });
                        }
                        // Returning true consumes Delete so the EditText does not also remove a
                        // character. Other keys fall through to return false and are typed
                        // normally.
                        return true;
                    }

                    break;

                // The visible boxes never handle keys themselves.
                default:
                    return false;
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    private void setDefaultPinBackground(EditText editText) {
    }

    private void setFocusedPinBackground(EditText editText) {
    }

    /**
     * Turns on focusability before asking for focus, so requestFocus succeeds even on a field that
     * was not focusable.
     */
    public static void setFocus(EditText editText) {
        if (editText == null)
            return;
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    public void showSoftKeyboard(EditText pinHiddenEditText) {
        if (pinHiddenEditText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(pinHiddenEditText, 0);
    }

    // Mirrors the hidden field's text into the four visible digit boxes
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each length fills only the box of the newest digit and clears the boxes after it. This
        // is why text must grow one character at a time to fill every box.
        if (s.length() == 0) {
            setFocusedPinBackground(mPinFirstDigitEditText);
            setDefaultPinBackground(mPinSecondDigitEditText);
            setDefaultPinBackground(mPinThirdDigitEditText);
            setDefaultPinBackground(mPinForthDigitEditText);
            mPinFirstDigitEditText.setText("");
        } else if (s.length() == 1) {
            setFocusedPinBackground(mPinSecondDigitEditText);
            setDefaultPinBackground(mPinFirstDigitEditText);
            setDefaultPinBackground(mPinThirdDigitEditText);
            setDefaultPinBackground(mPinForthDigitEditText);
            mPinFirstDigitEditText.setText("" + s.charAt(0));
            mPinSecondDigitEditText.setText("");
            mPinThirdDigitEditText.setText("");
            mPinForthDigitEditText.setText("");

        } else if (s.length() == 2) {
            setFocusedPinBackground(mPinThirdDigitEditText);
            setDefaultPinBackground(mPinFirstDigitEditText);
            setDefaultPinBackground(mPinSecondDigitEditText);
            setDefaultPinBackground(mPinForthDigitEditText);
            mPinSecondDigitEditText.setText("" + s.charAt(1));
            mPinThirdDigitEditText.setText("");
            mPinForthDigitEditText.setText("");

        } else if (s.length() == 3) {
            setFocusedPinBackground(mPinForthDigitEditText);
            setDefaultPinBackground(mPinFirstDigitEditText);
            setDefaultPinBackground(mPinSecondDigitEditText);
            setDefaultPinBackground(mPinThirdDigitEditText);
            mPinThirdDigitEditText.setText("" + s.charAt(2));
            mPinForthDigitEditText.setText("");

        }
        // Exactly four characters enables Continue and stores the code. Any other length,
        // including more than four, disables Continue and marks the code as empty again.
        if (s.length() == 4) {
            mPinForthDigitEditText.setText("" + s.charAt(3));
            hideSoftKeyboard(mPinForthDigitEditText);
            holdContinueButton(false);
            verificationCodePinEmpty = false;
            SubscriptionSharedModel.saveVerficarionCode(s.toString());
        } else {
            holdContinueButton(true);
            verificationCodePinEmpty = true;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void setPINListeners() {
        // All digits enter through the hidden field's watcher. The visible boxes get only focus
        // and key listeners, so they can redirect input.
        mPinHiddenEditText.addTextChangedListener(this);

        mPinFirstDigitEditText.setOnFocusChangeListener(this);
        mPinSecondDigitEditText.setOnFocusChangeListener(this);
        mPinThirdDigitEditText.setOnFocusChangeListener(this);
        mPinForthDigitEditText.setOnFocusChangeListener(this);

        mPinFirstDigitEditText.setOnKeyListener(this);
        mPinSecondDigitEditText.setOnKeyListener(this);
        mPinThirdDigitEditText.setOnKeyListener(this);
        mPinForthDigitEditText.setOnKeyListener(this);
        mPinHiddenEditText.setOnKeyListener(this);
    }

    public void setVerificationCodeStepContinueClickListener(VerificationCodeStepContinueClickListener verificationCodeStepContinueClickListener) {
        this.verificationCodeStepContinueClickListener = verificationCodeStepContinueClickListener;
    }

    /**
     * Creates the fragment with the bundle stored as a serializable argument; onCreate reads it
     * back under the same key.
     */
    public static SubscriptionVerificationCodeStepFragment getNewInstance(BorrowedBundlesResponse.UnborrowedBundlesList borrowedBundlesResponse) {
        SubscriptionVerificationCodeStepFragment subscriptionVerificationCodeStepFragment = new SubscriptionVerificationCodeStepFragment();
        Bundle args = new Bundle();
        args.putSerializable("UNSUBSIDISED_FRAGMENT_BORROW_BUNDLE_RESPONSE", borrowedBundlesResponse);
        subscriptionVerificationCodeStepFragment.setArguments(args);
        return subscriptionVerificationCodeStepFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by getNewInstance, because getArguments() is used without a null
        // check.
        borrowedBundlesResponse = (BorrowedBundlesResponse.UnborrowedBundlesList) getArguments().getSerializable("UNSUBSIDISED_FRAGMENT_BORROW_BUNDLE_RESPONSE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, and then ButterKnife fills the @BindView fields, which every
        // later view access depends on.
        View rootView = inflater.inflate(R.layout.subscription_verification_code_step_fragment, null);
        ButterKnife.bind(this, rootView);
        // If no phone number is stored, a generic prompt is shown; otherwise the text names the
        // number the code was sent to.
        if (SubscriptionSharedModel.getPhoneNumber().isEmpty()) {
            select_text.setText(getString(R.string.verificationCodeEdx));
        } else {
            select_text.setText(getString(R.string.verification_code_sent) + " " + getString(R.string.to) + " ( " + SubscriptionSharedModel.getPhoneNumber() + " )");
        }

        setPINListeners();
        // Registers with SMSReceiver so an incoming code fills the boxes; onDestroyView removes
        // it.
        SMSReceiver.bindListener(smsListener);
        auto_renwal_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is saved as "1" or "0" in SubscriptionSharedModel, and
                // finishSubscriptionScenario reads it back when building the request.
                if (isChecked) {
                    SubscriptionSharedModel.saveAutoRenewal("1");
                } else {
                    SubscriptionSharedModel.saveAutoRenewal("0");
                }
            }
        });
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast is shown while the code is not exactly four digits; otherwise
                // activation starts.
                if (verificationCodePinEmpty)
                    Toast.makeText(getActivity(), getResources().getString(R.string.enter_verification_code_hint), Toast.LENGTH_SHORT).show();
                else
                    finishSubscriptionScenario();
            }
        });

        resend_verification_code_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disables the link and Continue, then asks for a new code and starts a countdown
                // twice as long as the last one. Continue stays disabled until the hidden field's
                // text changes again.
                holdResendVerificationCodeTxt(true);
                holdContinueButton(true);
                resend_verfication_code_txt_timer.setVisibility(View.VISIBLE);
                sendVerificationCode(SubscriptionSharedModel.getisVerfiyVodafone());
                resendTimer *= 2;
                startTimer(resendTimer, 1000);

            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so its callbacks do not touch views that are being released.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // The listener is cleared only if it is still this fragment's own, so a listener bound
        // later by another instance is kept.
        if (SMSReceiver.getmListener() == smsListener)
            SMSReceiver.bindListener(null);
        super.onDestroyView();
    }

    private void sendVerificationCode(boolean isVodafone) {
        // A new presenter is created for each request and is given the stored phone number and the
        // carrier flag.
        MobileVerificationCodePresenter mobileVerificationCodePresenter = new MobileVerificationCodePresenter();
        mobileVerificationCodePresenter.getMobileVerificationCode(SubscriptionSharedModel.getPhoneNumber(), isVodafone);
    }

    private void holdContinueButton(boolean status) {
        // getResources() throws on a detached fragment, so the change is skipped when not added.
        // true greys out and disables the button; false makes it red and enabled.
        if (isAdded()) {
            if (status) {
                buttonContinue.setBackgroundColor(getResources().getColor(R.color.gray_three));
                buttonContinue.setEnabled(false);
            } else {
                buttonContinue.setBackgroundColor(getResources().getColor(R.color.red));
                buttonContinue.setEnabled(true);
            }
        }
    }

    private void holdResendVerificationCodeTxt(boolean status) {
        // true makes the link unclickable and black; false shows it, makes it clickable and turns
        // it red.
        if (status) {
            resend_verification_code_txt.setClickable(false);
            resend_verification_code_txt.setTextColor(getResources().getColor(R.color.black));
        } else {
            resend_verification_code_txt.setVisibility(View.VISIBLE);
            resend_verification_code_txt.setClickable(true);
            resend_verification_code_txt.setTextColor(getResources().getColor(R.color.red));
        }
    }

    private void finishSubscriptionScenario() {
        // Every field except the bundle ID comes from SubscriptionSharedModel, so earlier steps
        // must already have saved the phone number, tier, free flag and promo code.
        SubscriptionModel subscriptionModel = new SubscriptionModel();
        subscriptionModel.setBundleID(borrowedBundlesResponse.getBorrowBundleId());
        subscriptionModel.setMobileNumber(SubscriptionSharedModel.getPhoneNumber());
        subscriptionModel.setIsAutoRenew(String.valueOf(SubscriptionSharedModel.getAutoRenewal()));
        subscriptionModel.setTierID(SubscriptionSharedModel.getTierID());
        subscriptionModel.setIsFree(SubscriptionSharedModel.getisFree());
        subscriptionModel.setGiftCode(SubscriptionSharedModel.getPromoCode());
        // Without a network the request is not sent and nothing is shown.
        if (NetworkUtilities.isNetworkAvailable(getActivity())) {
            ActivateCustomerBundlePresenter activateCustomerBundlePresenter = new ActivateCustomerBundlePresenter();
            // Registers this fragment so that the result comes back through the onSuccessfully…
            // and onErrorActiveCustomerBundle methods below.
            activateCustomerBundlePresenter.setActivateCustomerBundleCommunicator(this);
            activateCustomerBundlePresenter.getSubscribedBundlesRequest2(SubscriptionSharedModel.getVerficationCodeFromShared(), subscriptionModel);

        }

    }


    @Override
    public void onSuccessfullyActiveCustomerBundle(String description, String UserSubscriptionId) {
        // Stops the resend countdown before control passes to the parent, if the steps are still
        // open.
        countDownTimer.cancel();
        if (!isAdded())
            return;
        // The parent fragment must implement the listener. Its value replaces any listener set
        // through the setter.
        verificationCodeStepContinueClickListener = (VerificationCodeStepContinueClickListener) this.getParentFragment();
        verificationCodeStepContinueClickListener.onSuccessfullyActiveCustomerBundle(description, UserSubscriptionId);

    }

    @Override
    public void onSuccessfullyActiveCustomerBundleWithExternalPromoCode(ActivateCustomerBundleWithAutoRenewResponseModel response) {
        // Same as the plain success path, but passes the whole response model to the parent.
        countDownTimer.cancel();
        if (!isAdded())
            return;
        verificationCodeStepContinueClickListener = (VerificationCodeStepContinueClickListener) this.getParentFragment();
        verificationCodeStepContinueClickListener.onSuccessfullyActiveCustomerBundle(response);

    }

    @Override
    public void onErrorActiveCustomerBundle(String error) {
        // The dialog needs an attached activity; its OK button only closes the dialog.
        if (!isAdded())
            return;
        new AlertDialog.Builder(getActivity())
                .setMessage(error)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .show();
    }

    /**
     * Implemented by the parent fragment to receive the result of a successful activation, in one
     * of two forms.
     */
    public interface VerificationCodeStepContinueClickListener {
        void onSuccessfullyActiveCustomerBundle(ActivateCustomerBundleWithAutoRenewResponseModel response);

        void onSuccessfullyActiveCustomerBundle(String description, String UserSubscriptionId);
    }

    public void startTimer(long resendTimer, long countDownInterval) {
        // Cancels any running countdown so that two timers never update the same label, and clears
        // a pending expiry.
        if (countDownTimer != null)
            countDownTimer.cancel();
        resendPending = false;
        countDownTimer = new CountDownTimer(resendTimer, countDownInterval) {
            public void onTick(long millisUntilFinished) {
                // With 125000 ms left this gives 125 s, then 2 minutes and 5 seconds, which is
                // shown as "2:5" because the seconds are not padded.
                long seconds = millisUntilFinished / 1000;
                long minutes = seconds / 60;
                seconds = seconds % 60;
                resend_verfication_code_txt_timer.setText("" + minutes + ":" + seconds);
            }

            public void onFinish() {
                // The resend link is restored only while the page is visible and resumed.
                // Otherwise it is restored when the page resumes.
                if (getUserVisibleHint() && isResumed()) {
                    resend_verfication_code_txt_timer.setVisibility(View.INVISIBLE);
                    holdResendVerificationCodeTxt(false);
                } else {
                    resendPending = true;
                }
                // Stops the timer object after its final callback.
                cancel();
            }
        }.start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible while resumed, a countdown restarts with the current
        // resendTimer, which is not doubled.
        if (isVisibleToUser && isResumed()) {
            startTimer(resendTimer, 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores a resend link whose countdown ended while the page was hidden, but only once
        // the page is visible again.
        if (getUserVisibleHint()) {
            if (resendPending) {
                resendPending = false;
                resend_verfication_code_txt_timer.setVisibility(View.INVISIBLE);
                holdResendVerificationCodeTxt(false);
            }
        } else {

        }
    }
}
