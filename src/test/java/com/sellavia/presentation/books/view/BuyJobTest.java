/*
 * Walks the buy dialog of the item details screen against StoreServer. openBuy builds the details
 * screen for a content key, waits for the price and opens the dialog. payByPhone runs the phone
 * verification and returns whichever dialog answers, and message reads that answer. The tests
 * cover a book refused unpaid, a periodical's second tier where a wrong code is offered a resend,
 * and card payment handing off to the store checkout. The helpers are static and package-visible
 * so that other tests in this package reuse them.
 */
package com.sellavia.presentation.books.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.activities.StoreWebViewActivity;
import com.sellavia.dto.WhatsNewDto;
import com.sellavia.presentation.Ui;
import com.sellavia.utilities.ConstantStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BuyJobTest {

    static final String PHONE = "01012345678";
    /**
     * openBuy writes this, and the card test reads it after the dialog closes, to check that this
     * screen finishes and what it started.
     */
    static WhatsNewsItemDetailsActivity details;

    /** The item's details as a cover tap opens them; once the price arrives, "Buy" opens the buy dialog. */
    static AlertDialog openBuy(String key, String title) throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        WhatsNewDto dto = new WhatsNewDto();
        dto.setContentKey(key);
        dto.setTitle(title);
        dto.setPricingType("1");
        // The cover URL is built from the key, so key "1001" gives ".../thumbs/1001.png".
        dto.setCoverPhoto("https://books.example/shop/content/images/thumbs/" + key + ".png");
        Intent intent = new Intent().putExtra("whatsNewDto", dto).putExtra("requestType", "BOOK");
        details = Robolectric.buildActivity(WhatsNewsItemDetailsActivity.class, intent).setup().get();
        Button buy = details.findViewById(R.id.buyItem_button);
        // The label contains "EGP" only once the price is shown, so the buy tap waits for it.
        TestSupport.idleUntil(() -> buy.getText().toString().contains("EGP"));
        buy.performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** "Pay with your mobile number", the phone, "verify" (the server sends a code), the code typed, "continue": the answer. */
    static AlertDialog payByPhone(AlertDialog dialog, String code, String shot) throws Exception {
        dialog.findViewById(R.id.buttonContinue).performClick();
        ((EditText) dialog.findViewById(R.id.phone_edittxt)).setText(PHONE);
        dialog.findViewById(R.id.verify_number).performClick();
        // Both conditions must hold: the server has issued a code for the phone, and the continue
        // button is visible again for the code step.
        TestSupport.idleUntil(() -> !StoreServer.verificationCode(PHONE).isEmpty()
                && dialog.findViewById(R.id.buttonContinue).getVisibility() == View.VISIBLE);
        ((EditText) dialog.findViewById(R.id.verificationCode_edittext)).setText(code != null ? code : StoreServer.verificationCode(PHONE));
        if (shot != null) Ui.dialog(dialog, shot);
        dialog.findViewById(R.id.buttonContinue).performClick();
        // The answer is whichever dialog replaces the buy dialog as the latest; the tests check
        // its message and buttons.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        // An AlertDialog shows its message text in the platform's android.R.id.message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void buyReachesTheCodeThenTheUnpaidRefusal() throws Exception {
        AlertDialog dialog = openBuy("1001", "The Salt Road");
        Ui.dialog(dialog, "buy");
        AlertDialog refusal = payByPhone(dialog, null, "buy-code");
        Ui.dialog(refusal, "buy-refused");
        assertEquals("No payment was taken: the charge was refused", message(refusal));
        assertEquals("Change", refusal.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    /** A periodical's second tier with auto-renewal passes the server's price check; a wrong code is refused with "resend". */
    @Test
    public void periodicalTierThenAWrongCodeOffersToResend() throws Exception {
        AlertDialog dialog = openBuy("2001", "The Morning Courier");
        dialog.findViewById(R.id.spinnerLayout).performClick();
        // Picks the popup's second entry, index 1, which the next line checks as "35.0 EGP
        // /Monthly".
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(1);
        assertEquals("35.0 EGP /Monthly", ((TextView) dialog.findViewById(R.id.subscription_period_spinner)).getText().toString());
        dialog.findViewById(R.id.auto_renwal_checkbox).performClick();
        AlertDialog refusal = payByPhone(dialog, "99999", null);
        assertEquals("The verification code is wrong: ask for a new one", message(refusal));
        assertEquals("Resend code", refusal.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    /** Card payment: after "go" the store's checkout opens for this item (SubscriptionTypeId 0: one price); the details close. */
    @Test
    public void cardPaymentOpensTheStoreCheckout() throws Exception {
        AlertDialog dialog = openBuy("1001", "The Salt Road");
        dialog.findViewById(R.id.creditCard).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The card path ends by finishing the details screen, so once it is finishing the checkout
        // intent has been recorded.
        TestSupport.idleUntil(() -> details.isFinishing());
        Intent checkout = shadowOf(details).getNextStartedActivity();
        assertEquals(StoreWebViewActivity.class.getName(), checkout.getComponent().getClassName());
        // The e-mail is percent-encoded in the query, so '@' becomes %40, and ProductId is the
        // content key passed to openBuy.
        assertEquals("https://shop.example/shop/checkout/BuyProductRedirectToBank?Email=reader%40mail.example&ProductId=1001&SubscriptionTypeId=0",
                checkout.getStringExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS));
    }
}
