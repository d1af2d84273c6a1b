/*
 * Shows one new-arrivals item (cover, title, publisher, author, summary, rating and rating count)
 * and lets the user toggle it on the wish list or open its store page. Each factory puts either an
 * item ID or the item as Gson JSON into the arguments. onCreateView reads them back, loading from
 * DAOWhatsNew when an ID is present and parsing the JSON otherwise, then fills the bound views.
 * The wish-list click flips the flag on the shared whatsNewDto and in the database before the
 * network call, and reverts it on failure. getItemPrice hands this fragment to a price presenter,
 * and the price area changes only through updatePriceTextView, showProgress and hideProgress.
 */
package com.sellavia.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.activities.StoreWebViewActivity;
import com.sellavia.backendservices.model.request.WishList;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.backendservices.requestobjects.GetWishListObject;
import com.sellavia.dto.BooksDTO;
import com.sellavia.dto.WhatsNewDto;
import com.sellavia.event.WhatsNewFragmentInfoWishEvent;
import com.sellavia.presentation.books.presenters.GetProductPriceListPresenter;
import com.sellavia.realm.dao.DAOWhatsNew;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.webservicecontroller.InterfaceRequests;
import com.sellavia.webservicecontroller.RestAdapterBuilder;
import com.sellavia.widget.views.dotprogressbar.DilatingDotsProgressBar;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WhatsNewItemInfoFragment extends MyFragment {
    private static final String TAG = WhatsNewItemInfoFragment.class.getSimpleName();
    @BindView(R.id.bookName)
    TextView bookNameTextView;
    @BindView(R.id.item_cover_image)
    SimpleDraweeView item_cover_image;
    @BindView(R.id.publisherName)
    TextView publisherNameTextView;
    @BindView(R.id.authorName)
    TextView authorNameTextView;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.numberOfRating)
    TextView numberOfRating;
    @BindView(R.id.description)
    TextView descriptionTextView;
    @BindView(R.id.wishlistLinearLayout)
    LinearLayout wishlistLinearLayout;
    @BindView(R.id.addCollectionLinearLayout)
    LinearLayout addCollectionLinearLayout;

    @BindView(R.id.whishlistItem)
    ImageView whishlistItemSimpleDraweeView;

    @BindView(R.id.wishlistTxt)
    TextView wishlistTxt;
    /**
     * Null until onCreateView runs, and it stays null if neither argument yields an item; both
     * click handlers dereference it without a check, so they assume it is set.
     */
    WhatsNewDto whatsNewDto = null;

    /**
     * Forwarded unchanged in every WhatsNewFragmentInfoWishEvent; it stays null when the fragment
     * was built from an item ID, because that factory does not store it.
     */
    String requestedType;

    @BindView(R.id.buyItem)
    ImageView buyItemView;
    @BindView(R.id.buyItemLayout)
    LinearLayout buyItemLayout;

    @BindView(R.id.priceTextView)
    TextView priceTextView;

    @BindView(R.id.priceLayout)
    LinearLayout priceLayout;

    @BindView(R.id.priceUnit)
    TextView priceUnitTextView;

    @BindView(R.id.progress)
    DilatingDotsProgressBar progressBar;


    /**
     * Stores only ITEM_ID, so onCreateView loads the item from the local DAO and requestedType
     * stays null.
     */
    public static Fragment getInstance(String bookId) {
        Fragment f = new WhatsNewItemInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ITEM_ID", bookId);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Passes the whole item as JSON under WHATS_NEW_DTO, so onCreateView rebuilds it without a
     * database lookup; with no ITEM_ID stored, onCreateView takes the JSON branch.
     */
    public static Fragment getInstance(WhatsNewDto whatsNewDto, String type) {
        Fragment f = new WhatsNewItemInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("WHATS_NEW_DTO", new Gson().toJson(whatsNewDto));
        bundle.putString(ConstantStrings.requestedType, type);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Uses the same key as the WhatsNewDto factory, but onCreateView parses the JSON as a
     * WhatsNewDto, so only JSON fields whose names match WhatsNewDto fields carry over.
     */
    public static Fragment getBundleInstance(BooksDTO booksDTO, String type) {
        Fragment f = new WhatsNewItemInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("WHATS_NEW_DTO", new Gson().toJson(booksDTO));
        bundle.putString(ConstantStrings.requestedType, type);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding must come right after inflation because every view used below is a bound field.
        View v = inflater.inflate(R.layout.whatsnew_item_info_fragment, container, false);
        ButterKnife.bind(this, v);
        String item_id = null;
        Bundle bundle = getArguments();
        item_id = bundle.getString("ITEM_ID");

        requestedType = bundle.getString(ConstantStrings.requestedType);

        // ITEM_ID takes precedence: when it is present, any JSON argument is ignored.
        if (item_id != null)
            whatsNewDto = DAOWhatsNew.getWhatsNewItemByID(item_id);

        else
            whatsNewDto = new Gson().fromJson(bundle.getString("WHATS_NEW_DTO"), WhatsNewDto.class);


        Log.i(TAG, "BookInfo " + new Gson().toJson(whatsNewDto));
        if (whatsNewDto != null) {
            // The buy button is shown for any pricing type except ZERO_PRICE or "0"; for those two
            // it keeps the layout's default visibility.
            if (!whatsNewDto.getPricingType().equals("ZERO_PRICE")
                    && !whatsNewDto.getPricingType().equals("0"))
                buyItemLayout.setVisibility(View.VISIBLE);

            Log.i(TAG, "PricingType " + whatsNewDto.getPricingType().toString());

            // Only the filled heart is set here; an item that is not wish-listed keeps the
            // layout's default icon.
            if (whatsNewDto.isWishListed()) {
                whishlistItemSimpleDraweeView.setImageResource(R.drawable.heart_b2);
            }
        }

        // Without an item the view is returned with no text filled in.
        if (whatsNewDto == null)
            return v;

        Log.i("", "ContentKey = " + whatsNewDto.getContentKey());
        Uri bookCoverImageUri = Uri.parse(whatsNewDto.getCoverPhoto());
        item_cover_image.setImageURI(bookCoverImageUri);
        bookNameTextView.setText(whatsNewDto.getTitle());
        publisherNameTextView.setText(whatsNewDto.getPublisher());
        authorNameTextView.setText(whatsNewDto.getAuthor());
        descriptionTextView.setText(whatsNewDto.getSummary());
        Log.i(TAG, new Gson().toJson(whatsNewDto));
        // Progress is the whole-number part of the average, so "3.7" gives 3 of a maximum of 5; an
        // empty string leaves the bar at its default.
        ratingBar.setMax(5);
        if (whatsNewDto.getAverageRating().length() > 0) {
            ratingBar.setProgress((int) Float.parseFloat(whatsNewDto.getAverageRating()));
        }

        // The count is followed directly by the localized rates string; a null or empty count
        // leaves the view's default text.
        if (whatsNewDto.getNumberOfRatings() != null && !whatsNewDto.getNumberOfRatings().equals(""))
            numberOfRating.setText(whatsNewDto.getNumberOfRatings() + MyApplication.getAppContext().getString(R.string.rates));

        return v;
    }

    /**
     * Request to get price of item by contentKey
     */
    private void getItemPrice(String contentKey) {
        // A new presenter is made on each call and given this fragment as its view before the
        // request for contentKey is sent.
        GetProductPriceListPresenter getProductPriceListPresenter = new GetProductPriceListPresenter();
        getProductPriceListPresenter.onTakeView(this);
        getProductPriceListPresenter.getPriceListRequest(contentKey);
    }

    /**
     * Shows the price layout with the given price; hides the price unit when there is no price.
     */
    public void updatePriceTextView(String price) {

        // The layout is shown even for an empty price; only the unit is hidden then, and the price
        // text keeps its previous value.
        priceLayout.setVisibility(View.VISIBLE);
        if (price != null && !price.contentEquals("")) {
            priceTextView.setText(price);
            priceUnitTextView.setVisibility(View.VISIBLE);
        } else
            priceUnitTextView.setVisibility(View.GONE);
    }


    public void showProgress() {


        // The price is hidden while loading; updatePriceTextView makes it visible again.
        priceLayout.setVisibility(View.GONE);
        progressBar.show();
    }

    public void hideProgress() {
        progressBar.hide();

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Log.i("whatsnewiteminfo", "whats new item info onDestroy");
        // Both calls only ask the VM to collect garbage; it may ignore them.
        System.gc();
        Runtime.getRuntime().gc();

    }

    /**
     * No-op: this screen shows a single item and ignores list requests.
     */
    @Override
    public void getListOfProducts(int request_type) {

    }

    @Override
    public void switchSubscribedAndUnSubscribedViews(boolean isShowSubscribedBooks) {

    }


    @OnClick(R.id.wishlistLinearLayout)
    public void wishlistLinearLayoutClicked(View view) {


        // One request body, built from the content key, serves either the add call or the remove
        // call.
        final WishList wishList = GetWishListObject.getWishList(whatsNewDto.getContentKey());
        InterfaceRequests interfaceRequests = RestAdapterBuilder.newAPISAdapter();


        // The flag is set in memory and in the database before the request, so a second tap while
        // the request is in flight takes the remove branch.
        if (!whatsNewDto.isWishListed()) {
            whatsNewDto.setWishListed(true);
            whatsNewDto.setWishListedAndUpdateDB(true);

            interfaceRequests.addProductToWishList(wishList, new Callback<Status>() {
                @Override
                public void success(Status status, Response response) {


                    Log.e("WhatsNew", new Gson().toJson(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(), requestedType, whatsNewDto.isWishListed())));
                    // The event carries the flag as it stands when the response arrives, which is
                    // true unless another tap changed it in the meantime.
                    EventBus.getDefault().post(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(), requestedType, whatsNewDto.isWishListed()));


                    // Icon and label change only after the server confirms; the early flag change
                    // does not touch the UI.
                    whishlistItemSimpleDraweeView.setImageResource(R.drawable.heart_b2);
                    wishlistTxt.setText(R.string.remove_from_wishlist);


                }

                @Override
                public void failure(RetrofitError error) {


                    Log.i(TAG, "Error " + error.getMessage());
                    Log.e("WhatsNew", "FAIl " + new Gson().toJson(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(), requestedType, whatsNewDto.isWishListed())));

                    // Both the in-memory flag and the stored flag go back to false, so the next
                    // tap retries the add.
                    whatsNewDto.setWishListed(false);
                    whatsNewDto.setWishListedAndUpdateDB(false);
                }
            });
        } else {
            // Mirror of the add path: the flag is cleared before the request is sent.
            whatsNewDto.setWishListed(false);
            whatsNewDto.setWishListedAndUpdateDB(false);

            interfaceRequests.removeProductFromWishList(wishList, new Callback<Status>() {
                @Override
                public void success(Status status, Response response) {

                    Log.e("WhatsNew", new Gson().toJson(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(), requestedType, whatsNewDto.isWishListed())));
                    EventBus.getDefault().post(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(), requestedType, whatsNewDto.isWishListed()));

                    wishlistTxt.setText(R.string.add_to_wishlist);
                    whishlistItemSimpleDraweeView.setImageResource(R.drawable.heart_b1);


                }

                @Override
                public void failure(RetrofitError error) {


                    // Restoring true makes the next tap retry the removal; no event is posted and
                    // the icon is left as it was.
                    whatsNewDto.setWishListed(true);
                    whatsNewDto.setWishListedAndUpdateDB(true);

                    Log.e("WhatsNew", "FAIl " + new Gson().toJson(new WhatsNewFragmentInfoWishEvent(whatsNewDto.getClassName(), whatsNewDto.getContentKey(), requestedType, whatsNewDto.isWishListed())));


                }
            });
        }
    }


    /**
     * Opens StoreWebViewActivity with the item's store URL
     */
    @OnClick(R.id.buyItem)
    public void buyItemClick() {

        // The URL goes under STORE_WEB_VIEW_ACTIVTY_EXTRAS; the activity is started through
        // getActivity, so the fragment must be attached.
        Intent intent = new Intent(MyApplication.getAppContext(), StoreWebViewActivity.class);
        intent.putExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS, whatsNewDto.getStoreUrl());
        getActivity().startActivity(intent);
    }

}
