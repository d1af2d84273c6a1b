package com.sellavia.backendservices.model.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of /listAllBooksv2: the books new or changed since the sent lastUpdateDate, the date to
 * send next time, a DRM register token and the linked Facebook account, if any.
 */
public class ListAllBooks {
    private Status status;
    private ArrayList<ProductInfo> newProducts;
    private ArrayList<ProductInfo> mergedProducts;
    private String lastUpdateDate;
    private String registerToken;
    private LinkedAccount linkedAccount;

    public Status getStatus() {
        return status;
    }

    public ArrayList<ProductInfo> getNewProducts() {
        return newProducts;
    }

    public ArrayList<ProductInfo> getMergedProducts() {
        return mergedProducts;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getRegisterToken() {
        return registerToken;
    }

    public LinkedAccount getLinkedAccount() {
        return linkedAccount;
    }

    /**
     * The Facebook account linked to the user: its e-mail (name) and access token.
     */
    public static class LinkedAccount implements Serializable {
        private String name;
        private String token;

        public String getName() {
            return name;
        }

        public String getToken() {
            return token;
        }
    }
}
