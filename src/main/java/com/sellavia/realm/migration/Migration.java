/*
 * Upgrades the Realm database schema when the app opens a file written at an older version, adding
 * a required String field "numberOfFollowers" to the "Publishers" and "Author" classes. Realm
 * calls migrate with the old and new schema versions.
 */
package com.sellavia.realm.migration;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class Migration implements RealmMigration {
    @Override
    public void migrate(final DynamicRealm realm, long oldVersion, long newVersion) {
        // Only a file at version 0 is changed; any other oldVersion returns with the schema
        // untouched.
        if (oldVersion == 0) {
            // DynamicRealm exposes an editable schema
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema personSchema = schema.get("Publishers");
            // FieldAttribute.REQUIRED makes the new column non-nullable, matching what the Author
            // model now declares.
            personSchema
                    .addField("numberOfFollowers", String.class, FieldAttribute.REQUIRED);

            RealmObjectSchema authorSchema = schema.get("Author");
            authorSchema
                    .addField("numberOfFollowers", String.class, FieldAttribute.REQUIRED);

        }
    }

    @Override
    public boolean equals(Object o) {
        // Returns true for any argument, so every instance compares equal to any object.
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed value keeps hashCode consistent with equals, since all instances are treated as
        // equal.
        return -31203912;
    }
}
