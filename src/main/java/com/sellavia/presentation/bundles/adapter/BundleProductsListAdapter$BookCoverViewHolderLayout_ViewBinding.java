/*
 * Connects the views of one BookCoverViewHolderLayout to its fields and later detaches them. The
 * constructor looks up twelve views in the item's view tree by resource ID and stores each in the
 * matching holder field. unbind sets the same twelve fields back to null. Calling unbind a second
 * time fails, because the stored target is cleared on the first call.
 */
package com.sellavia.presentation.bundles.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;

/**
 * ButterKnife.bind(this, itemView) in the holder's constructor creates one of these binders for
 * each holder.
 */
public class BundleProductsListAdapter$BookCoverViewHolderLayout_ViewBinding implements Unbinder {
    /**
     * The holder whose fields were filled; it stays non-null from construction until the first
     * unbind.
     */
    private BundleProductsListAdapter.BookCoverViewHolderLayout target;

    public BundleProductsListAdapter$BookCoverViewHolderLayout_ViewBinding(BundleProductsListAdapter.BookCoverViewHolderLayout target, View source) {
        this.target = target;

        // Every lookup uses findOptionalViewAsType, so a view missing from the inflated layout
        // leaves its field null instead of failing. The grid and list item layouts therefore need
        // not both contain all twelve IDs. The quoted text names the field in the error raised
        // when a found view has the wrong type.
        target.bookPublisherTextView = Utils.findOptionalViewAsType(source, R.id.book_publisher, "field 'bookPublisherTextView'", TextView.class);
        target.bookAutorArabichFontTextView = Utils.findOptionalViewAsType(source, R.id.book_author, "field 'bookAutorArabichFontTextView'", TextView.class);
        target.simpleDraweeView = Utils.findOptionalViewAsType(source, R.id.book_cover_image, "field 'simpleDraweeView'", SimpleDraweeView.class);
        target.bookSummaryFontTextView = Utils.findOptionalViewAsType(source, R.id.book_summary, "field 'bookSummaryFontTextView'", TextView.class);
        target.bookTitleArabicFontTextView = Utils.findOptionalViewAsType(source, R.id.book_title, "field 'bookTitleArabicFontTextView'", TextView.class);
        target.imageViewDownloadIcon = Utils.findOptionalViewAsType(source, R.id.downloadIcon, "field 'imageViewDownloadIcon'", ImageView.class);
        target.downloadingProgress = Utils.findOptionalViewAsType(source, R.id.performance_progress_bar, "field 'downloadingProgress'", ProgressBar.class);
        target.preparingBook = Utils.findOptionalViewAsType(source, R.id.preparingBook, "field 'preparingBook'", RelativeLayout.class);
        target.percantage = Utils.findOptionalViewAsType(source, R.id.percantage, "field 'percantage'", TextView.class);
        target.loadingBeforeDownloading = Utils.findOptionalViewAsType(source, R.id.loadingBeforeDownloading, "field 'loadingBeforeDownloading'", ProgressBar.class);
        target.downloaded_frameLayout = Utils.findOptionalViewAsType(source, R.id.downloaded_frameLayout, "field 'downloaded_frameLayout'", FrameLayout.class);
        target.book_cover_image_layout = Utils.findOptionalViewAsType(source, R.id.book_cover_image_layout, "field 'book_cover_image_layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BundleProductsListAdapter.BookCoverViewHolderLayout target = this.target;
        // The stored target doubles as the bound flag, so it is cleared before the fields are
        // nulled and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bookPublisherTextView = null;
        target.bookAutorArabichFontTextView = null;
        target.simpleDraweeView = null;
        target.bookSummaryFontTextView = null;
        target.bookTitleArabicFontTextView = null;
        target.imageViewDownloadIcon = null;
        target.downloadingProgress = null;
        target.preparingBook = null;
        target.percantage = null;
        target.loadingBeforeDownloading = null;
        target.downloaded_frameLayout = null;
        target.book_cover_image_layout = null;
    }
}
