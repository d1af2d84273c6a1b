/*
 * Binds the activity's toolbar from its layout and clears it again on unbind, following
 * ButterKnife's Unbinder contract.
 */
package com.sellavia.presentation.promotions.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;

public class InviteAndGetMappingActivity_ViewBinding implements Unbinder {
  private InviteAndGetMappingActivity target;

  /**
   * Uses the window's decor view as the root that is searched for the toolbar.
   */
  public InviteAndGetMappingActivity_ViewBinding(InviteAndGetMappingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteAndGetMappingActivity_ViewBinding(InviteAndGetMappingActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view is not a Toolbar. The message names the
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteAndGetMappingActivity target = this.target;
    // A second unbind fails, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
