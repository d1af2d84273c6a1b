/*
 * Follows and unfollows an author from the list opened through the settings screen and checks each
 * side effect. It looks at the server's user state, the locally stored author, and the author's
 * new items written to Realm as WhatsNew rows. The helpers find grid cells by their label text and
 * read the fragment's backing DTO list. That way the assertions can check both what is drawn and
 * the follow flag behind it. The drawer is started on settings, so What's New stores nothing
 * before the follow.
 */
package com.sellavia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.activities.ToolBarActivityWithHomeButton;
import com.sellavia.dto.AuthorsOrPublishersDTO;
import com.sellavia.realm.RealmObject;
import com.sellavia.realm.model.WhatsNew;
import com.sellavia.sharedprefrences.dao.DAOAuthor;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StoreServer;

/** Following authors and publishers, from the settings row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AuthorsAndPublishersJobTest {

    private static ToolBarActivityWithHomeButton openList(android.app.Activity settings) throws Exception {
        ToolBarActivityWithHomeButton list = SettingsJobTest.open(settings, R.id.authors_and_publishers, ToolBarActivityWithHomeButton.class);
        // Waits until both known entries are drawn, since the list fills only after the server
        // answers.
        TestSupport.idleUntil(() -> item(list, "Mona Farid") != null && item(list, "Nile Press") != null);
        return list;
    }

    /** The grid cell showing this name, or null. */
    private static View item(ToolBarActivityWithHomeButton list, String name) {
        RecyclerView grid = list.findViewById(R.id.authors_and_publishers);
        // Only cells currently attached to the RecyclerView are searched, so an entry off screen
        // gives null; a missing grid also gives null.
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.authorName);
            // contentEquals compares with the label's CharSequence directly, whatever its concrete
            // type.
            if (label != null && name.contentEquals(label.getText())) return grid.getChildAt(i);
        }
        return null;
    }

    private static AuthorsOrPublishersDTO dto(ToolBarActivityWithHomeButton list, String name) {
        // Reads the fragment hosted in the activity's frame layout and searches its DTO list,
        // which carries the follow flag not shown on the cell.
        AuthorsAndPublishersFragment f = (AuthorsAndPublishersFragment) list.getSupportFragmentManager().findFragmentById(R.id.fragmentFramelayout);
        for (AuthorsOrPublishersDTO d : f.getAuthorsOrPublishersArraylistDTO())
            if (name.equals(d.getAuthorOrPublishersName())) return d;
        // A missing name fails the test with that name as the message instead of returning null.
        throw new AssertionError(name);
    }

    private static boolean stored(String contentKey) {
        // A Realm instance is opened for each check and closed in finally, so repeated polling
        // does not leave instances open.
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try {
            return realm.where(WhatsNew.class).equalTo("contentKey", contentKey).findFirst() != null;
        } finally {
            realm.close();
        }
    }

    @Test
    public void followAnAuthorIsKeptAndFillsTheirNewItems() throws Exception {
        android.app.Activity settings = SettingsJobTest.openSettingsFirst();
        ToolBarActivityWithHomeButton list = openList(settings);
        // "Mona Farid" is expected to show 3 in her book count label before any tap.
        assertEquals("3", ((TextView) item(list, "Mona Farid").findViewById(R.id.numberOfBooks)).getText().toString());
        item(list, "Mona Farid").performClick();
        // The follow is confirmed first on the server, as the entry "1:11" in the user's state,
        // and then locally, as author "11" in DAOAuthor.
        TestSupport.idleUntil(() -> StoreServer.userState(SettingsJobTest.USER).contains("1:11"));
        TestSupport.idleUntil(() -> DAOAuthor.isAuthorExist("11"));
        TestSupport.screenshot(list, "authors-publishers");
        // The author's new items come in (the job stores them 8 s after the answer).
        TestSupport.idleUntil(() -> stored("1013"));

        // Opened again, the author shows as followed; a second tap unfollows.
        list.finish();
        // The first list is finished and a new one opened from the same settings activity, so the
        // follow flags are read from a fresh load.
        ToolBarActivityWithHomeButton again = openList(settings);
        assertTrue(dto(again, "Mona Farid").getIsFollowedByMe());
        assertFalse(dto(again, "Nile Press").getIsFollowedByMe());
        // Tapping a followed author again unfollows: the server entry and the local record must
        // both disappear.
        item(again, "Mona Farid").performClick();
        TestSupport.idleUntil(() -> !StoreServer.userState(SettingsJobTest.USER).contains("1:11"));
        TestSupport.idleUntil(() -> !DAOAuthor.isAuthorExist("11"));
        TestSupport.awaitCalls();
    }
}
