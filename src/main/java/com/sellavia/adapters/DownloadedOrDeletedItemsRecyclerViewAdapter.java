/*
 * Shows the user's downloaded or deleted books and periodicals as a selectable list, one row per
 * entry. The constructor takes the host activity, the item list and the user data from the
 * fragment communicator once, and the adapter then reads that list for counts and rows.
 * onBindViewHolder fills a row from the entry at its position and shows the selection overlay from
 * SelectableAdapter's selection state. Clicks and long clicks on a row go back to the
 * communicator, which owns the selection mode.
 */
package com.sellavia.adapters;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.communicatorInterface.DownLoadedOrDeletedItemsFragmentCommunicator;
import com.sellavia.dto.PeriodicalOrBookDTO;
import com.sellavia.favor.UserData;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.thin.downloadmanager.ThinDownloadManager;

import java.util.ArrayList;

public class DownloadedOrDeletedItemsRecyclerViewAdapter  extends SelectableAdapter<DownloadedOrDeletedItemsRecyclerViewAdapter.DownloadItemsViewholder>{

    private static final String TAG = DownloadedOrDeletedItemsRecyclerViewAdapter.class.getSimpleName();
    DownLoadedOrDeletedItemsFragmentCommunicator downLoadedItemsFragmentCommunicator;
    AppCompatActivity appCompatActivity;
    ArrayList<PeriodicalOrBookDTO> downloadedItemsDTOArrayList;
    ThinDownloadManager thinDownloadManager;
    /**
     * These hold resolved colour ints from ContextCompat.getColor, not drawable resource ids, and
     * they are looked up once from the application context.
     */
    int redDrawable;
    int greyDrawable;

    // user info
     UserData userData;

    Context context;


    /**
     * The communicator must already have its activity, list and user data ready, because each is
     * read only once here.
     */
    public DownloadedOrDeletedItemsRecyclerViewAdapter(DownLoadedOrDeletedItemsFragmentCommunicator downLoadedItemsFragmentCommunicator) {
        this.downLoadedItemsFragmentCommunicator = downLoadedItemsFragmentCommunicator;
        appCompatActivity = downLoadedItemsFragmentCommunicator.getAPPCompatActivity();
        downloadedItemsDTOArrayList = downLoadedItemsFragmentCommunicator.getDownloadedItemsArrayList();
        thinDownloadManager =  new ThinDownloadManager();
        redDrawable = ContextCompat.getColor(MyApplication.getAppContext(), R.color.red);
        greyDrawable = ContextCompat.getColor(MyApplication.getAppContext(), R.color.grey);

        userData =   downLoadedItemsFragmentCommunicator.getUserData();
    }

    @NonNull
    @Override
    public DownloadItemsViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.downloaded_items_reycler_view_content, parent, false);


        return new DownloadItemsViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadItemsViewholder holder, int position) {
        PeriodicalOrBookDTO currentDownloadedItem = downloadedItemsDTOArrayList.get(position);
        holder.itemNameTextView.setText(currentDownloadedItem.getName());
        holder.itemAuthorTextView.setText(currentDownloadedItem.getAuthorIDORString());
        holder.itemSizeTextView.setText(currentDownloadedItem.getSizeInBytes());
        holder.itemDesc.setText(currentDownloadedItem.getDescription());

        // Books and periodicals get different since-date formatting from the same purchase date.
        // getItemType must not return null, or equals throws.
        if(currentDownloadedItem.getItemType().equals(ConstantStrings.Book))
        holder.purshaseseDateTextView.setText(AppUtilities.getSinceDate(currentDownloadedItem.getPurchasedDate()));
        else
            holder.purshaseseDateTextView.setText(AppUtilities.getPeriodicalSinceDate(currentDownloadedItem.getPurchasedDate()));


        Uri imageUri = null;
        // Uri.parse throws on a null thumbnail URL, so every entry needs one.
        imageUri = Uri.parse(currentDownloadedItem.getThumbnailURL());

        holder.simpleDraweeView.setImageURI(imageUri);

        // The overlay must be set on every bind because holders are recycled, or a reused row
        // would keep an old selection. INVISIBLE keeps the overlay's space in the layout, unlike
        // GONE.
        holder.selectedOverlay.setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this often, so the size is logged many times per layout pass.
        Log.i(TAG,"Arraylist size "+downloadedItemsDTOArrayList.size());
        return downloadedItemsDTOArrayList.size();
    }


    /**
     * The holder binds its fields with ButterKnife and registers itself as both click listeners on
     * the whole row. It is an inner class because it reads the adapter's list and communicator.
     */
    class DownloadItemsViewholder extends RecyclerView.ViewHolder
    implements  View.OnClickListener ,View.OnLongClickListener{
            @BindView(R.id.book_cover_image)
            SimpleDraweeView simpleDraweeView;


            @BindView(R.id.selected_overlay)
            View selectedOverlay;

            @BindView(R.id.item_name)
            TextView itemNameTextView;

            @BindView(R.id.item_author)
            TextView itemAuthorTextView;


        @BindView(R.id.item_size)
        TextView itemSizeTextView;

        @BindView(R.id.ite_desc)
        TextView itemDesc;

        @BindView(R.id.purshaseseDate)
        TextView purshaseseDateTextView;

        public DownloadItemsViewholder(View itemView) {
            super(itemView);

            // bind
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int clickedItem =getAdapterPosition();
            // NO_POSITION means the holder has been removed or is waiting for a layout pass.
            // Indexing the list with it would be out of range.
            if (clickedItem == RecyclerView.NO_POSITION) return;
            PeriodicalOrBookDTO itemDTO = downloadedItemsDTOArrayList.get(clickedItem);

            // while in selection mode a click toggles the item like a long click
            if(downLoadedItemsFragmentCommunicator.getActionMode()!=null)
            {
                downLoadedItemsFragmentCommunicator.onLongClickListener(getAdapterPosition());
            }

        }
        @Override
        public boolean onLongClick(View view) {
            // It still returns true, so the ignored long press is not handled as a click as well.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return true;
            downLoadedItemsFragmentCommunicator.onLongClickListener(getAdapterPosition());
            // Returning true consumes the long press, so no ordinary click fires after it. The
            // communicator decides whether to start or toggle the selection.
            return  true;
        }


    }
}
