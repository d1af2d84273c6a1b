/*
 * Shows the details of one catalog item, passed in as a serialized WhatsNewDto extra, and lets the
 * user take it free, buy it, or toggle it on the wish list. onCreate reads the extras and setupUI
 * fills the views and picks the button mode: download for library items, free for zero-price
 * items, otherwise a price list request whose reply arrives in onGettingProductList. Wish list
 * toggles change the item's state first, call the REST API, post a WhatsNewFragmentInfoWishEvent
 * on EventBus on success and roll back on failure. Both the free path and the purchase callbacks
 * from BuyABookDialogFragment end in showSuccessfulSnakbar, which opens MenuDrawerActivity after a
 * one second delay.
 */
package com.sellavia.presentation.books.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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
import com.sellavia.backendservices.model.request.WishList;
import com.sellavia.backendservices.model.response.BuyNowResponseModel;
import com.sellavia.backendservices.model.response.ProductPriceListResponseModel;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.backendservices.requestobjects.GetWishListObject;
import com.sellavia.dto.WhatsNewDto;
import com.sellavia.event.WhatsNewFragmentInfoWishEvent;
import com.sellavia.favor.UserData;
import com.sellavia.fragments.WhatsNewFragment;
import com.sellavia.presentation.books.presenters.GetProductPriceListPresenter;
import com.sellavia.sharedprefrences.model.SubscriptionSharedModel;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.LogUtil;
import com.sellavia.utilities.NetworkUtilities;
import com.sellavia.utilities.WindowDisplayMetrics;
import com.sellavia.webservicecontroller.InterfaceRequests;
import com.sellavia.webservicecontroller.RestAdapterBuilder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements the buy dialog's finish callbacks and the price list listener, so this activity
 * receives both the purchase result and the fetched prices.
 */
public class WhatsNewsItemDetailsActivity extends MyActivity implements BuyABookDialogFragment.OnFinishingBuyingBook, GetProductPriceListPresenter.GetPriceListInterfaceListener {
    private static final String TAG = WhatsNewsItemDetailsActivity.class.getSimpleName();
    /**
     * Item on screen, read from the "whatsNewDto" extra; the wish list handlers change it in place
     * and persist through its set...UpdateDB methods.
     */
    WhatsNewDto whatsNewDto;
    @BindView(R.id.cover_image)
    SimpleDraweeView cover_image;
    @BindView(R.id.action_bar_layout)
    LinearLayout action_bar_layout;
    @BindView(R.id.buyItem_button)
    Button buyItem_button;

    @BindView(R.id.bookName)
    TextView bookName;
    @BindView(R.id.book_cover_image)
    SimpleDraweeView item_cover_image;

    @BindView(R.id.add_to_wishlist_icon)
    ImageView add_to_wishlist_icon;

    @BindView(R.id.description)
    TextView descriptionTextView;

    @BindView(R.id.authorName)
    TextView authorNameTextView;

    @BindView(R.id.publisherName)
    TextView publisherNameTextView;

    @BindView(R.id.numberOfWishlist)
    TextView numberOfWishlist;

    @BindView(R.id.numberOfWishlisticon)
    ImageView numberOfWishlisticon;

    @BindView(R.id.numberOfRating)
    TextView numberOfRating;

    @BindView(R.id.numberOfRatingicon)
    ImageView numberOfRatingicon;

    @BindView(R.id.numberOfReads)
    TextView numberOfReads;

    @BindView(R.id.numberOfReadsicon)
    ImageView numberOfReadsicon;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    BuyABookDialogFragment buyABookDialogFragment;

    @BindView(R.id.NestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    UserData userData;

    String requestType;
    /**
     * When true the button shows the download label, and its click handler runs neither the free
     * flow nor the paid flow.
     */
    boolean isLibraryBook = false;
    /**
     * Filled by onGettingProductList and sorted by subscription type id; element 0 supplies the
     * price on the button, and the whole list is handed to the buy dialog.
     */
    ArrayList<ProductPriceListResponseModel.ProductSubscriptionAndIntervals> productPriceList = new ArrayList<>();
    /**
     * Set in setupUI when the pricing type is "ZERO_PRICE" or "0"; it routes the button click to
     * addFreeBookToLibrary instead of the buy dialog.
     */
    boolean isBookFree = false;
    double bookPrice;
    /**
     * Gates the fade-in of action_bar_layout when the app bar returns to fully expanded; the shown
     * code only ever holds it at true.
     */
    boolean followAppBar = true;
    /**
     * Stays true until the price list reply overwrites it; it is passed to the buy dialog and
     * picks the currency label on the button.
     */
    boolean inEgypt = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_news_item_details);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Builds a UserData accessor through FavorAdapter on the application context.
        userData = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);

        // setupUI must run after these reads, because it branches on isLibraryBook and reads
        // whatsNewDto.
        whatsNewDto = (WhatsNewDto) getIntent().getSerializableExtra("whatsNewDto");
        requestType = getIntent().getStringExtra("requestType");
        isLibraryBook = getIntent().getBooleanExtra("isLibraryBook", false);
        setupUI();


        Log.e(TAG, "whatsNewDto " + new Gson().toJson(whatsNewDto).toString());
        add_to_wishlist_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnWishListBtnClick();
            }
        });
        buyItem_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paid items go through the dialog, which receives the price list and inEgypt as
                // they stand at the moment of the tap.
                if (!isLibraryBook) {
                    if (isBookFree) {
                        addFreeBookToLibrary();
                    } else {
                        buyABookDialogFragment = BuyABookDialogFragment.getInstance(whatsNewDto, productPriceList,inEgypt);
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        // Registers this activity so both finishingBuyingBook overloads are called
                        // back when the purchase completes.
                        buyABookDialogFragment.setOnFinishingBuyingBook(WhatsNewsItemDetailsActivity.this);
                        // Removes any dialog already shown under the same tag in the same
                        // transaction, so a repeated tap replaces it rather than stacking a second
                        // one; addToBackStack lets Back pop the dialog.
                        Fragment prev = getSupportFragmentManager().findFragmentByTag(BuyABookDialogFragment.class.getName());
                        if (prev != null) {
                            ft.remove(prev);
                        }
                        ft.addToBackStack(null);
                        buyABookDialogFragment.show(ft, BuyABookDialogFragment.class.getName());

                    }
                }

            }
        });

    }

    /**
     * Fills every view from whatsNewDto and chooses the button mode; only the paid case starts a
     * network request.
     */
    private void setupUI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The transition name comes from a string resource, so the cover image pairs with a
            // shared element that uses the same name.
            this.getWindow().setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(R.transition.shared_element_transation));
            cover_image.setTransitionName(getResources().getString(R.string.transitionName));

        }
        if (whatsNewDto != null) {
            if (isLibraryBook) {
                buyItem_button.setText(getString(R.string.download));
                fadInView(buyItem_button);

            } else if (whatsNewDto.getPricingType().equals("ZERO_PRICE") || whatsNewDto.getPricingType().equals("0")) {
                isBookFree = true;
                buyItem_button.setText(getString(R.string.free));
                fadInView(buyItem_button);
            } else {
                // Without a connection no request is sent, so onGettingProductList never runs and
                // the price never reaches the button.
                if (NetworkUtilities.isNetworkAvailable(this)) {
                    // get from server ..
                    Log.e(TAG, "getting book price");
                    GetProductPriceListPresenter getProductPriceListPresenter = new GetProductPriceListPresenter();
                    getProductPriceListPresenter.setPriceListInterfaceListener(this);
                    getProductPriceListPresenter.getPriceListRequest(whatsNewDto.getContentKey());
                    // The bar stays visible until onGettingProductList hides it.
                    progress_bar.setVisibility(View.VISIBLE);

                }
            }
            // heart_b2 is the filled state used by the wish list handlers for listed items.
            if (whatsNewDto.isWishListed()) {
                add_to_wishlist_icon.setImageResource(R.drawable.heart_b2);
            }
        }


        // The offset i is 0 when the bar is fully expanded and minus the total scroll range when
        // it is fully collapsed. With a range of 300, i = -300 gives 300 - 300 = 0, so the bar is
        // hidden; i = 0 makes it invisible and fades it back in. Offsets in between change
        // nothing.
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (Math.abs(i) - appBarLayout.getTotalScrollRange() == 0) {

                    action_bar_layout.setVisibility(View.GONE);
                } else if (i == 0 && followAppBar) {
                    action_bar_layout.setVisibility(View.INVISIBLE);
                    fadInView(action_bar_layout);

                }
            }
        });
        collapsingToolbarLayout.setTitle(whatsNewDto.getTitle());
        bookName.setText(whatsNewDto.getTitle());
        Uri uri = Uri.parse(whatsNewDto.getCoverPhoto());
        cover_image.setImageURI(uri);
        item_cover_image.setImageURI(uri);

        // params and params2 are the same LayoutParams object, so this sets width to a third and
        // height to half of the screen width; a 1080 px wide screen gives 360 x 540.
        ViewGroup.LayoutParams params = item_cover_image.getLayoutParams();
        WindowDisplayMetrics.getScreenResolution();
        params.width = WindowDisplayMetrics.screenWidth / 3;

        ViewGroup.LayoutParams params2 = item_cover_image.getLayoutParams();
        WindowDisplayMetrics.getScreenResolution();
        params2.height = WindowDisplayMetrics.screenWidth / 2;

        descriptionTextView.setText(whatsNewDto.getSummary());
        authorNameTextView.setText(whatsNewDto.getAuthor());
        publisherNameTextView.setText(whatsNewDto.getPublisher());


//        If there is no rating indicator or number of readers, hide it completely.
        handleAdditionalInformationUI();

    }

    /**
     * Each counter and its "on" icon are shown only when the string is non-null, non-empty and not
     * "0". For example, a rating of "0" hides both the rating text and the star icon with GONE, so
     * they take no layout space.
     */
    private void handleAdditionalInformationUI() {
        //        If there is no rating indicator or number of readers, hide it completely.
        String numberOfWishlistedtString = whatsNewDto.getNumberOfWishlisted();
        String ratingString = whatsNewDto.getRating();
        String numberOfReadersString = whatsNewDto.getNumberOfDownloads();

        if (numberOfWishlistedtString != null && !numberOfWishlistedtString.equals("") && !numberOfWishlistedtString.equals("0")) {
            numberOfWishlist.setText(numberOfWishlistedtString);
            numberOfWishlisticon.setImageResource(R.drawable.heart_on);
        } else {
            numberOfWishlist.setVisibility(View.GONE);
            numberOfWishlisticon.setVisibility(View.GONE);
        }
        if (ratingString != null && !ratingString.equals("") && !ratingString.equals("0")) {
            numberOfRating.setText(ratingString);
            numberOfRatingicon.setImageResource(R.drawable.star_on);
        } else {
            numberOfRating.setVisibility(View.GONE);
            numberOfRatingicon.setVisibility(View.GONE);
        }

        if (numberOfReadersString != null && !numberOfReadersString.equals("") && !numberOfReadersString.equals("0")) {
            numberOfReads.setText(numberOfReadersString);
            numberOfReadsicon.setImageResource(R.drawable.eye_on);

        } else {
            numberOfReads.setVisibility(View.GONE);
            numberOfReadsicon.setVisibility(View.GONE);
        }

    }


    /**
     * Flips the wish list state before the request, so the UI reacts at once, then confirms or
     * reverts it when the callback arrives.
     */
    public void handleOnWishListBtnClick() {
        WishList wishList = GetWishListObject.getWishList(whatsNewDto.getContentKey());
        InterfaceRequests api = RestAdapterBuilder.newAPISAdapter();
        String requestedType = ConstantStrings.WhatsNewFragmentInfoWishEvent.REQUESTED_FROM_SERVER;


        // Adding: both the in-memory flag and the database are set to true first, and the failure
        // callback restores false together with the empty heart.
        if (!whatsNewDto.isWishListed()) {
            whatsNewDto.setWishListed(true);
            whatsNewDto.setWishListedAndUpdateDB(true);

            api.addProductToWishList(wishList, new Callback<Status>() {
                @Override
                public void success(Status status, Response response) {
                    Log.e("WhatsNew", new Gson().toJson(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(),
                            requestedType, whatsNewDto.isWishListed())));
                    // The event carries class name, content key, request type and the new state,
                    // which is true at this point.
                    EventBus.getDefault().post(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(),
                            requestedType, whatsNewDto.isWishListed()));
                    Bundle bundle = new Bundle();
                    bundle.putString(ConstantStrings.ANALYTICS_CONTENT_TYPE, whatsNewDto.getType());
                    bundle.putString(ConstantStrings.ANALYTICS_PRODUCR_NAME, whatsNewDto.getTitle());
                    // The analytics event is logged only after a successful add; the remove path
                    // logs none.
                    LogUtil.logEvent("add_to_wishlist", bundle);

                    add_to_wishlist_icon.setImageResource(R.drawable.heart_b2);
                    // Delegates to WhatsNewFragment.updateWishListHeartIcon through a new instance
                    // of that fragment.
                    updateWishListHeartIcon();
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.i(TAG, "Error " + error.getMessage());
                    Log.e("WhatsNew", "FAIl " + new Gson().toJson(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(),
                            requestedType, whatsNewDto.isWishListed())));
                    add_to_wishlist_icon.setImageResource(R.drawable.heart_b1);
                    whatsNewDto.setWishListed(false);
                    whatsNewDto.setWishListedAndUpdateDB(false);
                    updateWishListHeartIcon();
                }
            });

        } else {
            // Removing mirrors the add path: the flag is cleared first, and the failure callback
            // sets it back to true with the filled heart.
            whatsNewDto.setWishListed(false);
            whatsNewDto.setWishListedAndUpdateDB(false);


            api.removeProductFromWishList(wishList, new Callback<Status>() {
                @Override
                public void success(Status status, Response response) {
                    Log.e("WhatsNew", new Gson().toJson(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(),
                            requestedType, whatsNewDto.isWishListed())));
                    EventBus.getDefault().post(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(),
                            requestedType, whatsNewDto.isWishListed()));
                    add_to_wishlist_icon.setImageResource(R.drawable.heart_b1);

                    updateWishListHeartIcon();
                }

                @Override
                public void failure(RetrofitError error) {
                    whatsNewDto.setWishListed(true);
                    whatsNewDto.setWishListedAndUpdateDB(true);
                    add_to_wishlist_icon.setImageResource(R.drawable.heart_b2);

                    updateWishListHeartIcon();

                    Log.e("WhatsNew", "FAIl " + new Gson().toJson(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(),
                            requestedType, whatsNewDto.isWishListed())));
                }
            });
        }


    }


    /**
     * Takes a free item through the same addProductToWishList call and WishList body as the wish
     * list button; only success moves on to the library update and the redirect.
     */
    public void addFreeBookToLibrary() {
        WishList wishList = GetWishListObject.getWishList(whatsNewDto.getContentKey());
        InterfaceRequests api = RestAdapterBuilder.newAPISAdapter();
        String requestedType = ConstantStrings.WhatsNewFragmentInfoWishEvent.REQUESTED_FROM_SERVER;

        api.addProductToWishList(wishList, new Callback<Status>() {
            @Override
            public void success(Status status, Response response) {
                Log.e("WhatsNew", new Gson().toJson(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(),
                        requestedType, whatsNewDto.isWishListed())));
                // updateDatabaseAndShowSnackBar runs after this post, so the event carries the
                // isWishListed value the item had before the call.
                EventBus.getDefault().post(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(),
                        requestedType, whatsNewDto.isWishListed()));
                Bundle bundle = new Bundle();
                bundle.putString(ConstantStrings.ANALYTICS_CONTENT_TYPE, whatsNewDto.getType());
                bundle.putString(ConstantStrings.ANALYTICS_PRODUCR_NAME, whatsNewDto.getTitle());
                LogUtil.logEvent("add_to_wishlist", bundle);

                updateDatabaseAndShowSnackBar();
            }


            @Override
            public void failure(RetrofitError error) {
                Log.i(TAG, "Error " + error.getMessage());
                Log.e("WhatsNew", "FAIl " + new Gson().toJson(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(),
                        requestedType, whatsNewDto.isWishListed())));
                // Only the in-memory flag is cleared here; the database is not touched on this
                // path, and a toast reports the error.
                whatsNewDto.setWishListed(false);
                Toast.makeText(WhatsNewsItemDetailsActivity.this, getResources().getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Marks the item as listed, stores it in the library through the DTO, then starts the redirect
     * to the library screen.
     */
    private void updateDatabaseAndShowSnackBar() {

        whatsNewDto.setWishListed(true);
        whatsNewDto.addToLibraryAndUpdateDB();
        showSuccessfulSnakbar();
    }

    private void updateWishListHeartIcon() {
        WhatsNewFragment whatsNewFragment = new WhatsNewFragment();
        whatsNewFragment.updateWishListHeartIcon();

    }

    /**
     * Appends every returned price and sorts them in ascending order of subscription type id, so
     * with ids 3, 1, 2 the entry with id 1 comes first and is the one priced on the button.
     * Requires at least one entry, since element 0 is read unconditionally.
     */
    @Override
    public void onGettingProductList(ProductPriceListResponseModel productPriceListResponseModel) {
        productPriceList.addAll(productPriceListResponseModel.getProductPriceList());
        Collections.sort(productPriceList, new Comparator<ProductPriceListResponseModel.ProductSubscriptionAndIntervals>() {
            @Override
            public int compare(ProductPriceListResponseModel.ProductSubscriptionAndIntervals lhs,
                               ProductPriceListResponseModel.ProductSubscriptionAndIntervals rhs) {
                // Compares with explicit 1, -1 and 0 rather than by subtracting the ids.
                return lhs.getSubscriptionTypeId() > rhs.getSubscriptionTypeId() ? 1 : (lhs.getSubscriptionTypeId() < rhs.getSubscriptionTypeId()) ? -1 : 0;
            }
        });
        bookPrice = productPriceList.get(0).getPriceLE();
        // inEgypt has to be set before the next line builds the label, because it picks the
        // currency.
        inEgypt = productPriceListResponseModel.isInEgypt();
        // A price of 25.0 gives the text "Buy", a line break, then "25.0" followed by the currency
        // string.
        buyItem_button.setText("Buy\n" + productPriceList.get(0).getPriceLE() + " " + ConstantStrings.getPriceCurrency(inEgypt));
        add_to_wishlist_icon.setVisibility(View.VISIBLE);
        buyItem_button.setVisibility(View.VISIBLE);
        progress_bar.setVisibility(View.GONE);
        fadInView(action_bar_layout);

    }

    /**
     * Plays the fade_in animation over 700 ms and, at its end, makes the view VISIBLE if it was
     * not already.
     */
    private void fadInView(final View view) {
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeOut.setDuration(700);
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
                if (view.getVisibility() != View.VISIBLE)
                    view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Plays fade_out at the resource's own duration and leaves the view INVISIBLE, so it keeps its
     * layout space, unlike GONE.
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
                if (view.getVisibility() == View.VISIBLE)
                    view.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Hides the action bar, shows a progress dialog and one second later opens MenuDrawerActivity
     * on the periodicals or book shelf fragment that matches the item type.
     */
    private void showSuccessfulSnakbar() {

        action_bar_layout.setVisibility(View.GONE);
        final Intent intent = new Intent(this, MenuDrawerActivity.class);

        // Types other than PERIODICAL and Book get no fragment extra, and MenuDrawerActivity is
        // opened without one.
        if (whatsNewDto.getType().equals(ConstantStrings.PERIODICAL)) {
            intent.putExtra("MENU_DRAWER_ACTIVITY_FRAGMENT", "OPEN_PERIODICALS_FRAGMENT");
        } else if (whatsNewDto.getType().equals(ConstantStrings.Book)) {
            intent.putExtra("MENU_DRAWER_ACTIVITY_FRAGMENT", "OPEN_BOOK_SHELF_FRAGMENT");
        }


        final ProgressDialog pd = new ProgressDialog(this);

        pd.setTitle(getResources().getString(R.string.added_to_your_library));
        pd.setMessage(getResources().getString(R.string.goto_library));
        pd.setIndeterminate(true);
        // Touches outside the dialog do not dismiss it, so it stays until the timer task dismisses
        // it.
        pd.setCanceledOnTouchOutside(false);

        // The dialog is not shown once the activity is finishing, but the timer is still
        // scheduled.
        if (!isFinishing()) {
            pd.show();
        }

        final Timer timer = new Timer();
        // Runs once on the Timer's own background thread: it dismisses the dialog, clears the
        // stored promo codes, then starts the activity.
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                SubscriptionSharedModel.clearPromoCodes();
                startActivity(intent);
                // Cancelling after the single run lets the timer's thread end.
                timer.cancel();
            }
        };
        timer.schedule(task, 1000);

    }

    /**
     * Purchase finished without a promo code: closes the buy dialog and goes straight to the
     * success flow.
     */
    @Override
    public void finishingBuyingBook() {
        Log.e(TAG, "finishingBuyingBook");

        // isAdded guards the dismiss, so nothing is dismissed when the dialog is no longer
        // attached.
        if (buyABookDialogFragment != null && buyABookDialogFragment.isAdded()) {
            buyABookDialogFragment.dismiss();
        }

        showSuccessfulSnakbar();
    }

    /**
     * Purchase finished with an external promo code: a dialog shows the promo message followed by
     * a space and the stored phone number, and the success flow runs only when OK is pressed.
     * getExternalPromoCode must be non-null here.
     */
    @Override
    public void finishingBuyingBook(BuyNowResponseModel buyNowResponseModel) {
        final PrettyDialog prettyDialog = new PrettyDialog(this);
        prettyDialog
                .setIconTint(R.color.red)
                .setTitle(getResources().getString(R.string.promotions))
                .setMessage(buyNowResponseModel.getExternalPromoCode().getMessage() + " " + SubscriptionSharedModel.getPhoneNumber())
                .addButton(
                        getResources().getString(R.string.OK),     // button text
                        R.color.white,  // button text color
                        R.color.red,  // button background color
                        new PrettyDialogCallback() {  // button OnClick listener
                            @Override
                            public void onClick() {
                                // OK repeats what finishingBuyingBook() does, then closes this
                                // dialog as well.
                                Log.e(TAG, "finishingBuyingBook");
                                if (buyABookDialogFragment != null && buyABookDialogFragment.isAdded()) {
                                    buyABookDialogFragment.dismiss();
                                }
                                showSuccessfulSnakbar();
                                prettyDialog.dismiss();
                            }
                        }
                )
                .setAnimationEnabled(true)
                .setIcon(
                        R.drawable.gift,     // icon resource
                        R.color.white,      // icon tint
                        new PrettyDialogCallback() {  // icon OnClick listener
                            // The icon callback does nothing, so tapping the gift icon leaves the
                            // dialog open.
                            @Override
                            public void onClick() {


                            }
                        })

                .show();


    }


}
