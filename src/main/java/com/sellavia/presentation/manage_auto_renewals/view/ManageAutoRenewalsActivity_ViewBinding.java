/*
 * Assigns the three ButterKnife-bound fields of ManageAutoRenewalsActivity from views found under
 * the given root, and clears them again on unbind. Each lookup is required, so a layout missing
 * any of these ids fails during binding instead of leaving a null field. A second call to unbind
 * throws IllegalStateException.
 */
package com.sellavia.presentation.manage_auto_renewals.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;
import com.sellavia.widget.views.SwipeDownToRefresh;

public class ManageAutoRenewalsActivity_ViewBinding implements Unbinder {
  private ManageAutoRenewalsActivity target;

  public ManageAutoRenewalsActivity_ViewBinding(ManageAutoRenewalsActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ManageAutoRenewalsActivity_ViewBinding(ManageAutoRenewalsActivity target, View source) {
    this.target = target;

    target.no_auto_renewal = Utils.findRequiredViewAsType(source, R.id.no_auto_renewal, "field 'no_auto_renewal'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeDownToRefresh.class);
    target.auto_renewal_bundles_layout = Utils.findRequiredViewAsType(source, R.id.auto_renewal_bundles_layout, "field 'auto_renewal_bundles_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ManageAutoRenewalsActivity target = this.target;
    // The target is cleared on the first unbind, and that is what makes a repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_auto_renewal = null;
    target.swipeRefreshLayout = null;
    target.auto_renewal_bundles_layout = null;
  }
}
