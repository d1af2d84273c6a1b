/*
 * A DialogFragment that collects a verification code for a phone number, using the promo-code
 * layout. getInstance puts the number into the arguments. onCreateDialog inflates the layout,
 * binds the views through ButterKnife, reads the number back and wires the save and cancel
 * buttons. On save, an empty field shakes; otherwise a SetInventorNotificationMobilePresenter
 * attached to this fragment sends the number and code while a progress bar shows. handleResponse
 * saves the number, hides the progress and notifies the host activity through
 * VerificationCodeDialogListener.
 */
package com.sellavia.presentation.account.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellavia.R;
import com.sellavia.presentation.promotions.presenters.SetInventorNotificationMobilePresenter;
import com.sellavia.sharedprefrences.model.SubscriptionSharedModel;

public class VerificationCodeDialog extends DialogFragment {

    /**
     * Argument key written by getInstance and read back in onCreateDialog.
     */
    private static final String PHONE_NUMBER_KEY = "phoneNumber";
    /**
     * These fields are filled by ButterKnife.bind in onCreateDialog; they are null before that
     * call.
     */
    @BindView(R.id.promo_code)
    EditText verificationCode_edx;
    @BindView(R.id.save_promo_code)
    TextView saveVerificationCode_tv;
    @BindView(R.id.cancel_action)
    TextView cancel_button_tv;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.promo_code_amount_tv)
    TextView code_amount_tv;
    boolean firstTimeToPressSave = true;
    String phoneNumber;
    /**
     * Loaded in onCreateDialog and replayed on the code field whenever save is pressed with no
     * input.
     */
    Animation shake;

    /**
     * Create a new verification code dialog for the given phone number
     */

    public static VerificationCodeDialog getInstance(String phoneNumber) {

        // Passing the number through arguments rather than a constructor lets it survive the
        // system recreating the fragment.
        VerificationCodeDialog fragment = new VerificationCodeDialog();
        Bundle args = new Bundle();
        args.putString(PHONE_NUMBER_KEY, phoneNumber);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DialogFragment builds the dialog in onCreateDialog before calling onCreateView, so
        // getDialog already returns it here.
        getDialog().setTitle("We are verifying the phone number: ");
        // Pan the window so the focused input stays visible above the soft keyboard
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Returns the superclass view; the visible content is the layout set on the AlertDialog
        // builder.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated without a parent because the AlertDialog hosts it; binding must come next so
        // the annotated fields point into this view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.use_promo_code_dialog_fragment, null);

        builder.setView(view);
        ButterKnife.bind(this, view);

        shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);


        // Requires the fragment to be created through getInstance; otherwise getArguments is null
        // and this call throws a NullPointerException.
        phoneNumber = getArguments().getString(PHONE_NUMBER_KEY);

        // Shows the number as the dialog message, beneath the title set in onCreateView.
        builder.setMessage(phoneNumber);

        verificationCode_edx.setHint(getResources().getString(R.string.verificationCodeEdx));

        //set listener when the save button is clicked;

        saveVerificationCode_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                // Each non-empty press builds a new presenter and sends a new request.
                if (verificationCode_edx.getText().toString().isEmpty()) {
                    verificationCode_edx.startAnimation(shake);
                } else {
                    SetInventorNotificationMobilePresenter setInventorNotificationMobilePresenter = new SetInventorNotificationMobilePresenter();
                    // The presenter receives this fragment so it can report back; the progress bar
                    // stays visible until handleResponse hides it.
                    setInventorNotificationMobilePresenter.onAttachView(VerificationCodeDialog.this);
                    setInventorNotificationMobilePresenter.addInvitorNotificationMobile(phoneNumber, verificationCode_edx.getText().toString());
                    progress_bar.setVisibility(View.VISIBLE);
                }

            }
        });


        cancel_button_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        Dialog dialog = builder.create();

        // With both flags off, back presses and outside taps are ignored, so only the cancel
        // button or a direct dismiss call closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return dialog;
    }

    /**
     * Stores the verified number, hides the progress bar, then calls the host. The host activity
     * must implement VerificationCodeDialogListener or the cast throws a ClassCastException. This
     * method does not dismiss the dialog.
     */
    public void handleResponse(String phoneNumber) {
        SubscriptionSharedModel.savePhoneNumber(phoneNumber);
        progress_bar.setVisibility(View.GONE);
        VerificationCodeDialogListener activity = (VerificationCodeDialogListener) getActivity();
        activity.onVerificationCodeDialogFinish();
    }

    @Override
    public int getTheme() {
        return R.style.DialogAnimation_up_down;
    }

    /**
     * Callback the host activity implements to learn that verification finished.
     */
    public interface VerificationCodeDialogListener {

        void onVerificationCodeDialogFinish();
    }

}
