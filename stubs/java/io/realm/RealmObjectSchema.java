/*
 * Stand-in for Realm's io.realm.RealmObjectSchema (see RealmSchema): edits have no effect.
 */
package io.realm;

public class RealmObjectSchema {
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }
}
