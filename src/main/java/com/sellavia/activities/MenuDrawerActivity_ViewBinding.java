/*
 * Binds a MenuDrawerActivity's toolbar, drawer layout, navigation view and floating image button
 * to views found in the source view, casting each to the field's type. unbind nulls these fields
 * and can run only once.
 */
package com.sellavia.activities;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.sellavia.R;

public class MenuDrawerActivity_ViewBinding implements Unbinder {
  private MenuDrawerActivity target;

  public MenuDrawerActivity_ViewBinding(MenuDrawerActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public MenuDrawerActivity_ViewBinding(MenuDrawerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.nvDrawer = Utils.findRequiredViewAsType(source, R.id.nvView, "field 'nvDrawer'", NavigationView.class);
    target.fabImageButton = Utils.findRequiredViewAsType(source, R.id.myfab_main_btn, "field 'fabImageButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    MenuDrawerActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.drawerLayout = null;
    target.nvDrawer = null;
    target.fabImageButton = null;
  }
}
