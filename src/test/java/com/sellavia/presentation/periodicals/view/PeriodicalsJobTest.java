/*
 * Robolectric tests of the newsstand. openNewsstand resets, signs in and opens MenuDrawerActivity
 * on periodicals, waiting for today's four issues. tap() presses a shown row by title prefix, and
 * issue() finds a stored issue by the key that issueKey builds. The tests download and open an
 * issue, move the week calendar back and forth, and filter with search and clear it. They also
 * check the two refusal toasts, and that the refused free issue is not stored offline.
 */
package com.sellavia.presentation.periodicals.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.activities.PDFReaderActivity;
import com.sellavia.dto.PeriodicalsDTO;
import com.sellavia.realm.dao.DAOPeriodicalIssue2;
import com.sellavia.utilities.ConstantStrings;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PeriodicalsJobTest {

    private MenuDrawerActivity activity;
    private RecyclerView list;

    /** Signs in and opens the newsstand from the drawer's extra; today's four issues come from the server. */
    private void openNewsstand() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        Intent intent = new Intent().putExtra(ConstantStrings.MENU_DRAWER_ACTIVITY_FRAGMENT, ConstantStrings.OPEN_PERIODICALS_FRAGMENT);
        activity = Robolectric.buildActivity(MenuDrawerActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
    }

    /**
     * The first laid-out row whose title starts with the given text is clicked. Titles may carry
     * more text after the prefix. Rows that are not attached are not searched, so a missing issue
     * throws an AssertionError.
     */
    private void tap(String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.book_title)).getText().toString().startsWith(title)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no issue " + title);
    }

    /**
     * Loads every stored issue of the user through the DAO and returns the first whose id matches.
     * It throws when none does.
     */
    private static PeriodicalsDTO issue(String id) {
        ArrayList<PeriodicalsDTO> issues = new ArrayList<>();
        DAOPeriodicalIssue2.getUserPeriodicalIssue(issues, MyApplication.getAppContext());
        for (PeriodicalsDTO dto : issues)
            if (dto.getPeriodicalsID().equals(id))
                return dto;
        throw new AssertionError("no stored issue " + id);
    }

    private static String issueKey(String periodical, LocalDate day) {
        // The key is the periodical id times 100000 plus the epoch day. For example, periodical
        // "2004" on epoch day 19000 gives 200400000 + 19000 = 200419000. Epoch days stay below
        // 100000 here, so keys of different periodicals do not overlap. A non-numeric periodical
        // id makes parseLong throw.
        return String.valueOf(Long.parseLong(periodical) * 100000 + day.toEpochDay());
    }

    @Test
    public void listsADatesIssuesAndOpensOne() throws Exception {
        openNewsstand();
        TestSupport.screenshot(activity, "today");
        // the public-domain issue downloads, passes PeriodicalIssueJob without the DRM runtime and opens
        tap("The Harbour Gazette Archive");
        String key = issueKey("2004", LocalDate.now());
        TestSupport.idleUntil(() -> "Enjoy Reading".equals(ShadowToast.getTextOfLatestToast()));
        // The stored issue is looked up by today's key, since the issue just downloaded is the
        // current date's.
        assertTrue(issue(key).isOffline());
        tap("The Harbour Gazette Archive");
        Intent read = shadowOf(activity).getNextStartedActivity();
        // The intent is marked as a periodical, which selects how PDFReaderActivity treats it.
        assertEquals(PDFReaderActivity.PERIODICAL, read.getStringExtra("book_type"));
        PDFReaderActivity reader = Robolectric.buildActivity(PDFReaderActivity.class, read).setup().get();
        assertEquals("1 / 4", ((TextView) reader.findViewById(R.id.pdf_page_number)).getText().toString());

        // the week calendar: the same weekday a week back has two issues
        shadowOf(activity).clickMenuItem(R.id.switchBetweenGridAndListMenuCalenderView);
        // Switching to the calendar keeps the current date, so the same four issues remain.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        activity.findViewById(R.id.week_previous).performClick();
        ViewGroup days = activity.findViewById(R.id.week_days);
        // getValue() runs from 1 for Monday to 7 for Sunday, so subtracting 1 gives child index 0
        // to 6, and the day row is expected to start on Monday. For example, Wednesday gives 3 - 1
        // = 2.
        days.getChildAt(LocalDate.now().getDayOfWeek().getValue() - 1).performClick();
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        TestSupport.screenshot(activity, "week-before");
    }

    /** A search filters every stored issue; clearing it brings back the issues of the date listed before. */
    @Test
    public void clearingTheSearchBringsBackTheDatesIssues() throws Exception {
        openNewsstand();
        // The search view is found by id in the activity here, not through the toolbar menu.
        SearchView search = activity.findViewById(R.id.searchMenu);
        // The view is expanded first so the query it receives is applied.
        search.setIconified(false);
        search.setQuery("gazette", true);
        // The count is asserted right after submitting, with no idling, so the filter takes effect
        // at once.
        assertEquals(1, list.getAdapter().getItemCount());
        // An empty query must restore the date's issues, not leave the search results.
        search.setQuery("", false);
        assertEquals(4, list.getAdapter().getItemCount());
        TestSupport.screenshot(activity, "search-cleared");

        // a week back, then today again (stored by now, so no request): cleared, today's four are back
        shadowOf(activity).clickMenuItem(R.id.switchBetweenGridAndListMenuCalenderView);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        ViewGroup days = activity.findViewById(R.id.week_days);
        // The index is taken once, before the week changes, so both weeks select the same weekday.
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        activity.findViewById(R.id.week_previous).performClick();
        days.getChildAt(today).performClick();
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Going forward one week returns to the current week, whose issues are stored by now.
        activity.findViewById(R.id.week_next).performClick();
        days.getChildAt(today).performClick();
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        // The search is repeated after the date changes, which checks that clearing restores this
        // date's issues rather than an earlier list.
        search.setQuery("gazette", true);
        assertEquals(1, list.getAdapter().getItemCount());
        search.setQuery("", false);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void issuesThatNeedALicenceAreRefused() throws Exception {
        openNewsstand();
        // a paid issue without a subscription: the server's answer
        tap("The Morning Courier");
        TestSupport.idleUntil(() -> "You have not bought this item".equals(ShadowToast.getTextOfLatestToast()));
        // a free issue downloads, but its licence is the DRM runtime's, which refuses
        tap("Kitchen Notes");
        TestSupport.idleUntil(() -> "Error: please try download it again".equals(ShadowToast.getTextOfLatestToast()));
        // The free issue refused by the licence check keeps its stored offline flag false under
        // today's key.
        assertFalse(issue(issueKey("2003", LocalDate.now())).isOffline());
    }
}
