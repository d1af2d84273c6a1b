/*
 * Request holding an Authentication and a loosely typed productInfo, both starting as fresh
 * instances.
 */
package com.sellavia.backendservices.model.request;

public class RegisterTokenRequest {
    private Authentication authentication = new Authentication();
    /**
     * Typed as Object, so any value can be set; the default is a bare Object with no fields.
     */
    private Object productInfo = new Object();

    public Object getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(Object productInfo) {
        this.productInfo = productInfo;
    }

    public Authentication getAuthentication() {
        return authentication;
    }

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }
}
