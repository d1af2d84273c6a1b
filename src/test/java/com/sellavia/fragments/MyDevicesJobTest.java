/*
 * Checks the registered-devices dialog shown when the account already holds its device limit.
 * StoreServer is given three devices, and then a log-in or a signed-in start opens the dialog. The
 * test reads the dialog's rows, removes one, and logs in again into the freed slot. The rows
 * helper polls until the dialog fragment exists and its progress bar is gone, collecting only list
 * children that have a remove action. The second test shows the same dialog for a user identified
 * by mobile number.
 */
package com.sellavia.fragments;

import static com.sellavia.presentation.account.view.AccountTestSupport.click;
import static com.sellavia.presentation.account.view.AccountTestSupport.logIn;
import static com.sellavia.presentation.account.view.AccountTestSupport.next;
import static com.sellavia.presentation.account.view.AccountTestSupport.open;
import static com.sellavia.presentation.account.view.AccountTestSupport.userData;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.presentation.account.view.AccountTestSupport;
import com.sellavia.presentation.account.view.LoginActivity;
import com.sellavia.presentation.Ui;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StoreServer;

/** The device limit's dialog lists the portal's devices and removes one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MyDevicesJobTest {

    @Before
    public void setUp() throws Exception {
        AccountTestSupport.freshStart();
    }

    @After
    public void tearDown() {
        AccountTestSupport.closeAll();
    }

    /**
     * Adds three devices in a fixed order; the tests expect them listed in that order, so index 1
     * is "Old phone".
     */
    private static void fillDevices(String user) {
        StoreServer.addDevice(user, "tab-1", "Reading tablet");
        StoreServer.addDevice(user, "phone-2", "Old phone");
        StoreServer.addDevice(user, "pc-3", "Office PC");
    }

    /** The device rows the dialog shows, once the portal has answered. */
    private static List<View> rows(AppCompatActivity activity) throws InterruptedException {
        List<View> rows = new ArrayList<>();
        TestSupport.idleUntil(() -> {
            // The dialog fragment is looked up with the reg_devices string as its tag; until it
            // and its dialog exist the wait goes on.
            MyDevicesDialogFragment fragment = (MyDevicesDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(activity.getString(R.string.reg_devices));
            if (fragment == null || fragment.getDialog() == null) return false;
            ViewGroup list = fragment.getDialog().findViewById(R.id.devices_list);
            rows.clear();
            // The list is rebuilt on each poll because rows may still be arriving; only the pass
            // taken once the progress bar is gone is returned.
            for (int i = 0; i < list.getChildCount(); i++)
                if (list.getChildAt(i).findViewById(R.id.remove_action) != null) rows.add(list.getChildAt(i));
            // Ending on the progress bar's GONE state, not on a row count, lets the same helper
            // serve any number of devices.
            return fragment.progressBar.getVisibility() == View.GONE;
        });
        return rows;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.device_name)).getText().toString();
    }

    @Test
    public void removeADeviceAtTheLimitFromLogIn() throws Exception {
        StoreServer.addUser("reader@mail.example", "right-pass", "Reader One");
        fillDevices("reader@mail.example");
        LoginActivity login = open(LoginActivity.class, new Intent());
        logIn(login, "reader@mail.example", "right-pass");

        List<View> rows = rows(login);
        assertEquals(3, rows.size());
        assertEquals("Old phone", name(rows.get(1)));
        // Captures the open dialog as a screenshot named "devices" before anything is removed.
        Ui.dialog(((MyDevicesDialogFragment) login.getSupportFragmentManager()
                .findFragmentByTag(login.getString(R.string.reg_devices))).getDialog(), "devices");
        // Removes the middle row, "Old phone"; the wait below ends when that row view is detached
        // from the list.
        click(rows.get(1).findViewById(R.id.remove_action));
        TestSupport.idleUntil(() -> rows.get(1).getParent() == null);
        List<String> left = new ArrayList<>();
        // Rows are read again after removal; the remaining two keep their original order.
        for (View row : rows(login)) left.add(name(row));
        assertEquals(List.of("Reading tablet", "Office PC"), left);
        assertEquals("device removed", ShadowToast.getTextOfLatestToast());

        // The freed slot takes this device
        logIn(login, "reader@mail.example", "right-pass");
        // With one device removed, the same log-in now succeeds and starts the drawer.
        assertEquals(MenuDrawerActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void whatsNewAtTheLimitListsAPhoneUsersDevices() throws Exception {
        // A user signed in by mobile number: the e-mail is cleared, the login type set to
        // "mobile", and the devices registered under the phone number.
        TestSupport.storeSignedInUser("01012345678", "phone-pass", "en");
        userData().setUserEMail("");
        userData().setMobileNumber("01012345678");
        userData().setLoginType("mobile");
        fillDevices("01012345678");
        MenuDrawerActivity menu = open(MenuDrawerActivity.class, new Intent());
        // Opening the drawer directly is enough for the dialog to list all three devices of this
        // user.
        assertEquals(3, rows(menu).size());
    }
}
