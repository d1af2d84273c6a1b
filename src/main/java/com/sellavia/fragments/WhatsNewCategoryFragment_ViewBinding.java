/*
 * Connects a WhatsNewCategoryFragment to its RecyclerView and title TextView by id, and throws if
 * either view is missing or of another class. unbind nulls both fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.sellavia.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;

public class WhatsNewCategoryFragment_ViewBinding implements Unbinder {
  private WhatsNewCategoryFragment target;

  public WhatsNewCategoryFragment_ViewBinding(WhatsNewCategoryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.horizontal_whatsnew_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.categoryNameTextView = Utils.findRequiredViewAsType(source, R.id.section_text, "field 'categoryNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WhatsNewCategoryFragment target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.categoryNameTextView = null;
  }
}
