package com.sellavia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.activities.OnBoardScreenActivities;
import com.sellavia.activities.SplashScreenActivity;
import com.sellavia.favor.UserData;
import com.sellavia.jobs.ApplicationJobManager;
import com.sellavia.presentation.account.view.AccountTestSupport;
import com.sellavia.presentation.account.view.LoginActivity;
import com.sellavia.realm.RealmObject;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.webservicecontroller.CookieHttpClient;
import com.sellavia.webservicecontroller.cookie.Requests.HttpRequests;
import com.squareup.okhttp.Dispatcher;

import de.greenrobot.event.EventBus;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StoreServer;

/** What the job tests share: the replacement server, a fresh app, the main looper, screen shots. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the replacement server (once per JVM) with no users, unpaid, and empties the app's
     * storage; screens of earlier tests lose their event-bus subscriptions (a fresh default bus),
     * their queued or waiting background jobs are left with a stopped job manager (a fresh one),
     * and no portal session is left (a new process starts without one) once an earlier test's
     * portal log-in has landed.
     */
    public static void freshStart() throws Exception {
        Dispatcher portal = CookieHttpClient.cookieRestAdapter(MyApplication.getAppContext()).getDispatcher();
        idleUntil(() -> portal.getRunningCallCount() + portal.getQueuedCallCount() == 0);
        HttpRequests.token = null;
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ApplicationJobManager.getInstance().getJobManager().stop();
        Field jobs = ApplicationJobManager.class.getDeclaredField("instance");
        jobs.setAccessible(true);
        jobs.set(null, null);
        StoreServer.ensureRunning();
        StoreServer.reset();
        MyApplication.getInstance().clearSharedPreferences();
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit().clear().commit();
        RealmObject.getRealmObject(MyApplication.getAppContext()).close();
        Realm.deleteRealm(RealmObject.realmConfiguration);
    }

    /** A user registered on the server and signed in on this device through the log-in screen (logIn). */
    public static void signIn(String email, String password, String language) throws Exception {
        logIn(email, password, language);
    }

    /**
     * A user stored on this device as the log-in screen stores it, but unknown to the server as a
     * device: as when the account's devices changed elsewhere after this device signed in.
     */
    public static void storeSignedInUser(String email, String password, String language) {
        StoreServer.addUser(email, password, "Test Reader");
        UserData userData = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);
        userData.setUserFirstLogin(true);
        userData.setUserEMail(email);
        userData.setPasswordOrToken(password);
        userData.setLoginType("email");
        userData.setLanguage(language);
        AppUtilities.setUserLanguage(language);
    }

    /**
     * A new user's way in: the splash's language tile, the onboarding's "already a member", the
     * log-in screen, for a user registered on the server. Returns the intent of the drawer that
     * the log-in opens, once the log-in's own calls have answered.
     */
    public static Intent logIn(String email, String password, String language) throws Exception {
        StoreServer.addUser(email, password, "Test Reader");
        List<ActivityController<?>> opened = new ArrayList<>();
        Activity splash = open(opened, SplashScreenActivity.class, null);
        AccountTestSupport.click(splash, "ar".equals(language) ? R.id.arabicTextViewRelativeLayout : R.id.englishTextViewRelativeLayout);
        Activity onBoard = open(opened, OnBoardScreenActivities.class, AccountTestSupport.next(splash));
        AccountTestSupport.click(onBoard, R.id.alreadyAMember);
        LoginActivity login = (LoginActivity) open(opened, LoginActivity.class, AccountTestSupport.next(onBoard));
        AccountTestSupport.logIn(login, email, password);
        Intent drawer = AccountTestSupport.next(login);
        awaitCalls();
        for (ActivityController<?> controller : opened)
            controller.close();
        return drawer;
    }

    /** Opens a screen as the log-in helpers do, kept in opened so that they close it afterwards. */
    private static Activity open(List<ActivityController<?>> opened, Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Runs the main looper until done holds (network answers and jobs arrive on other threads). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for the app");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the app's Retrofit calls in flight answer (a busy Retrofit thread is named after its
     * request), so their callbacks run in this test and not in the next one.
     */
    public static void awaitCalls() throws InterruptedException {
        idleUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("Retrofit-") && !t.getName().equals("Retrofit-Idle")));
    }

    /** Draws the activity's window into target/screens/name.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        return file;
    }
}
