/*
 * Saves and loads User records in Realm. Each call opens its own Realm and closes it in finally,
 * and exceptions are swallowed after cancelling any open transaction.
 */
package com.sellavia.realm.dao;

import android.content.Context;

import com.sellavia.realm.RealmObject;
import com.sellavia.realm.model.User;

import io.realm.Realm;

public class DAOUser {

    /**
     * copyToRealmOrUpdate inserts the user or overwrites the stored one with the same primary key.
     * On failure the transaction is cancelled, so nothing is written.
     */
    public void saveOrUpdateUser(Context ctx, User user) {
        Realm realm = RealmObject.getRealmObject(ctx);
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(user);
            realm.commitTransaction();

        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
    }

    public User getUserByEmail(Context ctx, String email) {
        User user = null;
        Realm realm = RealmObject.getRealmObject(ctx);
        try {
            user = realm.where(User.class).equalTo("email", email).findFirst();
            if (null != user) {
                // copyFromRealm detaches the user, because a managed object can no longer be read
                // once finally closes the Realm.
                user = realm.copyFromRealm(user);
            }
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        } finally {
            if (null != realm) {
                realm.close();
            }
        }

        return user;
    }

}
