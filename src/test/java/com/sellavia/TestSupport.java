package com.sellavia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.favor.UserData;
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
import java.util.function.BooleanSupplier;

import stubserver.StoreServer;

/** What the job tests share: the replacement server, a fresh app, the main looper, screen shots. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the replacement server (once per JVM) with no users, unpaid, and empties the app's
     * storage; screens of earlier tests lose their event-bus subscriptions (a fresh default bus),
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
        StoreServer.ensureRunning();
        StoreServer.reset();
        MyApplication.getInstance().clearSharedPreferences();
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit().clear().commit();
        RealmObject.getRealmObject(MyApplication.getAppContext()).close();
        Realm.deleteRealm(RealmObject.realmConfiguration);
    }

    /**
     * A user registered on the server and signed in on this device, stored as LoginActivity's
     * onLoginSuccess stores it (the log-in job itself is tested through its screen).
     */
    public static void signIn(String email, String password, String language) {
        StoreServer.addUser(email, password, "Test Reader");
        UserData userData = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);
        userData.setUserFirstLogin(true);
        userData.setUserEMail(email);
        userData.setPasswordOrToken(password);
        userData.setLoginType("email");
        userData.setLanguage(language);
        AppUtilities.setUserLanguage(language);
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
