/*
 * Robolectric tests of promotions. The first opens the floating invite button from the home drawer
 * and waits for the invitation code. It shares the code after dismissing the offer to save a
 * number, and checks the text wrapped in the chooser intent. checkCode starts
 * InviteAndGetMappingActivity, taps "Have a promo code?", and builds a second instance from the
 * recorded intent. There it types a code, checks it, and waits until the amount area appears. The
 * remaining tests read that amount for a fixed code, a percentage code and an unknown code, and
 * one saves the code and follows the return to the home screen.
 */
package com.sellavia.presentation.promotions.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.presentation.Ui;
import com.sellavia.sharedprefrences.model.SubscriptionSharedModel;
import com.sellavia.utilities.ConstantStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PromotionsJobTest {

    @Test
    public void invitationMessageIsShared() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        MenuDrawerActivity drawer = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        drawer.findViewById(R.id.myfab_main_btn).performClick();
        // The code is loaded after the tap, so the wait holds until the button exists and its text
        // has the code prefix.
        TestSupport.idleUntil(() -> drawer.findViewById(R.id.share_invite) != null
                && ((Button) drawer.findViewById(R.id.share_invite)).getText().toString().startsWith("INV"));
        TestSupport.screenshot(drawer, "invite");
        // The button's text is the code itself, and it is reused to build the expected share
        // message.
        String code = ((Button) drawer.findViewById(R.id.share_invite)).getText().toString();
        drawer.findViewById(R.id.share_invite).performClick();
        // No notification mobile is saved: the app offers to save one; "Cancel" shares anyway.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel").performClick();
        Intent chooser = shadowOf(drawer).getNextStartedActivity();
        // The share goes through a chooser, and the intent with the message is carried inside it
        // as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Use my code " + code + " to get 10 EGP off at the store: https://store.example/shop/invite/" + code,
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** "Have a promo code?" on the promotions screen opens the redemption; the code is typed and checked. */
    static InviteAndGetMappingActivity checkCode(String code) throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        InviteAndGetMappingActivity invite = Robolectric.buildActivity(InviteAndGetMappingActivity.class, new Intent()).setup().get();
        invite.findViewById(R.id.have_promo_code).performClick();
        Intent next = shadowOf(invite).getNextStartedActivity();
        InviteAndGetMappingActivity redeem = Robolectric.buildActivity(InviteAndGetMappingActivity.class, next).setup().get();
        ((EditText) redeem.findViewById(R.id.promo_code_edittxt)).setText(code);
        redeem.findViewById(R.id.check_promo_code).performClick();
        // The amount area becomes visible for refused codes too, so callers must read its text to
        // tell the outcomes apart.
        TestSupport.idleUntil(() -> redeem.findViewById(R.id.promo_code_amount_layout).getVisibility() == View.VISIBLE);
        return redeem;
    }

    static String amount(InviteAndGetMappingActivity redeem) {
        return ((TextView) redeem.findViewById(R.id.promo_code_amount)).getText().toString();
    }

    @Test
    public void promoCodeRedeemedAndSaved() throws Exception {
        InviteAndGetMappingActivity redeem = checkCode("WELCOME10");
        assertEquals("10 EGP", amount(redeem));
        // A valid code swaps the buttons: save becomes visible while check becomes invisible.
        TestSupport.idleUntil(() -> redeem.findViewById(R.id.save_promo_code).getVisibility() == View.VISIBLE
                && redeem.findViewById(R.id.check_promo_code).getVisibility() == View.INVISIBLE);
        TestSupport.screenshot(redeem, "redeem");
        redeem.findViewById(R.id.save_promo_code).performClick();
        // Saving stores the code in the shared subscription preferences before the confirmation
        // dialog is closed.
        assertEquals("WELCOME10", SubscriptionSharedModel.getPromoCode());
        Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Done").performClick();
        Intent home = shadowOf(redeem).getNextStartedActivity();
        assertEquals(MenuDrawerActivity.class.getName(), home.getComponent().getClassName());
        // Done returns to MenuDrawerActivity with the extra that selects the what's-new fragment,
        // and it finishes the redemption screen.
        assertEquals(ConstantStrings.WHATSNEW_FRAGMENT, home.getStringExtra(ConstantStrings.MENU_DRAWER_ACTIVITY_FRAGMENT));
        assertTrue(redeem.isFinishing());
    }

    @Test
    public void percentageCodeShowsItsPercentage() throws Exception {
        assertEquals("20%", amount(checkCode("SAVE20")));
    }

    @Test
    public void unknownCodeShowsTheServersRefusal() throws Exception {
        InviteAndGetMappingActivity redeem = checkCode("NOSUCHCODE");
        assertEquals("This promo code is not valid", amount(redeem));
        // For a refused code the amount field holds the server's message, and saving stays
        // disabled.
        assertFalse(redeem.findViewById(R.id.save_promo_code).isEnabled());
    }
}
