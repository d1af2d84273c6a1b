/*
 * Covers the settings screen inside MenuDrawerActivity and the screens its rows open, against
 * StoreServer. Static helpers, also used by other job tests in this package, build a fresh
 * signed-in drawer in English. They wait until the settings fragment is shown and the header has a
 * name, and they open the activity a row click starts. The tests then check language switching,
 * row navigation, and the outcomes of Facebook linking and unlinking. They also check that log-out
 * clears the stored user while the reading data reaches the server, and cover the report, request
 * and about screens.
 */
package com.sellavia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cocosw.favor.FavorAdapter;
import com.google.android.material.navigation.NavigationView;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.activities.AboutActivity;
import com.sellavia.activities.ManagePurchasesTabbedActivity;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.activities.ReportProblem;
import com.sellavia.activities.RequestBookActivity;
import com.sellavia.backendservices.model.request.LinkAccount;
import com.sellavia.backendservices.model.response.AccountLinkResponse;
import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.favor.UserData;
import com.sellavia.presentation.account.view.LoginActivity;
import com.sellavia.presentation.manage_auto_renewals.view.ManageAutoRenewalsActivity;
import com.sellavia.realm.dao.ProfileDAO;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.webservicecontroller.RestAdapterBuilder;
import com.sellavia.webservicecontroller.cookie.Requests.HttpRequests;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import stubserver.StoreServer;

/** Settings and what its rows open: Facebook link, log-out, report, request, about; the reading data sent at log-out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SettingsJobTest {

    /**
     * The signed-in account here and in the other job tests of this package; StoreServer's state
     * for it is what several assertions read.
     */
    public static final String USER = "reader@mail.example";

    /** A fresh app with USER signed in, in English, on the drawer's settings once the header shows the profile. */
    public static MenuDrawerActivity openSettings() throws Exception {
        // No start-fragment extra, so the drawer opens its default screen and settings is then
        // chosen from the navigation menu.
        MenuDrawerActivity drawer = Robolectric.buildActivity(MenuDrawerActivity.class, signedIn(null)).setup().get();
        selectDrawerItem(drawer, R.id.nav_settings);
        return waitForSettings(drawer);
    }

    /** The same, with the drawer started on the settings (its extra, as after a language switch), so What's New stores nothing. */
    public static MenuDrawerActivity openSettingsFirst() throws Exception {
        // Settings is passed as the start fragment, the same extra a language switch sends.
        Intent intent = signedIn(ConstantStrings.SETTINGS_FRAGMENT);
        return waitForSettings(Robolectric.buildActivity(MenuDrawerActivity.class, intent).setup().get());
    }

    /**
     * Every open helper goes through here, so each starts from a fresh app with USER signed in
     * with "secret1" in English; a null fragment puts a null extra.
     */
    private static Intent signedIn(String fragment) throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn(USER, "secret1", "en");
        return new Intent(MyApplication.getAppContext(), MenuDrawerActivity.class)
                .putExtra(ConstantStrings.MENU_DRAWER_ACTIVITY_FRAGMENT, fragment);
    }

    /**
     * Triggers the navigation item as a tap would, without opening the drawer.
     */
    static void selectDrawerItem(MenuDrawerActivity drawer, int item) {
        ((NavigationView) drawer.findViewById(R.id.nvView)).getMenu().performIdentifierAction(item, 0);
    }

    static MenuDrawerActivity waitForSettings(MenuDrawerActivity drawer) throws InterruptedException {
        // A settings fragment alone is not enough: the header's full_name must also be non-empty,
        // showing the profile has loaded.
        TestSupport.idleUntil(() -> settings(drawer) != null && ((TextView) drawer.findViewById(R.id.full_name)).length() > 0);
        return drawer;
    }

    static Fragment settings(MenuDrawerActivity drawer) {
        Fragment f = drawer.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerFrameLayout);
        // Gives null while another fragment fills the container, which keeps waitForSettings
        // polling.
        return f instanceof SettingsFragment ? f : null;
    }

    /** Clicks a view and builds the activity that the click starts. */
    static <T extends Activity> T open(Activity from, int view, Class<T> type) {
        // The main looper is idled after the click so the start is recorded; the recorded intent
        // must name the expected class before the activity is built from it.
        from.findViewById(view).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static UserData userData() {
        // A new UserData is built over the app context on each call; the tests use it to read and
        // set the stored user fields.
        return new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);
    }

    @Test
    public void languageSwitchRedrawsSettingsAndDrawerInArabicAndBack() throws Exception {
        MenuDrawerActivity drawer = openSettings();
        assertEquals("Settings", drawer.getTitle().toString());
        // Each switch finishes the drawer and builds a new one, so the reference must be replaced
        // with the returned drawer.
        drawer = switchLanguage(drawer);
        assertEquals("ar", AppUtilities.getUserLanguage());
        assertEquals("الإعدادات", drawer.getTitle().toString());
        NavigationView nav = drawer.findViewById(R.id.nvView);
        assertEquals("تسجيل الخروج", nav.getMenu().findItem(R.id.nav_logout).getTitle().toString());
        // The server records the choice too: languageId 2 after the Arabic switch, 1 after
        // switching back.
        TestSupport.idleUntil(() -> StoreServer.userState(USER).contains("\"languageId\":2"));
        TestSupport.screenshot(drawer, "settings-ar");
        drawer = switchLanguage(drawer);
        assertEquals("Settings", drawer.getTitle().toString());
        // The drawer is looked up again because the earlier nav variable belongs to the finished
        // Arabic drawer.
        assertEquals("Log out", nav(drawer).getMenu().findItem(R.id.nav_logout).getTitle().toString());
        TestSupport.idleUntil(() -> StoreServer.userState(USER).contains("\"languageId\":1"));
    }

    private static NavigationView nav(MenuDrawerActivity drawer) {
        return drawer.findViewById(R.id.nvView);
    }

    /** Taps the language row: the drawer starts again on the settings. */
    private static MenuDrawerActivity switchLanguage(MenuDrawerActivity drawer) throws Exception {
        drawer.findViewById(R.id.languageRelativeLayout).performClick();
        Intent next = shadowOf(drawer).getNextStartedActivity();
        // The restart intent carries the settings extra, so the new drawer opens on settings.
        assertEquals(ConstantStrings.SETTINGS_FRAGMENT, next.getStringExtra(ConstantStrings.MENU_DRAWER_ACTIVITY_FRAGMENT));
        assertTrue(drawer.isFinishing());
        return waitForSettings(Robolectric.buildActivity(MenuDrawerActivity.class, next).setup().get());
    }

    @Test
    public void otherRowsOpenTheirScreens() throws Exception {
        MenuDrawerActivity drawer = openSettingsFirst();
        drawer.findViewById(R.id.manage_purchase).performClick();
        assertEquals(ManagePurchasesTabbedActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        drawer.findViewById(R.id.manage_collection).performClick();
        assertEquals(ManageAutoRenewalsActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
        drawer.findViewById(R.id.reading_statistics).performClick();
        // Reading statistics starts nothing and only shows the available_soon toast.
        assertEquals(drawer.getString(R.string.available_soon), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookLinkEndsOnTheSdkErrorAndAnEarlierLinkIsUndone() throws Exception {
        MenuDrawerActivity drawer = openSettings();
        View progress = drawer.findViewById(R.id.operationProgressbar);
        // The first tap tries a new link; it must end with the Facebook error toast and the
        // progress bar hidden again.
        drawer.findViewById(R.id.facebook_link_button).performClick();
        TestSupport.idleUntil(() -> "please check your Facebook account".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, progress.getVisibility());

        // A link made before (the request the app sends after a Facebook sign-in), which the shelf sync stores.
        AtomicReference<String> code = new AtomicReference<>();
        // Creates a link on the server with the request the app sends after a Facebook sign-in;
        // the test requires status code "0".
        RestAdapterBuilder.restAdapter(drawer).linkAccounts(link("fan@mail.example", "fb-token"), new Callback<AccountLinkResponse>() {
            @Override
            public void success(AccountLinkResponse r, Response response) {
                code.set(r.getStatus().getCode());
            }

            @Override
            public void failure(RetrofitError error) {
                // Storing the error text ends the wait either way, and the equality check then
                // shows it.
                code.set(error.toString());
            }
        });
        TestSupport.idleUntil(() -> code.get() != null);
        assertEquals("0", code.get());
        // The stored link values are set by hand, then settings is selected again before the
        // button is tapped.
        userData().setLinkedFacebookMail("fan@mail.example");
        userData().setLinkedFacebookToken("fb-token");
        selectDrawerItem(drawer, R.id.nav_settings);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        drawer.findViewById(R.id.facebook_link_button).performClick();
        // With a link stored locally and on the server, the tap unlinks, and both stored Facebook
        // values become empty.
        TestSupport.idleUntil(() -> "".equals(userData().getLinkedFacebookToken()));
        assertEquals("", userData().getLinkedFacebookMail());

        // Unlinking again: the server has no link, so the stored one stays and the user is told.
        userData().setLinkedFacebookToken("fb-token");
        // Only the token is put back while the server link is already gone, so the tap must show
        // "not sellavia account" and keep the token.
        selectDrawerItem(drawer, R.id.nav_settings);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        drawer.findViewById(R.id.facebook_link_button).performClick();
        TestSupport.idleUntil(() -> "not sellavia account".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("fb-token", userData().getLinkedFacebookToken());
    }

    private static LinkAccount link(String mail, String token) {
        // Pairs the signed-in user's authentication with a Facebook authentication made from the
        // token and mail, plus the reader values.
        LinkAccount link = new LinkAccount();
        link.setAuthentication(GetAuthenticationObject.getAuthenticationObject());
        link.setLinkedAccount(GetAuthenticationObject.getAuthenticationObjectForFacebook(MyApplication.getAppContext(), token, mail));
        link.setReaderValues(AppUtilities.getReadersValue());
        return link;
    }

    /** Log out sends the reading data while the user is still signed in, then wipes the user. */
    @Test
    public void logOutUploadsTheReadingDataThenWipesTheUser() throws Exception {
        MenuDrawerActivity drawer = openSettings();
        // Waits for the profile to be stored, so its absence after log-out shows that log-out
        // removed it.
        TestSupport.idleUntil(() -> ProfileDAO.getProfile(USER) != null);
        // Stores a screenshot count of "3" for book 1008 under "1008Screenshots"; the server state
        // must later contain both the id and the count.
        MyApplication.getAppContext().getSharedPreferences(ConstantStrings.SCREENSHOTS_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putString("1008Screenshots", "3").commit();
        selectDrawerItem(drawer, R.id.nav_logout);
        Intent next = shadowOf(drawer).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is started with the LOGIN_OUT extra, and the drawer finishes.
        assertEquals(ConstantStrings.LOGIN_OUT, next.getStringExtra(ConstantStrings.LOGIN_INTENT_EXTRAS));
        assertTrue(drawer.isFinishing());
        // Right after the log-out item, the stored e-mail and login type are empty, the password
        // or token is empty or null, the profile is gone and the HttpRequests token is null.
        assertEquals("", userData().getUserEmail());
        assertEquals("", userData().getLoginType());
        assertTrue(android.text.TextUtils.isEmpty(userData().getPasswordOrToken()));
        assertNull(ProfileDAO.getProfile(USER));
        assertNull(HttpRequests.token);
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        TestSupport.screenshot(login, "logged-out");
        // The upload can reach the server after the local wipe is already visible, so the test
        // waits on the server state for the "Books ScreenShots" entry.
        TestSupport.idleUntil(() -> StoreServer.userState(USER).contains("Books ScreenShots"));
        String state = StoreServer.userState(USER);
        assertTrue(state, state.contains("1008") && state.contains("3"));
    }

    @Test
    public void reportProblemGoesOutAsAnEmailIntent() throws Exception {
        ReportProblem report = open(openSettings(), R.id.report_problem, ReportProblem.class);
        // Choosing problem_5 reveals the subject field for a custom problem.
        report.findViewById(R.id.problem_5).performClick();
        EditText subject = report.findViewById(R.id.other_problem_txt);
        assertEquals(View.VISIBLE, subject.getVisibility());
        subject.setText("Pages come out blank");
        ((EditText) report.findViewById(R.id.description)).setText("Book 1008 shows white pages");
        // Sending must give an ACTION_SEND intent to the complaints mailbox, with the typed
        // subject as EXTRA_SUBJECT and the description as EXTRA_TEXT.
        shadowOf(report).clickMenuItem(R.id.send_problem);
        Intent mail = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("complaints@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Pages come out blank", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Book 1008 shows white pages", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void requestBookMailArrivesAtTheSmtpListener() throws Exception {
        RequestBookActivity request = open(openSettings(), R.id.request_book, RequestBookActivity.class);
        EditText description = request.findViewById(R.id.description);
        description.setText("Please add The Long River by A. Writer");
        TestSupport.screenshot(request, "request-book");
        // The request goes out by SMTP. After the success toast the field must be cleared. The
        // mail StoreServer recorded must come from USER, go to the suggestions address and carry
        // the subject "Request Book". Its text must have USER's address on the line before the
        // description.
        shadowOf(request).clickMenuItem(R.id.send_problem);
        Context app = MyApplication.getAppContext();
        TestSupport.idleUntil(() -> app.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", description.getText().toString());
        String mails = StoreServer.mails();
        assertTrue(mails, mails.contains("MAIL FROM:<" + USER + ">"));
        assertTrue(mails, mails.contains("RCPT TO:<suggestions@mail.example>"));
        assertTrue(mails, mails.contains("Subject: Request Book"));
        assertTrue(mails, mails.contains(USER + "\nPlease add The Long River by A. Writer"));
    }

    @Test
    public void aboutShowsTheAppAndItsVersion() throws Exception {
        // Only the "Sellavia " prefix is checked, so the version that follows may be anything.
        AboutActivity about = open(openSettings(), R.id.about_sellavia_txt, AboutActivity.class);
        String name = ((TextView) about.findViewById(R.id.about_app_name)).getText().toString();
        assertTrue(name, name.startsWith("Sellavia "));
        TestSupport.screenshot(about, "about");
    }
}
