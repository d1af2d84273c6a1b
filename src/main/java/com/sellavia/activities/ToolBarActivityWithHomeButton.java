/*
 * Shows a single fragment under a toolbar with an Up button, chosen by the
 * "TOOL_BAR_ACTIVITY_FRAGMENT" extra. When that extra is absent, the launch is treated as opening
 * a notification: extras carrying a notification type are stored, and then the notification list
 * is shown. notificationFragmentVisibilityStatus is set whenever the list is shown, and it stops
 * PushNotification events from EventBus from popping up dialogs. The bus registration in onCreate
 * is paired with unregistering in onDestroy. Back and Up either open MenuDrawerActivity or fall
 * back to the default back behaviour, depending on the launch intent.
 */
package com.sellavia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellavia.R;
import com.sellavia.dto.NotificationDTO;
import com.sellavia.event.PushNotification;
import com.sellavia.fragments.AuthorsAndPublishersFragment;
import com.sellavia.fragments.NotificationFragment;
import com.sellavia.listners.ActivityBackPressedLisnter;
import com.sellavia.sharedprefrences.crudobjects.CRUDNotification;
import com.sellavia.urbanairship.ParseDeepLinkActivity;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.widget.views.NotificationViewDialog;

import de.greenrobot.event.EventBus;

public class ToolBarActivityWithHomeButton extends MyActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The listener is only stored and returned through the accessors below; nothing in this class
     * calls it.
     */
    ActivityBackPressedLisnter activityBackPressedLisnter;
    /**
     * Set when the notification list is shown, so incoming pushes don't pop up a dialog
     */
    private boolean notificationFragmentVisibilityStatus = false;


    /**
     * This is set only on the path without the fragment extra, so on the fragment paths it stays
     * null and flagIntent is never filled.
     */
    Intent intent;
    /**
     * Holds the saved intent's action; in onOptionsItemSelected a non-null action makes Up open
     * MenuDrawerActivity instead of going back.
     */
    String flagIntent = null;
    private static final String TAG = ToolBarActivityWithHomeButton.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_arrow_toolbar_activity);
        Log.i("ToolBar", "From ToolBarActivity");
        // Binding must run before setSupportActionBar, because the toolbar field is null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Registration makes onEventMainThread receive PushNotification posts; onDestroy must
        // unregister to balance it.
        EventBus.getDefault().register(this);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        String fragmentName = getIntent().getStringExtra("TOOL_BAR_ACTIVITY_FRAGMENT");
        if (fragmentName != null) {
            Log.i("FragmentName", fragmentName);
            // The extra is compared with the fully qualified class name, so callers must pass
            // getName(), not getSimpleName().
            if (fragmentName.equals(AuthorsAndPublishersFragment.class.getName().toString())) {
                getSupportActionBar().setTitle(R.string.Author_and_publisher);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmentFramelayout, AuthorsAndPublishersFragment.getInstance()).commit();
            } else if (fragmentName.equals(ConstantStrings.NOTIFICATION_FRAGMENT)) {

                Log.e(TAG, "From ToolBarActivity NOTIFICATION_FRAGMENT");
                notificationFragmentVisibilityStatus = true;
                getSupportActionBar().setTitle(R.string.Notification);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmentFramelayout, NotificationFragment.getInstance()).commit();
            }
        } else {
            // The intent is kept so that back and Up can later read its action.
            intent = getIntent();
            getSupportActionBar().setTitle(getResources().getString(R.string.Notification));
            Log.i("ToolBar", "From ToolBarActivity");

            Log.i("notification", "Intent " + intent.getDataString());
            if (getIntent() != null) {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    // Only extras carrying "sellaviaNotifiType" are stored as a new notification.
                    // Otherwise the stored list is shown unchanged.
                    if (bundle.getString("sellaviaNotifiType") != null) {
                        parseUpdateDBWithNewNotification(bundle);
                    }
                }

                Log.e(TAG, "From ToolBarActivity NOTIFICATION_FRAGMENT");
                notificationFragmentVisibilityStatus = true;
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmentFramelayout, NotificationFragment.getInstance()).commit();
            }
        }
    }

    /**
     * The EventBus naming convention delivers this on the main thread, so the dialog can be shown
     * directly; it is skipped while the notification list is on screen.
     */
    public void onEventMainThread(PushNotification event) {
        if (!notificationFragmentVisibilityStatus) {
            NotificationDTO notificationDTO = event.notificationDTO;
            NotificationViewDialog notificationViewDialog = new NotificationViewDialog();
            notificationViewDialog.getNotificationDialog(notificationDTO, this).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregister this object from the EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public ActivityBackPressedLisnter getActivityBackPressedLisnter() {
        return activityBackPressedLisnter;
    }

    public void setActivityBackPressedLisnter(ActivityBackPressedLisnter activityBackPressedLisnter) {
        this.activityBackPressedLisnter = activityBackPressedLisnter;
    }

    @Override
    public void onBackPressed() {
        // Here flagIntent is refreshed but not consulted; the decision below depends only on the
        // parent extra.
        if (this.intent != null)
            try {
                flagIntent = this.intent.getAction();
            } catch (final NullPointerException ex) {
                Log.e(TAG, "NullPointerException getting Action");
            }
        if (getIntent().getStringExtra("TOOL_BAR_ACTIVITY_PARENT") != null) {
            // A parent equal to ParseDeepLinkActivity's simple name replaces the normal back step
            // with a fresh MenuDrawerActivity, and this activity is finished.
            if (getIntent().getStringExtra("TOOL_BAR_ACTIVITY_PARENT").equals(ParseDeepLinkActivity.class.getSimpleName().toString())) {
                Intent menu = new Intent(ToolBarActivityWithHomeButton.this, MenuDrawerActivity.class);
                startActivity(menu);
                finish();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                if (null != this.intent)
                    try {
                        flagIntent = this.intent.getAction();
                    } catch (final NullPointerException ex) {
                        Log.e(TAG, "NullPointerException getting Action");
                    }
                // Example: a launch with no fragment extra whose intent has an action sends Up to
                // MenuDrawerActivity; any fragment-extra launch leaves flagIntent null and uses
                // default back.
                if (flagIntent != null) {
                    Intent menu = new Intent(ToolBarActivityWithHomeButton.this, MenuDrawerActivity.class);
                    startActivity(menu);
                    finish();
                } else {
                    super.onBackPressed();
                }
                break;
        }
        // Returns false for every item, including Home, even after handling it.
        return false;
    }

    /**
     * Builds the DTO from the extras and inserts it into storage; onCreate ignores the returned
     * DTO.
     */
    private NotificationDTO parseUpdateDBWithNewNotification(Bundle bundle) {

        NotificationDTO notificationDTO = getNotificationDTO(bundle);
        CRUDNotification.insertNotificationFromIntent(notificationDTO);
        return notificationDTO;
    }

    private NotificationDTO getNotificationDTO(Bundle bundle) {
        NotificationDTO notificationDTO = new NotificationDTO();
        if (bundle != null) {
            // Both branches read "notification", so the message is null when the key is absent,
            // while the other fields fall back to an empty string.
            if (bundle.get("notification") != null)
                notificationDTO.setNotificationMessage(bundle.getString("notification"));
            else
                notificationDTO.setNotificationMessage(bundle.getString("notification"));
            if (bundle.get("link") != null)
                notificationDTO.setLink(bundle.getString("link"));
            else
                notificationDTO.setLink("");
            if (bundle.get("productName") != null)
                notificationDTO.setBookName(bundle.getString("productName").toString());
            else
                notificationDTO.setBookName("");
            if (bundle.get("sellaviaNotifiType") != null)
                notificationDTO.setType(bundle.getString("sellaviaNotifiType").toString());
            else
                notificationDTO.setType("");
            if (bundle.get("largeIcon") != null)
                notificationDTO.setLargeIcon(bundle.getString("largeIcon").toString());
            else
                notificationDTO.setLargeIcon("");
            if (bundle.get("alert") != null)
                notificationDTO.setNotificationAlert(bundle.getString("alert").toString());
            else
                notificationDTO.setNotificationAlert("");
        }
        // The received time is stored as the current epoch milliseconds converted to a string.
        notificationDTO.setNotificationReceivedTime(System.currentTimeMillis() + "");
        return notificationDTO;
    }

}
