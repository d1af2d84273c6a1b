/*
 * Exercises the manage-purchases screen reached from Settings by driving the real activities under
 * Robolectric. downloadedBook adds a book to the wish list on the backend, lists all books only
 * after that succeeds, stores the list and points the book's location at a file it writes.
 * openWithADownloadedBook must run first: it resets, signs in, makes the download, then clicks
 * through the Settings drawer to the purchases activity. The tests long-press a row in a tab's
 * list and pick a menu action, checking the item moves from the downloaded tab to the deleted tab
 * and back, and that the Realm record is no longer marked deleted.
 */
package com.sellavia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.backendservices.model.response.ListAllBooks;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.backendservices.requestobjects.GetAllBooksObjects;
import com.sellavia.backendservices.requestobjects.GetWishListObject;
import com.sellavia.realm.RealmObject;
import com.sellavia.realm.curdobjects.CRUDListOfAllBooks;
import com.sellavia.realm.model.Books;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.webservicecontroller.RestAdapterBuilder;

import io.realm.Realm;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ManagePurchasesJobTest {

    /** A public-domain book got into the library, synced to the shelf and left on the device as a finished download leaves it. */
    static void downloadedBook(String key) throws Exception {
        // Both nested callbacks write into this one reference, either the book list or the
        // RetrofitError. The list request is only sent once the wish-list add succeeds, so the
        // list it returns can already hold the added book.
        AtomicReference<Object> answer = new AtomicReference<>();
        RestAdapterBuilder.newAPISAdapter().addProductToWishList(GetWishListObject.getWishList(key), new Callback<Status>() {
            public void success(Status status, Response response) {
                RestAdapterBuilder.newAPISAdapter().newListAllBooks(GetAllBooksObjects.getGetAllBooks(""), new Callback<ListAllBooks>() {
                    public void success(ListAllBooks books, Response response) {
                        answer.set(books);
                    }

                    public void failure(RetrofitError error) {
                        answer.set(error);
                    }
                });
            }

            public void failure(RetrofitError error) {
                answer.set(error);
            }
        });
        // If a RetrofitError was stored instead of a list, the cast on the next line throws
        // ClassCastException and the test fails here.
        TestSupport.idleUntil(() -> answer.get() != null);
        CRUDListOfAllBooks.insertObjects((ListAllBooks) answer.get(), MyApplication.getAppContext());
        // The file goes under the app's files directory as unzip/<key>.zip, and mkdirs creates the
        // unzip folder if it is absent. The file is filled with 2048 zero bytes, so the stored
        // location points at a file that exists.
        File file = new File(MyApplication.getAppContext().getFilesDir(), "unzip/" + key + ".zip");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[2048]);
        CRUDListOfAllBooks.setBookLocation(2, key, file.getPath(), MyApplication.getAppContext());
    }

    /**
     * Long-presses child 0, the first laid-out row. The action view is waited for because it may
     * not be in the window right after the long press, and findViewById would otherwise return
     * null. The final wait on an always-true condition lets the work posted by the click run
     * before the caller asserts.
     */
    static void longPressThenAction(RecyclerView list, ManagePurchasesTabbedActivity activity, int action) throws Exception {
        list.getChildAt(0).performLongClick();
        TestSupport.idleUntil(() -> activity.getWindow().getDecorView().findViewById(action) != null);
        activity.getWindow().getDecorView().findViewById(action).performClick();
        TestSupport.idleUntil(() -> true);
    }

    /** Signs in with one downloaded book and opens Settings' manage purchases. */
    private static ActivityController<ManagePurchasesTabbedActivity> openWithADownloadedBook() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        downloadedBook("1009");
        Intent settings = new Intent().putExtra(ConstantStrings.MENU_DRAWER_ACTIVITY_FRAGMENT, ConstantStrings.SETTINGS_FRAGMENT);
        MenuDrawerActivity drawer = Robolectric.buildActivity(MenuDrawerActivity.class, settings).setup().get();
        TestSupport.idleUntil(() -> drawer.findViewById(R.id.manage_purchase) != null);
        drawer.findViewById(R.id.manage_purchase).performClick();
        // Robolectric records the started activity instead of launching it, so the intent is taken
        // from the drawer's shadow and the purchases activity is built from it.
        return Robolectric.buildActivity(ManagePurchasesTabbedActivity.class, shadowOf(drawer).getNextStartedActivity()).setup();
    }

    @Test
    public void downloadedItemDeletedThenRetrieved() throws Exception {
        ManagePurchasesTabbedActivity activity = openWithADownloadedBook().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Pager child 0 is taken as the downloaded tab and child 1 as the deleted tab, so the
        // assertions depend on the pager keeping both pages as children in that order.
        RecyclerView downloaded = pager.getChildAt(0).findViewById(R.id.recycler_view);
        TestSupport.idleUntil(() -> downloaded.getChildCount() == 1);
        assertEquals("The Lighthouse Keeper's Log", ((TextView) downloaded.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
        TestSupport.screenshot(activity, "purchases-downloaded");
        longPressThenAction(downloaded, activity, R.id.deleteMenu);
        // The adapter count is read right after the action, so it checks the data itself and does
        // not wait for the rows to be laid out.
        assertEquals(0, downloaded.getAdapter().getItemCount());
        pager.setCurrentItem(1);
        RecyclerView deleted = pager.getChildAt(1).findViewById(R.id.recycler_view);
        TestSupport.idleUntil(() -> deleted.getChildCount() == 1);
        TestSupport.screenshot(activity, "deleted");
        longPressThenAction(deleted, activity, R.id.retrieve);
        assertEquals("Retrieved", ShadowToast.getTextOfLatestToast());
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        // The record for key 1009 is read after the retrieve. The realm is closed once the check
        // is done.
        Books book = realm.where(Books.class).equalTo("ID", "1009").findFirst();
        assertFalse(book.isDeleted());
        realm.close();
    }

    /** After the screen is recreated (turned), a deletion still reaches the deleted tab's restored list. */
    @Test
    public void afterARecreationADeletedItemShowsInTheDeletedTab() throws Exception {
        // recreate() runs before get(), so every step below acts on the new activity instance and
        // its restored pager.
        ManagePurchasesTabbedActivity activity = openWithADownloadedBook().recreate().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        RecyclerView downloaded = pager.getChildAt(0).findViewById(R.id.recycler_view);
        TestSupport.idleUntil(() -> downloaded.getChildCount() == 1);
        longPressThenAction(downloaded, activity, R.id.deleteMenu);
        pager.setCurrentItem(1);
        RecyclerView deleted = pager.getChildAt(1).findViewById(R.id.recycler_view);
        TestSupport.idleUntil(() -> deleted.getChildCount() == 1);
    }
}
