/*
 * Robolectric tests of the first-launch path, each starting from a fresh app. They cover the
 * splash screen's language tiles, where the choice is stored, the relaunch of a signed-in user,
 * and the onboarding page flipper. choose taps a tile and builds the onboarding screen from the
 * intent the splash started. fling sends a synthetic down, move and up gesture across a view. No
 * screen is really launched: the tests read the class of the next started activity from its
 * Robolectric shadow.
 */
package com.sellavia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.favor.UserData;
import com.sellavia.presentation.account.view.LoginActivity;
import com.sellavia.utilities.AppUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Choosing the language on the splash screen, and the onboarding walkthrough. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LanguageAndOnboardingJobTest {

    @Before
    public void fresh() throws Exception {
        TestSupport.freshStart();
    }

    /** Taps a language tile on the splash screen and opens the onboarding screen it starts. */
    private static OnBoardScreenActivities choose(int tile) {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        click(splash.findViewById(tile));
        // getNextStartedActivity removes the intent it returns, so each check sees only the most
        // recent start.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OnBoardScreenActivities.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(OnBoardScreenActivities.class, next).setup().get();
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fling(View view, float fromX, float toX) {
        // All three events share the same down time t and are 10 ms apart at y 500. Example: from
        // 900 to 100 is an 800 px leftward swipe that passes 500 midway.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 500, 0));
    }

    @Test
    public void choosingArabicStoresItAndOpensOnboardingInArabic() throws Exception {
        OnBoardScreenActivities onboarding = choose(R.id.arabicTextViewRelativeLayout);
        UserData userData = new FavorAdapter.Builder(RuntimeEnvironment.getApplication()).build().create(UserData.class);
        assertEquals("ar", userData.getLanguage());
        assertEquals("ar", AppUtilities.getUserLanguage());
        Button start = onboarding.findViewById(R.id.letsGoStarted);
        assertEquals(onboarding.getString(R.string.lets_get_started), start.getText().toString());
        // U+0600 to U+06FF is the Arabic Unicode block. The match proves the label is really
        // Arabic text, not merely equal to whatever resource was loaded.
        assertTrue(start.getText().toString().matches(".*[\\u0600-\\u06FF].*"));
        TestSupport.screenshot(onboarding, "onboarding-ar");
    }

    @Test
    public void aLaterLaunchKeepsTheSignedInUserAndOpensTheDrawer() throws Exception {
        // A first launch runs before any user is stored, so the second launch below is a later
        // one.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // signed in after the first launch, as LoginActivity stores the user
        UserData userData = new FavorAdapter.Builder(RuntimeEnvironment.getApplication()).build().create(UserData.class);
        userData.setUserEMail("reader@mail.example");
        userData.setPasswordOrToken("secret1");
        userData.setLoginType("email");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Waits real time and then runs the main looper, so work the splash queued is carried out
        // before the started activity is read.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MenuDrawerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Reading back an unchanged login type shows the relaunch kept the stored user instead of
        // clearing it.
        assertEquals("email", userData.getLoginType());
    }

    @Test
    public void onboardingSwipesInTheLanguagesDirectionAndOpensSignUpAndLogIn() throws Exception {
        OnBoardScreenActivities english = choose(R.id.englishTextViewRelativeLayout);
        ViewFlipper pages = english.findViewById(R.id.viewFlipper);
        // English: a right-to-left fling moves forward to page 1, and the opposite fling returns
        // to page 0.
        fling(pages, 900, 100);
        assertEquals(1, pages.getDisplayedChild());
        fling(pages, 100, 900);
        assertEquals(0, pages.getDisplayedChild());

        OnBoardScreenActivities arabic = choose(R.id.arabicTextViewRelativeLayout);
        pages = arabic.findViewById(R.id.viewFlipper);
        // Arabic reverses the direction. The right-to-left fling leaves the first page where it
        // is, and the left-to-right one moves on to page 1.
        fling(pages, 900, 100);
        assertEquals("Arabic pages don't go back from the first one", 0, pages.getDisplayedChild());
        fling(pages, 100, 900);
        assertEquals(1, pages.getDisplayedChild());

        // letsGoStarted leads to sign-up and alreadyAMember to log-in. Each check reads only the
        // intent that its own tap started.
        click(arabic.findViewById(R.id.letsGoStarted));
        assertEquals(SignUpActivity.class.getName(), shadowOf(arabic).getNextStartedActivity().getComponent().getClassName());
        click(arabic.findViewById(R.id.alreadyAMember));
        assertEquals(LoginActivity.class.getName(), shadowOf(arabic).getNextStartedActivity().getComponent().getClassName());
    }
}
