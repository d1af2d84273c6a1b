/*
 * Fills the downloaded-items fragment's empty-state text and recycler view fields with views found
 * by id in its layout. It fails if either view is missing or has the wrong type. unbind clears
 * both fields and drops the target, so calling unbind twice throws.
 */
package com.sellavia.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;

public class DownloadedItemsFragment_ViewBinding implements Unbinder {
  private DownloadedItemsFragment target;

  public DownloadedItemsFragment_ViewBinding(DownloadedItemsFragment target, View source) {
    this.target = target;

    target.noDownloadedItemsTextView = Utils.findRequiredViewAsType(source, R.id.noDownloadedItems, "field 'noDownloadedItemsTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownloadedItemsFragment target = this.target;
    // Because the target was nulled on the first call, a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDownloadedItemsTextView = null;
    target.recyclerView = null;
  }
}
