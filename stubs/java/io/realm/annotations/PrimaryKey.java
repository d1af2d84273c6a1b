/*
 * Stand-in for Realm's io.realm.annotations.PrimaryKey (see io.realm.Realm): copyToRealmOrUpdate
 * finds the stored object to replace by this field.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
