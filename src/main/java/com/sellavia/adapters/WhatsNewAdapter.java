/*
 * Feeds a RecyclerView with book rows from a list supplied by a communicator object, and routes
 * taps on a row back to that communicator. The constructor reads the list once. onCreateViewHolder
 * inflates one row layout and binds its views. onBindViewHolder fills the title, author and cover,
 * sizes the cover from the screen width, sets the wishlist icon, then attaches click listeners.
 * Cover taps open item details with the cover as a shared view on Lollipop and later, or a pop-up
 * on older versions; wishlist taps go to handleOnWishListBtnClick.
 */
package com.sellavia.adapters;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;
import com.sellavia.communicatorInterface.WhatsNewFragmentAndActivityCommunicator;
import com.sellavia.dto.WhatsNewDto;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.WindowDisplayMetrics;

import java.util.ArrayList;

public class WhatsNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as returned by getWhatsNewList in the constructor and never reassigned; adapter
     * positions index straight into it.
     */
    ArrayList<WhatsNewDto> whatsNewDtoArrayList;

    /**
     * Context of the parent RecyclerView, set in onCreateViewHolder and read in onBindViewHolder
     * for the transition name. A holder must therefore be created before any bind.
     */
    private Context mContext;
    private final static String TAG = WhatsNewAdapter.class.getSimpleName();
    /**
     * Holds the six row views, filled by ButterKnife.bind through the matching _ViewBinding class.
     */
    class WhatsNewViewHolderLayout extends ViewHolder {
        @BindView(R.id.parentCardViewLayout)
        LinearLayout parentCardView;
        @BindView(R.id.whishlistItem_layout)
        FrameLayout whishlistItem_layout;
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

    WhatsNewFragmentAndActivityCommunicator whatsNewFragmentActivityCommunicator;
    private int HEADER = 0;

    public WhatsNewAdapter(WhatsNewFragmentAndActivityCommunicator whatsNewFragmentActivityCommunicator) {

        this.whatsNewFragmentActivityCommunicator = whatsNewFragmentActivityCommunicator;
        this.whatsNewDtoArrayList = this.whatsNewFragmentActivityCommunicator.getWhatsNewList();;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        mContext = parent.getContext();
        final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.whatsnew_recycler_content,parent,false);
        return  new WhatsNewViewHolderLayout(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {



        // The cast holds because onCreateViewHolder only returns WhatsNewViewHolderLayout.
        final WhatsNewViewHolderLayout whatsNewViewHolderLayout = (WhatsNewViewHolderLayout) holder;
        final WhatsNewDto whatsNewDto = whatsNewDtoArrayList.get(position);

        whatsNewViewHolderLayout.bookTitleArabicFontTextView.setText(whatsNewDto.getTitle());
        whatsNewViewHolderLayout.bookPublisherArabichFontTextView.setText(whatsNewDto.getAuthor());
        Uri uri = Uri.parse(whatsNewDto.getCoverPhoto());
        whatsNewViewHolderLayout.simpleDraweeView.setImageURI(uri);

        // Cover size follows the screen width with integer division: at 1080 pixels wide, three
        // per row gives 360 by 540, otherwise 270 by 360.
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


        // getPricingType must not be null, since equals is called on it. A price type of
        // ZERO_PRICE or 0 hides the whole wishlist frame; INVISIBLE keeps the space it takes.
        if(whatsNewDto.getPricingType().equals("ZERO_PRICE") || whatsNewDto.getPricingType().equals("0")) {
            whatsNewViewHolderLayout.whishlistItem_layout.setVisibility(View.INVISIBLE);
        }

        else {

            // heart_b2 marks a wishlisted item and heart_b1 one that is not, set here as the
            // background.
            if (whatsNewDto.getWishListed() == true) {
                whatsNewViewHolderLayout.whishlistItemSimpleDraweeView.setBackgroundResource(R.drawable.heart_b2);
            }

            else {
                whatsNewViewHolderLayout.whishlistItemSimpleDraweeView.setBackgroundResource(R.drawable.heart_b1);

            }

        }

        Log.i(TAG, "ID "+whatsNewDto.getContentKey());


        // setTransitionName exists only from Lollipop on. The name lets the cover act as the
        // shared view passed to openItemInfoActivity.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            whatsNewViewHolderLayout.simpleDraweeView.setTransitionName(mContext.getResources().getString(R.string.transitionName));

        }

        whatsNewViewHolderLayout.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    whatsNewFragmentActivityCommunicator.openItemInfoActivity(whatsNewDto, whatsNewViewHolderLayout.simpleDraweeView);

                } else {
                    whatsNewFragmentActivityCommunicator.openItemInfoPopUp(whatsNewDto);

                }
            }
        });




        // The icon is set from the item's state before the communicator handles the click, using
        // setImageResource rather than the background used at bind time.
        whatsNewViewHolderLayout.whishlistItemSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (whatsNewDto.isWishListed()) {
                    whatsNewViewHolderLayout.whishlistItemSimpleDraweeView.setImageResource(R.drawable.heart_b2);
                } else {
                    whatsNewViewHolderLayout.whishlistItemSimpleDraweeView.setImageResource(R.drawable.heart_b1);
                }

                whatsNewFragmentActivityCommunicator.handleOnWishListBtnClick(whatsNewDto,v);

            }
        });
    }

    @Override
    public int getItemCount() {
        return  whatsNewDtoArrayList.size();
    }

    /**
     * Returning the position makes every row its own view type, so a holder is reused only for the
     * position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return  position;

    }
}
