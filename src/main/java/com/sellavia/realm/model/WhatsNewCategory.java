/*
 * Stores a category label under an int primary key as a Realm model, with accessors routed through
 * realmGet$ and realmSet$ so a Realm proxy can serve them from the stored row while a plain
 * instance uses its own fields.
 */
package com.sellavia.realm.model;

import io.realm.RealmObject;
import io.realm.WhatsNewCategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

/**
 * Class: WhatsNewCategory
 * Model class for Whats New Category
 */

public class WhatsNewCategory   extends RealmObject implements WhatsNewCategoryRealmProxyInterface {
    /**
     * The primary key starts at 0 on an unmanaged instance, so set a distinct id before storing
     * more than one.
     */
    @PrimaryKey
    private int id;

    /**
     * Not initialised by the constructor, so it is null until set.
     */
    private String category;

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getCategory() {
        return realmGet$category();
    }

    public void setCategory(String category) {
        realmSet$category(category);
    }


    public WhatsNewCategory(){
        // Managed proxies need their Realm context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The plain-field path; a proxy override reads the stored row instead.
     */
    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }
}
