/*
 * Runs a book purchase dialog with two payment routes: a credit-card route that opens a checkout
 * page in a web view, and a mobile-number route that sends an SMS code and then calls
 * BuyBookPresenter. The price list passed in the arguments drives the price, the optional
 * subscription-period picker and the subscriptionTypeId. That id, promoCode and isAutoRenewal are
 * shared by both routes. The `step` field and the visibility of the layouts decide what the
 * Continue button does. Views are swapped by chaining fadOutView into fadInView, and each target
 * view has its own side effects. Presenter results come back through the listener callbacks, which
 * either report to OnFinishingBuyingBook or offer retry dialogs.
 */
package com.sellavia.presentation.books.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canelmas.let.DeniedPermission;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.cocosw.favor.FavorAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;
import com.sellavia.activities.StoreWebViewActivity;
import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.backendservices.model.response.BuyNowResponseModel;
import com.sellavia.backendservices.model.response.CheckPromoCodeResponseModel;
import com.sellavia.backendservices.model.response.ProductPriceListResponseModel;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.backendservices.sms_receiver.SMSListener;
import com.sellavia.backendservices.sms_receiver.SMSReceiver;
import com.sellavia.dto.WhatsNewDto;
import com.sellavia.favor.UserData;
import com.sellavia.presentation.books.presenters.BuyBookPresenter;
import com.sellavia.presentation.bundles.presenter.MobileVerificationCodePresenter;
import com.sellavia.presentation.bundles.subscription_steps.UsePromoCodeDialogFragment;
import com.sellavia.sharedprefrences.model.SubscriptionSharedModel;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.WindowDisplayMetrics;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as listener for the purchase presenter, the promo-code dialog and item selection, so those
 * components call back into this fragment. Permission callbacks are also received here.
 */
public class BuyABookDialogFragment extends DialogFragment implements RuntimePermissionListener, BuyBookPresenter.BuyBookPresenterListener, UsePromoCodeDialogFragment.UsePromoCodeDialogListener, AdapterView.OnItemSelectedListener {
    @BindView(R.id.book_cover_image)
    SimpleDraweeView book_cover_image;
    @BindView(R.id.bookName)
    TextView bookName;
    @BindView(R.id.book_price)
    TextView book_price;
    @BindView(R.id.auto_renewal_layout)
    LinearLayout auto_renewal_layout;
    @BindView(R.id.auto_renwal_checkbox)
    CheckBox auto_renwal_checkbox;
    @BindView(R.id.spinnerLayout)
    RelativeLayout spinnerLayout;

    /**
     * Only a label showing the chosen period; the actual choice list is listPopupWindow, anchored
     * to spinnerLayout.
     */
    @BindView(R.id.subscription_period_spinner)
    TextView subscription_period_spinner;
    @BindView(R.id.use_promoCode)
    Button use_promoCode;
    @BindView(R.id.card_info_and_price)
    LinearLayout card_info_and_price;
    @BindView(R.id.phone_edittxt)
    EditText phone_editText;

    @BindView(R.id.creditCard)
    Button creditCard;
    @BindView(R.id.buttonContinue)
    Button buttonContinue;
    @BindView(R.id.buy_now)
    Button buy_now;

    @BindView(R.id.pay_with_vodafone_layout)
    RelativeLayout pay_with_vodafone_layout;
    @BindView(R.id.verify_number)
    TextView verify_number;
    @BindView(R.id.verificationCode_edittext)
    EditText verificationCode_edittext;
    @BindView(R.id.verificationCodeProgress)
    ProgressBar verificationCodeProgress;
    @BindView(R.id.resend_verfication_code_txt)
    TextView resend_verfication_code_txt;
    @BindView(R.id.cancel_action_imageView)
    ImageView cancel_action_imageView;
    @BindView(R.id.select_text)
    TextView select_text;
    @BindView(R.id.vodafone_number_layout)
    LinearLayout vodafone_number_layout;
    @BindView(R.id.verify_number_layout)
    LinearLayout verify_number_layout;
    @BindView(R.id.buying_progress_bar)
    ProgressBar buying_progress_bar;

    @BindView(R.id.promo_code_edittxt)
    EditText promo_code_edittxt;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.promo_code_layout)
    LinearLayout promo_code_layout;
    @BindView(R.id.cancel_promo_code)
    ImageView cancel_promo_code;
    @BindView(R.id.promo_code_amount_tv)
    TextView code_amount_tv;

    @BindView(R.id.total_payment)
    TextView total_payment;

    /**
     * Built in onCreateDialog; its language value picks which side the payment icons sit on.
     */
    UserData userData;

    private static final String DTO_KEY = "whatsNewDto";
    private static final String BOOK_PRICE = "BookPrice";
    private String TAG = BuyABookDialogFragment.class.getSimpleName();
    WhatsNewDto whatsNewDto;
    OnFinishingBuyingBook onFinishingBuyingBook;
    /**
     * 1 means the card-info and price view is shown; 2 means the mobile-number payment view is
     * shown and Continue submits the purchase.
     */
    int step = 1;
    /**
     * Taken from the first entry of productPriceList, so with several periods it is the first
     * period's price, and promo totals are computed from it.
     */
    double bookPrice;
    /**
     * Delay in milliseconds used both to re-enable the resend link and to fill in an SMS code; the
     * resend handler changes it, so later code fills use the new value.
     */
    long timertask = 4000;
    /**
     * Null until onPromoCodeAdded runs; calculateTheFinalPaymentValue depends on it being set
     * first.
     */
    CheckPromoCodeResponseModel.GetGiftCardMainData checkPromoCodeResponseModel;
    /**
     * Stays empty unless a promo code with a non-zero amount was accepted; sent with both the card
     * URL and the mobile purchase.
     */
    String promoCode = "";
    /**
     * Captured only when the verify link succeeds, and passed to buyBook rather than the current
     * text of the phone field.
     */
    String phoneNumber = "";
    String verificationCode = "";
    Animation shake;
    /**
     * Read from the arguments; selects the currency text and, when false, opens the credit-card
     * prompt as soon as the dialog is built.
     */
    boolean isInEgypt = true;
    boolean isFree = false;
    static final String PRICE_LIST = "productPriceList";
    static final String IS_IN_EGYPT = "inEgypt";
    ListPopupWindow listPopupWindow;
    ArrayList<ProductPriceListResponseModel.ProductSubscriptionAndIntervals> productPriceList = new ArrayList<>();
    /**
     * Set from the first price entry only inside setupUIForThePeriodicals, so with a single price
     * it stays 0 when sent to the card URL and to buyBook.
     */
    int subscriptionTypeId = 0;
    /**
     * Indexes match productPriceList one to one, so a position from the popup picks both the label
     * and the subscription id.
     */
    String[] spinnerList;
    /**
     * Kept as 0 or 1 because buyBook takes an int flag; mirrors the auto-renewal checkbox.
     */
    int isAutoRenewal = 0;
    /**
     * Bound to SMSReceiver once a code is sent, so a code read from the SMS fills the field.
     */
    final SMSListener smsListener = new SMSListener() {
        @Override
        public void messageReceived(String messageText) {
            // The whole SMS text is handed over as the code; it appears in the field only after
            // the timertask delay.
            setVerificationCode(messageText);
        }
    };

    /**
     * Must be set before a purchase completes, because both onBuyingBook overloads call this
     * listener without a null check.
     */
    public void setOnFinishingBuyingBook(OnFinishingBuyingBook onFinishingBuyingBook) {
        this.onFinishingBuyingBook = onFinishingBuyingBook;
    }

    /**
     * Position indexes spinnerList and productPriceList together, so both must have the same
     * length.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        subscription_period_spinner.setText(spinnerList[position]);
        subscriptionTypeId = productPriceList.get(position).getSubscriptionTypeId();
        Log.e(TAG, "subscriptionTypeId " + subscriptionTypeId);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        subscription_period_spinner.setText(spinnerList[0]);
        subscriptionTypeId = productPriceList.get(0).getSubscriptionTypeId();
    }

    /**
     * Shows the renewal checkbox and period picker in place of the single price, preselects the
     * first period, and wires the popup and checkbox. Callers must fill productPriceList first.
     */
    private void setupUIForThePeriodicals() {
        auto_renewal_layout.setVisibility(LinearLayout.VISIBLE);
        book_price.setVisibility(TextView.GONE);
        spinnerLayout.setVisibility(LinearLayout.VISIBLE);
        spinnerList = new String[productPriceList.size()];
        for (int i = 0; i < productPriceList.size(); i++) {
            // Label shape is "<price> <currency> /<period name>", one per price entry.
            spinnerList[i] = productPriceList.get(i).getPriceLE() + " " + ConstantStrings.getPriceCurrency(isInEgypt) + " /" + productPriceList.get(i).getSubscriptionTypeName();
        }

        subscription_period_spinner.setText(spinnerList[0]);
        subscriptionTypeId = productPriceList.get(0).getSubscriptionTypeId();
        listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_text, spinnerList));
        listPopupWindow.setAnchorView(spinnerLayout);
        // Popup width is half of the stored screen width, e.g. 1080 pixels gives 540.
        listPopupWindow.setWidth((int) (WindowDisplayMetrics.screenWidth * 0.5));
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Updates the id before the label, so a purchase started after this click uses the
                // chosen period.
                subscriptionTypeId = productPriceList.get(position).getSubscriptionTypeId();
                subscription_period_spinner.setText(spinnerList[position]);
                Log.e(TAG, "subscriptionTypeId " + subscriptionTypeId);
                listPopupWindow.dismiss();
            }
        });

        spinnerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listPopupWindow.show();
            }
        });

        auto_renwal_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked maps to 1 and unchecked to 0; nothing else changes isAutoRenewal.
                if (isChecked)
                    isAutoRenewal = 1;
                else
                    isAutoRenewal = 0;
            }
        });
    }

    /**
     * Packs the DTO, a single price under BOOK_PRICE and the location flag into the arguments;
     * onCreateDialog reads its price from the PRICE_LIST entry.
     */
    public static BuyABookDialogFragment getInstance(WhatsNewDto dto, double bookPrice, boolean isInEgypt) {
        BuyABookDialogFragment buyABookDialogFragment = new BuyABookDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DTO_KEY, dto);
        bundle.putDouble(BOOK_PRICE, bookPrice);
        bundle.putBoolean(IS_IN_EGYPT, isInEgypt);
        buyABookDialogFragment.setArguments(bundle);
        return buyABookDialogFragment;
    }

    /**
     * Packs the DTO, the location flag and the full price list, which onCreateDialog reads for
     * price, free state and period picker.
     */
    public static BuyABookDialogFragment getInstance(WhatsNewDto dto, ArrayList<ProductPriceListResponseModel.ProductSubscriptionAndIntervals> productPriceList, boolean isInEgypt) {
        BuyABookDialogFragment buyABookDialogFragment = new BuyABookDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DTO_KEY, dto);
        bundle.putBoolean(IS_IN_EGYPT, isInEgypt);
        bundle.putSerializable(PRICE_LIST, productPriceList);
        buyABookDialogFragment.setArguments(bundle);
        return buyABookDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View customLayout = getActivity().getLayoutInflater().inflate(R.layout.activity_buy_book, null);
        builder.setView(customLayout);
        ButterKnife.bind(this, customLayout);
        shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        whatsNewDto = (WhatsNewDto) getArguments().get(DTO_KEY);
        productPriceList = (ArrayList<ProductPriceListResponseModel.ProductSubscriptionAndIntervals>) getArguments().get(PRICE_LIST);
        // The first price entry is the base price; an empty list would throw here.
        bookPrice = productPriceList.get(0).getPriceLE();
        isInEgypt = getArguments().getBoolean(IS_IN_EGYPT);
        userData = new FavorAdapter.Builder(getActivity()).build().create(UserData.class);
        // Only an exact 0.0 counts as free, which shows "FREE" instead of a price.
        isFree = bookPrice == 0.0;
        use_promoCode.setVisibility(View.INVISIBLE);
        // The period picker appears only when more than one price exists; with one price the plain
        // price text stays visible.
        if (productPriceList.size()>1)
            setupUIForThePeriodicals();

        Uri uri = Uri.parse(whatsNewDto.getCoverPhoto());
        WindowDisplayMetrics.getScreenResolution();
        // Cover is a quarter of the screen width wide and a third of it tall, e.g. width 1080
        // gives 270 by 360 pixels.
        book_cover_image.getLayoutParams().width = WindowDisplayMetrics.screenWidth / 4;
        WindowDisplayMetrics.getScreenResolution();
        book_cover_image.getLayoutParams().height = WindowDisplayMetrics.screenWidth / 3;
        book_cover_image.setImageURI(uri);
        // Non-free prices go through localizeNumber and then get the currency text for the current
        // location.
        book_price.setText(isFree ? "FREE" : AppUtilities.localizeNumber(String.valueOf(bookPrice)) + " " + ConstantStrings.getPriceCurrency(isInEgypt));
        bookName.setText(whatsNewDto.getTitle());
        AlertDialog alertDialog = builder.create();
        // The dialog cannot be dismissed by a tap outside or by back; it closes through the cancel
        // icon or the dialogs it opens.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);

        // Outside the home market only the card route applies, so the prompt opens on top while
        // this dialog is still built and returned.
        if (!isInEgypt)
            showCreditCardDialog();
        // For "ar" the icons go in the right-hand slot so they sit at the text start in
        // right-to-left reading; other languages use the left slot.
        if (userData.getLanguage().equals("ar")) {
            creditCard.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.credit_card_24), null);
            select_text.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.voda_icon), null);
        } else {
            creditCard.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.credit_card_24), null, null, null);
            select_text.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.voda_icon), null, null, null);
        }
        use_promoCode.setPaintFlags(use_promoCode.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        creditCard.setPaintFlags(creditCard.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        use_promoCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The promo dialog reports back through onPromoCodeAdded because this fragment is
                // set as its listener.
                UsePromoCodeDialogFragment usePromoCodeDialogFragment = UsePromoCodeDialogFragment.getInstance(whatsNewDto.getContentKey());
                usePromoCodeDialogFragment.setUsePromoCodeDialogListener(BuyABookDialogFragment.this);
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag(UsePromoCodeDialogFragment.class.getName());
                // Removing an earlier instance with the same tag keeps only one promo dialog in
                // the transaction.
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                usePromoCodeDialogFragment.show(ft, UsePromoCodeDialogFragment.class.getName());
            }
        });

        cancel_action_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        cancel_promo_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the promo layout and re-enabling Continue moves the flow on to the
                // payment view step.
                promo_code_layout.setVisibility(View.GONE);
                holdContinueButton(false);
                step = 2;
            }
        });

        // Sets up phone, code, resend, verify and card listeners before Continue is wired.
        handlePaymentWithVodafoneNumber();
        buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreditCardDialog();
            }
        });

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (step) {
                    case 1:
                        if (promo_code_layout.getVisibility() == View.VISIBLE) {
                            // While the promo layout is visible, Continue does nothing in step 1.
                            return;
                        }else{
                            step = 2;
                            showPaymentInsteadOfCardInformation(step);
                        }
                        break;
                    case 2:
                        // In step 2 Continue acts only once the verification layout is visible;
                        // before a code is requested the click is ignored.
                        if (verify_number_layout.getVisibility() == View.VISIBLE) {
                            if (verificationCode_edittext.getText().toString().isEmpty()) {
                                verificationCode_edittext.setError(getResources().getString(R.string.enter_verification_code_hint));
                                verificationCode_edittext.startAnimation(shake);
                            } else {
                                // A new presenter per attempt; its result arrives in onBuyingBook
                                // or onErrorBuyingBook on this fragment.
                                BuyBookPresenter buyBookPresenter = new BuyBookPresenter();
                                buyBookPresenter.setBuyBookPresenterListener(BuyABookDialogFragment.this);
                                buyBookPresenter.buyBook(phoneNumber, verificationCode_edittext.getText().toString(),
                                        whatsNewDto.getContentKey(), subscriptionTypeId, isAutoRenewal, promoCode);
                                // Swaps the code form for the progress bar and greys out Continue
                                // so the purchase is not sent twice.
                                fadOutView(verify_number_layout, buying_progress_bar);
                                holdContinueButton(true);
                            }
                        }
                        break;
                }
            }
        });
        return alertDialog;
    }

    /**
     * Swaps the card-info view for the mobile payment view and hides Continue; it becomes visible
     * again when the verification layout fades in.
     */
    private void showPaymentInsteadOfCardInformation(int step) {
        card_info_and_price.setVisibility(View.GONE);
        pay_with_vodafone_layout.setVisibility(View.VISIBLE);
        this.step = step;
        buttonContinue.setVisibility(View.GONE);
    }

    private void handlePaymentWithVodafoneNumber() {
        // Prefills the number saved from an earlier verify and marks it complete, without checking
        // its length.
        if (!SubscriptionSharedModel.getPhoneNumber().isEmpty() && SubscriptionSharedModel.getPhoneNumber() != null) {
            phone_editText.setText(SubscriptionSharedModel.getPhoneNumber());
            setCompleteOrNotPhoneNumberIcon(phone_editText, true);
        }

        phone_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fewer than 11 characters shows the incomplete icon; 11 or more shows the
                // complete one. The icon is only a hint; the verify click enforces the same
                // length.
                if (phone_editText.getText().toString().length() < 11)
                    setCompleteOrNotPhoneNumberIcon(phone_editText, false);
                else
                    setCompleteOrNotPhoneNumberIcon(phone_editText, true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        verificationCode_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Continue stays disabled until the code has at least 4 characters, e.g. "123"
                // holds it and "1234" releases it.
                if (verificationCode_edittext.getText().toString().length() < 4)
                    holdContinueButton(true);
                else
                    holdContinueButton(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        resend_verfication_code_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each resend locks the link for 3000 ms and then sets timertask to 6000, so the
                // next SMS fill waits 6000 ms; every later resend again uses 3000 and leaves 6000.
                timertask = 3000;
                sendVerificationCode(true);
                resend_verfication_code_txt.setClickable(false);
                resend_verfication_code_txt.setTextColor(getResources().getColor(R.color.black));
                holdResendCodeButton(resend_verfication_code_txt);
                timertask = timertask * 2;

            }
        });

        verify_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires at least 11 characters before anything is saved or sent.
                if (!phone_editText.getText().toString().isEmpty() && phone_editText.getText().toString().length() >= 11) {
                    try {
                        // The number is saved before sendVerificationCode, because that method
                        // reads the saved number and not the field.
                        SubscriptionSharedModel.savePhoneNumber(phone_editText.getText().toString());
                        sendVerificationCode(true);
                        // Binding after the send lets an incoming SMS fill the code field through
                        // smsListener.
                        SMSReceiver.bindListener(smsListener);
                        fadOutView(vodafone_number_layout, verify_number_layout);
                        phoneNumber = phone_editText.getText().toString();
                        holdResendCodeButton(resend_verfication_code_txt);
                    }catch (Exception e){
                        Log.i("requestSMSPermissions", "Exception  " + e.getMessage());
                    }
                } else {
                    phone_editText.setError(getResources().getString(R.string.enter_mobile_number_hint));
                    phone_editText.startAnimation(shake);
                }
            }
        });

        creditCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreditCardDialog();
            }
        });
    }

    /**
     * Builds the checkout URL when Go is pressed, so it uses the current subscriptionTypeId and
     * promoCode. It then opens StoreWebViewActivity and finishes the hosting activity; Cancel only
     * closes the prompt.
     */
    public void showCreditCardDialog() {
        Intent CreditCardIntent = new Intent(getActivity(), StoreWebViewActivity.class);
        new AlertDialog.Builder(getActivity()).setMessage(R.string.credit_card_book_dialog_message)
                .setPositiveButton(getResources().getString(R.string.go), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String url;
                        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
                        // GiftCode is added only for a non-empty promo code; the email and code
                        // are URI-encoded and the ids are added as plain numbers.
                        if (!promoCode.equals("") && !promoCode.isEmpty())
                            url = "https://shop.example/shop/checkout/BuyProductRedirectToBank?Email=" + Uri.encode(authentication.getName()) + "&ProductId="
                                    + whatsNewDto.getContentKey() + "&SubscriptionTypeId=" + subscriptionTypeId + "&GiftCode=" + Uri.encode(promoCode);
                        else
                            url = "https://shop.example/shop/checkout/BuyProductRedirectToBank?Email=" + Uri.encode(authentication.getName()) + "&ProductId="
                                    + whatsNewDto.getContentKey() + "&SubscriptionTypeId=" + subscriptionTypeId;
                        Log.i("CreditCard", "CreditCard URL " + url);
                        CreditCardIntent.putExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS, url);
                        startActivity(CreditCardIntent);
                        getActivity().finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show().setCanceledOnTouchOutside(false);
    }

    /**
     * Sends the code to the number stored in SubscriptionSharedModel; sendSMS is passed through to
     * the presenter unchanged.
     */
    private void sendVerificationCode(boolean sendSMS) {
        MobileVerificationCodePresenter mobileVerificationCodePresenter = new MobileVerificationCodePresenter();
        mobileVerificationCodePresenter.getMobileVerificationCode(SubscriptionSharedModel.getPhoneNumber(), sendSMS);
    }

    /**
     * Fades `view` out, makes it invisible when the animation ends, and only then fades in the
     * replacement, so the two views never show at once.
     */
    private void fadOutView(final View view, final View viewToShowInstead) {
        Animation animation_bottom_to_up = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        view.startAnimation(animation_bottom_to_up);
        animation_bottom_to_up.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
                fadInView(viewToShowInstead);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The side effects depend on which view is fading in, matched by view id against the number
     * layout, the verification layout and the progress bar.
     */
    private void fadInView(final View view) {
        Animation animation_bottom_to_up = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        view.startAnimation(animation_bottom_to_up);
        animation_bottom_to_up.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (view.getId() == verify_number_layout.getId()) {
                    // Clears the icon and replaces the prompt with the number the SMS was sent to,
                    // as the code form appears.
                    select_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    select_text.setText("We just sent SMS to ( " + SubscriptionSharedModel.getPhoneNumber() + " )");
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
                // Returning to the number layout brings back the card option; the verification
                // layout hides it.
                if (view.getId() == vodafone_number_layout.getId())
                    creditCard.setVisibility(Button.VISIBLE);
                else if (view.getId() == verify_number_layout.getId()) {
                    creditCard.setVisibility(Button.GONE);
                    resend_verfication_code_txt.setVisibility(TextView.VISIBLE);
                    // Clearing the field fires the code watcher with length 0, which greys out
                    // Continue until a code of 4 or more characters is entered.
                    verificationCode_edittext.setText("");
                    buttonContinue.setVisibility(View.VISIBLE);
                } else if (view.getId() == buying_progress_bar.getId()) {
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Re-enables the resend link after timertask milliseconds and turns it red. Nothing is
     * scheduled when the fragment is not added, and the colour is skipped if the activity is gone
     * by then.
     */
    private void holdResendCodeButton(final TextView resend_verification_code_text) {
        try {
            if (isAdded()) {
                resend_verification_code_text.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resend_verification_code_text.setClickable(true);
                        if (getActivity() != null)
                            resend_verification_code_text.setTextColor(getResources().getColor(R.color.red));
                    }
                }, timertask);
            }
        }catch (IllegalStateException e){
            Log.e(TAG, "IllegalStateException " + e.getMessage().toString());
        }catch (Exception e){
            Log.e(TAG, "Exception " + e.getMessage().toString());
        }
    }

    public void setVerificationCode(final String verificationCode) {
        // During the delay the progress bar shows and the cancel icon is hidden, so the dialog
        // cannot be closed while the code is pending.
        verificationCodeProgress.setVisibility(ProgressBar.VISIBLE);
        cancel_action_imageView.setVisibility(ImageView.INVISIBLE);
        verificationCodeProgress.postDelayed(new Runnable() {
            @Override
            public void run() {
                verificationCodeProgress.setVisibility(ProgressBar.GONE);
                cancel_action_imageView.setVisibility(ImageView.VISIBLE);
                // Setting the text fires the code watcher, so a code of 4 or more characters
                // enables Continue.
                if (!verificationCode.isEmpty() && verificationCode != null)
                    verificationCode_edittext.setText(verificationCode);
            }
        }, timertask);
    }

    @Override
    public void onDestroyView() {
        // Clears the receiver only if it still holds this fragment's listener, so a listener bound
        // elsewhere later is kept.
        if (SMSReceiver.getmListener() == smsListener)
            SMSReceiver.bindListener(null);
        super.onDestroyView();
    }

    private void setCompleteOrNotPhoneNumberIcon(EditText et, boolean isVerified) {
        // true shows the complete icon and false the incomplete one, always at the end of the
        // field.
        if (isVerified)
            et.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.phone_number_compelte), null);
        else
            et.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.phone_number_not_compelte), null);
    }

    /**
     * A percentage code takes that share of the price, and a fixed code subtracts its amount; the
     * result never goes below 0. E.g. 20 percent of 50 leaves 40, and a fixed 70 on 50 leaves 0.
     */
    public double calculateTheFinalPaymentValue(double bookPrice) {
        double discount;
        if (checkPromoCodeResponseModel.isPercentage())
            discount = (checkPromoCodeResponseModel.getAmount() * bookPrice) / 100;
        else
            discount = checkPromoCodeResponseModel.getAmount();
        return Math.max(0, bookPrice - discount);
    }

    private void holdContinueButton(boolean isHolded) {
        // When the fragment is not added the call does nothing, which avoids reading resources
        // without a context.
        if (isAdded()) {
            if (isHolded) {
                // Grey with disabled means held; red with enabled means released.
                buttonContinue.setBackgroundColor(getResources().getColor(R.color.gray_three));
                buttonContinue.setEnabled(false);
            } else {
                buttonContinue.setBackgroundColor(getResources().getColor(R.color.red));
                buttonContinue.setEnabled(true);
            }
        }
    }

    @Override
    public void onBuyingBook() {
        // Hides the progress bar and reports success without response data.
        buying_progress_bar.setVisibility(ProgressBar.GONE);
        onFinishingBuyingBook.finishingBuyingBook();
    }

    @Override
    public void onErrorBuyingBook(Status status) {
        // The status code must be a numeric string for parseInt.
        int code = Integer.parseInt(status.getCode());
        String message = status.getDescription();
        buying_progress_bar.setVisibility(ProgressBar.INVISIBLE);
        // -200: wrong verification code
        if (code == -200)
            new AlertDialog.Builder(getActivity())
                    .setMessage(message).setPositiveButton(getActivity().getString(R.string.resend_veriication_code), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // After a wrong code the progress bar fades back to the code form, whose
                    // fade-in clears the field and shows Continue.
                    fadOutView(buying_progress_bar, verify_number_layout);
                }
            }).show();
        else
            new AlertDialog.Builder(getActivity())
                    .setTitle("Change phone number")
                    .setMessage(message).setPositiveButton("Change", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The number layout has its own verify link, so Continue stays hidden until a
                    // new code form appears.
                    buttonContinue.setVisibility(View.GONE);
                    fadOutView(buying_progress_bar, vodafone_number_layout);
                }
            }).setNegativeButton(getActivity().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getDialog().dismiss();
                }
            }).show();
        // Continue is re-enabled whichever error dialog is shown.
        holdContinueButton(false);
    }

    @Override
    public void onBuyingBook(BuyNowResponseModel buyNowResponseModel) {
        // Hides the progress bar and passes the purchase response on to the listener.
        buying_progress_bar.setVisibility(ProgressBar.GONE);
        onFinishingBuyingBook.finishingBuyingBook(buyNowResponseModel);
    }

    @Override
    public void onPromoCodeAdded(CheckPromoCodeResponseModel.GetGiftCardMainData checkPromoCodeResponseModel, String promoCode) {
        this.checkPromoCodeResponseModel = checkPromoCodeResponseModel;
        progress_bar.setVisibility(ProgressBar.GONE);
        code_amount_tv.setVisibility(View.VISIBLE);
        // An amount of 0 counts as invalid: the field shakes, and promoCode and the price stay
        // unchanged.
        if (checkPromoCodeResponseModel.getAmount() == 0) {
            code_amount_tv.setText(getResources().getString(R.string.invalid_code));
            promo_code_edittxt.startAnimation(shake);
        } else {
            code_amount_tv.setText(String.valueOf(checkPromoCodeResponseModel.getAmount()));
            total_payment.setVisibility(View.VISIBLE);
            // The total uses bookPrice, the first price entry, e.g. a fixed amount of 10 on 50
            // shows "40.0" followed by the currency text.
            total_payment.setText(String.valueOf(calculateTheFinalPaymentValue(bookPrice)) + " " + ConstantStrings.getPriceCurrency(isInEgypt));
            book_price.setPaintFlags(book_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The code is stored only here, so the card URL and buyBook send it only after a
            // non-zero amount.
            this.promoCode = promoCode;
            use_promoCode.setText(getString(R.string.promo_code_added));
            use_promoCode.setTextColor(getResources().getColor(R.color.pdlg_color_green));
            holdContinueButton(false);
        }
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissions) {

    }

    @Override
    public void onShowPermissionRationale(List<String> permissions, RuntimePermissionRequest permissionRequest) {

    }

    /**
     * Completion callbacks for the host; the overload with a response is used when the presenter
     * returns purchase data.
     */
    public interface OnFinishingBuyingBook {
        void finishingBuyingBook(BuyNowResponseModel buyNowResponseModel);
        void finishingBuyingBook();
    }
}
