/*
 * Shows a list of bundles as pager pages, each a square cover card whose side is 55% of the screen
 * height, with a subscribed marker when the bundle's subscription is active. instantiateItem
 * inflates a card, fills it through setupItem, adds it to the container and returns the view
 * itself as the page key, which isViewFromObject matches and destroyItem removes. A tap compares
 * the card's list index with the real item of the static pager held by BundlesCardViewFragment, so
 * that pager must exist before any card is tapped.
 */
package com.sellavia.presentation.bundles.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.presentation.bundles.view.BundleProductListActivity;
import com.sellavia.presentation.bundles.view.BundlesCardViewFragment;
import com.sellavia.presentation.bundles.view.SubscribedBundleFragment;
import com.sellavia.utilities.WindowDisplayMetrics;

import java.util.ArrayList;

public class BundlesCardsAdapter extends PagerAdapter {

    ArrayList<BorrowedBundlesResponse.UnborrowedBundlesList> borrowedBundlesLists;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

   public BundlesCardsAdapter(Context mContext, ArrayList<BorrowedBundlesResponse.UnborrowedBundlesList> response) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
       this.borrowedBundlesLists = response;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as gone after
        // notifyDataSetChanged, so all pages are destroyed and rebuilt from the current list.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {



        return borrowedBundlesLists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Each page object is the inflated view returned by instantiateItem, so a view belongs to
        // a page only when it is that very object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(View view, int position) {
        return super.instantiateItem(view, position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with attachToRoot false gives the view the container's layout params without
        // adding it; the next lines add it once and return it as the page key.
        View v = mLayoutInflater.inflate(R.layout.bundle_card_item, container, false);
        setupItem(v,this.borrowedBundlesLists.get(position));
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because every page key is the view that instantiateItem returned.
        container.removeView((View) object);
    }


    private void setupItem(View view,BorrowedBundlesResponse.UnborrowedBundlesList bundleItem) {

        final SimpleDraweeView bookCover = (SimpleDraweeView) view.findViewById(R.id.book_cover_image);
        FrameLayout isBorrowed = (FrameLayout) view.findViewById(R.id.check_subscribed);
        RelativeLayout book_cover_image_layout = (RelativeLayout) view.findViewById(R.id.book_cover_image_layout);
        final CardView bundleCardView = (CardView) view.findViewById(R.id.bundle_cardView);


        // Both branches set visibility, because a rebuilt card must show the marker only for an
        // active subscription.
        if(bundleItem.isActiveSubscription())
        {

            isBorrowed.setVisibility(View.VISIBLE);
        }
        else {

            isBorrowed.setVisibility(View.GONE);
        }



        Uri bundleCoverUri = Uri.parse(bundleItem.getCoverPhoto());
        // Called just before the static screenHeight is read, which all the sizing below depends
        // on.
        WindowDisplayMetrics.getScreenResolution();
        double tempSize = WindowDisplayMetrics.screenHeight;
        // Width and height use the same factor, so the card is square; a screen height of 1920
        // gives (int) 1056.0 = 1056 px per side.
        int width = (int) (tempSize * 0.55);
        int height = (int) (tempSize * 0.55);
        // The cover and the card view are set to the same size so the image fills the card
        // exactly.
        bookCover.getLayoutParams().width = width;
        bookCover.getLayoutParams().height = height;
        bundleCardView.getLayoutParams().width = width;
        bundleCardView.getLayoutParams().height = height;
        bookCover.setImageURI(bundleCoverUri);
        bookCover.setScaleType(ImageView.ScaleType.FIT_XY);
        // indexOf finds the first equal element, so if the list held the same bundle twice, both
        // cards would map to the first index.
        bookCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The centred card opens the bundle; any other card is scrolled to the centre first
                if (BundlesCardViewFragment.horizontalInfiniteCycleViewPager.getRealItem() == borrowedBundlesLists.indexOf(bundleItem))
                {
                    Intent intent = new Intent(mContext, BundleProductListActivity.class);
                    // The keys come from SubscribedBundleFragment, so the opened activity reads
                    // the bundle and its subscribed flag under the same names.
                    intent.putExtra(SubscribedBundleFragment.BUNDLE_OBJ, bundleItem);
                    intent.putExtra(SubscribedBundleFragment.IS_BUNDLE_SUBSCRIBED, bundleItem.isActiveSubscription());
                    // REORDER_TO_FRONT brings a running BundleProductListActivity forward instead
                    // of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // The context must be an Activity, or this cast throws; the tapped cover and
                    // its transition name form the shared-element transition.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(((Activity) mContext),
                            v, ViewCompat.getTransitionName(v));
                    mContext.startActivity(intent, options.toBundle());
                }
                else {
                    // Scrolls the pager to this card's list index, so a second tap on it opens the
                    // bundle.
                    BundlesCardViewFragment.horizontalInfiniteCycleViewPager.setCurrentItem(borrowedBundlesLists.indexOf(bundleItem));
                }
            }
        });

    }


}
