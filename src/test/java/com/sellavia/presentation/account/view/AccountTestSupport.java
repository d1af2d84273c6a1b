package com.sellavia.presentation.account.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.favor.UserData;
import com.sellavia.webservicecontroller.cookie.Requests.HttpRequests;

import org.robolectric.Robolectric;

/** What the account job tests share: clicks, typing, the next screen, a log-in from the log-in screen. */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /** A fresh app and server, and no portal session (a new process starts without one). */
    public static void freshStart() throws Exception {
        TestSupport.freshStart();
        HttpRequests.token = null;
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
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types the credentials on the log-in screen and taps its log-in button. */
    public static void logIn(LoginActivity login, String name, String password) {
        type(login, R.id.username, name);
        type(login, R.id.password, password);
        click(login, R.id.emailLoginButtonFrameLayout);
    }
}
