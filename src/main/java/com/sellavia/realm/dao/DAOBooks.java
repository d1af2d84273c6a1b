/*
 * Reads book records from the local Realm database and turns them into DTOs for the screens that
 * show books and bundles. Each query method opens a Realm through RealmObject.getRealmObject and
 * runs one or more filtered queries. It copies every result into a plain DTO before closing the
 * Realm in a finally block. List methods take a snapshot of the caller's list, clear it, then
 * refill it in query order through setBookInList, which reuses earlier DTOs for books whose
 * download has started. Count methods return plain ints, and a nested IntentService runs a bundle
 * query on its worker thread.
 */
package com.sellavia.realm.dao;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.sellavia.MyApplication;
import com.sellavia.dto.BooksDTO;
import com.sellavia.dto.PeriodicalOrBookDTO;
import com.sellavia.realm.RealmObject;
import com.sellavia.realm.model.Books;
import com.sellavia.utilities.ConstantStrings;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder of static Realm read helpers. Each method that calls realm.where opens its own Realm
 * instance and closes it before returning, so no RealmResults outlive a call and callers only ever
 * see DTO copies.
 */
public class DAOBooks {

    /**
     * Log tag holding the simple class name, "DAOBooks".
     */
    public static final String TAG = DAOBooks.class.getSimpleName();

    /**
     * Rebuilds the caller's list with all non-deleted BOOK records: downloaded ones first, then
     * online ones that are not wishlisted. Because isOffline is true in one query and false in the
     * other, no book is added twice. The list is changed in place and nothing is returned.
     */
    public static void getUserBooks(ArrayList<BooksDTO> booksDTOArrayList) {
        // Opened before the try so that finally can close it on every path, including when a query
        // throws.
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            // A downloaded book is listed whether or not it is wishlisted, because this query does
            // not test isWishListed.
            RealmResults<Books> offlineItemsResults = realm.where(Books.class).beginGroup()
                    .equalTo("isOffline", true).equalTo("isDeleted", false)
                    .equalTo("type", "BOOK").endGroup().findAll();
            RealmResults<Books> onlineItemsResults = realm.where(Books.class).beginGroup()
                    .equalTo("isOffline", false).equalTo("isWishListed", false).equalTo("isDeleted", false)
                    .equalTo("type", "BOOK").endGroup().findAll();
            onlineItemsResults.sort("purchasedDate", Sort.ASCENDING);
            // Snapshot of the caller's current DTOs, taken before clearing, so that setBookInList
            // can hand back entries whose download is in progress.
            ArrayList<BooksDTO> booksDTOArrayListTemp = new ArrayList<>();
            booksDTOArrayListTemp.addAll(booksDTOArrayList);
            booksDTOArrayList.clear();
            // Offline books are appended before online ones; the order of these two calls decides
            // the display order.
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, offlineItemsResults);
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, onlineItemsResults);
        } catch (Exception e) {
            // The exception is swallowed. If it happens after the clear, the caller's list keeps
            // only what was added so far, possibly nothing.
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            // Closing the Realm invalidates its RealmResults and managed objects, which is why
            // every book is copied into a DTO inside the try.
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Builds the query for one bundle: books that are not wishlisted, not deleted, subscribed and
     * from collections, whose isDownloading flag equals the isOffline argument.
     */
    private static RealmResults<Books> getBundleBooks(boolean isOffline, String BundleId){
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            return realm.where(Books.class).beginGroup().equalTo("isWishListed", false).equalTo("BorrowBundleId",BundleId).
                    equalTo("isDeleted",false).equalTo("isDownloading",isOffline).equalTo("isSubscribed",true).equalTo("isFromCollections",true).endGroup().findAll();
        } catch (Exception e){
            if (realm.isInTransaction())
                realm.cancelTransaction();
            return null;
        } finally {
            if (realm != null) {
                realm.close();
                // results of a closed realm can no longer be read
                return null;
            }
        }
    }

    /**
     * Refills booksDTOArrayList with the bundle's subscribed books from getBundleBooks with
     * isOffline false. booksDTOArrayListPriorityNotag is emptied and nothing is added to it. When
     * getBundleBooks returns null, the caller's list ends up empty, because it is cleared before
     * the null check.
     */
    public static void getUserBundleSubscribedBooks(ArrayList<BooksDTO> booksDTOArrayList, ArrayList<BooksDTO> booksDTOArrayListPriorityNotag, String BorrowBundleId) {
        booksDTOArrayListPriorityNotag.clear();
        RealmResults<Books> onlineItemsResults = getBundleBooks(false, BorrowBundleId);
        // Guards against the null that getBundleBooks can return.
        if(onlineItemsResults != null){
            onlineItemsResults.sort("purchasedDate", Sort.ASCENDING);
        }
        ArrayList<BooksDTO> booksDTOArrayListTemp = new ArrayList<>();
        booksDTOArrayListTemp.addAll(booksDTOArrayList);
        booksDTOArrayList.clear();
        booksDTOArrayListPriorityNotag.clear();
        if(onlineItemsResults != null){
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, onlineItemsResults);
        }
    }

    /**
     * Rebuilds the list for one bundle in three bands: downloaded books, then online books with
     * Periority 1 or higher in ascending order, then online books with Periority 0. Example:
     * offline W and online Z (1), Y (2), X (0) give W, Z, Y, X. An online book with a negative
     * Periority matches neither online query and is left out.
     */
    public static void getUserBundleSubscribedBooks(ArrayList<BooksDTO> booksDTOArrayList, String BorrowBundleId) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            // Downloaded books of the bundle; the wishlisted state is not tested in this band.
            RealmResults<Books> offlineItemsResults = realm.where(Books.class).beginGroup().equalTo("isOffline", true).equalTo("BorrowBundleId",BorrowBundleId).equalTo("isDeleted",false).equalTo("isFromCollections",true).endGroup().findAll();

            // findAllSorted ascending puts Periority 1 before 2 and so on, with the equality and
            // range filters applied first.
            RealmResults<Books> onlineItemsResultsPriority = realm.where(Books.class).beginGroup().equalTo("isOffline", false).equalTo("isWishListed", false).equalTo("BorrowBundleId",BorrowBundleId).equalTo("isDeleted",false).equalTo("isFromCollections",true).greaterThanOrEqualTo("Periority", 1).endGroup().findAllSorted("Periority", Sort.ASCENDING);
            // Untagged online books (Periority 0) come in the store's default order and always
            // land after every prioritised book.
            RealmResults<Books> onlineItemsResultsPriorityNotag = realm.where(Books.class).beginGroup().equalTo("isOffline", false).equalTo("isWishListed", false).equalTo("BorrowBundleId",BorrowBundleId).equalTo("isDeleted",false).equalTo("isFromCollections",true).equalTo("Periority",0).endGroup().findAll();

            ArrayList<BooksDTO> booksDTOArrayListTemp = new ArrayList<>();
            booksDTOArrayListTemp.addAll(booksDTOArrayList);
            booksDTOArrayList.clear();
            // The band order here is the display order: the offline band, then the prioritised
            // band, then the untagged band.
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, offlineItemsResults);
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, onlineItemsResultsPriority);
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, onlineItemsResultsPriorityNotag);
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Uses the same priority bands as the subscribed variant but does not test isOffline.
     * Downloaded and online books are therefore mixed within each band, and there is no
     * downloaded-first group. Books with a negative Periority are left out.
     */
    public static void getUserBundleUnSubscribedBooks(ArrayList<BooksDTO> booksDTOArrayList, String BorrowBundleId) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            RealmResults<Books> onlineItemsResultsPriority = realm.where(Books.class).beginGroup().equalTo("isWishListed", false).equalTo("BorrowBundleId",BorrowBundleId).equalTo("isDeleted",false).equalTo("isFromCollections",true).greaterThanOrEqualTo("Periority", 1).endGroup().findAllSorted("Periority", Sort.ASCENDING);
            RealmResults<Books> onlineItemsResultsPriorityNotag = realm.where(Books.class).beginGroup().equalTo("isWishListed", false).equalTo("BorrowBundleId",BorrowBundleId).equalTo("isDeleted",false).equalTo("isFromCollections",true).equalTo("Periority",0).endGroup().findAll();
            ArrayList<BooksDTO> booksDTOArrayListTemp = new ArrayList<>();
            booksDTOArrayListTemp.addAll(booksDTOArrayList);
            booksDTOArrayList.clear();
            // Prioritised books first, then Periority 0 books, each taken through the DTO reuse
            // check.
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, onlineItemsResultsPriority);
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, onlineItemsResultsPriorityNotag);
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Looks up one book by its ID and returns a fresh DTO. Returns null when no row matches or the
     * lookup throws. Unlike the list methods, it never reuses an existing DTO.
     */
    public static BooksDTO getBookById(String BookID) {
        BooksDTO booksDTO = null;
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            // findFirst yields a single row, so if several rows share an ID only one of them is
            // returned.
            Books item = realm.where(Books.class).equalTo("ID", BookID).findFirst();
            // The DTO is built while the Realm is still open; the managed item cannot be read
            // after finally closes it.
            if (item != null) {
                booksDTO = getBooksDTO(item);
            }
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return booksDTO;
    }

    /**
     * Rebuilds the list with every book of the given bundle that is not wishlisted, not deleted
     * and from collections, whatever its download or subscription state. The argument named
     * PeriodicalID is matched against BorrowBundleId.
     */
    public static void getUserSubscribedBundleBooksSortedbyDate(ArrayList<BooksDTO> booksDTOArrayList, String PeriodicalID) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            RealmResults<Books> offlineItemsResults = realm.where(Books.class).equalTo("isWishListed", false).equalTo("isDeleted",false).equalTo("BorrowBundleId",PeriodicalID).equalTo("isFromCollections",true).findAll();
            offlineItemsResults.sort("purchasedDate", Sort.ASCENDING);
            ArrayList<BooksDTO> booksDTOArrayListTemp = new ArrayList<>();
            booksDTOArrayListTemp.addAll(booksDTOArrayList);
            booksDTOArrayList.clear();
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, offlineItemsResults);

        } catch (Exception e) {
            // This is the only list method that logs the exception before swallowing it.
            Log.e("DAOBooks ", String.valueOf(e));
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Rebuilds the list with every non-wishlisted, non-deleted BOOK record, with downloaded and
     * online books mixed together.
     */
    public static void getUserBooksSortedbyDate(ArrayList<BooksDTO> booksDTOArrayList) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            // DESCENDING puts the latest purchasedDate first.
            RealmResults<Books> offlineItemsResults = realm.where(Books.class).equalTo("isWishListed", false).equalTo("isDeleted",false).equalTo("type", "BOOK").findAllSorted("purchasedDate", Sort.DESCENDING);
            ArrayList<BooksDTO> booksDTOArrayListTemp = new ArrayList<>();
            booksDTOArrayListTemp.addAll(booksDTOArrayList);
            booksDTOArrayList.clear();
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, offlineItemsResults);

        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Counts every wishlisted record of any type, deleted or not, and returns 0 if the query
     * throws.
     */
    public static int getNumberOfWishlistedItems (){
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            // The size is read inside the try, before finally closes the Realm, so the returned
            // int does not depend on the Realm staying open.
            return realm.where(Books.class).equalTo("isWishListed", true).findAll().size();

        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
            return 0;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Uses the same two groups as getUserBooks: downloaded books first, then non-wishlisted online
     * books. Neither group is sorted here, so each keeps the store's default order.
     */
    public static void getUserBooksDownloadedFirst(ArrayList<BooksDTO> booksDTOArrayList) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            RealmResults<Books> offlineItemsResults = realm.where(Books.class).beginGroup()
                    .equalTo("isOffline", true).equalTo("isDeleted",false)
                    .equalTo("type", "BOOK").endGroup().findAll();

            RealmResults<Books> onlineItemsResults = realm.where(Books.class).beginGroup()
                    .equalTo("isOffline", false).equalTo("isWishListed", false).equalTo("isDeleted",false)
                    .equalTo("type", "BOOK").endGroup().findAll();

            ArrayList<BooksDTO> booksDTOArrayListTemp = new ArrayList<>();
            booksDTOArrayListTemp.addAll(booksDTOArrayList);
            booksDTOArrayList.clear();
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, offlineItemsResults);
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, onlineItemsResults);
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
    /**
     * Rebuilds the list with the bundle's downloaded, non-deleted, from-collections books, in the
     * store's default order.
     */
    public static void getDownloadedBooksInTheBundle(ArrayList<BooksDTO> booksDTOArrayList, String BundleID) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            RealmResults<Books> offlineItemsResults = realm.where(Books.class).beginGroup()
                    .equalTo("isOffline", true).equalTo("BorrowBundleId", BundleID).equalTo("isDeleted",false).equalTo("isFromCollections", true).endGroup().findAll();
            ArrayList<BooksDTO> booksDTOArrayListTemp = new ArrayList<>();
            booksDTOArrayListTemp.addAll(booksDTOArrayList);
            booksDTOArrayList.clear();
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, offlineItemsResults);
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
    /**
     * Selects the bundle's books with isOffline true that are not deleted and came from
     * collections, in the store's default order. Download progress shows only through each DTO's
     * downloading flag, which getBooksDTO copies.
     */
    public static void getWaitingForDownloadBooksInTheBundle(ArrayList<BooksDTO> booksDTOArrayList, String BundleID) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            RealmResults<Books> offlineItemsResults = realm.where(Books.class).beginGroup()
                    .equalTo("isOffline", true).equalTo("BorrowBundleId", BundleID).equalTo("isDeleted",false).equalTo("isFromCollections", true).endGroup().findAll();
            ArrayList<BooksDTO> booksDTOArrayListTemp = new ArrayList<>();
            booksDTOArrayListTemp.addAll(booksDTOArrayList);
            booksDTOArrayList.clear();
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, offlineItemsResults);
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Puts the bundle's downloaded books first, then its non-wishlisted online books by Periority
     * ascending. Because all priorities share one query here, Periority 0 sorts before 1, unlike
     * the three-band method. Example: online X (0) and Z (1) give X, Z.
     */
    public static void getUserSubscribedBundleBooksDownloadedFirst(ArrayList<BooksDTO> booksDTOArrayList, String BundleID) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            RealmResults<Books> offlineItemsResults = realm.where(Books.class).beginGroup()
                    .equalTo("isOffline", true).equalTo("BorrowBundleId", BundleID).equalTo("isDeleted",false).equalTo("isFromCollections", true).endGroup().findAll();
            // Periority ascending orders the online group; the offline group above is left
            // unsorted.
            RealmResults<Books> onlineItemsResults = realm.where(Books.class).beginGroup()
                    .equalTo("isOffline", false).equalTo("BorrowBundleId", BundleID).equalTo("isWishListed", false).equalTo("isDeleted",false).equalTo("isFromCollections", true).endGroup().findAllSorted("Periority", Sort.ASCENDING);
            ArrayList<BooksDTO> booksDTOArrayListTemp = new ArrayList<>();
            booksDTOArrayListTemp.addAll(booksDTOArrayList);
            booksDTOArrayList.clear();
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, offlineItemsResults);
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, onlineItemsResults);
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Lists only the bundle's online, non-wishlisted, non-deleted, from-collections books;
     * downloaded books are not included.
     */
    public static void getUserUnSubscribedBundleBooksDownloadedFirst(ArrayList<BooksDTO> booksDTOArrayList, String BundleID) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            RealmResults<Books> onlineItemsResults = realm.where(Books.class).beginGroup()
                    .equalTo("isOffline", false).equalTo("BorrowBundleId", BundleID).equalTo("isWishListed", false).equalTo("isDeleted",false).equalTo("isFromCollections", true).endGroup().findAll();
            ArrayList<BooksDTO> booksDTOArrayListTemp = new ArrayList<>();
            booksDTOArrayListTemp.addAll(booksDTOArrayList);
            booksDTOArrayList.clear();
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, onlineItemsResults);
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
    /**
     * Rebuilds the list with every BOOK record, ordered by authorIDORString ascending. Type is the
     * only filter, so deleted, wishlisted and downloaded books are all included.
     */
    public static void getUserBooksSortedByAuthor(ArrayList<BooksDTO> booksDTOArrayList) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            RealmResults<Books> offlineItemsResults = realm.where(Books.class).equalTo("type", "BOOK").findAllSorted("authorIDORString", Sort.ASCENDING);
            ArrayList<BooksDTO> booksDTOArrayListTemp = new ArrayList<>();
            booksDTOArrayListTemp.addAll(booksDTOArrayList);
            booksDTOArrayList.clear();
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, offlineItemsResults);
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
    /**
     * Takes all non-wishlisted, non-deleted, from-collections books of the bundle and requests
     * author ordering on the results. Subscription and download state are not filtered.
     */
    public static void getUserSubscribedBundleBooksSortedByAuthor(ArrayList<BooksDTO> booksDTOArrayList, String BundleID) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            RealmResults<Books> offlineItemsResults = realm.where(Books.class).equalTo("isWishListed", false).equalTo("isDeleted",false).equalTo("BorrowBundleId",BundleID).equalTo("isFromCollections",true).findAll();
            offlineItemsResults.sort("authorIDORString", Sort.ASCENDING);
            ArrayList<BooksDTO> booksDTOArrayListTemp = new ArrayList<>();
            booksDTOArrayListTemp.addAll(booksDTOArrayList);
            booksDTOArrayList.clear();
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, offlineItemsResults);
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
    /**
     * Uses the same filter and author ordering as the subscribed variant; neither of the two
     * queries tests isSubscribed.
     */
    public static void getUserUnSubscribedBundleBooksSortedByAuthor(ArrayList<BooksDTO> booksDTOArrayList, String BundleID) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            RealmResults<Books> offlineItemsResults = realm.where(Books.class).equalTo("isWishListed", false).equalTo("isDeleted",false).equalTo("BorrowBundleId",BundleID).equalTo("isFromCollections",true).findAll();
            offlineItemsResults.sort("authorIDORString", Sort.ASCENDING);
            ArrayList<BooksDTO> booksDTOArrayListTemp = new ArrayList<>();
            booksDTOArrayListTemp.addAll(booksDTOArrayList);
            booksDTOArrayList.clear();
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, offlineItemsResults);
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Counts every Books record without filters and returns 0 on failure. count() returns a long,
     * and the int cast keeps only the low 32 bits, so a count above Integer.MAX_VALUE would wrap.
     */
    public static int countAllBooks() {
        int totalNumberOfItems = 0;
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            totalNumberOfItems = (int) realm.where(Books.class).count();
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return totalNumberOfItems;
    }

    /**
     * Counts records with isOffline true, of any type and whether deleted or not. Returns 0 on
     * failure and narrows the long to an int the same way countAllBooks does.
     */
    public static int countDownloadedBooks() {
        int totalNumberOfItems = 0;
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            totalNumberOfItems =  (int) realm.where(Books.class).
                    equalTo("isOffline",true).count();
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return totalNumberOfItems;
    }

    /**
     * Rebuilds the list from every Books record, reusing DTOs of books being downloaded the same
     * way the other list methods do.
     */
    public static void getUserWishlistedBooks(ArrayList<BooksDTO> booksDTOArrayList) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            RealmResults<Books> onlineItemsResults = realm.where(Books.class).findAll();
            ArrayList<BooksDTO> booksDTOArrayListTemp = new ArrayList<>();
            booksDTOArrayListTemp.addAll(booksDTOArrayList);
            booksDTOArrayList.clear();
            setBookInList(booksDTOArrayList, booksDTOArrayListTemp, onlineItemsResults);
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Appends one PeriodicalOrBookDTO for each record with isOffline true. The list is not cleared
     * first, so calling this twice, or together with getDeletedBooks, can add the same book more
     * than once. Nothing is reused from earlier entries.
     */
    public static void getDownloadedBooks(ArrayList<PeriodicalOrBookDTO> downloadedOrDeletedPeriodicalOrBookDTOs) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            RealmResults<Books> offlineBooksResults = realm.where(Books.class).
                    equalTo("isOffline",true).findAll();
            for (Books books : offlineBooksResults) {
                downloadedOrDeletedPeriodicalOrBookDTOs.add(getDownloadedOrDeletedBooksDTO(books));
            }
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Appends offline books that are subscribed and from collections. Like getDownloadedBooks, it
     * only appends and never clears the list.
     */
    public static void getDownloadedSubscribedBundleBooks(ArrayList<PeriodicalOrBookDTO> downloadedOrDeletedPeriodicalOrBookDTOs) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            RealmResults<Books> offlineBooksResults = realm.where(Books.class).
                    equalTo("isOffline",true).equalTo("isSubscribed", true).equalTo("isFromCollections", true).findAll();
            for (Books books : offlineBooksResults) {
                downloadedOrDeletedPeriodicalOrBookDTOs.add(getDownloadedOrDeletedBooksDTO(books));
            }
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Appends every record whose isDeleted is true, whatever its offline state, using the same
     * mapping as the downloaded lists.
     */
    public static void getDeletedBooks(ArrayList<PeriodicalOrBookDTO> downloadedOrDeletedPeriodicalOrBookDTOs) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            RealmResults<Books> offlineBooksResults = realm.where(Books.class).
                    equalTo("isDeleted", true).findAll();
            for (Books books : offlineBooksResults) {
                downloadedOrDeletedPeriodicalOrBookDTOs.add(getDownloadedOrDeletedBooksDTO(books));
            }
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Appends one DTO per result, in result order. For each book it reuses the earlier DTO from
     * booksDTOArrayListBefore when checkIfMExistInList finds one whose download has started, and
     * otherwise builds a new DTO. Example: earlier entries A (downloading) and B (not
     * downloading), with results A, B, C, give the old A object, a new B and a new C.
     */
    private static void setBookInList(ArrayList<BooksDTO> booksDTOArrayList, ArrayList<BooksDTO> booksDTOArrayListBefore, RealmResults<Books> offlineItemsResults) {
        for (int i = 0; i < offlineItemsResults.size(); i++) {
            Books offlineBook = offlineItemsResults.get(i);
            BooksDTO booksDTO = checkIfMExistInList(booksDTOArrayListBefore, offlineBook);
            // A reused DTO is added as it is, so its fields keep their earlier values rather than
            // the values now in the store.
            if (booksDTO != null) {
                booksDTOArrayList.add(booksDTO);
            } else {
                booksDTOArrayList.add(getBooksDTO(offlineBook));
            }
        }
    }

    /**
     * Applies the same reuse logic to any List of Books. Java overload resolution picks this
     * version only for arguments that are not RealmResults, since the other overload is the more
     * specific match.
     */
    private static void setBookInList(ArrayList<BooksDTO> booksDTOArrayList, ArrayList<BooksDTO> booksDTOArrayListTemp, List<Books> itemsResults) {
        for (int i = 0; i < itemsResults.size(); i++) {
            Books onlineBook = itemsResults.get(i);
            BooksDTO booksDTO = checkIfMExistInList(booksDTOArrayListTemp, onlineBook);
            if (booksDTO != null) {
                booksDTOArrayList.add(booksDTO);
            } else {
                booksDTOArrayList.add(getBooksDTO(onlineBook));
            }
        }
    }

    /**
     * Linear scan of the snapshot. Returns the first DTO whose ID equals the book's ID and whose
     * download has started, and otherwise null. A matching ID without a started download also
     * gives null, so that book gets a fresh DTO. Each call costs O(n), which makes a rebuild
     * O(n·m).
     */
    private static BooksDTO checkIfMExistInList(ArrayList<BooksDTO> booksDTOArrayListTemp, Books book) {
        for(BooksDTO booksTemp : booksDTOArrayListTemp) {
            // IDs are compared with equals, so two distinct String objects with the same text
            // still match.
            if(booksTemp.getID().equals(book.getID()) ) {
                if(booksTemp.isDownloadingProccessStarts()) {
                    return booksTemp;
                }
            }
        }
        return null;
    }

    /**
     * Maps a stored book to a PeriodicalOrBookDTO typed as a book, for the downloaded and deleted
     * lists. Unlike getBooksDTO, it stores the deleted flag as a string and does not copy
     * Periority or the collection flag.
     */
    private static PeriodicalOrBookDTO getDownloadedOrDeletedBooksDTO(Books book) {
        PeriodicalOrBookDTO periodicalOrBookDTOTemp = new PeriodicalOrBookDTO();
        // Marks the entry as a book, so lists that mix periodicals and books can tell the two
        // apart.
        periodicalOrBookDTOTemp.setItemType(ConstantStrings.Book);
        periodicalOrBookDTOTemp.setID(book.getID());
        periodicalOrBookDTOTemp.setCategory(book.getCategory());
        periodicalOrBookDTOTemp.setContentPrice(book.getContentPrice());
        periodicalOrBookDTOTemp.setContentPriceType(book.getContentPriceType());
        periodicalOrBookDTOTemp.setName(book.getName());
        periodicalOrBookDTOTemp.setLocationOnSD(book.getLocationOnSD());
        periodicalOrBookDTOTemp.setDescription(book.getDescription());
        periodicalOrBookDTOTemp.setAuthorIDORString(book.getAuthorIDORString());
        periodicalOrBookDTOTemp.setContentType(book.getContentType());
        periodicalOrBookDTOTemp.setDefaultFont(book.getDefaultFontSize());
        periodicalOrBookDTOTemp.setThumbnailURL(book.getThumbnailURL());
        periodicalOrBookDTOTemp.setStoreURL(book.getStoreURL());
        periodicalOrBookDTOTemp.setPublisherIDOrString(book.getPublisherIDOrString());
        periodicalOrBookDTOTemp.setNumberOfpages(book.getNumberOfpages());
        periodicalOrBookDTOTemp.setLanguage(book.getLanguage());
        periodicalOrBookDTOTemp.setRating(book.getRating());
        periodicalOrBookDTOTemp.setDescription(book.getDescription());
        periodicalOrBookDTOTemp.setStoreURL(book.getStoreURL());
        periodicalOrBookDTOTemp.setPurchasedDate(book.getPurchasedDate());
        periodicalOrBookDTOTemp.setReadingStatus(book.getReadingStatus());
        periodicalOrBookDTOTemp.setLastoOpened(book.getLastoOpened());
        periodicalOrBookDTOTemp.setLastPageRead(book.getLastPageRead());
        periodicalOrBookDTOTemp.setFirstSentenceOfLastPageRead(book.getFirstSentenceOfLastPageRead());
        periodicalOrBookDTOTemp.setIsOffline(book.isOffline());
        // String concatenation turns the boolean into "true" or "false".
        periodicalOrBookDTOTemp.setIsDeleted(book.isDeleted() + "");
        periodicalOrBookDTOTemp.setLocationOnSD(book.getLocationOnSD());
        periodicalOrBookDTOTemp.setSizeInBytes(book.getSizeInBytes());
        periodicalOrBookDTOTemp.setEncryptionKey(book.getEncryptionKey());
        periodicalOrBookDTOTemp.setIsPublicDomain(book.getIsPublicDomain());
        periodicalOrBookDTOTemp.setContentPrice(book.getContentPrice());
        periodicalOrBookDTOTemp.setUpdatedAverageRate(book.getUpdatedAverageRate());
        periodicalOrBookDTOTemp.setLastUpdatedRatedPeopleNo(book.getLastUpdatedRatedPeopleNo());
        periodicalOrBookDTOTemp.setLastUpdatedWishlistCount(book.getLastUpdatedWishlistCount());
        periodicalOrBookDTOTemp.setLastUpdatedDownloaded(book.getLastUpdatedDownloaded());
        periodicalOrBookDTOTemp.setDefaultFontSize(book.getDefaultFontSize());
        periodicalOrBookDTOTemp.setDefaultReadingStyle(book.getDefaultReadingStyle());
        periodicalOrBookDTOTemp.setDefaultFont(book.getDefaultFont());
        periodicalOrBookDTOTemp.setDefaultAlignment(book.getDefaultAlignment());
        periodicalOrBookDTOTemp.setLastUpdatedTimestamp(book.getLastUpdatedTimestamp());
        periodicalOrBookDTOTemp.setNumberOfWishlisted(book.getNumberOfWishlisted());
        periodicalOrBookDTOTemp.setNumberOfDownloads(book.getNumberOfDownloads());
        periodicalOrBookDTOTemp.setNumberOfRatings(book.getRating());
        // Logs the book's name at info level for each book that is being downloaded.
        if(book.getIsDownloading()){
            Log.i("Downloadinguiissue","DAO binding BookName"+book.getName());
        }
        // The downloading flag is carried over so the mixed list can show download progress.
        periodicalOrBookDTOTemp.setDownloadingProccessStarts(book.getIsDownloading());
        periodicalOrBookDTOTemp.setSetIsWishList(book.isWishListed());
        periodicalOrBookDTOTemp.setLastChapterRead(book.getLastChapterRead());
        periodicalOrBookDTOTemp.setCurrentChapterPage(book.getCurrentChapterPage());
        return periodicalOrBookDTOTemp;
    }

    /**
     * Copies a managed Books row into a plain BooksDTO, field by field, so the data can still be
     * read after the Realm closes. A field added to Books reaches the list screens only once it is
     * copied here.
     */
    private static BooksDTO getBooksDTO(Books book) {
        BooksDTO booksDTOTemp = new BooksDTO();
        booksDTOTemp.setID(book.getID());
        booksDTOTemp.setCategory(book.getCategory());
        booksDTOTemp.setContentPrice(book.getContentPrice());
        booksDTOTemp.setContentPriceType(book.getContentPriceType());
        booksDTOTemp.setName(book.getName());
        booksDTOTemp.setLocationOnSD(book.getLocationOnSD());
        booksDTOTemp.setDescription(book.getDescription());
        booksDTOTemp.setAuthorIDORString(book.getAuthorIDORString());
        booksDTOTemp.setContentType(book.getContentType());
        booksDTOTemp.setDefaultFont(book.getDefaultFontSize());
        booksDTOTemp.setThumbnailURL(book.getThumbnailURL());
        booksDTOTemp.setStoreURL(book.getStoreURL());
        booksDTOTemp.setPublisherIDOrString(book.getPublisherIDOrString());
        booksDTOTemp.setNumberOfpages(book.getNumberOfpages());
        booksDTOTemp.setLanguage(book.getLanguage());
        booksDTOTemp.setRating(book.getRating());
        booksDTOTemp.setDescription(book.getDescription());
        booksDTOTemp.setStoreURL(book.getStoreURL());
        booksDTOTemp.setPurchasedDate(book.getPurchasedDate());
        booksDTOTemp.setReadingStatus(book.getReadingStatus());
        booksDTOTemp.setLastoOpened(book.getLastoOpened());
        booksDTOTemp.setLastPageRead(book.getLastPageRead());
        booksDTOTemp.setFirstSentenceOfLastPageRead(book.getFirstSentenceOfLastPageRead());
        booksDTOTemp.setIsOffline(book.isOffline());
        booksDTOTemp.setIsDeleted(book.isDeleted());
        booksDTOTemp.setLocationOnSD(book.getLocationOnSD());
        booksDTOTemp.setSizeInBytes(book.getSizeInBytes());
        booksDTOTemp.setEncryptionKey(book.getEncryptionKey());
        booksDTOTemp.setIsPublicDomain(book.getIsPublicDomain());
        booksDTOTemp.setContentPrice(book.getContentPrice());
        booksDTOTemp.setUpdatedAverageRate(book.getUpdatedAverageRate());
        booksDTOTemp.setLastUpdatedRatedPeopleNo(book.getLastUpdatedRatedPeopleNo());
        booksDTOTemp.setLastUpdatedWishlistCount(book.getLastUpdatedWishlistCount());
        booksDTOTemp.setLastUpdatedDownloaded(book.getLastUpdatedDownloaded());
        booksDTOTemp.setDefaultFontSize(book.getDefaultFontSize());
        booksDTOTemp.setDefaultReadingStyle(book.getDefaultReadingStyle());
        booksDTOTemp.setDefaultFont(book.getDefaultFont());
        booksDTOTemp.setDefaultAlignment(book.getDefaultAlignment());
        booksDTOTemp.setLastUpdatedTimestamp(book.getLastUpdatedTimestamp());
        booksDTOTemp.setNumberOfWishlisted(book.getNumberOfWishlisted());
        booksDTOTemp.setNumberOfDownloads(book.getNumberOfDownloads());
        booksDTOTemp.setNumberOfRatings(book.getRating());
        // Periority is copied so the DTO carries the value that the priority band queries use.
        booksDTOTemp.setPeriority(book.getPeriority());
        if(book.getIsDownloading()){
            Log.i("Downloadinguiissue","DAO binding BookName"+book.getName());
        }
        // The collection flag is copied so the DTO records whether the book came through a bundle.
        booksDTOTemp.setFromCollection(book.isFromCollections());
        // This flag is what checkIfMExistInList reads on a later rebuild to decide whether to
        // reuse this DTO.
        booksDTOTemp.setDownloadingProccessStarts(book.getIsDownloading());
        booksDTOTemp.setSetIsWishList(book.isWishListed());
        booksDTOTemp.setLastChapterRead(book.getLastChapterRead());
        booksDTOTemp.setCurrentChapterPage(book.getCurrentChapterPage());
        return booksDTOTemp;
    }

    /**
     * IntentService that reruns the subscribed-bundle query and refills the list handed to its
     * constructor. onHandleIntent runs on the service's worker thread, so the shared list is
     * changed off the main thread.
     */
    public static class UserBundleSubscribedBooks extends IntentService {

        /**
         * List supplied by the creator; onHandleIntent clears and refills it in place.
         */
        ArrayList<BooksDTO> booksDTOArrayList;
        /**
         * Bundle ID matched against each book's BorrowBundleId.
         */
        String BorrowBundleId;

        /**
         * The name passed to IntentService labels its worker thread.
         */
        public UserBundleSubscribedBooks(ArrayList<BooksDTO> booksDTOArrayList,String BorrowBundleId) {
            super("UserBundleSubscribedBooks");
            this.booksDTOArrayList = booksDTOArrayList;
            this.BorrowBundleId=BorrowBundleId;
        }

        /**
         * Follows the same snapshot, clear and refill steps as the static list methods, with its
         * own Realm lifecycle.
         */
        @Override
        protected void onHandleIntent(Intent intent) {
            Log.d("HNotificationService", "onHandleIntent");
            // Realm instances are bound to the thread that opens them, so this one is opened and
            // closed on the worker thread rather than shared.
            Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
            try {
                // Uses the same filters as getBundleBooks except the isDownloading test, so
                // downloaded and online books of the bundle both qualify.
                RealmResults<Books> onlineItemsResults = realm.where(Books.class).beginGroup()
                        .equalTo("isWishListed", false).equalTo("BorrowBundleId",BorrowBundleId).equalTo("isDeleted",false).equalTo("isSubscribed",true).equalTo("isFromCollections",true).endGroup().findAll();

                onlineItemsResults.sort("purchasedDate", Sort.ASCENDING);
                ArrayList<BooksDTO> booksDTOArrayListTemp = new ArrayList<>();
                // The snapshot lets setBookInList reuse DTOs whose download has started, just as
                // the static methods do.
                booksDTOArrayListTemp.addAll(booksDTOArrayList);
                booksDTOArrayList.clear();
                setBookInList(booksDTOArrayList, booksDTOArrayListTemp, onlineItemsResults);
            } catch (Exception e) {
                if (realm.isInTransaction())
                    realm.cancelTransaction();
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }
    }

}
