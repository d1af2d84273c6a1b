/*
 * Tests the profile screen against the stub store server. openProfile goes through
 * SettingsJobTest.openSettings and the toolbar edit item, builds ProfileActivity from the intent
 * that was started, and waits for its progress dialog to close before checking the loaded first
 * name. The toolbar editMenu item is clicked once to start editing and again to save. Each save is
 * confirmed by polling ProfileDAO, keyed by SettingsJobTest.USER, until the portal's answer has
 * been stored. The verification test reads the texted code back from StoreServer, first sends a
 * wrong code, then the right one.
 */
package com.sellavia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.dto.ProfileDTO;
import com.sellavia.fragments.SettingsJobTest;
import com.sellavia.presentation.account.view.VerificationCodeDialog;
import com.sellavia.realm.dao.ProfileDAO;
import com.sellavia.sharedprefrences.model.SubscriptionSharedModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StoreServer;

/** The profile: the portal's customer page shown, edited and posted back; the phone verified for the referral prize. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ProfileJobTest {

    /**
     * An 11-digit number, which saving accepts. The four-digit "0101" in the short-phone test is
     * refused.
     */
    private static final String PHONE = "01012345678";

    /** Settings' edit item opens the profile, filled from the portal once its page is read. */
    private static ProfileActivity openProfile() throws Exception {
        MenuDrawerActivity drawer = SettingsJobTest.openSettings();
        clickMenu(drawer, R.id.editMenu);
        Intent intent = shadowOf(drawer).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // the cached copy may show first; the portal's copy closes the progress dialog
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Test", text(profile, R.id.fistname_edittxt));
        return profile;
    }

    /**
     * performIdentifierAction runs the item's action as a tap would. Idling the main looper
     * afterwards lets the work posted by the action finish before the caller continues.
     */
    private static void clickMenu(android.app.Activity activity, int item) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    @Test
    public void profileShowsTheUserAndSavesAnEdit() throws Exception {
        ProfileActivity profile = openProfile();
        assertEquals("Reader", text(profile, R.id.lastname_edittxt));
        assertEquals(SettingsJobTest.USER, text(profile, R.id.email_profile));
        assertEquals("Test Reader", text(profile, R.id.full_name_profile));

        // The first click turns on editing. The second editMenu click, after the fields are
        // filled, saves the form.
        clickMenu(profile, R.id.editMenu);
        ((EditText) profile.findViewById(R.id.fistname_edittxt)).setText("Tessa");
        ((EditText) profile.findViewById(R.id.phone_edittxt)).setText(PHONE);
        profile.findViewById(R.id.female).performClick();
        profile.findViewById(R.id.calenderButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The date picker is a platform DialogFragment added to getFragmentManager, not to the
        // support manager, under the tag "datePicker".
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) profile.getFragmentManager().findFragmentByTag("datePicker")).getDialog();
        // DatePicker months are zero-based, so (1990, 2, 5) is 5 March 1990. The field shows it as
        // day/month/year without padding: "5/3/1990".
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5/3/1990", text(profile, R.id.dateofbirth_edittxt));
        TestSupport.screenshot(profile, "profile-edit");
        clickMenu(profile, R.id.editMenu);

        // What is stored is what the portal answered after saving.
        TestSupport.idleUntil(() -> {
            ProfileDTO saved = ProfileDAO.getProfile(SettingsJobTest.USER);
            return saved != null && "Tessa".equals(saved.getFirstName());
        });
        ProfileDTO saved = ProfileDAO.getProfile(SettingsJobTest.USER);
        assertEquals("F", saved.getGender());
        assertEquals("1990", saved.getDateOfBirthYear());
        assertEquals("Tessa Reader", text(profile, R.id.full_name_profile));
        // The gender field shows the localized female string, while the stored profile holds "F".
        assertEquals(MyApplication.getAppContext().getString(R.string.female_gender_string), text(profile, R.id.gender_edittxt));
        assertEquals(PHONE, SubscriptionSharedModel.getPhoneNumber());
        TestSupport.screenshot(profile, "profile-saved");
    }

    /** Saves an edit of the name (with the phone and birth date that saving needs), and waits for the portal's answer to be stored. */
    private static ProfileDTO saveFirstName(ProfileActivity profile, String name, int gender) throws Exception {
        clickMenu(profile, R.id.editMenu);
        ((EditText) profile.findViewById(R.id.fistname_edittxt)).setText(name);
        ((EditText) profile.findViewById(R.id.phone_edittxt)).setText(PHONE);
        ((TextView) profile.findViewById(R.id.dateofbirth_edittxt)).setText("5/3/1990");
        // A gender of 0 means no radio button is clicked, so the gender saved is whatever the form
        // loaded.
        if (gender != 0)
            profile.findViewById(gender).performClick();
        clickMenu(profile, R.id.editMenu);
        TestSupport.idleUntil(() -> {
            ProfileDTO saved = ProfileDAO.getProfile(SettingsJobTest.USER);
            return saved != null && name.equals(saved.getFirstName());
        });
        return ProfileDAO.getProfile(SettingsJobTest.USER);
    }

    @Test
    public void aFemaleUserEditingOnlyHerNameStaysFemale() throws Exception {
        ProfileActivity profile = openProfile();
        assertEquals("F", saveFirstName(profile, "Tessa", R.id.female).getGender());
        // opened again: the radio buttons show the stored gender, untouched before saving
        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class, profile.getIntent()).setup().get();
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Tessa", text(again, R.id.fistname_edittxt));
        // Saving with no radio click still gives "F", so the radio buttons were set from the
        // stored gender when the profile loaded.
        assertEquals("F", saveFirstName(again, "Tess", 0).getGender());
    }

    @Test
    public void aShortPhoneIsRefusedBeforeSaving() throws Exception {
        ProfileActivity profile = openProfile();
        clickMenu(profile, R.id.editMenu);
        EditText phone = profile.findViewById(R.id.phone_edittxt);
        // A four-digit number. The second editMenu click tries to save it, sets an error on the
        // field and leaves the field enabled, so editing continues.
        phone.setText("0101");
        clickMenu(profile, R.id.editMenu);
        assertEquals(MyApplication.getAppContext().getString(R.string.error_phone_not_valid), phone.getError().toString());
        assertTrue(phone.isEnabled());
    }

    @Test
    public void phoneVerifiedWithTheTextedCodeIsKeptForTheReferralPrize() throws Exception {
        ProfileActivity profile = openProfile();
        clickMenu(profile, R.id.editMenu);
        ((EditText) profile.findViewById(R.id.phone_edittxt)).setText(PHONE);
        profile.findViewById(R.id.verify_number).performClick();
        // Waits until the stub server has recorded a code for PHONE, which shows that the verify
        // request reached it.
        TestSupport.idleUntil(() -> !StoreServer.verificationCode(PHONE).isEmpty());
        // The verification dialog is taken as the first fragment in the support manager.
        Fragment dialog = profile.getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof VerificationCodeDialog);
        EditText code = ((VerificationCodeDialog) dialog).getDialog().findViewById(R.id.promo_code);
        TextView save = ((VerificationCodeDialog) dialog).getDialog().findViewById(R.id.save_promo_code);

        // Picks a code that always differs from the one recorded: "1111" if the real code is
        // "0000", otherwise "0000". This makes the error toast certain.
        code.setText("0000".equals(StoreServer.verificationCode(PHONE)) ? "1111" : "0000");
        save.performClick();
        TestSupport.idleUntil(() -> MyApplication.getAppContext().getString(R.string.error_occurred).equals(ShadowToast.getTextOfLatestToast()));

        code.setText(StoreServer.verificationCode(PHONE));
        save.performClick();
        // With the right code, the wait ends once the server's user state JSON carries PHONE as
        // notificationMobile. The next wait ends once the dialog is removed.
        TestSupport.idleUntil(() -> StoreServer.userState(SettingsJobTest.USER).contains("\"notificationMobile\":\"" + PHONE + "\""));
        TestSupport.idleUntil(() -> !((VerificationCodeDialog) dialog).isAdded());
        assertEquals(PHONE, SubscriptionSharedModel.getPhoneNumber());
    }
}
