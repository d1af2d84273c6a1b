/*
 * Stand-in for Realm's io.realm.RealmConfiguration (see Realm). The in-memory store has no schema
 * and no file, so the settings are taken and have no effect.
 */
package io.realm;

public class RealmConfiguration {

    public static class Builder {
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
