/*
 * Caches auto-renewal products from a server response as AutoRenewal records in Realm, and
 * rebuilds a display list from them. insertAutoRenewalProducts tags each record with the type
 * string "Periodicals" or "BorrowBundles" and skips combinations already stored.
 * getAutoRenewalProducts reads both groups back. updateAutoRenewalProductsStatue changes one
 * record's active flag. Each public method opens its own Realm through RealmObject and closes it
 * in finally; the two cast helpers copy the same twelve fields in opposite directions.
 */
package com.sellavia.realm.curdobjects;

import android.util.Log;

import com.sellavia.MyApplication;
import com.sellavia.backendservices.model.response.AutoRenewalProductsResponseModel;
import com.sellavia.presentation.manage_auto_renewals.item.AutoRenewalProduct;
import com.sellavia.realm.RealmObject;
import com.sellavia.realm.model.AutoRenewal;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class CRUDAutoRenewalProducts {

    /**
     * Writes only records missing from the store, matched on recurring payment id, product id and
     * type together; a null response writes nothing. The lookup runs on this thread's Realm, while
     * each write runs in its own asynchronous transaction on a background thread.
     */
    public static void insertAutoRenewalProducts(AutoRenewalProductsResponseModel autoRenewalProductsResponseModel) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            if (autoRenewalProductsResponseModel != null) {
                for (final AutoRenewalProduct autoRenewalProduct : autoRenewalProductsResponseModel.getPeriodicals()) {

                    // findFirst returns null only when no stored record matches all three
                    // conditions, and that null is the only case that triggers a write.
                    AutoRenewal autoRenewalobject = realm.where(AutoRenewal.class)
                            .beginGroup()
                            .equalTo("RecurringPaymrntId", autoRenewalProduct.getRecurringPaymrntId())
                            .equalTo("ProductId", autoRenewalProduct.getProductId())
                            .equalTo("autoRenewalProductType", "Periodicals")
                            .endGroup()
                            .findFirst();
                    if (autoRenewalobject == null)
                        realm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // The record is built inside the background transaction from the
                                // captured final loop variable.
                                realm.copyToRealmOrUpdate(castToAutoRenewalObject(autoRenewalProduct, "Periodicals"));
                            }
                        });
                }

                // Same check-then-write for borrow bundles. The type string must match the one
                // getAutoRenewalProducts filters on, or these records are never read back.
                for (final AutoRenewalProduct autoRenewalProduct : autoRenewalProductsResponseModel.getBorrowBundles()) {

                    AutoRenewal autoRenewalobject = realm.where(AutoRenewal.class)
                            .beginGroup()
                            .equalTo("RecurringPaymrntId", autoRenewalProduct.getRecurringPaymrntId())
                            .equalTo("ProductId", autoRenewalProduct.getProductId())
                            .equalTo("autoRenewalProductType", "BorrowBundles")
                            .endGroup()
                            .findFirst();
                    if (autoRenewalobject == null)
                        realm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.copyToRealmOrUpdate(castToAutoRenewalObject(autoRenewalProduct, "BorrowBundles"));
                            }
                        });
                }
            }
        } catch (Exception e) {
            Log.e("AutoRenewalItems", String.valueOf(e.getMessage()));
            // The guard matters because cancelTransaction throws when no transaction is open on
            // this instance.
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Rebuilds the caller's list in place with one entry per stored record, borrow bundles first
     * and then periodicals. A caller object with the same product id is reused; otherwise a copy
     * is built from the record. Caller items with no stored record are dropped. Example: caller
     * list [P7] and stored bundles with product ids 5 and 7 give [copy of 5, P7].
     */
    public static void getAutoRenewalProducts(List<AutoRenewalProduct> autoRenewalProducts) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        RealmResults<AutoRenewal> borrowBundles = null;
        RealmResults<AutoRenewal> periodicals = null;
        try {
            periodicals = realm.where(AutoRenewal.class).beginGroup()
                    .equalTo("autoRenewalProductType", "Periodicals")
                    .endGroup().findAll();

            borrowBundles = realm.where(AutoRenewal.class).beginGroup()
                    .equalTo("autoRenewalProductType", "BorrowBundles")
                    .endGroup().findAll();

            ArrayList<AutoRenewalProduct> availableAutoRenewalProducts = new ArrayList<>();
            // The snapshot is taken before clearing because the same list object receives the
            // results; without it the reusable caller objects would be lost.
            availableAutoRenewalProducts.addAll(autoRenewalProducts);
            autoRenewalProducts.clear();
            // The cast requires an ArrayList. Any other List fails with ClassCastException, which
            // the catch prints, and the list stays empty because it was already cleared.
            setBundle((ArrayList<AutoRenewalProduct>) autoRenewalProducts, availableAutoRenewalProducts, borrowBundles);
            setBundle((ArrayList<AutoRenewalProduct>) autoRenewalProducts, availableAutoRenewalProducts, periodicals);

        } catch (Exception e) {
            e.printStackTrace();
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Sets the active flag of the first record with this recurring payment id; an unknown id
     * changes nothing. Realm forbids nested transactions, so one left open on this instance is
     * committed before a new one begins.
     */
    public static void updateAutoRenewalProductsStatue(int RecurringPaymrntId, boolean status) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            final AutoRenewal autoRenewalobject = realm.where(AutoRenewal.class)
                    .equalTo("RecurringPaymrntId", RecurringPaymrntId)
                    .findFirst();

            if (autoRenewalobject != null) {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.beginTransaction();
                // The record is managed, so the setter writes through inside the open transaction.
                autoRenewalobject.setActive(status);
                realm.copyToRealmOrUpdate(autoRenewalobject);
                realm.commitTransaction();
                Log.e("AutoRenewal", "updateAutoRenewalProductsStatue");
            }
        } catch (Exception e) {
            Log.e("AutoRenewal", "Exception " + e.getMessage());
            e.printStackTrace();
            if (realm != null) {
                if (realm.isInTransaction())
                    realm.cancelTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Copies a response item into a new unmanaged AutoRenewal and stamps the given type string,
     * which the read queries filter on.
     */
    private static AutoRenewal castToAutoRenewalObject(AutoRenewalProduct autoRenewalProduct, String autoRenewalProductType) {
        AutoRenewal autoRenewal = new AutoRenewal();
        autoRenewal.setActive(autoRenewalProduct.isActive());
        autoRenewal.setAutoRenewalProductType(autoRenewalProductType);
        autoRenewal.setCoverUrl(autoRenewalProduct.getCoverUrl());
        autoRenewal.setCycleLength(autoRenewalProduct.getCycleLength());
        autoRenewal.setProductId(autoRenewalProduct.getProductId());
        autoRenewal.setRecurringPaymrntId(autoRenewalProduct.getRecurringPaymrntId());
        autoRenewal.setSMActive(autoRenewalProduct.isSMActive());
        autoRenewal.setStartDateUtc(autoRenewalProduct.getStartDateUtc());
        autoRenewal.setNextPaymentDate(autoRenewalProduct.getNextPaymentDate());
        autoRenewal.setProductName(autoRenewalProduct.getProductName());
        autoRenewal.setRecurringPeriod(autoRenewalProduct.getRecurringPeriod());
        autoRenewal.setSubscriptionTypeId(autoRenewalProduct.getSubscriptionTypeId());
        return autoRenewal;
    }

    private static void setBundle(ArrayList<AutoRenewalProduct> allAutoRenewalProducts, ArrayList<AutoRenewalProduct> availableAutoRenewalProducts, RealmResults<AutoRenewal> productsResults) {
        for (int i = 0; i < productsResults.size(); i++) {
            AutoRenewal autoRenewal = productsResults.get(i);
            AutoRenewalProduct bundleItem = checkIfMExistInList(availableAutoRenewalProducts, autoRenewal);
            if (bundleItem != null) {
                allAutoRenewalProducts.add(bundleItem);
            } else {
                allAutoRenewalProducts.add(castToAutoRenewalProductObject(autoRenewal));
            }
        }
    }


    /**
     * Linear scan that returns the first caller item whose product id equals the record's, or
     * null. Type is not compared, so records for one product under both types map to the same
     * item.
     */
    private static AutoRenewalProduct checkIfMExistInList(ArrayList<AutoRenewalProduct> availableAutoRenewalProducts, AutoRenewal autoRenewal) {
        for (AutoRenewalProduct autoRenewalProduct : availableAutoRenewalProducts) {
            if (autoRenewalProduct.getProductId() == autoRenewal.getProductId())
                return autoRenewalProduct;
        }
        return null;
    }

    /**
     * Builds an unmanaged AutoRenewalProduct that keeps the stored type, so it stays usable after
     * the Realm is closed.
     */
    private static AutoRenewalProduct castToAutoRenewalProductObject(AutoRenewal autoRenewalProduct) {
        AutoRenewalProduct autoRenewal = new AutoRenewalProduct();
        autoRenewal.setActive(autoRenewalProduct.isActive());
        autoRenewal.setAutoRenewalProductType(autoRenewalProduct.getAutoRenewalProductType());
        autoRenewal.setCoverUrl(autoRenewalProduct.getCoverUrl());
        autoRenewal.setCycleLength(autoRenewalProduct.getCycleLength());
        autoRenewal.setProductId(autoRenewalProduct.getProductId());
        autoRenewal.setRecurringPaymrntId(autoRenewalProduct.getRecurringPaymrntId());
        autoRenewal.setSMActive(autoRenewalProduct.isSMActive());
        autoRenewal.setStartDateUtc(autoRenewalProduct.getStartDateUtc());
        autoRenewal.setNextPaymentDate(autoRenewalProduct.getNextPaymentDate());
        autoRenewal.setProductName(autoRenewalProduct.getProductName());
        autoRenewal.setRecurringPeriod(autoRenewalProduct.getRecurringPeriod());
        autoRenewal.setSubscriptionTypeId(autoRenewalProduct.getSubscriptionTypeId());
        return autoRenewal;

    }

}
