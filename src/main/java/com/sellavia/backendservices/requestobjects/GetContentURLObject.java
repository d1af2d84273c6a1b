/*
 * Builds GetContentUrl requests in two shapes that share the same authentication and reader
 * values. One wraps a product key inside a ProductInfo; the other sets a content key and a borrow
 * bundle id directly on the request.
 */
package com.sellavia.backendservices.requestobjects;

import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.backendservices.model.request.GetContentUrl;
import com.sellavia.backendservices.model.request.ReaderValues;
import com.sellavia.backendservices.model.response.ProductInfo;
import com.sellavia.utilities.AppUtilities;

public class GetContentURLObject {

    public static GetContentUrl getContentUrl(String productKey) {
        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
        ReaderValues readerValues = AppUtilities.getReadersValue();


        // Only setContentKey is called on this ProductInfo before it is attached to the request.
        ProductInfo productInfo = new ProductInfo();
        productInfo.setContentKey(productKey);

        GetContentUrl getContentUrl = new GetContentUrl();
        getContentUrl.setAuthentication(authentication);
        getContentUrl.setReaderValues(readerValues);
        getContentUrl.setProductInfo(productInfo);

        return getContentUrl;
    }

    // bundle content url---------
    public static GetContentUrl getBorrowBundleContentUrl(int borrowBundleId, String ContentKey) {


        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
        ReaderValues readerValues = AppUtilities.getReadersValue();


        // No ProductInfo is attached here; the key goes on the request itself and the int id
        // becomes a decimal string, e.g. 7 becomes "7".
        GetContentUrl getBorrowBundleContentUrl = new GetContentUrl();
        getBorrowBundleContentUrl.setAuthentication(authentication);
        getBorrowBundleContentUrl.setReaderValues(readerValues);
        getBorrowBundleContentUrl.setContentKey(ContentKey);
        getBorrowBundleContentUrl.setBorrowBundleId(String.valueOf(borrowBundleId));
        return getBorrowBundleContentUrl;
    }

}
