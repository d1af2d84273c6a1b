/*
 * Binds a ManagePurchasesTabbedActivity's ViewPager and TabLayout fields to the views found in the
 * source view, and clears them in unbind. A missing or mistyped view makes the lookup throw.
 */
package com.sellavia.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sellavia.R;

public class ManagePurchasesTabbedActivity_ViewBinding implements Unbinder {
  private ManagePurchasesTabbedActivity target;

  public ManagePurchasesTabbedActivity_ViewBinding(ManagePurchasesTabbedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManagePurchasesTabbedActivity_ViewBinding(ManagePurchasesTabbedActivity target,
      View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ManagePurchasesTabbedActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tabs = null;
  }
}
