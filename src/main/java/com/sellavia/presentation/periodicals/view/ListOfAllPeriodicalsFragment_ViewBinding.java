/*
 * Connects ListOfAllPeriodicalsFragment's view fields to the views of its inflated layout and
 * clears them again through the Butter Knife Unbinder contract. The constructor fills every field
 * from the given root view; unbind releases them and may run only once per binding.
 */
package com.sellavia.presentation.periodicals.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;
import com.sellavia.widget.views.SwipeDownToRefresh;

public class ListOfAllPeriodicalsFragment_ViewBinding implements Unbinder {
  private ListOfAllPeriodicalsFragment target;

  public ListOfAllPeriodicalsFragment_ViewBinding(ListOfAllPeriodicalsFragment target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field from the quoted text, when the id
    // is missing from the layout; a view of another type also fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.periodicalsShelfLoadingStatusImageView = Utils.findRequiredViewAsType(source, R.id.periodicalsShelfLoadingStatusImageView, "field 'periodicalsShelfLoadingStatusImageView'", ImageView.class);
    target.periodicalsShelfLoadingStatusRelativeLayout = Utils.findRequiredViewAsType(source, R.id.periodicalsShelfLoadingStatusRelativeLayout, "field 'periodicalsShelfLoadingStatusRelativeLayout'", RelativeLayout.class);
    target.periodicalsShelfLoadingStatustext = Utils.findRequiredViewAsType(source, R.id.periodicalsShelfLoadingStatustext, "field 'periodicalsShelfLoadingStatustext'", TextView.class);
    target.containerLinearLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerLinearLayout'", LinearLayout.class);
    target.swipeDownToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeDownToRefresh'", SwipeDownToRefresh.class);
  }

  @Override
  public void unbind() {
    ListOfAllPeriodicalsFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, then each view field is nulled so the fragment stops holding
    // its views.
    this.target = null;

    target.recyclerView = null;
    target.periodicalsShelfLoadingStatusImageView = null;
    target.periodicalsShelfLoadingStatusRelativeLayout = null;
    target.periodicalsShelfLoadingStatustext = null;
    target.containerLinearLayout = null;
    target.swipeDownToRefresh = null;
  }
}
