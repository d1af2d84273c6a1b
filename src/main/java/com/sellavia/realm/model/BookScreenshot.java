/*
 * Empty class that does not extend RealmObject, so Realm stores nothing for it.
 */
package com.sellavia.realm.model;

public class BookScreenshot {
}
