/*
 * A Robolectric test of turning a subscribed bundle's auto-renewal off and back on. After sign-in
 * it opens MenuDrawerActivity on settings and taps manage collection. It builds
 * ManageAutoRenewalsActivity from the recorded intent, then expands the bundle's row to reach its
 * switch. After each switch tap it waits for the matching toast. It then checks the switch and,
 * through onServer(), the state the server reports.
 */
package com.sellavia.presentation.manage_auto_renewals.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.presentation.Ui;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.backendservices.requestobjects.AutoRenewalProductsObject;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.borrowedbundles.AutoRenewalProductsRequest;
import com.sellavia.utilities.ConstantStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AutoRenewalsJobTest {

    /** The bundle's auto-renewal as the server now reports it. */
    static boolean onServer() throws Throwable {
        // The request runs through execute and its answer is read directly. Only the first
        // borrowed bundle is checked, which fits the single subscription this test sets up.
        return new NetworkManagerDefaultImpl().execute(new AutoRenewalProductsRequest(AutoRenewalProductsObject.getAutoRenewalProductObject()))
                .getBorrowBundles().get(0).isActive();
    }

    @Test
    public void autoRenewalSwitchedOffAndOn() throws Throwable {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        Ui.subscribedWithAutoRenewal(31);
        Intent settings = new Intent().putExtra(ConstantStrings.MENU_DRAWER_ACTIVITY_FRAGMENT, ConstantStrings.SETTINGS_FRAGMENT);
        MenuDrawerActivity drawer = Robolectric.buildActivity(MenuDrawerActivity.class, settings).setup().get();
        // The settings fragment's views may not exist right after setup, so the test waits before
        // clicking.
        TestSupport.idleUntil(() -> drawer.findViewById(R.id.manage_collection) != null);
        drawer.findViewById(R.id.manage_collection).performClick();
        ManageAutoRenewalsActivity activity = Robolectric.buildActivity(ManageAutoRenewalsActivity.class,
                shadowOf(drawer).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.auto_renewal_bundles_recycler_view);
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 1);
        // Tapping the bundle row adds a second row for its product, and that row holds the name
        // and the switch.
        list.getChildAt(0).performClick();
        TestSupport.idleUntil(() -> list.getChildCount() == 2);
        Switch renew = list.getChildAt(1).findViewById(R.id.auto_renewal_product_next_enable);
        assertEquals("Storytellers", ((TextView) list.getChildAt(1).findViewById(R.id.auto_renewal_product_name)).getText().toString());
        assertTrue(renew.isChecked());
        TestSupport.screenshot(activity, "renewals");
        renew.performClick();
        // The wait ends on the confirmation toast. Only then are the switch and the server
        // compared, so both reflect the finished request.
        TestSupport.idleUntil(() -> "Auto renewal turned off".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(renew.isChecked());
        // The server is asked on its own rather than trusting the switch, so a switch that flips
        // without the request reaching the server fails here.
        assertFalse(onServer());
        renew.performClick();
        TestSupport.idleUntil(() -> "Auto renewal turned on".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(renew.isChecked());
        // The same check after the second tap proves the change works in both directions.
        assertTrue(onServer());
    }
}
