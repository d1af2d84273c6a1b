/*
 * Shows bundle cards in a horizontally cycling pager, whose adapter is built from a list of
 * unborrowed bundles. The list travels in the fragment arguments from getInstance into
 * onCreateView, which binds the first adapter; setBorrowedBundlesLists and getFromCache later
 * bring in new data. The pager view is held in a static field shared by all instances, so these
 * updates need a created view. A visit counter kept in shared preferences decides whether new data
 * replaces the adapter or only notifies the pager.
 */
package com.sellavia.presentation.bundles.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.sellavia.R;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.presentation.bundles.adapter.BundlesCardsAdapter;
import com.sellavia.presentation.bundles.presenter.ListAllBundlesPresenter;
import com.sellavia.realm.curdobjects.CRUDListAllBundleCollections;
import com.sellavia.utilities.NetworkUtilities;

import java.util.ArrayList;

public class BundlesCardViewFragment extends Fragment {
    static final String TAG = BundlesCardViewFragment.class.getSimpleName();
    private static final String BUNDLE_LIST_KEY = "bundleList";
    /**
     * Static, so every instance updates the pager of the most recently created view.
     */
    public static HorizontalInfiniteCycleViewPager horizontalInfiniteCycleViewPager;
    ArrayList<BorrowedBundlesResponse.UnborrowedBundlesList> borrowedBundlesLists;
    PagerAdapter bundlesCardsAdapter;
    ListAllBundlesPresenter listAllBundlesPresenter;

    /**
     * The cards start with an empty list, which setBorrowedBundlesLists fills later.
     */
    public static BundlesCardViewFragment getInstance() {
        return getInstance(new ArrayList<BorrowedBundlesResponse.UnborrowedBundlesList>());
    }

    /**
     * The list is stored as a Serializable argument so onCreateView can read it back, including
     * after the fragment is recreated.
     */
    public static BundlesCardViewFragment getInstance(ArrayList<BorrowedBundlesResponse.UnborrowedBundlesList> bundleList) {
        BundlesCardViewFragment bundlesCardViewFragment = new BundlesCardViewFragment();
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_LIST_KEY, bundleList);
        bundlesCardViewFragment.setArguments(args);
        return bundlesCardViewFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.bundle_card_view_fragment, container, false);
        horizontalInfiniteCycleViewPager =
                (HorizontalInfiniteCycleViewPager) fragmentView.findViewById(R.id.hicvp);
        horizontalInfiniteCycleViewPager.setScrollDuration(200);
        // The cast is unchecked; an instance made without getInstance has no arguments and fails
        // here.
        borrowedBundlesLists = (ArrayList<BorrowedBundlesResponse.UnborrowedBundlesList>) getArguments().getSerializable(BUNDLE_LIST_KEY);
        updateBundleAdapter();
        return fragmentView;
    }

    public void setBorrowedBundlesLists(ArrayList<BorrowedBundlesResponse.UnborrowedBundlesList> borrowedBundlesLists) {
        // Null or empty input is ignored, which keeps the cards already shown.
        if (borrowedBundlesLists == null || borrowedBundlesLists.size() == 0) {
            return;
        }
        Log.i(TAG, "setBorrowedBundlesLists");
        this.borrowedBundlesLists = borrowedBundlesLists;
        bundlesCardsAdapter = new BundlesCardsAdapter(getContext(), this.borrowedBundlesLists);
        // While the stored visit count is 0, the new adapter is attached. At any later count only
        // notifyDataSetChanged is called on the pager, which leaves its current adapter in place.
        if (getVisitCounter() == 0) {
            horizontalInfiniteCycleViewPager.setAdapter(bundlesCardsAdapter);
        } else {
            horizontalInfiniteCycleViewPager.notifyDataSetChanged();
        }
    }

    private void bindAdapterOrUpdateAdapter() {
        Log.i(TAG, "bindAdapterOrUpdateAdapter");
        getFromCache();
    }

    /**
     * Requires onCreateView to have run, since the list is cleared in place. The same list object
     * is handed to CRUDListAllBundleCollections.getAllBundle, and a fresh adapter is then built
     * over it.
     */
    public void getFromCache() {
        Log.i(TAG, "getFromCache");
        borrowedBundlesLists.clear();
        CRUDListAllBundleCollections.getAllBundle(borrowedBundlesLists);
        updateBundleAdapter();
    }

    private void updateBundleAdapter() {
        Log.i(TAG, "updateBundleAdapter");
        bundlesCardsAdapter = new BundlesCardsAdapter(getContext(), borrowedBundlesLists);
        horizontalInfiniteCycleViewPager.setAdapter(bundlesCardsAdapter);
    }

    private void initPresenter() {
        listAllBundlesPresenter = new ListAllBundlesPresenter();
        listAllBundlesPresenter.onAttachView(this);
    }

    /**
     * listAllBundlesPresenter must be set by initPresenter first; with no network, nothing is
     * requested.
     */
    private void getBundleFromTheServer() {
        if (NetworkUtilities.isNetworkAvailable(getActivity().getApplicationContext())) {
            Log.i(TAG, "getBundleFromTheServer");
            listAllBundlesPresenter.getUnSubscribedBundlesRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
    }

    @Override
    public void onDestroyView() {
        // Clears the static pager only if it still belongs to this fragment's view, so a newer
        // instance's pager is not dropped.
        if (getView() != null && horizontalInfiniteCycleViewPager == getView().findViewById(R.id.hicvp)) {
            horizontalInfiniteCycleViewPager = null;
        }
        super.onDestroyView();
    }

    private void setVisitCounter() {
        // Mode 0 keeps the preferences file private to the app, and commit writes synchronously.
        // The stored count is the current one plus one, so 0 becomes 1.
        SharedPreferences.Editor editor = getContext().getSharedPreferences("WhatsNewsBundleCards", 0).edit();
        editor.putInt("WhatsNewsBundleCardsVisitCounter", getVisitCounter() + 1);
        editor.commit();
    }

    private int getVisitCounter() {
        // Returns 0 until setVisitCounter has stored a value.
        SharedPreferences sharedPref = getContext().getSharedPreferences("WhatsNewsBundleCards", 0);
        return sharedPref.getInt("WhatsNewsBundleCardsVisitCounter", 0);
    }
}
