/*
 * Tests logging in against the stub server. setUp resets the app and adds one account before each
 * test, and tearDown closes every screen opened through AccountTestSupport.open. The main test
 * walks splash, onboarding, log-in and drawer, checks the stored user fields and the portal
 * session token, then restarts the app to confirm that both the user and the Arabic language are
 * kept. The other tests cover log-out and log-in again, a wrong password, a phone number as the
 * name, rejected input, the "facebook" button's error path, and the two links.
 */
package com.sellavia.presentation.account.view;

import static com.sellavia.presentation.account.view.AccountTestSupport.click;
import static com.sellavia.presentation.account.view.AccountTestSupport.logIn;
import static com.sellavia.presentation.account.view.AccountTestSupport.next;
import static com.sellavia.presentation.account.view.AccountTestSupport.open;
import static com.sellavia.presentation.account.view.AccountTestSupport.restart;
import static com.sellavia.presentation.account.view.AccountTestSupport.userData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.activities.ForgetPasswordActivity;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.activities.OnBoardScreenActivities;
import com.sellavia.activities.SignUpActivity;
import com.sellavia.activities.SplashScreenActivity;
import com.sellavia.favor.UserData;
import com.sellavia.webservicecontroller.cookie.Requests.HttpRequests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StoreServer;

/** Logging in from the log-in screen against the replacement server; the language chosen is kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LoginJobTest {

    /**
     * The drawer's log-out title expected when the stored language is "ar"; restart compares the
     * menu item against it.
     */
    static final String ARABIC_LOG_OUT = "تسجيل الخروج";

    @Before
    public void setUp() throws Exception {
        AccountTestSupport.freshStart();
        // The account that most tests log in to; phoneNumberLogsInAsMobile adds a second one.
        StoreServer.addUser("reader@mail.example", "right-pass", "Reader One");
    }

    @After
    public void tearDown() {
        // @After also runs when a test fails, so no screen from one test is left listening during
        // the next.
        AccountTestSupport.closeAll();
    }

    /** From the launcher in Arabic; the app started again opens the drawer, signed in, still in Arabic. */
    @Test
    public void logInFromOnboardingOpensTheDrawerAndALaterStartKeepsTheUser() throws Exception {
        SplashScreenActivity splash = open(SplashScreenActivity.class, new Intent());
        // Choosing Arabic on the splash stores the language that restart later expects to find.
        click(splash, R.id.arabicTextViewRelativeLayout);
        OnBoardScreenActivities onBoard = open(OnBoardScreenActivities.class, next(splash));
        click(onBoard, R.id.alreadyAMember);
        LoginActivity login = open(LoginActivity.class, next(onBoard));
        TestSupport.screenshot(login, "login");
        // The name is typed with a capital letter and a trailing space, yet the stored email below
        // is lower case and trimmed, so the screen normalises input before sending it.
        logIn(login, "Reader@mail.example ", "right-pass");

        Intent drawer = next(login);
        assertEquals(MenuDrawerActivity.class.getName(), drawer.getComponent().getClassName());
        UserData userData = userData();
        assertEquals("reader@mail.example", userData.getUserEmail());
        assertEquals("right-pass", userData.getPasswordOrToken());
        assertEquals("email", userData.getLoginType());
        assertTrue(userData.getJustSignIn());
        // The portal session that the device and profile pages use
        TestSupport.idleUntil(() -> HttpRequests.token != null);
        assertTrue(HttpRequests.token.startsWith("PortalSession="));
        MenuDrawerActivity menu = open(MenuDrawerActivity.class, drawer);
        assertTrue(!menu.isFinishing());
        TestSupport.awaitCalls();
        restart("ar", ARABIC_LOG_OUT);
        // The UserData made before the restart must still show the same account afterwards.
        assertEquals("reader@mail.example", userData.getUserEmail());
    }

    /** Log out (drawer), log in again on the log-in screen that log-out opens, start again: signed in, still in Arabic. */
    @Test
    public void logOutThenLogInAgainKeepsTheLanguage() throws Exception {
        // TestSupport.logIn gives the drawer's intent for a user already signed in with "ar".
        MenuDrawerActivity menu = open(MenuDrawerActivity.class, TestSupport.logIn("reader@mail.example", "right-pass", "ar"));
        ((NavigationView) menu.findViewById(R.id.nvView)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        LoginActivity login = open(LoginActivity.class, next(menu));
        // Log-out empties the stored login type, while the language must survive, as restart
        // checks below.
        assertEquals("", userData().getLoginType());
        logIn(login, "reader@mail.example", "right-pass");
        assertEquals(MenuDrawerActivity.class.getName(), next(login).getComponent().getClassName());
        TestSupport.awaitCalls();
        restart("ar", ARABIC_LOG_OUT);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        logIn(login, "reader@mail.example", "wrong-pass");
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows the server's message text, not one of the app's resources.
        assertEquals("Wrong e-mail, phone or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(View.GONE, login.findViewById(R.id.emailLoginProgressBar).getVisibility());
        // No screen starts, the progress bar hides and the button is enabled again, so the user
        // can try again.
        assertTrue(login.findViewById(R.id.emailLoginButtonFrameLayout).isEnabled());
    }

    @Test
    public void phoneNumberLogsInAsMobile() throws Exception {
        StoreServer.addUser("01012345678", "phone-pass", "Phone Reader");
        LoginActivity login = open(LoginActivity.class, new Intent());
        // A name made only of digits is sent and stored as a mobile login, not an email login.
        logIn(login, "01012345678", "phone-pass");
        assertEquals(MenuDrawerActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("01012345678", userData().getMobileNumber());
        assertEquals("mobile", userData().getLoginType());
    }

    @Test
    public void invalidInputIsNotSent() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // Both fields fail together: the name is neither an address nor a phone number, and the
        // password is empty.
        logIn(login, "not an address", "");
        assertEquals(login.getString(R.string.Email_or_phone_number_validity_error_msg),
                ((EditText) login.findViewById(R.id.username)).getError().toString());
        assertEquals(login.getString(R.string.EmptyEditTextValidation),
                ((EditText) login.findViewById(R.id.password)).getError().toString());
        // The progress bar never shows, so nothing was sent.
        assertEquals(View.GONE, login.findViewById(R.id.emailLoginProgressBar).getVisibility());
    }

    @Test
    public void facebookEndsOnTheErrorPath() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // With no result from the login SDK, the button's handler ends on the generic error toast
        // and enables the button again.
        click(login, R.id.faceBookLoginButtonFrameLayout);
        assertEquals(login.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.findViewById(R.id.facebookLoginProgressBar).getVisibility());
        assertTrue(login.findViewById(R.id.faceBookLoginButtonFrameLayout).isEnabled());
    }

    @Test
    public void linksOpenSignUpAndForgotPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.dontHaveAnAccount);
        assertEquals(SignUpActivity.class.getName(), next(login).getComponent().getClassName());
        // next consumes each started intent in turn, so this call sees the forgot-password screen
        // and not the sign-up screen started before it.
        click(login, R.id.forget_Password);
        assertEquals(ForgetPasswordActivity.class.getName(), next(login).getComponent().getClassName());
    }
}
