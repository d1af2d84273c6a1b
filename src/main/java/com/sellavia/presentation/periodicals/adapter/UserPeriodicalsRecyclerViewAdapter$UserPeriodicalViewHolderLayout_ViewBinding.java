/*
 * Links each of the eleven view fields of a periodical grid cell's holder to its child view in the
 * inflated item layout, found by resource ID, and sets those fields back to null on unbind. The
 * constructor does all the lookups at once, and unbind can succeed only once per instance because
 * it clears the stored holder first.
 */
package com.sellavia.presentation.periodicals.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;

public class UserPeriodicalsRecyclerViewAdapter$UserPeriodicalViewHolderLayout_ViewBinding implements Unbinder {
  private UserPeriodicalsRecyclerViewAdapter.UserPeriodicalViewHolderLayout target;

  /**
   * Creating this binder fills every field immediately, so the holder's fields are usable as soon
   * as construction returns. Each required lookup fails at bind time, naming the field in its
   * message, if the layout lacks that ID.
   */
  public UserPeriodicalsRecyclerViewAdapter$UserPeriodicalViewHolderLayout_ViewBinding(
      UserPeriodicalsRecyclerViewAdapter.UserPeriodicalViewHolderLayout target, View source) {
    this.target = target;

    target.selectedOverlay = Utils.findRequiredView(source, R.id.selected_overlay, "field 'selectedOverlay'");
    // The typed variant also casts the found view to the given class, so a layout whose view with
    // this ID has another type fails here rather than later.
    target.parentCardView = Utils.findRequiredViewAsType(source, R.id.parentCardViewLayout, "field 'parentCardView'", FrameLayout.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.book_cover_image, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.releaseDateTextView = Utils.findRequiredViewAsType(source, R.id.releaseDate, "field 'releaseDateTextView'", TextView.class);
    target.bookTitleFontTextView = Utils.findRequiredViewAsType(source, R.id.book_title, "field 'bookTitleFontTextView'", TextView.class);
    target.bookMaskImageDraweeView = Utils.findRequiredViewAsType(source, R.id.bookMaskImageSimpleDraweeView, "field 'bookMaskImageDraweeView'", SimpleDraweeView.class);
    target.whishlistItemFrameLayout = Utils.findRequiredViewAsType(source, R.id.whishlistItem, "field 'whishlistItemFrameLayout'", FrameLayout.class);
    target.imageViewDownloadIcon = Utils.findRequiredViewAsType(source, R.id.downloadIcon, "field 'imageViewDownloadIcon'", ImageView.class);
    target.downloadingProgress = Utils.findRequiredViewAsType(source, R.id.performance_progress_bar, "field 'downloadingProgress'", ProgressBar.class);
    target.percantage = Utils.findRequiredViewAsType(source, R.id.percantage, "field 'percantage'", TextView.class);
    target.loadingBeforeDownloading = Utils.findRequiredViewAsType(source, R.id.loadingBeforeDownloading, "field 'loadingBeforeDownloading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    UserPeriodicalsRecyclerViewAdapter.UserPeriodicalViewHolderLayout target = this.target;
    // A second unbind on the same binder throws, because the first call already nulled the stored
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference before clearing the fields, so it no longer holds the
    // holder once unbind returns.
    this.target = null;

    target.selectedOverlay = null;
    target.parentCardView = null;
    target.simpleDraweeView = null;
    target.releaseDateTextView = null;
    target.bookTitleFontTextView = null;
    target.bookMaskImageDraweeView = null;
    target.whishlistItemFrameLayout = null;
    target.imageViewDownloadIcon = null;
    target.downloadingProgress = null;
    target.percantage = null;
    target.loadingBeforeDownloading = null;
  }
}
