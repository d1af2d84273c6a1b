/*
 * Shows the authors and publishers the user can follow, fetched from the backend, as a sectioned
 * three-column grid with pull-to-refresh. onCreateView starts the refresh indicator and calls
 * requestAndBindAdapter, whose Retrofit callback builds the grid and both adapters. If the request
 * fails, a snackbar offers a retry. The fragment also serves as the adapters' communicator: it
 * hands out the current DTO list and, on a follow toggle, shows a message and writes the change to
 * the local follow store.
 */
package com.sellavia.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.adapters.AuthorAndPublisherSectionedAdapter;
import com.sellavia.adapters.AuthorsAndPublishersRecyclerViewAdapter;
import com.sellavia.backendservices.model.response.ListAllAuthorsAndPublishers;
import com.sellavia.backendservices.requestobjects.GetAuthorAndPublishersObject;
import com.sellavia.backendservices.wrraper.WrraperGetPublishersAndAuthors;
import com.sellavia.communicatorInterface.SuggestedAuthorOrPublisherActivityCommunicator;
import com.sellavia.dto.AuthorsOrPublishersDTO;
import com.sellavia.sharedprefrences.crudobjects.CRUDAuthors;
import com.sellavia.sharedprefrences.crudobjects.CRUDPublishers;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.webservicecontroller.RestAdapterBuilder;
import com.sellavia.widget.views.SwipeDownToRefresh;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AuthorsAndPublishersFragment extends MyFragment implements SuggestedAuthorOrPublisherActivityCommunicator {

    /**
     * Bound to the layout view in onCreateView; the fields bound here are null until then.
     */
    @BindView(R.id.authors_and_publishers)
    RecyclerView authorsAndPublishersRecyclerView;
    GridLayoutManager gridLayoutManager;
    @BindView(R.id.swipeRefreshLayout)
    SwipeDownToRefresh swipeDownToRefresh;
    AuthorsAndPublishersRecyclerViewAdapter authorsAndPublishersRecyclerViewAdapter;

    /**
     * Typed array passed to List.toArray so the section list comes back as a Section[].
     */
    AuthorAndPublisherSectionedAdapter.Section[] dummy;
    List<AuthorAndPublisherSectionedAdapter.Section> sections;
    AuthorAndPublisherSectionedAdapter mSectionedAdapter;
    Activity activity;
    @BindView(R.id.mainFrameLyout)
    FrameLayout mainFrameLyout;
    private static final String TAG = AuthorsAndPublishersFragment.class.getSimpleName();


    /**
     * Replaced with a new list at the start of every request, so the adapters read whatever the
     * latest response filled in.
     */
    ArrayList<AuthorsOrPublishersDTO> authorsOrPublishersDTOArrayList;

    public static Fragment getInstance() {
        return new AuthorsAndPublishersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view.
        View view = (View) inflater.inflate(R.layout.suggested_author_publishers_activity, container, false);
        ButterKnife.bind(this, view);
        activity =getActivity();
        getActivity().setTitle("Authors And Publishers");
        // Posted to the view's queue rather than called directly, so the spinner is switched on
        // after the current layout pass has run.
        swipeDownToRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeDownToRefresh.setRefreshing(true);
            }
        });
        requestAndBindAdapter();

        // The listener is attached only after the first request has been issued. The isEnabled
        // check means pulling down on a disabled layout issues no second request.
        swipeDownToRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeDownToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (swipeDownToRefresh.isEnabled()) {
                            requestAndBindAdapter();
                        }
                    }
                });
            }
        });
        return view;
    }


    /**
     * Issues the request and builds the grid in the success callback. Later calls from
     * pull-to-refresh or the snackbar retry throw away the previous layout manager and adapters
     * and build fresh ones.
     */
    private void requestAndBindAdapter() {
        // Resetting before the call means getAuthorsOrPublishersArraylistDTO returns an empty list
        // until this response arrives.
        authorsOrPublishersDTOArrayList = new ArrayList<>();
        RestAdapterBuilder.newAPISAdapter().getAuthorsAndPublishersInfo(GetAuthorAndPublishersObject.getAuthorsOrPublishers(), new
                Callback<ListAllAuthorsAndPublishers>() {
                    @Override
                    public void success(ListAllAuthorsAndPublishers listALlAuthollsAndPublishers, Response response) {
                        if (listALlAuthollsAndPublishers != null) {
                            // The grid is built when either list has entries: for example, 0
                            // authors and 2 publishers still builds it.
                            if (listALlAuthollsAndPublishers.getAuthors().size() > 0 || listALlAuthollsAndPublishers.getPublishers().size() > 0) {
                                Log.i(TAG, (new Gson()).toJson(listALlAuthollsAndPublishers));
                                swipeDownToRefresh.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeDownToRefresh.setRefreshing(false);
                                    }
                                });
                                // Three columns; the application context is used instead of the
                                // activity.
                                gridLayoutManager = new GridLayoutManager(MyApplication.getAppContext(), 3);
                                gridLayoutManager.setSmoothScrollbarEnabled(true);
                                authorsAndPublishersRecyclerView.setLayoutManager(gridLayoutManager);
                                authorsAndPublishersRecyclerView.setVisibility(View.VISIBLE);
                                // A new section list for each response, so sections from an
                                // earlier refresh never carry over.
                                sections = new ArrayList<>();

                                // Receives the response along with the empty section list and DTO
                                // list, and populates both; the sectioned adapter below depends on
                                // the filled sections.
                                WrraperGetPublishersAndAuthors.getAuthorsOrPublishersDTO(listALlAuthollsAndPublishers, sections,authorsOrPublishersDTOArrayList);
                                authorsAndPublishersRecyclerViewAdapter = new AuthorsAndPublishersRecyclerViewAdapter(AuthorsAndPublishersFragment.this);

                                // Sized to the section count so toArray fills this array directly
                                // instead of allocating another.
                                dummy = new AuthorAndPublisherSectionedAdapter.Section[sections.size()];
                                // Wraps the item adapter with section header rows laid out from
                                // the whats_new_grid_sections layout, with the header text in
                                // section_text.
                                mSectionedAdapter = new AuthorAndPublisherSectionedAdapter(MyApplication.getAppContext(),
                                        R.layout.whats_new_grid_sections,
                                        R.id.section_text, authorsAndPublishersRecyclerView,
                                        authorsAndPublishersRecyclerViewAdapter,getActivity());
                                mSectionedAdapter.setSections(sections.toArray(dummy));
                                authorsAndPublishersRecyclerView.setAdapter(mSectionedAdapter);

                            }
                        }
                    }

                    // Stops the spinner and keeps the earlier grid, if any, in place.
                    @Override
                    public void failure(RetrofitError error) {
                        Log.e(TAG, "Loading authors and publishers failed", error);
                        swipeDownToRefresh.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeDownToRefresh.setRefreshing(false);
                            }
                        });
                        Snackbar.make(mainFrameLyout, R.string.check_your_connection_message, Snackbar.LENGTH_LONG)
                                .setAction(R.string.try_again, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Called directly, not posted, since the click already
                                        // runs on the UI thread after layout.
                                        swipeDownToRefresh.setRefreshing(true);
                                        requestAndBindAdapter();
                                    }
                                }).show();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Unregisters from the default EventBus before the superclass teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Log.i("MenuDrawerActivity", "book shelf onDestroy");
        // Both calls only ask the VM for a collection; neither guarantees one runs.
        System.gc();
        Runtime.getRuntime().gc();

    }

    @Override
    public void getListOfProducts(int currentNumOfItems) {

    }

    /**
     * Returns the list that the most recent requestAndBindAdapter call created.
     */
    @Override
    public ArrayList<AuthorsOrPublishersDTO> getAuthorsOrPublishersArraylistDTO() {
        return authorsOrPublishersDTOArrayList;
    }

    /**
     * The message reflects the flag before the toggle: an item whose flag is still true shows
     * "unfollowed", because the store update below removes it.
     */
    @Override
    public void showSnakeBar(AuthorsOrPublishersDTO authorsOrPublishersDTO) {
        String addDeleteMessage;
        if (authorsOrPublishersDTO.getIsFollowedByMe())
            addDeleteMessage=authorsOrPublishersDTO.getAuthorOrPublishersName()+" "+activity.
                    getString(R.string.unfollowed);
        else
         addDeleteMessage=authorsOrPublishersDTO.getAuthorOrPublishersName()+" "+activity.
                    getString(R.string.followed);


        Snackbar.make(mainFrameLyout, addDeleteMessage, Snackbar.LENGTH_SHORT).show();
        checkAuthorORPublisherToUpdateDB(authorsOrPublishersDTO);
    }

    @Override
    public void switchSubscribedAndUnSubscribedViews(boolean isAuthor) {

    }

    /**
     * Reads the same pre-toggle flag. A followed author is removed and an unfollowed one inserted,
     * and publishers are handled the same way. Items of any other follow type are left unchanged.
     */
    public void checkAuthorORPublisherToUpdateDB(AuthorsOrPublishersDTO authorsOrPublishersDTO){
        if(authorsOrPublishersDTO.getTypeAuthorOrPublisher().equals(ConstantStrings.FollowType.author)) {
            if (authorsOrPublishersDTO.getIsFollowedByMe())
                CRUDAuthors.removeAuthor(authorsOrPublishersDTO);
            else CRUDAuthors.insertFollowedAuthor(authorsOrPublishersDTO);
        } else if(authorsOrPublishersDTO.getTypeAuthorOrPublisher().equals(ConstantStrings.FollowType.publisher)) {
            if (authorsOrPublishersDTO.getIsFollowedByMe())
                CRUDPublishers.removePublisher(authorsOrPublishersDTO);
            else CRUDPublishers.insertFollowedPublisher(authorsOrPublishersDTO);
        }
    }
}
