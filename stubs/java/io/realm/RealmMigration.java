/*
 * Stand-in for Realm's io.realm.RealmMigration (see Realm). Nothing runs migrations: the
 * in-memory store has no schema versions.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
