/*
 * Exercises the Realm writers that sync code calls and reads the results back through the DAOs.
 * Each test starts from an empty database, builds a server response from JSON with Gson and hands
 * it to a CRUD writer. It then asserts on the DAO output, using product to build each JSON item
 * and ids to turn a result list into one comparable string.
 */
package com.sellavia.realm;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.response.BorrowBundleProductsResponseModel;
import com.sellavia.backendservices.model.response.ListAllBooks;
import com.sellavia.dto.BooksDTO;
import com.sellavia.dto.WhatsNewDto;
import com.sellavia.realm.curdobjects.CRUDListOfAllBooks;
import com.sellavia.realm.curdobjects.CRUDListOfAllBundleProducts;
import com.sellavia.realm.dao.DAOBooks;
import com.sellavia.realm.dao.DAOBundleBooks;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The CRUD writers the sync jobs call, read back through the DAOs. */
@RunWith(RobolectricTestRunner.class)
public class StorageCrudTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();

    @Before
    public void wipe() {
        // The open instance is closed first because Realm refuses to delete a file that still has
        // open instances; deleting it gives every test an empty database.
        RealmObject.getRealmObject(context).close();
        Realm.deleteRealm(RealmObject.realmConfiguration);
    }

    /**
     * Only key, title and purchase date vary, while pricing type and content type are fixed. The
     * arguments are pasted into the JSON unescaped, so they must not contain quotes or
     * backslashes.
     */
    private static String product(String key, String title, String purchaseDate) {
        return "{\"contentKey\":\"" + key + "\",\"title\":\"" + title + "\",\"purchaseDate\":\"" + purchaseDate
                + "\",\"pricingType\":\"0\",\"contentType\":\"epub\"}";
    }

    private static String ids(ArrayList<BooksDTO> books) {
        // IDs are joined without a separator, so one-letter keys read as a word: B, A, C gives
        // "BAC".
        StringBuilder ids = new StringBuilder();
        for (BooksDTO book : books) {
            ids.append(book.getID());
        }
        return ids.toString();
    }

    @Test
    public void shelfWrittenFromTheBookListReadsBackNewestFirst() {
        // The purchase dates are 2020 for A, 2021 for B and 2019 for C, the last written with a T
        // separator. Newest first must therefore read B, A, C whatever the insertion order.
        CRUDListOfAllBooks.insertObjects(gson.fromJson("{\"newProducts\":[" + product("A", "a", "2020-01-02 1:00:00") + ","
                + product("B", "b", "2021-05-01 1:00:00") + "," + product("C", "c", "2019-03-04T1:00:00") + "]}",
                ListAllBooks.class), context);

        ArrayList<BooksDTO> shelf = new ArrayList<>();
        DAOBooks.getUserBooksSortedbyDate(shelf);
        assertEquals("BAC", ids(shelf));
    }

    @Test
    public void wishlistedStoreItemStaysOffTheShelfUntilBought() {
        WhatsNewDto item = new WhatsNewDto();
        item.setContentKey("W");
        item.setTitle("w");
        item.setType("BOOK");
        CRUDListOfAllBooks.setWishListedBook(item);
        CRUDListOfAllBooks.insertObjects(gson.fromJson("{\"newProducts\":[" + product("B", "b", "2020-01-02 1:00:00") + "]}",
                ListAllBooks.class), context);
        ArrayList<BooksDTO> shelf = new ArrayList<>();
        DAOBooks.getUserBooks(shelf);
        assertEquals("B", ids(shelf));
        // The wishlisted item counts as one wishlist entry but is not among the user's books.
        assertEquals(1, DAOBooks.getNumberOfWishlistedItems());

        // buying it: the list now carries it, and the wishlist entry is replaced under its key
        CRUDListOfAllBooks.insertObjects(gson.fromJson("{\"newProducts\":[" + product("W", "w", "2021-01-02 1:00:00") + "]}",
                ListAllBooks.class), context);
        // The same list is passed again, and "WB" rather than "BWB" expects the DAO to refill it,
        // with W (2021) ahead of B (2020).
        DAOBooks.getUserBooksSortedbyDate(shelf);
        assertEquals("WB", ids(shelf));
        assertEquals(0, DAOBooks.getNumberOfWishlistedItems());
    }

    @Test
    public void bundleBookIsUpdatedByKeyNotDuplicated() {
        // Key A is written first under bundle 7 as subscribed, then under bundle 9 as unsubscribed
        // with a new title. One stored record is expected, titled new and listed only under bundle
        // 9.
        CRUDListOfAllBundleProducts.insertSubscribedBundleBooksObjects("7", gson.fromJson("{\"lstNewProducts\":["
                + product("A", "old", "") + "]}", BorrowBundleProductsResponseModel.class), context);
        CRUDListOfAllBundleProducts.insertUnSubscribedBundleBooksObjects("9", gson.fromJson("{\"lstNewProducts\":["
                + product("A", "new", "") + "]}", BorrowBundleProductsResponseModel.class), context);

        assertEquals(1, DAOBundleBooks.countAllBooks());
        assertEquals("new", DAOBundleBooks.getBundleBookById("A").getName());
        ArrayList<BooksDTO> bundle = new ArrayList<>();
        DAOBundleBooks.getBundleBooks(bundle, "7");
        assertEquals("", ids(bundle));
        DAOBundleBooks.getBundleBooks(bundle, "9");
        assertEquals("A", ids(bundle));
    }
}
