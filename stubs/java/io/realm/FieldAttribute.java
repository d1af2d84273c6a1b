/*
 * Stand-in for Realm's io.realm.FieldAttribute (see RealmObjectSchema).
 */
package io.realm;

public enum FieldAttribute {
    REQUIRED
}
