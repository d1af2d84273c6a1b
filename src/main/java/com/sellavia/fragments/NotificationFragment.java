/*
 * Shows the stored notifications in a vertical list, with an empty-state text when there are none,
 * and lets the user delete all or mark all as read from the options menu. bindOrUpdateAdapter is
 * the single refresh path: onCreateView, onResume, each PushNotification event and both menu
 * actions reload the shared list from DAONotification, then invalidate the options menu so
 * onCreateOptionsMenu recounts. While the fragment lives inside a MenuDrawerActivity it also
 * suppresses notification pop-ups there, and onDestroy turns them back on. It also hosts a hidden
 * sliding panel and the mail-activation dialog, forwarding dialog actions to a
 * MailActivationDialogPresenter, and its success callbacks dismiss that dialog.
 */
package com.sellavia.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellavia.R;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.activities.ToolBarActivityWithHomeButton;
import com.sellavia.adapters.NotificationRecyclerViewAdapter;
import com.sellavia.communicatorInterface.MenuActivityCommunicatorInterface;
import com.sellavia.communicatorInterface.NotificationFragmentCommunicatorInterface;
import com.sellavia.dto.NotificationDTO;
import com.sellavia.event.PushNotification;
import com.sellavia.listners.ActivityBackPressedLisnter;
import com.sellavia.presentation.account.presenter.MailActivationDialogPresenter;
import com.sellavia.presentation.account.view.MailActivationDialog;
import com.sellavia.sharedprefrences.crudobjects.CRUDNotification;
import com.sellavia.sharedprefrences.dao.DAONotification;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.LogUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NotificationFragment extends MyFragment implements NotificationFragmentCommunicatorInterface, ActivityBackPressedLisnter {
    static final String TAG = NotificationFragment.class.getSimpleName();


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Host activity captured in onCreateView; the menu, dialog and refresh code all use it, so
     * they need onCreateView to have run first.
     */
    Activity activity;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;

    @BindView(R.id.slider_down)
    View sliderDownView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.itemInfoFragmentFamrLayout)
    FrameLayout frameLayout;
    /**
     * The same list instance is kept for the fragment's life and is cleared and refilled in place,
     * so the reference returned by getNotificationDTOArrayList stays current after each refresh.
     */
    ArrayList<NotificationDTO> notificationDTOArrayList;

    public static Fragment getInstance() {

        return new NotificationFragment();
    }

    public static Fragment getInstance(NotificationDTO dto) {

        return new NotificationFragment();

    }

    /**
     * Created on the first non-empty load and after that only notified of changes.
     */
    NotificationRecyclerViewAdapter notificationRecyclerViewAdpater;

    Intent intent;
    ImageButton fabImageButton;
    /**
     * Set only when the host is a MenuDrawerActivity and null otherwise, which is why onDestroy
     * repeats that type check before using it.
     */
    MenuActivityCommunicatorInterface menuActivityCommunicatorInterface;
    @BindView(R.id.noNotifications)
    TextView noNotifications;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        // Registration is guarded because onCreateView can run again on the same instance when its
        // view is rebuilt, and greenrobot EventBus throws if a subscriber registers twice;
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        activity = getActivity();
        intent = getActivity().getIntent();
        // The presenter is given this fragment as its view; activateCustomerEmail and
        // changeCustomerEmail depend on it being created here.
        presenter = new MailActivationDialogPresenter(this);

        getActivity().setTitle(getResources().getString(R.string.Notification));
        if (activity instanceof MenuDrawerActivity) {

            menuActivityCommunicatorInterface = (MenuActivityCommunicatorInterface) activity;
            // Pop-ups stay suppressed while this screen is alive and are re-enabled in onDestroy.
            menuActivityCommunicatorInterface.setDoNotShowNotificationPopUp(true);
            fabImageButton = ((MenuActivityCommunicatorInterface) activity).getFloatingImageButton();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            });
        }
        // Marks everything seen on entry; bindOrUpdateAdapter repeats this after each reload, so
        // notifications that arrive while the screen is open are marked as well.
        CRUDNotification.setAllNotificationSeen();

        setHasOptionsMenu(true);
        notificationDTOArrayList = new ArrayList<>();

        // Any host that is not a MenuDrawerActivity must be a ToolBarActivityWithHomeButton, or
        // this cast throws ClassCastException; either way, back presses are routed to
        // onBackPressed below.
        if (activity instanceof MenuDrawerActivity) {
            ((MenuDrawerActivity) this.activity).setActivityBackPressedLisnter(this);
        } else {
            ((ToolBarActivityWithHomeButton) this.activity).setActivityBackPressedLisnter(this);
        }
        // A zero panel height and shadow leave the collapsed panel invisible, and overlay mode
        // draws it over the list instead of shrinking the list; it only appears when slideUpPanel
        // expands it.
        slidingUpPanelLayout.setPanelHeight(0);
        slidingUpPanelLayout.setShadowHeight(0);
        slidingUpPanelLayout.setOverlayed(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The layout manager is set before the first bind so the recycler can lay out rows as soon
        // as an adapter is attached.
        bindOrUpdateAdapter();

        LogUtil.logEvent(ConstantStrings.ANALYTICS_EVENT_NOTIFICATION_CENTER);

        return view;

    }

    @Override
    public void onDestroy() {
        if (activity instanceof MenuDrawerActivity) {
            // Mirrors the type check in onCreateView, since the communicator field is null for
            // other hosts.
            menuActivityCommunicatorInterface.setDoNotShowNotificationPopUp(false);
        }
        EventBus.getDefault().unregister(this);
        System.gc();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Reloads the list and picks one of three display states. For example, a first call that finds
     * 4 items shows the list and creates the adapter, and a later call that finds 5 only notifies
     * it. A call that finds 0 hides the list and shows the empty text without touching the
     * adapter, which is notified again once items return.
     */
    private void bindOrUpdateAdapter() {
        // getNotification fills the list passed in, so the list is emptied first to hold only the
        // current load.
        notificationDTOArrayList.clear();
        DAONotification.getNotification(notificationDTOArrayList);
        Log.i(TAG, "notificationDTOArrayList " + notificationDTOArrayList.size());


        if (notificationDTOArrayList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noNotifications.setVisibility(View.VISIBLE);
        } else if (notificationRecyclerViewAdpater == null) {
            recyclerView.setVisibility(View.VISIBLE);
            noNotifications.setVisibility(View.GONE);

            // The adapter is handed the fragment, not the list, and reaches data through the
            // NotificationFragmentCommunicatorInterface methods this class implements.
            notificationRecyclerViewAdpater = new NotificationRecyclerViewAdapter(this);
            recyclerView.setAdapter(notificationRecyclerViewAdpater);

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noNotifications.setVisibility(View.GONE);
            notificationRecyclerViewAdpater.notifyDataSetChanged();
        }
        // Forces onCreateOptionsMenu to run again so the delete and read-all items match the new
        // counts.
        activity.invalidateOptionsMenu();
        CRUDNotification.setAllNotificationSeen();
    }

    /**
     * greenrobot EventBus calls methods with this name on the main thread, so the view updates in
     * bindOrUpdateAdapter can run directly when a push arrives.
     */
    public void onEventMainThread(PushNotification notification) {
        Log.i(TAG, "onEventMainThread");
        bindOrUpdateAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "Notification view");
        getActivity().setTitle(getResources().getString(R.string.Notification));
        // Reloading on resume picks up notifications that were stored while the fragment was not
        // in the foreground.
        bindOrUpdateAdapter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.notification_fragment_menu, menu);

        MenuItem deleteMenu = menu.findItem(R.id.deleteNotificationMenu);
        MenuItem readAll = menu.findItem(R.id.readAllNotificationMenu);
        // Both checks read the DAO counts, not the in-memory list. With 3 notifications and 0
        // unread, delete stays visible and read-all is hidden; with 0 notifications, both are
        // hidden.
        if (DAONotification.getNumberOfNotification() == 0) {
            deleteMenu.setVisible(false);
            readAll.setVisible(false);
        }
        if (DAONotification.getNumberOfUnreadNotifications() == 0) {
            readAll.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Both handled items fall through to the superclass result rather than returning true.
        switch (id) {
            case R.id.deleteNotificationMenu:
                final Dialog dialog;
                dialog = new Dialog(activity);
                dialog.setContentView(R.layout.delete_notifications_confirmation_popup);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView confirmationAlert = (TextView) dialog.findViewById(R.id.confirmationAlert);
                TextView confirmationMessage = (TextView) dialog.findViewById(R.id.confirmationMessage);
                // The view with id cancle is wired only to dismiss, and the view with id delete is
                // wired to delete everything.
                TextView deleteForSure = (TextView) dialog.findViewById(R.id.cancle);
                TextView cancel = (TextView) dialog.findViewById(R.id.delete);

                confirmationAlert.setText(R.string.alert);
                confirmationMessage.setText(R.string.delete_notification_confirmation_poup);
                deleteForSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Storage is emptied before the reload, so the reload finds 0 items and
                        // shows the empty text.
                        CRUDNotification.deleteNotification();
                        notificationDTOArrayList.clear();
                        bindOrUpdateAdapter();

                        dialog.dismiss();
                        activity.invalidateOptionsMenu();
                    }
                });
                dialog.show();
                break;
            case R.id.readAllNotificationMenu:
                notificationDTOArrayList.clear();
                // Marks everything read in storage before the reload, so the menu rebuild sees 0
                // unread and hides read-all.
                CRUDNotification.readAllNotifications();
                bindOrUpdateAdapter();
                activity.invalidateOptionsMenu();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true on every back press without touching the panel.
        return true;

    }

    @Override
    public void getListOfProducts(int index) {

    }


    @Override
    public ArrayList<NotificationDTO> getNotificationDTOArrayList() {
        return notificationDTOArrayList;
    }

    @Override
    public void invalidateMenu() {
        // Exposes the same menu rebuild that bindOrUpdateAdapter performs.
        activity.invalidateOptionsMenu();
    }

    @Override
    public void switchSubscribedAndUnSubscribedViews(boolean isSubscribed) {

    }

    @Override
    public void slideUpPanel(NotificationDTO dto) {

        // Each call expands the panel and installs a new slide listener in place of the previous
        // one.
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        slidingUpPanelLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelCollapsed(View panel) {
                // Both collapse and expand show the progress bar and hide the frame layout, so
                // neither transition reveals the frame.
                progressBar.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onPanelExpanded(View panel) {
                progressBar.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                String tag = ConstantStrings.WhatsNewFragmentInfoWishEvent.REQUESTED_FROM_SERVER;

                getFragmentManager();

            }

            @Override
            public void onPanelAnchored(View panel) {

            }

            @Override
            public void onPanelHidden(View panel) {

            }
        });

    }

    @Override
    public void showEmailActivationDialog(NotificationDTO dto) {
        // The dialog is kept in activeCustomerMailDialog so a later success callback can dismiss
        // it; opening another one replaces the reference.
        Dialog mailDialog = new MailActivationDialog().getNotificationDialog(dto, this, getActivity());
        this.activeCustomerMailDialog = mailDialog;
        activeCustomerMailDialog.show();

    }

    @Override
    public void activateCustomerEmail() {
        // Needs onCreateView to have created the presenter; before that the field is null.
        presenter.activeCustomerEmail();
    }

    @Override
    public void changeCustomerEmail(String email) {
        presenter.changeCustomerEmail(email);
    }

    /**
     * Created in onCreateView and used by the two email actions above.
     */
    MailActivationDialogPresenter presenter;
    Dialog activeCustomerMailDialog;

    @Override
    public void onSuccessUpdateActivateCustomerEmail() {
        // The field is null until an activation dialog has been opened, and only a dialog still
        // showing is dismissed.
        if (activeCustomerMailDialog != null && activeCustomerMailDialog.isShowing()) {
            activeCustomerMailDialog.dismiss();
        }
        // This variant shows a fixed confirmation string, while the two-argument variant below
        // shows the message it is given.
        AppUtilities.getOkDialog(getActivity(), "", getString(R.string.activate_mail_confirmation), getString(R.string.OK), null).show();
    }

    @Override
    public void onErrorUpdateActivateCustomerEmail(String message) {
        // Errors only show a toast and leave the activation dialog open.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessUpdateActivateCustomerEmail(String email, String message) {
        if (activeCustomerMailDialog != null && activeCustomerMailDialog.isShowing()) {
            activeCustomerMailDialog.dismiss();
        }
        AppUtilities.getOkDialog(getActivity(), "", message, getString(R.string.OK), null).show();
    }

    /**
     * Returns true when the panel is already collapsed; otherwise it starts collapsing and returns
     * false, so a caller can tell whether this call changed anything.
     */
    public boolean collapseSlideUpPanel() {
        if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED)) {
            return true;
        } else {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            return false;
        }
    }
}
