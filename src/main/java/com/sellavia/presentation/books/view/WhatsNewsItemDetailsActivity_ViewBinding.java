/*
 * Connects a WhatsNewsItemDetailsActivity's view fields to the views in its layout, and clears
 * them again on unbind. The one-argument constructor binds against the activity window's decor
 * view, so it must be called after the content view is set. The two-argument form takes any root
 * view. Most views are required and make the constructor throw if absent, while the read-count,
 * wishlist-count and rating-count icon and text pairs are optional and may stay null. unbind nulls
 * all twenty fields and can run only once.
 */
package com.sellavia.presentation.books.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sellavia.R;

public class WhatsNewsItemDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses a null value here to reject a second
     * call.
     */
    private WhatsNewsItemDetailsActivity target;

    public WhatsNewsItemDetailsActivity_ViewBinding(WhatsNewsItemDetailsActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public WhatsNewsItemDetailsActivity_ViewBinding(WhatsNewsItemDetailsActivity target,
                                                    View source) {
        this.target = target;

        // Required lookups throw IllegalStateException when the id is absent from source or the
        // view has another class. Several field names differ from their ids, for example
        // publisherNameTextView from R.id.publisherName and collapsingToolbarLayout from
        // R.id.toolbar_layout.
        target.bookName = Utils.findRequiredViewAsType(source, R.id.bookName, "field 'bookName'", TextView.class);
        target.publisherNameTextView = Utils.findRequiredViewAsType(source, R.id.publisherName, "field 'publisherNameTextView'", TextView.class);
        target.authorNameTextView = Utils.findRequiredViewAsType(source, R.id.authorName, "field 'authorNameTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionTextView'", TextView.class);
        target.cover_image = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'cover_image'", SimpleDraweeView.class);
        // item_cover_image reads R.id.book_cover_image while cover_image reads R.id.cover_image,
        // so the two image fields are separate views.
        target.item_cover_image = Utils.findRequiredViewAsType(source, R.id.book_cover_image, "field 'item_cover_image'", SimpleDraweeView.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.add_to_wishlist_icon = Utils.findRequiredViewAsType(source, R.id.add_to_wishlist_icon, "field 'add_to_wishlist_icon'", ImageView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);

        // Optional lookups return null instead of throwing when the id is missing, so layouts
        // without the counter rows still bind. The activity must null-check these six fields
        // before using them.
        target.numberOfReadsicon = Utils.findOptionalViewAsType(source, R.id.numberOfReadsicon, "field 'numberOfReadsicon'", ImageView.class);
        target.numberOfReads = Utils.findOptionalViewAsType(source, R.id.numberOfReads, "field 'numberOfReads'", TextView.class);

        target.numberOfWishlisticon = Utils.findOptionalViewAsType(source, R.id.numberOfWishlisticon, "field 'numberOfWishlisticon'", ImageView.class);
        target.numberOfWishlist = Utils.findOptionalViewAsType(source, R.id.numberOfWishlist, "field 'numberOfWishlist'", TextView.class);

        target.numberOfRating = Utils.findOptionalViewAsType(source, R.id.numberOfRating, "field 'numberOfRating'", TextView.class);
        target.numberOfRatingicon = Utils.findOptionalViewAsType(source, R.id.numberOfRatingicon, "field 'numberOfRatingicon'", ImageView.class);

        target.action_bar_layout = Utils.findRequiredViewAsType(source, R.id.action_bar_layout, "field 'action_bar_layout'", LinearLayout.class);
        target.buyItem_button = Utils.findRequiredViewAsType(source, R.id.buyItem_button, "field 'buyItem_button'", Button.class);
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        WhatsNewsItemDetailsActivity target = this.target;
        // The first call sets this.target to null, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, optional ones included, so the activity keeps no
        // references to the old views.
        target.bookName = null;
        target.publisherNameTextView = null;
        target.authorNameTextView = null;
        target.descriptionTextView = null;
        target.cover_image = null;
        target.item_cover_image = null;
        target.collapsingToolbarLayout = null;
        target.app_bar = null;
        target.toolbar = null;
        target.add_to_wishlist_icon = null;
        target.nestedScrollView = null;
        target.numberOfReadsicon = null;
        target.numberOfReads = null;

        target.numberOfWishlisticon = null;
        target.numberOfWishlist = null;

        target.numberOfRatingicon = null;
        target.numberOfRating = null;

        target.action_bar_layout = null;
        target.buyItem_button = null;
        target.progress_bar = null;
    }
}
