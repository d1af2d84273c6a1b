/*
 * Exercises the notification centre end to end. Pushes arrive either as a broadcast to the Airship
 * receiver or as extras on the intent that opens the list. The tests read unread and total counts
 * from DAONotification, find rows by alert text, drive the toolbar menu, and inspect dialogs
 * through ShadowDialog. After each action the main looper is idled so queued UI work has run
 * before asserting.
 */
package com.sellavia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.activities.StoreWebViewActivity;
import com.sellavia.activities.ToolBarActivityWithHomeButton;
import com.sellavia.sharedprefrences.dao.DAONotification;
import com.sellavia.utilities.ConstantStrings;
import com.urbanairship.AirshipReceiver;
import com.urbanairship.push.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The notifications centre: stored pushes listed, read, opened, deleted; the e-mail activation row; the pop-up. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class NotificationJobTest {

    /** A push as the push service delivers it (the broadcast the SDK's receiver takes). */
    private static void push(String alert, String message, String type, String link) {
        // The broadcast is limited to the app's package and carries the alert under Airship's own
        // extra key; message, type, link and an empty large icon are app extras.
        Intent push = new Intent(AirshipReceiver.ACTION_PUSH_RECEIVED).setPackage(MyApplication.getAppContext().getPackageName())
                .putExtra(PushMessage.EXTRA_ALERT, alert).putExtra("notification", message)
                .putExtra("sellaviaNotifiType", type).putExtra("link", link).putExtra("largeIcon", "");
        MyApplication.getAppContext().sendBroadcast(push);
        // Idling the main looper delivers the broadcast and runs what the receiver posts before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The notification list as a tapped push opens it: its extras are stored first. */
    private static ToolBarActivityWithHomeButton openFromPush(String alert, String message, String type, String link) {
        // Unlike push, the alert goes under the plain "alert" key here, the form the list activity
        // reads when opened from a tapped notification.
        Intent intent = new Intent(MyApplication.getAppContext(), ToolBarActivityWithHomeButton.class)
                .putExtra("alert", alert).putExtra("notification", message).putExtra("sellaviaNotifiType", type)
                .putExtra("link", link).putExtra("largeIcon", "");
        ToolBarActivityWithHomeButton list = Robolectric.buildActivity(ToolBarActivityWithHomeButton.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static View row(ToolBarActivityWithHomeButton list, String alert) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView a = rows.getChildAt(i).findViewById(R.id.notificationAlert);
            // Only rows currently drawn are searched; a missing alert fails the test naming it.
            if (alert.contentEquals(a.getText())) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + alert);
    }

    /**
     * Performs the toolbar item as a tap would, then idles so its effects are visible to the
     * assertions.
     */
    private static void clickMenu(ToolBarActivityWithHomeButton list, int item) {
        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storedNotificationIsReadOpenedAndDeleted() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn(SettingsJobTest.USER, "secret1", "en");
        push("New issue", "Nile Weekly has a new issue", "1", "");
        // One notification by broadcast and one by the opening intent, both with type "1", so two
        // unread are stored.
        ToolBarActivityWithHomeButton list = openFromPush("Spring offer", "Lanterns of Alexandria is on offer", "1",
                "https://store.example/shop/p/1002");
        assertEquals(2, DAONotification.getNumberOfUnreadNotifications());
        TextView alert = row(list, "Spring offer").findViewById(R.id.notificationAlert);
        // Unread rows draw their alert in bold.
        assertEquals(Typeface.BOLD, alert.getTypeface().getStyle());
        TestSupport.screenshot(list, "notifications");

        row(list, "Spring offer").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a row that has a link opens the store web view on that link and marks that one
        // notification read, leaving 1 unread.
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(StoreWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://store.example/shop/p/1002", web.getStringExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS));
        assertEquals(1, DAONotification.getNumberOfUnreadNotifications());
        alert = row(list, "Spring offer").findViewById(R.id.notificationAlert);
        // A null typeface is accepted too, as it also means not bold.
        assertFalse(alert.getTypeface() != null && alert.getTypeface().isBold());

        // Read-all brings the unread count to 0 without removing any notification.
        clickMenu(list, R.id.readAllNotificationMenu);
        assertEquals(0, DAONotification.getNumberOfUnreadNotifications());

        clickMenu(list, R.id.deleteNotificationMenu);
        // The delete menu asks for confirmation; the delete button in the latest dialog confirms,
        // leaving no notifications and the empty-state view shown instead of the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, DAONotification.getNumberOfNotification());
        assertEquals(View.VISIBLE, list.findViewById(R.id.noNotifications).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void emailActivationRowAsksTheServerToSendTheLink() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn(SettingsJobTest.USER, "secret1", "en");
        // Type "2" is the e-mail activation notification; tapping its row shows a dialog instead
        // of opening a link.
        ToolBarActivityWithHomeButton list = openFromPush("Activate your e-mail", "Confirm your address", "2", "");
        row(list, "Activate your e-mail").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog mail = ShadowDialog.getLatestDialog();
        mail.findViewById(R.id.cancle).performClick(); // "change e-mail"
        EditText address = mail.findViewById(R.id.change_email_edx);
        address.setText(SettingsJobTest.USER);
        mail.findViewById(R.id.renew).performClick();
        // Entering the address already in use is refused with the use_new_email error on the
        // field.
        assertEquals(list.getString(R.string.use_new_email), address.getError().toString());

        address.setText("new.reader@mail.example");
        mail.findViewById(R.id.renew).performClick();
        // A different address is sent; the wait ends when a new dialog replaces the activation
        // one, and its message must name that address.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != mail);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("A validation link was sent to new.reader@mail.example", message.getText().toString());
    }

    @Test
    public void pushPopUpOverSettingsOpensItsLinkAndReadsIt() throws Exception {
        // Starts on settings in the drawer, so the push arrives while the drawer is in front and
        // is shown as a pop-up.
        MenuDrawerActivity drawer = SettingsJobTest.openSettingsFirst();
        push("Price drop", "The Salt Road costs less today", "1", "https://store.example/shop/p/1001");
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertTrue(popUp.isShowing());
        assertEquals("The Salt Road costs less today", ((TextView) popUp.findViewById(R.id.notificationMessage)).getText().toString());
        // The pop-up's renew button opens the link in the store web view, marks the notification
        // read and dismisses the pop-up.
        popUp.findViewById(R.id.renew).performClick();
        Intent web = shadowOf(drawer).getNextStartedActivity();
        assertEquals("https://store.example/shop/p/1001", web.getStringExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS));
        assertEquals(0, DAONotification.getNumberOfUnreadNotifications());
        assertFalse(popUp.isShowing());
    }
}
