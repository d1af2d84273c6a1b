/*
 * ButterKnife binding for SubscribedBundleFragment: the constructor finds the recycler view and
 * swipe layout in the source view and assigns them to the fragment's package-private fields,
 * throwing if either is missing or of the wrong type. unbind nulls both fields.
 */
package com.sellavia.presentation.bundles.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;
import com.sellavia.widget.views.SwipeDownToRefresh;

public class SubscribedBundleFragment_ViewBinding implements Unbinder {
  private SubscribedBundleFragment target;

  public SubscribedBundleFragment_ViewBinding(SubscribedBundleFragment target, View source) {
    this.target = target;

    target.subscribedBundlesRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'subscribedBundlesRv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeDownToRefresh.class);
  }

  @Override
  public void unbind() {
    SubscribedBundleFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscribedBundlesRv = null;
    target.swipeRefreshLayout = null;
  }
}
