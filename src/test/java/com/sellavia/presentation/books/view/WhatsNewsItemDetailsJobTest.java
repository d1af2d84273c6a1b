/*
 * Opens an item's details the way the home screen does, by tapping its cover in What's New, and
 * checks three kinds of item. A periodical's buy label and dialog list its subscription prices. A
 * public-domain item is priced and then refused unpaid through BuyJobTest's phone flow. A free
 * item, once taken, opens the book shelf, where the shelf's sync shows it.
 */
package com.sellavia.presentation.books.view;

import static com.sellavia.fragments.WhatsNewJobTest.look;
import static com.sellavia.fragments.WhatsNewJobTest.openHome;
import static com.sellavia.fragments.WhatsNewJobTest.row;
import static com.sellavia.fragments.WhatsNewJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavia.R;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.dto.BooksDTO;
import com.sellavia.presentation.library.view.BookShelfFragment;
import com.sellavia.realm.dao.DAOBooks;
import com.sellavia.utilities.ConstantStrings;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Item details with the price list, and getting a free item: a cover tapped on the home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WhatsNewsItemDetailsJobTest {

    private static WhatsNewsItemDetailsActivity openDetails(String title) throws Exception {
        MenuDrawerActivity home = openHome();
        row(home.findViewById(R.id.whatsnew_recycler_view), title).findViewById(R.id.book_cover_image).performClick();
        // Robolectric records the cover tap's intent without starting the screen, so the details
        // screen is built from the home screen's next started intent.
        return Robolectric.buildActivity(WhatsNewsItemDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void detailsShowThePriceList() throws Exception {
        WhatsNewsItemDetailsActivity details = openDetails("The Morning Courier");
        Button buy = details.findViewById(R.id.buyItem_button);
        // Polls until the label has a second line after "Buy", which the asserts below read as the
        // price.
        until(() -> buy.getText().toString().startsWith("Buy\n"));
        // the lowest subscription type's price: weekly
        assertEquals("Buy\n10.0 EGP", buy.getText().toString());
        assertEquals("The Morning Courier", ((TextView) details.findViewById(R.id.bookName)).getText().toString());
        look(details, "item-details");

        buy.performClick();
        // The dialog is added under its class name as the tag, so polling ends once it has been
        // added.
        until(() -> details.getSupportFragmentManager().findFragmentByTag(BuyABookDialogFragment.class.getName()) != null);
        BuyABookDialogFragment dialog = (BuyABookDialogFragment) details.getSupportFragmentManager().findFragmentByTag(BuyABookDialogFragment.class.getName());
        // The list has one entry per subscription type, and entry 0 is the weekly 10.0 that the
        // label showed.
        assertEquals(2, dialog.spinnerList.length);
        assertEquals("10.0 EGP /Weekly", dialog.spinnerList[0]);
        assertEquals("35.0 EGP /Monthly", dialog.spinnerList[1]);
    }

    /** A public-domain item is priced like any other: "Buy" opens the price list, and paying is refused unpaid. */
    @Test
    public void aPublicDomainItemIsPricedAndItsPurchaseRefusedUnpaid() throws Exception {
        WhatsNewsItemDetailsActivity details = openDetails("The Lighthouse Keeper's Log");
        Button buy = details.findViewById(R.id.buyItem_button);
        until(() -> buy.getText().toString().startsWith("Buy\n"));
        assertEquals("Buy\n5.0 EGP", buy.getText().toString());
        look(details, "item-details-public-domain");
        buy.performClick();
        until(() -> ShadowDialog.getLatestDialog() != null);
        // With code and shot both null, the server's own code is entered and Ui.dialog is not
        // called.
        AlertDialog refusal = BuyJobTest.payByPhone((AlertDialog) ShadowDialog.getLatestDialog(), null, null);
        assertEquals("No payment was taken: the charge was refused", BuyJobTest.message(refusal));
    }

    @Test
    public void aFreeItemLandsOnTheShelf() throws Exception {
        WhatsNewsItemDetailsActivity details = openDetails("First Steps in Cooking");
        Button free = details.findViewById(R.id.buyItem_button);
        // A free item shows the app's free string in place of a price, and the label is read at
        // once without polling.
        assertEquals(details.getString(R.string.free), free.getText().toString());
        free.performClick();
        // peekNextStartedActivity leaves the intent queued, so the next line can take it.
        until(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent shelfIntent = shadowOf(details).getNextStartedActivity();
        assertEquals(ConstantStrings.OPEN_BOOK_SHELF_FRAGMENT, shelfIntent.getStringExtra(ConstantStrings.MENU_DRAWER_ACTIVITY_FRAGMENT));

        // The drawer built from that intent opens on the fragment that the extra names, which must
        // be the book shelf.
        MenuDrawerActivity drawer = Robolectric.buildActivity(MenuDrawerActivity.class, shelfIntent).setup().get();
        Fragment shelf = drawer.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerFrameLayout);
        assertTrue(shelf instanceof BookShelfFragment);
        // the shelf's sync brings it from the server's library too
        RecyclerView books = shelf.getView().findViewById(R.id.recycler_view);
        // Exactly one book is expected, the free item, after the shelf's sync has run.
        until(() -> books.getAdapter() != null && books.getAdapter().getItemCount() == 1);
        ArrayList<BooksDTO> stored = new ArrayList<>();
        // getUserBooks fills the given list from local storage, and the first entry must carry the
        // free item's id.
        DAOBooks.getUserBooks(stored);
        assertEquals("1007", stored.get(0).getID());
        look(drawer, "free-item-shelf");
    }
}
