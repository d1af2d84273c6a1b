/*
 * Checks that a verification SMS fills the code field of the screen waiting for it. receiveSms
 * packs a real SMS-DELIVER PDU with pdu and septets and sends it through the platform's
 * SMS_RECEIVED broadcast, so the app's receiver parses it as it would a device's message. The
 * first test fills the buy dialog's code field. The second fills the four pin boxes of a bundle
 * subscription's code step, where messages from another sender or without a code leave the boxes
 * empty. Both tests end by closing the screen and checking that SMSReceiver holds no listener.
 */
package com.sellavia.presentation.books.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.backendservices.sms_receiver.SMSReceiver;
import com.sellavia.dto.WhatsNewDto;
import com.sellavia.presentation.bundles.presenter.ListAllBundlesPresenter;
import com.sellavia.presentation.bundles.view.BundleProductListActivity;
import com.sellavia.presentation.bundles.view.SubscribedBundleFragment;
import com.sellavia.realm.curdobjects.CRUDListAllBundleCollections;
import com.sellavia.presentation.Ui;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StoreServer;

/** A verification SMS fills the code field of the screen that waits for it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SmsCodeJobTest {

    static final String PHONE = "01012345678";

    /** Delivers an SMS as the platform does: an ordered SMS_RECEIVED broadcast of 3GPP PDUs. */
    static void receiveSms(String sender, String body) {
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu(sender, body)}).putExtra("format", "3gpp");
        // A receiver must hold RECEIVE_SMS to get this ordered broadcast, as with a real delivery.
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(sms, Manifest.permission.RECEIVE_SMS);
        // Idling the main looper runs the receivers before this returns, so a test can read the
        // fields right after the call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An SMS-DELIVER PDU (3GPP TS 23.040) from an alphanumeric sender, text in the GSM 7-bit alphabet. */
    static byte[] pdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0);                                   // no service centre address
        pdu.write(0x04);                                // SMS-DELIVER, no more messages
        // For "Sellavia", 8 characters, this gives (56+3)/4 = 14 semi-octets, which matches the 7
        // bytes that septets writes for it.
        pdu.write((sender.length() * 7 + 3) / 4);       // address length in semi-octets
        pdu.write(0xD0);                                // alphanumeric address
        pdu.writeBytes(septets(sender));
        pdu.writeBytes(new byte[]{0, 0, 0x42, 0x10, 0x10, 0x21, 0, 0, 0}); // protocol, 7-bit, 2024-01-01 12:00
        // The user data length counts septets, that is characters, not bytes: a 40-character body
        // writes 40 here and 35 packed bytes after it.
        pdu.write(body.length());
        pdu.writeBytes(septets(body));
        return pdu.toByteArray();
    }

    /** Packs letters, digits, ':' and space, whose GSM 7-bit codes are their ASCII codes. */
    static byte[] septets(String text) {
        // Rounds the bit count up to whole bytes: 2 characters take 14 bits, and (14+7)/8 = 2
        // bytes.
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0, bit = 0; i < text.length(); i++, bit += 7) {
            int septet = text.charAt(i) & 0x7F;
            // Places the septet's low bits at its offset in the current byte; the cast drops any
            // bits shifted past bit 7, and the next line carries those into the following byte.
            packed[bit / 8] |= (byte) (septet << (bit % 8));
            // At offsets 0 and 1 the septet fits in the current byte, and from 2 up it spills. For
            // "Hi", 'H' (0x48) fills byte 0 at offset 0. 'i' (0x69) at offset 7 puts its low bit
            // into byte 0, making it 0xC8, and its rest, 0x69 >> 1 = 0x34, into byte 1.
            if (bit % 8 > 1)
                packed[bit / 8 + 1] |= (byte) (septet >> (8 - bit % 8));
        }
        return packed;
    }

    @Test
    public void smsCodeFillsTheBuyingDialog() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        WhatsNewDto dto = new WhatsNewDto();
        dto.setContentKey("1001");
        dto.setTitle("The Salt Road");
        dto.setPricingType("1");
        dto.setCoverPhoto("https://books.example/shop/content/images/thumbs/1001.png");
        WhatsNewsItemDetailsActivity activity = Robolectric.buildActivity(WhatsNewsItemDetailsActivity.class,
                new Intent().putExtra("whatsNewDto", dto).putExtra("requestType", "BOOK")).setup().get();
        TextView buy = activity.findViewById(R.id.buyItem_button);
        TestSupport.idleUntil(() -> buy.getText().toString().startsWith("Buy"));
        buy.performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonContinue).performClick();
        ((EditText) dialog.findViewById(R.id.phone_edittxt)).setText(PHONE);
        dialog.findViewById(R.id.verify_number).performClick();
        // These are the same two conditions as in BuyJobTest.payByPhone, so the code field is on
        // screen before the SMS arrives.
        TestSupport.idleUntil(() -> !StoreServer.verificationCode(PHONE).isEmpty()
                && dialog.findViewById(R.id.buttonContinue).getVisibility() == View.VISIBLE);

        String code = StoreServer.verificationCode(PHONE);
        receiveSms("Sellavia", "Sellavia: your verification code is: " + code);
        // Advances the main looper's clock by four seconds, so that work posted with a delay of up
        // to that much runs before the field is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Ui.dialog(dialog, "sms-code");
        assertEquals(code, ((EditText) dialog.findViewById(R.id.verificationCode_edittext)).getText().toString());
        dialog.findViewById(R.id.cancel_action_imageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the dialog must also clear the listener that SMSReceiver keeps.
        assertNull(SMSReceiver.getmListener());
    }

    @Test
    public void smsCodeFillsTheBundleSubscriptionStepOnlyFromTheAppsSender() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        new ListAllBundlesPresenter().getUnSubscribedBundlesRequest();
        // Waits for bundle 31 in the local cache that the presenter fills, because the activity
        // takes the cached object as its extra.
        TestSupport.idleUntil(() -> CRUDListAllBundleCollections.getBundleByID(31) != null);
        BundleProductListActivity activity = Robolectric.buildActivity(BundleProductListActivity.class, new Intent()
                .putExtra(SubscribedBundleFragment.BUNDLE_OBJ, CRUDListAllBundleCollections.getBundleByID(31))).setup().get();
        activity.onEnterAnimationComplete(); // the platform's call: the screen loads its books, then sizes the dialog by them
        RecyclerView books = activity.findViewById(R.id.products_list);
        TestSupport.idleUntil(() -> books.getAdapter() != null && books.getAdapter().getItemCount() > 0);
        activity.findViewById(R.id.subscribe_now_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the tap, the steps dialog is the first fragment of the activity's manager.
        DialogFragment steps = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ((EditText) steps.getView().findViewById(R.id.phone_edittxt)).setText(PHONE);
        steps.getView().findViewById(R.id.verify_number).performClick();
        TestSupport.idleUntil(() -> !StoreServer.verificationCode(PHONE).isEmpty());
        // One second of looper time runs work posted with up to that delay before the code step is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The code step is taken as the steps dialog's second child fragment, index 1; its four
        // pin boxes are listed next in order.
        Fragment codeStep = steps.getChildFragmentManager().getFragments().get(1);
        int[] boxes = {R.id.pin_first_edittext, R.id.pin_second_edittext, R.id.pin_third_edittext, R.id.pin_forth_edittext};
        TextView fourth = codeStep.getView().findViewById(boxes[3]);

        String code = StoreServer.verificationCode(PHONE);
        receiveSms("Promo", "your verification code is: 9999");
        receiveSms("Sellavia", "Thanks for subscribing: enjoy");
        // Neither the "Promo" message with a code nor the "Sellavia" one without a code may fill
        // anything, so the last box is still empty.
        assertEquals("", fourth.getText().toString());
        receiveSms("Sellavia", "your verification code is: " + code);
        Ui.dialog(steps.getDialog(), "bundle-code");
        // Each digit lands in its own box in order; the loop assumes a four-digit code, so "4821"
        // gives "4", "8", "2", "1".
        for (int i = 0; i < 4; i++)
            assertEquals(code.substring(i, i + 1), ((TextView) codeStep.getView().findViewById(boxes[i])).getText().toString());
        steps.getView().findViewById(R.id.cancel_action_imageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SMSReceiver.getmListener());
    }
}
