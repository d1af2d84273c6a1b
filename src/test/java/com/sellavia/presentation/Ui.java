/*
 * Helpers for the buying tests. text searches a view tree depth first for a TextView whose text
 * matches exactly. dialog runs the main looper until idle, draws the dialog's decor view onto a
 * white bitmap and writes it as a PNG under the screens.dir property, or target/screens by
 * default. subscribedWithAutoRenewal sends the app's own verification and auto-renew subscription
 * requests with billing switched to paid, then switches paid off again.
 */
package com.sellavia.presentation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellavia.backendservices.model.request.ActivateCustomerBundleWithAutoRenewRequestModel;
import com.sellavia.backendservices.model.request.VerificationCode.VerificationCodeRequestInfo;
import com.sellavia.backendservices.model.request.VerificationCode.VerificationCodeRequestModel;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.borrowedbundles.ActivateCustomerBundleWithAutoRenewRequestInfo;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StoreServer;

/** The buying tests' helpers: a dialog's window drawn (TestSupport draws activities), a view found by its text. */
public final class Ui {

    /**
     * Only static helpers; no instances.
     */
    private Ui() {
    }

    /** The first view under root that shows exactly this text. */
    public static View text(View root, String text) {
        // The root is checked before its children, and children in index order, so the first match
        // in that order wins. The result is null when nothing under root matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    public static void dialog(Dialog dialog, String name) throws Exception {
        // Runs pending main-looper work first, so the window has been laid out before its size is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getWindow().getDecorView();
        // Math.max(1, …) keeps both sides at least 1, because createBitmap rejects a zero width or
        // height, which a window that has not been laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // Painting white first keeps areas the window leaves transparent from staying transparent
        // in the PNG.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect. The assertion fails the test
            // if encoding fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }

    /** A paid, auto-renewing subscription to the bundle, made with the app's own requests (billing paid for this test only). */
    public static void subscribedWithAutoRenewal(int bundleId) throws Throwable {
        // Billing is paid only for these two requests.
        StoreServer.setPaid(true);
        NetworkManagerDefaultImpl network = new NetworkManagerDefaultImpl();
        network.execute(new VerificationCodeRequestInfo(VerificationCodeRequestModel.getVerficationCode("01012345678", true)));
        network.execute(new ActivateCustomerBundleWithAutoRenewRequestInfo(ActivateCustomerBundleWithAutoRenewRequestModel
                .subscribeBundle("01012345678", bundleId, "2", StoreServer.verificationCode("01012345678"), "0", "1", "")));
        // Paid is switched off again, so later requests in the same test meet unpaid billing.
        StoreServer.setPaid(false);
    }

}
