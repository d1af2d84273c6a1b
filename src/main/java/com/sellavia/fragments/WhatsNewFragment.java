/*
 * Shows a sectioned grid of new items read from a local cache, and asks the server for fresh items
 * when that cache comes back empty or when the user swipes down. Typing in the toolbar search box
 * hides the grid and shows a second grid of search results, fetched 500 ms after the last
 * keystroke. Tapping an item can open an info fragment in a sliding panel or a details activity.
 * Bundle cards go into a child fragment, first from cache and then through a presenter. Wishlist
 * taps update the item at once, undo the change if the request fails, and announce the result on
 * EventBus. The searchMenuCollapsed flag decides which list a late network reply may touch.
 */
package com.sellavia.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.cocosw.favor.FavorAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.activities.ToolBarActivityWithHomeButton;
import com.sellavia.activities.WhatsNewCategoryActivity;
import com.sellavia.activities.WishlistedItemsActivity;
import com.sellavia.adapters.WhatsNewAdapter;
import com.sellavia.adapters.WhatsNewSearchOrRequestedCategoryViewAdapter;
import com.sellavia.adapters.WhatsNewSectionedGridRecyclerViewAdapter;
import com.sellavia.backendservices.model.request.SearchObject;
import com.sellavia.backendservices.model.request.WhatsNewRequestModel;
import com.sellavia.backendservices.model.request.WishList;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.backendservices.model.response.ListWhatsNew;
import com.sellavia.backendservices.model.response.SearchList;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.backendservices.requestobjects.GetSearchObject;
import com.sellavia.backendservices.requestobjects.GetWhatsNewObject;
import com.sellavia.backendservices.requestobjects.GetWishListObject;
import com.sellavia.backendservices.wrraper.WrraperWhatsNewSearch;
import com.sellavia.communicatorInterface.MenuActivityCommunicatorInterface;
import com.sellavia.communicatorInterface.WhatsNewFragmentAndActivityCommunicator;
import com.sellavia.dto.WhatsNewDto;
import com.sellavia.event.PushNotification;
import com.sellavia.event.WhatsNewFragmentInfoWishEvent;
import com.sellavia.favor.UserData;
import com.sellavia.favor.WalkThroughImages;
import com.sellavia.listners.ActivityBackPressedLisnter;
import com.sellavia.presentation.books.view.WhatsNewsItemDetailsActivity;
import com.sellavia.presentation.bundles.presenter.ListAllBundlesPresenter;
import com.sellavia.presentation.bundles.view.BundlesCardViewFragment;
import com.sellavia.realm.curdobjects.CRUDListAllBundleCollections;
import com.sellavia.realm.curdobjects.CRUDWhatsNewBooks;
import com.sellavia.realm.dao.DAOWhatsNew;
import com.sellavia.sharedprefrences.crudobjects.CRUDNotification;
import com.sellavia.sharedprefrences.dao.DAONotification;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.LogUtil;
import com.sellavia.utilities.NetworkUtilities;
import com.sellavia.utilities.security.SharedVariables;
import com.sellavia.webservicecontroller.InterfaceRequests;
import com.sellavia.webservicecontroller.RestAdapterBuilder;
import com.sellavia.widget.views.SwipeDownToRefresh;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The host activity must implement MenuActivityCommunicatorInterface, because the cast in
 * onCreateView fails otherwise. The fragment in turn serves as the communicator that the adapters
 * call back into for lists, context and user data.
 */
public class WhatsNewFragment extends Fragment implements WhatsNewFragmentAndActivityCommunicator, ActivityBackPressedLisnter, DiscreteScrollView.OnItemChangedListener, View.OnClickListener {
    @BindView(R.id.whatsnewWalkThroughSimpleDraweeView)
    SimpleDraweeView whatsNewWalkThroughSimpleDrawerView;
    @BindView(R.id.whatsnewWalkThroughSimpletransparentlayer)
    SimpleDraweeView whatsNewWalkThroughSimpleTransparentLayer;
    @BindView(R.id.whatsnew_recycler_view)
    RecyclerView recyclerViewWhatsNew;
    @BindView(R.id.whatsnew_SwipeDownToRefresh)
    SwipeDownToRefresh swipeDownToRefresh;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.slideup_panel_LinearLayout)
    LinearLayout slideupPanelLinearLayout;
    @BindView(R.id.itemInfoFragmentFamrLayout)
    FrameLayout itemInfoFragmentFamrLayout;
    @BindView(R.id.collection_frame_layout)
    FrameLayout collectionFrameLayout;
    @BindView(R.id.collection_RelativeLayout)
    RelativeLayout collection_RelativeLayout;
    @BindView(R.id.search_recycler_view)
    RecyclerView searchWhatsNewRecyclerView;
    /**
     * Host activity, cached in onCreateView and used for menu invalidation, dialogs and starting
     * activities.
     */
    AppCompatActivity activity;
    ImageButton fabImageButton;
    MenuActivityCommunicatorInterface menuActivityCommunicatorInterface;
    WhatsNewAdapter whatsNewAdapter;
    WhatsNewSearchOrRequestedCategoryViewAdapter whatsNewSearchRecyclerViewAdapter;
    GridLayoutManager gridLayoutManager, searchGridLayoutManager;
    /**
     * The grid list and the search list. getFromCache refills the first in place, while each
     * search reply replaces the second with a new list.
     */
    ArrayList<WhatsNewDto> whatsNewDtoArrayList, searchWhatsNewDtoArrayList;
    WhatsNewSectionedGridRecyclerViewAdapter mSectionedAdapter;
    /**
     * Section headers for the grid, filled together with whatsNewDtoArrayList by
     * DAOWhatsNew.getWhatsNewBooks.
     */
    List<WhatsNewSectionedGridRecyclerViewAdapter.Section> sections;
    /**
     * An array sized to the sections, so that toArray fills it instead of allocating a new one.
     */
    WhatsNewSectionedGridRecyclerViewAdapter.Section[] dummy;
    /**
     * The wishlist menu item, which stays null until onCreateOptionsMenu runs;
     * updateWishListHeartIcon checks for that.
     */
    MenuItem item;
    private InfiniteScrollAdapter infiniteAdapter;
    TextView wishListBubbleTextView;
    /**
     * True while the normal grid is showing and false while search results are showing. Network
     * callbacks read it to avoid overwriting whichever list is not on screen.
     */
    boolean searchMenuCollapsed = true;
    /**
     * The heart view from the last wishlist tap that passed a non-null view. A later tap without a
     * view reuses it.
     */
    SimpleDraweeView whishlistItemSimpleDraweeView;
    UserData userData;
    WalkThroughImages walkThroughImages;
    CarouselLayoutManager carouselLayoutManager;
    ArrayList<BorrowedBundlesResponse.UnborrowedBundlesList> borrowedBundlesLists;
    private ListAllBundlesPresenter listAllBundlesPresenter;
    /**
     * Set to REQUESTED_FROM_SERVER before each wishlist request and carried in the event posted on
     * success.
     */
    String requestedType;
    private View sliderDownView;
    private MenuItem searchMenuItem;
    private SearchView mSearchView;
    /**
     * The pending debounced search request. Each new query cancels it before scheduling a
     * replacement.
     */
    TimerTask searchTimerTask;
    /**
     * Created once, on the first non-empty query, and reused after that. onDestroy cancels it,
     * which drops any request still waiting.
     */
    private Timer searchTimer;

    private final String TAG = WhatsNewFragment.class.getSimpleName();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.whats_new_fragment, container, false);
        ButterKnife.bind(this, view);
        activity = (AppCompatActivity) getActivity();
        getActivity().setTitle(getResources().getString(R.string.whats_new));
        // Throws ClassCastException if the host does not implement
        // MenuActivityCommunicatorInterface.
        menuActivityCommunicatorInterface = (MenuActivityCommunicatorInterface) activity;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getMyContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);


        // Back presses are routed to this fragment only when the host is a MenuDrawerActivity.
        if (activity instanceof MenuDrawerActivity) {
            ((MenuDrawerActivity) activity).setActivityBackPressedLisnter(this);
        }
        fabImageButton = menuActivityCommunicatorInterface.getFloatingImageButton();
        fabImageButton.setVisibility(View.VISIBLE);

        // The walk-through flag lives in preferences. The first creation finds it false, shows the
        // overlay and sets it true, so every later creation hides the overlay straight away.
        walkThroughImages = new FavorAdapter.Builder(getContext()).build().create(WalkThroughImages.class);
        setHasOptionsMenu(true);
        // A panel height of zero means the collapsed panel takes no space. It stays out of sight
        // until openItemInfoPopUp expands it.
        slidingUpPanelLayout.setPanelHeight(0);

        sliderDownView = view.findViewById(R.id.slider_down);
        // A touch on the slider_down view collapses the panel and consumes the event. If the panel
        // is already collapsed, the touch is not consumed and passes on.
        sliderDownView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (slidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    return true;
                } else
                    return false;

            }
        });

        // Both lists must exist before bindAdapterOrUpdateAdapter runs, because getFromCache
        // clears them and fills them in place.
        sections = new ArrayList<>();
        whatsNewDtoArrayList = new ArrayList<>();
        gridLayoutManager = new GridLayoutManager(getMyContext(), ConstantStrings.NUMBER_OF_BOOKS_PER_ROW);
        recyclerViewWhatsNew.setLayoutManager(gridLayoutManager);

        // Fills the grid from cache and, if the cache is empty, starts a server request with the
        // spinner showing.
        bindAdapterOrUpdateAdapter();

        searchWhatsNewDtoArrayList = new ArrayList<>();
        searchGridLayoutManager = new GridLayoutManager(getMyContext(), ConstantStrings.NUMBER_OF_BOOKS_PER_ROW);
        searchWhatsNewRecyclerView.setLayoutManager(searchGridLayoutManager);
        // Either tap handler below hides both overlay views together.
        if (walkThroughImages.getWhatsNewWalkThroughImage()) {
            whatsNewWalkThroughSimpleTransparentLayer.setVisibility(View.GONE);
            whatsNewWalkThroughSimpleDrawerView.setVisibility(View.GONE);
        } else {
            whatsNewWalkThroughSimpleTransparentLayer.setVisibility(View.VISIBLE);
            whatsNewWalkThroughSimpleDrawerView.setVisibility(View.VISIBLE);
            walkThroughImages.setWhatsNewWalkThroughImage(true);
        }


        recyclerViewWhatsNew.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                boolean enable = false;
                // With no children on screen, enable stays false and swipe-to-refresh is turned
                // off.
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    // check if the first item of the list is visible

                    boolean firstItemVisible = gridLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = recyclerView.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && (topOfFirstItemVisible || slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED));


                }
                // Example: the first row fully visible with its top at 0 enables refresh; scrolled
                // down by one row, findFirstCompletelyVisibleItemPosition is no longer 0 and
                // refresh is off.
                swipeDownToRefresh.setEnabled(enable);

            }
        });
        swipeDownToRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeDownToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The listener checks isEnabled again, so a refresh only reaches the
                        // server when the scroll rule above last allowed it.
                        if (swipeDownToRefresh.isEnabled()) {
                            requestServerToGetWhatsNew();
                        }
                    }
                });
            }
        });


        return view;
    }

    /**
     * Shows cached bundle cards at once, then asks the server through the presenter when a network
     * is available.
     */
    private void bindAdapterOrUpdateBundleList() {
        getBundleFromCache();
        getBundleFromTheServer();
    }

    /**
     * Creates the list on first use and hands it to CRUDListAllBundleCollections to fill. The
     * stored isInEgypt value is passed through, and showBundleFragment writes it back.
     */
    public void getBundleFromCache() {
        Log.i(TAG, "getFromCache");
        if (borrowedBundlesLists == null)
            borrowedBundlesLists = new ArrayList<>();
        CRUDListAllBundleCollections.getAllBundle(borrowedBundlesLists);
        // userData must already be set; onAttach creates it before calling this path.
        showBundleFragment(borrowedBundlesLists, userData.getIsInEgypt());
    }

    /**
     * A new presenter is created for each server request and attached to this fragment as its
     * view.
     */
    private void initPresenter() {
        listAllBundlesPresenter = new ListAllBundlesPresenter();
        listAllBundlesPresenter.onAttachView(this);
    }

    private void getBundleFromTheServer() {
        if (NetworkUtilities.isNetworkAvailable(getActivity())) {
            initPresenter();
            Log.i(TAG, "getBundleFromTheServer");
            listAllBundlesPresenter.getUnSubscribedBundlesRequest();
        }
    }

    /**
     * Also reached from onAttach, before any view exists, where the guard below skips the fragment
     * work.
     */
    public void showBundleFragment(ArrayList<BorrowedBundlesResponse.UnborrowedBundlesList> list, boolean isInEgyt) {
        userData.setIsInEgypt(isInEgyt);
        // The child fragment manager is usable only while the fragment is added, and the cards'
        // frame only while its view stands (not while it waits on the back stack); the cards go
        // with this view, also when it goes before their commit runs. The flag above is saved in
        // any case.
        if (isAdded() && getView() != null) {
            BundlesCardViewFragment bundlesCardViewFragment = BundlesCardViewFragment.getInstance(list);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment previousFragment = fragmentManager.findFragmentByTag(bundlesCardViewFragment.getClass().getName());
            if (previousFragment != null) {
                fragmentTransaction.remove(previousFragment);
            }
            try {
                // Replaces whatever is in collection_frame_layout with the new cards fragment. A
                // commit that throws is only logged.
                fragmentManager.beginTransaction().replace(R.id.collection_frame_layout, bundlesCardViewFragment).commit();
            } catch (Exception ex) {
                Log.e(TAG, String.valueOf(ex));
            }
        }
    }

    /**
     * Runs on every return to the screen: it reloads the grid and bundles from cache and hides the
     * soft keyboard.
     */
    @Override
    public void onResume() {
        super.onResume();
        // onStart has normally registered already; the check avoids a second registration and
        // re-registers after a pause that had no stop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bindAdapterOrUpdateAdapter();
        bindAdapterOrUpdateBundleList();
        getActivity().setTitle(getResources().getString(R.string.whats_new));
        Log.i("WhatsNewFragment", "Whats New onResume");

        hideKeyboard();
    }

    @Override
    public void onDestroy() {
        // onPause and onStop have usually unregistered already, and this call is the last one.
        EventBus.getDefault().unregister(this);
        // Cancelling the timer discards any search still scheduled, so no request starts after
        // destruction.
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
        super.onDestroy();
        Log.i("WhatsNewFragment", "Whats New onDestroy");
        System.gc();
        Runtime.getRuntime().gc();

    }

    /**
     * Hiding the keyboard needs the window token of the focused view. With nothing focused, the
     * method returns without doing anything.
     */
    private void hideKeyboard() {
        // Check if no view has focus:
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getActivity().getCurrentFocus();
        if (v == null)
            return;

        inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.whats_new_menu, menu);

        // Only the search item needs the fragment attached here, because its hint comes from the
        // activity's resources.
        if (isAdded()) {
            searchMenuItem = menu.findItem(R.id.searchMenu);
            mSearchView = (SearchView) searchMenuItem.getActionView();
            mSearchView.setOnQueryTextListener(listener);
            mSearchView.setQueryHint(Html.fromHtml(getActivity().getResources().getString(R.string.searchBooks)));
            mSearchView.setIconifiedByDefault(true);


            // Reaches the search view's own text field through its known id to set text size and
            // input type.
            SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);


            searchAutoComplete.setTextSize(14);
            // NO_SUGGESTIONS asks the keyboard not to offer suggestions while the user types a
            // search.
            searchAutoComplete.setInputType(
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            );

            // Expanded before the expand listener is attached.
            searchMenuItem.expandActionView();
            // Both callbacks return true, so expanding and collapsing the search view both go
            // ahead.
            MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    return true; // Return true to collapse action view
                }

                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {

                    return true; // Return true to expand action view
                }
            });
        }


        // The wishlist item uses a custom action view. Taps land on its hit area and open the
        // wishlist screen for all items.
        item = menu.findItem(R.id.wishlist);
        FrameLayout rootView = (FrameLayout) item.getActionView();
        RelativeLayout mainBubbleLayoutHittingArea = (RelativeLayout) rootView.findViewById(R.id.mainBubbleLayoutHittingArea);

        wishListBubbleTextView = (TextView) rootView.findViewById(R.id.wishListBubbleTextView);
        // Sets the bubble count now that wishListBubbleTextView and item exist.
        updateWishListHeartIcon();
        /*wishlist imageButton*/
        mainBubbleLayoutHittingArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start activity
                Intent intent = new Intent(MyApplication.getAppContext(), WishlistedItemsActivity.class);
                intent.putExtra(ConstantStrings.WISHLISTED_ACTIVITY_BUNDLE_STRING_ITEMS, ConstantStrings.ALL_WISHLISTED_ITEMS);
                startActivity(intent);
            }
        });


        MenuItem item2 = menu.findItem(R.id.notificationMenu);

        // The icon is rebuilt on every menu invalidation: the active icon when any notification is
        // unseen, the inactive one when the count is 0.
        if (DAONotification.getNumberOfUnseenNotification() != 0) {
            item2.setIcon(R.drawable.notification_active);
        } else {
            item2.setIcon(R.drawable.notification_deactive);
        }
    }

    /**
     * Submitting and typing share one path, so every keystroke restarts the 500 ms debounce in
     * search.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notificationMenu) {
            // Marks everything seen and invalidates the menu, so onCreateOptionsMenu redraws the
            // bell as inactive. It also sets the do-not-show-popup flag before opening the
            // notification screen.
            CRUDNotification.setAllNotificationSeen();
            activity.invalidateOptionsMenu();
            menuActivityCommunicatorInterface.setDoNotShowNotificationPopUp(true);


            Intent intent = new Intent(activity, ToolBarActivityWithHomeButton.class);
            intent.putExtra("TOOL_BAR_ACTIVITY_FRAGMENT", ConstantStrings.NOTIFICATION_FRAGMENT);
            activity.startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * A push invalidates the menu, which refreshes the bell icon, only while the do-not-show-popup
     * flag is off.
     */
    public void onEventMainThread(PushNotification pushNotification) {
        if (!menuActivityCommunicatorInterface.getDoNotShowNotificationPopUp()) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Takes no arguments; all state is built in the lifecycle callbacks.
     */
    public static Fragment getInstance() {
        Fragment fragment = new WhatsNewFragment();
        return fragment;
    }

    @OnClick(R.id.whatsnewWalkThroughSimpleDraweeView)
    public void whatsNewWlakThroughImage(SimpleDraweeView simpleDraweeView) {
        whatsNewWalkThroughSimpleDrawerView.setVisibility(View.GONE);
        whatsNewWalkThroughSimpleTransparentLayer.setVisibility(View.GONE);
    }

    @OnClick(R.id.whatsnewWalkThroughSimpletransparentlayer)
    public void whatsnewWalkThroughSimpletransparentlayer(SimpleDraweeView simpleDraweeView) {
        whatsNewWalkThroughSimpleDrawerView.setVisibility(View.GONE);
        whatsNewWalkThroughSimpleTransparentLayer.setVisibility(View.GONE);
    }


    /**
     * Any non-empty query switches to the search grid and hides the main grid, the refresh layout
     * and the bundles. An empty query switches back and sets searchMenuCollapsed to true, so a
     * search reply that arrives later is ignored.
     */
    private void search(String query) {
        if (!query.equals("")) {
            searchMenuCollapsed = false;
            searchWhatsNewRecyclerView.setVisibility(View.VISIBLE);
            swipeDownToRefresh.setVisibility(View.GONE);
            recyclerViewWhatsNew.setVisibility(View.GONE);
            collection_RelativeLayout.setVisibility(View.GONE);
            // Built outside the task, so the request sends the query text as it was when this call
            // was made.
            final SearchObject searchObject = GetSearchObject.getSearchObject(query);
            // Example: typing "a" and then "ab" within 500 ms cancels the "a" task, and only "ab"
            // is sent.
            if (searchTimerTask != null) {
                searchTimerTask.cancel();
            }
            searchTimerTask = new TimerTask() {
                @Override
                public void run() {
                    RestAdapterBuilder.restAdapterForDemoAPIS().searchForBooks(searchObject, new Callback<SearchList>() {
                        @Override
                        public void success(SearchList searchList, Response response) {
                            //code to prevent race condition
                            if (!searchMenuCollapsed) {
                                // Empties the old list, then replaces the field with the wrapper's
                                // result, which may be null. The check below treats null and empty
                                // alike and shows a toast.
                                searchWhatsNewDtoArrayList.clear();
                                searchWhatsNewDtoArrayList = WrraperWhatsNewSearch.getSearchResultObject(searchList);

                                Log.e(TAG, "searchWhatsNewDtoArrayList " + searchWhatsNewDtoArrayList);


                                // A new search adapter is made and set for every reply that is
                                // shown.
                                whatsNewSearchRecyclerViewAdapter = new WhatsNewSearchOrRequestedCategoryViewAdapter(WhatsNewFragment.this);
                                searchWhatsNewRecyclerView.setAdapter(whatsNewSearchRecyclerViewAdapter);
                                if (searchWhatsNewDtoArrayList == null || searchWhatsNewDtoArrayList.size() == 0)
                                    Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.search_no_books), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                        }
                    });

                }
            };
            // debounce typing: the request is sent 500 ms after the last change
            if (searchTimer == null)
                searchTimer = new Timer();
            searchTimer.schedule(searchTimerTask, 500);
        } else {
            searchMenuCollapsed = true;
            searchWhatsNewRecyclerView.setVisibility(View.GONE);
            recyclerViewWhatsNew.setVisibility(View.VISIBLE);
            swipeDownToRefresh.setVisibility(View.VISIBLE);
            collection_RelativeLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * userData has to be created before bindAdapterOrUpdateBundleList, which reads its isInEgypt
     * value. At this point there is no view, so showBundleFragment only stores the flag.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        userData = new FavorAdapter.Builder(getContext()).build().create(UserData.class);
        bindAdapterOrUpdateBundleList();
    }


    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        Log.i("WhatsNewFragment", "Whats New onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

// Http request

    private WhatsNewRequestModel getWhatsNew() {
        // Builds the request from the current authentication object and the count argument.
        return GetWhatsNewObject.getWhatsNew(GetAuthenticationObject.getAuthenticationObject(), 10);
    }


    /**
     * Shows the spinner, then posts the request. Every status branch and the failure path stop the
     * spinner; only code "0" writes to the cache.
     */
    private void requestServerToGetWhatsNew() {

        InterfaceRequests interfaceRequests = RestAdapterBuilder.restAdapterForDemoAPIS();
        WhatsNewRequestModel whatsNewRequestModel = getWhatsNew();

        swipeDownToRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeDownToRefresh.setRefreshing(true);
            }
        });

        Log.i(TAG, new Gson().toJson(whatsNewRequestModel));
        try {
            interfaceRequests.listWhatsNewBooks(whatsNewRequestModel, new Callback<ListWhatsNew>() {
                @Override
                public void success(ListWhatsNew listWhatsNew, Response response) {

                    // Status codes map as follows: "0" stores the items; "1900" and "1901" open
                    // the force-update dialog with that code; "300" opens the device-remove
                    // dialog; any other code logs and shows a toast.
                    if (listWhatsNew.getStatus().getCode().equals("0")) {
                        swipeDownToRefresh.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeDownToRefresh.setRefreshing(false);
                            }
                        });
                        // Both shared suggestion ids are reset to -1 before the new data is
                        // stored.
                        SharedVariables.WhatsNewCategoryID.suggestedPubliher = -1;
                        SharedVariables.WhatsNewCategoryID.suggestedAuthor = -1;


                        menuActivityCommunicatorInterface.setWhatsNewRequestServerStatusBooleanValue(false);

                        // The reply always goes into the cache, but the grid is rebuilt only while
                        // search is collapsed. Otherwise the new items appear on the next
                        // getFromCache.
                        CRUDWhatsNewBooks.insertObjects(listWhatsNew);
                        //code to prevent race condition
                        if (searchMenuCollapsed) {
                            // Fresh lists are made here, and getFromCache then clears them and
                            // fills them from the cache just written.
                            whatsNewDtoArrayList = new ArrayList<>();
                            sections = new ArrayList<>();
                            WhatsNewFragment.this.getFromCache();
                        }

                    } else if (listWhatsNew.getStatus().getCode().equals("1900")
                            || listWhatsNew.getStatus().getCode().equals("1901")) {
                        swipeDownToRefresh.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeDownToRefresh.setRefreshing(false);
                            }
                        });
                        AppUtilities.showForceUpdateDialog(activity, listWhatsNew.getStatus().getCode());

                    } else if (listWhatsNew.getStatus().getCode().equals("300")) {
                        swipeDownToRefresh.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeDownToRefresh.setRefreshing(false);
                            }
                        });

                        AppUtilities.showDeviceRemoveDialog(activity);
                    } else {

                        Log.i(TAG, "UnhandledResponse " + listWhatsNew.getStatus().getCode());
                        stopRefreshSpinner();
                        Toast.makeText(MyApplication.getAppContext(), R.string.Help_Loading_whatsnew_fail, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Unlike the other branches, this calls setRefreshing directly instead of
                    // posting it.
                    swipeDownToRefresh.setRefreshing(false);
                    Toast.makeText(MyApplication.getAppContext(), R.string.error_occurred, Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "failure " + error.getMessage());
                }
            });
        } catch (NullPointerException npex) {
            Log.e(TAG, "NullPointerException " + npex);
            stopRefreshSpinner();
        } catch (Exception ex) {
            Log.e(TAG, "NullPointerException " + ex);
            stopRefreshSpinner();
        }
    }

    private void stopRefreshSpinner() {
        swipeDownToRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeDownToRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Splits long text into 3000-character log lines by recursion. Example: 7000 characters log as
     * 3000, 3000 and then 1000.
     */
    public void logLargeString(String str) {
        if (str.length() > 3000) {
            Log.i(TAG, str.substring(0, 3000));
            logLargeString(str.substring(3000));
        } else {
            Log.i(TAG, str); // continuation
        }
    }

    /******wish mangement interface*****/
    public void onEventMainThread(WhatsNewFragmentInfoWishEvent event) {
        // Only events tagged REQUESTED_FROM_SERVER are applied. The first search result with a
        // matching content key takes the new wishlist state, the search adapter redraws, and the
        // loop stops. Events of any other type are ignored.
        if (event.getType().equals(ConstantStrings.WhatsNewFragmentInfoWishEvent.REQUESTED_FROM_SERVER)) {
            for (int i = 0; i < searchWhatsNewDtoArrayList.size(); i++) {
                WhatsNewDto whatsNewDto = searchWhatsNewDtoArrayList.get(i);
                if (whatsNewDto.getContentKey().equals(event.getId())) {
                    whatsNewDto.setWishListed(event.isWishlisted());
                    whatsNewSearchRecyclerViewAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Reports false for every position.
     */
    @Override
    public boolean getIfItemIsVisible(int i) {
        return false;
    }

    @Override
    public String getViewType() {
        return null;
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {

    }


    /**
     * Invalidates the menu so the wishlist bubble and bell are redrawn, reloads the grid from
     * cache, and goes to the server only when the cache returned nothing.
     */
    private void bindAdapterOrUpdateAdapter() {

        ActivityCompat.invalidateOptionsMenu(activity);


        getFromCache();
        if (whatsNewDtoArrayList == null || whatsNewDtoArrayList.size() == 0) {
            requestServerToGetWhatsNew();
        }
    }

    /**
     * Clears both lists before the DAO fills them, so repeated calls do not add duplicate rows.
     */
    private void getFromCache() {

        whatsNewDtoArrayList.clear();
        sections.clear();
        DAOWhatsNew.getWhatsNewBooks(whatsNewDtoArrayList, sections);
        updateWhatsNewAdapter();
    }

    /**
     * Builds a new item adapter and a new sectioned adapter around it on every call, instead of
     * updating the existing ones.
     */
    private void updateWhatsNewAdapter() {

        whatsNewAdapter = new WhatsNewAdapter(WhatsNewFragment.this);
        dummy = new WhatsNewSectionedGridRecyclerViewAdapter.Section[sections.size()];
        mSectionedAdapter = new WhatsNewSectionedGridRecyclerViewAdapter(MyApplication.getAppContext(), R.layout.whats_new_grid_sections, R.id.section_text, recyclerViewWhatsNew, whatsNewAdapter, activity);
        mSectionedAdapter.setSections(sections.toArray(dummy));
        recyclerViewWhatsNew.setAdapter(mSectionedAdapter);
        whatsNewAdapter.notifyDataSetChanged();
        mSectionedAdapter.notifyDataSetChanged();
    }


    @Override
    public void openWhatsNewCategoryActivity(String categoryTitle, String classID) {
        Intent openWhatsNewCategoryActivity = new Intent(activity, WhatsNewCategoryActivity.class);
        openWhatsNewCategoryActivity.putExtra(ConstantStrings.WHATS_NEW_SERVER_CATEGORY, categoryTitle);
        openWhatsNewCategoryActivity.putExtra(ConstantStrings.WHATS_NEW_SERVER_ID_CATEGORY, classID);
        startActivity(openWhatsNewCategoryActivity);
    }

    @Override
    public void openItemInfoPopUp(final WhatsNewDto whatsNewDto) {
        // A new slide listener is set on every call and replaces the one from the previous item.
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        slidingUpPanelLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {


            }

            // Collapsing brings back the floating button and reloads the grid, which may start a
            // server request if the cache is empty.
            @Override
            public void onPanelCollapsed(View panel) {
                fabImageButton.setVisibility(View.VISIBLE);
                bindAdapterOrUpdateAdapter();
            }

            @Override
            public void onPanelExpanded(View panel) {
                fabImageButton.setVisibility(View.GONE);


                // For the last item, a toast shows its class id and its category activity opens.
                // The info fragment is still added below.
                if (whatsNewDto.isLastItem()) {
                    Toast.makeText(activity, "whatsNewDto.getClassID() " + whatsNewDto.getClassID(), Toast.LENGTH_SHORT).show();
                    openWhatsNewCategoryActivity(whatsNewDto.getTitle(), whatsNewDto.getClassID());
                }


                AppUtilities.hideKeyPad(activity);
                FragmentManager fragmentManager = getFragmentManager();
                Fragment previousFragment = fragmentManager.findFragmentByTag("BookInfo");
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                // An earlier "BookInfo" fragment is removed and popped only when it is a
                // WhatsNewItemInfoFragment.
                if (previousFragment != null) {
                    if (previousFragment instanceof WhatsNewItemInfoFragment) {
                        fragmentTransaction.remove(previousFragment);
                        fragmentTransaction.commit();
                        fragmentManager.popBackStack();
                    }

                }
                // The flag tells the info fragment which list the item came from:
                // REQUESTED_FROM_SERVER while search is open, REQUESTED_FROM_DATABASE otherwise.
                String fromWhere;
                if (!searchMenuCollapsed)
                    fromWhere = ConstantStrings.WhatsNewFragmentInfoWishEvent.REQUESTED_FROM_SERVER;
                else
                    fromWhere = ConstantStrings.WhatsNewFragmentInfoWishEvent.REQUESTED_FROM_DATABASE;

                fragmentTransaction.replace(R.id.itemInfoFragmentFamrLayout, WhatsNewItemInfoFragment.getInstance(whatsNewDto, fromWhere)).addToBackStack("BookInfo").commit();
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
    public void openItemInfoActivity(WhatsNewDto whatsNewDto, View checkoutBtn) {

        String fromWhere;
        if (!searchMenuCollapsed)
            fromWhere = ConstantStrings.WhatsNewFragmentInfoWishEvent.REQUESTED_FROM_SERVER;
        else
            fromWhere = ConstantStrings.WhatsNewFragmentInfoWishEvent.REQUESTED_FROM_DATABASE;


        Intent openItemInfoActivity = new Intent(getMyContext(), WhatsNewsItemDetailsActivity.class);
        openItemInfoActivity.putExtra("whatsNewDto", whatsNewDto);
        openItemInfoActivity.putExtra("requestType", fromWhere);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), checkoutBtn, ViewCompat.getTransitionName(checkoutBtn));
        startActivity(openItemInfoActivity, options.toBundle());

    }

    /**
     * The bubble shows the count as text, capped at "9+". Example: 4 shows "4" and 12 shows "9+".
     * A count of 0 hides the menu item; a non-zero count shows it only once the bubble view
     * exists.
     */
    public void updateWishListHeartIcon() {
        int numberOfWishedList = DAOWhatsNew.getNumberOfWishlistedItems();
        if (numberOfWishedList != 0) {
            if (wishListBubbleTextView != null) {
                item.setVisible(true);
                if (numberOfWishedList > 9) {
                    wishListBubbleTextView.setText("9+");

                } else {
                    wishListBubbleTextView.setText("" + numberOfWishedList);
                }

            }
        } else {
            Log.i(TAG, "no wishlist items");
            if (item != null)
                item.setVisible(false);
        }
    }

    @Override
    public void handleOnWishListBtnClick(final WhatsNewDto whatsNewDto, View view) {
        WishList wishList = GetWishListObject.getWishList(whatsNewDto.getContentKey());
        InterfaceRequests interfaceRequests = RestAdapterBuilder.newAPISAdapter();
        requestedType = ConstantStrings.WhatsNewFragmentInfoWishEvent.REQUESTED_FROM_SERVER;

        // A null view reuses the heart from the last tap. heartView captures the value now, so a
        // later tap cannot redirect this callback.
        if (view != null)
            whishlistItemSimpleDraweeView = (SimpleDraweeView) view;
        final SimpleDraweeView heartView = whishlistItemSimpleDraweeView;


        if (!whatsNewDto.isWishListed()) {
            whatsNewDto.setWishListed(true);
            whatsNewDto.setWishListedAndUpdateDB(true);

            interfaceRequests.addProductToWishList(wishList, new Callback<Status>() {
                @Override
                public void success(Status status, Response response) {
                    Log.e("WhatsNew", new Gson().toJson(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(), requestedType, whatsNewDto.isWishListed())));
                    // The event carries REQUESTED_FROM_SERVER, so onEventMainThread updates the
                    // matching search result, if there is one.
                    EventBus.getDefault().post(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(), requestedType, whatsNewDto.isWishListed()));
                    Bundle bundle = new Bundle();
                    bundle.putString(ConstantStrings.ANALYTICS_CONTENT_TYPE, whatsNewDto.getType());
                    bundle.putString(ConstantStrings.ANALYTICS_PRODUCR_NAME, whatsNewDto.getTitle());
                    LogUtil.logEvent("add_to_wishlist", bundle);
                    if (heartView != null)
                        heartView.setImageResource(R.drawable.heart_b2);
                    updateWishListHeartIcon();
                    // After an add, the grid is also reloaded from cache; a removal below
                    // refreshes only the heart and the bubble.
                    getFromCache();
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.i(TAG, "Error " + error.getMessage());
                    Log.e("WhatsNew", "FAIl " + new Gson().toJson(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(), requestedType, whatsNewDto.isWishListed())));
                    whatsNewDto.setWishListed(false);
                    whatsNewDto.setWishListedAndUpdateDB(false);
                    updateWishListHeartIcon();
                }
            });

        } else {
            whatsNewDto.setWishListed(false);
            whatsNewDto.setWishListedAndUpdateDB(false);

            interfaceRequests.removeProductFromWishList(wishList, new Callback<Status>() {
                @Override
                public void success(Status status, Response response) {
                    Log.e("WhatsNew", new Gson().toJson(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(), requestedType, whatsNewDto.isWishListed())));
                    EventBus.getDefault().post(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(), requestedType, whatsNewDto.isWishListed()));

                    if (heartView != null)
                        heartView.setImageResource(R.drawable.heart_b1);
                    updateWishListHeartIcon();
                }

                @Override
                public void failure(RetrofitError error) {
                    whatsNewDto.setWishListed(true);
                    whatsNewDto.setWishListedAndUpdateDB(true);
                    updateWishListHeartIcon();
                    Log.e("WhatsNew", "FAIl " + new Gson().toJson(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(), requestedType, whatsNewDto.isWishListed())));
                }
            });
        }
    }

    @Override
    public boolean onBackPressed() {

        if ((mSearchView != null) && (!mSearchView.isIconified())) {
            mSearchView.setIconified(true);

            if ((searchMenuItem != null)) {
                searchMenuItem.collapseActionView();
            }

        }

        if (collapseSlideUpPanel())
            return true;
        else
            return false;

    }

    /**
     * Returns true when the panel is already collapsed. Otherwise it collapses the panel and
     * returns false. Example: with the panel expanded, the first call collapses it and returns
     * false, and a second call returns true.
     */
    public boolean collapseSlideUpPanel() {

        if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED))
            return true;
        else
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        return false;
    }

    @Override
    public ArrayList<WhatsNewDto> getWhatsNewList() {
        return whatsNewDtoArrayList;
    }

    @Override
    public ArrayList<WhatsNewDto> getSearchOrRequestedCategoryWhatsNewList() {
        return searchWhatsNewDtoArrayList;
    }

    @Override
    public Context getMyContext() {
        return getContext();
    }

    @Override
    public UserData getUserData() {
        return userData;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void rebindAdapterMethod(String entitlementType) {
        Log.i(TAG, "rebindAdapterMethod " + entitlementType);
        if (entitlementType.equals(ConstantStrings.PERIODICAL))
            menuActivityCommunicatorInterface.setPeriodicalRequestServerStatusBooleanValue(true);
        else if (entitlementType.equals(ConstantStrings.Book))
            menuActivityCommunicatorInterface.setBookRequestServerStatusBooleanValue(true);
        bindAdapterOrUpdateAdapter();
    }


    /**
     * The empty handler makes the info frame clickable, so taps on the panel are consumed and do
     * not reach the views behind it.
     */
    @OnClick(R.id.itemInfoFragmentFamrLayout)
    public void itemInfoFragmentFamrLayout() {
        //Do Nothing
    }

    /**
     * Multiplies by the screen density without rounding. Example: 16 dp at density 2.0 gives 32.0
     * pixels.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }

}
