/*
 * Drives the signed-in drawer home under Robolectric against the stub store server, and every test
 * but the last starts from openHome. openHome resets the app, signs in, builds the drawer and
 * waits for the What's New grid to fill. until advances the main looper in 10 ms steps with real
 * sleeps between them, so answers from background threads and UI frames both get to run; it fails
 * after 20 seconds. row scrolls a list one position at a time until the title or section header
 * matches, and shows turns row's failure into false. look writes each screenshot twice, so covers
 * that fade in appear in the second image.
 */
package com.sellavia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.activities.WhatsNewCategoryActivity;
import com.sellavia.activities.WishlistedItemsActivity;
import com.sellavia.realm.dao.DAOWhatsNew;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StoreServer;

/** What's New, one category, search, wishlist: from the drawer's home, signed in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WhatsNewJobTest {

    /** The drawer as the splash opens it for a signed-in user, its home filled from the server. */
    public static MenuDrawerActivity openHome() throws Exception {
        // The order matters: the app is reset first, then a user is signed in, and only then is
        // the drawer built, so it starts with that stored user.
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.whatsnew_recycler_view);
        // The grid fills asynchronously from the server's answer. The item count is checked as
        // well as the adapter, because an adapter can be set while it is still empty.
        until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        // the one-time walkthrough hint goes at a tap
        home.findViewById(R.id.whatsnewWalkThroughSimpleDraweeView).performClick();
        return home;
    }

    /**
     * TestSupport.idleUntil with the looper's clock going on, so frames (menus, layouts) come as
     * they would on a device while the network answers.
     */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, 20,000 ms from now. The condition is checked before
        // each step, so a condition that is already true returns without advancing the looper at
        // all.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for the app");
            // Both halves are needed: idleFor runs what falls due in the next 10 ms of looper
            // time, and the real sleep gives background threads time to answer. Looper time alone
            // would not wait for the network, and sleeping alone would never deliver the answers
            // to the UI.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Writes the screen once its covers show: they fade in from their first draw, on the looper's clock. */
    public static void look(Activity activity, String name) throws Exception {
        // The first capture shows the screen before its covers have faded in.
        TestSupport.screenshot(activity, name);
        Thread.sleep(500);
        // After half a second of real time for the images to load, one second of looper time runs
        // the fade, and the second capture is written under the same name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.screenshot(activity, name);
    }

    /** The laid-out row of the list that shows this text: a card's title or a section's header. */
    public static View row(RecyclerView list, String text) {
        // scrollToPosition followed by 50 ms of looper time lays out position i. Without that
        // layout, findViewHolderForAdapterPosition returns no holder for rows that are off screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView title = holder.itemView.findViewById(R.id.book_title);
            TextView header = holder.itemView.findViewById(R.id.section_text);
            // A card row has a book_title view and a section row does not, so the header's
            // section_text is compared instead. contentEquals compares the characters, so styled
            // text still matches a plain String.
            if (text.contentEquals((title != null ? title : header).getText()))
                return holder.itemView;
        }
        // fail throws AssertionError, so the return below only completes the method and is never
        // reached.
        fail("no row shows " + text);
        return null;
    }

    /**
     * Answers false by catching the AssertionError that row's fail throws. Each call scrolls the
     * whole list, which costs 50 ms of looper time per position.
     */
    static boolean shows(RecyclerView list, String text) {
        try {
            row(list, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    @Test
    public void homeShowsTheCataloguesCategoriesWithTheirItems() throws Exception {
        MenuDrawerActivity home = openHome();
        RecyclerView grid = home.findViewById(R.id.whatsnew_recycler_view);
        look(home, "whats-new");
        // five sections, each with up to a row of three
        assertEquals(17, grid.getAdapter().getItemCount());
        // row matches either a card's title or a section's header, so headers and item titles are
        // all checked through the same helper.
        for (String shown : new String[]{"Best sellers", "The Salt Road", "New arrivals", "Gardens at Night", "Free books",
                "First Steps in Cooking", "Newspapers and magazines", "The Morning Courier", "Free magazines"})
            assertNotNull(row(grid, shown));
        // The action bar's title must be the app's own string resource.
        assertEquals(home.getString(R.string.whats_new), home.getSupportActionBar().getTitle());
    }

    @Test
    public void aCategorysMoreListsAllItsItems() throws Exception {
        MenuDrawerActivity home = openHome();
        RecyclerView grid = home.findViewById(R.id.whatsnew_recycler_view);
        // The item is not on the home before the category opens, so finding it later shows that
        // the category screen loaded more than the home held.
        assertTrue(!shows(grid, "Letters from the Orchard"));
        // Robolectric records the started intent instead of launching it, so the test builds the
        // category activity from that intent itself.
        row(grid, "Free books").performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        WhatsNewCategoryActivity category = Robolectric.buildActivity(WhatsNewCategoryActivity.class, more).setup().get();
        RecyclerView list = category.findViewById(R.id.recycler_view);
        Toolbar toolbar = category.findViewById(R.id.toolbar);
        // the home's answer filled the cache; the job asks for the whole category, and its event
        // reloads the list and stops the toolbar's wheel
        until(() -> toolbar.getMenu().findItem(R.id.progressBarMenu).getActionView().getVisibility() == View.GONE);
        // The full category holds 5 items, more than the home's row of at most three.
        assertEquals(5, list.getAdapter().getItemCount());
        assertNotNull(row(list, "Letters from the Orchard"));
        assertEquals("Free books", toolbar.getTitle());
        look(category, "whats-new-category");
    }

    @Test
    public void searchFindsAnItemByTitleAndNothingForAWordNoItemHas() throws Exception {
        MenuDrawerActivity home = openHome();
        SearchView search = home.findViewById(R.id.searchMenu);
        RecyclerView results = home.findViewById(R.id.search_recycler_view);
        search.setIconified(false);
        // Passing true submits the query. The results list has no adapter until the answer
        // arrives, which is what the wait below relies on.
        search.setQuery("lanterns", true);
        until(() -> results.getAdapter() != null);
        assertEquals(1, results.getAdapter().getItemCount());
        assertNotNull(row(results, "Lanterns of Alexandria"));
        look(home, "whats-new-search");

        search.setQuery("zeppelin", true);
        // A word that no item has gives a toast instead of results, so the test waits for that
        // toast.
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(home.getString(R.string.search_no_books), ShadowToast.getTextOfLatestToast());
        // The earlier single result is gone: the list is emptied, not left showing the last hit.
        assertEquals(0, results.getAdapter().getItemCount());
        // clearing the query brings the home back
        search.setQuery("", false);
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.whatsnew_recycler_view).getVisibility());
    }

    @Test
    public void wishlistingShowsOnTheWishlistScreenAndUnwishlistingRemovesIt() throws Exception {
        MenuDrawerActivity home = openHome();
        RecyclerView grid = home.findViewById(R.id.whatsnew_recycler_view);
        // Taps the wishlist control inside that card; the view id is used as spelled.
        row(grid, "The Salt Road").findViewById(R.id.whishlistItem).performClick();
        // The wishlisted item leaves the home grid asynchronously, so the test waits until no row
        // shows it.
        until(() -> !shows(grid, "The Salt Road"));
        // The bubble counts wishlisted items: one tap gives "1".
        assertEquals("1", ((TextView) home.findViewById(R.id.wishListBubbleTextView)).getText().toString());
        look(home, "wishlist-bubble");

        home.findViewById(R.id.mainBubbleLayoutHittingArea).performClick();
        WishlistedItemsActivity wishlist = Robolectric.buildActivity(WishlistedItemsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView wished = wishlist.findViewById(R.id.wishlisted_recycler_view);
        // The wishlist screen lists exactly the one item wishlisted from the home.
        assertEquals(1, wished.getAdapter().getItemCount());
        look(wishlist, "wishlist");

        row(wished, "The Salt Road").findViewById(R.id.whishlistItem).performClick();
        // Unwishlisting here empties the list asynchronously. The empty view and the DAO count
        // together confirm that both the screen and the stored data changed.
        until(() -> wished.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, wishlist.findViewById(R.id.no_wishlisted_items).getVisibility());
        assertEquals(0, DAOWhatsNew.getNumberOfWishlistedItems());
    }

    @Test
    public void aDeviceLimitAnswerOpensTheDeviceDialog() throws Exception {
        // Here the user is stored without the signIn used by openHome, and the stub server holds
        // three devices for the account before the drawer starts.
        TestSupport.freshStart();
        TestSupport.storeSignedInUser("reader@mail.example", "secret1", "en");
        for (int i = 1; i <= 3; i++)
            StoreServer.addDevice("reader@mail.example", "device-" + i, "Phone " + i);
        MenuDrawerActivity home = Robolectric.buildActivity(MenuDrawerActivity.class).setup().get();
        // The drawer answers the device-limit reply by adding a fragment tagged with the
        // reg_devices string, and the test waits for that tag.
        until(() -> home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.reg_devices)) != null);
        RecyclerView grid = home.findViewById(R.id.whatsnew_recycler_view);
        // The empty grid and the absence of any toast show that the dialog is the only response to
        // that reply.
        assertEquals(0, grid.getAdapter().getItemCount());
        assertNull(ShadowToast.getLatestToast());
    }
}
