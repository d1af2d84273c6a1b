/*
 * Wraps a content key together with the authentication from GetAuthenticationObject into a new
 * WishList request on each call.
 */
package com.sellavia.backendservices.requestobjects;

import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.backendservices.model.request.WishList;

public class GetWishListObject {

    public static WishList getWishList(String contentKey) {

        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
        WishList wishList = new WishList();
        wishList.setAuthentication(authentication);
        wishList.setContentKey(contentKey);
        return wishList;
    }
}
