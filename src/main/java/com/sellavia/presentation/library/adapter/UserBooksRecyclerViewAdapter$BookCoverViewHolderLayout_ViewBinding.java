/*
 * Connects each field of a BookCoverViewHolderLayout to a view found by id inside the row's root
 * view, and undoes that on unbind. Required lookups throw an IllegalStateException when the id is
 * missing or the view has the wrong type. Optional lookups leave the field null instead, so one
 * holder class can serve layouts that omit some views. The constructor must run before the
 * holder's fields are read, and unbind clears every field it set. After unbind has run once, a
 * second call throws.
 */
package com.sellavia.presentation.library.adapter;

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

public class UserBooksRecyclerViewAdapter$BookCoverViewHolderLayout_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder. It is set to null on unbind, and that null is how a
   * repeated unbind is detected.
   */
  private UserBooksRecyclerViewAdapter.BookCoverViewHolderLayout target;

  public UserBooksRecyclerViewAdapter$BookCoverViewHolderLayout_ViewBinding(
      UserBooksRecyclerViewAdapter.BookCoverViewHolderLayout target, View source) {
    this.target = target;

    // Optional binding: if the inflated layout has no view with this id, the field is set to null
    // rather than failing. Code that uses such a field must allow for the layouts that lack it.
    target.bookPublisherTextView = Utils.findOptionalViewAsType(source, R.id.book_publisher, "field 'bookPublisherTextView'", TextView.class);
    // Required binding: a missing or wrongly typed view throws, and the quoted description names
    // the field in the message. A layout change that drops this id breaks holder creation for
    // every row.
    target.bookAutorArabichFontTextView = Utils.findRequiredViewAsType(source, R.id.book_author, "field 'bookAutorArabichFontTextView'", TextView.class);
    target.bookLastReadTextView = Utils.findOptionalViewAsType(source, R.id.book_last_read, "field 'bookLastReadTextView'", TextView.class);
    target.bookStoppedPageFontTextView = Utils.findOptionalViewAsType(source, R.id.book_stopped_page, "field 'bookStoppedPageFontTextView'", TextView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.book_cover_image, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.bookSummaryFontTextView = Utils.findOptionalViewAsType(source, R.id.book_summary, "field 'bookSummaryFontTextView'", TextView.class);
    target.lastReadHint = Utils.findOptionalViewAsType(source, R.id.lastReadHint, "field 'lastReadHint'", TextView.class);
    target.numberOfReads = Utils.findOptionalViewAsType(source, R.id.numberOfReads, "field 'numberOfReads'", TextView.class);
    target.numberOfWishlist = Utils.findOptionalViewAsType(source, R.id.numberOfWishlist, "field 'numberOfWishlist'", TextView.class);
    target.numberOfRating = Utils.findOptionalViewAsType(source, R.id.numberOfRating, "field 'numberOfRating'", TextView.class);
    target.numberOfRatingicon = Utils.findOptionalViewAsType(source, R.id.numberOfRatingicon, "field 'numberOfRatingicon'", ImageView.class);
    target.numberOfReadsicon = Utils.findOptionalViewAsType(source, R.id.numberOfReadsicon, "field 'numberOfReadsicon'", ImageView.class);
    target.numberOfWishlisticon = Utils.findOptionalViewAsType(source, R.id.numberOfWishlisticon, "field 'numberOfWishlisticon'", ImageView.class);
    // Bound as a plain View with no cast, since only its visibility is used.
    target.selectedOverlay = Utils.findRequiredView(source, R.id.selected_overlay, "field 'selectedOverlay'");
    target.bookTitleArabicFontTextView = Utils.findRequiredViewAsType(source, R.id.book_title, "field 'bookTitleArabicFontTextView'", TextView.class);
    target.bookMaskImageDraweeView = Utils.findRequiredViewAsType(source, R.id.bookMaskImageSimpleDraweeView, "field 'bookMaskImageDraweeView'", SimpleDraweeView.class);
    target.imageViewDownloadIcon = Utils.findRequiredViewAsType(source, R.id.downloadIcon, "field 'imageViewDownloadIcon'", ImageView.class);
    target.downloadingProgress = Utils.findRequiredViewAsType(source, R.id.performance_progress_bar, "field 'downloadingProgress'", ProgressBar.class);
    target.readingProgressRate = Utils.findRequiredViewAsType(source, R.id.readingProgressRate, "field 'readingProgressRate'", ProgressBar.class);
    target.percantage = Utils.findRequiredViewAsType(source, R.id.percantage, "field 'percantage'", TextView.class);
    target.loadingBeforeDownloading = Utils.findRequiredViewAsType(source, R.id.loadingBeforeDownloading, "field 'loadingBeforeDownloading'", ProgressBar.class);
    target.whishlistItemFrameLayout = Utils.findRequiredViewAsType(source, R.id.whishlistItem, "field 'whishlistItemFrameLayout'", FrameLayout.class);
    target.downloaded_frameLayout = Utils.findOptionalViewAsType(source, R.id.downloaded_frameLayout, "field 'downloaded_frameLayout'", FrameLayout.class);
    target.preparingBook = Utils.findOptionalViewAsType(source, R.id.preparingBook, "field 'preparingBook'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserBooksRecyclerViewAdapter.BookCoverViewHolderLayout target = this.target;
    // A second unbind finds the reference already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a partly finished unbind counts as done.
    this.target = null;

    // Every field bound in the constructor is nulled, so the holder keeps no references to the
    // row's views after unbind.
    target.bookPublisherTextView = null;
    target.bookAutorArabichFontTextView = null;
    target.bookLastReadTextView = null;
    target.bookStoppedPageFontTextView = null;
    target.simpleDraweeView = null;
    target.bookSummaryFontTextView = null;
    target.lastReadHint = null;
    target.numberOfReads = null;
    target.numberOfWishlist = null;
    target.numberOfRating = null;
    target.numberOfRatingicon = null;
    target.numberOfReadsicon = null;
    target.numberOfWishlisticon = null;
    target.selectedOverlay = null;
    target.bookTitleArabicFontTextView = null;
    target.bookMaskImageDraweeView = null;
    target.imageViewDownloadIcon = null;
    target.downloadingProgress = null;
    target.readingProgressRate = null;
    target.percantage = null;
    target.loadingBeforeDownloading = null;
    target.whishlistItemFrameLayout = null;
    target.downloaded_frameLayout = null;
    target.preparingBook = null;
  }
}
