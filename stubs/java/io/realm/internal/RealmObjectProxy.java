/*
 * Stand-in for Realm's io.realm.internal.RealmObjectProxy (see io.realm.Realm). The in-memory
 * store makes no proxy subclasses, so no model is ever one.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
