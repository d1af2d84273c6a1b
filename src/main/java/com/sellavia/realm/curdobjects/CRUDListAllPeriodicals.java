/*
 * Keeps periodical records in a Realm database in step with server product lists, wishlist
 * changes, issue downloads and user deletions. Each public method opens its own Realm through
 * RealmObject and does its writes inside executeTransaction. If an exception is thrown, it cancels
 * any open transaction, and in every case it closes the Realm in finally. Errors are caught and
 * not rethrown, so callers get no failure signal. New records come from the two private
 * setPeriodical overloads, which build an unmanaged Periodicals and pass it to
 * copyToRealmOrUpdate; the other methods look up an existing record by periodicalsID and change
 * its flags and paths.
 */
package com.sellavia.realm.curdobjects;

import android.content.Context;
import android.util.Log;

import com.sellavia.MyApplication;
import com.sellavia.backendservices.model.response.ListAllPeriodicals;
import com.sellavia.backendservices.model.response.ProductInfo;
import com.sellavia.dto.PeriodicalsIssueDTO;
import com.sellavia.dto.WhatsNewDto;
import com.sellavia.realm.RealmObject;
import com.sellavia.realm.model.Periodicals;
import com.sellavia.utilities.AppUtilities;

import io.realm.Realm;

import java.util.List;

public class CRUDListAllPeriodicals {
    private static String TAG = "CRUDListAllPeriodicals";

    /**
     * Writes each new product unless a non-wishlisted record with the same content key already
     * exists. A product stored only as wishlisted is therefore written again, which turns a
     * wishlist entry into an owned one. A null new-products list does nothing.
     */
    public static void insertObjects(ListAllPeriodicals listAllPeriodicals, Context context) {

        Realm realm = RealmObject.getRealmObject(context);
        try {
            if (listAllPeriodicals.getNewProducts() != null) {
                for (ProductInfo productItems : listAllPeriodicals.getNewProducts()
                        ) {
                    // skip periodicals already stored as non-wishlisted
                    Periodicals periodicalsInDb = realm.where(Periodicals.class).beginGroup().equalTo("periodicalsID", productItems.getContentKey()).equalTo("isWishlisted", false).endGroup().findFirst();
                    // A null result means there is either no record at all or only a wishlisted
                    // one for this key.
                    if (periodicalsInDb == null) {
                        setPeriodical(realm, productItems);

                        // Runs only after setPeriodical's transaction returns. An exception ends
                        // the loop, so products handled before it stay stored and marked.
                        CRUDWhatsNewBooks.markItemAsDownloaded(productItems.getContentKey());
                    }
                }
            }
        } catch (Exception e) {

            // This guard makes sure no write transaction is left open when the Realm is closed in
            // finally.
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null)
                realm.close();
        }
    }

    /**
     * Stores a single item from the what's-new list, keeping its wishlist flag, through the
     * WhatsNewDto overload.
     */
    public static void setWishlistedPeriodical(WhatsNewDto productItem) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            setPeriodical(productItem, realm);
        } catch (Exception e) {

            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null)
                realm.close();
        }
    }

    /**
     * Soft-deletes each listed periodical. It removes the issue file from storage and clears the
     * last issue's location. It keeps the record, with isDeleted set to the string "true", offline
     * off and the path emptied. Each ID gets its own transaction. An unknown ID makes findFirst
     * return null, and the exception that follows ends the loop, so IDs handled before it stay
     * deleted.
     */
    public static void deleteSelectedPeriodicals(List<String> periodicalIDs) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            Log.i(TAG, periodicalIDs.toString());
            for (final String periodicalID : periodicalIDs) {
                final Periodicals realmPeriodicals = realm.where(Periodicals.class).equalTo("periodicalsID", periodicalID).findFirst();
                // Delete file from sdcard
                AppUtilities.deleteFile(realmPeriodicals.getIsssueLocationInSD());
                // The issue-location cleanup runs only when a last issue ID has been recorded, so
                // it is skipped for null and empty IDs.
                if (realmPeriodicals.getLastIssueID() != null && !realmPeriodicals.getLastIssueID().isEmpty()) {
                    CRUDListOfPeriodicalIssues.deleteIssueLocation(realmPeriodicals.getLastIssueID());
                }
                // The file is already gone by this point, so if this transaction fails, the record
                // still shows the old path.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realmPeriodicals.setIsOffline(false);
                        realmPeriodicals.setIsDeleted("true");
                        realmPeriodicals.setIsssueLocationInSD("");
                    }
                });


            }
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();

        } finally {
            if (realm != null)
                realm.close();
        }
    }

    /**
     * Restores periodicals that were soft-deleted by setting isDeleted back to "false". Offline
     * stays false and the path is not restored, because the issue file was removed during
     * deletion.
     */
    public static void retriveSelectedPeriodicals(List<String> periodicalIDs) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            Log.i(TAG, periodicalIDs.toString());
            for (final String periodicalID : periodicalIDs) {
                final Periodicals realmPeriodicals = realm.where(Periodicals.class).equalTo("periodicalsID", periodicalID).findFirst();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realmPeriodicals.setIsOffline(false);
                        realmPeriodicals.setIsDeleted("false");
                    }
                });
            }
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();

        } finally {
            if (realm != null)
                realm.close();
        }
    }

    /**
     * Copies the latest issue's ID, thumbnail, storage path, purchase date, store URL and offline
     * flag onto the existing record. If no record matches, the null lookup result throws inside
     * the transaction, and the exception is caught.
     */
    public static void setPeriodiclsLatestIssues(final PeriodicalsIssueDTO periodicalsIssueDTO) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            final Periodicals periodicals = realm.where(Periodicals.class).equalTo("periodicalsID", periodicalsIssueDTO.getPeriodicalID()).findFirst();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    periodicals.setLastIssueID(periodicalsIssueDTO.getID());
                    periodicals.setThumbnail(periodicalsIssueDTO.getThumbnail());
                    periodicals.setIsssueLocationInSD(periodicalsIssueDTO.getLocationOnSDCard());
                    periodicals.setPurchasedDate(periodicalsIssueDTO.getPurchaseDate());
                    periodicals.setStoreURL(periodicalsIssueDTO.getStoreURL());
                    periodicals.setIsOffline(periodicalsIssueDTO.getIsOffline());
                }
            });

        } catch (Exception e) {

            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null)
                realm.close();
        }
    }

    /**
     * Records where a downloaded issue was saved and marks the periodical as offline. The lookup
     * runs inside the transaction, so a missing ID fails at the log call and the exception is
     * caught.
     */
    public static void setPeriodiclsLatestIssuesLocation(final Context context, final String periodicalID, final String locationInSD) {
        Realm realm = RealmObject.getRealmObject(context);
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Periodicals periodicals = realm.where(Periodicals.class).equalTo("periodicalsID", periodicalID).findFirst();
                    Log.i("locationtag", "PeriodiclsLatestIssuesLocation " + periodicals.getPeriodicalsID());
                    periodicals.setIsssueLocationInSD(locationInSD);
                    periodicals.setIsOffline(true);

                }
            });
        } catch (Exception e) {

            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null)
                realm.close();
        }
    }


    /**
     * Builds a detached Periodicals from a server product. This overload never sets isWishlisted.
     */
    private static void setPeriodical(Realm realm, final ProductInfo productItems) {
        final Periodicals periodicals = new Periodicals();

        periodicals.setContentType(productItems.getContentType());
        periodicals.setLanguage(productItems.getLang());
        periodicals.setName(productItems.getTitle());
        periodicals.setThumbnail(productItems.getCoverPhoto());
        periodicals.setPublisherID(productItems.getPublisher());
        // If the purchase date is null or "", the current time in milliseconds is stored;
        // otherwise the date string goes through convertDateToTimeStamp.
        if (productItems.getPurchaseDate() != null && !productItems.getPurchaseDate().equals(""))
            periodicals.setPurchasedDate(AppUtilities.convertDateToTimeStamp(productItems.getPurchaseDate()));
        else
            periodicals.setPurchasedDate(System.currentTimeMillis());
        periodicals.setStoreURL(productItems.getStoreUrl());
        periodicals.setPublisherID(productItems.getPublisher());
        periodicals.setPeriodicalsID(productItems.getContentKey());


        realm.executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {

                // copyToRealmOrUpdate needs an open transaction, so it must run inside this block.
                realm.copyToRealmOrUpdate(periodicals);

            }
        });
    }

    /**
     * Does the same as the ProductInfo overload, but takes the wishlist flag from the DTO. Items
     * saved this way can later be skipped or overwritten by insertObjects, depending on that flag.
     */
    private static void setPeriodical(final WhatsNewDto productItems, Realm realm) {
        final Periodicals periodicals = new Periodicals();


        periodicals.setContentType(productItems.getContentType());
        periodicals.setLanguage(productItems.getLang());
        periodicals.setName(productItems.getTitle());
        periodicals.setThumbnail(productItems.getCoverPhoto());
        periodicals.setPublisherID(productItems.getPublisher());

        if (productItems.getPurchaseDate() != null && !productItems.getPurchaseDate().equals(""))
            periodicals.setPurchasedDate(AppUtilities.convertDateToTimeStamp(productItems.getPurchaseDate()));
        else
            periodicals.setPurchasedDate(System.currentTimeMillis());
        // Stored so that the isWishlisted filter in insertObjects can tell wishlist entries apart
        // from owned ones.
        periodicals.setIsWishlisted(productItems.getWishListed());
        periodicals.setStoreURL(productItems.getStoreUrl());
        periodicals.setPublisherID(productItems.getPublisher());
        periodicals.setPeriodicalsID(productItems.getContentKey());

        realm.executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {

                realm.copyToRealmOrUpdate(periodicals);

            }
        });


    }
}
