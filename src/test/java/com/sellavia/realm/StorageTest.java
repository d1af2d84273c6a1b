/*
 * Checks that saving a User twice under the same user ID replaces the stored record rather than
 * adding a second one, starting from an empty database each time.
 */
package com.sellavia.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.sellavia.realm.dao.DAOUser;
import com.sellavia.realm.model.User;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Storage rules the jobs rest on, read back through the DAOs (the CRUD writers: StorageCrudTest). */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void wipe() {
        // as AppUtilities.wipeUserData does
        RealmObject.getRealmObject(context).close();
        // Realm only deletes a file whose instances are all closed, hence the close just above.
        Realm.deleteRealm(RealmObject.realmConfiguration);
    }

    @Test
    public void userSavedTwiceUnderOneKeyIsUpdated() {
        DAOUser users = new DAOUser();
        User first = new User();
        first.setUserID("u1");
        first.setEmail("first@example.com");
        users.saveOrUpdateUser(context, first);
        User second = new User();
        second.setUserID("u1");
        second.setEmail("second@example.com");
        users.saveOrUpdateUser(context, second);

        // The first email no longer finds a user, so the second save overwrote the record keyed u1
        // instead of leaving both.
        assertNull(users.getUserByEmail(context, "first@example.com"));
        assertEquals("u1", users.getUserByEmail(context, "second@example.com").getUserID());
    }
}
