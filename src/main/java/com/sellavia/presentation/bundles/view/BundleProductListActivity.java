/*
 * Shows the books of one bundle that arrives serialized in the launching intent. It reads them
 * from the local database first, then asks the server for changes since a date saved per bundle.
 * The server reply is written to the database on a background task, and the list is rebound in the
 * sort order chosen from the popup. The activity is its own
 * BundleProductsListActivityCommunicator: menuActivityCommunicatorInterface points back at this
 * instance, so the adapter and the activity share one book list, adapter, sort index and view
 * type. Subscription dialogs report back through onSuccessfullySubscribed, and download results
 * arrive as EventBus events while the activity is registered between onStart and onStop.
 */
package com.sellavia.presentation.bundles.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocosw.favor.FavorAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.activities.MyActivity;
import com.sellavia.backendservices.model.request.BorrowBundleProductsReuquestModel;
import com.sellavia.backendservices.model.response.ActivateCustomerBundleWithAutoRenewResponseModel;
import com.sellavia.backendservices.model.response.BorrowBundleProductsResponseModel;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.dto.BooksDTO;
import com.sellavia.event.MarlinPathMessageEvent;
import com.sellavia.favor.RequestsTimeStamp;
import com.sellavia.favor.UserData;
import com.sellavia.fragments.DownloadedBookDialogFragment;
import com.sellavia.jobs.ApplicationJobManager;
import com.sellavia.jobs.wasabi.ProcessToken;
import com.sellavia.jobs.wasabi.TokenUpdaterJob;
import com.sellavia.presentation.bundles.BundleProductsListActivityCommunicator;
import com.sellavia.presentation.bundles.adapter.BundleProductsListAdapter;
import com.sellavia.presentation.bundles.subscription_steps.BundleSubscriptionStepsDialog;
import com.sellavia.realm.curdobjects.CRUDListAllBundleCollections;
import com.sellavia.realm.curdobjects.CRUDListOfAllBundleProducts;
import com.sellavia.realm.dao.DAOBundleBooks;
import com.sellavia.sharedprefrences.model.SubscriptionSharedModel;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.LogUtil;
import com.sellavia.utilities.NetworkUtilities;
import com.sellavia.webservicecontroller.RestAdapterBuilder;
import com.sellavia.widget.views.SwipeDownToRefresh;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Serves two roles: it is the communicator every BundleProductsListAdapter is built with, and the
 * callback target of BundleSubscriptionStepsDialog.
 */
public class BundleProductListActivity extends MyActivity implements BundleProductsListActivityCommunicator, BundleSubscriptionStepsDialog.BundleSubscriptionStepsDialogCommunicator {
    private static final String TAG = BundleProductListActivity.class.getSimpleName();
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both layout managers live for the whole activity, so the grid/list toggle only swaps them,
     * and getIfItemIsVisible queries whichever one matches viewType.
     */
    GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.products_list)
    RecyclerView productsListRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.CollectionNoOfProducts)
    TextView collectionNoOfProductsTxt;
    @BindView(R.id.auto_renwal)
    TextView autoRenewalTxt;
    @BindView(R.id.subscribe_now_btn)
    Button subscribe_now_btn;
    @BindView(R.id.subscription_date)
    TextView subscriptionDate;
    @BindView(R.id.swipeRefreshLayout)
    SwipeDownToRefresh swipeRefreshLayout;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.cover_image)
    SimpleDraweeView cover_image;
    @BindView(R.id.bookShelfLoadingStatusImageView)
    ImageView bookShelfLoadingStatusImageView;
    @BindView(R.id.bookShelfLoadingStatus1text)
    TextView bookShelfLoadingStatusText;
    @BindView(R.id.layout_subscribed)
    LinearLayout subscribedBundlesDetailsLayout;
    /**
     * Set to this in onCreate and used wherever a Context or the communicator cast is needed.
     */
    AppCompatActivity activity;
    BundleProductsListAdapter bundleProductsListAdapter;
    /**
     * Holds either "BOOK_SHELF_GRIDVIEW" or "BOOK_SHELF_LISTVIEW". It starts as grid in
     * initVarsAndSetupUi and is exposed to the adapter through getViewType.
     */
    String viewType;
    UserData userData;
    /**
     * One list instance that the DAOBundleBooks calls fill in place and that search overwrites
     * with its filtered subset. It is shared with the adapter through getBundleProductList, so
     * replacing the object instead of its contents would desynchronise them.
     */
    ArrayList<BooksDTO> booksDTOArrayList;
    /**
     * Sort choice: -1 means none chosen yet, 0 date, 1 downloaded, 2 author. It picks the DAO
     * query in bindDataFromDataBase and in BindLocalDataFromBasedOnSortType, and it restores the
     * popup's check mark.
     */
    int checkSortMenuIndex = -1;
    private SearchView mSearchView;
    private MenuItem searchMenuItem;
    BundleProductsListActivityCommunicator menuActivityCommunicatorInterface;
    /**
     * Filters on every keystroke as well as on submit; both paths return true so the SearchView
     * does nothing further.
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
    /**
     * The bundle taken from the intent extras. Most methods read it directly, so they depend on
     * getBundleobject having found it. activeCustomerBundle replaces it with the refreshed copy
     * from the database.
     */
    private BorrowedBundlesResponse.UnborrowedBundlesList borrowedBundlesResponse;
    Bundle bundle;
    RequestsTimeStamp requestsTimeStamp;
    /**
     * Starts true and is switched to false by a successful server response; other classes read it
     * through getBookRequestServerStatusBooleanValue.
     */
    boolean BookRequestServerStatusBooleanValue = true;
    /**
     * Static, so it is shared by every instance of this activity. It is set from the current
     * bundle in getBundleobject and prefixes the preference key that stores the last update date.
     */
    public static int BorrowBundleId;
    /**
     * Position of an item whose click is waiting for storage permission; -1 means nothing is
     * pending.
     */
    private int selectedItemPosition = -1;
    DownloadedBookDialogFragment downloadedBookDialogFragment;
    BundleSubscriptionStepsDialog bundleSubscriptionStepsDialog;
    /**
     * Raw subscription dates taken from the subscription callbacks and formatted later in
     * activeCustomerBundle.
     */
    String StartDate = "", EndDate = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before anything touches the @BindView fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bundle_products_list);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        activity = this;
        // Must be assigned before initVarsAndSetupUi, which reads the book list through this
        // reference.
        menuActivityCommunicatorInterface = (BundleProductsListActivityCommunicator) activity;
        initVarsAndSetupUi();
        // Fills the header from the intent. The offset listener and the subscribe button below
        // both read borrowedBundlesResponse, which this call sets.
        getBundleobject();
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Fully collapsed when the absolute offset equals the total scroll range. For
                // example, with a range of 400 and an offset of -400 the difference is 0, so the
                // button hides and the bundle's title replaces the generic one.
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                    subscribe_now_btn.setVisibility(View.GONE);
                    collapsingToolbarLayout.setTitle(borrowedBundlesResponse.getTitle_Ar());
                } else if (verticalOffset == 0) {
                    // Bundles with an active subscription never get the subscribe button back
                    // while the bar is scrolled.
                    if (!IsSubscribedBundle()) {
                        subscribe_now_btn.setVisibility(View.VISIBLE);
                    }
                    collapsingToolbarLayout.setTitle(getResources().getString(R.string.subscribed_bundles));

                } else {
                    if (!IsSubscribedBundle()) {
                        subscribe_now_btn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // The spinner stays on until bindDataFromDataBase, a failed request or the offline branch
        // turns it off.
        swipeRefreshLayout.setRefreshing(true);
        subscribe_now_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Kept in a field so onSuccessfullySubscribed can dismiss it once the subscription
                // goes through.
                bundleSubscriptionStepsDialog = BundleSubscriptionStepsDialog.getInstance(borrowedBundlesResponse);
                bundleSubscriptionStepsDialog.show(ft, "");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.book_bundle_menu, menu);

        // Wires search and sort; both action views are looked up from book_bundle_menu.
        searchMenuItem = menu.findItem(R.id.searchMenu);
        mSearchView = (SearchView) searchMenuItem.getActionView();
        mSearchView.setOnQueryTextListener(listener);
        // The hint string is parsed as HTML before it is set.
        mSearchView.setQueryHint(Html.fromHtml(activity.getResources().getString(R.string.searchBooks)));
        mSearchView.setIconifiedByDefault(true);
        EditText searchEditText = mSearchView.findViewById(R.id.search_src_text);
        searchEditText.setTextSize(14);
        // The flags ask the keyboard not to offer suggestions while the user types a query.
        searchEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true; // Return true to collapse action view
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Per the MenuItem contract, true lets the action view collapse and false
                // suppresses expansion. Closing the search is also driven by setIconified in
                // onBackPressed.
                return false;
            }
        });
        MenuItem item = menu.findItem(R.id.sortMenu);
        // The sort item uses a custom action view, so its clicks arrive here and not in
        // onOptionsItemSelected.
        View sortMenuView = item.getActionView();

        sortMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortTypePopup(v);
            }
        });
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // A non-null intent action sends Up to MenuDrawerActivity and finishes this
                // screen; without one, Up behaves like Back. onBackPressed applies the same rule.
                if (getIntent().getAction() != null) {
                    startActivity(new Intent(this, MenuDrawerActivity.class));
                    finish();
                } else
                    super.onBackPressed();
                break;
            case R.id.switchBetweenGridAndListMenuCalenderView:
                // Swaps between the two layout managers. The icon is set to the mode the user can
                // switch to next, so list mode shows the grid icon.
                if (viewType.equals("BOOK_SHELF_GRIDVIEW")) {
                    viewType = "BOOK_SHELF_LISTVIEW";
                    productsListRecyclerView.setLayoutManager(linearLayoutManager);
                    item.setIcon(ContextCompat.getDrawable(getAPPCompatActivity(), R.drawable.header_grid));

                } else if (viewType.equals("BOOK_SHELF_LISTVIEW")) {
                    viewType = "BOOK_SHELF_GRIDVIEW";
                    productsListRecyclerView.setLayoutManager(gridLayoutManager);
                    item.setIcon(ContextCompat.getDrawable(getAPPCompatActivity(), R.drawable.header_list));

                }
                // Setting the adapter again after the layout manager changes forces every item to
                // be rebound under the new view type.
                productsListRecyclerView.setAdapter(bundleProductsListAdapter);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void showSortTypePopup(View view) {
        // The popup shares its Menu object, so the visibility and check changes below still apply
        // after show().
        PopupMenu popup = new PopupMenu(getAPPCompatActivity(), view);
        popup.inflate(R.menu.books_newsstand_shelf_sort_menu);
        popup.show();
        Menu menu = popup.getMenu();

        // The downloaded-first sort is offered only when the bundle has an active subscription.
        if (borrowedBundlesResponse.isActiveSubscription() == false)
            menu.findItem(R.id.downloaded).setVisible(false);
        else
            menu.findItem(R.id.downloaded).setVisible(true);

        // Restores the check mark of the last sort picked. At -1, for example before any choice,
        // no item is checked.
        switch (checkSortMenuIndex)
        {
            case 0:
                menu.findItem(R.id.dateSorting).setChecked(true);
                break;
            case 1:
                menu.findItem(R.id.downloaded).setChecked(true);
                break;
            case 2:
                menu.findItem(R.id.authorSorting).setChecked(true);
                break;
            default:
                break;
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                // The spinner starts before the background task; its onPostExecute turns it off.
                swipeRefreshLayout.setRefreshing(true);
                switch (item.getItemId()) {
                    case R.id.dateSorting:
                        // The index is stored before execute() because doInBackground reads
                        // checkSortMenuIndex to choose the query.
                        checkSortMenuIndex = 0;
                        new BindLocalDataFromBasedOnSortType().execute();
                        return true;

                    case R.id.downloaded:
                        checkSortMenuIndex = 1;
                        new BindLocalDataFromBasedOnSortType().execute();
                        return true;

                    case R.id.authorSorting:
                        checkSortMenuIndex = 2;
                        new BindLocalDataFromBasedOnSortType().execute();
                        return true;

                    default:
                        return false;

                }
            }
        });
    }

    @Override
    public void onEnterAnimationComplete() {

        // Waits 600 ms after the enter transition before loading. The Timer thread cannot touch
        // views, so the work is posted with runOnUiThread, and the timer cancels itself after that
        // single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    public void run() {
                        // Loads or fetches the list, then updateRecyclerView replaces whatever
                        // adapter was just attached with a fresh one.
                        getListFromDatabaseOrServer();
                        updateRecyclerView();

                    }
                });
                timer.cancel();
            }
        }, 600);
    }

    private void getBundleobject() {
        // With no extras, or no entry under BUNDLE_OBJ, the header is left in its layout defaults
        // and borrowedBundlesResponse stays null.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(SubscribedBundleFragment.BUNDLE_OBJ)) {
                borrowedBundlesResponse = (BorrowedBundlesResponse.UnborrowedBundlesList) bundle.getSerializable(SubscribedBundleFragment.BUNDLE_OBJ);
            }
            if (borrowedBundlesResponse != null) {
                BorrowBundleId = borrowedBundlesResponse.getBorrowBundleId();
                collapsingToolbarLayout.setTitle(getResources().getString(R.string.subscribed_bundles));
                // A bundle with isSubscripedFree true gets the plain subscribe label; otherwise
                // the button shows the three-days-free label.
                if (borrowedBundlesResponse.isSubscripedFree())
                    subscribe_now_btn.setText(getResources().getString(R.string.subscribe_now));
                else
                    subscribe_now_btn.setText(getResources().getString(R.string.three_days_free));

                switchSubscribedAndUnSubscribedViews(borrowedBundlesResponse.isActiveSubscription());
                setUpBundleProductHeader();
                // The cover photo string is parsed as a URI and handed to the Fresco drawee view
                // to load.
                Uri imageUri = Uri.parse(borrowedBundlesResponse.getCoverPhoto());
                cover_image.setImageURI(imageUri);
            }
        }
    }

    /**
     * Only ever makes one view visible and never hides the other, so the other view keeps its
     * layout visibility.
     */
    public void switchSubscribedAndUnSubscribedViews(boolean isSubscribed) {
        if (isSubscribed)
            subscribedBundlesDetailsLayout.setVisibility(View.VISIBLE);
        else
            subscribe_now_btn.setVisibility(View.VISIBLE);
    }

    private void setUpBundleProductHeader() {
        collectionNoOfProductsTxt.setText(String.valueOf(borrowedBundlesResponse.getNoOfProducts()));
        // The date range is shown only for active subscriptions. The auto-renew text is set only
        // when the flag is true, so otherwise the layout's default text remains.
        if (borrowedBundlesResponse.isActiveSubscription()) {
            String StartDate = getRequiedformatDate(borrowedBundlesResponse.getSubscriptionStartDate());
            String EndDate;
            EndDate = getRequiedformatDate(borrowedBundlesResponse.getSubscriptionEndDate());
            subscriptionDate.setText(getString(R.string.subscribed_date_from) + " " + StartDate + " " + getString(R.string.subscribed_date_to) + " " + EndDate);
        }
        if (borrowedBundlesResponse.isAutoRenew()) {
            autoRenewalTxt.setText(getString(R.string.Auto_renewal));
        }
    }
    /**
     * Returns the input unchanged unless the user language is "ar". For Arabic it parses "dd/MMM"
     * in English, rewrites it as "dd/MMMM" in English, then reparses that and formats it with the
     * Arabic locale. For example, "05/Mar" becomes "05/March" and then 05 followed by the Arabic
     * month name. On ParseException the last successfully produced string is returned, so
     * unparsable input comes back as it was.
     */
    public String getRequiedformatDate(String strDateBeforeChange) {
        String strDateAfterChange = strDateBeforeChange;
        if (AppUtilities.getUserLanguage().equals("ar")) {
            SimpleDateFormat parseFormat = new SimpleDateFormat("dd/MMM", Locale.ENGLISH);
            SimpleDateFormat parseFormated = new SimpleDateFormat("dd/MMMM", Locale.ENGLISH);
            try {
                strDateAfterChange = parseFormated.format(parseFormat.parse(strDateAfterChange));
                SimpleDateFormat parseFormated1 = new SimpleDateFormat("dd/MMMM", new Locale("ar"));
                strDateAfterChange = parseFormated1.format(parseFormated.parse(strDateAfterChange));
            } catch (ParseException e) {

                e.printStackTrace();
            }
        }

        return strDateAfterChange;
    }

    public void updateRecyclerView() {
        // Builds a new adapter on every call and assigns the field directly, so the previous
        // adapter is dropped.
        bundleProductsListAdapter = new BundleProductsListAdapter(this);
        productsListRecyclerView.setAdapter(bundleProductsListAdapter);
    }

    private void initVarsAndSetupUi() {
        // The column count comes from ConstantStrings.NUMBER_OF_BUNDLE_BOOKS_PER_ROW.
        gridLayoutManager = new GridLayoutManager(activity, ConstantStrings.NUMBER_OF_BUNDLE_BOOKS_PER_ROW);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager = new LinearLayoutManager(activity);

        // Both preference-backed objects are created through FavorAdapter from the application
        // context. requestsTimeStamp receives the server's last update date, and userData supplies
        // the registration token.
        requestsTimeStamp = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(RequestsTimeStamp.class);
        userData = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);

        viewType = "BOOK_SHELF_GRIDVIEW";
        productsListRecyclerView.setLayoutManager(gridLayoutManager);

        // Reads the field back through the communicator. During onCreate it is still null, and
        // getListFromDatabaseOrServer creates the list later.
        booksDTOArrayList = menuActivityCommunicatorInterface.getBundleProductList();
    }

    /**
     * Fills the shared list from the local database for this bundle and publishes the list and
     * sort index. An empty list triggers a server fetch with the loading message, or the offline
     * message when there is no network. A non-empty list is shown at once, by reusing or creating
     * the adapter, and the server is still asked for updates. Each call installs a new refresh
     * listener, replacing the previous one.
     */
    public void getListFromDatabaseOrServer() {
        // The list is created lazily here because initVarsAndSetupUi received null; DAOBundleBooks
        // fills it in place.
        if (booksDTOArrayList == null)
            booksDTOArrayList = new ArrayList<>();
        DAOBundleBooks.getBundleBooks(booksDTOArrayList, String.valueOf(borrowedBundlesResponse.getBorrowBundleId()));
        menuActivityCommunicatorInterface.setBundleProductList(booksDTOArrayList);
        menuActivityCommunicatorInterface.setBookLastSortValue(checkSortMenuIndex);

        if (booksDTOArrayList.isEmpty()) {
            if (NetworkUtilities.isNetworkAvailable(activity)) {
                Log.e(TAG, "getListOfProducts");
                showLoadingStatus(true, true);
                getListOfProducts(0);
            } else {
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(MyApplication.getAppContext(), R.string.check_your_internet_connection, Toast.LENGTH_SHORT).show();
                showLoadingStatus(true, false);
            }
        } else {
            showLoadingStatus(false, false);
            bundleProductsListAdapter = getBundleProductsListAdapter();
            if (bundleProductsListAdapter == null) {
                bundleProductsListAdapter = new BundleProductsListAdapter(BundleProductListActivity.this);
                menuActivityCommunicatorInterface.setBundleProductListAdapter(bundleProductsListAdapter);
            } else {
                // A reused adapter is handed this activity again as its communicator.
                bundleProductsListAdapter.setActivityCommunicator(BundleProductListActivity.this);
            }

            productsListRecyclerView.setAdapter(bundleProductsListAdapter);
            // Even with cached books, the server is asked for changes since the saved date.
            getListOfProducts(0);

        }
        // Posting queues the listener setup on the view's message queue, after the current UI
        // work.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh does nothing while the layout is disabled. The loading
                        // or offline message appears only when the list is empty, so cached books
                        // stay visible during a refresh.
                        if (swipeRefreshLayout.isEnabled())
                            if (NetworkUtilities.isNetworkAvailable(activity)) {
                                Log.e(TAG, "getListOfProducts");
                                if (booksDTOArrayList.size() == 0 || booksDTOArrayList == null)
                                    showLoadingStatus(true, true);
                                getListOfProducts(0);
                            } else {
                                swipeRefreshLayout.setRefreshing(false);
                                Toast.makeText(MyApplication.getAppContext(), R.string.check_your_internet_connection, Toast.LENGTH_SHORT).show();
                                if (booksDTOArrayList.size() == 0 || booksDTOArrayList == null)
                                    showLoadingStatus(true, false);

                            }
                    }
                });
            }
        });
    }

    public void getListOfProducts(int offSet) {
        try {
            // Analytics logging is wrapped so any exception it throws cannot stop the fetch.
            HashMap eventMap = new HashMap();
            LogUtil.logEvent("Refresh attempt", eventMap);
        } catch (Exception ex) {
        }
        // The request carries the bundle id and the last update date saved in preferences for this
        // bundle, which is empty before the first successful sync.
        BorrowBundleProductsReuquestModel borrowBundleProductsReuquestModel = BorrowBundleProductsReuquestModel.getAllBorrowBundleProducts(borrowedBundlesResponse.getBorrowBundleId(), getLastUpdateData());
        Log.i(TAG, "books request object " + new Gson().toJson(borrowBundleProductsReuquestModel));
        RestAdapterBuilder.newAPISAdapter().GetBorrowBundleProductsByLastDate(borrowBundleProductsReuquestModel, new Callback<BorrowBundleProductsResponseModel>() {
            @Override
            public void success(BorrowBundleProductsResponseModel borrowBundleProductsResponseModel, Response response) {
                Log.i(TAG, "book response object  " + new Gson().toJson(borrowBundleProductsResponseModel));
                Log.e(TAG, String.valueOf(requestsTimeStamp.getLastUpdateDateBundlesRequestTimeStamp()));

                String statusCode = borrowBundleProductsResponseModel.getStatus().getCode();
                // Codes "0", "200" and "100" count as success. The reply is saved and bound on a
                // background task, and the options menu is rebuilt.
                if (statusCode.equals("0") || statusCode.equals("200") || statusCode.equals("100")) {
                    menuActivityCommunicatorInterface.setBookRequestServerStatusBooleanValue(false);
                    new saveAndBindDataFromServer(borrowBundleProductsResponseModel).execute();
                    ActivityCompat.invalidateOptionsMenu(activity);


                    // With a stored registration token, the same token is written back and a
                    // ProcessToken job is queued; without one, a TokenUpdaterJob is queued to
                    // obtain it.
                    if (userData.getRegistrationToken() != null) {
                        String token = userData.getRegistrationToken();
                        userData.setRegistrationToken(token);
                        ApplicationJobManager.getInstance().getJobManager().addJobInBackground(new ProcessToken(token));
                    } else {
                        TokenUpdaterJob tokenJob = new TokenUpdaterJob();
                        ApplicationJobManager.getInstance().getJobManager().addJobInBackground(tokenJob);
                    }
                } else if (statusCode.equals("1900") || statusCode.equals("1901")) {
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {

                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                    AppUtilities.showForceUpdateDialog(activity, statusCode);
                } else {
                    swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {

                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                    Log.e(TAG, borrowBundleProductsResponseModel.getStatus().getDescription());
                    Toast.makeText(MyApplication.getAppContext(), borrowBundleProductsResponseModel.getStatus().getDescription(), Toast.LENGTH_SHORT).show();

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
                // A failed request shows the check-connection message even when cached books are
                // on screen.
                showLoadingStatus(true, false);
                Toast.makeText(activity, R.string.error_occurred, Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * The key is the static bundle id followed by "LastUpdateDate" in the "BUNDLE_PREFRENCES"
     * file; for id 42 it is "42LastUpdateDate". When nothing has been stored for the bundle, the
     * empty default is returned.
     */
    public String getLastUpdateData() {
        Context ctx = MyApplication.getAppContext();
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("BUNDLE_PREFRENCES", Context.MODE_PRIVATE);
        String getlastupdateDate = sharedPreferences.getString(String.valueOf(BorrowBundleId) + "LastUpdateDate", "");
        return getlastupdateDate;
    }

    public void setLastUpdateData(String lastupdatedate) {
        Context ctx = MyApplication.getAppContext();
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("BUNDLE_PREFRENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(String.valueOf(BorrowBundleId) + "LastUpdateDate", lastupdatedate);
        // commit() writes synchronously; this runs from onPostExecute, on the UI thread.
        editor.commit();
    }

    /**
     * (false, any) hides both the text and the image. (true, true) shows the books-loading text,
     * and (true, false) shows the check-connection text.
     */
    private void showLoadingStatus(boolean showStatus, boolean loadingStatus) {
        if (showStatus) {
            bookShelfLoadingStatusText.setVisibility(View.VISIBLE);
            bookShelfLoadingStatusImageView.setVisibility(View.VISIBLE);
            if (!loadingStatus)
                bookShelfLoadingStatusText.setText(getResources().getString(R.string.check_your_connection_message));
            else
                bookShelfLoadingStatusText.setText(getResources().getString(R.string.Help_Books_loading_string));

        } else {
            bookShelfLoadingStatusText.setVisibility(View.GONE);
            bookShelfLoadingStatusImageView.setVisibility(View.GONE);
        }
    }


    //Interface methods Implementation

    @Override
    public String getViewType() {
        return viewType;
    }

    @Override
    public AppCompatActivity getAPPCompatActivity() {
        return BundleProductListActivity.this;
    }

    @Override
    public ArrayList<BooksDTO> getBundleProductList() {
        return booksDTOArrayList;
    }

    @Override
    public void setBundleProductList(ArrayList<BooksDTO> booksDTOArrayList) {
        this.booksDTOArrayList = booksDTOArrayList;
    }

    /**
     * No action mode is offered to the adapter.
     */
    @Override
    public ActionMode getActionModeMode() {
        return null;
    }

    /**
     * Long clicks on items are ignored.
     */
    @Override
    public void onLongClickListener(int position) {
    }

    @Override
    public UserData getUserData() {
        return userData;
    }

    @Override
    public void setBundleProductListAdapter(BundleProductsListAdapter bundleProductsListAdapter) {
        this.bundleProductsListAdapter = bundleProductsListAdapter;
    }

    @Override
    public BundleProductsListAdapter getBundleProductsListAdapter() {
        return bundleProductsListAdapter;
    }

    @Override
    public int getBookLastSortValue() {
        return checkSortMenuIndex;
    }

    @Override
    public void setBookLastSortValue(int checkSortMenuIndex) {
        this.checkSortMenuIndex = checkSortMenuIndex;
    }

    @Override
    public boolean getBookRequestServerStatusBooleanValue() {
        return BookRequestServerStatusBooleanValue;
    }

    @Override
    public void setBookRequestServerStatusBooleanValue(boolean bookRequestServerStatusBooleanValye) {
        BookRequestServerStatusBooleanValue = bookRequestServerStatusBooleanValye;
    }


    /**
     * Reads the current bundle's flag, which activeCustomerBundle sets to true after a
     * subscription.
     */
    @Override
    public boolean IsSubscribedBundle() {
        return borrowedBundlesResponse.isActiveSubscription();
    }

    /**
     * An item counts as visible when it lies between the first completely visible position and the
     * last visible position, inclusive. With 3 and 8, position 5 is visible, but position 2 is
     * not, even if part of it shows.
     */
    @Override
    public boolean getIfItemIsVisible(int position) {
        boolean isVisible = false;
        if (viewType.equals("BOOK_SHELF_GRIDVIEW")) {
            int firstVisibleItem = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            if (position >= firstVisibleItem && position <= lastVisibleItem)
                isVisible = true;
        } else if (viewType.equals("BOOK_SHELF_LISTVIEW")) {
            int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            if (position >= firstVisibleItem && position <= lastVisibleItem)
                isVisible = true;
        }
        return isVisible;
    }

    @Override
    public int getBundleID() {
        return borrowedBundlesResponse.getBorrowBundleId();
    }

    @Override
    public void showDownloadedBooksFragment(BundleProductsListAdapter bundleProductsListAdapter) {
        FragmentManager fm = getSupportFragmentManager();
        downloadedBookDialogFragment = new DownloadedBookDialogFragment();
        Bundle bundle = new Bundle();
        // The adapter goes into the arguments as a Serializable, together with the bundle id as a
        // string under "BUNDLEID".
        bundle.putSerializable(ConstantStrings.SUBSCRIPERD_DETAILS_ADAPTER, bundleProductsListAdapter);
        bundle.putString("BUNDLEID", String.valueOf(getBundleID()));
        downloadedBookDialogFragment.setArguments(bundle);
        downloadedBookDialogFragment.show(fm, getString(R.string.downloaed_books));
    }

    @Override
    public boolean requestStoragePermission(int position) {
        selectedItemPosition = position;
        return checkStoragePermissions();
    }

    public boolean checkStoragePermissions() {
        // Check if the storage permission has been granted
        int permissionState = ActivityCompat.checkSelfPermission(getAPPCompatActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // Permission is missing and must be requested.
            requestStoragePermissions();
        }
        return false;
    }

    /**
     * Requests the storage permission.
     * If the permission has been denied previously, a dialog explains why it is needed and
     * requests it again, otherwise a dialog leads the user to the app settings.
     */

    private void requestStoragePermissions() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.
            showStoragePermissionExplanation();

        } else {
            showStoragePermissionErrorMessage();
        }

    }

    /**
     * Sends the user to the app settings page. No permission result comes back on this path, so a
     * pending selectedItemPosition is not replayed.
     */
    private void showStoragePermissionErrorMessage() {
        PrettyDialog prettyDialog = new PrettyDialog(this);
        prettyDialog
                .setIconTint(R.color.red)
                .setTitle(getResources().getString(R.string.permissions_rationale_title))
                .setMessage(getResources().getString(R.string.storage_permissions_needed))
                .addButton(
                        getResources().getString(R.string.permissions_rationale_ok),
                        R.color.white,
                        R.color.red,

                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {

                                // Opening Settings So that user can Change permissions
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A "package" URI with this app's package name selects its details
                                // page in system settings.
                                Uri uri = Uri.fromParts("package",getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                prettyDialog.dismiss();

                            }
                        }
                ).addButton(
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
                        R.color.white,     // icon tint
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {

                            }
                        }
                )
                .show();
    }

    private void showStoragePermissionExplanation() {
        // Display a dialog with a button to request the missing permission.
        PrettyDialog prettyDialog = new PrettyDialog(this);
        prettyDialog
                .setIconTint(R.color.red)
                .setTitle(getResources().getString(R.string.permissions_rationale_title))
                .setMessage(getResources().getString(R.string.storage_permissions_needed))
                .addButton(
                        getResources().getString(R.string.permissions_rationale_ok),
                        R.color.white,
                        R.color.red,

                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {

                                // Uses the shared request code so onRequestPermissionsResult can
                                // match the answer.
                                ActivityCompat.requestPermissions(BundleProductListActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        PERMISSION_REQUEST_EXTERNAL_STORAGE);
                                prettyDialog.dismiss();

                            }
                        }
                ).addButton(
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
                        R.color.white,     // icon tint
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {

                            }
                        }
                )
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_EXTERNAL_STORAGE) {
            // Needs exactly one result and it must be granted. A pending position then replays the
            // adapter's click for that item.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Permission accepted
                if (selectedItemPosition >= 0)
                    bundleProductsListAdapter.onClickItem(selectedItemPosition);

            }
        }
    }

    @Override
    public void onSuccessfullySubscribed(ActivateCustomerBundleWithAutoRenewResponseModel activateCustomerBundleWithAutoRenewResponseModel) {
        StartDate = activateCustomerBundleWithAutoRenewResponseModel.getStartDate();
        EndDate = activateCustomerBundleWithAutoRenewResponseModel.getEndDate();
        if (bundleSubscriptionStepsDialog != null)
            bundleSubscriptionStepsDialog.dismiss();
        PrettyDialog prettyDialog = new PrettyDialog(this);
        prettyDialog
                .setIconTint(R.color.red)
                .setTitle(getResources().getString(R.string.promotions))
                .setMessage(activateCustomerBundleWithAutoRenewResponseModel.getExternalPromoCode().getMessage() + " " + SubscriptionSharedModel.getPhoneNumber())
                .addButton(
                        getResources().getString(R.string.OK),
                        R.color.white,
                        R.color.red,

                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                activeCustomerBundle();
                                prettyDialog.dismiss();
                            }
                        }
                )
                .setAnimationEnabled(true)
                .setIcon(
                        R.drawable.gift,
                        R.color.white,     // icon tint
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {

                            }
                        }
                )
                .show();
    }

    @Override
    public void onSuccessfullySubscribed(String subscriptionStartDate, String subscriptionEndDate) {
        StartDate = subscriptionStartDate;
        EndDate = subscriptionEndDate;
        if (bundleSubscriptionStepsDialog != null)
            bundleSubscriptionStepsDialog.dismiss();
        activeCustomerBundle();
    }

    /**
     * Clears the saved subscription state and promo codes, then marks the stored bundle active
     * with formatted dates. The returned object replaces the field before the null check, so a
     * null return leaves the screen unchanged and the field null. On success it swaps the
     * subscribe button for the details, reloads the list and installs a new adapter.
     */
    private void activeCustomerBundle() {
        SubscriptionSharedModel.clearSubscribitionModelShared();
        SubscriptionSharedModel.clearPromoCodes();
        Log.e(TAG, "startSubscribedFragment");
        borrowedBundlesResponse = CRUDListAllBundleCollections.updateSubscriptionStatus(borrowedBundlesResponse.getBorrowBundleId(), true, getRequiedformatDate(StartDate), getRequiedformatDate(EndDate));
        if (borrowedBundlesResponse != null) {
            borrowedBundlesResponse.setActiveSubscription(true);
            // The button fades to INVISIBLE while the details layout fades in and ends VISIBLE.
            fadOutView(subscribe_now_btn);
            subscriptionDate.setText(getString(R.string.subscribed_date_from) + " " + getRequiedformatDate(StartDate) + " " + getString(R.string.subscribed_date_to) + " " + getRequiedformatDate(EndDate));
            fadInView(subscribedBundlesDetailsLayout);
            getListFromDatabaseOrServer();
            updateRecyclerView();
            Toast.makeText(MyApplication.getAppContext(), getResources().getString(R.string.Subscribed_successfully), Toast.LENGTH_SHORT).show();
        }
    }

    //AsyncTask
    class BindLocalDataFromBasedOnSortType extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            switch (checkSortMenuIndex) {
                case -1:
                    DAOBundleBooks.getBundleBooks(booksDTOArrayList, String.valueOf(borrowedBundlesResponse.getBorrowBundleId()));
                    break;
                case 0:
                    DAOBundleBooks.getBundleBooks(booksDTOArrayList, String.valueOf(borrowedBundlesResponse.getBorrowBundleId()));
                    break;
                case 1:
                    DAOBundleBooks.getBundleBooksSortedByDownloaded(booksDTOArrayList, String.valueOf(borrowedBundlesResponse.getBorrowBundleId()));
                    break;
                case 2:
                    DAOBundleBooks.getBundleBooksSortedByAuthor(booksDTOArrayList, String.valueOf(borrowedBundlesResponse.getBorrowBundleId()));
                    break;
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            swipeRefreshLayout.setRefreshing(true);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (bundleProductsListAdapter == null) {
                bundleProductsListAdapter = new BundleProductsListAdapter(BundleProductListActivity.this);
                productsListRecyclerView.setAdapter(bundleProductsListAdapter);
                bundleProductsListAdapter.notifyDataSetChanged();
            } else {
                bundleProductsListAdapter.notifyDataSetChanged();
            }

            swipeRefreshLayout.setRefreshing(false);


        }
    }

    /**
     * Stores the server reply in the background and rebinds afterward.
     */
    class saveAndBindDataFromServer extends AsyncTask<Void, Void, Void> {

        private BorrowBundleProductsResponseModel borrowBundleProductsResponseModel;

        public saveAndBindDataFromServer(BorrowBundleProductsResponseModel borrowBundleProductsResponseModel) {
            this.borrowBundleProductsResponseModel = borrowBundleProductsResponseModel;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Inserting the reply's books runs before deleting by timestamp, both for this bundle
            // id.
            CRUDListOfAllBundleProducts.insertUnSubscribedBundleBooksObjects(String.valueOf(borrowedBundlesResponse.getBorrowBundleId()), borrowBundleProductsResponseModel, activity);
            CRUDListOfAllBundleProducts.deleteBooksByTimeStamp(String.valueOf(borrowedBundlesResponse.getBorrowBundleId()), borrowBundleProductsResponseModel, activity);
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            swipeRefreshLayout.setRefreshing(true);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The date is saved only when the server sent one, both in requestsTimeStamp and in
            // the per-bundle preference that the next request reads.
            if (borrowBundleProductsResponseModel.getLastUpdateDate() != null) {
                requestsTimeStamp.setLastUpdateDateBundlesRequestTimeStamp(borrowBundleProductsResponseModel.getLastUpdateDate());
                setLastUpdateData(borrowBundleProductsResponseModel.getLastUpdateDate());
            }
            // Rebinds from the database on the UI thread, which also clears the loading status and
            // spinner.
            bindDataFromDataBase();
        }
    }

    class saveAndBindDataFromCashing extends AsyncTask<Void, Void, Void> {

        public saveAndBindDataFromCashing() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            bindDataFromDataBase();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            swipeRefreshLayout.setRefreshing(true);
        }

        /**
         * Stops the spinner and binds from the database on the UI thread.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            swipeRefreshLayout.setRefreshing(false);
            bindDataFromDataBase();


        }
    }

    /**
     * Rebuilds the shared list with the query for checkSortMenuIndex and notifies the adapter. If
     * no adapter exists yet, the list is first reloaded with the default query, so that first bind
     * uses the default order. It always ends by hiding the loading status and the spinner.
     */
    public void bindDataFromDataBase() {
        switch (checkSortMenuIndex) {
            case -1:
                DAOBundleBooks.getBundleBooks(booksDTOArrayList, String.valueOf(borrowedBundlesResponse.getBorrowBundleId()));
                break;
            case 0:
                DAOBundleBooks.getBundleBooks(booksDTOArrayList, String.valueOf(borrowedBundlesResponse.getBorrowBundleId()));
                break;
            case 1:
                DAOBundleBooks.getBundleBooksSortedByDownloaded(booksDTOArrayList, String.valueOf(borrowedBundlesResponse.getBorrowBundleId()));
                break;
            case 2:
                DAOBundleBooks.getBundleBooksSortedByAuthor(booksDTOArrayList, String.valueOf(borrowedBundlesResponse.getBorrowBundleId()));
                break;
        }
        if(bundleProductsListAdapter==null){
            DAOBundleBooks.getBundleBooks(booksDTOArrayList, String.valueOf(borrowedBundlesResponse.getBorrowBundleId()));
            bundleProductsListAdapter = new BundleProductsListAdapter(BundleProductListActivity.this);
            productsListRecyclerView.setAdapter(bundleProductsListAdapter);
            bundleProductsListAdapter.notifyDataSetChanged();
        }else{
            bundleProductsListAdapter.notifyDataSetChanged();
        }

        showLoadingStatus(false, false);
        swipeRefreshLayout.setRefreshing(false);

    }

    /**
     * An empty query restores the full list. Otherwise the full list is reloaded each time, so
     * every search starts from all books rather than from the previous filter. Each book's author,
     * name and publisher are lowercased and joined with spaces, then searched for the lowercased
     * query as a substring.
     */
    private void search(String s) {
        if (!s.equals("")) {
            if (booksDTOArrayList == null) {
                Toast.makeText(this, "Wait till we prepare your books", Toast.LENGTH_SHORT).show();
            } else {
                s = s.toLowerCase();
                List<BooksDTO> filteredBooksList = new ArrayList<>();
                DAOBundleBooks.getBundleBooks(booksDTOArrayList, String.valueOf(borrowedBundlesResponse.getBorrowBundleId()));
                // Because the fields are joined, a match can span them. Author "Ali" and name
                // "Dune" give "ali dune ", so the query "i du" matches.
                for (BooksDTO Book : booksDTOArrayList) {
                    String boo = "";
                    if (Book.getAuthorIDORString() != null) {
                        boo += Book.getAuthorIDORString().toLowerCase() + " ";
                    }
                    if (Book.getName() != null) {
                        boo += Book.getName().toLowerCase() + " ";
                    }
                    if (Book.getPublisherIDOrString() != null) {
                        boo += Book.getPublisherIDOrString().toLowerCase();
                    }

                    if (boo.contains(s)) {
                        filteredBooksList.add(Book);
                    }
                }
                // The list object stays the same, so anything that obtained it through
                // getBundleProductList sees the filtered books.
                booksDTOArrayList.clear();
                booksDTOArrayList.addAll(filteredBooksList);
                if (bundleProductsListAdapter != null)
                    bundleProductsListAdapter.notofyDataSetChanged(booksDTOArrayList);
            }
        } else {
            DAOBundleBooks.getBundleBooks(booksDTOArrayList, String.valueOf(borrowedBundlesResponse.getBorrowBundleId()));
            if (bundleProductsListAdapter != null)
                bundleProductsListAdapter.notofyDataSetChanged(booksDTOArrayList);
        }
    }

    @Override
    public void onBackPressed() {

        // The first Back closes an open search; the next one follows the same intent-action rule
        // as Up.
        if (mSearchView != null && !mSearchView.isIconified()) {
            mSearchView.setIconified(true);
            if (searchMenuItem != null)
                searchMenuItem.collapseActionView();

        } else {
            if (getIntent().getAction() != null) {
                startActivity(new Intent(this, MenuDrawerActivity.class));
                finish();
            } else
                super.onBackPressed();
        }
    }

    /**
     * The view becomes VISIBLE only when the fade-in ends.
     */
    private void fadInView(final View view) {
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        view.startAnimation(fadeIn);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * INVISIBLE keeps the view's layout space after the fade-out.
     */
    private void fadOutView(final View view) {
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        view.startAnimation(fadeOut);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });

    }

    /**
     * EventBus delivers to this method on the main thread because of its name; it is called by
     * reflection, hence the suppression. It finds the first book with the event's id. A non-empty
     * path marks it offline and shows a success toast; an empty path shows an error toast. In both
     * cases it stores the path, clears every download flag, refreshes that row and saves the book.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(MarlinPathMessageEvent event) {
        for (int position = 0; position < booksDTOArrayList.size(); position++) {
            BooksDTO bookModel = booksDTOArrayList.get(position);
            if (bookModel.getID().equals(event.id)) {
                if (!event.path.isEmpty()) {
                    bookModel.setIsOffline(true);
                    Toast.makeText(activity, "Enjoy Reading " + bookModel.getName(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Error in Downloading " + bookModel.getName(), Toast.LENGTH_SHORT).show();
                }
                bookModel.setLocationOnSD(event.path);
                bookModel.setIsDownloadingProcessAndupdateDB(false);
                bookModel.setIsDownloading(false);
                bookModel.setWaitingForDownload(false);
                bookModel.setDownloadingProccessStarts(false);
                bookModel.setDecrypting(false);
                booksDTOArrayList.set(position, bookModel);
                bundleProductsListAdapter.notifyItemChanged(position);
                CRUDListOfAllBundleProducts.updateSubscribedBookWhileDonwloading(bookModel);
                break;
            }
        }
    }

    @Override
    public void onStop() {
        // Pairs with the register call in onStart, so events are received only while the activity
        // is started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Log.i(TAG, "Subscribed onDestroy");
        // Both calls only suggest a collection to the runtime; neither guarantees one.
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onStart() {
        Log.i(TAG, "register");

        // Registering here means download events resume each time the activity returns to the
        // foreground.
        EventBus.getDefault().register(this);

        super.onStart();
    }
}
