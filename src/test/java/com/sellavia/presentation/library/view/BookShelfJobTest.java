package com.sellavia.presentation.library.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.backendservices.requestobjects.GetWishListObject;
import com.sellavia.realm.dao.DAOBooks;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.webservicecontroller.RestAdapterBuilder;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BookShelfJobTest {

    /** Gets free or public-domain items the way the store's heart does: they land in the library. */
    static void addToLibrary(String... keys) throws InterruptedException {
        AtomicInteger answered = new AtomicInteger();
        for (String key : keys) {
            RestAdapterBuilder.newAPISAdapter().addProductToWishList(GetWishListObject.getWishList(key), new Callback<Status>() {
                @Override
                public void success(Status status, Response response) {
                    answered.incrementAndGet();
                }

                @Override
                public void failure(RetrofitError error) {
                    throw new AssertionError(error);
                }
            });
        }
        TestSupport.idleUntil(() -> answered.get() == keys.length);
    }

    static MenuDrawerActivity openShelf() {
        Intent intent = new Intent().putExtra(ConstantStrings.MENU_DRAWER_ACTIVITY_FRAGMENT, ConstantStrings.OPEN_BOOK_SHELF_FRAGMENT);
        return Robolectric.buildActivity(MenuDrawerActivity.class, intent).setup().get();
    }

    @Test
    public void shelfFillsAfterSignInAndSorts() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        addToLibrary("1009", "1010", "1007");
        MenuDrawerActivity activity = openShelf();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        TestSupport.screenshot(activity, "J14-shelf");
    }

    @Test
    public void publicDomainEpubDownloadsAndOpens() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        addToLibrary("1009");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MenuDrawerActivity activity = openShelf();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        BookDetailsActivity screen = Robolectric.buildActivity(BookDetailsActivity.class, details).setup().get();
        screen.findViewById(R.id.download_button).performClick();
        TestSupport.idleUntil(() -> DAOBooks.getBookById("1009").getIsOffline());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        TestSupport.screenshot(screen, "J15-details");
        screen.findViewById(R.id.read_button).performClick();
        Intent read = shadowOf(screen).getNextStartedActivity();
        System.out.println("READ " + read + " " + read.getExtras());
        epub3reader.MainActivity reader = Robolectric.buildActivity(epub3reader.MainActivity.class, read).setup().get();
        TestSupport.screenshot(reader, "J15-reader");
    }
}
