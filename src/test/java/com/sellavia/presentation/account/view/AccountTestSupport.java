package com.sellavia.presentation.account.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cocosw.favor.FavorAdapter;
import com.google.android.material.navigation.NavigationView;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.activities.SplashScreenActivity;
import com.sellavia.favor.UserData;
import com.sellavia.utilities.AppUtilities;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the account job tests share: clicks, typing, the next screen, a log-in from the log-in screen. */
public final class AccountTestSupport {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private AccountTestSupport() {
    }

    public static void freshStart() throws Exception {
        TestSupport.freshStart();
    }

    public static UserData userData() {
        return new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);
    }

    /** Clicks, then lets the click debouncer (ButterKnife) re-arm, as a user's next tap would find it. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the activity to start another one and returns its intent. */
    public static Intent next(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        TestSupport.idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Destroys the screens a test opened, so none stays subscribed to the app's event bus. */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED)
            controller.close();
        OPENED.clear();
    }

    /**
     * The app started again: the splash opens the drawer for the stored user; the language chosen
     * on the splash is still stored, and the drawer shows its log-out item in that language.
     */
    public static MenuDrawerActivity restart(String language, String logOutTitle) throws Exception {
        Intent next = next(open(SplashScreenActivity.class, new Intent()));
        assertEquals(MenuDrawerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(language, userData().getLanguage());
        assertEquals(language, AppUtilities.getUserLanguage());
        MenuDrawerActivity drawer = open(MenuDrawerActivity.class, next);
        assertEquals(logOutTitle, ((NavigationView) drawer.findViewById(R.id.nvView)).getMenu()
                .findItem(R.id.nav_logout).getTitle().toString());
        return drawer;
    }

    /** Types the credentials on the log-in screen and taps its log-in button. */
    public static void logIn(LoginActivity login, String name, String password) {
        type(login, R.id.username, name);
        type(login, R.id.password, password);
        click(login, R.id.emailLoginButtonFrameLayout);
    }
}
