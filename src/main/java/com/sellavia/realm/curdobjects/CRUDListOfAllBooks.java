/*
 * Keeps locally stored Books records in a Realm database in step with server listings, wish-list
 * picks, and the reader's download and reading progress. Each public method opens its own Realm
 * through RealmObject.getRealmObject, does its work, and closes that instance in finally, so no
 * Realm or managed object outlives one call. The per-book setters look a book up by its ID and
 * change a few fields inside executeTransaction. On any exception they cancel an open transaction
 * and return without reporting the failure. insertObjects and setWishListedBook turn server data
 * into new unmanaged Books objects through the two private setBook builders, which write them with
 * copyToRealmOrUpdate.
 */
package com.sellavia.realm.curdobjects;

import android.content.Context;
import android.util.Log;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.backendservices.model.response.ListAllBooks;
import com.sellavia.backendservices.model.response.ProductInfo;
import com.sellavia.dto.BooksDTO;
import com.sellavia.dto.WhatsNewDto;
import com.sellavia.realm.RealmObject;
import com.sellavia.realm.model.Books;
import com.sellavia.utilities.AppUtilities;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * This class contains all Curd methods related to List of all books
 */

public class CRUDListOfAllBooks {

    /**
     * Log tag used by deleteSelectedBooks, retriveSelectedBooks and setBookLocation.
     */
    public static final String TAG = CRUDListOfAllBooks.class.getSimpleName();

    /**
     * Stores each product from the new-products list, and then from the merged-products list,
     * unless it is already stored as a non-wishlisted book. The merged list is only read when the
     * new-products list is non-null. Each product gets its own transaction inside setBook, so if
     * one write throws, the products written before it stay committed and the rest are skipped.
     */
    public static void insertObjects(ListAllBooks jsonResponseObjects,Context appContext) {


        // One instance is shared by both loops and by setBook, which runs its transactions on it.
        final Realm realm = RealmObject.getRealmObject(appContext);
        try
        {
            if(jsonResponseObjects.getNewProducts()!= null)
            {
                for (ProductInfo productInfo : jsonResponseObjects.getNewProducts()) {
                    // Matches only rows with this content key that are not wish-listed. A book
                    // saved earlier only as a wish-list entry therefore does not block the write,
                    // and it is written again through copyToRealmOrUpdate.
                    Books productsWrittenInDB = realm.where(Books.class)
                            .beginGroup()
                            .equalTo("ID", productInfo.getContentKey())
                            .equalTo("isWishListed",false)
                                .endGroup().findFirst();
                    if (productsWrittenInDB == null ) {
                        // setBook copies the type from productInfo, so the type has to be set here
                        // first. The product object passed in by the caller is changed as a side
                        // effect.
                        productInfo.setType("BOOK");
                        setBook(realm,productInfo);
                        // Runs only after the write for this product has returned.
                        CRUDWhatsNewBooks.markItemAsDownloaded(productInfo.getContentKey());

                    }
                }

                // Same check and write as the loop above. A null or empty merged list skips it.
                if(jsonResponseObjects.getMergedProducts() != null && jsonResponseObjects.getMergedProducts().size() > 0)
                {
                    for (ProductInfo productInfo : jsonResponseObjects.getMergedProducts()) {
                        Books productsWrittenInDB = realm.where(Books.class)
                                .beginGroup()
                                .equalTo("ID", productInfo.getContentKey())
                                .equalTo("isWishListed",false)
                                .endGroup().findFirst();
                        if (productsWrittenInDB == null ) {
                            productInfo.setType("BOOK");
                            setBook(realm,productInfo);
                            CRUDWhatsNewBooks.markItemAsDownloaded(productInfo.getContentKey());

                        }
                    }
                }

            }

        }
        catch (Exception e)
        {
            // Any exception is swallowed here, and the caller gets no signal that some products
            // were not stored.
            if (realm.isInTransaction())
                realm.cancelTransaction();

        }
        finally{

            if (realm != null) {
                // Closing releases this call's Realm instance. Managed Books objects read through
                // it cannot be used after this.
                realm.close();
            }
        }

    }


    /**
     * Copies the DTO's downloading-process flag into the stored book's isDownloading field. The
     * book is looked up by the DTO's ID inside the transaction.
     */
    public static void setBookDownloadingStatus(final BooksDTO books) {

        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The query uses the realm passed to execute, which is the instance running
                    // the transaction.
                    Books realmBook = realm.where(Books.class).equalTo("ID", books.getID()).findFirst();
                    realmBook.setIsDownloading(books.isDownloadingProccessStarts());
                }
            });
        }
        catch (Exception e)
        {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }

        }
        finally{

            if (realm != null) {
                realm.close();
            }
        }
    }


    /**
     * Sets the stored type string of one book, found by ID.
     */
    public static void setBookType(final String bookId,final String _type) {

        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            // Realm does not allow executeTransaction while a transaction is already open on the
            // same instance, so any open one is committed first.
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Books realmBook = realm.where(Books.class).equalTo("ID", bookId).findFirst();
                    realmBook.setType(_type);
                }
            });

            // executeTransaction has already committed its own transaction by this point, so this
            // check normally finds nothing open.
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }


        }
        catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();

        }
        finally{

            if (realm != null) {
                realm.close();
            }
        }
    }



    /**
     * Stores the given key as the book's encryption key. The lookup and the write run in one
     * transaction, following the same pattern as setBookType.
     */
    public static void setBookEncryptionKey(final String bookId,final String key) {

        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Books realmBook = realm.where(Books.class).equalTo("ID", bookId).findFirst();
                    realmBook.setEncryptionKey(key);
                }
            });

            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }


        }
        catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();

        }
        finally{

            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Removes the file at each listed book's stored SD location, then marks the book deleted and
     * not offline and clears its size and location. Each book is handled in its own transaction.
     * If one ID fails, the loop stops: books earlier in the list stay changed, and the failing
     * book's file may already be gone.
     */
    public static void deleteSelectedBooks(final List<String> selectedBooks) {

        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());

        try {
            Log.i(TAG, selectedBooks.toString());

            for (String bookId : selectedBooks) {
                Books realmBook = realm.where(Books.class).equalTo("ID", bookId).findFirst();
                // The path is read here, before the transaction below clears locationOnSD.
                // Reversing the order would lose the path.
                AppUtilities.deleteFile(realmBook.getLocationOnSD());
                // Final reference so the anonymous Transaction can capture the managed object.
                final Books books = realmBook;
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {


                        books.setIsOffline(false);
                        books.setIsDeleted(true);
                        books.setSizeInBytes("");
                        books.setLocationOnSD("");

                    }
                });

            }

                // Each executeTransaction has committed by here, so this normally finds nothing
                // open.
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }

        }
        catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();

        }
        finally{

            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Clears the deleted flag for each listed book, one transaction per book. Location and size
     * are not restored and isOffline stays false, so a retrieved book is not marked as available
     * offline.
     */
    public static void retriveSelectedBooks(final List<String> selectedBooks) {

            Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());

            try {
                Log.i(TAG, selectedBooks.toString());

                for (String bookId : selectedBooks) {
                    Books realmBook = realm.where(Books.class).equalTo("ID", bookId).findFirst();
                    final Books books = realmBook;
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {


                            books.setIsOffline(false);
                            books.setIsDeleted(false);


                        }
                    });

                }




            }
            catch (Exception e)
            {
                if (realm.isInTransaction())
                    realm.cancelTransaction();

            }
            finally{

                if (realm != null) {
                    realm.close();
                }
            }

    }

    /**
     * Saves a default reading style for one book. A null style leaves the stored value unchanged.
     * The book is fetched outside the transaction and changed inside it, which works because both
     * steps use the same Realm instance.
     */
    public static void saveBookStyle(String bookId,String style,Context context) {

        Realm realm = RealmObject.getRealmObject(context);
        try {

            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }



            final Books realmBook = realm.where(Books.class).equalTo("ID", bookId).findFirst();
            if(style != null)
            {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {


                        // style is not declared final but is effectively final, which is enough
                        // for the anonymous class to capture it.
                        realmBook.setDefaultReadingStyle(style);

                    }
                });
            }

            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }

        }
        catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();

        }
        finally{

            if (realm != null) {
                realm.close();
            }
        }
    }




    /**
     * The setBookPriceType overloads differ only in which fields they write; this one sets the
     * price type, content type and thumbnail URL. Every overload fetches the book before its
     * transaction and first commits any transaction left open.
     */
    public static void setBookPriceType(final String bookId,final String priceType, String ContentType,Context context,final String ImageURLLarg) {

        Realm realm = RealmObject.getRealmObject(context);
        try {

            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }


            final Books realmBook = realm.where(Books.class).equalTo("ID", bookId).findFirst();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {


                    realmBook.setContentPriceType(priceType);
                    realmBook.setContentType(ContentType);
                    realmBook.setThumbnailURL(ImageURLLarg);

                }
            });

            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
        }
        catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();

        }
        finally{

            if (realm != null) {
                realm.close();
            }
        }
    }


    /**
     * Writes only the content price type.
     */
    public static void setBookPriceType(final String bookId,final String priceType,Context context ) {

            Realm realm = RealmObject.getRealmObject(context);
            try {

                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }


                final Books realmBook = realm.where(Books.class).equalTo("ID", bookId).findFirst();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {


                        realmBook.setContentPriceType(priceType);

                    }
                });

                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
            }
            catch (Exception e)
            {
                if (realm.isInTransaction())
                    realm.cancelTransaction();

            }
            finally{

                if (realm != null) {
                    realm.close();
                }
            }
    }



    /**
     * Writes the price type and the thumbnail URL, leaving the stored content type as it is.
     */
    public static void setBookPriceType(final String bookId,final String priceType,Context context,final String ImageURLLarg ) {

        Realm realm = RealmObject.getRealmObject(context);
        try {

            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }


            final Books realmBook = realm.where(Books.class).equalTo("ID", bookId).findFirst();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {


                    realmBook.setContentPriceType(priceType);
                    realmBook.setThumbnailURL(ImageURLLarg);

                }
            });

            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
        }
        catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();

        }
        finally{

            if (realm != null) {
                realm.close();
            }
        }
    }


    /**
     * Writes the same three fields as the overload with ContentType before Context, but takes its
     * parameters in a different order. Since all arguments apart from the Context are Strings,
     * check the order at each call site.
     */
    public static void setBookPriceType(final String bookId,final String priceType,Context context,final String ImageURLLarg,final String contentType) {

        Realm realm = RealmObject.getRealmObject(context);
        try {

            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }


            final Books realmBook = realm.where(Books.class).equalTo("ID", bookId).findFirst();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {


                    realmBook.setContentPriceType(priceType);
                    realmBook.setThumbnailURL(ImageURLLarg);
                    realmBook.setContentType(contentType);

                }
            });

            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
        }
        catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();

        }
        finally{

            if (realm != null) {
                realm.close();
            }
        }
    }
    /**
     * Clears isDownloading on every stored book, one transaction per book. With no books stored
     * the loop does nothing; a failure partway leaves the earlier books already cleared.
     */
    public static void setBookDowloadingStatus() {

        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {

            // The query has no filter, so it returns every book regardless of its current flags.
            RealmResults<Books> realmResults = realm.where(Books.class).findAll();
            for (int i = 0; i < realmResults.size(); i++) {
                final Books realmBooks = realmResults.get(i);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realmBooks.setIsDownloading(false);
                    }
                });
            }

        }
        catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();

        }
        finally{

            if (realm != null) {
                realm.close();
            }
        }
    }


    /**
     * Puts one book back into the not-downloaded state: empty location, not offline, and no
     * downloading, download-started or waiting flags. The file on storage and the stored size are
     * left as they are.
     */
    public static void resetBook(String bookId,Context context) {

        Realm realm = RealmObject.getRealmObject(context);
        try {

            // Fetched outside the transaction. Changing it inside executeTransaction on the same
            // instance is allowed.
            final Books realmBook = realm.where(Books.class).equalTo("ID", bookId).findFirst();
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


        }
        catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();

        }
        finally{

            if (realm != null) {
                realm.close();
            }
        }
    }



    /**
     * Marks a book as offline and no longer downloading without setting its location or size.
     * setBookLocation sets those two fields together with the same two flags.
     */
    public static void updateBookAfterDownloading(String bookId,Context context) {

        Realm realm = RealmObject.getRealmObject(context);
        try {

            final Books realmBook = realm.where(Books.class).equalTo("ID", bookId).findFirst();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmBook.setIsOffline(true);
                    realmBook.setIsDownloading(false);

                }
            });

        }
        catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();

        }
        finally{

            if (realm != null) {
                realm.close();
            }
        }
    }


    /**
     * Records where a downloaded book was saved and marks it offline and not downloading, all in
     * one transaction. The size is stored as text: the number, a space, then the KB string
     * resource, with no unit conversion. For example, a fileSize of 2048 is stored as "2048 "
     * followed by that label.
     */
    public static void setBookLocation(final long fileSize, final String bookId, final String location, final Context context)
    {
        Realm realm = RealmObject.getRealmObject(context);
        try {

            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The lookup runs inside the transaction, so the book is read and changed
                    // under the same write.
                    Books realmBook = realm.where(Books.class).equalTo("ID",bookId).findFirst();
                    realmBook.setLocationOnSD(location);
                    realmBook.setIsDownloading(false);
                    realmBook.setIsOffline(true);
                    Log.i(TAG, "" + Long.toString(fileSize));
                    // Takes the label from the application context, not from the context argument.
                    realmBook.setSizeInBytes(Long.toString(fileSize) + " " + MyApplication.getAppContext().getString(R.string.KB));
                }
            });

            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }


        }
        catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();

        }
        finally{

            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Saves the last chapter read and, in the same write, sets isOffline to true.
     */
    public static void setBookLastChapterRead(String bookId,final String lastChapter,Context context)
    {
        Realm realm = RealmObject.getRealmObject(context);
        try {

            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }

            final Books realmBook = realm.where(Books.class).equalTo("ID",bookId).findFirst();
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
        }
        catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();

        }
        finally{

            if (realm != null) {
                realm.close();
            }
        }


    }

    /**
     * Same pattern as setBookLastChapterRead: stores currentPage as the current chapter page and
     * sets isOffline to true.
     */
    public static  void setCurrentChapterPage(final String bookId, final int currentPage, Context context)
    {
        Realm realm = RealmObject.getRealmObject(context);
        try {

            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }

            final Books realmBook = realm.where(Books.class).equalTo("ID", bookId).findFirst();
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

        }
        catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();

        }
        finally{

            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Stores the page count as given; numOfPages is not checked for range.
     */
    public static  void setBookPages(final String bookId, final int numOfPages, Context context)
    {
        Realm realm = RealmObject.getRealmObject(context);
        try {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            final Books realmBook = realm.where(Books.class).equalTo("ID", bookId).findFirst();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmBook.setNumberOfpages(numOfPages);
                }
            });
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
        }
        catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();

        }
        finally{

            if (realm != null) {
                realm.close();
            }
        }

    }

    /**
     * Stores currentPage as the last page read. Unlike setCurrentChapterPage, it leaves isOffline
     * unchanged.
     */
    public static  void setBookLasReadPage(final String bookId, final int currentPage, Context context)
    {
        Realm realm = RealmObject.getRealmObject(context);
        try {
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            final Books realmBook = realm.where(Books.class).equalTo("ID", bookId).findFirst();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmBook.setLastPageRead(currentPage);
                }
            });
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
        }
        catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();

        }
        finally{

            if (realm != null) {
                realm.close();
            }
        }

    }


    /**
     * Stores the time value as the book's last-opened time, in whatever unit the caller passes.
     * Unlike most setters above, it does not commit an already open transaction first.
     */
    public static void setBookLasOpenTime(final String bookId, final long time, Context context)
    {
        Realm realm = RealmObject.getRealmObject(context);
        try {

            final Books realmBook = realm.where(Books.class).equalTo("ID",bookId).findFirst();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmBook.setLastoOpened(time);
                }
            });
        }
        catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();

        }
        finally{

            if (realm != null) {
                realm.close();
            }
        }
    }


    /**
     * Saves a book from What's New data as a wish-listed entry, using this call's own Realm.
     */
    public static void setWishListedBook(WhatsNewDto whatsnewBook)
    {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {

            setBook(whatsnewBook,realm);


        }
        catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();

        }
        finally{

            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Builds an unmanaged Books object from the DTO with isWishListed set to true; the purchase
     * date and price type are not set here. copyToRealmOrUpdate inserts it, or overwrites a stored
     * object that has the same primary key.
     */
    private static void setBook(WhatsNewDto whatsNewDto,Realm realm)
    {

        final Books books =new  Books();
        books.setStoreURL(whatsNewDto.getStoreUrl());
        books.setAuthorIDORString(whatsNewDto.getAuthor());
        books.setPublisherIDOrString(whatsNewDto.getPublisher());
        books.setID(whatsNewDto.getContentKey());
        books.setName(whatsNewDto.getTitle());
        books.setDescription(whatsNewDto.getSummary());
        books.setThumbnailURL(whatsNewDto.getCoverPhoto());
        books.setLanguage(whatsNewDto.getLang());


        books.setContentType(whatsNewDto.getContentType());
        books.setIsWishListed(true);
        books.setRating(whatsNewDto.getRating());
        books.setNumberOfDownloads(whatsNewDto.getNumberOfDownloads());
        books.setNumberOfWishlisted(whatsNewDto.getNumberOfWishlisted());
        books.setType(whatsNewDto.getType());

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The new Books object is not managed by Realm until this copy, so the copy has to
                // happen inside a write transaction.
                realm.copyToRealmOrUpdate(books);
            }
        });
    }



    /**
     * Builds an unmanaged Books object from server product data and writes it in its own
     * transaction. Unlike the WhatsNewDto builder, it sets the purchase date and price type and
     * does not set isWishListed.
     */
    private static void setBook(Realm realm,ProductInfo productInfo)
    {

        final Books books =new  Books();
        books.setStoreURL(productInfo.getStoreUrl());
        books.setAuthorIDORString(productInfo.getAuthor());
        books.setPublisherIDOrString(productInfo.getPublisher());
        books.setID(productInfo.getContentKey());
        books.setName(productInfo.getTitle());
        books.setDescription(productInfo.getSummary());
        books.setThumbnailURL(productInfo.getCoverPhoto());
        books.setLanguage(productInfo.getLang());
        books.setRating( productInfo.getAverageRating());
        books.setNumberOfDownloads( productInfo.getNumberOfDownloads());
        books.setNumberOfWishlisted( productInfo.getNumberOfWishlisted());
        books.setType(productInfo.getType());
        // A null or empty purchase date falls back to the current time in milliseconds since the
        // epoch, so every book written here gets a purchase timestamp.
        if(productInfo.getPurchaseDate() == null || productInfo.getPurchaseDate().equals(""))
        {
            books.setPurchasedDate(System.currentTimeMillis());
        }
        else
        {
            // AppUtilities.convertDateToTimeStamp turns the date string into the stored timestamp;
            // the accepted format is whatever that method handles.
            books.setPurchasedDate(AppUtilities.convertDateToTimeStamp(productInfo.getPurchaseDate()));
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

}
