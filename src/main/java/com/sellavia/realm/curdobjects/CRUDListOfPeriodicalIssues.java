/*
 * Stores and updates periodical issue rows in the local Realm database from server product lists,
 * and records where a downloaded issue sits on storage. Every public method opens its own Realm
 * through RealmObject.getRealmObject and writes inside executeTransaction blocks. On an exception
 * it cancels any open transaction and drops the exception, and it closes the Realm in finally.
 * insertObjects keys rows on the content key and refreshes the encryption key of rows already
 * present. insertIssues keys on content key plus formatted issue date and hands new rows to
 * setIssue, which writes with the caller's Realm.
 */
package com.sellavia.realm.curdobjects;

import android.content.Context;

import com.sellavia.MyApplication;
import com.sellavia.backendservices.model.response.ProductInfo;
import com.sellavia.realm.RealmObject;
import com.sellavia.realm.model.PeriodicalsIssue;
import com.sellavia.utilities.AppUtilities;

import io.realm.Realm;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CRUDListOfPeriodicalIssues {

    private static String TAG = "CRUDListOfPeriodicalIssues";

    /**
     * Works on a reversed copy, so the caller's list keeps its order while entries are written
     * last to first. A null list returns before any Realm is opened.
     */
    public static void insertObjects(ArrayList<ProductInfo> objects, final String periodicaIssuelID, Context context) {
        if (objects == null) {
            return;
        }
        ArrayList<ProductInfo> productInfoArrayList = new ArrayList<>(objects);
        Collections.reverse(productInfoArrayList);
        Realm mRealm = RealmObject.getRealmObject(context);

        try {

            // Each entry gets its own transaction. If one entry throws, the entries already
            // written stay committed and the remaining ones are skipped.
            for (ProductInfo productInfo : productInfoArrayList) {

                PeriodicalsIssue storedPeriodicalsIssue = mRealm.where(PeriodicalsIssue.class).equalTo("ID", productInfo.getContentKey()).findFirst();
                // An existing row only gets the new encryption key from getIssue; its other fields
                // are left as stored.
                if (storedPeriodicalsIssue != null) {


                    mRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            storedPeriodicalsIssue.setEncryptionKey(productInfo.getIssue());
                        }

                    });
                    continue;
                }
                final PeriodicalsIssue periodicalsIssue = new PeriodicalsIssue();

                periodicalsIssue.setPeriodicalID(periodicaIssuelID);
                periodicalsIssue.setID(productInfo.getContentKey());
                periodicalsIssue.setEncryptionKey(productInfo.getIssue());
                periodicalsIssue.setThumbnail(productInfo.getCoverPhoto());
                periodicalsIssue.setStoreURL(productInfo.getStoreUrl());

                // The purchase date is converted only when it is present and non-empty; otherwise
                // the new row keeps the field's default.
                if (productInfo.getPurchaseDate() != null && !productInfo.getPurchaseDate().equals("")) {
                    periodicalsIssue.setPurchaseDate(AppUtilities.convertDateToTimeStamp(productInfo.getPurchaseDate()));
                }

                mRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(periodicalsIssue);
                    }
                });
            }
        } catch (Exception e) {
            if (mRealm.isInTransaction()) {
                mRealm.cancelTransaction();
            }
        } finally {
            if (mRealm != null) {
                mRealm.close();
            }
        }

    }

    /**
     * Unlike insertObjects, a null or empty list still opens and closes a Realm, and nothing else
     * happens.
     */
    public static void insertIssues(ArrayList<ProductInfo> objects, Context context) {
        Realm mRealm = RealmObject.getRealmObject(context);
        try {
            if (objects != null) {
                if (objects.size() > 0) {
                    for (ProductInfo productInfo : objects) {
                        // The issue date goes through the same timestamp and yyyy-MM-dd conversion
                        // that setIssue stores, so this lookup matches rows it wrote. A row with
                        // the same ID but another date is not a match and reaches setIssue.
                        PeriodicalsIssue issue = mRealm.where(PeriodicalsIssue.class).equalTo("ID", productInfo.getContentKey()).equalTo("IssueDate", AppUtilities.convertFromTimeInSecToDateString(AppUtilities.convertDateToTimeStamp(productInfo.getIssueDate()), "yyyy-MM-dd")).findFirst();
                        if (issue != null) {
                            continue;
                        }
                        setIssue(mRealm, productInfo);

                    }
                }
            }
        } catch (Exception e) {
            if (mRealm.isInTransaction()) {
                mRealm.cancelTransaction();
            }
        } finally {
            if (mRealm != null) {
                mRealm.close();
            }
        }
    }

    /**
     * The lookup runs inside the transaction. An ID with no stored row makes the write throw, and
     * the catch absorbs it with nothing changed.
     */
    public static void setIssueLocation(Context mContext, final String locationInSD, final String periodicaIssuelID) {
        Realm mRealm = RealmObject.getRealmObject(mContext);
        try {
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    PeriodicalsIssue periodicalsIssue = realm.where(PeriodicalsIssue.class).equalTo("ID", periodicaIssuelID).findFirst();
                    periodicalsIssue.setLocationOnSDCard(locationInSD);
                    periodicalsIssue.setIsOffline(true);
                }
            });
        } catch (Exception e) {
            if (mRealm.isInTransaction()) {
                mRealm.cancelTransaction();
            }
        } finally {
            if (mRealm != null) {
                mRealm.close();
            }
        }
    }

    /**
     * Reverses setIssueLocation for one issue. The row is fetched outside the transaction and
     * edited inside it on the same Realm instance, which clears the location to an empty string
     * and the offline flag.
     */
    public static void deleteIssueLocation(String contentKey) {
        Realm mRealm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            final PeriodicalsIssue periodicalsIssue = mRealm.where(PeriodicalsIssue.class).equalTo("ID", contentKey).findFirst();
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    periodicalsIssue.setLocationOnSDCard("");
                    periodicalsIssue.setIsOffline(false);
                }
            });
        } catch (Exception e) {
            if (mRealm.isInTransaction())
                mRealm.cancelTransaction();
        } finally {
            if (mRealm != null) {
                mRealm.close();
            }
        }
    }


    /**
     * Uses one transaction per key, so a failure on one key leaves earlier keys cleared and skips
     * the rest.
     */
    public static void deleteIssueLocation(List<String> contentKeys) {
        Realm mRealm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {

            for (String contentKey : contentKeys){
                final PeriodicalsIssue periodicalsIssue = mRealm.where(PeriodicalsIssue.class).equalTo("ID", contentKey).findFirst();
                mRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        periodicalsIssue.setLocationOnSDCard("");
                        periodicalsIssue.setIsOffline(false);
                    }
                });
            }
        } catch (Exception e) {
            if (mRealm.isInTransaction())
                mRealm.cancelTransaction();
        } finally {
            if (mRealm != null) {
                mRealm.close();
            }
        }
    }

    /**
     * Builds a new issue row and upserts it with the caller's open Realm, which it does not close.
     * A ParseException from the date conversions propagates to insertIssues, which stops its loop.
     */
    private static void setIssue(Realm mRealm, ProductInfo productInfo) throws ParseException {

        final PeriodicalsIssue periodicalsIssue = new PeriodicalsIssue();

        periodicalsIssue.setID(productInfo.getContentKey());
        periodicalsIssue.setLang(productInfo.getLang());
        periodicalsIssue.setTitle(productInfo.getTitle());
        periodicalsIssue.setThumbnail(productInfo.getCoverPhoto());

        periodicalsIssue.setContentType(productInfo.getContentType());
        periodicalsIssue.setIssueDate(AppUtilities.convertFromTimeInSecToDateString(AppUtilities.convertDateToTimeStamp(productInfo.getIssueDate()), "yyyy-MM-dd"));

        // Here the encryption key is the content key itself, whereas insertObjects stores getIssue
        // in the same field.
        periodicalsIssue.setEncryptionKey(productInfo.getContentKey());
        if (productInfo.getStoreUrl() != null) {
            periodicalsIssue.setStoreURL(productInfo.getStoreUrl());
        }
        // The purchase date is filled from the issue date, and only when that date is non-empty.
        if (productInfo.getIssueDate() != null && !productInfo.getIssueDate().equals("")) {
            periodicalsIssue.setPurchaseDate(AppUtilities.convertDateToTimeStamp(productInfo.getIssueDate()));
        }
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(periodicalsIssue);
            }
        });
    }

}
