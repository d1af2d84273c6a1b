/*
 * Reads the stored User record from Realm and copies its name, email, birth date parts and gender
 * into a ProfileDTO. One overload takes whichever user the query returns first, and the other
 * matches on userID. Both return null when no user matches or the read throws, and both close
 * their Realm in finally.
 */
package com.sellavia.realm.dao;

import com.sellavia.MyApplication;
import com.sellavia.dto.ProfileDTO;
import com.sellavia.realm.RealmObject;
import com.sellavia.realm.model.User;

import io.realm.Realm;

/**
 * Profile Data Access Object (DAO)
 * <p>
 * This class has the helper calls for reading the User information.
 */

public class ProfileDAO {
    /**
     * Returns the profile information.
     *
     * @return A ProfileDTO filled with user information.
     */
    public static ProfileDTO getProfile() {
        final Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            // Takes no filter, so when several users are stored the result is whichever one Realm
            // returns first.
            User user = realm.where(User.class).findFirst();
            if (user == null) {
                return null;
            }

            // The fields are copied before the Realm closes in finally, so the caller receives a
            // detached DTO.
            ProfileDTO profile = new ProfileDTO();
            profile.setFirstName(user.getFirstName());
            profile.setLastName(user.getLastName());
            profile.setEmail(user.getEmail());
            profile.setDateOfBirthDay(user.getBirthDay());
            profile.setDateOfBirthMonth(user.getBirthMonth());
            profile.setDateOfBirthYear(user.getBirthYear());
            profile.setGender(user.getGender());
            return profile;
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return null;
    }

    public static ProfileDTO getProfile(String userID) {
        final Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            // Matches the userID field exactly, and null is returned when no stored user has that
            // ID.
            User user = realm.where(User.class).equalTo("userID", userID).findFirst();
            if (user == null) {
                return null;
            }

            ProfileDTO profile = new ProfileDTO();
            profile.setFirstName(user.getFirstName());
            profile.setLastName(user.getLastName());
            profile.setEmail(user.getEmail());
            profile.setDateOfBirthDay(user.getBirthDay());
            profile.setDateOfBirthMonth(user.getBirthMonth());
            profile.setDateOfBirthYear(user.getBirthYear());
            profile.setGender(user.getGender());
            return profile;
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return null;
    }
}
