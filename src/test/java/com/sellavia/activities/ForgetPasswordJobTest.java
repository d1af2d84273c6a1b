/*
 * Robolectric tests of the forgot-password screen against the replacement server. setUp empties
 * the app and registers one account. Each test opens the screen either from the log-in screen or
 * directly. The reset helper types an address, taps send and runs the main looper until the answer
 * dialog appears. The tests check the dialog text and what confirming it does: a sent link
 * finishes the screen, while an unknown account leaves the screen open with its button enabled.
 * They also check that the sign-in link goes back.
 */
package com.sellavia.activities;

import static com.sellavia.presentation.account.view.AccountTestSupport.click;
import static com.sellavia.presentation.account.view.AccountTestSupport.next;
import static com.sellavia.presentation.account.view.AccountTestSupport.open;
import static com.sellavia.presentation.account.view.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.presentation.account.view.AccountTestSupport;
import com.sellavia.presentation.account.view.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StoreServer;

/** Asks for a password reset from the log-in screen's "forgot password". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ForgetPasswordJobTest {

    @Before
    public void setUp() throws Exception {
        AccountTestSupport.freshStart();
        StoreServer.addUser("reader@mail.example", "right-pass", "Reader One");
    }

    @After
    public void tearDown() {
        AccountTestSupport.closeAll();
    }

    /** Sends the address and returns the dialog with the server's answer. */
    private static AlertDialog reset(ForgetPasswordActivity forget, String address) throws Exception {
        // Forgets dialogs recorded by earlier steps, so the wait below only ends on this request's
        // own answer.
        ShadowAlertDialog.reset();
        type(forget, R.id.emailOrphone, address);
        click(forget, R.id.emailSignUpButtonFrameLayout);
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Once the answer dialog is up, the progress bar must be hidden again.
        assertEquals(View.GONE, forget.findViewById(R.id.signUpemailLoginProgressBar).getVisibility());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void resetFromLogInShowsWhereItWasSent() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.forget_Password);
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, next(login));
        TestSupport.screenshot(forget, "forget-password");
        // The address is typed with a capital letter, and the expected message names it in lower
        // case. The match against the registered account therefore has to ignore case, and the
        // echoed address comes back lower-cased.
        AlertDialog dialog = reset(forget, "Reader@mail.example");
        assertEquals("A link to reset your password was sent to reader@mail.example", message(dialog));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(forget.isFinishing());
    }

    @Test
    public void unknownAccountStaysToRetype() throws Exception {
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, new Intent());
        AlertDialog dialog = reset(forget, "nobody@mail.example");
        assertEquals("No account uses this e-mail or phone", message(dialog));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // An unknown address keeps the screen open so the user can retype. The send button must be
        // usable again for that retry.
        assertFalse(forget.isFinishing());
        assertTrue(forget.findViewById(R.id.emailSignUpButtonFrameLayout).isEnabled());
    }

    @Test
    public void signInGoesBack() throws Exception {
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, new Intent());
        click(forget, R.id.alreadyAMember);
        assertTrue(forget.isFinishing());
    }
}
