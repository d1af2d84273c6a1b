/*
 * Connects a BuyABookDialogFragment's view fields to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each view by resource id inside the given source view
 * and stores it in the matching fragment field. unbind then nulls those same fields. The
 * constructor must run once the layout exists and before the fragment uses any of these fields.
 * unbind may run only once, since a second call throws. The fragment holds the view references,
 * and this object keeps only the fragment.
 */
package com.sellavia.presentation.books.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;

public class BuyABookDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind, so it also serves as the flag that
     * detects a repeated unbind.
     */
    private BuyABookDialogFragment target;

    /**
     * Every lookup is required: if an id is absent from source, or the view found has another
     * class, the ButterKnife helper throws IllegalStateException, naming the field from the quoted
     * description. So the dialog layout must contain all twenty-nine ids with compatible view
     * types.
     */
    public BuyABookDialogFragment_ViewBinding(BuyABookDialogFragment target, View source) {
        this.target = target;

        target.cancel_promo_code = Utils.findRequiredViewAsType(source, R.id.cancel_promo_code, "field 'cancel_promo_code'", ImageView.class);
        target.book_cover_image = Utils.findRequiredViewAsType(source, R.id.book_cover_image, "field 'book_cover_image'", SimpleDraweeView.class);
        target.cancel_action_imageView = Utils.findRequiredViewAsType(source, R.id.cancel_action_imageView, "field 'cancel_action_imageView'", ImageView.class);
        target.select_text = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'select_text'", TextView.class);
        target.book_price = Utils.findRequiredViewAsType(source, R.id.book_price, "field 'book_price'", TextView.class);
        target.total_payment = Utils.findRequiredViewAsType(source, R.id.total_payment, "field 'total_payment'", TextView.class);
        target.use_promoCode = Utils.findRequiredViewAsType(source, R.id.use_promoCode, "field 'use_promoCode'", Button.class);
        target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.buttonContinue, "field 'buttonContinue'", Button.class);
        target.buy_now = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'buy_now'", Button.class);
        target.creditCard = Utils.findRequiredViewAsType(source, R.id.creditCard, "field 'creditCard'", Button.class);
        target.card_info_and_price = Utils.findRequiredViewAsType(source, R.id.card_info_and_price, "field 'card_info_and_price'", LinearLayout.class);
        target.pay_with_vodafone_layout = Utils.findRequiredViewAsType(source, R.id.pay_with_vodafone_layout, "field 'pay_with_vodafone_layout'", RelativeLayout.class);
        target.vodafone_number_layout = Utils.findRequiredViewAsType(source, R.id.vodafone_number_layout, "field 'vodafone_number_layout'", LinearLayout.class);
        target.promo_code_layout = Utils.findRequiredViewAsType(source, R.id.promo_code_layout, "field 'promo_code_layout'", LinearLayout.class);
        target.verify_number_layout = Utils.findRequiredViewAsType(source, R.id.verify_number_layout, "field 'verify_number_layout'", LinearLayout.class);
        target.promo_code_edittxt = Utils.findRequiredViewAsType(source, R.id.promo_code_edittxt, "field 'promo_code_edittxt'", EditText.class);
        target.verificationCode_edittext = Utils.findRequiredViewAsType(source, R.id.verificationCode_edittext, "field 'verificationCode_edittext'", EditText.class);
        // The field name differs from its id, since phone_editText is read from
        // R.id.phone_edittxt, so renaming one side in the layout or the fragment does not rename
        // the other.
        target.phone_editText = Utils.findRequiredViewAsType(source, R.id.phone_edittxt, "field 'phone_editText'", EditText.class);
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        target.buying_progress_bar = Utils.findRequiredViewAsType(source, R.id.buying_progress_bar, "field 'buying_progress_bar'", ProgressBar.class);
        target.verificationCodeProgress = Utils.findRequiredViewAsType(source, R.id.verificationCodeProgress, "field 'verificationCodeProgress'", ProgressBar.class);
        // code_amount_tv comes from R.id.promo_code_amount_tv, so search by the id, not the field
        // name, when editing the layout.
        target.code_amount_tv = Utils.findRequiredViewAsType(source, R.id.promo_code_amount_tv, "field 'code_amount_tv'", TextView.class);
        target.verify_number = Utils.findRequiredViewAsType(source, R.id.verify_number, "field 'verify_number'", TextView.class);
        target.resend_verfication_code_txt = Utils.findRequiredViewAsType(source, R.id.resend_verfication_code_txt, "field 'resend_verfication_code_txt'", TextView.class);
        target.bookName = Utils.findRequiredViewAsType(source, R.id.bookName, "field 'bookName'", TextView.class);

        //Subscription UI
        target.spinnerLayout = Utils.findRequiredViewAsType(source, R.id.spinnerLayout, "field 'spinnerLayout'", RelativeLayout.class);
        // The period selector is bound as a TextView, so the layout element with this id must be a
        // TextView or one of its subclasses, or the constructor throws.
        target.subscription_period_spinner = Utils.findRequiredViewAsType(source, R.id.subscription_period_spinner, "field 'subscription_period_spinner'", TextView.class);
        target.auto_renewal_layout = Utils.findRequiredViewAsType(source, R.id.auto_renewal_layout, "field 'auto_renewal_layout'", LinearLayout.class);
        target.auto_renwal_checkbox = Utils.findRequiredViewAsType(source, R.id.auto_renwal_checkbox, "field 'auto_renwal_checkbox'", CheckBox.class);

    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are nulled, so
        // a second unbind sees null and throws rather than clearing twice.
        BuyABookDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field drops the fragment's references to the views of the old layout,
        // so any later use of these fields in the fragment will meet null.
        target.cancel_promo_code = null;
        target.book_cover_image = null;
        target.cancel_action_imageView = null;
        target.select_text = null;
        target.book_price = null;
        target. total_payment = null;
        target.use_promoCode = null;
        target.buttonContinue = null;
        target. buy_now = null;
        target. creditCard = null;
        target. card_info_and_price = null;
        target. pay_with_vodafone_layout = null;
        target. vodafone_number_layout = null;
        target. promo_code_layout = null;
        target. verify_number_layout = null;
        target. promo_code_edittxt = null;
        target.  verificationCode_edittext = null;
        target. phone_editText = null;
        target.  progress_bar = null;
        target. buying_progress_bar = null;
        target.  verificationCodeProgress= null;
        target. code_amount_tv= null;
        target. verify_number= null;
        target. resend_verfication_code_txt= null;
        target. bookName = null;

        //Subscription UI
        target.spinnerLayout = null;
        target.subscription_period_spinner = null;
        target.auto_renewal_layout = null;
        target.auto_renwal_checkbox = null;
    }
}
