/*
 * Initialises Realm and opens an instance at schema version 31; a schema mismatch deletes the
 * stored data instead of migrating. Each caller must close the instance it gets.
 */
package com.sellavia.realm;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmObject {
    public static RealmConfiguration realmConfiguration;

    public static Realm getRealmObject(Context context) {
        Realm.init(context);
        realmConfiguration = new RealmConfiguration
                .Builder()
                .schemaVersion(31L).deleteRealmIfMigrationNeeded()
                .build();

        return Realm.getInstance(realmConfiguration);
    }
}
