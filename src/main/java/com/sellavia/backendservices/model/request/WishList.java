/*
 * Names one product by its content key, with the caller's authentication; no reader values are
 * sent.
 */
package com.sellavia.backendservices.model.request;

public class WishList {
    private Authentication authentication;
    private String contentKey;

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }
}
