package com.sellavia.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.sellavia.dto.BooksDTO;
import com.sellavia.realm.dao.DAOBooks;
import com.sellavia.realm.dao.DAOUser;
import com.sellavia.realm.model.Books;
import com.sellavia.realm.model.User;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Storage rules the jobs rest on, read back through the DAOs (the CRUD writers: StorageCrudTest). */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void wipe() {
        // as AppUtilities.wipeUserData does
        RealmObject.getRealmObject(context).close();
        Realm.deleteRealm(RealmObject.realmConfiguration);
    }

    /** Writes a book the way the CRUD classes do: one transaction, updated by its key. */
    private void store(String id, long purchased, boolean wishListed, boolean deleted) {
        final Books book = new Books();
        book.setID(id);
        book.setName("Book " + id);
        book.setType("BOOK");
        book.setPurchasedDate(purchased);
        book.setIsWishListed(wishListed);
        book.setIsDeleted(deleted);
        Realm realm = RealmObject.getRealmObject(context);
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(book);
                }
            });
        } finally {
            realm.close();
        }
    }

    private static String ids(ArrayList<BooksDTO> books) {
        StringBuilder ids = new StringBuilder();
        for (BooksDTO book : books) {
            ids.append(book.getID());
        }
        return ids.toString();
    }

    @Test
    public void shelfKeepsBoughtBooksNewestFirstAndLeavesWishlistOut() {
        store("A", 1000, false, false);
        store("B", 3000, false, false);
        store("W", 5000, true, false);
        store("D", 4000, false, true);
        store("A", 2000, false, false);

        ArrayList<BooksDTO> shelf = new ArrayList<>();
        DAOBooks.getUserBooksSortedbyDate(shelf);
        assertEquals("BA", ids(shelf));
        assertEquals(1, DAOBooks.getNumberOfWishlistedItems());
        DAOBooks.getUserBooks(shelf);
        assertEquals("AB", ids(shelf));
    }

    @Test
    public void cancelledTransactionLeavesNothing() {
        store("A", 1000, false, false);
        Realm realm = RealmObject.getRealmObject(context);
        realm.beginTransaction();
        Books stored = realm.where(Books.class).equalTo("ID", "A").findFirst();
        stored.setIsWishListed(true);
        Books added = new Books();
        added.setID("N");
        realm.copyToRealm(added);
        realm.cancelTransaction();
        realm.close();

        assertNull(DAOBooks.getBookById("N"));
        assertFalse(DAOBooks.getBookById("A").isSetIsWishList());
        assertEquals(0, DAOBooks.getNumberOfWishlistedItems());
    }

    @Test
    public void userSavedTwiceUnderOneKeyKeepsTheFirst() {
        DAOUser users = new DAOUser();
        User first = new User();
        first.setUserID("u1");
        first.setEmail("first@example.com");
        users.saveOrUpdateUser(context, first);
        User second = new User();
        second.setUserID("u1");
        second.setEmail("second@example.com");
        users.saveOrUpdateUser(context, second);

        assertEquals("u1", users.getUserByEmail(context, "first@example.com").getUserID());
        assertNull(users.getUserByEmail(context, "second@example.com"));
    }
}
