/*
 * Builds the request for a borrow bundle's content URL from stored authentication, reader values,
 * a content key and a bundle id.
 */
package com.sellavia.backendservices.requestobjects;

import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.backendservices.model.request.GetBorrowBundleContentUrl;
import com.sellavia.backendservices.model.request.ReaderValues;
import com.sellavia.utilities.AppUtilities;

public class GetBorrowBundleContentUrlObject {

    public static GetBorrowBundleContentUrl getBorrowBundleContentUrl(int borrowBundleId,String ContentKey) {


        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
        ReaderValues readerValues = AppUtilities.getReadersValue();


        GetBorrowBundleContentUrl getBorrowBundleContentUrl = new GetBorrowBundleContentUrl();
        getBorrowBundleContentUrl.setAuthentication(authentication);
        getBorrowBundleContentUrl.setReaderValues(readerValues);
        getBorrowBundleContentUrl.setContentKey(ContentKey);
        // The int bundle id is sent as its decimal string, so 42 becomes "42" and -1 becomes "-1";
        // ContentKey is passed through unchanged.
        getBorrowBundleContentUrl.setBorrowBundleId(String.valueOf(borrowBundleId));
        return getBorrowBundleContentUrl;
    }
}
