/*
 * The main screen's activity. In onCreate it builds the toolbar and drawer, stores the What's New
 * categories and, on a fresh start only, shows the first fragment named by the launching intent.
 * Drawer picks and the floating button then swap fragments onto the back stack. Between onStart
 * and onStop it receives push events through EventBus. The fragments store their lists, adapters,
 * sort order and request flags here through the communicator getters and setters, and one fragment
 * at a time can register a listener that sees Back first.
 */
package com.sellavia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.sellavia.R;
import com.sellavia.adapters.WhatsNewAdapter;
import com.sellavia.backendservices.model.response.ProductInfo;
import com.sellavia.communicatorInterface.CollectionsCommunicatorInterface;
import com.sellavia.communicatorInterface.MenuActivityCommunicatorInterface;
import com.sellavia.dto.BooksDTO;
import com.sellavia.dto.NotificationDTO;
import com.sellavia.dto.PeriodicalsDTO;
import com.sellavia.event.PushNotification;
import com.sellavia.fragments.NotificationFragment;
import com.sellavia.fragments.SettingsFragment;
import com.sellavia.fragments.WhatsNewFragment;
import com.sellavia.listners.ActivityBackPressedLisnter;
import com.sellavia.presentation.account.view.LoginActivity;
import com.sellavia.presentation.bundles.view.SubscribedBundleFragment;
import com.sellavia.presentation.library.adapter.UserBooksRecyclerViewAdapter;
import com.sellavia.presentation.library.view.BookShelfFragment;
import com.sellavia.presentation.periodicals.adapter.UserPeriodicalsRecyclerViewAdapter;
import com.sellavia.presentation.periodicals.view.ListOfAllPeriodicalsFragment;
import com.sellavia.presentation.promotions.view.InviteAndGetMappingFragment;
import com.sellavia.realm.curdobjects.CRUDWhatsNewBooks;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.LogUtil;
import com.sellavia.widget.views.NotificationViewDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * The main screen: a navigation drawer over one fragment container. It keeps the shelves' lists,
 * adapters and request flags across fragment swaps, so its fragments find them again through the
 * communicator interfaces.
 */
public class MenuDrawerActivity extends MyActivity implements MenuActivityCommunicatorInterface, CollectionsCommunicatorInterface {

    /**
     * ButterKnife.bind in onCreate fills these four views from the inflated layout; they stay null
     * until then.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nvView)
    NavigationView nvDrawer;
    @BindView(R.id.myfab_main_btn)
    ImageButton fabImageButton;

    /**
     * Set in onCreate; both the first-fragment commit and the posted swaps in openFragment use it.
     */
    FragmentManager fragmentManager;
    /**
     * A fragment registers it through setActivityBackPressedLisnter; openFragment clears it at
     * once, and while it is null Back takes the default path.
     */
    ActivityBackPressedLisnter activityBackPressedLisnter;

    /**
     * Plain references with no copying: a fragment that changes a list it got from here changes
     * the list the next fragment will get. They live only as long as this activity instance.
     */
    private UserBooksRecyclerViewAdapter bookShelfAdapter;
    private UserPeriodicalsRecyclerViewAdapter periodicalsShelfAdapter;
    private WhatsNewAdapter whatsNewAdapter;
    private ArrayList<BooksDTO> bookShelfArrayList;
    private ArrayList<ProductInfo> bookSubscribedArrayList;
    private ArrayList<PeriodicalsDTO> periodicalShelfArrayList;
    /**
     * -1 until the user picks a sort order on the book shelf.
     */
    private int bookLastSortValue = -1;
    /**
     * Each shelf asks the server once per drawer session; a successful answer clears its flag.
     */
    private boolean bookRequestServerStatus = true;
    private boolean whatsNewRequestServerStatus = true;
    private boolean periodicalRequestServerStatus = true;
    /**
     * Starts false, so pushes pop up; only setDoNotShowNotificationPopUp changes it.
     */
    private boolean doNotShowNotificationPopUp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MyActivity.onCreate loads userData and applies the stored language before calling up, so
        // the layout inflated next already uses that language.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_drawer_activity);
        // Must follow setContentView, since the bound views come from that layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The toggle needs the toolbar already set as the action bar; addDrawerListener makes its
        // icon follow swipes, and syncState draws it to match the drawer's current state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        fragmentManager = getSupportFragmentManager();
        nvDrawer.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // The drawer starts closing first; openFragment posts the swap itself, so the two
                // do not run in one frame.
                drawerLayout.closeDrawers();
                // True makes NavigationView show the item as selected, false leaves the selection
                // as it was.
                return selectDrawerItem(item.getItemId());
            }
        });
        // The button is the way to the promotions; their screen hides it.
        fabImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nvDrawer.setCheckedItem(R.id.nav_promotions);
                openFragment(new InviteAndGetMappingFragment());
            }
        });
        // The log-in flag holds only until the drawer first opens; the shelves' request flags
        // above already start set, so each shelf asks the server once in this session.
        userData.setJustSignIn(false);
        // Stored before the first fragment is attached, since the commit below only runs later.
        storeWhatsNewCategories();
        // On re-creation the FragmentManager restores the shown fragment itself; replacing it
        // again here would reset it to the intent's choice.
        if (savedInstanceState == null) {
            openFirstFragment(getIntent().getStringExtra(ConstantStrings.MENU_DRAWER_ACTIVITY_FRAGMENT));
        }
    }

    /**
     * What's New shows a section for each stored category, in this order: the request's server and
     * free categories, then the suggested author and publisher (the data wipe empties them).
     */
    private static void storeWhatsNewCategories() {
        // ids and names are parallel arrays: index i pairs them, e.g. i = 0 stores
        // serverCategoryTwo under the serverCategory name. All three server categories share that
        // name; both arrays hold seven entries and must stay the same length.
        int[] ids = {ConstantStrings.WhatsNewCategoryID.serverCategoryTwo, ConstantStrings.WhatsNewCategoryID.serverCategoryOne,
                ConstantStrings.WhatsNewCategoryID.freeBooks, ConstantStrings.WhatsNewCategoryID.serverCategoryThree,
                ConstantStrings.WhatsNewCategoryID.freeMagazine, ConstantStrings.WhatsNewCategoryID.author,
                ConstantStrings.WhatsNewCategoryID.publisher};
        String[] names = {ConstantStrings.WhatsNewCategory.serverCategory, ConstantStrings.WhatsNewCategory.serverCategory,
                ConstantStrings.WhatsNewCategory.freeBooks, ConstantStrings.WhatsNewCategory.serverCategory,
                ConstantStrings.WhatsNewCategory.freeMagazine, ConstantStrings.WhatsNewCategory.author,
                ConstantStrings.WhatsNewCategory.publisher};
        for (int i = 0; i < ids.length; i++) {
            CRUDWhatsNewBooks.setCategory(ids[i], names[i]);
        }
    }

    /**
     * The fragment named by the MENU_DRAWER_ACTIVITY_FRAGMENT extra, What's New otherwise. It is
     * not put on the back stack, so Back from it leaves the app.
     */
    private void openFirstFragment(String fragmentName) {
        // The constant goes on the left of each equals, so a missing extra (null) matches no
        // branch and What's New stays, with no null check needed.
        Fragment fragment = WhatsNewFragment.getInstance();
        int itemId = R.id.nav_whats_new;
        if (ConstantStrings.OPEN_BOOK_SHELF_FRAGMENT.equals(fragmentName)) {
            fragment = BookShelfFragment.getInstance();
            itemId = R.id.nav_book_shelf;
        } else if (ConstantStrings.OPEN_PERIODICALS_FRAGMENT.equals(fragmentName)) {
            fragment = ListOfAllPeriodicalsFragment.getInstance();
            itemId = R.id.nav_periodicals;
        } else if (ConstantStrings.NOTIFICATION_FRAGMENT.equals(fragmentName)) {
            fragment = NotificationFragment.getInstance();
            itemId = R.id.nav_notifications;
        } else if (ConstantStrings.SETTINGS_FRAGMENT.equals(fragmentName)) {
            fragment = SettingsFragment.getInstance();
            itemId = R.id.nav_settings;
        } else if (ConstantStrings.STORE_WEB_VIEW_ACTIVTY.equals(fragmentName)) {
            // An opened push with a summary: its link is shown in the store over What's New.
            NotificationDTO notificationDTO = new Gson().fromJson(getIntent().getStringExtra(ConstantStrings.MENU_DRAWER_ACTIVITY_NOTIFICATION_DTO), NotificationDTO.class);
            // Gson returns null for a null JSON string, so a missing extra skips the store screen
            // as well as an empty link does.
            if (notificationDTO != null && notificationDTO.getLink() != null && !notificationDTO.getLink().isEmpty()) {
                Intent intent = new Intent(this, StoreWebViewActivity.class);
                intent.putExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS, notificationDTO.getLink());
                startActivity(intent);
            }
        }
        // For the store branch the drawer still marks What's New, the fragment shown beneath it.
        nvDrawer.setCheckedItem(itemId);
        fragmentManager.beginTransaction().replace(R.id.fragmentContainerFrameLayout, fragment).commit();
    }

    /**
     * An id with no branch returns true without swapping anything.
     */
    private boolean selectDrawerItem(int itemId) {
        if (itemId == R.id.nav_whats_new) {
            openFragment(WhatsNewFragment.getInstance());
        } else if (itemId == R.id.nav_book_shelf) {
            openFragment(BookShelfFragment.getInstance());
        } else if (itemId == R.id.nav_periodicals) {
            openFragment(ListOfAllPeriodicalsFragment.getInstance());
        } else if (itemId == R.id.nav_bundles) {
            openFragment(SubscribedBundleFragment.getInstance());
        } else if (itemId == R.id.nav_notifications) {
            openFragment(NotificationFragment.getInstance());
        } else if (itemId == R.id.nav_promotions) {
            // A new instance on each pick, where the other items go through getInstance.
            openFragment(new InviteAndGetMappingFragment());
        } else if (itemId == R.id.nav_settings) {
            openFragment(SettingsFragment.getInstance());
        } else if (itemId == R.id.nav_logout) {
            logOut();
            // False leaves the logout item unselected, as the activity is finishing.
            return false;
        }
        return true;
    }

    /**
     * Posted, so the swap runs after the drawer has started closing. The shown fragment sets its
     * back listener again if it wants one.
     */
    private void openFragment(final Fragment fragment) {
        activityBackPressedLisnter = null;
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                // The back stack entry makes Back return to the fragment shown before; the first
                // fragment has none, so it is the stack's base.
                fragmentManager.beginTransaction().replace(R.id.fragmentContainerFrameLayout, fragment).addToBackStack((String) null).commit();
                // The new fragment starts with the keyboard hidden, even if the previous one had a
                // field in focus.
                AppUtilities.hideKeyPad(MenuDrawerActivity.this);
            }
        });
    }

    /**
     * Sends the user's reading data while the user is still signed in, wipes everything stored for
     * the user and opens the log-in screen as the only one left.
     */
    private void logOut() {
        LogUtil.logEvent(ConstantStrings.ANALYTICS_EVENT_LOGOUT);
        AppUtilities.saveUserProfile();
        AppUtilities.wipeUserData();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra(ConstantStrings.LOGIN_INTENT_EXTRAS, ConstantStrings.LOGIN_OUT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes Back first; only a closed drawer lets the press reach the fragment
        // listener and the back stack.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else if (activityBackPressedLisnter == null || activityBackPressedLisnter.onBackPressed()) {
            // A listener answers false when it used the press itself, e.g. to collapse a panel.
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus finds onEventMainThread by its name and calls it on the main thread.
        // Registering only while started means pushes that arrive while the screen is stopped
        // never reach this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * A push that arrives while this screen is shown pops up, unless the notification list is open.
     */
    public void onEventMainThread(PushNotification event) {
        if (!doNotShowNotificationPopUp) {
            // A new dialog for each push, so several pushes in a row show several dialogs.
            new NotificationViewDialog().getNotificationDialog(event.notificationDTO, this).show();
        }
    }

    /**
     * The listener answers true to let the default Back run after it, false to take the press
     * itself.
     */
    public void setActivityBackPressedLisnter(ActivityBackPressedLisnter activityBackPressedLisnter) {
        this.activityBackPressedLisnter = activityBackPressedLisnter;
    }

    /**
     * The accessors below only store or return fields; the values are kept across fragment swaps
     * because this activity outlives its fragments.
     */
    @Override
    public void setBookShelfAdapter(UserBooksRecyclerViewAdapter userBooksRecyclerViewAdapter) {
        bookShelfAdapter = userBooksRecyclerViewAdapter;
    }

    @Override
    public void setBookShelfArrayList(ArrayList<BooksDTO> arrayList) {
        bookShelfArrayList = arrayList;
    }

    @Override
    public void setBookSubscribedArrayList(ArrayList<ProductInfo> productArrayList) {
        bookSubscribedArrayList = productArrayList;
    }

    @Override
    public void setWhatsNewAdapter(WhatsNewAdapter whatsNewAdapter) {
        this.whatsNewAdapter = whatsNewAdapter;
    }

    @Override
    public WhatsNewAdapter getWhatsNewAdapter() {
        return whatsNewAdapter;
    }

    @Override
    public void setPeriodicalsShelfAdapter(UserPeriodicalsRecyclerViewAdapter userPeriodicalsRecyclerViewAdapter) {
        periodicalsShelfAdapter = userPeriodicalsRecyclerViewAdapter;
    }

    @Override
    public UserBooksRecyclerViewAdapter getBookShelfAdapterUserBooksRecyclerViewAdapter() {
        return bookShelfAdapter;
    }

    @Override
    public void setPeriodicalShelfArrayList(ArrayList<PeriodicalsDTO> arrayList) {
        periodicalShelfArrayList = arrayList;
    }

    @Override
    public UserPeriodicalsRecyclerViewAdapter getUserPeriodicalsRecyclerViewAdapter() {
        return periodicalsShelfAdapter;
    }

    @Override
    public ArrayList<PeriodicalsDTO> getPeriodicalShelfArrayList() {
        return periodicalShelfArrayList;
    }

    /**
     * Returns -1 when no sort order has been stored yet.
     */
    @Override
    public int getBookLastSortValue() {
        return bookLastSortValue;
    }

    @Override
    public void setBookLastSortValue(int bookLastSortValue) {
        this.bookLastSortValue = bookLastSortValue;
    }

    @Override
    public boolean getBookRequestServerStatusBooleanValue() {
        return bookRequestServerStatus;
    }

    @Override
    public boolean getDoNotShowNotificationPopUp() {
        return doNotShowNotificationPopUp;
    }

    @Override
    public void setDoNotShowNotificationPopUp(boolean doNotShowNotificationPopUp) {
        this.doNotShowNotificationPopUp = doNotShowNotificationPopUp;
    }

    @Override
    public boolean getWhatsNewRequestServerStatusBooleanValue() {
        return whatsNewRequestServerStatus;
    }

    @Override
    public boolean getPeriodicalRequestServerStatusBooleanValue() {
        return periodicalRequestServerStatus;
    }

    @Override
    public void setBookRequestServerStatusBooleanValue(boolean bookRequestServerStatusBooleanValue) {
        bookRequestServerStatus = bookRequestServerStatusBooleanValue;
    }

    @Override
    public void setWhatsNewRequestServerStatusBooleanValue(boolean whatsNewRequestServerStatusBooleanValue) {
        whatsNewRequestServerStatus = whatsNewRequestServerStatusBooleanValue;
    }

    @Override
    public void setPeriodicalRequestServerStatusBooleanValue(boolean periodicalRequestServerStatusBooleanValue) {
        periodicalRequestServerStatus = periodicalRequestServerStatusBooleanValue;
    }

    @Override
    public void setActionBarTitle(String title) {
        // Needs the toolbar that onCreate set as the action bar; before that getSupportActionBar
        // has nothing to return.
        getSupportActionBar().setTitle(title);
    }

    @Override
    public ArrayList<BooksDTO> getBookShelfArrayList() {
        return bookShelfArrayList;
    }

    @Override
    public ImageButton getFloatingImageButton() {
        return fabImageButton;
    }

    /**
     * A new language shows only on a rebuilt screen: the drawer is started again on the settings.
     */
    @Override
    public void refreshSettingsFragment() {
        // The new instance goes through onCreate with the SETTINGS_FRAGMENT extra, so
        // openFirstFragment shows the settings and marks nav_settings. finish removes this
        // instance, so Back never returns to the screen in the old language.
        Intent intent = new Intent(this, MenuDrawerActivity.class);
        intent.putExtra(ConstantStrings.MENU_DRAWER_ACTIVITY_FRAGMENT, ConstantStrings.SETTINGS_FRAGMENT);
        startActivity(intent);
        finish();
    }
}
