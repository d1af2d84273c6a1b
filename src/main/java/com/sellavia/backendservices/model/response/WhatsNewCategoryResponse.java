/*
 * Response holder wrapping a list of WhatsNewResult entries.
 */
package com.sellavia.backendservices.model.response;

import java.util.ArrayList;

public class WhatsNewCategoryResponse {

    /**
     * Starts as an empty list, so getResult is non-null unless setResult(null) is called.
     */
    ArrayList<WhatsNewResult> result = new ArrayList<>();

    public ArrayList<WhatsNewResult> getResult() {
        return result;
    }

    public void setResult(ArrayList<WhatsNewResult> result) {
        this.result = result;
    }
}
