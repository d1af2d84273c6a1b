/*
 * Saves a backend Profile as the local Realm User record and reads that record back. The public
 * setProfile opens a Realm from the application context and passes it to the private overload. The
 * overload copies the profile fields into a new User and upserts it in a single transaction.
 * getUserInfo returns a detached copy of the first stored User, so callers can still read it after
 * the Realm has been closed.
 */
package com.sellavia.realm.curdobjects;

import com.sellavia.MyApplication;
import com.sellavia.backendservices.model.Profile;
import com.sellavia.realm.RealmObject;
import com.sellavia.realm.model.User;

import io.realm.Realm;

public class CRUDprofile {

    /**
     * A null profile writes nothing, and any exception thrown by the write is swallowed, so
     * callers get no signal that saving failed.
     */
    public static void setProfile(Profile profile){

        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            if (profile != null)
                setProfile(realm, profile);
        }catch (Exception e){

        }finally {
            if (realm != null)
                realm.close();
        }
    }

    private static void setProfile(Realm realm , final Profile profile){
        final User finalUser = new User();
        if (realm != null){
             realm.executeTransaction(new Realm.Transaction() {
                 @Override
                 public void execute(Realm realm) {

                     finalUser.setFirstName(profile.getFirstName());
                     finalUser.setLastName(profile.getLastName());
                     finalUser.setEmail(profile.getEmail());
                     finalUser.setBirthDay(profile.getDateOfBirthDay());
                     finalUser.setBirthMonth(profile.getDateOfBirthMonth());
                     finalUser.setBirthYear(profile.getDateOfBirthYear());
                     finalUser.setGender(profile.getGender());
                     // The email is reused as the user ID, so two profiles with the same email get
                     // the same ID.
                     finalUser.setUserID(profile.getEmail());
                     finalUser.setMobilePhone(profile.getPhone());

                     // copyToRealmOrUpdate inserts the user, or overwrites the stored object that
                     // has the same primary key.
                     realm.copyToRealmOrUpdate(finalUser);
                 }
             });
        }
    }



    public static User getUserInfo(){

        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            // findFirst takes whichever User the query returns first and yields null when none is
            // stored.
            User user = realm.where(User.class).findFirst();
            // copyFromRealm detaches the object, because a managed object could no longer be read
            // once the finally block closes the Realm.
            return user != null ? realm.copyFromRealm(user) : null;
        }catch (Exception e){
            if (realm != null && realm.isInTransaction())
                realm.cancelTransaction();
            return null;
        }finally {
            if (null != realm && !realm.isClosed()) {
                realm.close();
            }
        }
    }

}
