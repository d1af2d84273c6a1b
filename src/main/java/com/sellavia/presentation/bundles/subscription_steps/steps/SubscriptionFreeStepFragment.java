/*
 * Runs the free subscription step. The user enters a mobile number; once it has at least 11
 * characters, it is saved to SubscriptionSharedModel and a verification code is requested through
 * MobileVerificationCodePresenter. Each time the view is built, the step writes its tier and free
 * flags into the shared model. The presenter answers through onVerificationCodeSent, which passes
 * control to the parent fragment, or through onErrorSendingVerificationCode, which shows an alert.
 * A separate link sends the user to the USSD path through the same listener interface.
 */
package com.sellavia.presentation.bundles.subscription_steps.steps;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.R;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.favor.UserData;
import com.sellavia.presentation.bundles.presenter.MobileVerificationCodePresenter;
import com.sellavia.sharedprefrences.model.SubscriptionSharedModel;

public class SubscriptionFreeStepFragment extends Fragment implements MobileVerificationCodePresenter.MobileVerificationInterface {

    @BindView(R.id.select_text)
    TextView select_text;

    @BindView(R.id.linkUSSD)
    TextView linkUSSD;

    @BindView(R.id.phone_edittxt)
    EditText phone_editText;

    @BindView(R.id.verify_number)
    TextView verify_number;

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    UserData userData;

    final String TAG = SubscriptionFreeStepFragment.class.getSimpleName();

    private BorrowedBundlesResponse.UnborrowedBundlesList borrowedBundlesResponse;

    /**
     * The listener serves both callbacks; onVerificationCodeSent replaces it with the parent
     * fragment, so after a successful send the parent's implementation is the one used.
     */
    public void setVerifySubscriptionMobileNumberInterface(FreeVerifySubscriptionMobileNumberInterface freeVerifySubscriptionMobileNumberInterface) {
        this.freeVerifySubscriptionMobileNumberInterface = freeVerifySubscriptionMobileNumberInterface;
    }

    FreeVerifySubscriptionMobileNumberInterface freeVerifySubscriptionMobileNumberInterface;

    public SubscriptionFreeStepFragment() {
    }

    public static SubscriptionFreeStepFragment getNewInstance(BorrowedBundlesResponse.UnborrowedBundlesList borrowBundleResponseModel) {
        SubscriptionFreeStepFragment subscriptionFreeStepFragment = new SubscriptionFreeStepFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate; the model is stored as a Serializable in
        // the argument bundle.
        bundle.putSerializable("UNSUBSIDISED_FRAGMENT_BORROW_BUNDLE_RESPONSE", borrowBundleResponseModel);
        subscriptionFreeStepFragment.setArguments(bundle);
        return subscriptionFreeStepFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created through
        // getNewInstance.
        borrowedBundlesResponse = (BorrowedBundlesResponse.UnborrowedBundlesList) this.getArguments().getSerializable("UNSUBSIDISED_FRAGMENT_BORROW_BUNDLE_RESPONSE");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_scubcription_free_step, null);

        ButterKnife.bind(this, view);

        // UserData is built from the activity on every view creation; its language decides which
        // side the icon goes on below.
        userData = new FavorAdapter.Builder(getActivity()).build().create(UserData.class);

        // For Arabic the icon goes on the right, to suit right-to-left text; any other language
        // puts it on the left.
        if (userData.getLanguage().equals("ar")) {
            select_text.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.voda_icon), null);
        } else {

            select_text.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.voda_icon), null, null, null);
        }

        // These writes run on every view build, so returning to this step resets the tier to 1,
        // marks the subscription as free and sets the verification flag back to false.
        SubscriptionSharedModel.saveTierID(1);
        SubscriptionSharedModel.saveIsFree("1");
        SubscriptionSharedModel.saveIsVerfiyVodafone(false);

        // Prefills the number saved by the last accepted verify press.
        phone_editText.setText(SubscriptionSharedModel.getPhoneNumber());

        phone_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only the length is checked, not the characters. Example: ten characters show the
                // incomplete icon, and the eleventh switches it to complete.
                if (phone_editText.getText().toString().length() < 11) {
                    setCompleteOrNotPhoneNumberIcon(phone_editText, false);
                } else {
                    setCompleteOrNotPhoneNumberIcon(phone_editText, true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        verify_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The length check alone already covers the empty case; in either case the error
                // appears on the field and no request is sent.
                if (phone_editText.getText().toString().isEmpty() || phone_editText.getText().toString().length() < 11) {
                    phone_editText.setError(getResources().getString(R.string.enter_mobile_number_hint));
                } else {

                    try {
                        // The number must be saved first, because sendVerificationCode reads it
                        // back from SubscriptionSharedModel, not from the field.
                        SubscriptionSharedModel.savePhoneNumber(phone_editText.getText().toString());
                        sendVerificationCode(true);
                    } catch (Exception e) {
                        // Any exception is only logged; the user sees no message.
                        Log.i("requestSMSPermissions", "Exception  " + e.getMessage());
                    }
                }
            }
        });

        // OR-ing in the flag keeps the existing paint flags and adds underlining.
        verify_number.setPaintFlags(verify_number.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        linkUSSD.setPaintFlags(linkUSSD.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        linkUSSD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linkByUSSDClickListener();
            }
        });

        return view;
    }

    /**
     * setCompleteOrNotPhoneNumberIcon
     *
     * @param isComplete : is correct phone number or not
     */
    private void setCompleteOrNotPhoneNumberIcon(EditText phoneNumberEditTextView, boolean isComplete) {
        if (isComplete) {
            phoneNumberEditTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.phone_number_compelte), null);
        } else {
            phoneNumberEditTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.phone_number_not_compelte), null);
        }
    }

    /**
     * sendVerificationCode
     *
     * @param isResend : is already sent or not?
     */
    private void sendVerificationCode(boolean isResend) {

        // The progress bar stays visible until one of the presenter callbacks hides it.
        progress_bar.setVisibility(View.VISIBLE);

        MobileVerificationCodePresenter verificationCodePresenter = new MobileVerificationCodePresenter();
        // A new presenter is made for each request, with this fragment as its callback target.
        verificationCodePresenter.setMobileVerificationInterface(SubscriptionFreeStepFragment.this);
        // Every call from this class passes true as the resend flag.
        verificationCodePresenter.getMobileVerificationCode(SubscriptionSharedModel.getPhoneNumber(), isResend);

    }

    /**
     * onVerificationCodeSent
     */
    @Override
    public void onVerificationCodeSent() {
        // The steps may have been closed before the answer came: there is nothing to show it on.
        if (!isAdded())
            return;

        // hide progress view
        progress_bar.setVisibility(View.GONE);

        // goto next step

        freeVerifySubscriptionMobileNumberInterface = (FreeVerifySubscriptionMobileNumberInterface) getParentFragment();
        // The parent fragment must implement FreeVerifySubscriptionMobileNumberInterface, or the
        // cast above throws a ClassCastException; any listener set through the setter is replaced
        // at this point.
        freeVerifySubscriptionMobileNumberInterface.onFreeSubscriptionMobileNumberVerified();

    }

    /**
     * onErrorSendingVerificationCode
     */
    @Override
    public void onErrorSendingVerificationCode(String errorMessage) {
        // Same guard as in onVerificationCodeSent: with the fragment detached, getActivity() gives
        // no context to build the alert on.
        if (!isAdded())
            return;
        progress_bar.setVisibility(View.GONE);

        // The OK handler is empty, so pressing it only closes the alert and leaves the number
        // ready for another try.
        new AlertDialog.Builder(getActivity())
                .setMessage(errorMessage)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * In the success path, the parent fragment is the implementer.
     */
    public interface FreeVerifySubscriptionMobileNumberInterface {
        void onFreeSubscriptionMobileNumberVerified();

        void onLinkingWithUSSD();
    }

    /**
     * linkByUSSDClickListener
     */
    public void linkByUSSDClickListener() {


        // Until a listener is set or a code has been sent, the USSD link does nothing.
        if (freeVerifySubscriptionMobileNumberInterface!=null)
        {
            freeVerifySubscriptionMobileNumberInterface.onLinkingWithUSSD();
        }

    }

}
