/*
 * Stand-in for Realm's io.realm.DynamicRealm (see Realm): only the schema a migration edits.
 */
package io.realm;

public class DynamicRealm {
    public RealmSchema getSchema() {
        return new RealmSchema();
    }
}
