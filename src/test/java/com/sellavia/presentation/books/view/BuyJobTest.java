package com.sellavia.presentation.books.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.presentation.Ui;
import com.sellavia.dto.WhatsNewDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BuyJobTest {

    static WhatsNewsItemDetailsActivity openDetails(String key, String title) {
        WhatsNewDto dto = new WhatsNewDto();
        dto.setContentKey(key);
        dto.setTitle(title);
        dto.setPricingType("1");
        dto.setCoverPhoto("https://books.example/shop/content/images/thumbs/" + key + ".png");
        Intent intent = new Intent().putExtra("whatsNewDto", dto).putExtra("requestType", "BOOK");
        return Robolectric.buildActivity(WhatsNewsItemDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void buyReachesTheCodeThenTheUnpaidRefusal() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        WhatsNewsItemDetailsActivity activity = openDetails("1001", "Book");
        Button buy = activity.findViewById(R.id.buyItem_button);
        TestSupport.idleUntil(() -> buy.getText().toString().contains("EGP"));
        buy.performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Ui.dialog(dialog, "J13-buy");
        dialog.findViewById(R.id.buttonContinue).performClick();
        EditText phone = dialog.findViewById(R.id.phone_edittxt);
        phone.setText("01012345678");
        dialog.findViewById(R.id.verify_number).performClick();
        TestSupport.idleUntil(() -> !StoreServer.verificationCode("01012345678").isEmpty()
                && dialog.findViewById(R.id.buttonContinue).getVisibility() == android.view.View.VISIBLE);
        ((EditText) dialog.findViewById(R.id.verificationCode_edittext)).setText(StoreServer.verificationCode("01012345678"));
        Ui.dialog(dialog, "J13-code");
        dialog.findViewById(R.id.buttonContinue).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        Ui.dialog(refusal, "J13-refused");
        assertEquals("No payment was taken: the charge was refused",
                ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
    }
}
