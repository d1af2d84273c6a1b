/*
 * Connects the fragment's @BindView fields to views in an inflated layout and later clears them.
 * The constructor looks up each id in source and stores the view, cast to the field's type, in the
 * fragment; Utils.findRequiredView and findRequiredViewAsType throw if an id is absent. unbind
 * nulls those fields and its own target, so a second unbind throws IllegalStateException.
 */
package com.sellavia.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    // sliderDownView is a plain View field, so no type is checked.
    target.sliderDownView = Utils.findRequiredView(source, R.id.slider_down, "field 'sliderDownView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.itemInfoFragmentFamrLayout, "field 'frameLayout'", FrameLayout.class);
    target.noNotifications = Utils.findRequiredViewAsType(source, R.id.noNotifications, "field 'noNotifications'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail the check above.
    this.target = null;

    target.recyclerView = null;
    target.slidingUpPanelLayout = null;
    target.sliderDownView = null;
    target.progressBar = null;
    target.frameLayout = null;
    target.noNotifications = null;
  }
}
