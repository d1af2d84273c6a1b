/*
 * ButterKnife's bind in the activity uses this class to look up the required toolbar by id, and
 * unbind clears the reference again. Calling unbind a second time throws.
 */
package com.sellavia.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;

public class ToolBarActivityWithHomeButton_ViewBinding implements Unbinder {
  private ToolBarActivityWithHomeButton target;

  public ToolBarActivityWithHomeButton_ViewBinding(ToolBarActivityWithHomeButton target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ToolBarActivityWithHomeButton_ViewBinding(ToolBarActivityWithHomeButton target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ToolBarActivityWithHomeButton target = this.target;
    // Nulling target first makes a repeated unbind fail fast instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
