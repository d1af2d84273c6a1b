/*
 * Shows the What's New items of one category, given by id and title in the launching intent, as a
 * grid read from the local DAO. It then queues a background job and rebuilds the grid when a
 * WhatsNewCategoryJobPathMessageEvent arrives on the main thread. Both list accessors return the
 * one whatsNewDtoArrayList, which is cleared and refilled in place and never replaced. A tapped
 * item opens either in a slide-up panel hosting WhatsNewItemInfoFragment or in
 * WhatsNewsItemDetailsActivity. Wish list taps flip the item's flag first, call the server, and
 * undo the flag if the call fails.
 */
package com.sellavia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.sellavia.R;
import com.sellavia.adapters.WhatsNewSearchOrRequestedCategoryViewAdapter;
import com.sellavia.backendservices.model.request.WishList;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.backendservices.requestobjects.GetWishListObject;
import com.sellavia.communicatorInterface.WhatsNewFragmentAndActivityCommunicator;
import com.sellavia.dto.WhatsNewDto;
import com.sellavia.event.WhatsNewCategoryJobPathMessageEvent;
import com.sellavia.event.WhatsNewFragmentInfoWishEvent;
import com.sellavia.favor.UserData;
import com.sellavia.fragments.WhatsNewItemInfoFragment;
import com.sellavia.jobs.WhatsNewCategoryJob;
import com.sellavia.presentation.books.view.WhatsNewsItemDetailsActivity;
import com.sellavia.realm.dao.DAOWhatsNew;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.LogUtil;
import com.sellavia.webservicecontroller.InterfaceRequests;
import com.sellavia.webservicecontroller.RestAdapterBuilder;
import com.path.android.jobqueue.JobManager;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Serves as the communicator for the grid adapter, which is built with this activity as its
 * argument.
 */
public class WhatsNewCategoryActivity extends MyActivity implements WhatsNewFragmentAndActivityCommunicator {
    @BindView(R.id.recycler_view)
    RecyclerView whatsNewCategoryRecyclerView;
    /**
     * Built once in onCreate and reused on every reload; a refill changes the list contents, not
     * the adapter.
     */
    WhatsNewSearchOrRequestedCategoryViewAdapter whatsNewSearchOrRequestedCategoryViewAdapter;
    GridLayoutManager gridLayoutManager;
    /**
     * Filled by DAOWhatsNew.getWhatsNewFoSpacificCategory, which appends into the list passed in,
     * so each reload clears it first.
     */
    ArrayList<WhatsNewDto> whatsNewDtoArrayList;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.noItems)
    TextView noItemsTextView;
    Intent intent;
    String whatsNewCategoryID;
    String whatsNewcategory;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.slideup_panel_LinearLayout)
    LinearLayout slideupPanelLinearLayout;
    @BindView(R.id.itemInfoFragmentFamrLayout)
    FrameLayout itemInfoFragmentFamrLayout;
    View sliderDownView;
    private static final String TAG = WhatsNewCategoryActivity.class.getSimpleName();
    /**
     * Stays null until onCreateOptionsMenu runs, which can be after the job event arrives, hence
     * the null check in onEventMainThread.
     */
    ProgressWheel whatsNewActivityProgressBar;
    /**
     * Set just before the wish list request is sent and read again inside the callbacks, so
     * callbacks see whatever value the field holds when they run.
     */
    String requestedType;
    TextView wishListBubbleTextView;
    /**
     * Holds the heart view of the last click that supplied one and is reused when a later click
     * passes a null view.
     */
    SimpleDraweeView whishlistItemSimpleDraweeView;
    JobManager jobManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whats_new_category_activity);

        // Binding must follow setContentView, because the binding looks the views up under the
        // window decor view.
        ButterKnife.bind(this);
        intent = getIntent();
        whatsNewcategory = intent.getStringExtra(ConstantStrings.WHATS_NEW_SERVER_CATEGORY);
        // If this extra is absent, the string concatenation used with the DAO turns it into the
        // text "null".
        whatsNewCategoryID = intent.getStringExtra(ConstantStrings.WHATS_NEW_SERVER_ID_CATEGORY);


        // A zero panel height keeps the panel out of sight until openItemInfoPopUp expands it;
        // overlay mode lays it over the grid instead of shrinking the grid.
        slidingUpPanelLayout.setPanelHeight(0);
        slidingUpPanelLayout.setShadowHeight(0);
        slidingUpPanelLayout.setOverlayed(true);


        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(whatsNewcategory);
        setSupportActionBar(toolbar);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        sliderDownView = findViewById(R.id.slider_down);
        // Touching the slider-down handle collapses an open panel and consumes the touch; when the
        // panel is already collapsed, it returns false so the touch passes on.
        sliderDownView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (slidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                    return true;
                }

                return false;

            }
        });


        whatsNewDtoArrayList = new ArrayList<WhatsNewDto>();
        gridLayoutManager = new GridLayoutManager(getMyContext(), ConstantStrings.NUMBER_OF_BOOKS_PER_ROW);
        whatsNewCategoryRecyclerView.setLayoutManager(gridLayoutManager);
        whatsNewSearchOrRequestedCategoryViewAdapter = new WhatsNewSearchOrRequestedCategoryViewAdapter(WhatsNewCategoryActivity.this);

        // Cached rows are shown at once when present; otherwise the spinner stays up until the
        // job's event arrives.
        DAOWhatsNew.getWhatsNewFoSpacificCategory(whatsNewDtoArrayList, "" + whatsNewCategoryID);
        if (whatsNewDtoArrayList.size() > 0) {
            progressBar.setVisibility(View.GONE);
            whatsNewCategoryRecyclerView.setVisibility(View.VISIBLE);
            whatsNewCategoryRecyclerView.setAdapter(whatsNewSearchOrRequestedCategoryViewAdapter);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        // The job is queued whether or not cached rows exist. onEventMainThread reloads from the
        // DAO when a WhatsNewCategoryJobPathMessageEvent is delivered.
        // Registration in onCreate pairs with unregistration in onDestroy, so events posted while
        // stopped are still delivered here. EventBus rejects a second register of the same
        // subscriber, so keep the pair symmetric.
        EventBus.getDefault().register(this);
        // The queue is stopped in onDestroy, so one queue lives exactly as long as this activity.
        jobManager = new JobManager(getApplicationContext(), "1");
        jobManager.addJobInBackground(new WhatsNewCategoryJob(whatsNewCategoryID));


        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString(ConstantStrings.ANALYTICS_VIEWED_ITEM_NAME, whatsNewcategory);
        LogUtil.logEvent(ConstantStrings.ANALYTICS_EVENT_SHOW_MORE, analyticsBundle);

    }


    @Override
    public void onBackPressed() {
        // Back first closes an open panel and only finishes the activity when the panel is already
        // collapsed. For example, with the panel EXPANDED, the first press collapses it and
        // returns false, and the second press returns true and goes back.
        if (collapseSlideUpPanel()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true only if the panel was already collapsed; otherwise it starts the collapse and
     * returns false.
     */
    public boolean collapseSlideUpPanel() {
        if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED)) {
            return true;
        } else {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.whatsnew_category_activity, menu);
        // Keeps the toolbar spinner so the job event can hide it once results are in.
        whatsNewActivityProgressBar = (ProgressWheel) menu.findItem(R.id.progressBarMenu).getActionView();
        return true;
    }


    @Override
    protected void onDestroy() {
        // Unregistering before the queue stops means events posted by the job during shutdown no
        // longer reach this activity.
        EventBus.getDefault().unregister(this);
        jobManager.stop();
        super.onDestroy();
    }

    /**
     * EventBus calls methods with this name on the main thread, so views may be touched directly
     * here.
     */
    public void onEventMainThread(WhatsNewCategoryJobPathMessageEvent whatsNewCategoryJobPathMessageEvent) {
        progressBar.setVisibility(View.GONE);

        // The list is cleared first because the DAO appends, and keeping old rows would duplicate
        // every item.
        whatsNewDtoArrayList.clear();
        DAOWhatsNew.getWhatsNewFoSpacificCategory(whatsNewDtoArrayList, "" + whatsNewCategoryID);
        if (whatsNewDtoArrayList.size() > 0) {
            progressBar.setVisibility(View.GONE);
            whatsNewCategoryRecyclerView.setVisibility(View.VISIBLE);
            if (whatsNewSearchOrRequestedCategoryViewAdapter != null) {
                whatsNewCategoryRecyclerView.setAdapter(whatsNewSearchOrRequestedCategoryViewAdapter);
            } else {
                whatsNewSearchOrRequestedCategoryViewAdapter.notifyDataSetChanged();
            }
        } else {
            // Only an empty result after the refresh shows the "no items" text; an empty cache at
            // start shows the spinner instead.
            whatsNewCategoryRecyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            noItemsTextView.setVisibility(View.VISIBLE);


        }

        if (whatsNewActivityProgressBar != null) {
            whatsNewActivityProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public ArrayList<WhatsNewDto> getWhatsNewList() {
        return whatsNewDtoArrayList;
    }

    @Override
    public Context getMyContext() {
        return null;
    }

    @Override
    public UserData getUserData() {
        return null;
    }

    /**
     * Always reports false, whatever the position.
     */
    @Override
    public boolean getIfItemIsVisible(int position) {
        return false;
    }

    @Override
    public String getViewType() {
        return null;
    }

    @Override
    public void rebindAdapterMethod(String itemClassName) {

    }

    @Override
    public void openWhatsNewCategoryActivity(String whatsNewId, String categorySlug) {

    }

    @Override
    public ArrayList<WhatsNewDto> getSearchOrRequestedCategoryWhatsNewList() {
        return whatsNewDtoArrayList;
    }

    @Override
    public void openItemInfoPopUp(final WhatsNewDto whatsNewDto) {
        // Each call installs a new listener, replacing the one before, so the fragment is built
        // for the latest item passed in.
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        slidingUpPanelLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float slideOffset) {
            }

            @Override
            public void onPanelCollapsed(View view) {
                // Reload the category items so wish list changes made in the panel show up
                whatsNewDtoArrayList.clear();
                DAOWhatsNew.getWhatsNewFoSpacificCategory(whatsNewDtoArrayList, "" + whatsNewCategoryID);
                // Only the adapter is notified here, because the refill keeps the same list object
                // that the adapter was given.
                whatsNewSearchOrRequestedCategoryViewAdapter.notifyDataSetChanged();

                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);


            }

            @Override
            public void onPanelExpanded(View view) {
                // The fragment is created once the expand has finished, not when the panel is
                // first asked to open.
                WhatsNewItemInfoFragment whatsNewItemInfoFragment = (WhatsNewItemInfoFragment) WhatsNewItemInfoFragment.getInstance(whatsNewDto, ConstantStrings.WhatsNewFragmentInfoWishEvent.REQUESTED_FROM_DATABASE);
                getSupportFragmentManager().beginTransaction().replace(R.id.itemInfoFragmentFamrLayout, whatsNewItemInfoFragment).commit();


            }

            @Override
            public void onPanelAnchored(View view) {
            }

            // A hidden panel is forced back to collapsed, so the next openItemInfoPopUp starts
            // from the same state.
            @Override
            public void onPanelHidden(View view) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
    }

    @Override
    public void openItemInfoActivity(WhatsNewDto whatsNewDto, View view) {

        Intent intent = new Intent(this, WhatsNewsItemDetailsActivity.class);
        intent.putExtra("whatsNewDto", whatsNewDto);
        intent.putExtra("requestType", ConstantStrings.WhatsNewFragmentInfoWishEvent.REQUESTED_FROM_DATABASE);
        // The tapped view's transition name links it to the shared element in the details
        // activity.
        startActivity(intent, ActivityOptionsCompat.
                makeSceneTransitionAnimation(this, view, ViewCompat.getTransitionName(view)).toBundle());

    }

    @Override
    public void handleOnWishListBtnClick(final WhatsNewDto whatsNewDto, final View view) {
        // The request body is built from the item's content key only.
        WishList wishList = GetWishListObject.getWishList(whatsNewDto.getContentKey());
        InterfaceRequests interfaceRequests = RestAdapterBuilder.newAPISAdapter();
        requestedType = ConstantStrings.WhatsNewFragmentInfoWishEvent.REQUESTED_FROM_SERVER;
        if (view != null) {
            whishlistItemSimpleDraweeView = (SimpleDraweeView) view;
        }
        // Copied into a final local so both callbacks can use it, even if the field changes before
        // the server answers.
        final SimpleDraweeView wishIconView = whishlistItemSimpleDraweeView;

        // The flag is flipped and saved before the request goes out, so the UI reflects the tap at
        // once. For example, an item that is not listed becomes listed now; if the add call fails,
        // the failure branch sets it back to not listed.
        if (!whatsNewDto.isWishListed()) {
            whatsNewDto.setWishListed(true);
            whatsNewDto.setWishListedAndUpdateDB(true);
            interfaceRequests.addProductToWishList(wishList, new Callback<Status>() {
                @Override
                public void success(Status status, Response response) {
                    Log.e("WhatsNew", new Gson().toJson(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(), requestedType, whatsNewDto.isWishListed())));
                    // The event carries the class name, content key, request source and the new
                    // flag; it is posted only after the server confirms.
                    EventBus.getDefault().post(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(), requestedType, whatsNewDto.isWishListed()));
                    if (wishIconView != null) {
                        wishIconView.setImageResource(R.drawable.heart_b2);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.i(TAG, "Error " + error.getMessage());
                    Log.e("WhatsNew", "FAIl " + new Gson().toJson(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(), requestedType, whatsNewDto.isWishListed())));
                    whatsNewDto.setWishListed(false);
                    whatsNewDto.setWishListedAndUpdateDB(false);


                }
            });
        } else {
            // Removing works the same way in reverse: it clears the flag first, and on failure
            // restores it to true before logging.
            whatsNewDto.setWishListed(false);
            whatsNewDto.setWishListedAndUpdateDB(false);
            interfaceRequests.removeProductFromWishList(wishList, new Callback<Status>() {
                @Override
                public void success(Status status, Response response) {
                    Log.e("WhatsNew", new Gson().toJson(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(), requestedType, whatsNewDto.isWishListed())));
                    EventBus.getDefault().post(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(), requestedType, whatsNewDto.isWishListed()));
                    if (wishIconView != null) {
                        wishIconView.setImageResource(R.drawable.heart_b1);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    whatsNewDto.setWishListed(true);
                    whatsNewDto.setWishListedAndUpdateDB(true);

                    Log.e("WhatsNew", "FAIl " + new Gson().toJson(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(), requestedType, whatsNewDto.isWishListed())));

                }
            });
        }


    }
}
