/*
 * Reply holding two lists, of authors and of publishers, and no status; either getter returns null
 * when its list was never filled.
 */
package com.sellavia.backendservices.model.response;

import java.util.ArrayList;

public class ListAllAuthorsAndPublishers {
    private ArrayList<Authors> authors;
    private ArrayList<Publishers> publishers;

    public ArrayList<Authors> getAuthors() {
        return authors;
    }

    public ArrayList<Publishers> getPublishers() {
        return publishers;
    }
}
