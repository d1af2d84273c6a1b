/*
 * Keeps the Realm table of BundleBooks rows in step with bundle borrowing responses and with each
 * book's reading and download state. Each public method opens its own Realm through
 * RealmObject.getRealmObject, looks rows up by the "ID" field (and, for bundle-scoped calls, also
 * "BorrowBundleId"), writes inside executeTransaction, and closes the instance in finally. The two
 * insert methods build new rows through setBook or setUnSubscribedBook, which differ only in the
 * subscribed flag, while deleteBooksByTimeStamp removes rows the response lists as deleted. Errors
 * are caught, any open write is cancelled, and the method returns without rethrowing, so callers
 * get no signal of failure.
 */
package com.sellavia.realm.curdobjects;

import android.content.Context;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.backendservices.model.response.BorrowBundleProductsResponseModel;
import com.sellavia.backendservices.model.response.ProductInfo;
import com.sellavia.dto.BooksDTO;
import com.sellavia.realm.RealmObject;
import com.sellavia.realm.model.BundleBooks;
import com.sellavia.utilities.AppUtilities;
import com.thin.downloadmanager.util.Log;

import io.realm.Realm;

/**
 * Holds only static members, so every call pays for opening and closing its own Realm instance.
 */
public class CRUDListOfAllBundleProducts {
    /**
     * Log tag built from the simple class name, used by the error and size log lines below.
     */
    public static String TAG = CRUDListOfAllBundleProducts.class.getSimpleName();

    /**
     * Adds rows for newly available bundle products as subscribed books. For each entry of
     * getLstNewProducts it checks for a row with the same content key, this bundleId and
     * isFromCollections true, and writes a row only when none exists. Example: products A and B
     * where A already has a row under this bundle, so only B is written and only B's key goes to
     * CRUDWhatsNewBooks.markItemAsDownloaded. A null response does nothing, and a row for the same
     * key under a different bundle does not stop the write.
     */
    public static void insertSubscribedBundleBooksObjects(final String bundleId, BorrowBundleProductsResponseModel borrowBundleProductsResponseModel, Context context) {
        Realm realm = RealmObject.getRealmObject(context);
        try {
            if (borrowBundleProductsResponseModel != null) {
                // An empty list skips the loop. A null list would throw here and end in the catch.
                if (borrowBundleProductsResponseModel.getLstNewProducts().size() > 0) {
                    for (final ProductInfo productInfo : borrowBundleProductsResponseModel.getLstNewProducts()) {
                        // beginGroup and endGroup wrap three equality conditions joined by AND.
                        // The grouping does not change the result here.
                        BundleBooks check = realm.where(BundleBooks.class)
                                .beginGroup()
                                .equalTo("ID", productInfo.getContentKey())
                                .equalTo("BorrowBundleId", bundleId)
                                .equalTo("isFromCollections", true)
                                .endGroup()
                                .findFirst();
                        // Each product is written in its own transaction by setBook, so products
                        // stored before a failing one stay stored when the catch runs.
                        if (check == null) {
                            setBook(realm, productInfo, bundleId);
                            // Reached only for a row just written, after setBook's transaction has
                            // committed.
                            CRUDWhatsNewBooks.markItemAsDownloaded(productInfo.getContentKey());
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Cancels any write still open on this instance before it is closed. The error itself
            // is dropped without logging.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Runs the same de-duplicating loop as insertSubscribedBundleBooksObjects, but writes rows
     * with subscribed false through setUnSubscribedBook. It does not call markItemAsDownloaded,
     * and it logs the caught error.
     */
    public static void insertUnSubscribedBundleBooksObjects(final String bundleId, BorrowBundleProductsResponseModel borrowBundleProductsResponseModel, Context context) {
        Log.e(TAG, "InsertNewUnsubscribedBooks");
        Realm realm = RealmObject.getRealmObject(context);
        try {
            if (borrowBundleProductsResponseModel != null) {
                if (borrowBundleProductsResponseModel.getLstNewProducts().size() > 0) {
                    for (final ProductInfo productInfo : borrowBundleProductsResponseModel.getLstNewProducts()) {
                        // The duplicate check uses the same three conditions as the subscribed
                        // path, so a product already stored as subscribed under this bundle is not
                        // rewritten as unsubscribed.
                        BundleBooks check = realm.where(BundleBooks.class)
                                .beginGroup()
                                .equalTo("ID", productInfo.getContentKey())
                                .equalTo("BorrowBundleId", bundleId)
                                .equalTo("isFromCollections", true)
                                .endGroup()
                                .findFirst();
                        if (check == null) {
                            setUnSubscribedBook(realm, productInfo, bundleId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            Log.e(TAG, "insertUnSubscribedBundleBooksObjects " + e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Removes rows for products the response lists as deleted. The tag argument is matched against
     * BorrowBundleId, and no time value is read. Example: the deleted list is [A, C] and only A is
     * stored under this bundle, so A's row is removed and C is skipped.
     */
    public static void deleteBooksByTimeStamp(final String tag, BorrowBundleProductsResponseModel borrowBundleProductsResponseModel, Context context) {
        Realm realm = RealmObject.getRealmObject(context);
        try {
            if (borrowBundleProductsResponseModel != null) {
                if (borrowBundleProductsResponseModel.getLstDeletedProducts().size() > 0 && borrowBundleProductsResponseModel.getLstDeletedProducts() != null) {
                    for (final ProductInfo productInfo : borrowBundleProductsResponseModel.getLstDeletedProducts()) {
                        // Declared final so the anonymous Transaction can reach it. It is looked
                        // up on the same instance that then runs the delete.
                        final BundleBooks books = realm.where(BundleBooks.class)
                                .equalTo("ID", productInfo.getContentKey())
                                .equalTo("BorrowBundleId", tag)
                                .equalTo("isFromCollections", true)
                                .findFirst();
                        if (books != null) {
                            // executeTransaction begins a write, runs the block and commits. On an
                            // error it cancels and rethrows, and the outer catch takes the error.
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // deleteFromRealm has to run inside a write, which the
                                    // surrounding transaction provides.
                                    books.deleteFromRealm();
                                }
                            });
                            if (realm.isInTransaction()) {
                                realm.commitTransaction();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            Log.e(TAG, "deleteBooksByTimeStamp " + e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Copies the DTO's isDownloadingProccessStarts flag, not its getIsDownloading value, into the
     * row's isDownloading field. The lookup is by ID only, so when several bundles hold the same
     * ID only the first match changes.
     */
    public static void setBookDownloadingStatus(final BooksDTO books) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    BundleBooks book1 = realm.where(BundleBooks.class)
                            .equalTo("ID", books.getID())
                            .findFirst();
                    // If no row matches, book1 is null and this throws inside the transaction.
                    // Realm then cancels the write and the catch ignores the error.
                    book1.setIsDownloading(books.isDownloadingProccessStarts());
                }
            });
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Sets price type, content type and thumbnail on the first row with this ID. imageUrlLarge is
     * stored as the thumbnail URL.
     */
    public static void setBookPriceType(final String bookId, final String priceType, final String contentType, Context context, final String imageUrlLarge) {
        final Realm realm = RealmObject.getRealmObject(context);
        try {
            // Realm does not allow nested transactions, so any write already open on this instance
            // is committed before executeTransaction begins its own. Most setters below start the
            // same way.
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            // Queried outside the write. The managed object is live, so the setters inside the
            // transaction update the stored row. If nothing matches, realmBook is null and the
            // first setter throws.
            final BundleBooks realmBook = realm.where(BundleBooks.class)
                    .equalTo("ID", bookId)
                    .findFirst();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmBook.setContentPriceType(priceType);
                    realmBook.setContentType(contentType);
                    realmBook.setThumbnailURL(imageUrlLarge);
                }
            });
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Copies six download-state fields of the DTO onto the stored row: SD location, waiting flag,
     * isDownloading, process-started flag, progress and downloading flag. All six change in one
     * transaction, so other readers see either the old state or the new state, never a mix.
     */
    public static void updateSubscribedBookWhileDonwloading(final BooksDTO booksDTO) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            final BundleBooks realmBook = realm.where(BundleBooks.class)
                    .equalTo("ID", booksDTO.getID())
                    .findFirst();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmBook.setLocationOnSD(booksDTO.getLocationOnSD());
                    realmBook.setWaitingForDownload(booksDTO.isWaitingForDownload());
                    realmBook.setIsDownloading(booksDTO.getIsDownloading());
                    realmBook.setDownloadingProccessStarts(booksDTO.isDownloadingProccessStarts());
                    realmBook.setDownloadIngProgress(booksDTO.getDownloadIngProgress());
                    realmBook.setDownloading(booksDTO.isDownloading());
                }
            });
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
        } catch (
                Exception e)

        {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        } finally

        {
            if (realm != null) {
                realm.close();
            }
        }

    }

    /**
     * Updates only the content type. The row is looked up inside the transaction, so the lookup
     * and the write see the same version of the data.
     */
    public static void setBookType(final String bookId, final String type) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    BundleBooks realmBook = realm.where(BundleBooks.class)
                            .equalTo("ID", bookId)
                            .findFirst();
                    realmBook.setContentType(type);
                }
            });
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Stores the encryption key on the first row with this ID, using the same
     * lookup-inside-the-transaction pattern as setBookType.
     */
    public static void setBookEncryptionKey(final String bookId, final String key) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    BundleBooks realmBook = realm.where(BundleBooks.class)
                            .equalTo("ID", bookId)
                            .findFirst();
                    realmBook.setEncryptionKey(key);
                }
            });
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * A null style skips the write and leaves the stored reading style unchanged. An empty string
     * is still written.
     */
    public static void saveBookStyle(String bookId, final String style, Context context) {
        final Realm realm = RealmObject.getRealmObject(context);
        try {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            final BundleBooks realmBook = realm.where(BundleBooks.class)
                    .equalTo("ID", bookId)
                    .findFirst();
            if (style != null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realmBook.setDefaultReadingStyle(style);
                    }
                });
            }
            if (realm.isInTransaction()) {
                realm.commitTransaction();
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

    /*
     * This method remove the offline part for this book and keep other info untouched
     * */
    public static void resetBook(String ID, Context context) {
        final Realm realm = RealmObject.getRealmObject(context);
        try {

            // Sets the location to an empty string and sets the offline, downloading,
            // process-started and waiting flags to false. The file at the old location is not
            // touched here, unlike in removeBookFromDownloaded.
            final BundleBooks realmBook = realm.where(BundleBooks.class)
                    .equalTo("ID", ID)
                    .findFirst();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmBook.setLocationOnSD("");
                    realmBook.setIsOffline(false);
                    realmBook.setIsDownloading(false);
                    realmBook.setDownloadingProccessStarts(false);
                    realmBook.setWaitingForDownload(false);
                }
            });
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
     * Marks the first row with this ID as offline and no longer downloading, and leaves
     * locationOnSD unchanged. The overload that also takes a bundle id narrows the lookup to that
     * bundle.
     */
    public static void updateBookAfterDownloading(String ID, Context context) {
        final Realm realm = RealmObject.getRealmObject(context);
        try {

            final BundleBooks realmBook = realm.where(BundleBooks.class)
                    .equalTo("ID", ID)
                    .findFirst();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmBook.setIsOffline(true);
                    realmBook.setIsDownloading(false);
                }
            });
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
     * Records a finished download in one write: it sets the location, clears isDownloading, sets
     * offline and stores a size label.
     */
    public static void setBookLocation(final long fileSize, final String bookId, final String location, final Context context) {
        Realm realm = RealmObject.getRealmObject(context);
        try {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Looked up inside the transaction. A missing row throws on the next line,
                    // Realm cancels the write, and the catch ignores the error.
                    BundleBooks realmBook = realm.where(BundleBooks.class)
                            .equalTo("ID", bookId)
                            .findFirst();
                    realmBook.setLocationOnSD(location);
                    realmBook.setIsDownloading(false);
                    realmBook.setIsOffline(true);
                    android.util.Log.i(TAG, "" + Long.toString(fileSize));
                    // The label is the raw fileSize, then a space, then the KB string resource.
                    // fileSize is not divided, so 2048 is stored as "2048" followed by that label.
                    realmBook.setSizeInBytes(Long.toString(fileSize) + " " + MyApplication.getAppContext().getString(R.string.KB));
                }
            });

            if (realm.isInTransaction()) {
                realm.commitTransaction();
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
     * Stores the last chapter read and also sets isOffline to true, so a row that resetBook had
     * cleared becomes offline again.
     */
    public static void setBookLastChapterRead(String bookId, final String lastChapter, Context context) {
        Realm realm = RealmObject.getRealmObject(context);
        try {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            final BundleBooks realmBook = realm.where(BundleBooks.class)
                    .equalTo("ID", bookId)
                    .findFirst();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmBook.setLastChapterRead(lastChapter);
                    realmBook.setIsOffline(true);
                }
            });
            if (realm.isInTransaction()) {
                realm.commitTransaction();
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
     * Works like setBookLastChapterRead but stores the current page within the chapter, and it
     * also sets isOffline to true.
     */
    public static void setCurrentChapterPage(String bookId, final int currentPage, Context context) {
        Realm realm = RealmObject.getRealmObject(context);
        try {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            final BundleBooks realmBook = realm.where(BundleBooks.class)
                    .equalTo("ID", bookId)
                    .findFirst();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmBook.setCurrentChapterPage(currentPage);
                    realmBook.setIsOffline(true);
                }
            });
            if (realm.isInTransaction()) {
                realm.commitTransaction();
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
     * Stores the page count and leaves the offline flag unchanged, unlike the chapter and page
     * setters above.
     */
    public static void setBookPages(String bookId, final int pages, Context context) {
        Realm realm = RealmObject.getRealmObject(context);
        try {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            final BundleBooks realmBook = realm.where(BundleBooks.class)
                    .equalTo("ID", bookId)
                    .findFirst();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmBook.setNumberOfpages(pages);
                }
            });
            if (realm.isInTransaction()) {
                realm.commitTransaction();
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
     * Stores the last page read and leaves the offline flag unchanged.
     */
    public static void setBookLasReadPage(String bookId, final int pages, Context context) {
        Realm realm = RealmObject.getRealmObject(context);
        try {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            final BundleBooks realmBook = realm.where(BundleBooks.class)
                    .equalTo("ID", bookId)
                    .findFirst();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmBook.setLastPageRead(pages);
                }
            });
            if (realm.isInTransaction()) {
                realm.commitTransaction();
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
     * Stores the last-opened time as given. It skips the open-write commit that most setters here
     * perform before their transaction.
     */
    public static void setBookLasOpenTime(String bookId, final long time, Context context) {
        Realm realm = RealmObject.getRealmObject(context);
        try {
            final BundleBooks realmBook = realm.where(BundleBooks.class)
                    .equalTo("ID", bookId)
                    .findFirst();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmBook.setLastoOpened(time);
                }
            });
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
     * Builds an unmanaged BundleBooks from the product and stores it as a subscribed row from
     * collections, tied to borrowBundleId, with wishlisted false. The caller owns realm and closes
     * it; this method only runs one transaction on it.
     */
    private static void setBook(Realm realm, final ProductInfo productInfo, String borrowBundleId) {
        final BundleBooks books = new BundleBooks();
        books.setStoreURL(productInfo.getStoreUrl());
        books.setAuthorIDORString(productInfo.getAuthor());
        books.setPublisherIDOrString(productInfo.getPublisher());
        books.setID(productInfo.getContentKey());
        books.setName(productInfo.getTitle());
        books.setDescription(productInfo.getSummary());
        books.setThumbnailURL(productInfo.getCoverPhoto());
        books.setLanguage(productInfo.getLang());
        books.setRating(productInfo.getAverageRating());
        books.setNumberOfDownloads(productInfo.getNumberOfDownloads());
        books.setNumberOfWishlisted(productInfo.getNumberOfWishlisted());
        books.setSubscribed(true);
        books.setFromCollections(true);
        books.setIsWishListed(false);
        books.setBorrowBundleId(borrowBundleId);
        books.setPeriority(productInfo.getPeriority());
        // A null or empty purchase date falls back to the current time in milliseconds. Any other
        // value goes through AppUtilities.convertDateToTimeStamp.
        if (productInfo.getPurchaseDate() != null && !productInfo.getPurchaseDate().equals("")) {
            books.setPurchasedDate(AppUtilities.convertDateToTimeStamp(productInfo.getPurchaseDate()));
        } else {
            books.setPurchasedDate(System.currentTimeMillis());
        }
        books.setContentType(productInfo.getContentType());
        books.setContentPriceType(productInfo.getPricingType());
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // copyToRealmOrUpdate stores a managed copy and replaces an existing object with
                // the same primary key instead of failing on it.
                realm.copyToRealmOrUpdate(books);
            }
        });

    }

    /**
     * Identical to setBook except for setSubscribed(false). A change to the field mapping has to
     * be made in both methods.
     */
    private static void setUnSubscribedBook(Realm realm, final ProductInfo productInfo, String borrowBundleId) {
        final BundleBooks books = new BundleBooks();
        books.setStoreURL(productInfo.getStoreUrl());
        books.setAuthorIDORString(productInfo.getAuthor());
        books.setPublisherIDOrString(productInfo.getPublisher());
        books.setID(productInfo.getContentKey());
        books.setName(productInfo.getTitle());
        books.setDescription(productInfo.getSummary());
        books.setThumbnailURL(productInfo.getCoverPhoto());
        books.setLanguage(productInfo.getLang());
        books.setRating(productInfo.getAverageRating());
        books.setNumberOfDownloads(productInfo.getNumberOfDownloads());
        books.setNumberOfWishlisted(productInfo.getNumberOfWishlisted());
        books.setSubscribed(false);
        books.setFromCollections(true);
        books.setIsWishListed(false);
        books.setBorrowBundleId(borrowBundleId);
        books.setPeriority(productInfo.getPeriority());
        if (productInfo.getPurchaseDate() != null && !productInfo.getPurchaseDate().equals("")) {
            books.setPurchasedDate(AppUtilities.convertDateToTimeStamp(productInfo.getPurchaseDate()));
        } else {
            books.setPurchasedDate(System.currentTimeMillis());
        }
        books.setContentType(productInfo.getContentType());
        books.setContentPriceType(productInfo.getPricingType());
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(books);
            }
        });

    }

    /**
     * Bundle-scoped form of updateBookAfterDownloading. It matches both ID and BorrowBundleId, so
     * the same content under another bundle is left alone.
     */
    public static void updateBookAfterDownloading(String ID, Context context, String borrowBundleId) {
        final Realm realm = RealmObject.getRealmObject(context);
        try {

            final BundleBooks realmBook = realm.where(BundleBooks.class)
                    .equalTo("ID", ID)
                    .equalTo("BorrowBundleId", borrowBundleId)
                    .findFirst();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmBook.setIsOffline(true);
                    realmBook.setIsDownloading(false);
                }
            });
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
     * Deletes the downloaded file, then clears offline, downloading, location and size on the row
     * that matches both ID and bundle. The file is removed before the write, so an error in the
     * transaction leaves the row's fields as they were.
     */
    public static void removeBookFromDownloaded(String ID, Context context, String bundleId) {
        final Realm realm = RealmObject.getRealmObject(context);
        try {

            final BundleBooks realmBook = realm.where(BundleBooks.class)
                    .equalTo("ID", ID)
                    .equalTo("BorrowBundleId", bundleId)
                    .findFirst();
            // If no row matches, realmBook is null and this call throws before any file is deleted
            // or any field changes.
            AppUtilities.deleteFile(realmBook.getLocationOnSD());
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmBook.setIsOffline(false);
                    realmBook.setIsDownloading(false);
                    realmBook.setLocationOnSD("");
                    realmBook.setSizeInBytes("");
                }
            });
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
}
