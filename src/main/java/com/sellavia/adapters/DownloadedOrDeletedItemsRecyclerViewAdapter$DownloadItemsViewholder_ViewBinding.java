/*
 * Binds the seven view fields of the downloaded-items row holder to views in the row layout, and
 * clears them again in unbind. The constructor looks up each id under the given source view
 * through ButterKnife's Utils, and the lookup fails with the field name in its message if a view
 * is missing or has the wrong type. unbind works once only, because it nulls its target reference
 * before it clears the fields.
 */
package com.sellavia.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;

public class DownloadedOrDeletedItemsRecyclerViewAdapter$DownloadItemsViewholder_ViewBinding implements Unbinder {
  private DownloadedOrDeletedItemsRecyclerViewAdapter.DownloadItemsViewholder target;

  public DownloadedOrDeletedItemsRecyclerViewAdapter$DownloadItemsViewholder_ViewBinding(
      DownloadedOrDeletedItemsRecyclerViewAdapter.DownloadItemsViewholder target, View source) {
    this.target = target;

    // Every lookup here is required, so the row layout must contain all seven ids. selectedOverlay
    // stays a plain View, and the others are cast to TextView or SimpleDraweeView.
    target.selectedOverlay = Utils.findRequiredView(source, R.id.selected_overlay, "field 'selectedOverlay'");
    target.itemNameTextView = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemNameTextView'", TextView.class);
    target.itemAuthorTextView = Utils.findRequiredViewAsType(source, R.id.item_author, "field 'itemAuthorTextView'", TextView.class);
    target.itemSizeTextView = Utils.findRequiredViewAsType(source, R.id.item_size, "field 'itemSizeTextView'", TextView.class);
    target.itemDesc = Utils.findRequiredViewAsType(source, R.id.ite_desc, "field 'itemDesc'", TextView.class);
    target.purshaseseDateTextView = Utils.findRequiredViewAsType(source, R.id.purshaseseDate, "field 'purshaseseDateTextView'", TextView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.book_cover_image, "field 'simpleDraweeView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    DownloadedOrDeletedItemsRecyclerViewAdapter.DownloadItemsViewholder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedOverlay = null;
    target.itemNameTextView = null;
    target.itemAuthorTextView = null;
    target.itemSizeTextView = null;
    target.itemDesc = null;
    target.purshaseseDateTextView = null;
    target.simpleDraweeView = null;
  }
}
