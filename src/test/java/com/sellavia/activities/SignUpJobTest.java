/*
 * Drives the sign-up screen under Robolectric against StoreServer and checks what each path leaves
 * behind. It looks at the next activity started, the stored UserData fields, toasts, field errors,
 * and the progress and button state. Before each test the app is reset through
 * AccountTestSupport.freshStart and English is set both in the stored user data and in
 * AppUtilities. The first test walks splash, onboarding and sign-up in order, building each screen
 * from the intent the previous one started. It then reads the new account back from the server's
 * profile page.
 */
package com.sellavia.activities;

import static com.sellavia.presentation.account.view.AccountTestSupport.click;
import static com.sellavia.presentation.account.view.AccountTestSupport.next;
import static com.sellavia.presentation.account.view.AccountTestSupport.open;
import static com.sellavia.presentation.account.view.AccountTestSupport.restart;
import static com.sellavia.presentation.account.view.AccountTestSupport.type;
import static com.sellavia.presentation.account.view.AccountTestSupport.userData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.backendservices.model.Profile;
import com.sellavia.favor.UserData;
import com.sellavia.html.profile.parser.HTMLParser;
import com.sellavia.presentation.account.view.AccountTestSupport;
import com.sellavia.presentation.account.view.LoginActivity;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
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

/** Signing up from the onboarding's "let's go" against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SignUpJobTest {

    /**
     * Profile page fetched directly through HttpRequests to confirm the server kept the name and
     * gender sent at sign-up; it is only requested once a session token exists.
     */
    private static final String PROFILE_URL = "https://bookshop.example/shop/ar/customer/info";

    @Before
    public void setUp() throws Exception {
        // The reset comes first; the two language calls after it set English in both places, and
        // the English texts asserted below depend on that.
        AccountTestSupport.freshStart();
        userData().setLanguage("en");
        AppUtilities.setUserLanguage("en");
    }

    @After
    public void tearDown() {
        // Runs after every test, even a failing one, so state left by the helpers does not carry
        // into the next test.
        AccountTestSupport.closeAll();
    }

    /**
     * Types into the three sign-up fields in a fixed order: full name, e-mail or phone, password.
     * Any string, including blank or malformed ones, is passed through as given.
     */
    private static void fill(SignUpActivity signUp, String name, String mail, String password) {
        type(signUp, R.id.fullname, name);
        type(signUp, R.id.emailOrphone, mail);
        type(signUp, R.id.password, password);
    }

    /** From the launcher in English; the app started again opens the drawer, signed in, still in English. */
    @Test
    public void signUpFromOnboardingOpensTheDrawerAndALaterStartKeepsTheUser() throws Exception {
        // Each screen is built from the intent the previous screen started, so the chain follows
        // the launch path instead of opening SignUpActivity directly.
        SplashScreenActivity splash = open(SplashScreenActivity.class, new Intent());
        click(splash, R.id.englishTextViewRelativeLayout);
        OnBoardScreenActivities onBoard = open(OnBoardScreenActivities.class, next(splash));
        click(onBoard, R.id.letsGoStarted);
        SignUpActivity signUp = open(SignUpActivity.class, next(onBoard));
        TestSupport.screenshot(signUp, "signup");
        // The mail is typed with a capital N, but the assertion below expects it stored in lower
        // case.
        fill(signUp, "Nour Adel", "Nour@mail.example", "secret1");
        click(signUp, R.id.female);
        // Tapping the button's frame layout submits; the drawer, not the login screen, must be
        // started next, so registration is followed by a log-in with the same credentials.
        click(signUp, R.id.emailSignUpButtonFrameLayout);

        // Registered, then logged in with the same credentials
        assertEquals(MenuDrawerActivity.class.getName(), next(signUp).getComponent().getClassName());
        UserData userData = userData();
        assertEquals("nour@mail.example", userData.getUserEmail());
        assertEquals("secret1", userData.getPasswordOrToken());
        assertEquals("email", userData.getLoginType());
        assertTrue(userData.getJustSignIn());
        // The account the server keeps: its profile page through the portal session
        TestSupport.idleUntil(() -> HttpRequests.token != null);
        // The profile request needs the session, so the test first waits until HttpRequests.token
        // is no longer null.
        Profile profile = new HTMLParser().getUserProfile(new HttpRequests().getRequest(PROFILE_URL));
        // "Nour Adel" is expected split on the space into first name "Nour" and last name "Adel",
        // and the female choice is expected to reach the server as "F".
        assertEquals("Nour", profile.getFirstName());
        assertEquals("Adel", profile.getLastName());
        assertEquals("F", profile.getGender());
        TestSupport.awaitCalls();
        // Pending calls are awaited first; after the restart with the "Log out" label, the stored
        // e-mail must be unchanged, so the signed-in user survives a new start.
        restart("en", "Log out");
        assertEquals("nour@mail.example", userData.getUserEmail());
    }

    @Test
    public void aRegisteredAddressShowsTheServersMessage() throws Exception {
        // The phone number is registered on the server beforehand, so signing up with it must be
        // refused.
        StoreServer.addUser("01012345678", "other", "Someone");
        SignUpActivity signUp = open(SignUpActivity.class, new Intent());
        fill(signUp, "Nour Adel", "01012345678", "secret1");
        // Clicks the inner button here, not its frame layout as the first test does; both are
        // expected to submit the form.
        click(signUp, R.id.emailSignUpButton);
        // Waits until any toast appears, then requires it to be the server's message.
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This e-mail or phone is already registered", ShadowToast.getTextOfLatestToast());
        // A refused sign-up must start no activity, hide the progress bar again and leave the
        // submit control enabled for another try.
        assertNull(shadowOf(signUp).getNextStartedActivity());
        assertEquals(View.GONE, signUp.findViewById(R.id.signUpemailLoginProgressBar).getVisibility());
        assertTrue(signUp.findViewById(R.id.emailSignUpButtonFrameLayout).isEnabled());
    }

    @Test
    public void emptyFieldsAreNotSent() throws Exception {
        SignUpActivity signUp = open(SignUpActivity.class, new Intent());
        // A blank name, a mail with nothing after the "@" and an empty password: each field should
        // get its own error.
        fill(signUp, " ", "nour@", "");
        click(signUp, R.id.emailSignUpButtonFrameLayout);
        // Name and password share the empty-field message while the e-mail field gets the validity
        // message, so a name of only a space counts as empty.
        String empty = signUp.getString(R.string.EmptyEditTextValidation);
        assertEquals(empty, ((EditText) signUp.findViewById(R.id.fullname)).getError().toString());
        assertEquals(empty, ((EditText) signUp.findViewById(R.id.password)).getError().toString());
        assertEquals(signUp.getString(R.string.Email_or_phone_number_validity_error_msg),
                ((EditText) signUp.findViewById(R.id.emailOrphone)).getError().toString());
        // The progress bar stays hidden, showing that validation stopped the submit before any
        // request started.
        assertEquals(View.GONE, signUp.findViewById(R.id.signUpemailLoginProgressBar).getVisibility());
    }

    @Test
    public void termsAndAlreadyAMemberLinks() throws Exception {
        SignUpActivity signUp = open(SignUpActivity.class, new Intent());
        click(signUp, R.id.termsnconditionstwo);
        Intent terms = next(signUp);
        // The terms link opens the store web view with the terms URL as its extra.
        assertEquals(StoreWebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(ConstantStrings.TERMS_AND_CONDITIONS_URL, terms.getStringExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS));
        click(signUp, R.id.alreadyAMember);
        assertEquals(LoginActivity.class.getName(), next(signUp).getComponent().getClassName());
        // The already-a-member link starts the login screen and finishes sign-up, so back does not
        // return to it.
        assertTrue(signUp.isFinishing());
    }
}
