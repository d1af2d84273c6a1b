/*
 * Shows the user's auto-renewal products as expandable groups, one for subscribed bundles and one
 * for newspapers and magazines. On creation and on swipe-to-refresh, bindOrUpdateList either asks
 * the presenter for fresh data when the network is available, or reads cached products from
 * CRUDAutoRenewalProducts when it is not. The presenter answers through updateListView. Both paths
 * split autoRenewalProducts by type string into groups and feed them to an
 * AutoRenewalProductsAdapter whose listener collapses other expanded groups when one opens. Back
 * and home navigation go to MenuDrawerActivity when the launching intent carried an action, and
 * otherwise perform a normal back.
 */
package com.sellavia.presentation.manage_auto_renewals.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocosw.favor.FavorAdapter;
import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.activities.MyActivity;
import com.sellavia.favor.UserData;
import com.sellavia.presentation.manage_auto_renewals.adapter.AutoRenewalProductsAdapter;
import com.sellavia.presentation.manage_auto_renewals.item.AutoRenewalProduct;
import com.sellavia.presentation.manage_auto_renewals.item.AutoRenewalType;
import com.sellavia.presentation.manage_auto_renewals.presenter.ManageAutoRenewalPresenter;
import com.sellavia.realm.curdobjects.CRUDAutoRenewalProducts;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.LogUtil;
import com.sellavia.utilities.NetworkUtilities;
import com.sellavia.widget.views.SwipeDownToRefresh;
import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.List;

public class ManageAutoRenewalsActivity extends MyActivity {

    private static final String TAG = ManageAutoRenewalsActivity.class.getSimpleName();

    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife.
     */
    RecyclerView autoRenewalBundlesRecyclerView;
    LinearLayoutManager layoutManager;
    /**
     * The products currently shown. The type filters read it, and updateListView and
     * updateAutoRenewalList replace it.
     */
    List<AutoRenewalProduct> autoRenewalProducts=new ArrayList<>();
    ManageAutoRenewalPresenter manageAutoRenewalPresenter;
    AutoRenewalProductsAdapter adapter;
    /**
     * The launching intent; its action decides where back and home navigate.
     */
    Intent intent;
    String flagIntent=null;
    /**
     * Created in onCreate and passed to the presenter, which reads its language for date
     * formatting.
     */
    UserData userData;

    @BindView(R.id.no_auto_renewal)
    TextView no_auto_renewal;

    @BindView(R.id.swipeRefreshLayout)
    SwipeDownToRefresh swipeRefreshLayout;

    @BindView(R.id.auto_renewal_bundles_layout)
    RelativeLayout auto_renewal_bundles_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_manage_collections);
        // Must run before bindOrUpdateList, which uses the bound refresh layout and text views.
        ButterKnife.bind(this);
        intent = getIntent();
        FavorAdapter defaultAdapter = new FavorAdapter.Builder(MyApplication.getAppContext()).build();
        userData = defaultAdapter.create(UserData.class);
        autoRenewalBundlesRecyclerView=(RecyclerView)findViewById(R.id.auto_renewal_bundles_recycler_view);
        layoutManager = new LinearLayoutManager(this);
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.manage_collections);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Must come before bindOrUpdateList, which calls the presenter.
        initializePresenter();
        bindOrUpdateList();
        LinearLayoutManager mBannersLayoutManager = new LinearLayoutManager(ManageAutoRenewalsActivity.this);
        autoRenewalBundlesRecyclerView.setLayoutManager(mBannersLayoutManager);
        // Posting delays attaching the refresh listener until the layout has run. The listener
        // reloads only while swipe-to-refresh is enabled.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if(swipeRefreshLayout.isEnabled())
                        {
                            bindOrUpdateList();
                        }

                    }
                });
            }
        });
        Intent intent = getIntent();
        intent.getAction();
        intent.getData();
        String eventName = ConstantStrings.ANALYTICS_EVENT_NOTIFICATION_CENTER;
        // Logs an analytics event each time the screen is created.
        LogUtil.logEvent(eventName);
    }

    /**
     * Shows the refresh spinner and then loads the list. On the online path the spinner stays on
     * until updateListView stops it. The offline path stops it itself in both branches.
     */
    public void bindOrUpdateList()
    {
        swipeRefreshLayout.setRefreshing(true);
        if(NetworkUtilities.isNetworkAvailable(getApplicationContext()))
        {
            if (this.autoRenewalProducts == null)  this.autoRenewalProducts = new ArrayList<AutoRenewalProduct>();
            Log.e(TAG, "getListOfAutoRenewalProducts");
            manageAutoRenewalPresenter.getAutoRenewalProducts(userData);


        }
        else
        {
            Log.e(TAG, "bindOrUpdate");
            if (this.autoRenewalProducts == null)  this.autoRenewalProducts = new ArrayList<AutoRenewalProduct>();
            // Hands the current list to the local store to be filled. The size check below reads
            // the same list, so it sees only what this call put into it in place.
            CRUDAutoRenewalProducts.getAutoRenewalProducts(this.autoRenewalProducts);
            if(this.autoRenewalProducts.size()>0)
            {
                swipeRefreshLayout.setRefreshing(false);
                // The offline path always builds a fresh adapter from the cached products.
                adapter = new AutoRenewalProductsAdapter(generateAutoRenewalProductsWithExpandable(), this);
                adapter.setOnGroupExpandCollapseListener(new GroupExpandCollapseListener() {
                    @Override
                    public void onGroupExpanded(ExpandableGroup group) {
                        // Collapses every other expanded group when one is expanded. For example,
                        // with the bundles group at index 0 open and the user expanding
                        // periodicals at index 1, group 0 is toggled closed and redrawn.
                        for (ExpandableGroup g :   adapter.getGroups()) {
                            if ( (adapter.getGroups().indexOf(group) != adapter.getGroups().indexOf(g)) && adapter.isGroupExpanded(adapter.getGroups().indexOf(g)) ) {
                                adapter.toggleGroup(g);
                                adapter.notifyItemChanged(adapter.getGroups().indexOf(g));
                            }
                        }
                    }
                    @Override
                    public void onGroupCollapsed(ExpandableGroup group) { }
                });
                autoRenewalBundlesRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            else
            {
                // An empty cache while offline replaces the list with a check-your-connection
                // message.
                swipeRefreshLayout.setRefreshing(false);
                Toast toast = Toast.makeText(MyApplication.getAppContext(), R.string.check_your_internet_connection ,Toast.LENGTH_SHORT);
                toast.show();
                no_auto_renewal.setVisibility(View.VISIBLE);
                auto_renewal_bundles_layout.setVisibility(View.GONE);
                no_auto_renewal.setText(R.string.check_your_internet_connection);

            }
        }
    }


    /**
     * Called by the presenter on the main thread with the freshly fetched products.
     */
    public void updateListView(List<AutoRenewalProduct> autoRenewalProductses) {
        if (this.autoRenewalProducts == null)  this.autoRenewalProducts = new ArrayList<AutoRenewalProduct>();
        // The presenter's list replaces the current one outright.
        this.autoRenewalProducts=autoRenewalProductses;
        Log.e(TAG, "updateListView");
        Log.e(TAG, "autoRenewalProducts "+ new Gson().toJson(autoRenewalProducts));
        if(this.autoRenewalProducts.size()>0)
        {
            no_auto_renewal.setVisibility(View.GONE);
            auto_renewal_bundles_layout.setVisibility(View.VISIBLE);
            // A new adapter is built only when none exists yet. An adapter created earlier, by the
            // offline path or by updateAutoRenewalList, is reused with the groups it was built
            // from.
            if(adapter==null) adapter = new AutoRenewalProductsAdapter(generateAutoRenewalProductsWithExpandable(), this);
            // Re-registers the same keep-one-group-open listener on each update.
            adapter.setOnGroupExpandCollapseListener(new GroupExpandCollapseListener() {
                @Override
                public void onGroupExpanded(ExpandableGroup group) {
                    for (ExpandableGroup g :   adapter.getGroups()) {
                        if ( (adapter.getGroups().indexOf(group) != adapter.getGroups().indexOf(g)) && adapter.isGroupExpanded(adapter.getGroups().indexOf(g)) ) {
                            adapter.toggleGroup(g);
                            adapter.notifyItemChanged(adapter.getGroups().indexOf(g));
                        }
                    }
                }
                @Override
                public void onGroupCollapsed(ExpandableGroup group) { }
            });
            autoRenewalBundlesRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        else
        {

            // An empty result shows the no-auto-renewal message in place of the list.
            Toast toast = Toast.makeText(this, this.getResources().getString(R.string.no_auto_renewal) ,Toast.LENGTH_SHORT);
            toast.show();
            no_auto_renewal.setVisibility(View.VISIBLE);
            auto_renewal_bundles_layout.setVisibility(View.GONE);
            no_auto_renewal.setText(R.string.no_auto_renewal);
        }
        // Stops the spinner started in bindOrUpdateList, whichever branch ran.
        swipeRefreshLayout.setRefreshing(false);

    }


    /**
     * Puts the bundles group first and the periodicals group second, and leaves out any empty
     * group. For example, two bundles and no periodicals yield a single bundles group.
     */
    private List<AutoRenewalType> generateAutoRenewalProductsWithExpandable() {
        List<AutoRenewalType> autoRenewalTypes = new ArrayList<>();

        List<AutoRenewalProduct> periodicals=getPeriodicalAutoRenewalProducts();
        List<AutoRenewalProduct>  borrowBundles=getBundleAutoRenewalProducts();
        if(borrowBundles.size()>0) autoRenewalTypes.add(new AutoRenewalType(this.getResources().getString(R.string.subscribed_bundles), borrowBundles));
        if(periodicals.size()>0) autoRenewalTypes.add(new AutoRenewalType(this.getResources().getString(R.string.auto_renewal_newspaper_and_magazine), periodicals));
        Log.e(TAG, "subscribed_bundles "+ new Gson().toJson(getBundleAutoRenewalProducts()));
        Log.e(TAG, "newspaper_and_magazine "+new Gson().toJson(getPeriodicalAutoRenewalProducts()));

        return autoRenewalTypes;
    }

    /**
     * Keeps items whose type is exactly "Periodicals". Items with any other type end up in neither
     * group.
     */
    private List<AutoRenewalProduct> getPeriodicalAutoRenewalProducts()
    {   List<AutoRenewalProduct> periodicals=new ArrayList<>();
        for(AutoRenewalProduct autoRenewalProduct:autoRenewalProducts)
        {
            if(autoRenewalProduct.getAutoRenewalProductType().equals("Periodicals"))
            {
                periodicals.add(autoRenewalProduct);
            }
        }
        return periodicals;
    }

    /**
     * Keeps items whose type is exactly "BorrowBundles", the string the presenter assigns.
     */
    private List<AutoRenewalProduct> getBundleAutoRenewalProducts()
    {   List<AutoRenewalProduct> borrowBundles=new ArrayList<>();
        for(AutoRenewalProduct autoRenewalProduct:autoRenewalProducts)
        {
            if(autoRenewalProduct.getAutoRenewalProductType().equals("BorrowBundles"))
            {
                borrowBundles.add(autoRenewalProduct);
            }
        }
        return borrowBundles;
    }

    /**
     * Replaces the list and builds a new adapter, but does not attach it to the recycler view. A
     * later updateListView attaches it, since the adapter is then no longer null.
     */
    public void updateAutoRenewalList(List<AutoRenewalProduct> autoRenewalProducts) {
        this.autoRenewalProducts=new ArrayList<>();
        this.autoRenewalProducts=autoRenewalProducts;
        adapter = new AutoRenewalProductsAdapter(generateAutoRenewalProductsWithExpandable(), this);

    }



    /**
     * Creates the presenter and attaches this activity, which the presenter later calls through
     * updateListView.
     */
    public void initializePresenter()
    {
        manageAutoRenewalPresenter=new ManageAutoRenewalPresenter();
        manageAutoRenewalPresenter.attacheView(this);
    }

    /**
     * Passes the bundle to the adapter so that which groups are expanded is saved along with the
     * activity state.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        // The adapter only exists once products have been shown
        if (adapter != null) adapter.onSaveInstanceState(savedInstanceState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        // Restores only when an adapter exists at this point, such as one the offline path built
        // during onCreate.
        if (adapter != null) adapter.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // The toolbar home button follows the same rule as onBackPressed.
        if (item.getItemId() == android.R.id.home) {

            // A non-null action opens MenuDrawerActivity and finishes this screen, so going back
            // does not return here. A null action falls back to the normal back behaviour.
            flagIntent = intent.getAction();
            if(flagIntent!=null) {

                Intent detailsIntent = new Intent(this, MenuDrawerActivity.class);
                startActivity(detailsIntent);
                finish();
            }
            else
            {

                super.onBackPressed();
            }
        }
        return true;
    }


    @Override
    public void onBackPressed() {

        // Uses the same rule as the home button: a non-null intent action goes to
        // MenuDrawerActivity, and otherwise the default back behaviour runs.
        flagIntent = intent.getAction();
        if(flagIntent!=null)
        { Intent detailsIntent = new Intent(this, MenuDrawerActivity.class);
            startActivity(detailsIntent);
            finish();
        }
        else
        {

            super.onBackPressed();
        }


    }

}
