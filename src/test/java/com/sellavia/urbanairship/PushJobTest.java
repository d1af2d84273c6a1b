/*
 * Drives push notifications, app links and deep links through the app the way the platform would,
 * checking which activity each one starts. Pushes are sent as the broadcasts the Airship SDK
 * delivers to the app's AirshipReceiver. Links are resolved through the package manager, so the
 * manifest's intent filters pick the handler. Each test starts fresh and signs in through
 * TestSupport, and tests that open a bundle first run cacheBundles so that bundle 31 is in the
 * local store.
 */
package com.sellavia.urbanairship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.activities.StoreWebViewActivity;
import com.sellavia.activities.ToolBarActivityWithHomeButton;
import com.sellavia.activities.UrlMappingActivity;
import com.sellavia.presentation.bundles.presenter.ListAllBundlesPresenter;
import com.sellavia.presentation.bundles.view.BundleProductListActivity;
import com.sellavia.presentation.manage_auto_renewals.view.ManageAutoRenewalsActivity;
import com.sellavia.realm.curdobjects.CRUDListAllBundleCollections;
import com.sellavia.sharedprefrences.dao.DAONotification;
import com.sellavia.utilities.ConstantStrings;
import com.urbanairship.AirshipReceiver;
import com.urbanairship.push.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Pushes (through the SDK's broadcasts), app links and push deep links, as the manifest routes them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PushJobTest {

    /**
     * The text under the notification extra. The tests later expect it in the stored notification,
     * on the notifications screen and in the pop-up dialog.
     */
    static final String MESSAGE = "Issue 12 of River Monthly is in the store";

    /** A push as the SDK broadcasts it to the app's AirshipReceiver; the summary makes it a store push. */
    static Intent push(String action, String summary) {
        // Setting the package limits the broadcast to the app's own receivers.
        Intent intent = new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(PushMessage.EXTRA_ALERT, "A new issue is out").putExtra("notification", MESSAGE)
                .putExtra("productName", "River Monthly").putExtra("sellaviaNotifiType", "1")
                .putExtra("link", "https://bookshelf.example/shop/ar/river-monthly")
                .putExtra(AirshipReceiver.EXTRA_NOTIFICATION_ID, 7);
        // Without a summary the push opens the notifications, as in the first test; with one it
        // opens the store.
        return summary == null ? intent : intent.putExtra(PushMessage.EXTRA_SUMMARY, summary);
    }

    /** Broadcasts the intent and returns the activity the app then starts (asserting its class). */
    static Intent broadcastAndOpen(Intent intent, Class<?> expected) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(intent);
        // Broadcasts are delivered on the main looper, so the looper is drained before checking
        // for a started activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Opens a link the way the platform does: the activity the manifest's filters pick, then the one it starts. */
    static Intent followLink(String url, Class<? extends Activity> handler, Class<?> expected) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving with the package manager checks that the manifest routes the link to handler
        // before the handler is run.
        assertEquals(handler.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        // setup drives the handler through create, start and resume with the link as its intent.
        Activity activity = Robolectric.buildActivity(handler, view).setup().get();
        // The handler acts as a router and must finish itself after starting the real screen.
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * Walks the view tree depth first and returns true as soon as any TextView shows exactly this
     * text; partial matches do not count.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    /** The bundles the What's New sync caches, so links to a bundle find it. */
    static void cacheBundles() throws Exception {
        // Runs the request the What's New sync issues, then idles until bundle 31 appears in the
        // store, since the write happens asynchronously.
        new ListAllBundlesPresenter().getUnSubscribedBundlesRequest();
        TestSupport.idleUntil(() -> CRUDListAllBundleCollections.getBundleByID(31) != null);
    }

    @Test
    public void pushIsStoredAndOpensTheNotifications() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        RuntimeEnvironment.getApplication().sendBroadcast(push(AirshipReceiver.ACTION_PUSH_RECEIVED, null));
        shadowOf(Looper.getMainLooper()).idle();
        // A received push is stored as one unseen notification before anything is opened.
        assertEquals(1, DAONotification.getNumberOfUnseenNotification());
        assertEquals(MESSAGE, DAONotification.getLatestNotification().getNotificationMessage());

        Intent opened = broadcastAndOpen(push(AirshipReceiver.ACTION_NOTIFICATION_OPENED, null), MenuDrawerActivity.class);
        // The drawer is built from the intent the receiver started, so it sees the same extras as
        // on a device.
        MenuDrawerActivity drawer = Robolectric.buildActivity(MenuDrawerActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.screenshot(drawer, "push");
        assertTrue(shows(drawer.findViewById(R.id.fragmentContainerFrameLayout), MESSAGE));
        // Showing the notifications marks them seen, which brings the unseen count back to zero.
        assertEquals(0, DAONotification.getNumberOfUnseenNotification());
    }

    @Test
    public void pushWithASummaryOpensTheStoreAndAPushOverTheDrawerPopsUp() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        Intent opened = broadcastAndOpen(push(AirshipReceiver.ACTION_NOTIFICATION_OPENED, "Read it now"), MenuDrawerActivity.class);
        MenuDrawerActivity drawer = Robolectric.buildActivity(MenuDrawerActivity.class, opened).setup().get();
        // The summary makes the drawer forward to the store screen at once, passing the push's
        // link as the URL extra.
        Intent store = shadowOf(drawer).getNextStartedActivity();
        assertEquals(StoreWebViewActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("https://bookshelf.example/shop/ar/river-monthly", store.getStringExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS));

        // A second push while the drawer is in front is shown as a dialog carrying the message.
        RuntimeEnvironment.getApplication().sendBroadcast(push(AirshipReceiver.ACTION_PUSH_RECEIVED, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), MESSAGE));
    }

    @Test
    public void appLinksOpenAutoRenewalsAndABundle() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        Intent renewals = followLink(ConstantStrings.MANAGE_COLLECTIONS_URL, UrlMappingActivity.class, ManageAutoRenewalsActivity.class);
        ManageAutoRenewalsActivity renewalsScreen = Robolectric.buildActivity(ManageAutoRenewalsActivity.class, renewals).setup().get();
        // Waits for the empty-state view, which the screen shows once it has loaded and found no
        // auto renewals.
        TestSupport.idleUntil(() -> renewalsScreen.findViewById(R.id.no_auto_renewal).getVisibility() == View.VISIBLE);

        // a bundle not cached yet falls back to the drawer
        followLink("https://bookshelf.example/shop/ar/BorrowBundleSubscribeSteps/31", UrlMappingActivity.class, MenuDrawerActivity.class);
        cacheBundles();
        // The same link now reaches the bundle screen because bundle 31 is cached.
        Intent bundle = followLink("https://bookshelf.example/shop/ar/BorrowBundleSubscribeSteps/31", UrlMappingActivity.class, BundleProductListActivity.class);
        BundleProductListActivity bundleScreen = Robolectric.buildActivity(BundleProductListActivity.class, bundle).setup().get();
        // The count label is filled from the cached bundle before any list is loaded.
        assertEquals("5", ((TextView) bundleScreen.findViewById(R.id.CollectionNoOfProducts)).getText().toString());
        bundleScreen.onEnterAnimationComplete(); // the platform's call once the screen is in; it loads the list
        RecyclerView products = bundleScreen.findViewById(R.id.products_list);
        // Items arrive asynchronously, so the test idles until the adapter has at least one.
        TestSupport.idleUntil(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        TestSupport.screenshot(bundleScreen, "bundle-link");
    }

    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        cacheBundles();
        // Deep links use the app's own scheme and are routed by ParseDeepLinkActivity, not
        // UrlMappingActivity.
        String link = "sellavia://deeplink/";
        Intent notifications = followLink(link + ConstantStrings.NOTIFICATION_CENTER_DEEP_LINK, ParseDeepLinkActivity.class, ToolBarActivityWithHomeButton.class);
        // The notifications link is told apart from other toolbar screens only by this fragment
        // extra.
        assertEquals(ConstantStrings.NOTIFICATION_FRAGMENT, notifications.getStringExtra(ConstantStrings.TOOL_BAR_ACTIVITY_FRAGMENT));
        followLink(link + ConstantStrings.NOTIFICATION_AUTO_RENEWAL_MANAGEMENT_DEEP_LINK, ParseDeepLinkActivity.class, ManageAutoRenewalsActivity.class);
        Intent periodicals = followLink(link + ConstantStrings.NOTIFICATION_PERIODICALS_DEEP_LINK, ParseDeepLinkActivity.class, MenuDrawerActivity.class);
        assertEquals(ConstantStrings.OPEN_PERIODICALS_FRAGMENT, periodicals.getStringExtra(ConstantStrings.MENU_DRAWER_ACTIVITY_FRAGMENT));
        Intent bundle = followLink(link + ConstantStrings.NOTIFICATION_BUNDLE_DEEP_LINK + "/31", ParseDeepLinkActivity.class, BundleProductListActivity.class);
        // A found bundle is passed to its screen as a serializable extra named bundle.
        assertNotNull(bundle.getSerializableExtra("bundle"));
        // Bundle 99 is not in the cache, so the link falls back to the drawer.
        followLink(link + ConstantStrings.NOTIFICATION_BUNDLE_DEEP_LINK + "/99", ParseDeepLinkActivity.class, MenuDrawerActivity.class);
    }
}
