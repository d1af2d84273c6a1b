/*
 * Tests the app's main navigation drawer. The first test follows the splash screen into the drawer
 * and taps each navigation row in turn, checking the fragment shown and the checked item. It then
 * uses the floating button and logs out, checking that the stored login type is cleared. The
 * second test starts the drawer with extras: one selects the periodicals part, another carries a
 * notification whose link opens the store web view on top of What's New. Both helpers read the
 * live view tree, and shown advances the main looper first so that pending fragment commits have
 * been applied.
 */
package com.sellavia.activities;

import static com.sellavia.fragments.WhatsNewJobTest.look;
import static com.sellavia.fragments.WhatsNewJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cocosw.favor.FavorAdapter;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.navigation.NavigationView;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.favor.UserData;
import com.sellavia.fragments.NotificationFragment;
import com.sellavia.fragments.SettingsFragment;
import com.sellavia.fragments.WhatsNewFragment;
import com.sellavia.presentation.account.view.LoginActivity;
import com.sellavia.presentation.bundles.view.SubscribedBundleFragment;
import com.sellavia.presentation.library.view.BookShelfFragment;
import com.sellavia.presentation.periodicals.view.ListOfAllPeriodicalsFragment;
import com.sellavia.presentation.promotions.view.InviteAndGetMappingFragment;
import com.sellavia.utilities.ConstantStrings;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The main drawer: the splash's way in for a signed-in user, its items, its extras, log-out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MenuDrawerJobTest {

    /**
     * Advances the paused main looper by 300 ms so posted work and fragment transactions run, then
     * returns whatever fragment now sits in the container, or null if there is none.
     */
    private static Fragment shown(MenuDrawerActivity drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return drawer.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerFrameLayout);
    }

    /** Taps the drawer's row of this item, as a finger would. */
    private static void tap(NavigationView menu, int itemId) {
        // The NavigationView's first child is cast to the RecyclerView that holds the rows. Only
        // rows that are laid out are children, so an item scrolled out of view has no row and the
        // test fails below.
        RecyclerView rows = (RecyclerView) menu.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The instanceof check skips rows of other view types, such as headers or separators,
            // which have no item data.
            if (rows.getChildAt(i) instanceof NavigationMenuItemView
                    && ((NavigationMenuItemView) rows.getChildAt(i)).getItemData().getItemId() == itemId) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        // The title is looked up in the menu so that the failure message names the missing item.
        fail("no row for " + menu.getMenu().findItem(itemId).getTitle());
    }

    @Test
    public void theSplashOpensTheDrawerWhoseItemsOpenTheirScreens() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // a timer thread opens the drawer 300 ms later
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MenuDrawerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MenuDrawerActivity drawer = Robolectric.buildActivity(MenuDrawerActivity.class, next).setup().get();
        // With no fragment extra, the drawer opens on What's New.
        assertTrue(shown(drawer) instanceof WhatsNewFragment);
        ((DrawerLayout) drawer.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        look(drawer, "drawer");

        NavigationView menu = drawer.findViewById(R.id.nvView);
        // items and screens are parallel arrays: index i of one must match index i of the other,
        // so a navigation entry added to one array must also be added to the other at the same
        // position.
        int[] items = {R.id.nav_book_shelf, R.id.nav_periodicals, R.id.nav_bundles, R.id.nav_notifications,
                R.id.nav_promotions, R.id.nav_settings, R.id.nav_whats_new};
        Class<?>[] screens = {BookShelfFragment.class, ListOfAllPeriodicalsFragment.class, SubscribedBundleFragment.class,
                NotificationFragment.class, InviteAndGetMappingFragment.class, SettingsFragment.class, WhatsNewFragment.class};
        for (int i = 0; i < items.length; i++) {
            tap(menu, items[i]);
            assertEquals(screens[i], shown(drawer).getClass());
            assertEquals(items[i], menu.getCheckedItem().getItemId());
        }
        // the gift button is the other way to the promotions
        drawer.findViewById(R.id.myfab_main_btn).performClick();
        assertTrue(shown(drawer) instanceof InviteAndGetMappingFragment);

        tap(menu, R.id.nav_logout);
        Intent login = shadowOf(drawer).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(ConstantStrings.LOGIN_OUT, login.getStringExtra(ConstantStrings.LOGIN_INTENT_EXTRAS));
        assertTrue(drawer.isFinishing());
        // After log-out, the login type read back from the preferences through FavorAdapter is the
        // empty string.
        assertEquals("", new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class).getLoginType());
    }

    @Test
    public void theExtraOpensTheNamedPart() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        Intent periodicals = new Intent(MyApplication.getAppContext(), MenuDrawerActivity.class)
                .putExtra(ConstantStrings.MENU_DRAWER_ACTIVITY_FRAGMENT, ConstantStrings.OPEN_PERIODICALS_FRAGMENT);
        MenuDrawerActivity drawer = Robolectric.buildActivity(MenuDrawerActivity.class, periodicals).setup().get();
        assertTrue(shown(drawer) instanceof ListOfAllPeriodicalsFragment);
        assertEquals(R.id.nav_periodicals, ((NavigationView) drawer.findViewById(R.id.nvView)).getCheckedItem().getItemId());

        // an opened push: its link in the store, over What's New
        Intent push = new Intent(MyApplication.getAppContext(), MenuDrawerActivity.class)
                .putExtra(ConstantStrings.MENU_DRAWER_ACTIVITY_FRAGMENT, ConstantStrings.STORE_WEB_VIEW_ACTIVTY)
                .putExtra(ConstantStrings.MENU_DRAWER_ACTIVITY_NOTIFICATION_DTO, "{\"link\":\"https://store.example/shop/p/1012\"}");
        // A fresh drawer is built for the push. Its fragment stays What's New, and the store
        // activity is started with the value of the JSON "link" field as its extra.
        drawer = Robolectric.buildActivity(MenuDrawerActivity.class, push).setup().get();
        assertTrue(shown(drawer) instanceof WhatsNewFragment);
        Intent store = shadowOf(drawer).getNextStartedActivity();
        assertEquals(StoreWebViewActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("https://store.example/shop/p/1012", store.getStringExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS));
    }
}
