/*
 * Reply carrying a status and one WhatsNewResult per requested section, read through two getters.
 */
package com.sellavia.backendservices.model.response;

import java.util.ArrayList;

public class ListWhatsNew {
    private Status status;
    private ArrayList<WhatsNewResult> result;

    public Status getStatus() {
        return status;
    }

    public ArrayList<WhatsNewResult> getResult() {
        return result;
    }
}
