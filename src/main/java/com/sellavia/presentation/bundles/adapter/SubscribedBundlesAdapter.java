/*
 * Shows bundles in a RecyclerView as square covers whose side is half the screen width, with a
 * subscribed marker for active subscriptions. onCreateViewHolder inflates the item layout, and the
 * holder binds its views through ButterKnife; onBindViewHolder fills them for each position. A
 * cover tap goes to SubscribedBundleFragment.handleOnClickListener only when the adapter was built
 * with a fragment. onItemHolderClick passes a holder to the OnItemClickListener given to
 * setOnItemClickListener.
 */
package com.sellavia.presentation.bundles.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.presentation.bundles.view.SubscribedBundleFragment;

import java.util.List;

public class SubscribedBundlesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<BorrowedBundlesResponse.UnborrowedBundlesList> lstBorrowBundleArrayList;
    Context context;
    SubscribedBundleFragment subscribedBundleFragment;
    private int itemHeight;
    private AdapterView.OnItemClickListener onItemClickListener;

    public SubscribedBundlesAdapter(Context context,SubscribedBundleFragment subscribedBundleFragment, List<BorrowedBundlesResponse.UnborrowedBundlesList> list) {

        this.lstBorrowBundleArrayList = list;
        this.subscribedBundleFragment = subscribedBundleFragment;
        this.context = context;
    }

    /**
     * Leaves the fragment null, so cover taps do nothing for adapters built this way.
     */
    public SubscribedBundlesAdapter(Context context,List<BorrowedBundlesResponse.UnborrowedBundlesList> list) {

        this.lstBorrowBundleArrayList = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View collectionDetailLayoutViewHolderView  = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subscribed_collection_item, parent, false);


        return new CollectionViewHolderLayout(collectionDetailLayoutViewHolderView,this);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Kept final so the click listener captures this bundle, not a position that may change
        // when the holder is reused.
        final BorrowedBundlesResponse.UnborrowedBundlesList item = lstBorrowBundleArrayList.get(position);

        CollectionViewHolderLayout subscribedHolder = (CollectionViewHolderLayout) holder;

        // Both branches set visibility because holders are recycled; setting only VISIBLE would
        // leave the marker on a reused row for an inactive bundle.
        if(item.isActiveSubscription())
        {

            subscribedHolder.check_subscribed.setVisibility(View.VISIBLE);
        }
        else {

            subscribedHolder.check_subscribed.setVisibility(View.GONE);
        }

        Uri bundleUri = Uri.parse(item.getCoverPhoto());

        int height;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
         Display display1 = wm.getDefaultDisplay();
        display1.getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;

        // Half the screen width sets both sides, so the cover is square; a width of 1080 gives 540
        // px per side.
        int screenWidth = displayMetrics.widthPixels;
        int width = (int) (screenWidth * 0.5);
        subscribedHolder.book_cover_image_layout.getLayoutParams().width = width;
        subscribedHolder.book_cover_image_layout.getLayoutParams().height = width;

        subscribedHolder.simpleDraweeView.setImageURI(bundleUri);
        // A new listener replaces the previous one on each bind, so a recycled view always reports
        // its current item.
        subscribedHolder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (subscribedBundleFragment != null) {
                    subscribedBundleFragment.handleOnClickListener(item,view);
                }


            }
        });
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void onItemHolderClick(CollectionViewHolderLayout itemHolder) {

        if (onItemClickListener != null) {
            // Passes null for the AdapterView; getAdapterPosition is -1 if the holder has no
            // current adapter position.
            onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }




    @Override
    public int getItemCount() {
        // The list is held as passed, so the count follows any later changes to it.
        return lstBorrowBundleArrayList.size();
    }



    class CollectionViewHolderLayout extends RecyclerView.ViewHolder {

        private SubscribedBundlesAdapter mAdapter;

        @BindView(R.id.book_cover_image_layout)
        RelativeLayout book_cover_image_layout;

        @BindView(R.id.book_cover_image)
        SimpleDraweeView simpleDraweeView;

        @BindView(R.id.check_subscribed)
        FrameLayout check_subscribed;

        public CollectionViewHolderLayout(View collectionDetailLayoutViewHolderView, SubscribedBundlesAdapter adapter) {
            super(collectionDetailLayoutViewHolderView);

            // Fills the @BindView fields through the generated binding class, so they are non-null
            // once the constructor returns.
            ButterKnife.bind(this, collectionDetailLayoutViewHolderView);

        }


    }


}
