/*
 * Robolectric tests of the library shelf. Each test resets, signs in and grants storage writing,
 * then puts items on the account through the server. Most do it with getItem; one makes a
 * phone-bill purchase. openShelf then opens MenuDrawerActivity on the shelf. openShelf sets the
 * shelf, activity and list fields that shown(), download() and the tests read, so it must run
 * before them. download() taps a book, pauses and stops the shelf, and builds BookDetailsActivity
 * from the recorded intent. The PDF test later restarts that same controller to return to the
 * shelf.
 */
package com.sellavia.presentation.library.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.activities.PDFReaderActivity;
import com.sellavia.backendservices.model.request.BuyNowRequestModel;
import com.sellavia.backendservices.model.request.VerificationCode.VerificationCodeRequestInfo;
import com.sellavia.backendservices.model.request.VerificationCode.VerificationCodeRequestModel;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.backendservices.requestobjects.GetWishListObject;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.books.BuyNowRequestInfo;
import com.sellavia.realm.dao.DAOBooks;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.webservicecontroller.RestAdapterBuilder;

import epub3reader.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import stubserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BookShelfJobTest {

    private static final String USER = "reader@mail.example";
    /**
     * The controller is kept, not only the activity, so that the shelf can be paused, stopped and
     * later restarted.
     */
    private ActivityController<MenuDrawerActivity> shelf;
    private MenuDrawerActivity activity;
    private RecyclerView list;

    /** Gets a free or public-domain item as the store's heart does: it lands in the library. */
    private static void getItem(String key) throws InterruptedException {
        // The callback adds one for each successful answer, and the wait below ends only when
        // exactly one has arrived.
        AtomicInteger answered = new AtomicInteger();
        RestAdapterBuilder.newAPISAdapter().addProductToWishList(GetWishListObject.getWishList(key), new Callback<Status>() {
            @Override
            public void success(Status status, Response response) {
                answered.incrementAndGet();
            }

            @Override
            public void failure(RetrofitError error) {
                // A refused request is rethrown as an assertion error, so it does not just leave
                // the counter at zero.
                throw new AssertionError(error);
            }
        });
        TestSupport.idleUntil(() -> answered.get() == 1);
    }

    private static void signIn() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn(USER, "secret1", "en");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the shelf as the drawer does; it syncs with the server and shows the user's books. */
    private void openShelf(int books) throws Exception {
        // The extra selects which fragment MenuDrawerActivity shows.
        Intent intent = new Intent().putExtra(ConstantStrings.MENU_DRAWER_ACTIVITY_FRAGMENT, ConstantStrings.OPEN_BOOK_SHELF_FRAGMENT);
        shelf = Robolectric.buildActivity(MenuDrawerActivity.class, intent).setup();
        activity = shelf.get();
        list = activity.findViewById(R.id.recycler_view);
        // The shelf fills only after its sync. For example, three items added through getItem mean
        // openShelf(3), and the wait holds until three rows are laid out.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getChildCount() == books);
    }

    /**
     * Collects the text of one view id from each attached row, in row order. Rows that are not
     * laid out are not included.
     */
    private List<String> shown(int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    /** Taps the book on the shelf and opens the details screen it starts, then taps Download. */
    private BookDetailsActivity download(String title) {
        // The row is found by its title's position among the shown titles. If the title is absent,
        // indexOf gives -1, getChildAt returns null and the click throws a NullPointerException.
        list.getChildAt(shown(R.id.book_title).indexOf(title)).performClick();
        // The shelf goes through pause and stop as it would when the details screen covers it. The
        // PDF test depends on this state when it calls restart().
        shelf.pause().stop();
        BookDetailsActivity details = Robolectric.buildActivity(BookDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        details.findViewById(R.id.download_button).performClick();
        return details;
    }

    /** Waits for the decrypt job's answer on the details screen, then lets the Read button fade in. */
    private static void awaitResult(String toast) throws InterruptedException {
        TestSupport.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // The main looper advances one second of simulated time, so the fade finishes before
        // visibility is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void shelfFillsAfterSignInSortsAndSearches() throws Exception {
        signIn();
        getItem("1007");
        getItem("1009");
        getItem("1010");
        openShelf(3);
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // Clicking the sort item's action view opens a popup menu. The shadow hands back that
        // popup so the author order can be chosen.
        menu.findItem(R.id.sortMenu).getActionView().performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.authorSorting, 0);
        ShadowLooper.idleMainLooper();
        // The two books by the same author sit together ahead of the other author's book.
        assertEquals(List.of("Edwin Marsh", "Edwin Marsh", "Laila Hassan"), shown(R.id.book_author));
        TestSupport.screenshot(activity, "shelf");

        ((SearchView) menu.findItem(R.id.searchMenu).getActionView()).setQuery("cooking", false);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("First Steps in Cooking"), shown(R.id.book_title));

        // The list layout shows the publisher field, which the grid does not check here.
        shadowOf(activity).clickMenuItem(R.id.switchBetweenGridAndListMenuCalenderView);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Cairo Media Group"), shown(R.id.book_publisher));
    }

    /** The shelf's date order rests on the purchase times: one at 12:30 comes after one at 09:00. */
    @Test
    public void aPurchaseAtNoonIsLaterThanOneThatMorning() {
        // The comparison relies on both strings parsing to timestamps in the same zone, so only
        // the time of day differs.
        assertTrue(AppUtilities.convertDateToTimeStamp("2020-01-02T12:30:00") > AppUtilities.convertDateToTimeStamp("2020-01-02T09:00:00"));
    }

    @Test
    public void publicDomainEpubDownloadsAndOpensOnItsFirstChapter() throws Exception {
        signIn();
        getItem("1009");
        openShelf(1);
        BookDetailsActivity details = download("The Lighthouse Keeper's Log");
        awaitResult("Enjoy Reading");
        assertTrue(DAOBooks.getBookById("1009").getIsOffline());
        assertEquals(View.VISIBLE, details.findViewById(R.id.read_button).getVisibility());
        TestSupport.screenshot(details, "details");

        details.findViewById(R.id.read_button).performClick();
        MainActivity reader = Robolectric.buildActivity(MainActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        assertFalse(reader.isFinishing());
        // The title asserted is the first chapter's, not the book's.
        assertEquals("Chapter 1", ((TextView) reader.findViewById(R.id.reader_title)).getText().toString());
    }

    @Test
    public void publicDomainPdfOpensAndItsLocalCopyIsDeleted() throws Exception {
        signIn();
        getItem("1010");
        openShelf(1);
        BookDetailsActivity details = download("A Voyage Round the Islands");
        awaitResult("Enjoy Reading");
        details.findViewById(R.id.read_button).performClick();
        Intent read = shadowOf(details).getNextStartedActivity();
        PDFReaderActivity reader = Robolectric.buildActivity(PDFReaderActivity.class, read).setup().get();
        assertEquals("1 / 3", ((TextView) reader.findViewById(R.id.pdf_page_number)).getText().toString());

        // back on the shelf the copy is offline: a long press selects it and Delete removes it
        File copy = new File(read.getStringExtra("book_id_key"));
        assertTrue(copy.isFile());
        // This resumes the shelf that download() paused and stopped, and it shows the copy as
        // offline.
        shelf.restart().resume();
        ShadowLooper.idleMainLooper();
        list.getChildAt(0).performLongClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.deleteMenu).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(copy.exists());
        // The shelf held only this book, so no rows remain once it is deleted.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void paidBookStopsAtTheDrmRefusal() throws Throwable {
        signIn();
        // bought on the phone bill (billing switched to paid for this test only)
        StoreServer.setPaid(true);
        String phone = "01012345678";
        // The two requests run one after the other through execute, and the purchase uses the code
        // the server issued for the same number.
        NetworkManagerDefaultImpl network = new NetworkManagerDefaultImpl();
        network.execute(new VerificationCodeRequestInfo(VerificationCodeRequestModel.getVerficationCode(phone, true)));
        network.execute(new BuyNowRequestInfo(BuyNowRequestModel.getBuyNowRequestModelRequestModel(phone,
                StoreServer.verificationCode(phone), "1001", 1, 0, "")));
        // Paid billing is switched back off before the shelf opens, so only the purchase itself
        // ran with it on.
        StoreServer.setPaid(false);
        openShelf(1);
        BookDetailsActivity details = download("The Salt Road");
        awaitResult("Error in Downloading try again");
        // After the refusal the stored book keeps its offline flag false.
        assertFalse(DAOBooks.getBookById("1001").getIsOffline());
        // The button's label returns to the download string, so the user can try again.
        assertEquals(details.getString(R.string.download), ((TextView) details.findViewById(R.id.download_button)).getText().toString());
        assertFalse(details.findViewById(R.id.read_button).isShown());
    }
}
