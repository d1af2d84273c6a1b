/*
 * Shows a dialog where the user types a promo code and checks it, either alone or against a
 * product id passed in the arguments. The back key and outside touches cannot close it.
 * onCreateDialog inflates the layout, binds the views, prefills the last saved code from
 * SubscriptionSharedModel and wires the save and cancel buttons. Saving starts a
 * CheckPromoCodePresenter with this fragment as its listener. The presenter answers through
 * onErrorAddingPromoCode, which shows the message inline, or through onFinishCheckPromoCode, which
 * shows the amount, hands the result to the UsePromoCodeDialogListener, stores the code and closes
 * the dialog.
 */
package com.sellavia.presentation.bundles.subscription_steps;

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
import com.sellavia.backendservices.model.response.CheckPromoCodeResponseModel;
import com.sellavia.presentation.promotions.presenters.CheckPromoCodePresenter;
import com.sellavia.sharedprefrences.model.SubscriptionSharedModel;

public class UsePromoCodeDialogFragment extends DialogFragment implements CheckPromoCodePresenter.CheckPromoCodePresenterListener {

    /**
     * Bundle key shared by getInstance(String) and onCreateDialog; both must use the same key for
     * the product id to reach the check.
     */
    private static final String PRODUCT_BUNDLE_KEY = "ProductId";

    @BindView(R.id.promo_code)
    EditText promo_code;

    @BindView(R.id.save_promo_code)
    TextView savePromoCode_tv;

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @BindView(R.id.promo_code_amount_tv)
    TextView code_amount_tv;

    @BindView(R.id.cancel_action)
    TextView cancel_button_tv;

    // Animation

    Animation shake;

    boolean firstTimeToPressSave = true;

    UsePromoCodeDialogListener usePromoCodeDialogListener = null;

    /**
     * Stays empty unless the fragment has arguments; it is only sent in the with-product branch,
     * which runs only when arguments exist, so a check never uses this empty default.
     */
    String ProductId = "";

    /**
     * setUsePromoCodeDialogListener
     * @param usePromoCodeDialogListener : UsePromoCodeDialogListener
     */
    public void setUsePromoCodeDialogListener(UsePromoCodeDialogListener usePromoCodeDialogListener) {
        this.usePromoCodeDialogListener = usePromoCodeDialogListener;
    }

    /**
     * getInstance
     * @return UsePromoCodeDialogFragment
     */
    public static UsePromoCodeDialogFragment getInstance() {
        // No arguments are set, so a later save runs the plain checkPromoCode branch.
        return new UsePromoCodeDialogFragment();
    }

    /**
     * getInstance
     * @param ProductId : pass product id to it to check the promo code with product
     * @return UsePromoCodeDialogFragment instance
     */
    public static UsePromoCodeDialogFragment getInstance(String ProductId) {
        // Example: getInstance("42") stores "42" under ProductId, so a later save with code ABC
        // calls checkPromoCodeWithProduct("ABC", "42").
        UsePromoCodeDialogFragment usePromoCodeDialogFragment = new UsePromoCodeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_BUNDLE_KEY, ProductId);
        usePromoCodeDialogFragment.setArguments(bundle);

        return usePromoCodeDialogFragment;
    }

    /**
     * onCreate
     * @param savedInstanceState : Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * onCreateView
     * @param inflater : LayoutInflater
     * @param container : ViewGroup
     * @param savedInstanceState : Bundle
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists here because DialogFragment builds it in onCreateDialog before
        // the view step. ADJUST_PAN on the activity window moves the content so the keyboard does
        // not cover the code field.
        getDialog().setTitle(getResources().getString(R.string.promotions));
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * onViewCreated
     * @param view : View
     * @param savedInstanceState : Bundle
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * onCreateDialog
     * @param savedInstanceState : Bundle
     * @return Dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.use_promo_code_dialog_fragment, null);

        builder.setView(dialogView);

        // Binding targets the inflated dialogView, since the dialog's content comes only from this
        // builder, and it must happen before any bound field is used below.
        ButterKnife.bind(this , dialogView);

        if (getArguments() != null)
            ProductId = getArguments().getString(PRODUCT_BUNDLE_KEY);

        // Load Animation
        shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);

        builder.setMessage(getResources().getString(R.string.use_promo_code_dialog_message));

        // Prefills the code stored by the last successful check, so reopening the dialog shows it
        // again.
        promo_code.setText(SubscriptionSharedModel.getPromoCode());

        // Handle Click on Save Promo Code

        savePromoCode_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only shakes and never reaches the presenter; spaces count as text
                // and are sent.
                if (promo_code.getText().toString().isEmpty())
                {
                    promo_code.startAnimation(shake);
                }
                else {

                    // Start Check Promo Code
                    CheckPromoCodePresenter checkPromoCodePresenter = new CheckPromoCodePresenter();
                    // A new presenter is made on every press, with this fragment as the listener
                    // that gets its result.
                    checkPromoCodePresenter.setCheckPromoCodePresenterListener(UsePromoCodeDialogFragment.this);
                    // The branch depends on whether arguments exist, not on whether ProductId is
                    // empty.
                    if (getArguments() != null)
                        checkPromoCodePresenter.checkPromoCodeWithProduct(promo_code.getText().toString() , ProductId);
                    else
                        checkPromoCodePresenter.checkPromoCode(promo_code.getText().toString());
                    // The progress bar stays visible until one of the two presenter callbacks
                    // hides it.
                    progress_bar.setVisibility(View.VISIBLE);
                }
            }
        });

        // Handle Click on Cancel Button

        cancel_button_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        // Together these leave only the cancel button or a successful check able to close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * onErrorAddingPromoCode
     * @param errorMessage
     */
    @Override
    public void onErrorAddingPromoCode(String errorMessage) {

        // disable progress
        progress_bar.setVisibility(View.GONE);

        // The amount view also serves as the error line, so a retry after an error replaces the
        // message with the amount or with a new error.
        code_amount_tv.setVisibility(View.VISIBLE);

        code_amount_tv.setText(errorMessage);

    }

    /**
     * onFinishCheckPromoCode
     * @param getGiftCardMainData : CheckPromoCodeResponseModel.GetGiftCardMainData
     */
    @Override
    public void onFinishCheckPromoCode(CheckPromoCodeResponseModel.GetGiftCardMainData getGiftCardMainData) {

        // disable progress
        progress_bar.setVisibility(View.GONE);

        code_amount_tv.setVisibility(View.VISIBLE);

        code_amount_tv.setText(String.valueOf(getGiftCardMainData.getAmount()));

        // This call has no null check, so setUsePromoCodeDialogListener must have run before a
        // check succeeds; the listener receives the code exactly as typed.
        usePromoCodeDialogListener.onPromoCodeAdded(getGiftCardMainData ,promo_code.getText().toString());

        // The code is saved only after success, so the prefill in onCreateDialog shows the last
        // code that passed a check here.
        SubscriptionSharedModel.savePromoCode(promo_code.getText().toString());

        firstTimeToPressSave = false;

        dismiss();

    }

    /**
     * getTheme
     * @return R.style.DialogAnimation_up_down
     */
    @Override
    public int getTheme() {
        return R.style.DialogAnimation_up_down;
    }

    /**
     * UsePromoCodeDialogListener
     */
    public interface UsePromoCodeDialogListener {
        /**
         * Called once per successful check, with the response data and the typed code.
         */
        void onPromoCodeAdded(CheckPromoCodeResponseModel.GetGiftCardMainData getGiftCardMainData, String promoCode);
    }

}
