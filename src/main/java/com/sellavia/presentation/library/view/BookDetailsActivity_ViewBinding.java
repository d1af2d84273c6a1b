/*
 * Looks up the views of the book-details screen in a view hierarchy, stores them in the activity's
 * fields, and clears those fields again on unbind. The constructor must run after the activity's
 * layout is in place, because each lookup searches the given root. unbind may run at most once per
 * instance. A second call finds target already null and throws.
 */
package com.sellavia.presentation.library.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class BookDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind. A null value here is how unbind detects a
     * repeated call.
     */
    private BookDetailsActivity target;

    public BookDetailsActivity_ViewBinding(BookDetailsActivity target) {
        // Uses the window's decor view as the search root. The content view must already be set,
        // or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public BookDetailsActivity_ViewBinding(BookDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source or the view is not of the
        // given class. The quoted text names the field in that error message.
        target.bookName = Utils.findRequiredViewAsType(source, R.id.bookName, "field 'bookName'", TextView.class);
        target.publisherNameTextView = Utils.findRequiredViewAsType(source, R.id.publisherName, "field 'publisherNameTextView'", TextView.class);
        target.authorNameTextView = Utils.findRequiredViewAsType(source, R.id.authorName, "field 'authorNameTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionTextView'", TextView.class);
        target.cover_image = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'cover_image'", SimpleDraweeView.class);
        target.item_cover_image = Utils.findRequiredViewAsType(source, R.id.book_cover_image, "field 'item_cover_image'", SimpleDraweeView.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        // These six lookups are optional. When the id is missing from the layout, the field is set
        // to null instead of throwing, so code that reads these fields must handle null.
        target.numberOfReadsicon = Utils.findOptionalViewAsType(source, R.id.numberOfReadsicon, "field 'numberOfReadsicon'", ImageView.class);
        target.numberOfReads = Utils.findOptionalViewAsType(source, R.id.numberOfReads, "field 'numberOfReads'", TextView.class);
        target.numberOfWishlisticon = Utils.findOptionalViewAsType(source, R.id.numberOfWishlisticon, "field 'numberOfWishlisticon'", ImageView.class);
        target.numberOfWishlist = Utils.findOptionalViewAsType(source, R.id.numberOfWishlist, "field 'numberOfWishlist'", TextView.class);
        target.numberOfRating = Utils.findOptionalViewAsType(source, R.id.numberOfRating, "field 'numberOfRating'", TextView.class);
        target.numberOfRatingicon = Utils.findOptionalViewAsType(source, R.id.numberOfRatingicon, "field 'numberOfRatingicon'", ImageView.class);
        target.action_bar_layout = Utils.findRequiredViewAsType(source, R.id.action_bar_layout, "field 'action_bar_layout'", FrameLayout.class);
        target.download_button = Utils.findRequiredViewAsType(source, R.id.download_button, "field 'download_button'", Button.class);
        target.read_button = Utils.findRequiredViewAsType(source, R.id.read_button, "field 'read_button'", Button.class);
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        target.downloadingProgress = Utils.findRequiredViewAsType(source, R.id.performance_progress_bar, "field 'downloadingProgress'", ProgressBar.class);
        target.loadingBeforeDownloading = Utils.findRequiredViewAsType(source, R.id.loadingBeforeDownloading, "field 'loadingBeforeDownloading'", ProgressBar.class);
        target.percantage = Utils.findRequiredViewAsType(source, R.id.percantage, "field 'percantage'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field. The nulling below still reaches
        // the activity, while the binding itself stops referring to it.
        BookDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference this binding set, so the activity no longer holds the view
        // tree after unbinding.
        target.bookName = null;
        target.publisherNameTextView = null;
        target.authorNameTextView = null;
        target.descriptionTextView = null;
        target.cover_image = null;
        target.item_cover_image = null;
        target.collapsingToolbarLayout = null;
        target.app_bar = null;
        target.toolbar = null;
        target.nestedScrollView = null;
        target.numberOfReadsicon = null;
        target.numberOfReads = null;
        target.numberOfWishlisticon = null;
        target.numberOfWishlist = null;
        target.numberOfRating = null;
        target.numberOfRatingicon = null;
        target.action_bar_layout = null;
        target.download_button = null;
        target.read_button = null;
        target.progress_bar = null;
        target.downloadingProgress = null;
        target.loadingBeforeDownloading = null;
        target.percantage = null;
    }
}
