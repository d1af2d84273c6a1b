/*
 * Shows the same book rows as WhatsNewAdapter, here from a list given by a horizontal
 * communicator, with the same row layout and cover sizing. Unlike that adapter, it types its
 * holder directly and sets the wishlist icon regardless of price type. Its only listener is an
 * empty one on the row container. Item count and binding both read the list stored by the
 * constructor.
 */
package com.sellavia.adapters;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;
import com.sellavia.communicatorInterface.WhatsNewHorizontalCommunicatorInterface;
import com.sellavia.dto.WhatsNewDto;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.WindowDisplayMetrics;

import java.util.ArrayList;

public class WhatsNewCategoryRecyclerViewAdapter extends RecyclerView.Adapter<WhatsNewCategoryRecyclerViewAdapter.WhatsNewViewHolderLayout> {

    /**
     * Taken from getWhatsNewDTOArrayList once in the constructor; adapter positions index into it.
     */
    ArrayList<WhatsNewDto> whatsNewDtoArrayList;
    private final static String TAG = WhatsNewAdapter.class.getSimpleName();
    /**
     * Holder with five bound views. It has no field for the wishlist frame, so that part of the
     * shared layout stays as inflated.
     */
    class WhatsNewViewHolderLayout extends ViewHolder {
        @BindView(R.id.parentCardViewLayout)
        LinearLayout parentCardView;
        @BindView(R.id.book_cover_image)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.book_publisher)
        TextView bookPublisherArabichFontTextView;
        @BindView(R.id.book_title)
        TextView bookTitleArabicFontTextView;
        @BindView(R.id.whishlistItem)
        SimpleDraweeView whishlistItemSimpleDraweeView;

        public WhatsNewViewHolderLayout(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    WhatsNewHorizontalCommunicatorInterface whatsNewFragmentActivityCommunicator;


    /**
     * The communicator must be non-null, because its list is read here.
     */
    public WhatsNewCategoryRecyclerViewAdapter(WhatsNewHorizontalCommunicatorInterface whatsNewFragmentActivityCommunicator) {

        this.whatsNewFragmentActivityCommunicator = whatsNewFragmentActivityCommunicator;
        this.whatsNewDtoArrayList = this.whatsNewFragmentActivityCommunicator.getWhatsNewDTOArrayList();;
    }



    @Override
    public WhatsNewViewHolderLayout onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.whatsnew_recycler_content,parent,false);

        return  new WhatsNewViewHolderLayout(view);
    }

    @Override
    public void onBindViewHolder(WhatsNewViewHolderLayout whatsNewViewHolderLayout, int position) {

        final WhatsNewDto whatsNewDto = whatsNewDtoArrayList.get(position);

        whatsNewViewHolderLayout.bookTitleArabicFontTextView.setText(whatsNewDto.getTitle());
        whatsNewViewHolderLayout.bookPublisherArabichFontTextView.setText(whatsNewDto.getAuthor());
        Uri uri =Uri.parse(whatsNewDto.getCoverPhoto());
        whatsNewViewHolderLayout.simpleDraweeView.setImageURI(uri);

        // Integer division of the screen width: at 720 pixels, three per row makes the cover 240
        // by 360, otherwise 180 by 240.
        if(ConstantStrings.NUMBER_OF_BOOKS_PER_ROW == 3)
        {
            whatsNewViewHolderLayout.simpleDraweeView.getLayoutParams().width
                    =WindowDisplayMetrics.getScreenResolution().screenWidth/3;
            whatsNewViewHolderLayout.simpleDraweeView.getLayoutParams().height
                    =WindowDisplayMetrics.getScreenResolution().screenWidth/2;
        }

        else
        {
            whatsNewViewHolderLayout.simpleDraweeView.getLayoutParams().width
                    =WindowDisplayMetrics.getScreenResolution().screenWidth/4;
            whatsNewViewHolderLayout.simpleDraweeView.getLayoutParams().height
                    =WindowDisplayMetrics.getScreenResolution().screenWidth/3;

        }

        // The icon shows heart_b2 for wishlisted items and heart_b1 otherwise. Both branches set
        // it, so a reused holder never keeps an old icon.
        if(whatsNewDto.getWishListed()==true){
            whatsNewViewHolderLayout.whishlistItemSimpleDraweeView.setBackgroundResource(R.drawable.heart_b2);
        }
        else{
            whatsNewViewHolderLayout.whishlistItemSimpleDraweeView.setBackgroundResource(R.drawable.heart_b1);

        }

        Log.i(TAG, "ID "+whatsNewDto.getContentKey());



        // Taps on the row container reach this listener and do nothing.
        whatsNewViewHolderLayout.parentCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


    }

    /**
     * Reports the stored list's current size, so that list must not be null.
     */
    @Override
    public int getItemCount() {
        return whatsNewDtoArrayList.size();
    }
}
