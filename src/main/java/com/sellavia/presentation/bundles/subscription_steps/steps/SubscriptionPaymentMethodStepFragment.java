/*
 * Shows the payment step of a subscription flow, where the user either checks a phone number or
 * confirms a dialog that opens a web checkout page for the bundle passed in at creation. The
 * bundle travels through the fragment arguments, which getNewInstance sets and onCreate reads
 * back. The phone number is shared through SubscriptionSharedModel: it fills the field,
 * verifyMobileNumber writes it back, and sendVerificationCode reads the stored value rather than
 * the field. A verification-code presenter answers through the two callbacks, which tell the
 * parent fragment of success or show an error dialog.
 */
package com.sellavia.presentation.bundles.subscription_steps.steps;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.sellavia.activities.StoreWebViewActivity;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.favor.UserData;
import com.sellavia.presentation.bundles.presenter.MobileVerificationCodePresenter;
import com.sellavia.sharedprefrences.model.SubscriptionSharedModel;
import com.sellavia.utilities.ConstantStrings;

public class SubscriptionPaymentMethodStepFragment extends Fragment implements MobileVerificationCodePresenter.MobileVerificationInterface {

    @BindView(R.id.creditCard)
    Button creditCard;
    @BindView(R.id.select_text)
    TextView select_text;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.verify_number)
    TextView verify_number;
    @BindView(R.id.phone_edittxt)
    EditText phone_editText;

    final String TAG = SubscriptionPaymentMethodStepFragment.class.getSimpleName();
    /**
     * Bundle being subscribed to, restored from the arguments in onCreate; its id goes into the
     * checkout URL.
     */
    private BorrowedBundlesResponse.UnborrowedBundlesList borrowedBundlesResponse;
    UserData userData;
    /**
     * Whatever the setter stores here is replaced by the parent fragment when
     * onVerificationCodeSent runs.
     */
    VerifySubscriptionMobileNumberInterface verifySubscriptionMobileNumberInterface;


    public void setVerifySubscriptionMobileNumberInterface(VerifySubscriptionMobileNumberInterface verifySubscriptionMobileNumberInterface) {
        this.verifySubscriptionMobileNumberInterface = verifySubscriptionMobileNumberInterface;
    }

    /**
     * The bundle is stored as a Serializable argument so a recreated fragment gets it back; the
     * key must match the one read in onCreate.
     */
    public static SubscriptionPaymentMethodStepFragment getNewInstance(BorrowedBundlesResponse.UnborrowedBundlesList borrowedBundlesResponse) {
        SubscriptionPaymentMethodStepFragment levelsIntroductionFragment = new SubscriptionPaymentMethodStepFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("UNSUBSIDISED_FRAGMENT_BORROW_BUNDLE_RESPONSE", borrowedBundlesResponse);
        levelsIntroductionFragment.setArguments(bundle);
        return levelsIntroductionFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by getNewInstance; with none, getArguments returns null and this
        // line throws.
        borrowedBundlesResponse = (BorrowedBundlesResponse.UnborrowedBundlesList) getArguments().getSerializable("UNSUBSIDISED_FRAGMENT_BORROW_BUNDLE_RESPONSE");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.subscription_payment_method_step_fragment, null);
        ButterKnife.bind(this, view);

        // Favor builds a preference-backed UserData, read here for the saved language.
        FavorAdapter favorAdapter = new FavorAdapter.Builder(getActivity()).build();
        userData = favorAdapter.create(UserData.class);
        // Drawable slots are left, top, right, bottom: for Arabic the icons go on the right,
        // otherwise on the left, following reading direction.
        if (userData.getLanguage().equals("ar")) {
            creditCard.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.credit_card_24), null);
            select_text.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.voda_icon), null);
        } else {
            creditCard.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.credit_card_24), null, null, null);
            select_text.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.voda_icon), null, null, null);
        }

        // ORs in the underline flag so the existing paint flags are kept.
        creditCard.setPaintFlags(creditCard.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Set before the watcher is attached, so this prefill does not update the completeness
        // icon.
        phone_editText.setText(SubscriptionSharedModel.getPhoneNumber());
        phone_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Only length is checked, not that the characters are digits: a 10-character entry
            // shows the incomplete icon, and any 11th character switches it to complete.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A phone number is considered complete at 11 digits
                if (phone_editText.getText().toString().length() < 11)
                    setCompleteOrNotPhoneNumberIcon(phone_editText, false);
                else setCompleteOrNotPhoneNumberIcon(phone_editText, true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        verify_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyMobileNumber();
            }
        });

        creditCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCreditCardDialog();
            }
        });
        return view;
    }

    /**
     * Uses the same 11-character threshold as the watcher, which already rules out an empty field.
     * The number is saved before sending because sendVerificationCode reads the stored value, not
     * the field. Exceptions from saving or sending are only logged.
     */
    private void verifyMobileNumber() {
        if (!phone_editText.getText().toString().isEmpty() && phone_editText.getText().toString().length() >= 11) {
            try {
                SubscriptionSharedModel.savePhoneNumber(phone_editText.getText().toString());
                sendVerificationCode(true);
            } catch (Exception e) {
                Log.i("requestSMSPermissions", "Exception  " + e.getMessage());
            }
        } else {
            // Puts the error on the field itself rather than in a dialog.
            phone_editText.setError(getResources().getString(R.string.enter_mobile_number_hint));
        }
    }

    /**
     * The intent is built up front and receives its URL only when Go is pressed. Touching outside
     * does not close the dialog, so it ends through a button or the back key.
     */
    public void showCreditCardDialog() {
        final Intent CreditCardIntent = new Intent(getActivity(), StoreWebViewActivity.class);
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.credit_card_dialog_message)
                .setPositiveButton(getResources().getString(R.string.go), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null promo code sends an empty GiftCode. The email and gift code are
                        // URL-encoded, while the bundle and tier ids are appended as they are.
                        Object promoCode = SubscriptionSharedModel.getPromoCode();
                        String url = "https://store.example/shop/CheckOut/BorrowBundleRedirectToBank?Email=" + Uri.encode(String.valueOf(GetAuthenticationObject.getAuthenticationObject().getName())) + "&BorrowBundleId=" + borrowedBundlesResponse.getBorrowBundleId()
                                + "&TierId=" + SubscriptionSharedModel.getTierID() + "&GiftCode=" + (promoCode == null ? "" : Uri.encode(promoCode.toString()));
                        Log.e(TAG, "CreditCard URL " + url);
                        CreditCardIntent.putExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS, url);
                        startActivity(CreditCardIntent);
                        // The host activity is finished after the launch, so leaving the web page
                        // does not return to these steps.
                        getActivity().finish();
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show().setCanceledOnTouchOutside(false);
    }


    /**
     * Always sets only the right-hand drawable, clearing any other drawables on the field.
     */
    private void setCompleteOrNotPhoneNumberIcon(EditText editText, boolean isPhoneNumberCompleted) {
        if (isPhoneNumberCompleted) {
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.phone_number_compelte), null);
        } else {
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.phone_number_not_compelte), null);
        }
    }


    /**
     * Shows the progress bar, which either callback hides. A new presenter is made per call with
     * this fragment as its listener; canResend is passed through, and verifyMobileNumber always
     * passes true.
     */
    private void sendVerificationCode(boolean canResend) {
        progress_bar.setVisibility(View.VISIBLE);
        MobileVerificationCodePresenter mobileVerificationCodePresenter = new MobileVerificationCodePresenter();
        mobileVerificationCodePresenter.setMobileVerificationInterface(this);
        mobileVerificationCodePresenter.getMobileVerificationCode(SubscriptionSharedModel.getPhoneNumber(), canResend);
    }

    @Override
    public void onVerificationCodeSent() {
        // The steps may have been closed before the answer came: there is nothing to show it on.
        if (!isAdded())
            return;
        progress_bar.setVisibility(View.GONE);
        // The parent fragment must implement the interface; otherwise the cast throws
        // ClassCastException.
        verifySubscriptionMobileNumberInterface = (VerifySubscriptionMobileNumberInterface) getParentFragment();
        verifySubscriptionMobileNumberInterface.onSubscriptionMobileNumberVerified();
    }

    @Override
    public void onErrorSendingVerificationCode(String errorMessage) {
        if (!isAdded())
            return;
        progress_bar.setVisibility(View.GONE);
        // The OK button needs no action, because AlertDialog buttons close the dialog themselves.
        new AlertDialog.Builder(getActivity()).setMessage(errorMessage).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }


    /**
     * Called on the parent fragment once the verification code has been sent.
     */
    public interface VerifySubscriptionMobileNumberInterface {
        void onSubscriptionMobileNumberVerified();
    }
}
