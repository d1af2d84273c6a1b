/*
 * Static helpers for the app: pixel and date conversions, dialogs, keyboard hiding, storage paths,
 * language settings and signed-in account state. Most helpers read stored account data through a
 * UserData object built on each call with FavorAdapter, so they share stored preferences rather
 * than fields; the only field is the log tag. Account handling runs from
 * clearDataAndLogoutIFUserSignInWithNewAccount, which compares a sign-in identifier with the
 * stored one and calls wipeUserData. wipeUserData resets credentials, preferences, the Realm file
 * and caches while keeping the first-run flag and the language. saveUserProfile uploads screenshot
 * counts only while a login type is stored.
 */
package com.sellavia.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.cocosw.favor.FavorAdapter;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.activities.StoreWebViewActivity;
import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.backendservices.model.request.ProfileSettings;
import com.sellavia.backendservices.model.request.ReaderValues;
import com.sellavia.backendservices.model.request.ScreenshotsRequest;
import com.sellavia.backendservices.model.request.UserSettings;
import com.sellavia.backendservices.model.request.WishlistedPeriodical;
import com.sellavia.backendservices.model.request.Wishlistedbook;
import com.sellavia.backendservices.model.response.UserSettingsStatus;
import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.dto.AuthorsOrPublishersDTO;
import com.sellavia.dto.WhatsNewDto;
import com.sellavia.errors.bussines.handler.BussinesErrorHandlerImp;
import com.sellavia.favor.RequestsTimeStamp;
import com.sellavia.favor.UserData;
import com.sellavia.fragments.MyDevicesDialogFragment;
import com.sellavia.jobs.ApplicationJobManager;
import com.sellavia.jobs.AuthorOrPublisherGetWhatsNewItemsJob;
import com.sellavia.realm.RealmObject;
import com.sellavia.realm.dao.DAOWhatsNew;
import com.sellavia.utilities.security.SharedVariables;
import com.sellavia.webservicecontroller.InterfaceRequests;
import com.sellavia.webservicecontroller.RestAdapterBuilder;
import com.sellavia.webservicecontroller.cookie.Requests.HttpRequests;
import com.path.android.jobqueue.JobManager;

import io.realm.Realm;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AppUtilities {

    private static final String TAG = "AppUtilities";

    /**
     * The calendar date depends on the device's default time zone, because SimpleDateFormat is
     * built without a zone, so one instant can give different days on devices in different zones.
     */
    public static String timeToReadableFormatWithNoTime(long milliseconds) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(milliseconds);
        return dateFormatter.format(date);
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline, e.g. 10 dp at 480 dpi gives 10 * 3 = 30 px;
     * the cast truncates, so 10.5 dp at 240 dpi (15.75) becomes 15.
     */
    public static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    /**
     * Inverse of convertDpToPixel without rounding: 30 px at 480 dpi gives 10.0 dp.
     */
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    public static void showForceUpdateDialog(final Context context, String errorMessage) {
        if (new BussinesErrorHandlerImp().handleUpdateError(errorMessage)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
            builder.setTitle("");
            builder.setMessage(R.string.update_message);
            builder.setPositiveButton(context.getString(R.string.go), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    final String appPackageName = context.getPackageName();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            }).setNegativeButton(context.getString(R.string.cancel), null);
            builder.show();
        }
    }

    /**
     * Two paths by login type: accounts that are not Facebook logins first get a fresh portal
     * login and then the devices dialog fragment, while Facebook logins get an alert whose Go
     * button opens the store's device list in StoreWebViewActivity.
     */
    public static void showDeviceRemoveDialog(final AppCompatActivity appCompatActivity) {
        UserData userData = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);
        if (!userData.getLoginType().equalsIgnoreCase("facebook")) {
            HttpRequests httpRequests = new HttpRequests();
            // Log in to the portal again before listing the devices, with the phone number for
            // "mobile" users (as the dialog's "try again" does)
            String name = userData.getLoginType().equals("mobile") ? userData.getMobileNumber() : userData.getUserEmail();
            // portalLogin is started before the fragment is shown, so the fragment may appear
            // before this login finishes.
            httpRequests.portalLogin(MyApplication.getAppContext(), name, userData.getPasswordOrToken());
            constractDevicesRemovalDialog(appCompatActivity);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(appCompatActivity, R.style.AppCompatAlertDialogStyle);
            builder.setTitle("");
            builder.setMessage(R.string.remove_device_facebook);
            builder.setPositiveButton(appCompatActivity.getString(R.string.go), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The page address travels as a string extra under
                    // STORE_WEB_VIEW_ACTIVTY_EXTRAS, which StoreWebViewActivity reads to load it.
                    Intent intent = new Intent(MyApplication.getAppContext(), StoreWebViewActivity.class);
                    intent.putExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS, "https://bookstore.example/shop/Customer/ListMyDevices");
                    appCompatActivity.startActivity(intent);
                }
            }).setNegativeButton(appCompatActivity.getString(R.string.cancel), null);
            builder.show();
        }
    }

    /**
     * The boolean from File.delete is dropped, so callers cannot tell whether the file existed or
     * was removed.
     */
    public static void deleteFile(String FilePath) {
        File file = new File(FilePath);
        file.delete();
    }

    /**
     * Returns whole kilobytes by integer division, e.g. 2500 bytes gives 2 and anything under 1024
     * bytes gives 0; File.length also returns 0 for a missing file, so 0 does not mean an error
     * occurred.
     */
    public static long getFileSizeInDB(String FilePath) {
        try {
            File file = new File(FilePath);
            return file.length() / 1024;
        } catch (Exception e) {
            Log.i(TAG, "File not found : " + e.getMessage() + e);
            return 0;
        }
    }

    /**
     * The fragment is shown with the registered-devices string as its tag.
     */
    private static void constractDevicesRemovalDialog(AppCompatActivity appCompatActivity) {
        FragmentManager fm = appCompatActivity.getSupportFragmentManager();
        MyDevicesDialogFragment myDevicesDialogFragment = new MyDevicesDialogFragment();
        myDevicesDialogFragment.show(fm, appCompatActivity.getString(R.string.reg_devices));
    }

    /**
     * Accepts ISO-style text by swapping "T" for a space before parsing with "yyyy-MM-dd H:mm:ss",
     * in the device's default time zone. Text that still does not parse is logged and yields 0, so
     * 0 also marks a failed parse.
     */
    public static long convertDateToTimeStamp(String date) {
        if (date.contains("T")) {
            date = date.replace("T", " ");
        }
        long convertedDateTimeStamp = 0l;
        // Locale.ENGLISH keeps digits and parsing independent of the device language.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd H:mm:ss", Locale.ENGLISH);
        Date convertedDate = null;
        try {
            convertedDate = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (convertedDate != null) {
            convertedDateTimeStamp = convertedDate.getTime();
        }
        return convertedDateTimeStamp;
    }


    /**
     * Unlike convertDateToTimeStamp, a parse failure is thrown to the caller. Because "T" is
     * replaced first, currrentDateFormat must describe the space-separated form, e.g. "yyyy-MM-dd
     * HH:mm:ss" rather than one with a quoted 'T'.
     */
    public static String convertFromDateFormatToAnother(String date, String currrentDateFormat, String newDateFormat) throws ParseException {
        if (date.contains("T")) {
            date = date.replace("T", " ");
        }
        String formattedDate = "";
        DateFormat df = new SimpleDateFormat(currrentDateFormat, Locale.ENGLISH);
        Date convertedDate = df.parse(date);
        // The output formatter has no locale argument, so month or day names come out in the
        // device's default language while the parse stays English.
        SimpleDateFormat format = new SimpleDateFormat(newDateFormat);
        formattedDate = format.format(convertedDate);
        Log.e(TAG, "formattedDate " + formattedDate);
        return formattedDate;
    }

    /**
     * SimpleDateFormat.format receives the value boxed as a Long and reads it as milliseconds
     * since the epoch, in the default time zone.
     */
    public static String convertFromTimeInSecToDateString(long timeInSec, String currrentDateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(currrentDateFormat, Locale.ENGLISH);
        String dateString = sdf.format(timeInSec);
        return dateString;
    }

    /**
     * Returns the default display's size in pixels as a new Point, filled in by Display.getSize.
     */
    public static Point getWindowDimensions(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Uses the window token of the given view, so the view must be attached to a window;
     * HIDE_NOT_ALWAYS hides the keyboard unless the user opened it explicitly.
     */
    public static void removePhoneKeypad(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * userField is compared with the stored mobile number for "mobile" logins and with the stored
     * email for every other login type. Nothing is wiped when no login type or no stored
     * identifier exists (null or empty, as after a wipe), e.g. on a first sign-in.
     */
    public static void clearDataAndLogoutIFUserSignInWithNewAccount(String userField) {
        // UserData is created fresh through FavorAdapter on each call, so it always reflects what
        // is stored at this moment.
        UserData userData = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);
        // wipe stored data when a different account signs in
        if (!TextUtils.isEmpty(userData.getLoginType())) {
            if (userData.getLoginType().equals("mobile")) {
                if (!TextUtils.isEmpty(userData.getMobileNumber())) {
                    //if user number not equal filed number which will be sent on login process
                    if (!userData.getMobileNumber().equals(userField))
                        wipeUserData();
                }
            } else {
                //login with email or facebook, compared only when an email is stored
                if (!TextUtils.isEmpty(userData.getUserEmail()))
                    if (!userData.getUserEmail().equals(userField))
                        wipeUserData();
            }
        }
    }


    /**
     * Deletes every entry in the app's data directory (the parent of the cache directory) except
     * "lib", then the two WebView databases, then stops and clears the shared job queue. Any
     * exception ends the sequence silently, leaving the remaining steps undone.
     */
    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            File dataDir = new File(dir.getParent());
            if (dataDir.exists()) {
                String[] children = dataDir.list();
                for (String child : children) {
                    if (!child.equals("lib")) {
                        // deleteDir keeps entries whose names contain "db_default_job_manager", so
                        // the job queue's storage survives this sweep.
                        deleteDir(new File(dataDir, child));
                        Log.i("TAG", "File /data/data/APP_PACKAGE/" + child + " DELETED");
                    }
                }
            }
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
            // stop must come before clear so that no job is taken from the queue while it is being
            // emptied.
            ApplicationJobManager.getInstance().getJobManager().stop();
            ApplicationJobManager.getInstance().getJobManager().clear();
        } catch (Exception e) {

        }
    }


    /**
     * Recurses depth first and returns false at the first child that cannot be deleted, leaving
     * later siblings in place. An entry whose name contains "db_default_job_manager" is kept and
     * reported as true, but a directory that still holds such an entry is not empty, so deleting
     * that directory returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        Log.i("TAG", dir.getAbsolutePath() + " DELETED");
        if (!dir.getName().contains("db_default_job_manager"))
            return dir.delete();
        else return true;
    }

    /**
     * Resets credentials, request timestamps, all SharedPreferences, the Realm file, Fresco caches
     * and the SDK login session, in that order. The device's first-run flag and the language chosen
     * on the splash screen are kept. An exception is printed and swallowed, leaving the later steps
     * undone. The login type becomes "", which saveUserProfile treats as signed out.
     */
    public static void wipeUserData() {
        try {
            UserData userData = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);
            RequestsTimeStamp requestsTimeStamp = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(RequestsTimeStamp.class);
            // The first-run flag and both stored languages are read before anything is cleared,
            // because the preference clears below erase them; they are written back at the end.
            boolean firstLogin = userData.getUserFirstLogin();
            String language = userData.getLanguage(), savedLanguage = getUserLanguage();
            //erase current user credentials
            userData.setMobileNumber("");
            userData.setLoginType("");
            userData.setUserEMail("");
            userData.setFacebookID("");
            userData.setLoginType("");
            userData.setFacebookID("");
            userData.setPasswordOrToken("");
            userData.setLinkedFacebookMail("");
            userData.setRegistrationToken("");
            // The static token on HttpRequests is reset here as well, so later requests stop
            // sending the old session.
            HttpRequests.token = null;
            requestsTimeStamp.setLastUpdateDateBooksRequestTimeStamp("");
            requestsTimeStamp.setPeriodicalsTimeStamp("");
            //clear all sharedPrefrences value
            MyApplication.getInstance().clearSharedPreferences();
            // delete Realm data
            Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
            // The Realm instance is closed before deleteRealm, because Realm refuses to delete a
            // file that still has open instances; a failure here is only printed, and the wipe
            // carries on.
            try {
                realm.close();
                Realm.deleteRealm(RealmObject.realmConfiguration);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //clear Fresco caches
            Fresco.getImagePipeline().clearCaches();
            // Clearing the default Shared Preferance
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit();
            // apply writes asynchronously; the restores that follow go through UserData and the
            // language file, and they run after this clear in call order.
            editor.clear().apply();
            userData.setUserFirstLogin(firstLogin);
            userData.setLanguage(language);
            setUserLanguage(savedLanguage);
            // Ends the Facebook SDK session as the final step, so an earlier exception leaves that
            // session signed in.
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialises the Facebook SDK, then starts a login that asks for the publish_actions
     * permission and registers callBack on a CallbackManager created for this call. LoginManager
     * is a singleton, so each call registers callBack again on it.
     */
    public static void facebookLogin(final Activity currentActivity, final FacebookCallback<LoginResult> callBack) {
        FacebookSdk.sdkInitialize(MyApplication.getAppContext());
        final CallbackManager callbackManager = CallbackManager.Factory.create();
        List<String> permissionNeeds = Arrays.asList("publish_actions");
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.logInWithPublishPermissions(currentActivity, permissionNeeds);
        loginManager.registerCallback(callbackManager, callBack);
    }

    /**
     * The type string is "author" for authors and "Publisher", with a capital P, for everything
     * else. Each call queues the job on the shared application JobManager.
     */
    public static void startGetPublisherOrAuthorJob(AuthorsOrPublishersDTO authorsOrPublishersDTO) {
        // Any follow type other than the author constant, including unknown ones, is sent as
        // "Publisher".
        String type = authorsOrPublishersDTO.getTypeAuthorOrPublisher().equals(ConstantStrings.FollowType.author) ? "author" : "Publisher";
        JobManager jobManager = ApplicationJobManager.getInstance().getJobManager();
        // addJobInBackground returns without waiting for the job to be queued or run.
        jobManager.addJobInBackground(new AuthorOrPublisherGetWhatsNewItemsJob(type, authorsOrPublishersDTO.getAuthorOrPublisherId()));
    }

    /**
     * Matches the title against localized string resources, so results depend on the current app
     * language. Exact matches are checked first: a title equal to the author string gives 186,
     * while one that only contains it gives the suggested-author ID. The author substring is
     * tested before publisher, so a title containing both gets the author ID; no match gives -1.
     */
    public static int getWhatsNewIDBasedOnTitle(String title) {
        if (title.equals(MyApplication.getAppContext().getString(R.string.freeBooks))) {
            return 0;
        } else if (title.equals(MyApplication.getAppContext().getString(R.string.freeMagazine))) {
            return 1;
        } else if (title.equals(MyApplication.getAppContext().getString(R.string.author))) {
            return 186;
        } else if (title.equals(MyApplication.getAppContext().getString(R.string.publisher))) {
            return 49;
        } else if (title.equals(MyApplication.getAppContext().getString(R.string.servercat1))) {
            return 1153;
        } else if (title.equals(MyApplication.getAppContext().getString(R.string.servercat2))) {
            return 1155;
        } else if (title.equals(MyApplication.getAppContext().getString(R.string.servercat3))) {
            return 1154;
        } else if (title.contains(MyApplication.getAppContext().getString(R.string.author))) {
            return SharedVariables.WhatsNewCategoryID.suggestedAuthor;
        } else if (title.contains(MyApplication.getAppContext().getString(R.string.publisher))) {
            return SharedVariables.WhatsNewCategoryID.suggestedPubliher;
        }
        return -1;
    }

    /**
     * A publication date of 0 is read as no issue delivered yet; any other value is worded by
     * getSinceDate.
     */
    public static String getPeriodicalSinceDate(long publicationDate) {
        if (publicationDate == 0) {
            return MyApplication.getAppContext().getString(R.string.NoIssues_delivered);
        } else {
            return getSinceDate(publicationDate);
        }
    }

    /**
     * days is the elapsed time truncated to whole days, e.g. 36 hours gives 1 ("yesterday") and 47
     * hours still gives 1. A date less than a day ahead also gives 0 ("today"), since the
     * conversion truncates toward zero; seven days or more, or a full day or more ahead, falls to
     * the formatted date.
     */
    public static String getSinceDate(long publicationDate) {
        Date today = new Date();
        Date d2 = new Date(publicationDate);
        long diff = today.getTime() - d2.getTime();
        final long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        if (days == 0) {
            return MyApplication.getAppContext().getString(R.string.today);
        } else if (days == 1) {
            return MyApplication.getAppContext().getString(R.string.yasterday);
        } else if (days >= 2 && days < 7) {
            // For 2 to 6 days the count is placed between the two localized strings, e.g. 4 days
            // yields sinse + "4" + days.
            return MyApplication.getAppContext().getString(R.string.sinse) + days + MyApplication.getAppContext().getString(R.string.days);
        } else {
            Log.i("AppUtilities", getLanguage());
            // The Arabic setting puts the year first; every other language, including an empty
            // one, gets day first.
            String dateFormat = getLanguage().equals("ar") ? "yyyy-MM-dd" : "dd-MM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH); //EX: 10-07-2015 or 2015-07-10
            String newCorrectedDate = sdf.format(d2);
            return sdf.format(d2);
        }
    }

    /**
     * The checksum string is the same in both branches; only the version differs, using the test
     * version name while the stored testing flag is on.
     */
    public static ReaderValues getReadersValue() {
        ReaderValues readerValues = new ReaderValues();
        if (new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class).getTesting()) {
            readerValues.setChecksum("38439");
            readerValues.setVersion(ConstantStrings.testVersionName);
        } else {
            readerValues.setChecksum("38439");
            readerValues.setVersion("9.0");
        }
        readerValues.setPlatform("android");
        return readerValues;
    }


    /**
     * synchronized on the class, so concurrent callers append whole lines one at a time. Each call
     * opens, appends and closes the file, so no writer is held between calls.
     */
    public synchronized static void appendLog(String text) {
        File logFile = new File("sdcard/sellavia-log.file");
        if (!logFile.exists()) {
            try {
                // A creation failure is only printed; the FileWriter below then attempts to open
                // the file anyway.
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            //BufferedWriter for performance, true to set append to file flag
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
            try {
                buf.append(text);
                buf.newLine();
            } finally {
                // Closing in finally flushes the buffered text and releases the file even when
                // append throws.
                buf.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the given context's Resources configuration, so strings loaded afterwards from
     * that context use the new language; the JVM default Locale is left as is.
     */
    public static void setLanguage(Context context, String languageCode) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = new Locale(languageCode);
        resources.updateConfiguration(config, dm);
    }

    /**
     * The language lives in its own preference file, and commit writes synchronously, so a value
     * set during wipeUserData is stored before it returns.
     */
    public static void setUserLanguage(String userLanguage) {
        SharedPreferences myPrefs = MyApplication.getAppContext().getSharedPreferences("USER_LANGUAGE_SHARED", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putString("USER_LANGUAGE", userLanguage);
        editor.commit();
    }


    /**
     * Returns "" when no language has been stored.
     */
    public static String getUserLanguage() {
        SharedPreferences myPrefs = MyApplication.getAppContext().getSharedPreferences("USER_LANGUAGE_SHARED", Context.MODE_PRIVATE);
        String userLanguage = myPrefs.getString("USER_LANGUAGE", "");
        return userLanguage;
    }

    /**
     * Takes the token of the activity's root decor view, so it works without knowing which view
     * has focus; 2 is the value of HIDE_NOT_ALWAYS.
     */
    public static void hideKeyPad(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v1 = context.getWindow().getDecorView().getRootView();
        IBinder windowToken = v1.getWindowToken();
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 2);
        }
    }

    /**
     * Same as the activity variant but uses the given view's window token, which must be attached
     * to a window.
     */
    public static void hideKeyPad(View view, Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        IBinder windowToken = view.getWindowToken();
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 2);
        }
    }


    public static String getDrwableDirectory(Context context) {
        return "android.resource://" + context.getPackageName() + File.separator + "drawable" + File.separator;
    }


    /**
     * Unzipped content for a key lives under an "unzip" folder in internal files, one folder per
     * content key.
     */
    public static String getZippedLocationPath(Context context, String contentKey) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "unzip" + File.separator + contentKey;
    }

    /**
     * Places the EPUB beside the given file, e.g. a file in /a/b with key K gives /a/b/K.epub; the
     * file must have a parent directory.
     */
    public static String getZippedLocationPath(String contentKey, File file) {
        return file.getParentFile().getAbsolutePath() + File.separator + contentKey + ".epub";
    }

    /**
     * EPUB and PDF files for a key sit directly in internal files as key plus extension.
     */
    public static String getEPUBLocationPath(Context context, String contentKey) {
        return context.getFilesDir().getAbsolutePath() + File.separator + contentKey + ".epub";
    }

    public static String getPDFLocationPath(Context context, String contentKey) {
        return context.getFilesDir().getAbsolutePath() + File.separator + contentKey + ".pdf";
    }

    /**
     * Returns the language stored in UserData, the value that getSinceDate and localizeNumber
     * compare with "ar".
     */
    public static String getLanguage() {
        UserData userData = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);
        return userData.getLanguage();
    }


    /**
     * Each preference key must contain an uppercase "S": the text before the first "S" becomes the
     * content key and the stored value, as text, becomes the screenshot count. Keys that share the
     * same prefix collapse into one map entry, and the entry read last wins.
     */
    private static Map<String, String> getScreenShotsRequest() {
        Map<String, String> screenshotsList = new HashMap<String, String>();
        Map<String, ?> SCREENSHOTS_MAP = MyApplication.getAppContext().
                getSharedPreferences("SCREENSHOTS_PREFERENCES", Context.MODE_PRIVATE).getAll();

        for (Map.Entry<String, ?> bookScreenshotsEntry : SCREENSHOTS_MAP.entrySet()) {
            Log.d("map values", bookScreenshotsEntry.getKey().
                    substring(0, bookScreenshotsEntry.getKey().indexOf("S")) + ": " + bookScreenshotsEntry.getValue().toString());
            ScreenshotsRequest screenshotsRequest = new ScreenshotsRequest();
            screenshotsRequest.setContentKey(bookScreenshotsEntry.getKey().
                    substring(0, bookScreenshotsEntry.getKey().indexOf("S")));
            screenshotsRequest.setNumberOfScreenshot(bookScreenshotsEntry.getValue().toString());

            screenshotsList.put(screenshotsRequest.getContentKey(), screenshotsRequest.getNumberOfScreenshot());
        }
        return screenshotsList;
    }

    /**
     * The DAO fills the passed list, which is then copied field by field into request objects; an
     * empty wishlist gives an empty list.
     */
    private static List<Wishlistedbook> getUserWishListedBooks() {
        ArrayList<WhatsNewDto> wishlistedBooksItems = new ArrayList<>();
        List<Wishlistedbook> wishlistedbooks = new ArrayList<Wishlistedbook>();
        DAOWhatsNew.getWishlistedBooksItems(wishlistedBooksItems);
        for (WhatsNewDto bookWishlistedItem : wishlistedBooksItems) {
            wishlistedbooks.add(new Wishlistedbook(bookWishlistedItem.getTitle(), bookWishlistedItem.getAuthor(), bookWishlistedItem.getStoreUrl(),
                    bookWishlistedItem.getCoverPhoto(), bookWishlistedItem.getContentKey()));
        }
        return wishlistedbooks;
    }

    /**
     * Same mapping as for books, applied to the wishlisted periodicals the DAO returns.
     */
    private static List<WishlistedPeriodical> getUserWishListedPeriodicals() {
        ArrayList<WhatsNewDto> wishlistedPeriodicalsItems = new ArrayList<>();
        List<WishlistedPeriodical> wishlistedbooks = new ArrayList<WishlistedPeriodical>();
        DAOWhatsNew.getWishlistedPeriodicalsItems(wishlistedPeriodicalsItems);
        for (WhatsNewDto bookWishlistedItem : wishlistedPeriodicalsItems) {
            wishlistedbooks.add(new WishlistedPeriodical(bookWishlistedItem.getTitle(), bookWishlistedItem.getAuthor(), bookWishlistedItem.getStoreUrl(),
                    bookWishlistedItem.getCoverPhoto(), bookWishlistedItem.getContentKey()));
        }
        return wishlistedbooks;
    }

    public static void saveUserProfile() {

        try {
            // Runs only while a login type is stored, so nothing is sent after wipeUserData resets
            // it to "".
            if (!TextUtils.isEmpty(new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class).getLoginType())) {
                InterfaceRequests request = RestAdapterBuilder.newAPISAdapter();
                Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
                UserSettings userSettings = new UserSettings(getScreenShotsRequest());

                // The settings travel as a JSON string inside ProfileSettings, next to the
                // authentication object.
                ProfileSettings profileSettings = new ProfileSettings(authentication, userSettings.toJson());

                // The call is asynchronous through a Retrofit callback: success only logs the
                // returned status, and a failure is ignored, so the caller never learns the
                // outcome.
                request.setProfileSettings(profileSettings, new Callback<UserSettingsStatus>() {
                    @Override
                    public void success(UserSettingsStatus status, Response response) {
                        Log.d("SAVE_USER_SETTINGS", new Gson().toJson(status));
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });

            }
        } catch (Exception e) {
            // Exceptions thrown while building the request are logged at debug level and
            // swallowed.
            Log.d("SAVE_USER_SETTINGS", "Exception " + e);
        }
    }
    public static void loadUserProfile() {
    }


    /**
     * Cancelable by default; the returned dialog is created but not shown.
     */
    public static Dialog getOkDialog(Context context, String title, String message, String ok, final Runnable okAction) {
        return getOkDialog(context, title, message, ok, okAction, true);
    }

    /**
     * A null title leaves the dialog untitled. The OK button dismisses first and then runs
     * okAction if it is not null; the dialog must be shown by the caller.
     */
    public static Dialog getOkDialog(Context context, String title, String message, String ok, final Runnable okAction, boolean cancelable) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (okAction != null) {
                            okAction.run();
                        }
                    }
                });

        builder.setCancelable(cancelable);
        return builder.create();
    }

    /**
     * Adds a negative button that, like OK, dismisses before running its own optional action;
     * dismissing by back press or an outside touch, when cancelable, runs neither action.
     */
    public static Dialog getOkDialog(Context context, String title, String message, String ok, String cancel, final Runnable okAction, final Runnable cancelAction, boolean cancelable) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (okAction != null) {
                            okAction.run();
                        }
                    }
                }).setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (cancelAction != null) {
                    cancelAction.run();
                }
            }
        });

        builder.setCancelable(cancelable);
        return builder.create();
    }


    public static Uri resourceToUri(Context context, int resID) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getResources().getResourcePackageName(resID) + '/' +
                context.getResources().getResourceTypeName(resID) + '/' +
                context.getResources().getResourceEntryName(resID));
    }

    /**
     * Rewrites ASCII digits as Arabic-Indic digits only when the stored language is "ar"; other
     * characters such as ":" or "." are copied unchanged, and other languages get the input back
     * as is.
     */
    public static String localizeNumber(String number) {
        if (getLanguage().equals("ar")) {
            // The table is indexed by digit value, so the character minus '0' picks the matching
            // Arabic-Indic digit.
            char[] digits = {'٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩'};
            final StringBuilder builder = new StringBuilder();
            for (int i = 0; i < number.length(); i++) {
                // only ASCII digits map into the table
                if (Character.isDigit(number.charAt(i)) && number.charAt(i) >= '0' && number.charAt(i) <= '9')
                    builder.append(digits[number.charAt(i) - '0']);
                else
                    builder.append(number.charAt(i));
            }
            number = builder.toString();
        }
        return number;
    }
}
