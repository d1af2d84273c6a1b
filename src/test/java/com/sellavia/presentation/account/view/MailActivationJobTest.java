/*
 * Drives the e-mail activation dialog under Robolectric. setUp signs a reader in, opens the list
 * screen with an activation push intent and taps its first row, and each test then works on the
 * dialog that tap opened. One test checks that renewing reports the validation link sent to the
 * signed-in address. The other checks that an address already registered on StoreServer brings the
 * server's refusal as a toast.
 */
package com.sellavia.presentation.account.view;

import static com.sellavia.presentation.account.view.AccountTestSupport.click;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.activities.ToolBarActivityWithHomeButton;
import com.sellavia.presentation.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StoreServer;

/** The e-mail activation dialog that an activation notification opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MailActivationJobTest {

    private Dialog mail;

    /** Opens the notification list from a tapped activation push and taps its row. */
    @Before
    public void setUp() throws Exception {
        AccountTestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "right-pass", "en");
        Intent push = new Intent().putExtra("alert", "Activate your e-mail").putExtra("notification", "Confirm your address")
                .putExtra("sellaviaNotifiType", "2").putExtra("link", "").putExtra("largeIcon", "");
        ToolBarActivityWithHomeButton list = AccountTestSupport.open(ToolBarActivityWithHomeButton.class, push);
        // The push carries a single notification, so the list's first child is its row, and
        // tapping it opens the dialog read on the next line.
        click(((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0));
        mail = ShadowDialog.getLatestDialog();
    }

    @After
    public void tearDown() {
        AccountTestSupport.closeAll();
    }

    @Test
    public void activateSendsTheValidationLink() throws Exception {
        assertEquals("Activate your e-mail", ((TextView) mail.findViewById(R.id.notificationAlert)).getText().toString());
        Ui.dialog(mail, "mail-activation");
        click(mail.findViewById(R.id.renew));
        // Polls until a different dialog is the latest one; until the answer comes, the activation
        // dialog itself is still the latest.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != mail);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("A validation link was sent to reader@mail.example", message.getText().toString());
    }

    @Test
    public void anAddressOfAnotherAccountShowsTheServersMessage() throws Exception {
        // The second address is registered first, so the server already has an owner for it when
        // the change is sent.
        StoreServer.addUser("other@mail.example", "x", "Other");
        click(mail.findViewById(R.id.cancle));
        ((EditText) mail.findViewById(R.id.change_email_edx)).setText("other@mail.example");
        click(mail.findViewById(R.id.renew));
        // Polls until any toast has shown, because the refusal comes with the server's answer and
        // not at the tap.
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This e-mail is used by another account", ShadowToast.getTextOfLatestToast());
    }
}
