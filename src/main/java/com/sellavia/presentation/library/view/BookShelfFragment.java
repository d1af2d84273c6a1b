/*
 * Shows the user's library books in a RecyclerView that toggles between grid and list layouts,
 * with search, sorting, multi-select delete of downloaded books and a wishlist badge in the
 * options menu. The book list, adapter and last sort choice are stored in the host activity
 * through MenuActivityCommunicatorInterface, so a recreated fragment picks them up again; DAOBooks
 * refills that shared list in place and the adapter is then notified. When the host flags a
 * pending server request, or the user pulls to refresh, requestListAllbooks sends the stored
 * last-update date, saves the response into the local database, re-sorts the list and queues token
 * jobs. Download results arrive as EventBus events only between onStart and onStop.
 */
package com.sellavia.presentation.library.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.cocosw.favor.FavorAdapter;
import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.activities.WishlistedItemsActivity;
import com.sellavia.backendservices.model.request.AllBooks;
import com.sellavia.backendservices.model.response.ListAllBooks;
import com.sellavia.backendservices.requestobjects.GetAllBooksObjects;
import com.sellavia.communicatorInterface.BookShelfFragmentCommunicator;
import com.sellavia.communicatorInterface.MenuActivityCommunicatorInterface;
import com.sellavia.dto.BooksDTO;
import com.sellavia.event.MarlinPathMessageEvent;
import com.sellavia.favor.RequestsTimeStamp;
import com.sellavia.favor.UserData;
import com.sellavia.fragments.MyFragment;
import com.sellavia.jobs.ApplicationJobManager;
import com.sellavia.jobs.wasabi.ProcessToken;
import com.sellavia.jobs.wasabi.TokenUpdaterJob;
import com.sellavia.presentation.library.adapter.UserBooksRecyclerViewAdapter;
import com.sellavia.realm.curdobjects.CRUDListOfAllBooks;
import com.sellavia.realm.dao.DAOBooks;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.LogUtil;
import com.sellavia.webservicecontroller.RestAdapterBuilder;
import com.sellavia.widget.views.SwipeDownToRefresh;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as the adapter's BookShelfFragmentCommunicator, supplying the list, view type, visibility
 * checks, long-click handling and storage permission checks. It also receives the rationale and
 * denial callbacks of the runtime permission library through RuntimePermissionListener.
 */
public class BookShelfFragment extends MyFragment implements BookShelfFragmentCommunicator, RuntimePermissionListener {


    private static final String TAG = BookShelfFragment.class.getSimpleName();
    /**
     * Set in onCreateView and used for dialogs, the contextual action mode, toasts and starting
     * activities. The same object is cast to MenuActivityCommunicatorInterface, so the host must
     * implement both types or onCreateView throws ClassCastException.
     */
    AppCompatActivity activity;
    private SearchView mSearchView;
    /**
     * Non-null only while the contextual delete bar is open. It is created on the first qualifying
     * long click and reset to null in onDestroyActionMode.
     */
    private ActionMode actionMode;


    /**
     * Start bind layout views area
     **/

    @BindView(R.id.bookShelfLoadingStatusImageView)
    ImageView bookShelfLoadingStatusImageView;

    /**
     * Overlay shown instead of the list when there are no books. hideOrShowLoadingStatusImage also
     * gives its image the empty-shelf drawable.
     */
    @BindView(R.id.bookShelfLoadingStatusRelativeLayout)
    RelativeLayout bookShelfLoadingStatusRelativeLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeDownToRefresh swipeRefreshLayout;

    /**
     * Not bound by ButterKnife: the host activity owns this button, and onCreateView fetches it
     * and makes it visible.
     */
    ImageButton fabImageButton;
    /**
     * End bind layout views area
     **/


    MenuActivityCommunicatorInterface menuActivityCommunicatorInterface;
    /**
     * Both layout managers are built once per view, so toggling the layout reuses them. The scroll
     * listener and getIfItemIsVisible use viewType to pick the one that is currently attached.
     */
    GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;
    /**
     * Shared with the host activity. DAOBooks and search clear and refill this same instance
     * rather than replacing it, so the reference stored in the host stays the live list.
     */
    ArrayList<BooksDTO> booksDTOArrayList;
    UserBooksRecyclerViewAdapter userBooksRecyclerViewAdapter;

    /**
     * Holds either "BOOK_SHELF_GRIDVIEW" or "BOOK_SHELF_LISTVIEW". It is reset to grid on every
     * onCreateView, together with the grid layout manager.
     */
    String viewType;

    /**
     * Sort choice: -1 default order, 0 by date, 1 downloaded first, 2 by author. The sort menu
     * listeners copy it into the host through setBookLastSortValue, and onCreateView restores it
     * from there.
     */
    int checkSortMenuIndex = -1;

    private MenuItem searchMenuItem;

    /**
     * Preference-backed proxies built with FavorAdapter in onCreateView. One stores the books
     * request timestamp, the other the linked account and registration token values.
     */
    RequestsTimeStamp requestsTimeStamp;
    UserData userData;


    /**
     * Stores bundleValue in the arguments under the key "BOOK_SHELF_BUNDLE", which onCreateView
     * reads back.
     */
    public static Fragment getInstance(String bundleValue) {

        Fragment fragment = new BookShelfFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BOOK_SHELF_BUNDLE", bundleValue);
        fragment.setArguments(bundle);
        return fragment;
    }


    public static Fragment getInstance() {
        Fragment fragment = new BookShelfFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view and decides what to show. It either reuses the list, sort and adapter
        // kept by the host or loads a fresh list from DAOBooks, and it starts a server request
        // when the host says one is pending.
        View rootView = inflater.inflate(R.layout.book_shelf_fragment, container, false);

        ButterKnife.bind(this, rootView);

        activity = (AppCompatActivity) getActivity();

        // The host must implement this interface. The fragment reads the shared list, adapter,
        // sort index, pending-request flag and floating button through it.
        menuActivityCommunicatorInterface = (MenuActivityCommunicatorInterface) activity;


        getActivity().setTitle(getResources().getString(R.string.books));
        fabImageButton = menuActivityCommunicatorInterface.getFloatingImageButton();
        fabImageButton.setVisibility(View.VISIBLE);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String bundleVAlue = bundle.getString("BOOK_SHELF_BUNDLE");
            if (bundleVAlue != null) {
                if (bundleVAlue.equals("BOOK_SHELF_BUNDLE")) {
                }
            }
        }


        setHasOptionsMenu(true);
        // The number of grid columns comes from ConstantStrings.NUMBER_OF_BOOKS_PER_ROW.
        gridLayoutManager = new GridLayoutManager(getMyContext(), ConstantStrings.NUMBER_OF_BOOKS_PER_ROW);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager = new LinearLayoutManager(getContext());
        requestsTimeStamp = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(RequestsTimeStamp.class);
        userData = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);


        viewType = "BOOK_SHELF_GRIDVIEW";
        recyclerView.setLayoutManager(gridLayoutManager);
        booksDTOArrayList = menuActivityCommunicatorInterface.getBookShelfArrayList();

        // On the first creation the host has no list yet. The list is loaded in default order and
        // stored in the host together with the -1 sort index. On later creations the stored sort
        // index is restored and the list is re-queried in that order.
        if (booksDTOArrayList == null) {
            booksDTOArrayList = new ArrayList<>();
            DAOBooks.getUserBooks(booksDTOArrayList);
            menuActivityCommunicatorInterface.setBookShelfArrayList(booksDTOArrayList);
            menuActivityCommunicatorInterface.setBookLastSortValue(checkSortMenuIndex);
        } else {
            checkSortMenuIndex = menuActivityCommunicatorInterface.getBookLastSortValue();
            bindDataFromDataBase();
            Log.i(TAG, "Sort type " + checkSortMenuIndex);
        }


        // An adapter is only attached here when there are books. It is reused from the host when
        // one exists, and setBookShelfFragmentCommunicator points its callbacks at this new
        // fragment instance. With an empty list no adapter is set here; bindDataFromDataBase in
        // onResume or the server success path creates it later.
        if (booksDTOArrayList.size() > 0) {
            userBooksRecyclerViewAdapter = menuActivityCommunicatorInterface.getBookShelfAdapterUserBooksRecyclerViewAdapter();
            if (userBooksRecyclerViewAdapter == null) {
                userBooksRecyclerViewAdapter = new UserBooksRecyclerViewAdapter(BookShelfFragment.this);
                menuActivityCommunicatorInterface.setBookShelfAdapter(userBooksRecyclerViewAdapter);
            } else {
                userBooksRecyclerViewAdapter.setBookShelfFragmentCommunicator(BookShelfFragment.this);
            }
            recyclerView.setAdapter(userBooksRecyclerViewAdapter);
            bookShelfLoadingStatusRelativeLayout.setVisibility(View.GONE);

        } else {
            bookShelfLoadingStatusRelativeLayout.setVisibility(View.VISIBLE);
        }


        /*If it was requested to get books data from server set data into dao**/
        if (menuActivityCommunicatorInterface.getBookRequestServerStatusBooleanValue()) {
            // setRefreshing is posted so it runs after the refresh layout has been attached and
            // laid out.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
            requestListAllbooks();
            // Pull-to-refresh is enabled only while the first item is fully visible, so a
            // downward swipe inside the list scrolls it instead of refreshing. This listener is
            // only added when a server request was pending.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Example: a grid scrolled so that item 3 is the first fully visible item
                    // gives false and blocks pull-to-refresh. Scrolling back until item 0 is fully
                    // visible enables it again.
                    boolean enabled = (viewType.equals("BOOK_SHELF_LISTVIEW") ? linearLayoutManager : gridLayoutManager).findFirstCompletelyVisibleItemPosition() == 0;
                    swipeRefreshLayout.setEnabled(enabled);
                }
            });
        }


        // The refresh listener is attached in a posted runnable. onRefresh checks isEnabled
        // because the scroll listener may have disabled the layout while the list is scrolled
        // down.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (swipeRefreshLayout.isEnabled()) {
                            requestListAllbooks();
                        }

                    }
                });
            }
        });


        return rootView;
    }


    /**
     * Sends the books request built from the stored last-update date, which is an empty string
     * when nothing has been stored. The analytics call is wrapped in try/catch so a logging
     * failure cannot stop the request.
     */
    private void requestListAllbooks() {
        try {
            HashMap<String, String> event_params = new HashMap<>();
            LogUtil.logEvent("Refresh attempt", event_params);
        } catch (Exception e) {
        }
        AllBooks allBooks = GetAllBooksObjects.getGetAllBooks(getLastUpdateData());
        Log.i(TAG, "books request object " + new Gson().toJson(allBooks));
        // Retrofit 1 asynchronous call. On Android its callbacks run on the main thread, which is
        // why success and failure touch views and show toasts directly.
        RestAdapterBuilder.newAPISAdapter().newListAllBooks(allBooks, new Callback<ListAllBooks>() {
            @Override
            public void success(ListAllBooks listAllBooks, Response response) {
                // the response carries account tokens, so only the status is logged
                Log.i(TAG, "book response status " + listAllBooks.getStatus().getCode());
                // Status code as a string. The code expects getStatus() to be non-null in every
                // response.
                String code = listAllBooks.getStatus().getCode();

                // Each linked account field is saved only when the server sends it, so a missing
                // name keeps the stored value.
                if (listAllBooks.getLinkedAccount() != null) {
                    if (listAllBooks.getLinkedAccount().getToken() != null) {
                        userData.setLinkedFacebookToken(listAllBooks.getLinkedAccount().getToken());
                    }
                    if (listAllBooks.getLinkedAccount().getName() != null) {
                        userData.setLinkedFacebookMail(listAllBooks.getLinkedAccount().getName());
                    }
                }


                // The spinner is stopped for every success-callback outcome, whatever the status
                // code.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
                // "0", "200" and "100" count as success. "1900" and "1901" open the force-update
                // dialog with that code. "300" opens the device-removed dialog only when the
                // fragment is visible. Any other code shows the server's description as a toast.
                // Example: "300" while the user is on another screen only stops the spinner.
                if (!code.equals("0") && !code.equals("200") && !code.equals("100")) {
                    if (code.equals("1900") || code.equals("1901")) {

                        swipeRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                        // new app version available
                        AppUtilities.showForceUpdateDialog(activity, code);
                    } else {
                        if (code.equals("300")) {
                            // set swipeRefreshLayout to false
                            swipeRefreshLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            });
                            // check if the books fragment is visible
                            if (isVisible()) {
                                AppUtilities.showDeviceRemoveDialog(activity);
                            }
                        } else {
                            Toast.makeText(MyApplication.getAppContext(), listAllBooks.getStatus().getDescription(), Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    // Clearing the pending flag stops the next onCreateView from requesting again.
                    // The returned date is stored both in the Favor timestamp and in the
                    // "BOOKS_PREFRENCES" file; a null date becomes "".
                    menuActivityCommunicatorInterface.setBookRequestServerStatusBooleanValue(false);
                    requestsTimeStamp.setLastUpdateDateBooksRequestTimeStamp(listAllBooks.getLastUpdateDate());
                    try {

                        String currentLastUpdateDate = listAllBooks.getLastUpdateDate() == null ? "" : listAllBooks.getLastUpdateDate();
                        setLastUpdateData(currentLastUpdateDate);

                    } catch (Exception e) {
                        Log.e(TAG, "setLastUpdateData " + e);
                        setLastUpdateData("");
                    }

                    // Writes the response into the database before the list is re-read.
                    // Invalidating the options menu makes onCreateOptionsMenu recount wishlisted
                    // items for the badge.
                    CRUDListOfAllBooks.insertObjects(listAllBooks, activity);
                    ActivityCompat.invalidateOptionsMenu(activity);

                    // Refills the shared list with the current sort and notifies the adapter. An
                    // index outside -1..2 leaves the list as it was before the insert.
                    if (userBooksRecyclerViewAdapter != null) {
                        switch (checkSortMenuIndex) {
                            case 0:
                                DAOBooks.getUserBooksSortedbyDate(booksDTOArrayList);
                                break;
                            case 1:
                                DAOBooks.getUserBooksDownloadedFirst(booksDTOArrayList);
                                break;
                            case 2:
                                DAOBooks.getUserBooksSortedByAuthor(booksDTOArrayList);
                                break;
                            case -1:
                                DAOBooks.getUserBooks(booksDTOArrayList);
                                break;
                            default:
                                break;
                        }
                        userBooksRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        // When no adapter exists yet, because the list was empty at view creation,
                        // the books are loaded in default order and a new adapter is attached.
                        DAOBooks.getUserBooks(booksDTOArrayList);
                        userBooksRecyclerViewAdapter = new UserBooksRecyclerViewAdapter(BookShelfFragment.this);
                        recyclerView.setAdapter(userBooksRecyclerViewAdapter);
                    }

                    // Updates the empty-shelf overlay to match the refreshed list.
                    hideOrShowLoadingStatusImage();

                    // store the returned registration token, otherwise schedule a token update
                    if (listAllBooks.getRegisterToken() != null) {
                        String token = listAllBooks.getRegisterToken();
                        userData.setRegistrationToken(token);
                        // Both jobs go to the application's job manager as background jobs:
                        // ProcessToken receives the new token, and TokenUpdaterJob runs when none
                        // was returned.
                        ApplicationJobManager.getInstance().getJobManager().addJobInBackground(new ProcessToken(token));
                    } else {
                        ApplicationJobManager.getInstance().getJobManager().addJobInBackground(new TokenUpdaterJob());
                    }

                }

            }

            @Override
            public void failure(RetrofitError error) {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
                Toast.makeText(activity, R.string.error_occurred, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();


        // Resets the title and re-reads the list from the database in the current sort each time
        // the fragment resumes.
        getActivity().setTitle(getResources().getString(R.string.books));
        bindDataFromDataBase();
    }


    /**
     * Refills the shared list in the order given by checkSortMenuIndex, falling back to default
     * order for an unknown index. It then creates and attaches the adapter if there is none, or
     * hands the list to the existing adapter through notofyDataSetChanged.
     */
    private void bindDataFromDataBase() {

        switch (checkSortMenuIndex) {
            case 0:
                DAOBooks.getUserBooksSortedbyDate(booksDTOArrayList);
                break;
            case 1:
                DAOBooks.getUserBooksDownloadedFirst(booksDTOArrayList);
                break;
            case 2:
                DAOBooks.getUserBooksSortedByAuthor(booksDTOArrayList);
                break;
            case -1:
                DAOBooks.getUserBooks(booksDTOArrayList);
                break;
            default:
                DAOBooks.getUserBooks(booksDTOArrayList);
                break;
        }
        if (userBooksRecyclerViewAdapter == null) {
            userBooksRecyclerViewAdapter = new UserBooksRecyclerViewAdapter(BookShelfFragment.this);
            recyclerView.setAdapter(userBooksRecyclerViewAdapter);
        } else {
            userBooksRecyclerViewAdapter.notofyDataSetChanged(booksDTOArrayList);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, final MenuInflater inflater) {
        // Builds the menu only while the fragment is attached, because the code below reads
        // resources through the activity.
        if (isAdded()) {
            inflater.inflate(R.menu.book_newsstand_shelf_menu, menu);

            searchMenuItem = menu.findItem(R.id.searchMenu);
            mSearchView = (SearchView) searchMenuItem.getActionView();
            mSearchView.setOnQueryTextListener(listener);
            mSearchView.setQueryHint(Html.fromHtml(activity.getResources().getString(R.string.searchBooks)));
            mSearchView.setIconifiedByDefault(true);
            // Looks up the search text field inside the SearchView by its id to adjust the text
            // size and input type.
            SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
            searchAutoComplete.setTextSize(14);
            // The input type flags ask the keyboard not to offer word suggestions while searching.
            searchAutoComplete.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);


            MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {

                    return false;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    return true;  // Return true to collapse action view
                }
            });


            /** sort books**/
            MenuItem sortMenuItem = menu.findItem(R.id.sortMenu);

            // The sort popup is built once per menu creation and anchored to the sort item's
            // action view. The same popup is shown on every tap.
            final PopupMenu popup = new PopupMenu(MyApplication.getAppContext(), sortMenuItem.getActionView());

            final Menu menu1 = popup.getMenu();
            popup.getMenuInflater().inflate(R.menu.books_newsstand_shelf_sort_menu, popup.getMenu());

            final MenuItem dateMenuItem = menu1.findItem(R.id.dateSorting);

            final MenuItem downloadMenuItem = menu1.findItem(R.id.downloaded);
            final MenuItem authorMenuItem = menu1.findItem(R.id.authorSorting);

            // Marks the saved sort choice as checked. With -1 no item is checked.
            switch (checkSortMenuIndex) {
                case 0:
                    dateMenuItem.setChecked(true);
                    break;
                case 1:
                    downloadMenuItem.setChecked(true);
                    break;
                case 2:
                    authorMenuItem.setChecked(true);
                    break;
            }

            // On each tap the checked item is synced with checkSortMenuIndex before the popup is
            // shown. Each item listener stores its index, re-sorts the shared list in place and
            // notifies the adapter. The index is saved to the host only when an adapter exists.
            sortMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    switch (checkSortMenuIndex) {
                        case 0:
                            dateMenuItem.setChecked(true);
                            break;
                        case 1:
                            downloadMenuItem.setChecked(true);
                            break;
                        case 2:
                            authorMenuItem.setChecked(true);
                            break;
                    }
                    popup.show();

                    dateMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {

                            checkSortMenuIndex = 0;
                            if (userBooksRecyclerViewAdapter != null) {
                                DAOBooks.getUserBooksSortedbyDate(booksDTOArrayList);
                                userBooksRecyclerViewAdapter.notifyDataSetChanged();
                                menuActivityCommunicatorInterface.setBookLastSortValue(checkSortMenuIndex);
                            }
                            return true;
                        }
                    });
                    downloadMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            checkSortMenuIndex = 1;
                            if (userBooksRecyclerViewAdapter != null) {
                                DAOBooks.getUserBooksDownloadedFirst(booksDTOArrayList);
                                userBooksRecyclerViewAdapter.notifyDataSetChanged();
                                menuActivityCommunicatorInterface.setBookLastSortValue(checkSortMenuIndex);
                            }
                            return true;
                        }
                    });
                    authorMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            checkSortMenuIndex = 2;
                            if (userBooksRecyclerViewAdapter != null) {
                                DAOBooks.getUserBooksSortedByAuthor(booksDTOArrayList);
                                userBooksRecyclerViewAdapter.notifyDataSetChanged();
                                menuActivityCommunicatorInterface.setBookLastSortValue(checkSortMenuIndex);
                            }
                            return true;
                        }
                    });
                }
            });


            // wishlist menu item with its item count bubble
            MenuItem wishlistItem = menu.findItem(R.id.wishlist);
            FrameLayout rootView = (FrameLayout) wishlistItem.getActionView();
            ImageView actionButton = (ImageView) rootView.findViewById(R.id.wishList);
            TextView wishListBubbleTextView = (TextView) rootView.findViewById(R.id.wishListBubbleTextView);
            RelativeLayout mainBubbleLayoutHittingArea = (RelativeLayout) rootView.findViewById(R.id.mainBubbleLayoutHittingArea);
            // Badge text: more than 9 items shows "9+", 0 hides the wishlist item, otherwise the
            // count is shown. Example: 12 gives "9+" and 4 gives "4".
            int numberOfWishlistedItems = DAOBooks.getNumberOfWishlistedItems();
            if (numberOfWishlistedItems > 9) {
                wishListBubbleTextView.setText("9+");
            } else if (numberOfWishlistedItems == 0) {
                wishlistItem.setVisible(false);
            } else {
                wishListBubbleTextView.setText(numberOfWishlistedItems + "");
            }

            // The tap target is the bubble layout, not the menu item. It opens the wishlist screen
            // with the books extra so that screen lists wishlisted books.
            mainBubbleLayoutHittingArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyApplication.getAppContext(), WishlistedItemsActivity.class);
                    intent.putExtra(ConstantStrings.WISHLISTED_ACTIVITY_BUNDLE_STRING_ITEMS, ConstantStrings.WISHLISTED_BOOKS_ITEMS);
                    activity.startActivity(intent);
                }
            });

        }

    }

    /**
     * On selecting action bar icons
     *
     * @param item the selected menu item
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click

        if (item.getItemId() == R.id.switchBetweenGridAndListMenuCalenderView) {

            /*
            * switching between grid and lis view
            * */

            // because we only have two values it will be either grid or list view
            if (viewType.equals("BOOK_SHELF_GRIDVIEW")) {
                //making the current grid view list view
                viewType = "BOOK_SHELF_LISTVIEW";
                // setting the recyler view to list view
                recyclerView.setLayoutManager(linearLayoutManager);
                // The analytics call is wrapped so a logging error cannot block the layout switch.
                try {
                    LogUtil.logEvent("Show Book List View");
                } catch (Exception e) {
                }
                // changing the icon to shelf
                item.setIcon(ContextCompat.getDrawable(getMyContext(), R.drawable.header_grid));
            }

            else if (viewType.equals("BOOK_SHELF_LISTVIEW")) {
                // making the current list view grid view
                viewType = "BOOK_SHELF_GRIDVIEW";
                LogUtil.logEvent("Show Book List View");
                recyclerView.setLayoutManager(gridLayoutManager);
                // changing the icon to list view
                item.setIcon(ContextCompat.getDrawable(getMyContext(), R.drawable.header_list));
            }
            // setting the adapter with new choosen view type
            recyclerView.setAdapter(userBooksRecyclerViewAdapter);
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows the empty-shelf image only when the list is empty, and otherwise hides the overlay.
     */
    private void hideOrShowLoadingStatusImage() {
        if (booksDTOArrayList.size() > 0) {
            bookShelfLoadingStatusRelativeLayout.setVisibility(View.GONE);
        } else {
            bookShelfLoadingStatusImageView.setBackgroundResource(R.drawable.books_empty);
            bookShelfLoadingStatusRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getListOfProducts(int requestTypeInteger) {

    }

    @Override
    public ArrayList<BooksDTO> getUserBooksArrayList() {
        return booksDTOArrayList;
    }

    /**
     * Returns the application context, not the activity. It is used for the grid manager,
     * drawables and the details intent.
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
    public String getRegistrationToken() {
        return userData.getRegistrationToken();
    }

    @Override
    public UserData getUserData() {
        return userData;
    }


    @Override
    public boolean isSubscribedBundle() {
        return false;
    }

    /**
     * Treats a position as visible when it lies between the first fully visible item and the last
     * partly visible item. Example: first 4, last 11 gives false for 3 and true for 11. With
     * nothing on screen both bounds are RecyclerView.NO_POSITION (-1), so any real position
     * returns false. An unknown viewType also returns false.
     */
    @Override
    public boolean getIfItemIsVisible(int pos) {
        /**check if item is visible or not**/
        if (viewType.equals("BOOK_SHELF_GRIDVIEW")) {
            int firstVisibleItem = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleIteem = gridLayoutManager.findLastVisibleItemPosition();
            if (pos < firstVisibleItem || pos > lastVisibleIteem) {
                return false;
            }
            return true;
        } else if (viewType.equals("BOOK_SHELF_LISTVIEW")) {
            int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleIteem = linearLayoutManager.findLastVisibleItemPosition();
            if (pos < firstVisibleItem || pos > lastVisibleIteem) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public AppCompatActivity getAPPCompatActivity() {
        return activity;
    }

    @Override
    public void openPopUp() {

    }

    @Override
    public void onLongClickListener(int pos) {
        if (booksDTOArrayList.get(pos).getIsOffline()) {
            if (actionMode == null) {
                actionMode = activity.startSupportActionMode(actionModeCallback);
            }
            toggleSelection(pos);
        }
    }

    @Override
    public void switchSubscribedAndUnSubscribedViews(boolean status) {

    }

    @Override
    public void updateDownloadListView(BooksDTO booksDTO) {

    }

    @Override
    public void showDownloadedBooksFragment() {

    }


    @Override
    public ActionMode getActionModeMode() {
        return actionMode;
    }

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_EXTERNAL_STORAGE = 1;


    /**
     * Returns true when storage permission is already granted. Otherwise checkStoragePermissions
     * opens either the explanation dialog or the settings dialog and false is returned, so the
     * caller must not proceed yet.
     */
    @AskPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    @Override
    public boolean requestStoragePermission() {
        if (checkStoragePermissions())
            return true;
        else
            return false;
    }


    @Override
    public boolean requestStoragePermission(int pos) {
        this.selectedItemPosition = pos;
        if (checkStoragePermissions())
            return true;
        else
            return false;
    }

    /**
     * Checks the activity's permission state. When it is missing, the user is prompted and false
     * is returned straight away, before the user answers.
     */
    public boolean checkStoragePermissions() {
        // Check if the storage permission is already available.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // External Storage permissions have not been granted.
            requestStoragePermissions();
            return false;
        }
        return true;
    }

    private void requestStoragePermissions() {

        // Permission has not been granted and must be requested.
        View rootLayout = getActivity().findViewById(android.R.id.content);
        // shouldShowRequestPermissionRationale returns true after an earlier denial. It returns
        // false both before any request and after the user chose not to be asked again, and in
        // those cases the settings dialog is shown. Only the explanation dialog calls
        // requestPermissions.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            showStoragePermissionExplanation();

        } else {
            // Point the user to the app settings to grant the permission.
            showStoragePermissionErrorMessage();
        }
    }

    /**
     * Dialog whose OK button opens this app's details page in system settings, built from a
     * "package" URI, so the user can grant storage access there. No permission result comes back
     * to this fragment from this path.
     */
    private void showStoragePermissionErrorMessage() {

        PrettyDialog prettyDialog = new PrettyDialog(getActivity());
        prettyDialog.setIconTint(R.color.red)
                .setTitle(getResources().getString(R.string.permissions_rationale_title))
                .setMessage(getResources().getString(R.string.storage_permissions_needed))

                .addButton(
                        getResources().getString(R.string.permissions_rationale_ok),     // button text
                        R.color.white,        // button text color
                        R.color.red,          // button background color
                        new PrettyDialogCallback() {        // button OnClick listener
                            @Override
                            public void onClick() {
                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                prettyDialog.dismiss();
                            }

                        })

                .addButton(
                        getResources().getString(R.string.permissions_rationale_deny),
                        R.color.gray,
                        R.color.white,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                prettyDialog.dismiss();
                            }
                        }
                )

                .setAnimationEnabled(true)
                .setIcon(
                        R.drawable.ic_error,
                        R.color.white,
                        new PrettyDialogCallback() {  // icon OnClick listener
                            @Override
                            public void onClick() {
                            }
                        })
                .show();

    }


    /**
     * Contextual bar for deleting selected downloaded books. The adapter holds the selection; this
     * callback turns it into database deletions and ends the mode.
     */
    private class ActionModeCallback implements ActionMode.Callback {
        private final String TAG = ActionModeCallback.class.getSimpleName();

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.delete_menu, menu);

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        // called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.deleteMenu:
                    // Positions are turned into book IDs before deleting. bindDataFromDataBase
                    // then rebuilds the list, so the old positions would no longer point at the
                    // same books.
                    List<Integer> selectedItemPositions = userBooksRecyclerViewAdapter.getSelectedItems();
                    List<String> bookIDsForDeletion = new ArrayList<>();
                    for (int pos : selectedItemPositions) {
                        bookIDsForDeletion.add(booksDTOArrayList.get(pos).getID());
                    }
                    CRUDListOfAllBooks.deleteSelectedBooks(bookIDsForDeletion);
                    bindDataFromDataBase();
                    // Finishing the mode triggers onDestroyActionMode, which clears the adapter
                    // selection and resets actionMode.
                    mode.finish(); // Action picked, so close the CAB
                    return true;
                default:
                    return false;
            }
        }

        // called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            userBooksRecyclerViewAdapter.clearSelection();
            // Resetting to null lets the next qualifying long click start a new action mode.
            actionMode = null;
        }
    }

    /**
     * One callback instance serves every action mode this fragment starts.
     */
    private ActionModeCallback actionModeCallback = new ActionModeCallback();
    private int selectedItemPosition = -1;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_EXTERNAL_STORAGE) {
            // Request for storage permission.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission has been granted. Start the pending download.
                if (selectedItemPosition >= 0)
                    userBooksRecyclerViewAdapter.startDownload(selectedItemPosition);
            }
        }
    }

    @Override
    public void openItemInfoActivity(BooksDTO booksDTO, View transitionView) {

        // Opens the book details screen for a library book. The shared-element transition uses the
        // transition name of the tapped view, so that view must have one set.
        Intent intent = new Intent(getMyContext(), BookDetailsActivity.class);
        intent.putExtra("booksDTO", booksDTO);
        intent.putExtra("requestType", "");
        intent.putExtra("isLibraryBook", true);

        startActivity(intent,
                ActivityOptionsCompat
                        .makeSceneTransitionAnimation(
                                getActivity(),
                                transitionView,
                                ViewCompat.getTransitionName(transitionView))
                        .toBundle());
    }

    /**
     * Toggles a position in the adapter's selection and reflects it in the action mode. Example:
     * select two books, then deselect one, and the title shows "1". Deselecting the last one
     * finishes the mode. actionMode must already be non-null, as onLongClickListener ensures.
     */
    private void toggleSelection(int position) {
        userBooksRecyclerViewAdapter.toggleSelection(position);
        int count = userBooksRecyclerViewAdapter.getSelectedItemCount();
        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
        }

    }

    /**
     * Both submitting and every text change run the filter, so the list updates as the user types.
     */
    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextSubmit(String query) {
            search(query);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            search(query);
            return true;
        }
    };

    /**
     * A non-empty query is lowercased, and the full list is first reloaded in date order so each
     * keystroke filters all books rather than the previous results. Author, name and publisher are
     * lowercased and joined with spaces, so a match may span fields: author "Ann" and name "Dune"
     * give "ann dune ", which contains "n du". Matches keep date order whatever sort is chosen. An
     * empty query restores the default order.
     */
    private void search(String query) {

        if (!query.equals("")) {
            query = query.toLowerCase();
            List<BooksDTO> matchedList = new ArrayList<>();
            DAOBooks.getUserBooksSortedbyDate(booksDTOArrayList);
            for (BooksDTO booksDTO : booksDTOArrayList) {
                String nameStr = "";

                if (booksDTO.getAuthorIDORString() != null)
                    nameStr = nameStr + booksDTO.getAuthorIDORString().toLowerCase() + " ";
                if (booksDTO.getName() != null)
                    nameStr = nameStr + booksDTO.getName().toLowerCase() + " ";
                if (booksDTO.getPublisherIDOrString() != null)
                    nameStr = nameStr + booksDTO.getPublisherIDOrString().toLowerCase();


                if (nameStr.contains(query)) {
                    matchedList.add(booksDTO);
                }

            }
            // The matches replace the shared list's contents in place, so the host and adapter see
            // the filtered set.
            booksDTOArrayList.clear();
            booksDTOArrayList.addAll(matchedList);

            if (userBooksRecyclerViewAdapter != null)
                userBooksRecyclerViewAdapter.notofyDataSetChanged(booksDTOArrayList);
        } else {//text empty

            DAOBooks.getUserBooks(booksDTOArrayList);
            if (userBooksRecyclerViewAdapter != null)
                userBooksRecyclerViewAdapter.notofyDataSetChanged(booksDTOArrayList);

        }

    }


    @Override
    public void onShowPermissionRationale(List<String> list, RuntimePermissionRequest runtimePermissionRequest) {
        runtimePermissionRequest.retry();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissions) {
        AppUtilities.getOkDialog(getActivity().getApplicationContext(), getString(R.string.permissions_results_details_err_alert_title),

                getString(R.string.storage_permissions_need_to_be_granted),

                getString(R.string.ok),

                null
        ).show();


    }

    /**
     * Dialog shown after an earlier denial. Its OK button calls the fragment's requestPermissions,
     * so the result is delivered to this fragment's onRequestPermissionsResult with
     * PERMISSION_REQUEST_EXTERNAL_STORAGE.
     */
    private void showStoragePermissionExplanation() {


        PrettyDialog prettyDialog = new PrettyDialog(getActivity());
        prettyDialog
                .setIconTint(R.color.red)
                .setTitle(getResources().getString(R.string.permissions_rationale_title))
                .setMessage(getResources().getString(R.string.storage_permissions_needed))

                .addButton(
                        getResources().getString(R.string.permissions_rationale_ok),     // button text
                        R.color.white,        // button text color
                        R.color.red,          // button background color
                        new PrettyDialogCallback() {        // button OnClick listener
                            @Override
                            public void onClick() {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        PERMISSION_REQUEST_EXTERNAL_STORAGE);
                                prettyDialog.dismiss();
                            }

                        })

                .addButton(
                        getResources().getString(R.string.permissions_rationale_deny),
                        R.color.gray,
                        R.color.white,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                prettyDialog.dismiss();
                            }
                        }
                )

                .setAnimationEnabled(true)
                .setIcon(
                        R.drawable.ic_error,
                        R.color.white,
                        new PrettyDialogCallback() {  // icon OnClick listener
                            @Override
                            public void onClick() {
                            }
                        })
                .show();

    }


    /**
     * Reads the last books update date from the private "BOOKS_PREFRENCES" file. Returns "" when
     * none has been stored, and also when getActivity() is null and the NullPointerException is
     * caught.
     */
    public String getLastUpdateData() {
        try {
            SharedPreferences prefs = getActivity().getSharedPreferences("BOOKS_PREFRENCES", Context.MODE_PRIVATE);
            return prefs.getString("BOOKS_LAST_UPDATE_DATE", "");
        } catch (NullPointerException npe) {
            npe.printStackTrace();
            Log.e(TAG, "getLastUpdateData exception " + npe.getMessage());
            return "";
        }
    }

    /**
     * commit writes synchronously before returning. When the fragment is detached, getActivity()
     * is null, the exception is caught and nothing is stored.
     */
    public void setLastUpdateData(String update) {
        try {
            Log.e(TAG, "setLastUpdateData " + update);
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("BOOKS_PREFRENCES", Context.MODE_PRIVATE).edit();
            editor.putString("BOOKS_LAST_UPDATE_DATE", update);
            editor.commit();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
            Log.e(TAG, "setLastUpdateData exception " + npe.getMessage());
        }
    }

    /**
     * Handles a download result: EventBus delivers onEventMainThread methods on the main thread.
     * The first book whose ID matches gets the returned path. A non-empty path marks it offline
     * and shows a success toast, an empty path shows an error toast, and either way its download
     * flags are cleared. The list is then re-read from the database.
     */
    public void onEventMainThread(MarlinPathMessageEvent marlinPathMessageEvent) {

        for (int i = 0; i < booksDTOArrayList.size(); i++) {
            BooksDTO booksDTO = booksDTOArrayList.get(i);
            if (booksDTO.getID().equals(marlinPathMessageEvent.id)) {
                if (!marlinPathMessageEvent.path.isEmpty()) {
                    booksDTO.setIsOffline(true);
                    Toast.makeText(activity, "Enjoy Reading", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Error in Downloading try again", Toast.LENGTH_SHORT).show();
                }
                booksDTO.setLocationOnSD(marlinPathMessageEvent.path);
                booksDTO.setIsDownloadingProcessAndupdateDB(false);
                booksDTO.setIsDownloading(false);
                booksDTO.setWaitingForDownload(false);

                booksDTOArrayList.set(i, booksDTO);
                bindDataFromDataBase();
                break;
            }
        }


    }

    @Override
    public void onStop(){
        // Unregistering in onStop pairs with registering in onStart, so download events reach the
        // fragment only while it is started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);

        super.onDestroy();
        Log.i("MenuDrawerActivity", "book shelf onDestroy");
        System.gc();
        Runtime.getRuntime().gc();

    }

    @Override
    public void onStart() {
        Log.i(TAG, "register");
        // Registers with EventBus before the fragment becomes visible, so onEventMainThread can
        // receive download results.
        EventBus.getDefault().register(this);
        super.onStart();

    }

}
