/*
 * Stand-in for Realm's io.realm.RealmList (see Realm): a plain list; copyToRealm stores its items
 * with the object that holds it.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
