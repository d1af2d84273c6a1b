/*
 * Stand-in for Realm's io.realm.RealmObject (see Realm): the base of the models. An object is
 * managed once the store holds it and invalid once deleted from it.
 */
package io.realm;

public abstract class RealmObject {
    transient boolean managed;
    transient boolean deleted;

    public final boolean isManaged() {
        return managed;
    }

    public final boolean isValid() {
        return !deleted;
    }

    public final void deleteFromRealm() {
        if (!managed) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        Realm.delete(this);
    }
}
