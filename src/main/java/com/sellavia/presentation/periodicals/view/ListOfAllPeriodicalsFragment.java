/*
 * Shows the user's periodical issues in a grid, loading them from the local database first and
 * asking the server through the presenter only when the database yields nothing. onCreateView
 * wires the week calendar, the preferences, the grid and a first load. Every load fills one
 * periodicalsArrayList, which is shared with the host activity, and binds the adapter the activity
 * keeps. getCurrentDateOnly decides whether loads are filtered by currentDate; calendar picks, the
 * calendar toggle and search change it or reload. Download-finished EventBus events update the
 * matching items, and long-press selection opens an action mode that deletes stored issue
 * locations.
 */
package com.sellavia.presentation.periodicals.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.datetimepicker.date.DatePickerDialog;
import com.cocosw.favor.FavorAdapter;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.activities.WishlistedItemsActivity;
import com.sellavia.backendservices.model.response.ProductInfo;
import com.sellavia.communicatorInterface.ListOfAllPeriodicalsFragmentCommunicator;
import com.sellavia.communicatorInterface.MenuActivityCommunicatorInterface;
import com.sellavia.dto.PeriodicalsDTO;
import com.sellavia.dto.PeriodicalsIssueDTO;
import com.sellavia.event.MarlinPathMessageEvent;
import com.sellavia.favor.RequestsTimeStamp;
import com.sellavia.favor.UserData;
import com.sellavia.fragments.MyFragment;
import com.sellavia.presentation.periodicals.adapter.UserPeriodicalsRecyclerViewAdapter;
import com.sellavia.presentation.periodicals.presenter.PeriodicalsIssuesByDatePresenter;
import com.sellavia.realm.curdobjects.CRUDListOfPeriodicalIssues;
import com.sellavia.realm.dao.DAOPeriodicalIssue2;
import com.sellavia.realm.dao.DAOPeriodicals;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.NetworkUtilities;
import com.sellavia.widget.views.SwipeDownToRefresh;
import com.talnetra.RWeekCalendar;
import com.talnetra.listener.CalenderListener;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDateTime;

/**
 * Shelf screen for periodicals. It is handed to the adapter as its communicator through the
 * constructor or setUserPeriodicalsRecyclerViewAdapaterCommunicator, so the adapter reads the
 * list, view type, user data and item visibility from here.
 */
public class ListOfAllPeriodicalsFragment extends MyFragment implements ListOfAllPeriodicalsFragmentCommunicator, DatePickerDialog.OnDateSetListener {

    /**
     * When true, every load calls getUserPeriodicalIssueByDate with currentDate instead of
     * getUserPeriodicalIssue. A calendar pick sets it; closing the calendar clears it.
     */
    boolean getCurrentDateOnly = false;
    /**
     * The same list object is handed to the activity through setPeriodicalShelfArrayList. DAO
     * calls refill it in place, and it is created on the first load if the activity held none.
     */
    ArrayList<PeriodicalsDTO> periodicalsArrayList;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Taken from the activity when it already holds one, so the adapter outlives this fragment; it
     * stays null until a load finds items.
     */
    UserPeriodicalsRecyclerViewAdapter userPeriodicalsRecyclerViewAdapter;

    /**
     * Both preference interfaces are built in onCreateView through FavorAdapter; userData's
     * language picks the Arabic typeface for status text.
     */
    UserData userData;
    RequestsTimeStamp requestsTimeStamp;

    MenuActivityCommunicatorInterface menuActivityCommunicatorInterface;
    @BindView(R.id.swipeRefreshLayout)
    SwipeDownToRefresh swipeDownToRefresh;

    boolean showWishlistedItems = false;

    /**
     * Non-null only while long-press selection is active; onDestroyActionMode sets it back to
     * null.
     */
    private ActionMode actionMode;

    @BindView(R.id.container)
    LinearLayout containerLinearLayout;

    AppCompatActivity activity;

    int requestsCounts = 0;

    GridLayoutManager gridLayoutManager;

    /**
     * Set once to "BOOK_SHELF_GRIDVIEW" in onCreateView; getIfItemIsVisible switches on this
     * value.
     */
    String viewType;


    private final String TAG = ListOfAllPeriodicalsFragment.class.getSimpleName();
    @BindView(R.id.periodicalsShelfLoadingStatusImageView)
    ImageView periodicalsShelfLoadingStatusImageView;
    @BindView(R.id.periodicalsShelfLoadingStatustext)
    TextView periodicalsShelfLoadingStatustext;
    @BindView(R.id.periodicalsShelfLoadingStatusRelativeLayout)
    RelativeLayout periodicalsShelfLoadingStatusRelativeLayout;


    /**
     * The yyyy-MM-dd date of the last load, written by checkDatabaseFirstThenCallTheServer and
     * requestServerToGetLatestPeriodicalsAndIssues and reused by search, the calendar toggle and
     * deletion.
     */
    String currentDate;
    private MenuItem searchMenuItem;
    private SearchView mSearchView;


    private boolean commingFromRequest;


    ImageButton fabImageButton;
    PeriodicalsIssuesByDatePresenter presenter;

    public static Fragment getInstance() {
        Fragment fragment = new ListOfAllPeriodicalsFragment();
        return fragment;
    }

    RWeekCalendar rCalendarFragment;

    /**
     * The title is set here as well as in onCreateView, so it is set again each time the fragment
     * resumes, for example after returning from the wishlist activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getResources().getString(R.string.newspaper_and_magazine));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both casts throw ClassCastException unless the host activity is an AppCompatActivity
        // that implements MenuActivityCommunicatorInterface.
        activity = (AppCompatActivity) getActivity();
        menuActivityCommunicatorInterface = (MenuActivityCommunicatorInterface) activity;
        getActivity().setTitle(getResources().getString(R.string.newspaper_and_magazine));
        fabImageButton = menuActivityCommunicatorInterface.getFloatingImageButton();
        // The floating button belongs to the activity and is hidden while this screen shows.
        fabImageButton.setVisibility(View.GONE);
        View v = inflater.inflate(R.layout.periodicals_fragment, container, false);
        // Binding must come before setCalenderFragmentAndListener and the first load, because both
        // touch bound views such as swipeDownToRefresh.
        ButterKnife.bind(this, v);
        setHasOptionsMenu(true);
        presenter = new PeriodicalsIssuesByDatePresenter();
        // The presenter gets this view before any load can reach
        // requestServerToGetLatestPeriodicalsAndIssues and call it.
        presenter.onAttachView(this);
        setCalenderFragmentAndListener();


        userData = new FavorAdapter.Builder(getContext()).build().create(UserData.class);
        requestsTimeStamp = new FavorAdapter.Builder(getContext()).build().create(RequestsTimeStamp.class);


        // The grid manager is kept in a field because getIfItemIsVisible asks it for visible
        // positions.
        gridLayoutManager = new GridLayoutManager(getMyContext(), ConstantStrings.NUMBER_OF_BOOKS_PER_ROW);
        recyclerView.setLayoutManager(gridLayoutManager);
        viewType = "BOOK_SHELF_GRIDVIEW";
        // The loading status panel stays visible until a load finds items and hides it.
        periodicalsShelfLoadingStatusRelativeLayout.setVisibility(View.VISIBLE);


        //initiating the periodicals ArrayList from the activity
        periodicalsArrayList = menuActivityCommunicatorInterface.getPeriodicalShelfArrayList();

        Calendar cal = Calendar.getInstance();
        // Locale.ENGLISH keeps the formatted digits Latin whatever the device language, so the
        // date string is comparable with stored and server dates.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);



        // This local shadows the currentDate field. While the calendar filters by date, the
        // refresh listener below asks for the field, the date picked last; otherwise for this one.
        final String currentDate = sdf.format(cal.getTime());
        // getCurrentDateOnly is still false here, so this first load takes every stored issue and
        // only records today's date; the server is asked only when nothing is stored.
        checkDatabaseFirstThenCallTheServer(currentDate);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });

        // Posting defers attaching the listener until the view's message queue runs, after the
        // current setup finishes.
        swipeDownToRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeDownToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {


                        // A pull to refresh always goes to the server when the network is up;
                        // offline it reloads from the database and shows the internet message if
                        // nothing is found.
                        if (swipeDownToRefresh.isEnabled()) {
                            requestServerToGetLatestPeriodicalsAndIssues(getCurrentDateOnly ? ListOfAllPeriodicalsFragment.this.currentDate : currentDate);
                        }
                    }
                });
            }

        });
        return v;
    }

    // the first date callback is ignored, later ones come from the user
    private boolean listenerExecuteWhenUserClick;

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Log.i("ListOfAllPeriodicals", "List Periodicals onDestroy");
        System.gc();
        Runtime.getRuntime().gc();

    }

    /**
     * Each call puts a new RWeekCalendar into the container, replacing any earlier one, with the
     * package name and week count 0 as arguments; the transaction commit runs asynchronously.
     */
    private void setCalenderFragmentAndListener() {
        listenerExecuteWhenUserClick = false;
        rCalendarFragment = new RWeekCalendar();
        Bundle arg = new Bundle();
        arg.putString(RWeekCalendar.PACKAGENAME, activity.getApplicationContext().getPackageName());
        arg.putInt(RWeekCalendar.WEEKCOUNT, 0);
        rCalendarFragment.setArguments(arg);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.container, rCalendarFragment);
        ft.commit();
        CalenderListener calenderlistener = new CalenderListener() {
            @Override
            public void onSelectDate(LocalDateTime lDateTime) {

                // The flag is reset by setCalenderFragmentAndListener, so a re-created calendar
                // also has its first callback ignored.
                if (listenerExecuteWhenUserClick) {
                    // toDate and SimpleDateFormat both use the default time zone, so the formatted
                    // day matches the picked day.
                    long time = lDateTime.toDate().getTime();
                    Log.e(TAG, "Clear data after check time");
                    if (periodicalsArrayList != null) {
                        // The list is emptied so items from the previous date do not remain while
                        // the by-date load refills it.
                        periodicalsArrayList.clear();
                    }
                    String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format((time));
                    // The spinner turns on here and is turned off by whichever load path ends the
                    // request.
                    swipeDownToRefresh.setRefreshing(true);
                    // A picked date shows that date's issues only.
                    getCurrentDateOnly = true;
                    checkDatabaseFirstThenCallTheServer(date);
                    Log.i(TAG, "periodical time " + time);
                }
                // Set after the check, so the first callback only arms the flag and every later
                // one triggers a load.
                listenerExecuteWhenUserClick = true;
            }

            @Override
            public void onSelectPicker() {

            }
        };

        rCalendarFragment.setCalenderListener(calenderlistener);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.book_newsstand_shelf_menu, menu);
        // The item at position 3 of the inflated menu gets the calendar icon, so reordering the
        // menu resource changes which item gets it; onOptionsItemSelected swaps the toggle's icon
        // later.
        menu.getItem(3).setIcon(ContextCompat.getDrawable(getMyContext(), R.drawable.header_calender));
        // The sort item is hidden, yet its action view still receives the click listener set
        // below.
        menu.findItem(R.id.sortMenu).setVisible(false);
        searchMenuItem = menu.findItem(R.id.searchMenu);

        mSearchView = (SearchView) searchMenuItem.getActionView();// Get the search menu action view.
        mSearchView.setOnQueryTextListener(listener);
        mSearchView.setQueryHint(Html.fromHtml(getAPPComatActivity().getResources().getString(R.string.searchperiodicals)));// Sets search hint.
        mSearchView.setIconifiedByDefault(true);
        SearchView.SearchAutoComplete searchEditText = (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
        searchEditText.setTextSize(14);
        // Combining no-suggestions with the visible-password variation keeps most keyboards from
        // offering suggestions in the search field.
        searchEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {

                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }


        });
        menu.findItem(R.id.sortMenu).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(MyApplication.getAppContext(), v);
                Menu menu = popup.getMenu();
                popup.getMenuInflater().inflate(R.menu.books_newsstand_shelf_sort_menu, popup.getMenu());
                MenuItem byDate = menu.findItem(R.id.dateSorting);
                MenuItem Downloaded = menu.findItem(R.id.downloaded);
                MenuItem byAuthor = menu.findItem(R.id.authorSorting);
                // checkSortMenuIndex remembers the last sort chosen (0 by date, 1 downloaded
                // first, 2 by author), so the popup opens with that entry checked.
                switch (checkSortMenuIndex) {
                    case 0:
                        byDate.setChecked(true);
                        break;
                    case 1:
                        Downloaded.setChecked(true);
                        break;
                    case 2:
                        byAuthor.setChecked(true);
                        break;
                }
                popup.show();
                byDate.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // After sorting, the adapter is rebound and refreshed only when one
                        // exists; the chosen index is recorded in either case.
                        DAOPeriodicals.getUsersPeriodicalsSortedByDate(periodicalsArrayList);
                        if (userPeriodicalsRecyclerViewAdapter != null) {
                            bindAdapterWithLatestIssue(periodicalsArrayList);
                            userPeriodicalsRecyclerViewAdapter.notifyDataSetChanged();
                        }
                        checkSortMenuIndex = 0;
                        return true;
                    }
                });
                Downloaded.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        DAOPeriodicals.getUserPeriodicalsDownloadedFirst(periodicalsArrayList);
                        if (userPeriodicalsRecyclerViewAdapter != null) {
                            bindAdapterWithLatestIssue(periodicalsArrayList);
                            userPeriodicalsRecyclerViewAdapter.notifyDataSetChanged();
                        }
                        checkSortMenuIndex = 1;

                        return true;
                    }
                });

                byAuthor.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        DAOPeriodicals.getUserPeriodicalsSortedByAuthor(periodicalsArrayList);

                        if (userPeriodicalsRecyclerViewAdapter != null) {
                            bindAdapterWithLatestIssue(periodicalsArrayList);
                            userPeriodicalsRecyclerViewAdapter.notifyDataSetChanged();
                        }
                        checkSortMenuIndex = 2;
                        return true;
                    }
                });
            }
        });

        MenuItem wishlist = menu.findItem(R.id.wishlist);
        final FrameLayout FrameLayout = (FrameLayout) wishlist.getActionView();

        final ImageView icon = (ImageView) FrameLayout.findViewById(R.id.wishList);
        TextView wishListBubbleTextView = (TextView) FrameLayout.findViewById(R.id.wishListBubbleTextView);
        RelativeLayout mainBubbleLayout = (RelativeLayout) FrameLayout.findViewById(R.id.mainBubbleLayoutHittingArea);
        // Bubble rule: above 9 shows "9+", 0 hides the wishlist item, anything else shows the
        // number. For example, 12 gives "9+" and 3 gives "3".
        int numberOfWishListedItems = DAOPeriodicals.getNumberOfWishListedItems();




        if (numberOfWishListedItems > 9) {
            wishListBubbleTextView.setText("9+");
        } else if (numberOfWishListedItems == 0) {
            wishlist.setVisible(false);
        } else {
            wishListBubbleTextView.setText(numberOfWishListedItems + "");
        }
        // Tapping the bubble area opens the wishlist activity with the extra that asks for
        // periodical items.
        mainBubbleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApplication.getAppContext(), WishlistedItemsActivity.class);
                intent.putExtra(ConstantStrings.WISHLISTED_ACTIVITY_BUNDLE_STRING_ITEMS, ConstantStrings.WISHLISTED_PERIODICALS_ITEMS);
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Search List by query text
     *
     * @param query text to search
     */
    private void search(final String query) {
        // Each non-empty query reloads the full issue list before filtering, so every keystroke
        // filters the whole shelf and not the previous result. An empty query reloads the issues of
        // the date shown before the search (all of them when no date was picked).
        String lower_qry = query.toLowerCase();
        if (!lower_qry.equals("")) {
            // A false searchViewCollapsed marks that a search filter is active.
            searchViewCollapsed = false;
            DAOPeriodicalIssue2.getUserPeriodicalIssue(periodicalsArrayList, getActivity());
            ArrayList<PeriodicalsDTO> newSearchPeriodicalsList = new ArrayList<PeriodicalsDTO>();
            // Matching is a case-insensitive substring test on the name: the query "WEEK" becomes
            // "week" and matches "Abc Weekly".
            for (PeriodicalsDTO periodicals : periodicalsArrayList) {
                if (periodicals.getName().toLowerCase().contains(lower_qry)) {
                    newSearchPeriodicalsList.add(periodicals);
                }
            }
            // The contents are replaced in place, so the activity and the adapter, which hold this
            // same list, see the filtered items.
            periodicalsArrayList.clear();
            periodicalsArrayList.addAll(newSearchPeriodicalsList);
            if (userPeriodicalsRecyclerViewAdapter != null) {
                userPeriodicalsRecyclerViewAdapter.notifyDataChanged(periodicalsArrayList);
            }
        } else {
            searchViewCollapsed = true;
            if (userPeriodicalsRecyclerViewAdapter != null) {
                userPeriodicalsRecyclerViewAdapter.notifyDataSetChanged();
            }
            // Type 0 makes an empty result show the no-data message rather than the internet
            // message.
            updateDataFromDatabase(currentDate, 0);
        }
    }

    /**
     * Index of the sort option last chosen in the sort popup; 0 (by date) until another is picked.
     */
    int checkSortMenuIndex = 0;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // handle item selection
        if (item.getItemId() == R.id.switchBetweenGridAndListMenuCalenderView) {

            // GONE means the calendar is hidden, so this branch opens it. A new calendar is built,
            // and its first date callback is ignored again.
            if (containerLinearLayout.getVisibility() == View.GONE) {
                calenderCollapsed = false;
                setCalenderFragmentAndListener();
                Animation scaleAnim = AnimationUtils.loadAnimation(activity, R.anim.scale_down);
                containerLinearLayout.setAnimation(scaleAnim);
                containerLinearLayout.setVisibility(View.VISIBLE);
                item.setIcon(ContextCompat.getDrawable(getMyContext(), R.drawable.header_grid));
            } else {
                // Closing the calendar ends date filtering and reloads every stored issue for
                // currentDate's load path before the hide animation starts.
                calenderCollapsed = true;
                item.setIcon(ContextCompat.getDrawable(getMyContext(), R.drawable.header_calender));
                getCurrentDateOnly = false;

                updateDataFromDatabase(currentDate,0);

                Animation scaleAnim = AnimationUtils.loadAnimation(activity, R.anim.scale_up);

                scaleAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The container is hidden only when the scale-up animation ends, so the
                        // animation stays visible while it plays.
                        containerLinearLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                containerLinearLayout.startAnimation(scaleAnim);
            }
        }

        // Every item, handled or not, is passed on to super, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Records the date, then asks the presenter for that date's issues when a network is
     * available. Offline, it falls back to the database with status type 1, the internet message.
     */
    private void requestServerToGetLatestPeriodicalsAndIssues(String currentDate) {
        this.currentDate = currentDate;
        Log.e(TAG, currentDate);
        if (NetworkUtilities.isNetworkAvailable(getActivity())) {
            presenter.getAllPeriodicalsIssuesByDate(currentDate);
        } else {
            updateDataFromDatabase(currentDate, 1);
        }
    }

    /**
     * @param updateViewStatusInttype 0 = No data at the moment.
     *                                otherwise = Check internet connection.
     */

    public void updateDataFromDatabase(String currentDate, int updateViewStatusInttype) {
        Log.e(TAG, "updateDataFromDatabase " + currentDate);
        if (periodicalsArrayList == null) {
            periodicalsArrayList = new ArrayList<>();
        }
        if (getCurrentDateOnly) {
            DAOPeriodicalIssue2.getUserPeriodicalIssueByDate(periodicalsArrayList, getActivity(), currentDate);
        } else
            DAOPeriodicalIssue2.getUserPeriodicalIssue(periodicalsArrayList, getActivity());
        menuActivityCommunicatorInterface.setPeriodicalShelfArrayList(periodicalsArrayList);

        if (periodicalsArrayList.size() > 0) {
            // The activity's adapter is reused, and its communicator is pointed at this fragment
            // instance so its callbacks reach the current fragment and not an earlier one.
            userPeriodicalsRecyclerViewAdapter = menuActivityCommunicatorInterface.getUserPeriodicalsRecyclerViewAdapter();
            if (userPeriodicalsRecyclerViewAdapter == null) {
                userPeriodicalsRecyclerViewAdapter = new UserPeriodicalsRecyclerViewAdapter(this);
                menuActivityCommunicatorInterface.setPeriodicalsShelfAdapter(userPeriodicalsRecyclerViewAdapter);
            } else {
                userPeriodicalsRecyclerViewAdapter.setUserPeriodicalsRecyclerViewAdapaterCommunicator(this);
            }
            recyclerView.setAdapter(userPeriodicalsRecyclerViewAdapter);
            periodicalsShelfLoadingStatusRelativeLayout.setVisibility(View.GONE);


        } else {
            if (updateViewStatusInttype == 0) {
                periodicalsShelfLoadingStatustext.setText(getAPPComatActivity().getString(R.string.Help_No_Newsstand_After_loading));
            } else
                periodicalsShelfLoadingStatustext.setText(getAPPComatActivity().getString(R.string.check_your_internet_connection));


            if (userData.getLanguage() != null && userData.getLanguage().equals("ar")) {
                Typeface arabicTypeFace = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "GE_SS_Text_Light.otf");
                periodicalsShelfLoadingStatustext.setTypeface(arabicTypeFace);
            }

            periodicalsShelfLoadingStatusRelativeLayout.setVisibility(View.VISIBLE);
        }
        swipeDownToRefresh.setRefreshing(false);
    }

    /**
     * Fills the list from the database like updateDataFromDatabase. With items, it binds the
     * adapter and stops the spinner; with none, it goes to the server or the offline fallback,
     * which stops the spinner when it finishes.
     */
    public void checkDatabaseFirstThenCallTheServer(String currentDate) {
        swipeDownToRefresh.setRefreshing(true);
        this.currentDate = currentDate;
        Log.e(TAG, "checkDatabaseFirstThenCallTheServer");
        Log.e(TAG, "updateDataFromDatabase " + currentDate);
        if (periodicalsArrayList == null) {
            periodicalsArrayList = new ArrayList<>();
        }
        if (getCurrentDateOnly) {
            DAOPeriodicalIssue2.getUserPeriodicalIssueByDate(periodicalsArrayList, getActivity(), currentDate);
        } else
            DAOPeriodicalIssue2.getUserPeriodicalIssue(periodicalsArrayList, getActivity());
        menuActivityCommunicatorInterface.setPeriodicalShelfArrayList(periodicalsArrayList);

        if (periodicalsArrayList.size() > 0) {

            userPeriodicalsRecyclerViewAdapter = menuActivityCommunicatorInterface.getUserPeriodicalsRecyclerViewAdapter();
            if (userPeriodicalsRecyclerViewAdapter == null) {
                userPeriodicalsRecyclerViewAdapter = new UserPeriodicalsRecyclerViewAdapter(this);
                menuActivityCommunicatorInterface.setPeriodicalsShelfAdapter(userPeriodicalsRecyclerViewAdapter);
            } else {
                userPeriodicalsRecyclerViewAdapter.setUserPeriodicalsRecyclerViewAdapaterCommunicator(this);
            }
            recyclerView.setAdapter(userPeriodicalsRecyclerViewAdapter);

            periodicalsShelfLoadingStatusRelativeLayout.setVisibility(View.GONE);


            swipeDownToRefresh.setRefreshing(false);
        } else {
            requestServerToGetLatestPeriodicalsAndIssues(currentDate);

        }
    }

    /**
     * Server results replace the current items. A new list is made and handed to the activity
     * only when the current one is null or empty; otherwise the shared list is cleared in place.
     * An empty productInfos keeps the current items, stops the refresh spinner and shows the
     * empty-state message when nothing is shown.
     */
    public void updateDataFromDatabase(ArrayList<ProductInfo> productInfos) {

        if (productInfos.size() > 0) {
            Log.e(TAG, "updateDataFromDatabase");
            if (periodicalsArrayList == null || periodicalsArrayList.isEmpty()) {
                periodicalsArrayList = new ArrayList<>();
                menuActivityCommunicatorInterface.setPeriodicalShelfArrayList(periodicalsArrayList);

            } else {
                periodicalsArrayList.clear();
            }

            // Each product becomes one item. The content key fills both the periodical ID and the
            // latest issue ID, and the purchased date is derived from the issue date through
            // AppUtilities.convertDateToTimeStamp.
            for (int i = 0; i < productInfos.size(); i++) {
                PeriodicalsDTO periodicalsDTO = new PeriodicalsDTO();
                periodicalsDTO.setIssueDate(productInfos.get(i).getIssueDate());
                periodicalsDTO.setPurchasedDate(AppUtilities.convertDateToTimeStamp(productInfos.get(i).getIssueDate()));
                periodicalsDTO.setContentType(productInfos.get(i).getContentType());
                periodicalsDTO.setName(productInfos.get(i).getTitle());
                periodicalsDTO.setThumbnail(productInfos.get(i).getCoverPhoto());
                periodicalsDTO.setPeriodicalsID(productInfos.get(i).getContentKey());
                periodicalsDTO.setLanguage(productInfos.get(i).getLang());
                periodicalsDTO.setLatestIssueID(productInfos.get(i).getContentKey());
                periodicalsArrayList.add(periodicalsDTO);

            }

            if (periodicalsArrayList.size() > 0) {
                userPeriodicalsRecyclerViewAdapter = menuActivityCommunicatorInterface.getUserPeriodicalsRecyclerViewAdapter();
                if (userPeriodicalsRecyclerViewAdapter == null) {
                    userPeriodicalsRecyclerViewAdapter = new UserPeriodicalsRecyclerViewAdapter(this);
                    menuActivityCommunicatorInterface.setPeriodicalsShelfAdapter(userPeriodicalsRecyclerViewAdapter);
                } else {
                    userPeriodicalsRecyclerViewAdapter.setUserPeriodicalsRecyclerViewAdapaterCommunicator(this);
                }

                recyclerView.setAdapter(userPeriodicalsRecyclerViewAdapter);

                periodicalsShelfLoadingStatusRelativeLayout.setVisibility(View.GONE);
            } else {
                periodicalsShelfLoadingStatusRelativeLayout.setVisibility(View.VISIBLE);
            }
            swipeDownToRefresh.setRefreshing(false);
        } else {
            if (periodicalsArrayList == null || periodicalsArrayList.isEmpty()) {
                periodicalsShelfLoadingStatustext.setText(getAPPComatActivity().getString(R.string.Help_No_Newsstand_After_loading));
                periodicalsShelfLoadingStatusRelativeLayout.setVisibility(View.VISIBLE);
            }
            swipeDownToRefresh.setRefreshing(false);
        }
    }


    /**
     * Both submitting and each text change run search, so filtering follows every keystroke.
     */
    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            search(query);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            search(newText);
            return true;
        }
    };

    @Override
    public void onStop() {
        // Events are received only between onStart and onStop, while the fragment is registered.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        EventBus.getDefault().register(this);
        super.onStart();
    }

    private void bindOrUpdatePeriodicalsWithLatestIssueAdapters() {

        DAOPeriodicals.getUsersPeriodicalsSortedByDate(periodicalsArrayList);
        if (periodicalsArrayList.size() > 0) {
            if (calenderCollapsed && searchViewCollapsed) {
                recyclerView.setVisibility(View.VISIBLE);
                periodicalsShelfLoadingStatusRelativeLayout.setVisibility(View.GONE);

                bindAdapterWithLatestIssue(periodicalsArrayList);
                if (userPeriodicalsRecyclerViewAdapter == null) {
                    userPeriodicalsRecyclerViewAdapter = new UserPeriodicalsRecyclerViewAdapter(this);
                    recyclerView.setAdapter(userPeriodicalsRecyclerViewAdapter);
                    swipeDownToRefresh.setRefreshing(false);
                } else {
                    userPeriodicalsRecyclerViewAdapter.notifyDataSetChanged();
                }
            }


            swipeDownToRefresh.post(new Runnable() {
                @Override
                public void run() {
                    // Stop animation
                    swipeDownToRefresh.setRefreshing(false);
                    menuActivityCommunicatorInterface.setPeriodicalRequestServerStatusBooleanValue(false);
                }
            });
        } else {
            if (commingFromRequest) {
                periodicalsShelfLoadingStatusImageView.setBackgroundResource(R.drawable.newsstand_empty);
                periodicalsShelfLoadingStatustext.setText(getAPPComatActivity().getString(R.string.Help_No_Newsstand_After_loading));

                if (userData.getLanguage() != null && userData.getLanguage().equals("ar")) {
                    Typeface arabicTypeFace = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "GE_SS_Text_Light.otf");
                    periodicalsShelfLoadingStatustext.setTypeface(arabicTypeFace);
                }
                periodicalsShelfLoadingStatusRelativeLayout.setVisibility(View.VISIBLE);


            }
        }


    }

    private void bindOrUpdatePeriodicalsAdaptersWithSelectedDate(final long milliSeconds) {
        DAOPeriodicals.getPeriodicalsMatchDate(getMyContext(), milliSeconds, periodicalsArrayList);
        if (periodicalsArrayList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            userPeriodicalsRecyclerViewAdapter = new UserPeriodicalsRecyclerViewAdapter(this);
            recyclerView.setAdapter(userPeriodicalsRecyclerViewAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        Log.e(TAG, String.valueOf(recyclerView.getVisibility()));
    }


    /**
     * Runs on the main thread for each download-finished event. It updates the first item whose
     * periodical ID equals event.id and then stops: a non-empty path marks it offline with a
     * success toast, and an empty path marks it not offline with an error toast. In both cases the
     * download flags are cleared and the path is stored. It needs a non-null list, and a non-null
     * adapter when a match is found.
     */
    public void onEventMainThread(MarlinPathMessageEvent event) {

        for (int i = 0; i < periodicalsArrayList.size(); i++) {

            PeriodicalsDTO periodicalsDTO = periodicalsArrayList.get(i);
            if (periodicalsDTO.getPeriodicalsID().equals(event.id)) {
                if (!event.path.isEmpty()) {
                    periodicalsDTO.setIsOffline(true);

                    Toast.makeText(activity, "Enjoy Reading", Toast.LENGTH_SHORT).show();

                } else {
                    periodicalsDTO.setIsOffline(false);
                    Toast.makeText(activity, "Error: please try download it again", Toast.LENGTH_SHORT).show();
                }
                periodicalsDTO.setDownloadingProccessStarts(false);
                periodicalsDTO.setLocationOnSD(event.path);
                periodicalsDTO.setIsDownloading(false);

                periodicalsDTO.setWaitingForDownload(false);
                periodicalsArrayList.set(i, periodicalsDTO);
                userPeriodicalsRecyclerViewAdapter.notifyDataSetChanged();
                break;
            }

        }


    }

    /**
     * True while no search filter is applied; search sets it.
     */
    private boolean searchViewCollapsed = true;
    /**
     * True while the calendar is hidden; long-press selection works only then.
     */
    private boolean calenderCollapsed = true;


    /**
     * Returns the live shared list, so changes made by callers show up here.
     */
    @Override
    public ArrayList<PeriodicalsDTO> getUserListPeriodicalsArrayList() {
        return periodicalsArrayList;
    }

    @Override
    public ArrayList<PeriodicalsIssueDTO> getUserListPeriodicalsIssueDTOArrayList() {
        return null;
    }

    @Override
    public AppCompatActivity getAPPComatActivity() {
        return activity;
    }

    @Override
    public void getListOfProducts(int status) {

    }

    /**
     * The application context is returned, not the activity; the grid manager and the icon lookups
     * use it.
     */
    @Override
    public Context getMyContext() {
        return MyApplication.getAppContext();
    }

    @Override
    public String getViewType() {
        return viewType;
    }

    @Override
    public UserData getUserData() {
        return userData;
    }

    /**
     * A position counts as visible when it lies between the first completely visible and the last
     * visible position, inclusive. For example, with 3 and 8, position 5 is true and 2 is false.
     * Any other view type gives false.
     */
    @Override
    public boolean getIfItemIsVisible(int position) {
        switch (viewType) {
            case "BOOK_SHELF_GRIDVIEW":
                int lastVisibleItemPositionGrid = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                int LastLast = gridLayoutManager.findLastVisibleItemPosition();

                return (position >= lastVisibleItemPositionGrid && position <= LastLast);
            default:
                return false;
        }
    }

    @Override
    public ActionMode getActionModeMode() {
        return actionMode;
    }

    @Override
    public String getRegistrationToken() {
        return null;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {

    }

    @Override
    public void openPopUp() {

    }

    @Override
    public void switchSubscribedAndUnSubscribedViews(boolean desiredStatus) {

    }

    private void bindAdapterWithLatestIssue(ArrayList<PeriodicalsDTO> periodicals) {

    }

    String getIssueDateFormat() {
        return null;
    }


    private ActionModeCallback actionModeCallback = new ActionModeCallback();

    /**
     * Selection starts only while the calendar is hidden. The action mode starts once, and each
     * long press then toggles one position.
     */
    @Override
    public void onLongClickListener(int position) {
        if (calenderCollapsed) {
            if (actionMode == null) {
                actionMode = activity.startSupportActionMode(actionModeCallback);
            }

            toggleSelection(position);
        }

    }

    /**
     * At zero selected items the mode is finished, which clears the selection through
     * onDestroyActionMode. Otherwise the title shows the count and invalidate reruns
     * onPrepareActionMode.
     */
    private void toggleSelection(int position) {
        userPeriodicalsRecyclerViewAdapter.toggleSelection(position);
        int count = userPeriodicalsRecyclerViewAdapter.getSelectedItemCount();

        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
        }
    }

    /**
     * Drives the delete action mode: it inflates the delete menu, deletes the selected items'
     * stored locations, and clears the selection when the mode ends.
     */
    private class ActionModeCallback implements ActionMode.Callback {
        private final String TAG = ActionModeCallback.class.getSimpleName();

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // inflate contextual menu
            mode.getMenuInflater().inflate(R.menu.delete_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

            return true;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.deleteMenu:
                    // delete the stored locations of the selected issues
                    List<Integer> list = userPeriodicalsRecyclerViewAdapter.getSelectedItems();
                    // Despite its name, this list receives the periodical IDs at the selected
                    // positions, and those IDs are what deleteIssueLocation gets.
                    List<String> locationsOnSD = new ArrayList<String>();
                    for (Integer pos : list) {
                        locationsOnSD.add(periodicalsArrayList.get(pos).getPeriodicalsID());
                    }

                    CRUDListOfPeriodicalIssues.deleteIssueLocation(locationsOnSD);
                    // The list is reloaded the same way the shelf was loaded, by date only when
                    // getCurrentDateOnly holds, and the adapter is given the refreshed list.
                    if (getCurrentDateOnly) {
                        DAOPeriodicalIssue2.getUserPeriodicalIssueByDate(periodicalsArrayList, getActivity(), currentDate);
                    } else {
                        DAOPeriodicalIssue2.getUserPeriodicalIssue(periodicalsArrayList, getActivity());
                    }
                    userPeriodicalsRecyclerViewAdapter.notifyDataChanged(periodicalsArrayList);
                    // close action mode
                    mode.finish();
                    // mode.finish above leads to onDestroyActionMode, which clears the adapter's
                    // selection and resets actionMode.
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs however the mode ends, whether by the delete action, by a count of zero, or by
            // the user closing it, so a later long press starts a new mode.
            userPeriodicalsRecyclerViewAdapter.clearSelection();
            actionMode = null;
        }


    }


}
