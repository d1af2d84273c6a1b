/*
 * Lets the user pick a subscription period (monthly, weekly or daily) for a bundle, shows its
 * price, applies an optional promo code to a total, and hands off either to a continue/USSD flow
 * or to a card checkout page. onCreate reads the bundle from the arguments and builds two label
 * arrays from its three tiers. onCreateView wires a popup list whose picks go through
 * updatePriceList, which stores the tier ID in SubscriptionSharedModel and recomputes the total.
 * That shared model also holds the promo code and the free and verify flags. The region flag from
 * UserData decides whether the continue and USSD controls or the card button is shown.
 */
package com.sellavia.presentation.bundles.subscription_steps.steps;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.activities.StoreWebViewActivity;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.backendservices.model.response.CheckPromoCodeResponseModel;
import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.favor.UserData;
import com.sellavia.presentation.bundles.subscription_steps.UsePromoCodeDialogFragment;
import com.sellavia.sharedprefrences.model.SubscriptionSharedModel;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.WindowDisplayMetrics;

/**
 * Also acts as the promo dialog's listener, so onPromoCodeAdded is where control returns after a
 * code is accepted.
 */
public class SubscriptionPeriodStepFragment extends Fragment implements AdapterView.OnItemSelectedListener, UsePromoCodeDialogFragment.UsePromoCodeDialogListener {

    final String TAG = SubscriptionPeriodStepFragment.class.getSimpleName();

    @BindView(R.id.subscription_period_spinner)
    TextView subscription_period_spinner;
    @BindView(R.id.bundle_price)
    TextView bundle_price;
    @BindView(R.id.total_payment)
    TextView total_payment;
    @BindView(R.id.use_promoCode)
    TextView use_promoCode;
    @BindView(R.id.promo_code_added)
    TextView promo_code_added;
    @BindView(R.id.linkUSSD)
    TextView linkWithUSSD;
    @BindView(R.id.buttonContinue)
    Button buttonContinue;
    @BindView(R.id.creditCard)
    Button creditCard;
    @BindView(R.id.spinnerLayout)
    RelativeLayout spinnerLayout;
    ListPopupWindow listPopupWindow;


    /**
     * Tier IDs stored through saveTierID and sent as TierId in the card checkout URL; they are not
     * indexes into either array below.
     */
    final static int DAILY = 1;
    final static int WEEKLY = 2;
    final static int MONTHLY = 3;

    double bundlePrice = 0;

    /**
     * Both arrays hold three labels. pricesList follows tier order (0 daily, 1 weekly, 2 monthly,
     * as initiatePricesList shows), while spinnerList runs the other way (0 monthly, 2 daily), so
     * popup position p maps to pricesList[2 - p].
     */
    String[] spinnerList;
    String[] pricesList;
    private PeriodStepContinueClickListener periodStepContinueClickListener;
    UserData userData;
    private BorrowedBundlesResponse.UnborrowedBundlesList borrowedBundlesResponse;
    /**
     * Null until a promo code is accepted; while it is null, calculateTheFinalPaymentValue leaves
     * the total untouched.
     */
    CheckPromoCodeResponseModel.GetGiftCardMainData checkPromoCodeResponseModel;

    /**
     * Implemented by the parent fragment: the continue button casts getParentFragment() to this
     * type, so a parent that does not implement it makes that click throw ClassCastException.
     */
    public interface PeriodStepContinueClickListener {
        public void onPeriodStepContinueButtonClickLed();

        public void onLinkingWithUSSD();
    }

    /**
     * Needed for the USSD link to do anything before the continue button has been pressed, because
     * linkByUSSDClickListener skips a null listener.
     */
    public void setPeriodStepContinueClickListener(PeriodStepContinueClickListener periodStepContinueClickListener) {
        this.periodStepContinueClickListener = periodStepContinueClickListener;
    }

    /**
     * The argument key written here must match the one onCreate reads back.
     */
    public static SubscriptionPeriodStepFragment getNewInstance(BorrowedBundlesResponse.UnborrowedBundlesList response) {
        SubscriptionPeriodStepFragment subscriptionPeriodStepFragment = new SubscriptionPeriodStepFragment();
        Bundle args = new Bundle();
        args.putSerializable("UNSUBSIDISED_FRAGMENT_BORROW_BUNDLE_RESPONSE", response);
        subscriptionPeriodStepFragment.setArguments(args);
        return subscriptionPeriodStepFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment is created without getNewInstance, and this
        // line then throws.
        borrowedBundlesResponse = (BorrowedBundlesResponse.UnborrowedBundlesList)
                getArguments().getSerializable("UNSUBSIDISED_FRAGMENT_BORROW_BUNDLE_RESPONSE");
        // userData must be set before initiatePricesList runs, because that method reads the
        // region and language from it.
        userData = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);
        initiatePricesList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subscription_period_step_fragment, container, false);
        ButterKnife.bind(this, view);
        // spinnerList[0] is the monthly label.
        subscription_period_spinner.setText(spinnerList[0]);
        // The tier shown is the tier sent, until another period is picked.
        SubscriptionSharedModel.saveTierID(MONTHLY);

        // The popup stands in for a spinner. Tapping spinnerLayout shows it anchored there at half
        // the screen width, and a pick updates the price, tier and total before the label changes.
        listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.spinner_text, spinnerList));
        listPopupWindow.setAnchorView(spinnerLayout);
        listPopupWindow.setWidth((int) (WindowDisplayMetrics.screenWidth * 0.5));
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updatePriceList(position);
                subscription_period_spinner.setText(spinnerList[position]);
                listPopupWindow.dismiss();
            }
        });

        spinnerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listPopupWindow.show();
            }
        });

        Log.e(TAG, "IsInEgypt " + userData.getIsInEgypt());

        // Outside Egypt only the card button is shown; inside, the continue button and USSD link
        // are shown and the card button is hidden.
        if (!userData.getIsInEgypt()) {
            linkWithUSSD.setVisibility(View.GONE);
            buttonContinue.setVisibility(View.GONE);
            creditCard.setVisibility(View.VISIBLE);
        } else {
            linkWithUSSD.setVisibility(View.VISIBLE);
            buttonContinue.setVisibility(View.VISIBLE);
            creditCard.setVisibility(View.GONE);
        }

        // Starts with the monthly tier's bare price, without the currency suffix that pricesList
        // carries. calculateTheFinalPaymentValue reads only the first space-separated token, so
        // both forms parse.
        bundle_price.setText(String.valueOf(((BorrowedBundlesResponse.lstRegionPrices) borrowedBundlesResponse.getLstTiers().get(2)).getPrice()));

        use_promoCode.setPaintFlags(use_promoCode.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        linkWithUSSD.setPaintFlags(use_promoCode.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        linkWithUSSD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkByUSSDClickListener();
            }
        });

        creditCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCreditCardDialog();
            }
        });

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the verify flag and the free flag (as the string "0") in
                // SubscriptionSharedModel before handing control to the parent fragment.
                SubscriptionSharedModel.saveIsVerfiyVodafone(true);
                SubscriptionSharedModel.saveIsFree("0");
                // Replaces any listener set through the setter with the parent fragment.
                periodStepContinueClickListener = (PeriodStepContinueClickListener)
                        getParentFragment();
                periodStepContinueClickListener.onPeriodStepContinueButtonClickLed();
                Log.e(TAG, SubscriptionSharedModel.getPhoneNumber() + " " + SubscriptionSharedModel.getTierID());
            }
        });

        use_promoCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any dialog already shown under the same tag is removed in the same transaction,
                // so only one promo dialog is open at a time. The dialog reports back through
                // onPromoCodeAdded.
                UsePromoCodeDialogFragment usePromoCodeDialogFragment = UsePromoCodeDialogFragment.getInstance();
                usePromoCodeDialogFragment.setUsePromoCodeDialogListener(SubscriptionPeriodStepFragment.this);
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag(UsePromoCodeDialogFragment.class.getName());
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                usePromoCodeDialogFragment.show(ft, UsePromoCodeDialogFragment.class.getName());
            }
        });
        return view;
    }

    /**
     * Reads tiers 0, 1 and 2 of the response, so the list must hold at least three lstRegionPrices
     * entries. For a monthly price p, pricesList[2] is p, a space and the currency. The non-Arabic
     * label is the period word, a space, p and then the currency with no space between them.
     */
    private void initiatePricesList() {
        pricesList = new String[3];
        spinnerList = new String[3];
        pricesList[0] = String.valueOf(((BorrowedBundlesResponse.lstRegionPrices) borrowedBundlesResponse.getLstTiers().get(0)).getPrice())
                + " " + ConstantStrings.getPriceCurrency(userData.getIsInEgypt());
        pricesList[1] = String.valueOf(((BorrowedBundlesResponse.lstRegionPrices) borrowedBundlesResponse.getLstTiers().get(1)).getPrice())
                + " " + ConstantStrings.getPriceCurrency(userData.getIsInEgypt());
        pricesList[2] = String.valueOf(((BorrowedBundlesResponse.lstRegionPrices) borrowedBundlesResponse.getLstTiers().get(2)).getPrice())
                + " " + ConstantStrings.getPriceCurrency(userData.getIsInEgypt());

        // Arabic labels put the price and currency before the period word.
        if (userData.getLanguage().equals("ar")) {
            spinnerList[0] = String.valueOf(((BorrowedBundlesResponse.lstRegionPrices) borrowedBundlesResponse.getLstTiers().get(2)).getPrice())
                    + " " + ConstantStrings.getPriceCurrency(userData.getIsInEgypt()) + " "
                    + getString(R.string.monthly);
            spinnerList[1] = String.valueOf(((BorrowedBundlesResponse.lstRegionPrices) borrowedBundlesResponse.getLstTiers().get(1)).getPrice())
                    + " " + ConstantStrings.getPriceCurrency(userData.getIsInEgypt()) + " "
                    + getString(R.string.weekly);
            spinnerList[2] = String.valueOf(((BorrowedBundlesResponse.lstRegionPrices) borrowedBundlesResponse.getLstTiers().get(0)).getPrice())
                    + " " + ConstantStrings.getPriceCurrency(userData.getIsInEgypt()) + " "
                    + getString(R.string.daily);
        } else {
            spinnerList[0] = getString(R.string.monthly) + " " + String.valueOf(((BorrowedBundlesResponse.lstRegionPrices) borrowedBundlesResponse.getLstTiers().get(2)).getPrice())
                    + ConstantStrings.getPriceCurrency(userData.getIsInEgypt());
            spinnerList[1] = getString(R.string.weekly) + " " + String.valueOf(((BorrowedBundlesResponse.lstRegionPrices) borrowedBundlesResponse.getLstTiers().get(1)).getPrice())
                    + ConstantStrings.getPriceCurrency(userData.getIsInEgypt());
            spinnerList[2] = getString(R.string.daily) + " " + String.valueOf(((BorrowedBundlesResponse.lstRegionPrices) borrowedBundlesResponse.getLstTiers().get(0)).getPrice())
                    + ConstantStrings.getPriceCurrency(userData.getIsInEgypt());
        }
    }

    /**
     * Uses the same position-to-tier mapping as updatePriceList; positions outside 0 to 2 fall
     * back to monthly.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                bundle_price.setText(pricesList[2]);
                SubscriptionSharedModel.saveTierID(MONTHLY);
                break;
            case 1:
                bundle_price.setText(pricesList[1]);
                SubscriptionSharedModel.saveTierID(WEEKLY);
                break;
            case 2:
                bundle_price.setText(pricesList[0]);
                SubscriptionSharedModel.saveTierID(DAILY);
                break;
            default:
                bundle_price.setText(pricesList[2]);
                SubscriptionSharedModel.saveTierID(MONTHLY);
                break;
        }
        calculateTheFinalPaymentValue();
    }

    /**
     * Example: position 1 shows pricesList[1], saves WEEKLY (2) and recomputes the total; position
     * 2 shows the daily price and saves DAILY (1).
     */
    void updatePriceList(int position) {
        switch (position) {
            case 0:
                bundle_price.setText(pricesList[2]);
                SubscriptionSharedModel.saveTierID(MONTHLY);
                break;
            case 1:
                bundle_price.setText(pricesList[1]);
                SubscriptionSharedModel.saveTierID(WEEKLY);
                break;
            case 2:
                bundle_price.setText(pricesList[0]);
                SubscriptionSharedModel.saveTierID(DAILY);
                break;
            default:
                bundle_price.setText(pricesList[2]);
                SubscriptionSharedModel.saveTierID(MONTHLY);
                break;
        }
        calculateTheFinalPaymentValue();
    }

    /**
     * Falls back to the monthly tier, as the default case above does.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        bundle_price.setText(pricesList[2] + " " + getResources().getString(R.string.currency_price));
        SubscriptionSharedModel.saveTierID(MONTHLY);
    }

    /**
     * Runs when the USSD link is tapped. It does nothing until a listener is set, either by the
     * setter or by a continue click.
     */
    public void linkByUSSDClickListener() {
        if (periodStepContinueClickListener != null)
            periodStepContinueClickListener.onLinkingWithUSSD();
    }

    /**
     * The view becomes VISIBLE only when the fade-in ends.
     */
    private void fadInView(View view) {
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        view.startAnimation(fadeOutAnimation);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Chains two animations: view fades out and becomes INVISIBLE, keeping its layout space, and
     * then viewToShow fades in. onPromoCodeAdded uses it to swap the promo link for the
     * confirmation text.
     */
    private void fadOutView(View view, View viewToShow) {
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        view.startAnimation(fadeOutAnimation);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
                fadInView(viewToShow);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Stores the code for the total and for the checkout URL, swaps the link for the confirmation
     * text and enables the continue button. The total itself is only recomputed by
     * calculateTheFinalPaymentValue, which runs on each period pick.
     */
    @Override
    public void onPromoCodeAdded(CheckPromoCodeResponseModel.GetGiftCardMainData checkPromoCodeResponseModel, String promocode) {
        this.checkPromoCodeResponseModel = checkPromoCodeResponseModel;
        // A percentage code's value is a percentage, not an amount of money.
        promo_code_added.setText(getString(R.string.promo_code_added) + " " + getString(R.string.with_value_of) + " " + checkPromoCodeResponseModel.getAmount()
                + (checkPromoCodeResponseModel.isPercentage() ? "%" : " " + getString(R.string.currency_price)));
        fadOutView(use_promoCode, promo_code_added);
        SubscriptionSharedModel.savePromoCode(promocode);
        holdContinueButton(false);
    }

    /**
     * Example: a price of 10.0 with a 20% code gives a reduction of 2.0 and shows 8.0. A fixed
     * code of 15 on the same price is clamped to 0.0 instead of going negative.
     */
    public void calculateTheFinalPaymentValue() {
        if (checkPromoCodeResponseModel != null) {
            // Parses the number at the start of the displayed price ("10.0 EGP" once a period is
            // picked).
            double bundle_price_String = Double.parseDouble(bundle_price.getText().toString().split(" ")[0]);
            double reductionPrice = 0;
            if (checkPromoCodeResponseModel.isPercentage()) {
                reductionPrice = checkPromoCodeResponseModel.getAmount() * bundle_price_String / 100;
            } else {
                reductionPrice = checkPromoCodeResponseModel.getAmount();
            }
            double finalPrice = Math.max(0, bundle_price_String - reductionPrice);
            total_payment.setText(finalPrice + " " + ConstantStrings.getPriceCurrency(userData.getIsInEgypt()));
        }
    }

    /**
     * isAdded guards getResources, which needs the fragment to be attached; when detached, the
     * call does nothing. Passing true greys out and disables the button, and passing false makes
     * it red and enabled.
     */
    private void holdContinueButton(boolean hold) {
        if (isAdded()) {
            if (hold) {
                buttonContinue.setBackgroundColor(getResources().getColor(R.color.gray_three));
                buttonContinue.setEnabled(false);
            } else {
                buttonContinue.setBackgroundColor(getResources().getColor(R.color.red));
                buttonContinue.setEnabled(true);
            }
        }
    }

    /**
     * The Intent is built up front but gets the URL only when the positive button is pressed. The
     * URL carries the account name as Email, the bundle ID, the last saved tier (monthly unless
     * another period was picked) and the saved promo code; both text values are URL-encoded.
     * Starting the web view also finishes the hosting activity, which leaves the subscription
     * flow.
     */
    public void showCreditCardDialog() {
        Intent intent = new Intent(getActivity(), StoreWebViewActivity.class);
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.credit_card_dialog_message)
                .setPositiveButton(getResources().getString(R.string.go), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String creditCardURL = "https://store.example/shop/CheckOut/BorrowBundleRedirectToBank?" +
                                "Email=" + Uri.encode(GetAuthenticationObject.getAuthenticationObject().getName()) +
                                "&BorrowBundleId=" + borrowedBundlesResponse.getBorrowBundleId() +
                                "&TierId=" + SubscriptionSharedModel.getTierID() +
                                "&GiftCode=" + Uri.encode(SubscriptionSharedModel.getPromoCode().toString());
                        Log.e(TAG, "CreditCard URL " + creditCardURL);
                        intent.putExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS, creditCardURL);
                        startActivity(intent);
                        getActivity().finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
        // Touches outside the dialog do not dismiss it.
        alertDialog.setCanceledOnTouchOutside(false);
    }
}
