/*
 * Wires five view fields of the category adapter's holder to views found by id in the row, and
 * clears them on unbind. It reads the same ids as the WhatsNewAdapter binding but binds no
 * wishlist frame, so that frame is not required here.
 */
package com.sellavia.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;

public class WhatsNewCategoryRecyclerViewAdapter$WhatsNewViewHolderLayout_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws IllegalStateException.
   */
  private WhatsNewCategoryRecyclerViewAdapter.WhatsNewViewHolderLayout target;

  public WhatsNewCategoryRecyclerViewAdapter$WhatsNewViewHolderLayout_ViewBinding(
      WhatsNewCategoryRecyclerViewAdapter.WhatsNewViewHolderLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, and the
    // error names the quoted field.
    target.parentCardView = Utils.findRequiredViewAsType(source, R.id.parentCardViewLayout, "field 'parentCardView'", LinearLayout.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.book_cover_image, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.bookPublisherArabichFontTextView = Utils.findRequiredViewAsType(source, R.id.book_publisher, "field 'bookPublisherArabichFontTextView'", TextView.class);
    target.bookTitleArabicFontTextView = Utils.findRequiredViewAsType(source, R.id.book_title, "field 'bookTitleArabicFontTextView'", TextView.class);
    target.whishlistItemSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.whishlistItem, "field 'whishlistItemSimpleDraweeView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    WhatsNewCategoryRecyclerViewAdapter.WhatsNewViewHolderLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentCardView = null;
    target.simpleDraweeView = null;
    target.bookPublisherArabichFontTextView = null;
    target.bookTitleArabicFontTextView = null;
    target.whishlistItemSimpleDraweeView = null;
  }
}
