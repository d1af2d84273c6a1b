/*
 * Caches bundle collections from the borrowed-bundles response as BundleItem records flagged as
 * collections, and converts them back to response objects. insertBundleCollection writes entries
 * not already stored. getAllBundle and getSubscribedBundle fill a caller's list, getBundleByID
 * finds one bundle by numeric or string id, and updateSubscriptionStatus edits a stored bundle's
 * subscription fields. Each public method opens a Realm from RealmObject and closes it in finally,
 * converting records to response objects before that close. Price tiers travel as a nested list in
 * both directions.
 */
package com.sellavia.realm.curdobjects;

import com.sellavia.MyApplication;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.realm.RealmObject;
import com.sellavia.realm.model.BundleItem;
import com.sellavia.realm.model.BundleRegionPrices;
import com.thin.downloadmanager.util.Log;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

public class CRUDListAllBundleCollections {

    /**
     * Stores each entry unless a collection record with the same bundle id and the same
     * active-subscription flag exists, so a changed flag triggers a write. A null list writes
     * nothing. Each new entry gets its own asynchronous transaction on a background Realm, while
     * the lookup uses this thread's instance.
     */
    public static void insertBundleCollection(ArrayList<BorrowedBundlesResponse.UnborrowedBundlesList> bundleArrayList) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            if (bundleArrayList != null) {
                for (final BorrowedBundlesResponse.UnborrowedBundlesList bundlesList : bundleArrayList) {
                    BundleItem autoGuestBorrowobject = realm.where(BundleItem.class)
                            .beginGroup()
                            .equalTo("borrowBundleId", bundlesList.getBorrowBundleId())
                            .equalTo("isCollections", true)
                            .equalTo("IsActiveSubscription", bundlesList.isActiveSubscription())
                            .endGroup()
                            .findFirst();
                    if (autoGuestBorrowobject == null)
                        realm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // The item is built inside the background transaction from the
                                // captured final loop variable.
                                realm.copyToRealmOrUpdate(castToBundleItem(bundlesList));
                            }
                        });
                }
            }
        } catch (Exception e) {
            // Failures are only logged. The cancel is guarded because cancelTransaction throws
            // when no transaction is open.
            Log.i("BundleRealm", String.valueOf(e.getMessage()));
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
     * Copies a response entry into a new unmanaged BundleItem and always marks it as a collection,
     * so the isCollections queries find it. Tiers are converted only when the list is non-null and
     * non-empty; otherwise the tier field is left unset.
     */
    private static BundleItem castToBundleItem(BorrowedBundlesResponse.UnborrowedBundlesList bundlesList) {
        BundleItem bundleItem = new BundleItem();
        bundleItem.setActiveSubscription(bundlesList.isActiveSubscription());
        bundleItem.setAutoRenew(bundlesList.isAutoRenew());
        bundleItem.setBorrowBundleId(bundlesList.getBorrowBundleId());
        bundleItem.setClassification_Ar(bundlesList.getClassification_Ar());
        bundleItem.setClassification_En(bundlesList.getClassification_En());
        bundleItem.setNoOfProducts(bundlesList.getNoOfProducts());
        bundleItem.setCoverPhoto(bundlesList.getCoverPhoto());
        bundleItem.setTitle_Ar(bundlesList.getTitle_Ar());
        bundleItem.setTitle_En(bundlesList.getTitle_En());
        bundleItem.setSubscripedFree(bundlesList.isSubscripedFree());
        bundleItem.setSubscriptionEndDate(bundlesList.getSubscriptionEndDate());
        bundleItem.setSubscriptionStartDate(bundlesList.getSubscriptionStartDate());
        if (bundlesList.getLstTiers() != null && bundlesList.getLstTiers().size() > 0)
            bundleItem.setBundleRegionPrices(castToBundlelstRegionPrices(bundlesList.getLstTiers()));
        bundleItem.setCollections(true);
        bundleItem.setProductId(bundlesList.getProductId());
        return bundleItem;
    }

    private static BorrowedBundlesResponse.UnborrowedBundlesList castToBundleResponseItem(BundleItem bundlesList) {
        BorrowedBundlesResponse.UnborrowedBundlesList item = new BorrowedBundlesResponse.UnborrowedBundlesList();
        item.setActiveSubscription(bundlesList.isActiveSubscription());
        item.setAutoRenew(bundlesList.isAutoRenew());
        item.setBorrowBundleId(bundlesList.getBorrowBundleId());
        item.setClassification_Ar(bundlesList.getClassification_Ar());
        item.setClassification_En(bundlesList.getClassification_En());
        item.setNoOfProducts(bundlesList.getNoOfProducts());
        item.setCoverPhoto(bundlesList.getCoverPhoto());
        item.setTitle_Ar(bundlesList.getTitle_Ar());
        item.setTitle_En(bundlesList.getTitle_En());
        item.setSubscripedFree(bundlesList.isSubscripedFree());
        item.setSubscriptionEndDate(bundlesList.getSubscriptionEndDate());
        item.setSubscriptionStartDate(bundlesList.getSubscriptionStartDate());
        if (bundlesList.getBundleRegionPrices() != null && bundlesList.getBundleRegionPrices().size() > 0)
            item.setLstTiers(castToBorrowbundlelstRegionPrices(bundlesList.getBundleRegionPrices()));
        item.setCollections(true);
        item.setProductId(bundlesList.getProductId());
        return item;
    }

    /**
     * Replaces the caller's list contents with one response object per stored collection bundle,
     * in Realm result order.
     */
    public static void getAllBundle(ArrayList<BorrowedBundlesResponse.UnborrowedBundlesList> allbundleItems) {
        allbundleItems.clear();
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        RealmResults<BundleItem> results = null;
        try {
            results = realm.where(BundleItem.class).
                    beginGroup()
                    .equalTo("isCollections", true)
                    .endGroup()
                    .findAll();
            ArrayList<BorrowedBundlesResponse.UnborrowedBundlesList> availableBundleList = new ArrayList<>();
            availableBundleList.addAll(allbundleItems);
            allbundleItems.clear();
            // If a conversion throws, the exception is printed and the list keeps whatever was
            // appended before the failure.
            setBundle(allbundleItems, availableBundleList, results);
        } catch (Exception e) {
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
     * Same as getAllBundle, but only collection records whose IsActiveSubscription is true are
     * included; with none stored the list ends empty.
     */
    public static void getSubscribedBundle(ArrayList<BorrowedBundlesResponse.UnborrowedBundlesList> allbundleItems) {
        allbundleItems.clear();
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        RealmResults<BundleItem> results = null;
        try {
            results = realm.where(BundleItem.class).
                    beginGroup()
                    .equalTo("isCollections", true)
                    .equalTo("IsActiveSubscription", true)
                    .endGroup()
                    .findAll();
            ArrayList<BorrowedBundlesResponse.UnborrowedBundlesList> availableBundleList = new ArrayList<>();
            availableBundleList.addAll(allbundleItems);
            allbundleItems.clear();
            setBundle(allbundleItems, availableBundleList, results);

        } catch (Exception e) {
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
     * Returns a response object for the collection bundle with this id, or null when none is
     * stored or the lookup throws. The conversion sits inside try, so it runs before finally
     * closes the Realm; a managed BundleItem cannot be read once its Realm is closed.
     */
    public static BorrowedBundlesResponse.UnborrowedBundlesList getBundleByID(int bundleId) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        BundleItem bundleItem = null;
        try {
            bundleItem = realm.where(BundleItem.class)
                    .equalTo("borrowBundleId", bundleId)
                    .equalTo("isCollections", true)
                    .findFirst();
            if (bundleItem != null)
                return castToBundleReponseObject(bundleItem);

        } catch (Exception e) {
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
        return null;

    }

    /**
     * String form of the lookup. A null or non-numeric id makes Integer.parseInt throw
     * NumberFormatException, which the catch prints before the method returns null.
     */
    public static BorrowedBundlesResponse.UnborrowedBundlesList getBundleByID(String bundleId) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        BundleItem bundleItem = null;
        try {
            bundleItem = realm.where(BundleItem.class)
                    .equalTo("borrowBundleId", Integer.parseInt(bundleId))
                    .equalTo("isCollections", true)
                    .findFirst();
            if (bundleItem != null)
                return castToBundleReponseObject(bundleItem);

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
        return null;

    }

    /**
     * Appends one entry per record, reusing a snapshot object with the same borrow bundle id and
     * converting the record otherwise. Example: records with ids 3 and 8 and a snapshot holding
     * only id 8 give [converted 3, snapshot's 8].
     */
    private static void setBundle(ArrayList<BorrowedBundlesResponse.UnborrowedBundlesList> allbundleItems, ArrayList<BorrowedBundlesResponse.UnborrowedBundlesList> availableBundleList, RealmResults<BundleItem> bundleItemRealmResults) {
        for (int i = 0; i < bundleItemRealmResults.size(); i++) {
            BundleItem bundleItem = bundleItemRealmResults.get(i);
            BorrowedBundlesResponse.UnborrowedBundlesList unborrowedBundlesList = checkIfMExistInList(availableBundleList, bundleItem);
            if (unborrowedBundlesList != null) {
                allbundleItems.add(unborrowedBundlesList);
            } else
                allbundleItems.add(castToBundleReponseObject(bundleItem));
        }
    }


    /**
     * Linear scan that returns the first snapshot entry with an equal borrow bundle id, or null.
     */
    private static BorrowedBundlesResponse.UnborrowedBundlesList checkIfMExistInList(ArrayList<BorrowedBundlesResponse.UnborrowedBundlesList> availableBundleList, BundleItem bundles) {
        for (BorrowedBundlesResponse.UnborrowedBundlesList bundleItemtemp : availableBundleList) {
            if (bundleItemtemp.getBorrowBundleId() == bundles.getBorrowBundleId())
                return bundleItemtemp;
        }
        return null;
    }

    /**
     * Builds the response object that every lookup here returns, copying display and subscription
     * fields and the price tiers, and marking it as a collection.
     */
    private static BorrowedBundlesResponse.UnborrowedBundlesList castToBundleReponseObject(BundleItem bundlesList) {
        BorrowedBundlesResponse.UnborrowedBundlesList item = new BorrowedBundlesResponse.UnborrowedBundlesList();
        item.setActiveSubscription(bundlesList.isActiveSubscription());
        item.setAutoRenew(bundlesList.isAutoRenew());
        item.setBorrowBundleId(bundlesList.getBorrowBundleId());
        item.setClassification_Ar(bundlesList.getClassification_Ar());
        item.setClassification_En(bundlesList.getClassification_En());
        item.setNoOfProducts(bundlesList.getNoOfProducts());
        item.setCoverPhoto(bundlesList.getCoverPhoto());
        item.setTitle_Ar(bundlesList.getTitle_Ar());
        item.setTitle_En(bundlesList.getTitle_En());
        item.setSubscripedFree(bundlesList.isSubscripedFree());
        item.setSubscriptionEndDate(bundlesList.getSubscriptionEndDate());
        item.setSubscriptionStartDate(bundlesList.getSubscriptionStartDate());
        item.setLstTiers(castToBorrowbundlelstRegionPrices(bundlesList.getBundleRegionPrices()));
        item.setCollections(true);
        return item;
    }

    /**
     * Converts stored tiers to response tiers in the same order, copying both names, price and
     * tier id; an empty list gives an empty ArrayList.
     */
    private static ArrayList<BorrowedBundlesResponse.lstRegionPrices> castToBorrowbundlelstRegionPrices(RealmList<BundleRegionPrices> lstRegionPrices) {
        ArrayList<BorrowedBundlesResponse.lstRegionPrices> lstRegionPricesArrayList = new ArrayList<>();
        for (int i = 0; i < lstRegionPrices.size(); i++) {
            BorrowedBundlesResponse.lstRegionPrices item = new BorrowedBundlesResponse.lstRegionPrices();
            item.setName_Ar(lstRegionPrices.get(i).getName_Ar());
            item.setName_En(lstRegionPrices.get(i).getName_En());
            item.setPrice(lstRegionPrices.get(i).getPrice());
            item.setTierId(lstRegionPrices.get(i).getTierId());
            lstRegionPricesArrayList.add(item);
        }
        return lstRegionPricesArrayList;
    }

    /**
     * Builds an unmanaged RealmList of new BundleRegionPrices, which copyToRealmOrUpdate persists
     * together with the parent item.
     */
    private static RealmList<BundleRegionPrices> castToBundlelstRegionPrices(ArrayList<BorrowedBundlesResponse.lstRegionPrices> lstRegionPricesArrayList) {
        RealmList<BundleRegionPrices> lstRegionPrices = new RealmList<>();
        for (int i = 0; i < lstRegionPricesArrayList.size(); i++) {
            BundleRegionPrices item = new BundleRegionPrices();
            item.setName_Ar(lstRegionPricesArrayList.get(i).getName_Ar());
            item.setName_En(lstRegionPricesArrayList.get(i).getName_En());
            item.setPrice(lstRegionPricesArrayList.get(i).getPrice());
            item.setTierId(lstRegionPricesArrayList.get(i).getTierId());
            lstRegionPrices.add(item);
        }
        return lstRegionPrices;
    }

    /**
     * Sets the subscription flag and dates on the first bundle with this id, whether or not it is
     * a collection, and returns a converted copy with the new values. An unknown id returns null
     * before any write. executeTransaction runs synchronously, so the managed record already holds
     * the new values when it is converted.
     */
    public static BorrowedBundlesResponse.UnborrowedBundlesList updateSubscriptionStatus(final int borrowBundleId, final boolean isActiveSubscription, final String startDate, final String endDate) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            final BundleItem realmBook = realm.where(BundleItem.class).equalTo("borrowBundleId", borrowBundleId).findFirst();
            if (realmBook == null)
                return null;

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmBook.setActiveSubscription(isActiveSubscription);
                    realmBook.setSubscriptionStartDate(startDate);
                    realmBook.setSubscriptionEndDate(endDate);
                }
            });
            return castToBundleReponseObject(realmBook);

        } catch (Exception e) {
            // Any failure, including one during conversion, returns null; the transaction is
            // cancelled only if it is still open.
            if (realm.isInTransaction())
                realm.cancelTransaction();
            return null;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
}
