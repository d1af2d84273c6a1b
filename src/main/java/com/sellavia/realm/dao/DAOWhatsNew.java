/*
 * Reads the locally stored catalogue of new items from a Realm database and turns them into
 * WhatsNewDto objects for the screens that list them. The main entry, getWhatsNewBooks, walks
 * every stored WhatsNewCategory, queries its items that are neither wishlisted nor downloaded, and
 * fills a flat DTO list plus a list of section headers that point into that list. Author and
 * publisher categories go through helpers that pick one author or publisher class ID and keep it
 * in SharedVariables.WhatsNewCategoryID, so later calls reuse that choice while the field is not
 * -1. Each method opens its own Realm, closes it in finally, and on an exception cancels any open
 * transaction and returns a default instead of rethrowing.
 */
package com.sellavia.realm.dao;

import android.util.Log;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.adapters.WhatsNewSectionedGridRecyclerViewAdapter;
import com.sellavia.dto.WhatsNewDto;
import com.sellavia.realm.RealmObject;
import com.sellavia.realm.model.WhatsNew;
import com.sellavia.realm.model.WhatsNewCategory;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.security.SharedVariables;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DAOWhatsNew {
    private static final String TAG = DAOWhatsNew.class.getSimpleName();

    /**
     * Only appends to the two caller-owned lists and never clears them, so calling it twice on the
     * same lists duplicates entries. Each category adds at most
     * ConstantStrings.NUMBER_OF_BOOKS_PER_ROW DTOs. Each header is built with counter, the number
     * of DTOs added before it. For example, if category 0 adds 3 items and category 1 adds 2,
     * their headers are built with 0 and 3, and the DTO list ends with 5 entries.
     */
    public static void getWhatsNewBooks(ArrayList<WhatsNewDto> whatsNewDtoArrayList, List<WhatsNewSectionedGridRecyclerViewAdapter.Section> sections) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        // Declared outside the loop but reassigned in every branch below, so one category's
        // results never carry over into the next.
        RealmResults<WhatsNew> whatsNewResults = null;
        try {
            RealmResults<WhatsNewCategory> categoryidsRealmResults = realm.where(WhatsNewCategory.class).findAll();
            Log.i("categorySize", "Size : " + categoryidsRealmResults.size());
            int categrySize = categoryidsRealmResults.size();
            int counter = 0;
            for (int i = 0; i < categrySize; i++) {
                WhatsNewCategory whatsNewCategory = categoryidsRealmResults.get(i);
                // Appending "" turns the category ID into a String, because WhatsNew stores
                // classID as text and the comparisons and queries below work on strings.
                String classID = whatsNewCategory.getId() + "";

                // author (186) and publisher (49) categories show the items of one suggested author or publisher
                if (classID.equals("186")) {
                    // The helper returns null when no eligible author items exist, and the size
                    // check below treats that as an empty category.
                    whatsNewResults = getwhatsNewRealmResultsForAuthors();
                } else if (classID.equals("49")) {
                    Log.i(TAG, "Get Random Publisher for specific ID");
                    whatsNewResults = getwhatsNewRealmResultsForPublishers();
                } else {
                    Log.i(TAG, "NOT borrowbundles");
                    // Any other category matches items by classID, leaving out wishlisted and
                    // downloaded ones.
                    whatsNewResults = realm.where(WhatsNew.class)
                            .beginGroup()
                            .equalTo("wishListed", false)
                            .equalTo("classID", classID)
                            .equalTo("isDownloaded", false)
                            .endGroup()
                            .findAll();

                }
                // Categories with no items add neither a header nor DTOs, so counter does not move
                // for them.
                if (whatsNewResults != null && whatsNewResults.size() > 0) {
                    WhatsNewSectionedGridRecyclerViewAdapter.Section section;

                    // The header title is chosen by numeric ID. An ID not listed in the switch
                    // still adds its items but no header of its own. A non-numeric classID throws
                    // here and ends the whole loop through the catch below.
                    int CategoryID = Integer.parseInt(classID);
                    switch (CategoryID) {
                        case 0:
                            section = new WhatsNewSectionedGridRecyclerViewAdapter.Section(counter, MyApplication.getAppContext().getString(R.string.freeBooks));
                            sections.add(section);
                            break;
                        case 1:
                            section = new WhatsNewSectionedGridRecyclerViewAdapter.Section(counter, MyApplication.getAppContext().getString(R.string.freeMagazine));
                            sections.add(section);
                            break;
                        case 49:
                            // The publisher title takes the name from the first result only, since
                            // the helper restricted the results to one chosen publisher class ID.
                            section = new WhatsNewSectionedGridRecyclerViewAdapter.Section(counter, MyApplication.getAppContext().getString(R.string.publisher) + " " + whatsNewResults.get(0).getPublisher());
                            sections.add(section);
                            break;
                        case 186:
                            // The author title likewise takes the name from the first result of
                            // the chosen author class.
                            section = new WhatsNewSectionedGridRecyclerViewAdapter.Section(counter, MyApplication.getAppContext().getString(R.string.author) + " " + whatsNewResults.get(0).getAuthor());
                            sections.add(section);
                            break;
                        case 1153:
                            section = new WhatsNewSectionedGridRecyclerViewAdapter.Section(counter, MyApplication.getAppContext().getString(R.string.servercat1));
                            sections.add(section);
                            break;
                        case 1155:
                            section = new WhatsNewSectionedGridRecyclerViewAdapter.Section(counter, MyApplication.getAppContext().getString(R.string.servercat2));
                            sections.add(section);
                            break;
                        case 1154:
                            section = new WhatsNewSectionedGridRecyclerViewAdapter.Section(counter, MyApplication.getAppContext().getString(R.string.servercat3));
                            sections.add(section);
                            break;
                    }

                    // The loop stops at the per-row cap or at the end of the results, whichever
                    // comes first. counter rises once per added DTO, so it always equals the DTO
                    // list's growth during this call.
                    int j = 0;
                    while (j < whatsNewResults.size() && j < ConstantStrings.NUMBER_OF_BOOKS_PER_ROW) {
                        counter++;
                        WhatsNew whatsNew = whatsNewResults.get(j);
                        WhatsNew whatsNew2 = null;
                        // whatsNew2 only tests whether a next result exists. An item is therefore
                        // flagged last only when it is the last of all results, not of the capped
                        // row. With 3 results and a cap of 4, the item at index 2 is flagged. With
                        // 10 results and a cap of 4, no item in the row is flagged.
                        if (j + 1 < whatsNewResults.size()) {
                            whatsNew2 = whatsNewResults.get(j + 1);
                        }
                        WhatsNewDto whatsNewDto = getWhatsNewDto(whatsNew);


                        if (whatsNew2 == null) {
                            whatsNewDto.setLastItemInCategory(true);
                        } else {

                            whatsNewDto.setLastItemInCategory(false);
                        }

                        whatsNewDtoArrayList.add(whatsNewDto);
                        j++;
                    }
                }

            }

        } catch (Exception e) {
            // DTOs and headers added before the failure stay in the caller's lists.
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Returns true when at least one stored item has exactly this author. Unlike most queries
     * here, it does not filter out wishlisted or downloaded items. Returns false when the query
     * throws.
     */
    public static boolean isAuthorHasItems(String author) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            RealmResults whatsnewRealmResults = realm.where(WhatsNew.class).beginGroup().equalTo("author", author).endGroup().findAll();
            if (whatsnewRealmResults == null || whatsnewRealmResults.size() == 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return false;
    }

    /**
     * Same as isAuthorHasItems but matches the publisher field, with the same lack of wishlist and
     * download filtering and the same false on failure.
     */
    public static boolean isPublisherHasItems(String publisher) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            RealmResults whatsnewRealmResults = realm.where(WhatsNew.class).beginGroup().equalTo("publisher", publisher).endGroup().findAll();
            if (whatsnewRealmResults == null || whatsnewRealmResults.size() == 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return false;
    }

    // Items of the suggested publisher; one is picked at random if none is suggested yet.
    private static RealmResults<WhatsNew> getwhatsNewRealmResultsForPublishers() {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            // The candidate pool is items whose className is exactly "Publisher" (the author
            // helper uses lowercase "author"), excluding wishlisted and downloaded items.
            RealmResults<WhatsNew> whatsnewRealmResultsAllPublisher = realm.where(WhatsNew.class)
                    .beginGroup()
                    .equalTo("wishListed", false)
                    .equalTo("className", "Publisher")
                    .equalTo("isDownloaded", false)
                    .endGroup()
                    .findAll();

            // Collects class IDs, skipping empty ones and only those equal to the one just added.
            // Repeats that are not adjacent stay in the list and weigh the random pick. For
            // example, IDs "5","5","7","5" give ["5","7","5"], so 5 is picked two times in three.
            String classID = "";
            ArrayList<String> classIDList = new ArrayList<>();
            for (WhatsNew whatsNew : whatsnewRealmResultsAllPublisher) {

                if (!classID.equals(whatsNew.getClassID())) {
                    if (!whatsNew.getClassID().equals("")) {
                        classIDList.add(whatsNew.getClassID());
                        classID = whatsNew.getClassID();
                        Log.i("Publisher", whatsNew.getClassID());
                    }
                }
            }
            // -1 means no publisher has been picked yet. The first call picks one at random and
            // stores it, and later calls reuse it for as long as the shared field keeps that
            // value.
            if (SharedVariables.WhatsNewCategoryID.suggestedPubliher == -1) {
                int listSize = classIDList.size();
                if (listSize > 0) {
                    Random r = new Random();
                    // The listSize > 0 guard matters because Random.nextInt(0) throws
                    // IllegalArgumentException. Otherwise the index ranges from 0 to listSize - 1.
                    int randomItem = r.nextInt(listSize); //get a random index within the maximum range
                    RealmResults<WhatsNew> whatsnewRealmResults = realm.where(WhatsNew.class)
                            .beginGroup()
                            .equalTo("wishListed", false)
                            .equalTo("classID", classIDList.get(randomItem))
                            .equalTo("isDownloaded", false)
                            .endGroup()
                            .findAll();
                    // The pick is stored only after the query succeeds. A non-numeric class ID
                    // throws here, which leaves the field at -1 and makes the method return null
                    // through the catch.
                    SharedVariables.WhatsNewCategoryID.suggestedPubliher = Integer.parseInt(classIDList.get(randomItem));

                    return whatsnewRealmResults;
                } else {
                    // There are no publisher items to choose from, and the caller treats null as
                    // an empty category.
                    return null;
                }
            } else {
                // Reuses the stored ID, converted back to text. If that publisher no longer has
                // eligible items, the result is empty and no new random pick is made.
                RealmResults<WhatsNew> whatsnewRealmResults = realm.where(WhatsNew.class)
                        .beginGroup()
                        .equalTo("wishListed", false)
                        .equalTo("classID", SharedVariables.WhatsNewCategoryID.suggestedPubliher + "")
                        .equalTo("isDownloaded", false)
                        .endGroup()
                        .findAll();
                return whatsnewRealmResults;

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
        return null;
    }

    private static RealmResults<WhatsNew> getwhatsNewRealmResultsForAuthors() {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            // Mirrors the publisher helper but draws its pool from items whose className is
            // "author", and it keeps its choice in suggestedAuthor.
            RealmResults<WhatsNew> whatsnewRealmResultsAllAuthors = realm.where(WhatsNew.class)
                    .beginGroup()
                    .equalTo("wishListed", false)
                    .equalTo("className", "author")
                    .equalTo("isDownloaded", false)
                    .endGroup()
                    .findAll();

            // Same consecutive-only de-duplication as the publisher helper, so a class ID that
            // appears in separate runs is listed more than once.
            String classID = "";
            ArrayList<String> classIDList = new ArrayList<>();
            for (WhatsNew whatsNew : whatsnewRealmResultsAllAuthors) {

                if (!classID.equals(whatsNew.getClassID())) {
                    if (!whatsNew.getClassID().equals("")) {
                        classIDList.add(whatsNew.getClassID());
                        classID = whatsNew.getClassID();
                        Log.i("author", whatsNew.getClassID());
                    }
                }
            }

            int listSize = classIDList.size();
            if (SharedVariables.WhatsNewCategoryID.suggestedAuthor == -1) {
                // The listSize > 0 guard keeps Random.nextInt from being called with 0, which
                // would throw.
                if (listSize > 0) {
                    Random r = new Random();
                    int randomItem = r.nextInt(listSize); //get a random index within the maximum range
                    RealmResults<WhatsNew> whatsnewRealmResults = realm.where(WhatsNew.class)
                            .beginGroup()
                            .equalTo("wishListed", false)
                            .equalTo("classID", classIDList.get(randomItem))
                            .equalTo("isDownloaded", false)
                            .endGroup()
                            .findAll();
                    // Stored only after a successful query and parse, so later calls to
                    // getWhatsNewBooks show the same author.
                    SharedVariables.WhatsNewCategoryID.suggestedAuthor = Integer.parseInt(classIDList.get(randomItem));
                    return whatsnewRealmResults;
                } else {
                    return null;
                }
            } else {
                // Reuses the stored author ID without checking whether it still has items, so a
                // stale choice gives an empty result rather than a new pick.
                RealmResults<WhatsNew> whatsnewRealmResults = realm.where(WhatsNew.class)
                        .beginGroup()
                        .equalTo("wishListed", false)
                        .equalTo("classID", SharedVariables.WhatsNewCategoryID.suggestedAuthor + "")
                        .equalTo("isDownloaded", false)
                        .endGroup()
                        .findAll();
                return whatsnewRealmResults;

            }


        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return null;
    }

    /**
     * Appends every eligible item of the given class (not wishlisted, not downloaded) with no cap
     * and no section headers. Items already added stay in the list if a later conversion throws.
     */
    public static void getWhatsNewFoSpacificCategory(ArrayList<WhatsNewDto> whatsNewDtoArrayList, String classID) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {

            RealmResults<WhatsNew> whatsnewRealmResults = realm.where(WhatsNew.class)
                    .beginGroup()
                    .equalTo("wishListed", false)
                    .equalTo("classID", classID)
                    .equalTo("isDownloaded", false)
                    .endGroup()
                    .findAll();
            for (int i = 0; i < whatsnewRealmResults.size(); i++) {
                WhatsNewDto whatsNewDto = getWhatsNewDto(whatsnewRealmResults.get(i));
                whatsNewDtoArrayList.add(whatsNewDto);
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
     * Same query as getWhatsNewFoSpacificCategory but adds at most maxNumberOfTheBooks DTOs. A
     * value of zero or less adds nothing, and a value above the result size adds them all.
     */
    public static void getWhatsNewForSpacificCategoryWithMaxNumber(ArrayList<WhatsNewDto> whatsNewDtoArrayList, String classID, int maxNumberOfTheBooks) {
        Log.i(TAG, "getWhatsNewForSpacificCategoryWithMaxNumber " + classID + " " + maxNumberOfTheBooks);
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {

            RealmResults<WhatsNew> whatsnewRealmResults = realm.where(WhatsNew.class)
                    .beginGroup()
                    .equalTo("wishListed", false)
                    .equalTo("classID", classID)
                    .equalTo("isDownloaded", false)
                    .endGroup()
                    .findAll();
            for (int i = 0; i < maxNumberOfTheBooks && i < whatsnewRealmResults.size(); i++) {
                WhatsNew whatsNew = whatsnewRealmResults.get(i);
                Log.i(TAG, " class id" + whatsNew.getClassID());
                WhatsNewDto whatsNewDto = getWhatsNewDto(whatsNew);
                whatsNewDtoArrayList.add(whatsNewDto);
            }
            Log.i(TAG, "whats new " + whatsNewDtoArrayList.size());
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
     * Appends every wishlisted item that is not downloaded, whatever its type. The periodical and
     * book variants below each return a subset of this list.
     */
    public static void getWishlistedItems(ArrayList<WhatsNewDto> whatsNewDtoArrayList) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {

            RealmResults<WhatsNew> whatsnewRealmResults = realm.where(WhatsNew.class)
                    .beginGroup()
                    .equalTo("wishListed", true)
                    .equalTo("isDownloaded", false)
                    .endGroup()
                    .findAll();
            for (int i = 0; i < whatsnewRealmResults.size(); i++) {
                WhatsNewDto whatsNewDto = getWhatsNewDto(whatsnewRealmResults.get(i));
                whatsNewDtoArrayList.add(whatsNewDto);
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

    public static void getWishlistedPeriodicalsItems(ArrayList<WhatsNewDto> whatsNewDtoArrayList) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {

            // Narrows the wishlist to entries whose type equals ConstantStrings.PERIODICAL.
            RealmResults<WhatsNew> whatsnewRealmResults = realm.where(WhatsNew.class)
                    .beginGroup()
                    .equalTo("wishListed", true)
                    .equalTo("isDownloaded", false)
                    .equalTo("type", ConstantStrings.PERIODICAL)
                    .endGroup()
                    .findAll();
            for (int i = 0; i < whatsnewRealmResults.size(); i++) {
                WhatsNewDto whatsNewDto = getWhatsNewDto(whatsnewRealmResults.get(i));
                whatsNewDtoArrayList.add(whatsNewDto);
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

    public static void getWishlistedBooksItems(ArrayList<WhatsNewDto> whatsNewDtoArrayList) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {

            // Narrows the wishlist to entries whose type equals ConstantStrings.Book.
            RealmResults<WhatsNew> whatsnewRealmResults = realm.where(WhatsNew.class)
                    .beginGroup()
                    .equalTo("wishListed", true)
                    .equalTo("isDownloaded", false)
                    .equalTo("type", ConstantStrings.Book)
                    .endGroup()
                    .findAll();
            for (int i = 0; i < whatsnewRealmResults.size(); i++) {
                WhatsNewDto whatsNewDto = getWhatsNewDto(whatsnewRealmResults.get(i));
                whatsNewDtoArrayList.add(whatsNewDto);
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
     * Returns a count, not an ID: the number of stored categories with isDownloaded false. Returns
     * 0 when none exist or the query throws.
     */
    public static int getCategoryID() {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {

            RealmResults<WhatsNewCategory> whatsnewCategories = realm.where(WhatsNewCategory.class)
                    .equalTo("isDownloaded", false)
                    .findAll();

            return whatsnewCategories.size();
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return 0;
    }

    /**
     * Counts wishlisted items that are not downloaded, using the same filter as
     * getWishlistedItems, so it matches the number of DTOs that method would add. Returns 0 on
     * failure.
     */
    public static int getNumberOfWishlistedItems() {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {

            RealmResults whatsnewCategories = realm.where(WhatsNew.class)
                    .equalTo("wishListed", true)
                    .equalTo("isDownloaded", false)
                    .findAll();

            return whatsnewCategories.size();
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return 0;
    }

    /**
     * Looks only among items that are neither wishlisted nor downloaded, so a wishlisted item with
     * this contentKey is not found. Returns null when the lookup or conversion throws.
     */
    public static WhatsNewDto getWhatsNewItemByID(String contentKey) {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {

            WhatsNew whatsnewCategories = realm.where(WhatsNew.class)
                    .equalTo("wishListed", false)
                    .equalTo("isDownloaded", false)
                    .equalTo("contentKey", contentKey)
                    .findFirst();

            return getWhatsNewDto(whatsnewCategories);
        } catch (Exception e) {
            if (realm.isInTransaction()) {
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
     * Copies the item's fields into a new DTO while the Realm that owns the managed object is
     * still open, so the DTO can be used after close. The wishListed and isDownloaded fields used
     * in the queries are not copied, and lastItemInCategory keeps its default unless the caller
     * sets it.
     */
    private static WhatsNewDto getWhatsNewDto(WhatsNew whatsNew) {
        WhatsNewDto whatsNewDto = new WhatsNewDto();
        whatsNewDto.setClassName(whatsNew.getClassName());
        whatsNewDto.setClassID(whatsNew.getClassID());
        whatsNewDto.setStoreUrl(whatsNew.getStoreUrl());
        whatsNewDto.setAuthor(whatsNew.getAuthor());
        whatsNewDto.setPublisher(whatsNew.getPublisher());
        whatsNewDto.setContentKey(whatsNew.getContentKey());
        whatsNewDto.setTitle(whatsNew.getTitle());
        whatsNewDto.setSummary(whatsNew.getSummary());
        whatsNewDto.setCoverPhoto(whatsNew.getCoverPhoto());
        whatsNewDto.setLang(whatsNew.getLang());
        whatsNewDto.setPurchaseDate(whatsNew.getPurchaseDate());
        whatsNewDto.setContentType(whatsNew.getContentType());

        whatsNewDto.setType(whatsNew.getType());
        whatsNewDto.setPricingType(whatsNew.getPricingType());
        whatsNewDto.setNumberOfDownloads(whatsNew.getNumberOfDownloads());
        whatsNewDto.setAverageRating(whatsNew.getAverageRating());
        whatsNewDto.setNumberOfRatings(whatsNew.getRating());
        whatsNewDto.setNumberOfWishlisted(whatsNew.getNumberOfWishlisted());
        return whatsNewDto;
    }

}
