/*
 * Attaches the empty-state text view and the recycler view of DeletedBooksFragment from its
 * inflated layout, and detaches them on unbind.
 */
package com.sellavia.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;

public class DeletedBooksFragment_ViewBinding implements Unbinder {
  private DeletedBooksFragment target;

  public DeletedBooksFragment_ViewBinding(DeletedBooksFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the source view or has the wrong type.
    target.noDeletedItemsTextView = Utils.findRequiredViewAsType(source, R.id.noDownloadedItems, "field 'noDeletedItemsTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeletedBooksFragment target = this.target;
    // Guards against a second unbind by checking the cleared target first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDeletedItemsTextView = null;
    target.recyclerView = null;
  }
}
