/*
 * Shows the user's subscribed bundles in a two-column grid inside a pull-to-refresh layout.
 * onCreateView binds the views, attaches a new presenter to this fragment and casts the host
 * activity to the menu communicator. onViewCreated then fills borrowedBundlesLists from the local
 * store through CRUDListAllBundleCollections and asks the presenter for fresh data when the
 * network is up. updateRecyclerView is public so callers can redraw the grid from that same list.
 * Tapping a bundle opens BundleProductListActivity with a shared-element animation, and most
 * BookShelfFragmentCommunicator methods here return null or false or do nothing.
 */
package com.sellavia.presentation.bundles.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.communicatorInterface.BookShelfFragmentCommunicator;
import com.sellavia.communicatorInterface.MenuActivityCommunicatorInterface;
import com.sellavia.dto.BooksDTO;
import com.sellavia.favor.UserData;
import com.sellavia.fragments.MyFragment;
import com.sellavia.presentation.bundles.adapter.SubscribedBundlesAdapter;
import com.sellavia.presentation.bundles.presenter.SubscribedBundlePresenter;
import com.sellavia.realm.curdobjects.CRUDListAllBundleCollections;
import com.sellavia.utilities.NetworkUtilities;
import com.sellavia.widget.views.SwipeDownToRefresh;

import java.util.ArrayList;

/**
 * Fragment extends {@link MyFragment}
 */
public class SubscribedBundleFragment extends MyFragment implements BookShelfFragmentCommunicator{
    public static String TAG = SubscribedBundleFragment.class.getSimpleName();
    /**
     * Extra keys that handleOnClickListener puts on the intent for the bundle object and its
     * active-subscription flag; they are not final, so reassigning them changes the keys for every
     * caller.
     */
    public static String BUNDLE_OBJ  = "bundle";
    public static String IS_BUNDLE_SUBSCRIBED  = "IS_BUNDLE_SUBSCRIBED";


    private AppCompatActivity appCompatActivity;
    private SubscribedBundlePresenter subscribedBundlePresenter;

    SubscribedBundlesAdapter collectionsAdapter ;
    GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;
    private MenuActivityCommunicatorInterface menuActivityCommunicatorInterface;

    @BindView(R.id.swipeRefreshLayout)
    SwipeDownToRefresh swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView subscribedBundlesRv;

    /**
     * One list shared by both fill paths: it stays null until the first fill,
     * CRUDListAllBundleCollections fills it in place, and each new adapter is handed this same
     * instance.
     */
    ArrayList<BorrowedBundlesResponse.UnborrowedBundlesList> borrowedBundlesLists;

    /**
     * Default constructor
     */
    public SubscribedBundleFragment(){}

    /**
     * Function to create the Fragment, 
     * @return An object this Fragment
     */
    public static Fragment getInstance(){
        return new SubscribedBundleFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.subscribed_bundles);
    }

    /**
     * Override Function. To Create The View and Initiate it, 
     * @param inflater given particular Layout Inflater
     * @param container  View Group of the Container
     * @param savedInstanceState Bundle of saved Instance
     * @return View object of the created View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_subscribed_bundles, container, false);
        // Must run before anything below, because the binding sets swipeRefreshLayout and
        // subscribedBundlesRv, and onViewCreated uses both.
        ButterKnife.bind(this, rootView);
        getActivity().setTitle(R.string.subscribed_bundles);

        initPresenter();
        // initActivity has to come before setupUi, which casts appCompatActivity; swapped, the
        // communicator would be null and getAllSubscribedBundles would throw when it queries the
        // request status.
        initActivity();
        setupUi();

        
        //to control the grid global span
        gridLayoutManager = new GridLayoutManager(MyApplication.getAppContext(),2);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        subscribedBundlesRv.setLayoutManager(gridLayoutManager);

        return rootView;
    }

    private void initActivity() {
        appCompatActivity = (AppCompatActivity) getActivity();
    }

    private void setupUi() {
        // The host activity must implement MenuActivityCommunicatorInterface, or this cast throws
        // ClassCastException.
        menuActivityCommunicatorInterface = (MenuActivityCommunicatorInterface) appCompatActivity;
        setHasOptionsMenu(true);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAllSubscribedBundles();



    }

    public void updateRecyclerView(){
        // The local store is only reloaded when the list is null or empty. If an earlier fill left
        // 3 bundles, no reload happens and a new adapter shows those 3; if the reload still gives
        // 0, the list is hidden and a toast is shown.
        if (borrowedBundlesLists == null || borrowedBundlesLists.size() == 0){
            if (borrowedBundlesLists == null){
                borrowedBundlesLists = new ArrayList<>();
            }
            CRUDListAllBundleCollections.getSubscribedBundle(borrowedBundlesLists);
        }
        if (borrowedBundlesLists.size() > 0){
            swipeRefreshLayout.setRefreshing(false);
            // A new adapter is built on every update instead of notifying the old one, so scroll
            // position and adapter state are not kept.
            collectionsAdapter = new SubscribedBundlesAdapter(getActivity(),this,borrowedBundlesLists);
            subscribedBundlesRv.setVisibility(View.VISIBLE);
            subscribedBundlesRv.setAdapter(collectionsAdapter);
        }else {
            subscribedBundlesRv.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), getResources()
                    .getString(R.string.Help_No_Collections_After_loading), Toast.LENGTH_SHORT).show();
        }
    }

    private void getAllSubscribedBundles() {
        // On the first call the list is created, filled from the local store and a server request
        // is always made; later calls reuse whatever the list already holds.
        if(borrowedBundlesLists==null) {
            borrowedBundlesLists = new ArrayList<>();
            CRUDListAllBundleCollections.getSubscribedBundle(borrowedBundlesLists);
            getFromTheServer();
        }

        if(borrowedBundlesLists.size()>0){
            swipeRefreshLayout.setRefreshing(false);
            collectionsAdapter = new SubscribedBundlesAdapter(getActivity(), this,borrowedBundlesLists);
            subscribedBundlesRv.setVisibility(View.VISIBLE);
            subscribedBundlesRv.setAdapter(collectionsAdapter);
        }
        else {
            getFromTheServer();
        }

        // The posted setRefreshing(true) runs after the direct setRefreshing(false) below, so the
        // spinner stays on until a later stopRefreshing call or refresh clears it.
        if (menuActivityCommunicatorInterface.getBookRequestServerStatusBooleanValue()){
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
            Log.e(TAG, "getListOfProducts");
            getFromTheServer();
            swipeRefreshLayout.setRefreshing(false);
        }

        // The refresh listener is attached from a posted runnable, so it only takes effect once
        // the layout has handled its queue; each pull makes a new request and clears the spinner
        // right away.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (swipeRefreshLayout.isEnabled()) {
                            Log.e(TAG, "getListOfProducts");
                            getFromTheServer();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }
        });
    }

    public void getFromTheServer(){
        // A request goes to the presenter only when the network is available; offline, a toast is
        // shown and the spinner is stopped.
        if (NetworkUtilities.isNetworkAvailable(getActivity().getApplicationContext())) {
            subscribedBundlePresenter.getSubscribedBundlesRequest();
        } else {
            Toast.makeText(appCompatActivity, "Check you Internet connection", Toast.LENGTH_SHORT).show();
            stopRefreshing();
        }
    }

    /** Posted, so it also stops the loading spinner that onViewCreated posts before the request. */
    public void stopRefreshing() {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initPresenter() {
        // A new presenter is made on each onCreateView and given this fragment as its view.
        subscribedBundlePresenter = new SubscribedBundlePresenter();
        subscribedBundlePresenter.onAttachView(this);
    }


    /**
     * Always true, which tells communicator callers that this screen lists subscribed bundles.
     */
    @Override
    public boolean isSubscribedBundle() {
        return true;
    }

    @Override
    public AppCompatActivity getAPPCompatActivity() {
        return appCompatActivity;
    }

    /**
     * This and the overrides below are fixed stubs: getters return null or false and callbacks do
     * nothing, so callers through the interface must handle those values.
     */
    @Override
    public String getViewType() {
        return null;
    }

    @Override
    public ArrayList<BooksDTO> getUserBooksArrayList() {
        return null;
    }

    @Override
    public UserData getUserData() {
        return null;
    }

    @Override
    public String getRegistrationToken() {
        return null;
    }

    @Override
    public ActionMode getActionModeMode() {
        return null;
    }

    @Override
    public Context getMyContext() {
        return null;
    }

    @Override
    public void openItemInfoActivity(BooksDTO book, View view) {
    }

    @Override
    public void onLongClickListener(int position) {

    }

    @Override
    public void getListOfProducts(int position) {

    }

    @Override
    public void showDownloadedBooksFragment() {

    }

    @Override
    public void openPopUp() {

    }

    @Override
    public void switchSubscribedAndUnSubscribedViews(boolean subscribed) {

    }

    @Override
    public void updateDownloadListView(BooksDTO book) {

    }

    @Override
    public boolean requestStoragePermission(int paymentMethod) {
        return false;
    }

    @Override
    public boolean requestStoragePermission() {
        return false;
    }

    @Override
    public boolean getIfItemIsVisible(int position) {
        return false;
    }

    /**
     * Replaces the communicator set in setupUi; the next onCreateView casts the activity again and
     * overwrites it.
     */
    public void setMenuActivityCommunicatorInterface(MenuActivityCommunicatorInterface menuActivityCommunicatorInterface) {
        this.menuActivityCommunicatorInterface = menuActivityCommunicatorInterface;
    }

    public void handleOnClickListener(BorrowedBundlesResponse.UnborrowedBundlesList bundle, View view) {
        // putExtra only accepts the bundle object as Parcelable or Serializable, and the receiving
        // activity reads it back under BUNDLE_OBJ.
        Intent subscribedIntent = new Intent(getActivity(), BundleProductListActivity.class);
        subscribedIntent.putExtra(BUNDLE_OBJ,bundle);
        subscribedIntent.putExtra(IS_BUNDLE_SUBSCRIBED,bundle.isActiveSubscription());
        // start activity with animation
        subscribedIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The tapped view's transition name is used as the shared element, so the row view needs a
        // transition name for the animation to match.
        startActivity(subscribedIntent, ActivityOptionsCompat.makeSceneTransitionAnimation(
                getActivity(), view, ViewCompat.getTransitionName(view)).toBundle());

    }
}
