/*
 * Shows and edits the signed-in user's profile. On create it fills the form from the locally
 * stored profile found by the saved user email, then a background task fetches the customer info
 * page, parses it into a Profile, stores it and repaints the form. The edit menu item toggles
 * between read-only and edit mode; the second tap validates phone, names and date, locks the form
 * and posts the fields back, parsing the returned page the same way. The profile field is set only
 * on the network path, and editing, the date picker and the update all read it. A modal progress
 * dialog opens when each background task starts and closes when a Profile is shown or the update
 * reply is empty.
 */
package com.sellavia.activities;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.datetimepicker.date.DatePickerDialog;
import com.cocosw.favor.FavorAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;
import com.sellavia.backendservices.model.Profile;
import com.sellavia.dto.ProfileDTO;
import com.sellavia.favor.UserData;
import com.sellavia.html.profile.parser.HTMLParser;
import com.sellavia.presentation.account.view.VerificationCodeDialog;
import com.sellavia.presentation.bundles.presenter.MobileVerificationCodePresenter;
import com.sellavia.realm.curdobjects.CRUDprofile;
import com.sellavia.realm.dao.DAOBooks;
import com.sellavia.realm.dao.ProfileDAO;
import com.sellavia.sharedprefrences.model.SubscriptionSharedModel;
import com.sellavia.utilities.NetworkUtilities;
import com.sellavia.utilities.ValidationUtil;
import com.sellavia.webservicecontroller.cookie.Requests.HttpRequests;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the verification dialog's listener so that dialog can report when it is done; the
 * activity then dismisses it and locks the form again.
 */
public class ProfileActivity extends AppCompatActivity implements VerificationCodeDialog.VerificationCodeDialogListener {
    @BindView(R.id.fistname_edittxt)
    EditText firstnameTxt;
    @BindView(R.id.lastname_edittxt)
    EditText lastnameTxt;
    @BindView(R.id.email_edittxt)
    EditText emailTxt;
    @BindView(R.id.phone_edittxt)
    EditText phoneTxt;
    @BindView(R.id.dateofbirth_edittxt)
    EditText dateOfBirthTxt;
    @BindView(R.id.gender_edittxt)
    EditText genderTxt;

    @BindView(R.id.calenderButton)
    ImageButton calenderButton;

    @BindView(R.id.userImageFloatButton)
    SimpleDraweeView userImageFloatButton;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * True between the first and second taps of the edit menu item; disableEditing resets it, so
     * the next tap enters edit mode again.
     */
    boolean editMode = false;
    private MenuItem editMenuItem;

    @BindView(R.id.full_name_profile)
    TextView profileFullName;
    @BindView(R.id.email_profile)
    TextView emailProfile;
    @BindView(R.id.gender_group)
    RadioGroup genderRadioGrp;
    @BindView(R.id.male)
    RadioButton maleRadioBtn;
    @BindView(R.id.female)
    RadioButton femaleRadioBtn;

    /**
     * Holds the dialog most recently opened by showProgressBar, which hideProgressBar dismisses;
     * it is null until showProgressBar has run.
     */
    AlertDialog alertDialog;

    VerificationCodeDialog verificationCodeDialog;

    @BindView(R.id.verify_number)
    TextView verify_number;
    @BindView(R.id.readingIndicator)
    TextView readingIndicator;
    /**
     * Gender sent by updateProfile; the radio group listener sets it, and it stays male until a
     * radio button is checked.
     */
    private boolean genderMale = true;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
     /**
      * Created in onCreate on the main thread, so runnables posted to it run on the UI thread.
      */
     private Handler handler;
    /**
     * The Profile last passed to refreshViewData(Profile); it stays null until the first network
     * refresh finishes, and the edit menu ignores taps while it is null.
     */
    private Profile profile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity);
        // Binding must happen before any annotated field is used, and disableEditing on the next
        // line already uses them.
        ButterKnife.bind(this);
        disableEditing();
        // Looks up the same view id that ButterKnife has already bound to this field.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.edit_profile);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Shows downloaded books against all books, for example "3 / 10".
        readingIndicator.setText(DAOBooks.countDownloadedBooks() + " / " + DAOBooks.countAllBooks());

        // Looks up the cached profile by the email stored in user data, so the form has content
        // before the network call returns.
        ProfileDTO profileDTO = ProfileDAO
                .getProfile(
                        new FavorAdapter.Builder(this).build().create(UserData.class).getUserEmail()
                );
        // With no cached profile the fields stay empty until refresh completes.
        if (profileDTO != null)
            refreshViewData(profileDTO);

        // The phone always comes from subscription preferences, not from the profile.
        phoneTxt.setText(SubscriptionSharedModel.getPhoneNumber());
        // Tracks the checked button; any other id, such as -1 after the check is cleared, leaves
        // genderMale unchanged.
        genderRadioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.male)
                    genderMale = true;
                else if (i == R.id.female) {
                    genderMale = false;
                }
            }
        });

        // Shows a fixed remote default avatar; the user's own picture is never loaded here.
        Uri uri = Uri.parse("http://www.medreach.in/resource/1423053271000/medreach/images/default_avatar.png");
        userImageFloatButton.setImageURI(uri);


        // This control is only visible in edit mode.
        verify_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty phone only shows an error; without a network nothing happens at all.
                if (phoneTxt.getText().toString().isEmpty()) {
                    String errorMsg = getResources().getString(R.string.error_phone_not_valid);
                    phoneTxt.setError(errorMsg);
                } else if (NetworkUtilities
                        .isNetworkAvailable(ProfileActivity.this.getApplicationContext())) {
                    // Requests a code for the typed number, then opens the dialog where the user
                    // enters it.
                    MobileVerificationCodePresenter mobileVerificationCodePresenter = new MobileVerificationCodePresenter();
                    mobileVerificationCodePresenter
                            .getMobileVerificationCode(phoneTxt.getText().toString());
                    showVerificationCodeDialog(phoneTxt.getText().toString());
                }

            }
        });
        handler=new Handler();
        // Runs after handler is assigned, because the task's onPostExecute posts to it.
        refresh();
    }

    /**
     * Shows the verification dialog for the given number, tagged with the dialog's class name so a
     * later call can find and remove the previous one; show commits the transaction, and
     * addToBackStack lets Back pop it.
     */
    public void showVerificationCodeDialog(String phoneNumber) {
        verificationCodeDialog = VerificationCodeDialog.getInstance(phoneNumber);
        FragmentTransaction transaction = ProfileActivity.this.getSupportFragmentManager().beginTransaction();

        // Replace any dialog that is still shown
        Fragment prev = ProfileActivity.this.getSupportFragmentManager().findFragmentByTag(
                VerificationCodeDialog.class.getName()
        );
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);
        verificationCodeDialog.show(transaction, VerificationCodeDialog.class.getName());
    }

    /**
     * Fills the form from the cached DTO; unlike the Profile overload it neither sets profile nor
     * dismisses the progress dialog, so it can run before showProgressBar has been called.
     */
    private void refreshViewData(ProfileDTO profileDTO) {
        firstnameTxt.setText(profileDTO.getFirstName());
        emailTxt.setText(profileDTO.getEmail());
        lastnameTxt.setText(profileDTO.getLastName());
        phoneTxt.setText(SubscriptionSharedModel.getPhoneNumber());
        // Writes day/month/year, e.g. day 5, month 3, year 1990 gives "5/3/1990"; the save check
        // and updateProfile split this text on "/".
        dateOfBirthTxt.setText(profileDTO.getDateOfBirthDay() + "/" + profileDTO.getDateOfBirthMonth() + "/" + profileDTO.getDateOfBirthYear());
        // Only "M", in either case, counts as male; every other value shows the female label.
        String gender = profileDTO.getGender().equalsIgnoreCase("M") ? "Male" : "Female";
        if (gender.compareTo("Male") == 0) {
            genderTxt.setText(R.string.male_gender_filed);
        } else {
            genderTxt.setText(R.string.female_gender_string);
        }

        profileFullName.setText(profileDTO.getFirstName() + " " + profileDTO.getLastName());
        emailProfile.setText(profileDTO.getEmail());
    }

    /**
     * Makes the first name, last name and phone fields read-only, swaps the radio group for the
     * gender text and hides the calendar and verify controls; the email and date fields are left
     * as they are.
     */
    private void disableEditing() {
        firstnameTxt.setEnabled(false);
        firstnameTxt.setFocusable(false);
        firstnameTxt.setFocusableInTouchMode(false);
        firstnameTxt.setClickable(false);
        editMode = false;
        lastnameTxt.setEnabled(false);
        lastnameTxt.setFocusable(false);
        lastnameTxt.setFocusableInTouchMode(false);
        lastnameTxt.setClickable(false);
        phoneTxt.setEnabled(false);
         phoneTxt.setFocusable(false);
        phoneTxt.setFocusableInTouchMode(false);
        phoneTxt.setClickable(false);
        genderRadioGrp.setVisibility(View.GONE);
        genderTxt.setVisibility(View.VISIBLE);
        calenderButton.setVisibility(View.GONE);
        verify_number.setVisibility(View.GONE);
    }

    /**
     * Loads the current profile from the server off the UI thread, then stores and shows it.
     */
    private void refresh() {
        new AsyncTask<Void, Profile, Profile>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the UI thread, so the dialog is up before the network work
                // starts.
                showProgressBar();
            }

            @Override
            protected Profile doInBackground(Void... br) {
                // Wait until a session token is available
                while (HttpRequests.token == null) {

                }
                HttpRequests httpRequests = new HttpRequests();
                // Fetches the customer info page as HTML through the shared HttpRequests session.
                String html = httpRequests.getRequest("https://bookshop.example/shop/ar/customer/info");
                // The parsed Profile also carries the request verification token that
                // updateProfile sends back.
                Profile p = new HTMLParser().getUserProfile(html);
                return p;
            }

            @Override
            protected void onPostExecute(final Profile profile) {
                super.onPostExecute(profile);
                // onPostExecute already runs on the UI thread; posting only defers the store and
                // repaint to a later turn of the loop.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stores locally first; refreshViewData(Profile) then sets the profile
                        // field and hides the progress dialog.
                        CRUDprofile.setProfile(profile);
                        refreshViewData(profile);
                    }
                });

            }
        }.execute();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes the activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the settings menu; only its editMenu item is wired up here.
        getMenuInflater().inflate(R.menu.settings_menu, menu);
        editMenuItem = menu.findItem(R.id.editMenu);
        editMenuItem.setVisible(true);
        editMenuItem.setIcon(R.drawable.header_profile_edit);
        // One handler serves both states: the first tap unlocks the form, the second validates and
        // saves.
        editMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (profile != null) {
                    if (editMode == false) {
                        firstnameTxt.setEnabled(true);
                        firstnameTxt.setFocusable(true);
                        firstnameTxt.setFocusableInTouchMode(true);
                        firstnameTxt.setClickable(true);

                        editMode = true;
                        lastnameTxt.setEnabled(true);
                        lastnameTxt.setFocusable(true);
                        lastnameTxt.setFocusableInTouchMode(true);
                        lastnameTxt.setClickable(true);

                        phoneTxt.setEnabled(true);
                        phoneTxt.setFocusable(true);
                        phoneTxt.setFocusableInTouchMode(true);
                        phoneTxt.setClickable(true);

                        calenderButton.setVisibility(View.VISIBLE);
                        editMenuItem.setIcon(R.drawable.header_tick);
                        genderRadioGrp.setVisibility(View.VISIBLE);
                        genderTxt.setVisibility(View.GONE);
                        //verify Phone Number
                        verify_number.setVisibility(View.VISIBLE);
                        // Checking a radio button fires the group listener, so genderMale matches
                        // the loaded profile before any edit.
                        if (profile.getGender().equalsIgnoreCase("M")) {
                            maleRadioBtn.setChecked(true);
                        } else {
                            femaleRadioBtn.setChecked(true);
                        }

                    } else {
                        // Checks run in the order phone, first name, last name, date; the first
                        // failure marks its field and the form stays in edit mode.
                        if (!ValidationUtil.isPhoneEdittextDataValid(phoneTxt.getText().toString().trim())) {
                            String errorMsg = getResources().getString(R.string.error_phone_not_valid);
                            phoneTxt.setError(errorMsg);
                            return false;
                        }
                        // The phone is saved to preferences as soon as it passes, even if a later
                        // name or date check fails.
                        SubscriptionSharedModel.savePhoneNumber(phoneTxt.getText().toString());

                        // Names need at least two characters: "Al" passes, "A" fails.
                        if (firstnameTxt.getText().length() < 2) {
                            String errorMsg = getResources().getString(R.string.error_notvalid_personname);
                            firstnameTxt.setError(errorMsg);
                            return false;
                        }

                        if (lastnameTxt.getText().length() < 2) {
                            String errorMsg = getResources().getString(R.string.error_notvalid_personname);
                            lastnameTxt.setError(errorMsg);
                            return false;
                        }

                        // split never yields null; "5/3/1990" gives three parts, while an empty
                        // text gives one part and fails.
                        String[] check_date_string = dateOfBirthTxt.getText().toString().split("/");
                        if (check_date_string == null || check_date_string.length < 3) {
                            String errorMsg = getResources().getString(R.string.error_date_not_valid);
                            dateOfBirthTxt.setError(errorMsg);
                            return true;
                        }

                       // Restores the edit icon and locks the form before sending, so the next tap
                       // starts a new edit.
                       editMenuItem.setIcon(R.drawable.header_profile_edit);
                        disableEditing();
                        /*
                        * then update the data
                        * */

                        updateProfile();
                    }
                }

                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Opens the date picker seeded from the loaded profile; it reads profile, so the first refresh
     * must have finished.
     */
    public void showTimePickerDialog(View v) {
        String year_of_birth_string = profile.getDateOfBirthYear();
        String month_of_birth_string = profile.getDateOfBirthMonth();
        String day_of_birth_string = profile.getDateOfBirthDay();
        DatePickerDialog datePickerDialog;
        // The stored month is 1-based and the picker's 0-based, so "3" opens March as 2; if any
        // part is empty the picker starts at January 1 of the current year minus nine.
        if (year_of_birth_string.length() > 0 && month_of_birth_string.length() > 0 && day_of_birth_string.length() > 0) {
            datePickerDialog = DatePickerDialog.newInstance(myDateListener
                    , Integer.parseInt(profile.getDateOfBirthYear())
                    , Integer.parseInt(profile.getDateOfBirthMonth()) - 1
                    , Integer.parseInt(profile.getDateOfBirthDay()));
        } else {
            datePickerDialog = DatePickerDialog.newInstance(myDateListener,
                    Calendar.getInstance().get(Calendar.YEAR) - 9, 0, 1);
        }
        datePickerDialog.show(getFragmentManager(), "datePicker");

    }

    /**
     * Posts the edited fields as a form to the customer info page and shows the profile parsed
     * from the reply.
     */
    private void updateProfile() {
        // Values are read on the UI thread before the task starts; the background thread only uses
        // these final copies.
        final String email = emailTxt.getText().toString();
        final String phone = phoneTxt.getText().toString();
        final String firstname = firstnameTxt.getText().toString();
        final String lastname = lastnameTxt.getText().toString();
        // The save check ensures at least three parts, in day, month, year order, matching the
        // indexes below.
        final String[] dateOfBirth = dateOfBirthTxt.getText().toString().split("/");

        new AsyncTask<Void, String, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressBar();
            }

            @Override
            protected String doInBackground(Void... params) {
                while (HttpRequests.token == null) {
                }
                HttpRequests httpRequests = new HttpRequests();
                Map<String, String> post = new HashMap<>();
                post.put("Email", email);
                post.put("Phone", phone);
                post.put("FirstName", firstname);
                post.put("LastName", lastname);
                post.put("DateOfBirthDay", dateOfBirth[0]);
                post.put("DateOfBirthMonth", dateOfBirth[1]);
                post.put("DateOfBirthYear", dateOfBirth[2]);
                post.put("Newsletter", "true");
                post.put("Newsletter", "false");
                post.put("PictureDownloadId", "0");
                post.put("LoginType", "0");
                // genderMale follows the radio group, which was pre-checked from the profile when
                // editing began.
                if (genderMale) {
                    post.put("Gender", "M");
                } else {
                    post.put("Gender", "F");
                }
                post.put("file", "");

                // Sends back the token parsed from the last fetched page, trimmed of surrounding
                // whitespace.
                post.put("__RequestVerificationToken", profile.getRequestVerificationToken().trim());
                Log.e("REQUEST", post.keySet().toString());
                return httpRequests.postJavaRequest(post, "https://bookshop.example/shop/ar/customer/info");
            }

            @Override
            protected void onPostExecute(final String response) {
                super.onPostExecute(response);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-empty reply is parsed as a profile page, stored and shown; an
                        // empty one only closes the dialog, leaving the typed values in the locked
                        // form.
                        if (!response.equalsIgnoreCase("")) {
                            Profile profile = new HTMLParser().getUserProfile(response);
                            CRUDprofile.setProfile(profile);
                            refreshViewData(profile);
                        } else {
                            hideProgressBar();
                        }
                    }
                });
            }
        }.execute();

    }

    /**
     * The picker's month is 0-based and the text 1-based: year 1990, month 2, day 5 gives
     * "5/3/1990".
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int month, int day) {

            dateOfBirthTxt.setText(day + "/" + (month + 1) + "/" + year);
        }
    };


    /**
     * Opens a full-screen progress layout that neither Back nor an outside tap can dismiss, so it
     * stays until hideProgressBar.
     */
    public void showProgressBar() {
        alertDialog = new AlertDialog
                .Builder(this)
                .setView(R.layout.full_scree_progress_bar)
                .setCancelable(false)
                .show();

        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Dismisses the dialog from the latest showProgressBar call.
     */
    public void hideProgressBar() {
        alertDialog.dismiss();
    }

    /**
     * The only method that sets profile and closes the progress dialog; both background tasks end
     * here on success.
     */
    private void refreshViewData(Profile profile) {
        this.profile = profile;
        hideProgressBar();
        firstnameTxt.setText(profile.getFirstName());
        emailTxt.setText(profile.getEmail());
        lastnameTxt.setText(profile.getLastName());
        phoneTxt.setText(SubscriptionSharedModel.getPhoneNumber());
        dateOfBirthTxt.setText(profile.getDateOfBirthDay() + "/" + profile.getDateOfBirthMonth() + "/" + profile.getDateOfBirthYear());
        String gender = profile.getGender().equalsIgnoreCase("M") ? "Male" : "Female";
        if (gender.compareTo("Male") == 0) {

            genderTxt.setText(R.string.male_gender_filed);
        } else {
            genderTxt.setText(R.string.female_gender_string);
        }

        profileFullName.setText(profile.getFirstName() + " " + profile.getLastName());
        emailProfile.setText(profile.getEmail());
    }

    @Override
    public void onVerificationCodeDialogFinish() {
        if (verificationCodeDialog != null)
            verificationCodeDialog.dismiss();
        disableEditing();

    }
}
