/*
 * Keeps the local Realm table of "what's new" catalogue items in step with server listings,
 * wishlist changes and download state, and keeps a small category table. The two getWhatsNew
 * overloads turn server items into WhatsNew rows. Each row gets a pricing label from its numeric
 * pricing type and is written in its own transaction with copyToRealmOrUpdate. The wishlist paths
 * update a row found by content key; when none is found they build a WhatsNewDto and pass it to
 * insertObjects(WhatsNewDto), which opens a Realm of its own. Each public method opens and closes
 * its own Realm and drops exceptions after cancelling any open transaction.
 */
package com.sellavia.realm.curdobjects;

import android.util.Log;

import com.sellavia.MyApplication;
import com.sellavia.backendservices.model.request.WishlistedPeriodical;
import com.sellavia.backendservices.model.request.Wishlistedbook;
import com.sellavia.backendservices.model.response.ListWhatsNew;
import com.sellavia.backendservices.model.response.ProductInfo;
import com.sellavia.backendservices.model.response.WhatsNewCategoryResponse;
import com.sellavia.backendservices.model.response.WhatsNewResult;
import com.sellavia.dto.AuthorsOrPublishersDTO;
import com.sellavia.dto.WhatsNewDto;
import com.sellavia.realm.RealmObject;
import com.sellavia.realm.model.WhatsNew;
import com.sellavia.realm.model.WhatsNewCategory;
import com.sellavia.utilities.ConstantStrings;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class CRUDWhatsNewBooks {

    private static final String TAG = CRUDWhatsNewBooks.class.getSimpleName();

    /**
     * Walks every result group and every product in it. A product whose content key is already
     * stored is skipped rather than refreshed, so server changes to an existing item are not
     * applied by this path.
     */
    public static void insertObjects(ListWhatsNew listBooklistResponse) {

        Realm mRealm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {

            ArrayList<WhatsNewResult> books = listBooklistResponse.getResult();
            ArrayList<ProductInfo>
                    bookInfoList;

            for (int i = 0; i < books.size(); i++) {
                bookInfoList = books.get(i).getProductsInfo();
                for (ProductInfo bookInfo : bookInfoList) {
                    WhatsNew object = mRealm.where(WhatsNew.class).equalTo("contentKey", bookInfo.getContentKey()).findFirst();
                    if (object != null) {
                        continue;
                    }
                    final WhatsNew whatsNew = getWhatsNew(books.get(i).getClassName(), books.get(i).getId(), bookInfo);

                    // Maps the pricing type text to a label: null or "0" gives ZERO_PRICE, "1"
                    // gives COSTLY and "2" gives PUBLIC_DOMAIN. Any other number matches no case
                    // and leaves the field unset. Non-numeric text throws NumberFormatException,
                    // which ends the whole import in the catch with earlier items already
                    // committed.
                    int pricingType = 0;

                    if (bookInfo.getPricingType() != null) {
                        pricingType = Integer.parseInt(bookInfo.getPricingType());
                    }

                    switch (pricingType) {
                        case 1:
                            whatsNew.setPricingType(ConstantStrings.COSTLY);
                            break;
                        case 0:
                            whatsNew.setPricingType(ConstantStrings.ZERO_PRICE);
                            break;
                        case 2:
                            whatsNew.setPricingType(ConstantStrings.PUBLIC_DOMAIN);
                            break;
                    }
                    // The purchase date is set to an empty string only on this path;
                    // insertObjectsForSpacificCategory and insertObjects(WhatsNewDto) leave it as
                    // the object default.
                    whatsNew.setPurchaseDate("");

                    mRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            Log.i(TAG, "Insert whats new object");

                            realm.copyToRealmOrUpdate(whatsNew);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null" before logging.
            // This is the only method in the class that logs a failure; the others drop it
            // silently.
            Log.e(TAG, String.valueOf(e.getMessage()));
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
     * Reads only the first result group. Its class name and id are applied to all of its products,
     * and any later groups in the response are ignored.
     */
    public static void insertObjectsForSpacificCategory(WhatsNewCategoryResponse listBooklistResponse) {

        Realm mRealm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {

            ArrayList<WhatsNewResult> books = listBooklistResponse.getResult();
            ArrayList<ProductInfo> bookInfoList;

            // A null or empty result list writes nothing.
            if (books != null && books.size() > 0) {
                WhatsNewResult whatsNewResult = books.get(0);
                String className = whatsNewResult.getClassName();
                int id = whatsNewResult.getId();

                bookInfoList = whatsNewResult.getProductsInfo();
                for (int i = 0; i < bookInfoList.size(); i++) {
                    ProductInfo bookInfo = bookInfoList.get(i);
                    // The duplicate check is by content key alone, across all categories. A
                    // product already stored under another category therefore keeps its original
                    // class name and ID.
                    WhatsNew object = mRealm.where(WhatsNew.class).equalTo("contentKey", bookInfo.getContentKey()).findFirst();
                    if (object != null) {
                        continue;
                    }
                    final WhatsNew whatsNew = getWhatsNew(className, id, bookInfo);

                    int pricingType = 0;

                    if (bookInfo.getPricingType() != null) {
                        pricingType = Integer.parseInt(bookInfo.getPricingType());
                    }

                    switch (pricingType) {
                        case 1:
                            whatsNew.setPricingType(ConstantStrings.COSTLY);
                            break;
                        case 0:
                            whatsNew.setPricingType(ConstantStrings.ZERO_PRICE);
                            break;
                        case 2:
                            whatsNew.setPricingType(ConstantStrings.PUBLIC_DOMAIN);
                            break;
                    }
                    mRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(whatsNew);
                        }
                    });
                }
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
     * There is no existence check here: the built row goes straight to copyToRealmOrUpdate. The
     * class ID must parse as an int; for example "0" gives 0, which is stored back as "0". Null or
     * non-numeric text throws before any write and the call ends in the catch, so the wishlist
     * paths put "0" in first.
     */
    public static void insertObjects(WhatsNewDto whatsNewDto) {
        Realm mRealm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            final WhatsNew whatsNew = getWhatsNew(whatsNewDto.getClassName(), Integer.parseInt(whatsNewDto.getClassID()), whatsNewDto);
            int pricingType = 0;

            if (whatsNewDto.getPricingType() != null) {
                pricingType = Integer.parseInt(whatsNewDto.getPricingType());
            }

            switch (pricingType) {
                case 1:
                    whatsNew.setPricingType(ConstantStrings.COSTLY);
                    break;
                case 0:
                    whatsNew.setPricingType(ConstantStrings.ZERO_PRICE);
                    break;
                case 2:
                    whatsNew.setPricingType(ConstantStrings.PUBLIC_DOMAIN);
                    break;
            }
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(whatsNew);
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
     * Detaches items from an author or publisher by blanking their class ID rather than deleting
     * the rows. All matches are changed inside one transaction, so either every match is changed
     * or none is.
     */
    public static void removePublisherOrAuthorObjects(final AuthorsOrPublishersDTO authorsOrPublishersDTO) {

        Realm mRealm = RealmObject.getRealmObject(MyApplication.getAppContext());

        try {
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<WhatsNew> items = realm.where(WhatsNew.class).
                            equalTo("classID", authorsOrPublishersDTO.getAuthorOrPublisherId())
                            .findAll();
                    // Walking from the last index down means that, if the live results shrink as
                    // an entry stops matching the classID query, no unvisited entry can shift into
                    // an index already passed.
                    for (int i = items.size() - 1; i >= 0; i--) {
                        WhatsNew whatsNew = items.get(i);
                        whatsNew.setClassID("");
                    }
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
     * Copies catalogue fields from a server product, with id stored as its decimal text; for
     * example 12 becomes "12". Pricing type, purchase date and the wishlist flag are left for the
     * caller or the defaults.
     */
    private static WhatsNew getWhatsNew(String className, int id, ProductInfo bookInfo) {
        WhatsNew whatsNew = new WhatsNew();
        whatsNew.setClassName(className);
        whatsNew.setClassID(id + "");
        whatsNew.setStoreUrl(bookInfo.getStoreUrl());
        whatsNew.setAuthor(bookInfo.getAuthor());
        whatsNew.setPublisher(bookInfo.getPublisher());
        whatsNew.setContentKey(bookInfo.getContentKey());
        whatsNew.setTitle(bookInfo.getTitle());
        whatsNew.setSummary(bookInfo.getSummary());
        whatsNew.setCoverPhoto(bookInfo.getCoverPhoto());
        whatsNew.setLang(bookInfo.getLang());
        whatsNew.setContentType(bookInfo.getContentType());
        whatsNew.setType(bookInfo.getType());
        whatsNew.setRating(bookInfo.getRating());
        whatsNew.setAverageRating(bookInfo.getAverageRating());
        whatsNew.setNumberOfDownloads(bookInfo.getNumberOfDownloads());
        whatsNew.setNumberOfWishlisted(bookInfo.getNumberOfWishlisted());
        whatsNew.setNumberOfRatings(bookInfo.getNumberOfRatings());

        return whatsNew;
    }

    /**
     * Copies the same fields from a DTO and also takes the wishlist flag from it.
     */
    private static WhatsNew getWhatsNew(String className, int id, WhatsNewDto whatsNewItemDto) {
        WhatsNew whatsNew = new WhatsNew();
        whatsNew.setClassName(className);
        whatsNew.setClassID(id + "");
        whatsNew.setStoreUrl(whatsNewItemDto.getStoreUrl());
        whatsNew.setAuthor(whatsNewItemDto.getAuthor());
        whatsNew.setPublisher(whatsNewItemDto.getPublisher());
        whatsNew.setContentKey(whatsNewItemDto.getContentKey());
        whatsNew.setTitle(whatsNewItemDto.getTitle());
        whatsNew.setSummary(whatsNewItemDto.getSummary());
        whatsNew.setCoverPhoto(whatsNewItemDto.getCoverPhoto());
        whatsNew.setLang(whatsNewItemDto.getLang());
        whatsNew.setContentType(whatsNewItemDto.getContentType());
        whatsNew.setType(whatsNewItemDto.getType());
        whatsNew.setRating(whatsNewItemDto.getRating());
        whatsNew.setWishListed(whatsNewItemDto.isWishListed());
        whatsNew.setAverageRating(whatsNewItemDto.getAverageRating());
        whatsNew.setNumberOfDownloads(whatsNewItemDto.getNumberOfDownloads());
        whatsNew.setNumberOfWishlisted(whatsNewItemDto.getNumberOfWishlisted());
        whatsNew.setNumberOfRatings(whatsNewItemDto.getNumberOfRatings());


        return whatsNew;
    }

    /**
     * Upserts one category row with the given id and name in a single transaction.
     */
    public static void setCategory(final int id, final String category) {
        Realm mRealm = RealmObject.getRealmObject(MyApplication.getAppContext());

        try {
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    WhatsNewCategory newCategory = new WhatsNewCategory();
                    newCategory.setId(id);
                    newCategory.setCategory(category);
                    realm.copyToRealmOrUpdate(newCategory);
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
     * An existing row only has its wishlist flag changed. A missing row is created from the whole
     * DTO. Before that, a null or empty class ID on the passed-in DTO is replaced with "0" so the
     * int parse in insertObjects succeeds.
     */
    public static void setWishListValue(final WhatsNewDto whatsNewDto) {
        Realm mRealm = RealmObject.getRealmObject(MyApplication.getAppContext());
        final WhatsNew whatsNew;
        try {
            Log.i(TAG, "Wishlist item from whats new with id " + whatsNewDto.getContentKey());


            // The lookup is by content key alone, without the type filter that the markBooks and
            // markPeriodicals methods add.
            whatsNew = mRealm.where(WhatsNew.class).equalTo("contentKey", whatsNewDto.getContentKey()).findFirst();
            if (whatsNew != null) {
                mRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        whatsNew.setWishListed(whatsNewDto.getWishListed());
                    }
                });
            } else {
                if (whatsNewDto.getClassID() == null || whatsNewDto.getClassID().length() == 0) {
                    whatsNewDto.setClassID("0");
                }
                // insertObjects opens and closes a separate Realm of its own, while this method's
                // Realm stays open until its finally block.
                insertObjects(whatsNewDto);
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
     * Sets the downloaded flag on the row with this content key; an unknown key changes nothing.
     */
    public static void markItemAsDownloaded(String contentKey) {
        Realm mRealm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            final WhatsNew whatsNew = mRealm.where(WhatsNew.class).equalTo("contentKey", contentKey).findFirst();
            Log.i(TAG, "Delete item from whats new with id " + contentKey);
            if (whatsNew != null) {
                mRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        whatsNew.setIsDownloaded(true);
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
     * For each wishlisted book, a row matching both the content key and the Book type gets its
     * flag set. Otherwise a placeholder row is built from the wishlist data with class ID "0",
     * class name Book and the flag already true. A row with the same content key but another type
     * does not match the lookup and goes to the insert path.
     */
    public static void markBooksAsWishlisted(List<Wishlistedbook> wishlisteds) {
        Realm mRealm = RealmObject.getRealmObject(MyApplication.getAppContext());
        WhatsNew whatsNew;

        try {
            for (Wishlistedbook wishlistedbook : wishlisteds) {
                whatsNew = mRealm.where(WhatsNew.class).equalTo("contentKey", wishlistedbook.getContentKey()).equalTo("type", ConstantStrings.Book).findFirst();
                if (whatsNew != null) {
                    // The loop variable is reassigned on each pass, so a final copy is needed for
                    // the anonymous Transaction to capture.
                    final WhatsNew finalWhatsNew = whatsNew;
                    mRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            finalWhatsNew.setWishListed(true);
                        }
                    });
                } else {
                    WhatsNewDto whatsNewDto = new WhatsNewDto();
                    whatsNewDto.setAuthor(wishlistedbook.getContentAuthor());
                    whatsNewDto.setContentKey(wishlistedbook.getContentKey());
                    whatsNewDto.setTitle(wishlistedbook.getContentName());
                    whatsNewDto.setContentType(ConstantStrings.Book);
                    whatsNewDto.setType(ConstantStrings.Book);
                    whatsNewDto.setCoverPhoto(wishlistedbook.getThumbnail());
                    whatsNewDto.setStoreUrl(wishlistedbook.getStoreURL());
                    whatsNewDto.setClassID("0");
                    whatsNewDto.setClassName(ConstantStrings.Book);
                    whatsNewDto.setWishListed(true);
                    insertObjects(whatsNewDto);
                }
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
     * Does the same as markBooksAsWishlisted, but matches and creates rows with the PERIODICAL
     * type and class name.
     */
    public static void markPeriodicalsAsWishlisted(List<WishlistedPeriodical> wishlisteds) {
        Realm mRealm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            WhatsNew whatsNew;

            // Each item gets its own transaction or insert call, so an exception on one item stops
            // the loop while earlier items stay written.
            for (WishlistedPeriodical wishlistedPeriodical : wishlisteds) {
                whatsNew = mRealm.where(WhatsNew.class).equalTo("contentKey", wishlistedPeriodical.getContentKey()).equalTo("type", ConstantStrings.PERIODICAL).findFirst();
                if (whatsNew != null) {
                    final WhatsNew finalWhatsNew = whatsNew;
                    mRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            finalWhatsNew.setWishListed(true);
                        }
                    });
                } else {
                    WhatsNewDto whatsNewDto = new WhatsNewDto();
                    whatsNewDto.setAuthor(wishlistedPeriodical.getContentAuthor());
                    whatsNewDto.setContentKey(wishlistedPeriodical.getContentKey());
                    whatsNewDto.setTitle(wishlistedPeriodical.getContentName());
                    whatsNewDto.setContentType(ConstantStrings.PERIODICAL);
                    whatsNewDto.setType(ConstantStrings.PERIODICAL);
                    whatsNewDto.setCoverPhoto(wishlistedPeriodical.getThumbnail());
                    whatsNewDto.setStoreUrl(wishlistedPeriodical.getStoreURL());
                    whatsNewDto.setWishListed(true);
                    whatsNewDto.setClassID("0");
                    whatsNewDto.setClassName(ConstantStrings.PERIODICAL);
                    insertObjects(whatsNewDto);
                }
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
}
