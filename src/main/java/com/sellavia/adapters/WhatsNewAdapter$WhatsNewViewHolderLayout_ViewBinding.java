/*
 * Wires the six view fields of the WhatsNewAdapter row holder to views found by id in the inflated
 * row, and clears them again on unbind. The constructor looks up each id under source and assigns
 * it to the holder. unbind drops both the holder reference and its fields, so it can succeed only
 * once.
 */
package com.sellavia.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;

public class WhatsNewAdapter$WhatsNewViewHolderLayout_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected and rejected.
   */
  private WhatsNewAdapter.WhatsNewViewHolderLayout target;

  public WhatsNewAdapter$WhatsNewViewHolderLayout_ViewBinding(
      WhatsNewAdapter.WhatsNewViewHolderLayout target, View source) {
    this.target = target;

    // Each lookup is required: Utils.findRequiredViewAsType throws if the id is absent or the view
    // is not of the given class, and the quoted field name appears in that error.
    target.parentCardView = Utils.findRequiredViewAsType(source, R.id.parentCardViewLayout, "field 'parentCardView'", LinearLayout.class);
    target.whishlistItem_layout = Utils.findRequiredViewAsType(source, R.id.whishlistItem_layout, "field 'whishlistItem_layout'", FrameLayout.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.book_cover_image, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.bookPublisherArabichFontTextView = Utils.findRequiredViewAsType(source, R.id.book_publisher, "field 'bookPublisherArabichFontTextView'", TextView.class);
    target.bookTitleArabicFontTextView = Utils.findRequiredViewAsType(source, R.id.book_title, "field 'bookTitleArabicFontTextView'", TextView.class);
    target.whishlistItemSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.whishlistItem, "field 'whishlistItemSimpleDraweeView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    WhatsNewAdapter.WhatsNewViewHolderLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentCardView = null;
    target.whishlistItem_layout = null;
    target.simpleDraweeView = null;
    target.bookPublisherArabichFontTextView = null;
    target.bookTitleArabicFontTextView = null;
    target.whishlistItemSimpleDraweeView = null;
  }
}
