/*
 * Holds a named collection as a list of Integer entries, with Gson annotations giving the JSON
 * keys "Collection Name" and "items"; UserSettings keeps a list of these under "Collections".
 */
package com.sellavia.backendservices.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Collection {

    @SerializedName("Collection Name")
    @Expose
    private String CollectionName;
    /**
     * Starts as an empty ArrayList, so an instance built with the no-arg constructor has an empty
     * list rather than null; the two-argument constructor and the setter store the caller's list
     * itself, not a copy.
     */
    @SerializedName("items")
    @Expose
    private List<Integer> items = new ArrayList<Integer>();

    public Collection() {
    }

    public Collection(String collectionName, List<Integer> items) {
        this.CollectionName = collectionName;
        this.items = items;
    }

    /**
     * @return The CollectionName
     */
    public String getCollectionName() {
        return CollectionName;
    }

    /**
     * @param CollectionName The Collection Name
     */
    public void setCollectionName(String CollectionName) {
        this.CollectionName = CollectionName;
    }

    /**
     * @return The items
     */
    public List<Integer> getItems() {
        return items;
    }

    /**
     * @param items The items
     */
    public void setItems(List<Integer> items) {
        this.items = items;
    }

}
