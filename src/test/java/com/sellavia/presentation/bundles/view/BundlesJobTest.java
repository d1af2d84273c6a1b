/*
 * Robolectric tests that drive the bundle screens end to end. Each test resets and signs in first.
 * It then opens MenuDrawerActivity, taps a bundle cover, and takes the intent that the tap
 * records. It builds BundleProductListActivity from that intent itself and waits in books() until
 * the list has filled. The first test checks the unsubscribed view: the product count and the
 * subscribe button. The second downloads a book of a subscribed bundle, reads its offline flag
 * back from Realm through offline(), and follows the second tap into the reader.
 */
package com.sellavia.presentation.bundles.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.presentation.Ui;
import com.sellavia.realm.RealmObject;
import com.sellavia.realm.model.BundleBooks;

import epub3reader.MainActivity;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BundlesJobTest {

    /** The bundle's books screen as the intent opens it, once the window's enter animation ends (Robolectric has none to run). */
    static RecyclerView books(BundleProductListActivity list, int count) throws Exception {
        // The wait below starts only after this call, so whatever the screen loads once the
        // animation ends is in place before the list is polled.
        list.onEnterAnimationComplete();
        RecyclerView books = list.findViewById(R.id.products_list);
        // A matching item count alone is not enough: at least one child must also be laid out,
        // because callers go on to use getChildAt(0). If the adapter never reaches exactly count
        // items, the test does not get past this wait.
        TestSupport.idleUntil(() -> books.getAdapter() != null && books.getAdapter().getItemCount() == count && books.getChildCount() > 0);
        return books;
    }

    /**
     * Reads the stored offline flag of the bundle book whose "ID" field equals id. It is false
     * when no row matches. The finally block closes the Realm this call opened, even if the query
     * throws.
     */
    static boolean offline(String id) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            BundleBooks book = realm.where(BundleBooks.class).equalTo("ID", id).findFirst();
            return book != null && book.isOffline();
        } finally {
            realm.close();
        }
    }

    @Test
    public void bundleCardsInWhatsNewOpenTheBundlesBooks() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        // The pager is read from a static field of the fragment, so the wait also covers the time
        // before the fragment has set it. Two cards must be bound before anything is tapped.
        TestSupport.idleUntil(() -> BundlesCardViewFragment.horizontalInfiniteCycleViewPager != null
                && BundlesCardViewFragment.horizontalInfiniteCycleViewPager.getAdapter() != null
                && BundlesCardViewFragment.horizontalInfiniteCycleViewPager.getAdapter().getCount() == 2);
        home.findViewById(R.id.whatsnewWalkThroughSimpleDraweeView).performClick();
        TestSupport.screenshot(home, "cards");
        BundlesCardViewFragment.horizontalInfiniteCycleViewPager.findViewById(R.id.book_cover_image).performClick();
        // Robolectric records started activities instead of launching them, so the test collects
        // the intent and builds the next screen itself.
        Intent open = shadowOf(home).getNextStartedActivity();
        // The default is true, so the check passes only when the extra is present and false.
        assertFalse(open.getBooleanExtra(SubscribedBundleFragment.IS_BUNDLE_SUBSCRIBED, true));
        BundleProductListActivity list = Robolectric.buildActivity(BundleProductListActivity.class, open).setup().get();
        books(list, 5);
        TestSupport.screenshot(list, "books");
        // The header count must agree with the five rows waited for above.
        assertEquals("5", ((TextView) list.findViewById(R.id.CollectionNoOfProducts)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.subscribe_now_btn).getVisibility());
    }

    @Test
    public void subscribedBundleBookDownloadedAndOpened() throws Throwable {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        Ui.subscribedWithAutoRenewal(31);
        // Storage writing is granted before any screen opens, so the download later in the test is
        // not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MenuDrawerActivity drawer = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        NavigationView nav = drawer.findViewById(R.id.nvView);
        // Selecting the menu item does what a drawer tap on bundles does.
        nav.getMenu().performIdentifierAction(R.id.nav_bundles, 0);
        // Exactly one row is expected: the single bundle this user is subscribed to.
        TestSupport.idleUntil(() -> drawer.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) drawer.findViewById(R.id.recycler_view)).getChildCount() == 1);
        TestSupport.screenshot(drawer, "bundles-subscribed");
        ((RecyclerView) drawer.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.book_cover_image).performClick();
        BundleProductListActivity list = Robolectric.buildActivity(BundleProductListActivity.class,
                shadowOf(drawer).getNextStartedActivity()).setup().get();
        RecyclerView books = books(list, 5);
        TestSupport.screenshot(list, "bundle-subscribed");
        // Switching between grid and list rebinds the rows, so the test waits for children again
        // before it uses getChildAt(0).
        shadowOf(list).clickMenuItem(R.id.switchBetweenGridAndListMenuCalenderView);
        TestSupport.idleUntil(() -> books.getChildCount() > 0);
        TestSupport.screenshot(list, "list");
        // On a book that is not yet stored, the first tap downloads it. The wait ends when the
        // toast naming that book appears, and only then is the Realm flag checked.
        books.getChildAt(0).findViewById(R.id.book_cover_image_layout).performClick();
        TestSupport.idleUntil(() -> "Enjoy Reading The Lighthouse Keeper's Log".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(offline("1009"));
        TestSupport.screenshot(list, "bundle-downloaded");
        // The same row, now offline, is tapped again, and this time it starts the reader instead
        // of downloading.
        books.getChildAt(0).findViewById(R.id.book_cover_image_layout).performClick();
        Intent read = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), read.getComponent().getClassName());
        // The default is false, so the extra must be present and true.
        assertTrue(read.getBooleanExtra(MainActivity.IS_FROM_COLLECTION, false));
        // Building the reader from the recorded intent and finding it not finishing shows that it
        // accepted the intent's extras.
        assertFalse(Robolectric.buildActivity(MainActivity.class, read).setup().get().isFinishing());
    }
}
