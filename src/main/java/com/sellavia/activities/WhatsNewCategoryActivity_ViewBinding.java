/*
 * Connects the activity's view fields to views found by id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity's window decor view as the root,
 * and the two-argument one does the lookups.
 */
package com.sellavia.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class WhatsNewCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and cleared by unbind, and it serves as the flag that bindings are live.
   */
  private WhatsNewCategoryActivity target;

  public WhatsNewCategoryActivity_ViewBinding(WhatsNewCategoryActivity target) {
    // The decor view only contains the layout once setContentView has run, so binding must come
    // after it.
    this(target, target.getWindow().getDecorView());
  }

  public WhatsNewCategoryActivity_ViewBinding(WhatsNewCategoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message, so a layout change that drops one of these ids fails here.
    target.whatsNewCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'whatsNewCategoryRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.noItemsTextView = Utils.findRequiredViewAsType(source, R.id.noItems, "field 'noItemsTextView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.slideupPanelLinearLayout = Utils.findRequiredViewAsType(source, R.id.slideup_panel_LinearLayout, "field 'slideupPanelLinearLayout'", LinearLayout.class);
    target.itemInfoFragmentFamrLayout = Utils.findRequiredViewAsType(source, R.id.itemInfoFragmentFamrLayout, "field 'itemInfoFragmentFamrLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WhatsNewCategoryActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whatsNewCategoryRecyclerView = null;
    target.progressBar = null;
    target.noItemsTextView = null;
    target.toolbar = null;
    target.slidingUpPanelLayout = null;
    target.slideupPanelLinearLayout = null;
    target.itemInfoFragmentFamrLayout = null;
  }
}
