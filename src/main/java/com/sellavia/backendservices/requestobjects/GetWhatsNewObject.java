/*
 * Builds WhatsNewRequestModel payloads: getGetWhatsNewWithLimitedItemInfo makes a shared base
 * holding authentication, reader values and a full-book-info flag, and small per-category builders
 * then fill it with a list of WhatsNewItems. The public overloads choose which items go in: all
 * five fixed categories, one category by id, one author or one publisher. Where no size is given,
 * each item asks for 200 entries. Overloads without an Authentication fetch one from
 * GetAuthenticationObject, and the author and publisher paths do so too because they start from
 * getWhatsNew().
 */
package com.sellavia.backendservices.requestobjects;

import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.backendservices.model.request.ReaderValues;
import com.sellavia.backendservices.model.request.WhatsNewItems;
import com.sellavia.backendservices.model.request.WhatsNewRequestModel;
import com.sellavia.utilities.AppUtilities;

import java.util.ArrayList;

public class GetWhatsNewObject {
    public GetWhatsNewObject() {
    }

    /**
     * Uses the authentication from GetAuthenticationObject and the default size of 200 for each of
     * the five category items.
     */
    public static WhatsNewRequestModel getWhatsNew() {
        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
        return createWhatsNewFirstRequest(authentication, 200);
    }

    public static WhatsNewRequestModel getWhatsNew(Authentication authentication, int size) {
        return createWhatsNewFirstRequest(authentication, size);
    }

    public static WhatsNewRequestModel getWhatsNew(Authentication authentication) {
        return createWhatsNewFirstRequest(authentication, 200);
    }

    public static WhatsNewRequestModel getAuthorWhatsNew(String authorID) {
        return createWhatsNewForAuthors(authorID);
    }

    public static WhatsNewRequestModel getPublisherWhatsNew(String publisherId) {
        return createWhatsNewForPublishers(publisherId);
    }

    /**
     * Only the ids 1153, 1154, 1155, 1 and 0 produce an item, as the switch in
     * createWhatsNewForSpecificCategory shows.
     */
    public static WhatsNewRequestModel getWhatsNew(int categoryId) {
        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
        return createWhatsNewForSpecificCategory(authentication, categoryId);
    }

    public static WhatsNewRequestModel createWhatsNewForSpecificCategory(Authentication authentication, int categoryId) {
        return createWhatsNewForSpecificCategory(authentication, categoryId, 200);
    }

    /**
     * Each matched case adds exactly one item whose id and category id equal the case label, so
     * case 1154 yields an item with both set to 1154. Any other categoryId matches no case, and
     * the request goes out with an empty item list instead of failing.
     */
    public static WhatsNewRequestModel createWhatsNewForSpecificCategory(Authentication authentication, int categoryId, int size) {
        WhatsNewRequestModel whatsNewRequestModel = getGetWhatsNewWithLimitedItemInfo(authentication);
        ArrayList<WhatsNewItems> whatsNewItems = new ArrayList<>();
        switch (categoryId) {

            case 1153:
                whatsNewItems.add(getServerCategoryOneWhatsNewItems(size));
                break;

            case 1154:
                whatsNewItems.add(getServerCategoryThreeWhatsNewItems(size));
                break;

            case 1155:
                whatsNewItems.add(getServerCategoryTwoWhatsNewItems(size));
                break;

            case 1:
                whatsNewItems.add(getFreeMagazineWhatsNewItems(size));
                break;

            case 0:
                whatsNewItems.add(getFreeBookWhatsNewItems(size));
                break;

        }
        whatsNewRequestModel.setWhatsNewItemses(whatsNewItems);
        return whatsNewRequestModel;
    }

    /**
     * Starts from the full default request with five category items of size 200, then replaces its
     * whole item list, so only the author item remains. If authorID is not a valid int,
     * Integer.parseInt throws NumberFormatException before any model is returned.
     */
    private static WhatsNewRequestModel createWhatsNewForAuthors(String authorID) {
        WhatsNewRequestModel whatsNewRequestModel = getWhatsNew();
        WhatsNewItems whatsNewItems = getAuthorWhatsNewItems(200, authorID);
        ArrayList<WhatsNewItems> whatsNewList = new ArrayList<>();
        whatsNewList.add(whatsNewItems);
        whatsNewRequestModel.setWhatsNewItemses(whatsNewList);
        return whatsNewRequestModel;
    }

    /**
     * Follows the same flow as the author variant but uses the publisher builder; a non-numeric
     * publisherId throws NumberFormatException.
     */
    private static WhatsNewRequestModel createWhatsNewForPublishers(String publisherId) {
        WhatsNewRequestModel whatsNewRequestModel = getWhatsNew();
        WhatsNewItems whatsNewItems = getPublisherWhatsNewItems(200, publisherId);
        ArrayList<WhatsNewItems> whatsNewList = new ArrayList<>();
        whatsNewList.add(whatsNewItems);
        whatsNewRequestModel.setWhatsNewItemses(whatsNewList);
        return whatsNewRequestModel;
    }

    /**
     * Adds the items in the order 1155, 1153, 0, 1154, 1, all with the same size, and the request
     * carries them in that order.
     */
    private static WhatsNewRequestModel createWhatsNewFirstRequest(Authentication authentication, int size) {
        WhatsNewRequestModel whatsNewRequestModel = getGetWhatsNewWithLimitedItemInfo(authentication);
        ArrayList<WhatsNewItems> whatsNewItems = new ArrayList<>();
        whatsNewItems.add(getServerCategoryTwoWhatsNewItems(size));
        whatsNewItems.add(getServerCategoryOneWhatsNewItems(size));
        whatsNewItems.add(getFreeBookWhatsNewItems(size));
        whatsNewItems.add(getServerCategoryThreeWhatsNewItems(size));
        whatsNewItems.add(getFreeMagazineWhatsNewItems(size));
        whatsNewRequestModel.setWhatsNewItemses(whatsNewItems);
        return whatsNewRequestModel;
    }

    /**
     * Each server-category item uses one number for both its id and its category id. The three
     * server-category builders share the class string and differ only in that number.
     */
    private static WhatsNewItems getServerCategoryOneWhatsNewItems(int size) {
        WhatsNewItems whatsNewItems = new WhatsNewItems();
        whatsNewItems.setId(1153);
        whatsNewItems.setCategoryID(1153);
        whatsNewItems.setClassString("Server category");
        whatsNewItems.setSize(size);
        return whatsNewItems;
    }

    private static WhatsNewItems getServerCategoryTwoWhatsNewItems(int size) {
        WhatsNewItems whatsNewItems = new WhatsNewItems();
        whatsNewItems.setId(1155);
        whatsNewItems.setCategoryID(1155);
        whatsNewItems.setClassString("Server category");
        whatsNewItems.setSize(size);
        return whatsNewItems;
    }

    private static WhatsNewItems getServerCategoryThreeWhatsNewItems(int size) {
        WhatsNewItems whatsNewItems = new WhatsNewItems();
        whatsNewItems.setId(1154);
        whatsNewItems.setCategoryID(1154);
        whatsNewItems.setClassString("Server category");
        whatsNewItems.setSize(size);
        return whatsNewItems;
    }

    /**
     * Unlike the category items, the id here is the parsed publisher id, while the category id
     * stays at 49 for every publisher.
     */
    private static WhatsNewItems getPublisherWhatsNewItems(int size, String publisherId) {
        WhatsNewItems whatsNewItems = new WhatsNewItems();
        whatsNewItems.setId(Integer.parseInt(publisherId));
        whatsNewItems.setCategoryID(49);
        whatsNewItems.setClassString("Publisher");
        whatsNewItems.setSize(size);
        return whatsNewItems;
    }

    /**
     * Uses the same pattern as the publisher builder: the parsed author id becomes the id, with a
     * fixed category id of 186.
     */
    private static WhatsNewItems getAuthorWhatsNewItems(int size, String authorID) {
        WhatsNewItems whatsNewItems = new WhatsNewItems();
        whatsNewItems.setId(Integer.parseInt(authorID));
        whatsNewItems.setCategoryID(186);
        whatsNewItems.setClassString("author");
        whatsNewItems.setSize(size);
        return whatsNewItems;
    }

    private static WhatsNewItems getFreeMagazineWhatsNewItems(int size) {
        WhatsNewItems whatsNewItems = new WhatsNewItems();
        whatsNewItems.setId(1);
        whatsNewItems.setCategoryID(1);
        whatsNewItems.setClassString("Free Magazine");
        whatsNewItems.setSize(size);
        return whatsNewItems;
    }

    /**
     * Sets the same fields as the other builders but in a different order; both the id and the
     * category id are 0.
     */
    private static WhatsNewItems getFreeBookWhatsNewItems(int size) {
        WhatsNewItems whatsNewItems = new WhatsNewItems();
        whatsNewItems.setClassString("FreeBooks");
        whatsNewItems.setCategoryID(0);
        whatsNewItems.setSize(size);
        whatsNewItems.setId(0);
        return whatsNewItems;
    }

    /**
     * Reads reader values from AppUtilities on every call, so each request holds the values
     * current when it is built. The full-books-info flag is set to true for every request made
     * here, including the author and publisher ones.
     */
    private static WhatsNewRequestModel getGetWhatsNewWithLimitedItemInfo(Authentication authentication) {
        ReaderValues readerValues = AppUtilities.getReadersValue();
        WhatsNewRequestModel whatsNewRequestModel = new WhatsNewRequestModel();
        whatsNewRequestModel.setIsFullBooksInfo(true);
        whatsNewRequestModel.setAuthentication(authentication);
        whatsNewRequestModel.setReaderValues(readerValues);
        return whatsNewRequestModel;
    }
}
