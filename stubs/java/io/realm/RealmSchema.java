/*
 * Stand-in for Realm's io.realm.RealmSchema (see Realm). The in-memory store keeps no schema, so
 * class schemas take edits without effect.
 */
package io.realm;

public class RealmSchema {
    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema();
    }
}
