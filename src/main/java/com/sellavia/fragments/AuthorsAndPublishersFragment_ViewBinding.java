/*
 * Attaches the three views of AuthorsAndPublishersFragment from an inflated layout and detaches
 * them again. ButterKnife.bind creates it, and unbind reverses it.
 */
package com.sellavia.fragments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;
import com.sellavia.widget.views.SwipeDownToRefresh;

public class AuthorsAndPublishersFragment_ViewBinding implements Unbinder {
  private AuthorsAndPublishersFragment target;

  public AuthorsAndPublishersFragment_ViewBinding(AuthorsAndPublishersFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or has the wrong type, so the
    // layout must hold all three views.
    target.authorsAndPublishersRecyclerView = Utils.findRequiredViewAsType(source, R.id.authors_and_publishers, "field 'authorsAndPublishersRecyclerView'", RecyclerView.class);
    target.swipeDownToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeDownToRefresh'", SwipeDownToRefresh.class);
    target.mainFrameLyout = Utils.findRequiredViewAsType(source, R.id.mainFrameLyout, "field 'mainFrameLyout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AuthorsAndPublishersFragment target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authorsAndPublishersRecyclerView = null;
    target.swipeDownToRefresh = null;
    target.mainFrameLyout = null;
  }
}
