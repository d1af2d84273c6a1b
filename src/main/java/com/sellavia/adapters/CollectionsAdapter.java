/*
 * Lists unborrowed bundles as square cover images and reports taps to an optional
 * AdapterView.OnItemClickListener. Each bound row shows the subscribed marker only when the bundle
 * has an active subscription, and sizes its cover from the current screen width. A tap on a holder
 * first marks every row as changed, then passes the holder's view, adapter position and item id to
 * the listener, with null as the AdapterView parent.
 */
package com.sellavia.adapters;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;

import java.util.List;

public class CollectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<BorrowedBundlesResponse.UnborrowedBundlesList> lstBorrowBundleArrayList;
    private int itemHeight;
    /**
     * This listener is optional: when it is null, taps still rebind the rows but report nothing.
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    Context context;

    public CollectionsAdapter(Context context, List<BorrowedBundlesResponse.UnborrowedBundlesList> lstBorrowBundle) {
        this.lstBorrowBundleArrayList = lstBorrowBundle;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.ubsubscribed_collection_item, parent, false);

        return new CollectionViewHolderLayout(itemView, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderCollection, int position) {
        BorrowedBundlesResponse.UnborrowedBundlesList collection = lstBorrowBundleArrayList.get(position);
        CollectionViewHolderLayout holder = (CollectionViewHolderLayout) holderCollection;
        // Visibility is set in both branches, so a recycled holder never keeps the marker from the
        // row it showed before.
        if (collection.isActiveSubscription()) {
            holder.check_subscribed.setVisibility(View.VISIBLE);
        } else {
            holder.check_subscribed.setVisibility(View.GONE);
        }
        Uri imageUri = Uri.parse(collection.getCoverPhoto());
        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        int screenheight = displaymetrics.heightPixels;
        // square cover sized to 42% of the screen width
        int itemwight = (int) (displaymetrics.widthPixels * 0.42);

        // On a screen 1080px wide this gives (int)(1080 × 0.42) = (int)453.6 = 453px for both
        // width and height. Casting to int drops the fraction.
        holder.simpleDraweeView.getLayoutParams().width = itemwight;
        holder.simpleDraweeView.getLayoutParams().height = itemwight;

        holder.simpleDraweeView.setImageURI(imageUri);
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * getItemId returns RecyclerView.NO_ID unless the adapter has stable ids, and the first
     * onItemClick argument is always null here.
     */
    public void onItemHolderClick(CollectionViewHolderLayout itemHolder) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }

    @Override
    public int getItemCount() {
        return lstBorrowBundleArrayList.size();
    }

    /**
     * This is a non-static inner class: onClick calls the enclosing adapter's
     * notifyItemRangeChanged and reads its list directly. Reporting goes through mAdapter, which
     * onCreateViewHolder sets to that same adapter.
     */
    class CollectionViewHolderLayout extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.parentCardViewLayout)
        LinearLayout parentCardView;
        @BindView(R.id.book_cover_image)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.check_subscribed)
        SimpleDraweeView check_subscribed;

        private CollectionsAdapter mAdapter;

        public CollectionViewHolderLayout(View itemView, CollectionsAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mAdapter = adapter;
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Marks every row as changed so each is rebound, and the tap is reported to the
            // listener only after this call.
            notifyItemRangeChanged(0, lstBorrowBundleArrayList.size());
            mAdapter.onItemHolderClick(this);
        }
    }
}
