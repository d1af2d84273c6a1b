/*
 * Shows the user's wishlisted items in a grid and lets the user remove them. onCreate picks one of
 * three DAO queries from the intent extra; each fills the same list in place. This activity is
 * handed to WishlistedItemsAdapter as its communicator, and the adapter reads that list live for
 * every count and bind. A heart tap comes back through the communicator to removeFromItem. That
 * method updates the database flag, the list and the grid only after the server confirms, then
 * shows the empty text if nothing is left.
 */
package com.sellavia.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.backendservices.requestobjects.GetWishListObject;
import com.sellavia.communicatorInterface.WishlistedActivityCommunicator;
import com.sellavia.dto.WhatsNewDto;
import com.sellavia.realm.dao.DAOWhatsNew;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.LogUtil;
import com.sellavia.webservicecontroller.RestAdapterBuilder;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lists the wishlisted items that are not downloaded: all of them, or only the books or only the
 * periodicals, as the WISHLISTED_ACTIVITY_BUNDLE_STRING_ITEMS extra says. A cover opens the item
 * in the store; the heart takes it off the wishlist.
 */
public class WishlistedItemsActivity extends MyActivity implements WishlistedActivityCommunicator {

    /**
     * Filled in place by the DAO and given to the adapter by reference, so a removal here also
     * changes what the grid shows.
     */
    private final ArrayList<WhatsNewDto> wishListedList = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView noItemsTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wishlisted_items_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.wishlist);
        recyclerView = findViewById(R.id.wishlisted_recycler_view);
        noItemsTextView = findViewById(R.id.no_wishlisted_items);

        // A missing or unknown extra falls through to the query for all wishlisted items.
        String items = getIntent().getStringExtra(ConstantStrings.WISHLISTED_ACTIVITY_BUNDLE_STRING_ITEMS);
        if (ConstantStrings.WISHLISTED_BOOKS_ITEMS.equals(items)) {
            DAOWhatsNew.getWishlistedBooksItems(wishListedList);
        } else if (ConstantStrings.WISHLISTED_PERIODICALS_ITEMS.equals(items)) {
            DAOWhatsNew.getWishlistedPeriodicalsItems(wishListedList);
        } else {
            DAOWhatsNew.getWishlistedItems(wishListedList);
        }
        LogUtil.logEvent(ConstantStrings.ANALYTICS_EVENT_WISHLIST_CENTER);

        // Each row holds NUMBER_OF_BOOKS_PER_ROW covers.
        recyclerView.setLayoutManager(new GridLayoutManager(this, ConstantStrings.NUMBER_OF_BOOKS_PER_ROW));
        // The adapter gets this activity as its communicator and keeps no copy of the list.
        recyclerView.setAdapter(new WishlistedItemsAdapter(this));
        // Runs after the list is filled; an empty query shows the "no items" text at once.
        updateEmptyView();
    }

    /**
     * Called after loading and after each confirmed removal.
     */
    private void updateEmptyView() {
        noItemsTextView.setVisibility(wishListedList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public ArrayList<WhatsNewDto> getWishListedNewList() {
        return wishListedList;
    }

    /**
     * The item leaves the list only once the server has taken it off the wishlist.
     */
    @Override
    public void removeFromItem(final WhatsNewDto wishListedItem) {
        // Sends the item's content key. The list, database flag and grid stay unchanged until the
        // server succeeds.
        RestAdapterBuilder.newAPISAdapter().removeProductFromWishList(GetWishListObject.getWishList(wishListedItem.getContentKey()), new Callback<Status>() {
            @Override
            public void success(Status status, Response response) {
                wishListedItem.setWishListedAndUpdateDB(false);
                // The item leaves the shared list, and the full redraw below moves the remaining
                // cards up.
                wishListedList.remove(wishListedItem);
                recyclerView.getAdapter().notifyDataSetChanged();
                updateEmptyView();
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the item stays on the list and in the grid; only a toast reports it.
                Toast.makeText(WishlistedItemsActivity.this, R.string.error_occurred, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public AppCompatActivity getAppCompatActivity() {
        return this;
    }

    /**
     * Book cards as on What's New, every heart full.
     */
    static class WishlistedItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Source of the list, of the context and of the removal action for every card.
         */
        private final WishlistedActivityCommunicator communicator;

        WishlistedItemsAdapter(WishlistedActivityCommunicator communicator) {
            this.communicator = communicator;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An empty anonymous subclass, because ViewHolder is abstract. Child views are looked
            // up again on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.whatsnew_recycler_content, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Read from the live list, so the card matches the list after a removal and redraw.
            final WhatsNewDto whatsNewDto = communicator.getWishListedNewList().get(position);
            View itemView = holder.itemView;
            ((TextView) itemView.findViewById(R.id.book_title)).setText(whatsNewDto.getTitle());
            ((TextView) itemView.findViewById(R.id.book_publisher)).setText(whatsNewDto.getAuthor());
            SimpleDraweeView cover = itemView.findViewById(R.id.book_cover_image);
            // The cover photo string is parsed as a URI for the drawee view.
            cover.setImageURI(Uri.parse(whatsNewDto.getCoverPhoto()));
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(communicator.getMyContext(), StoreWebViewActivity.class);
                    // The cover opens the item's store page in the in-app web view.
                    intent.putExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS, whatsNewDto.getStoreUrl());
                    communicator.getAppCompatActivity().startActivity(intent);
                }
            });
            View heart = itemView.findViewById(R.id.whishlistItem);
            // Every item here is wishlisted, so the heart is always drawn full.
            heart.setBackgroundResource(R.drawable.heart_b2);
            heart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal goes through the communicator; the card stays until the server
                    // confirms.
                    communicator.removeFromItem(whatsNewDto);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the live list, which shrinks by one after each confirmed removal.
            return communicator.getWishListedNewList().size();
        }
    }
}
