/*
 * Connects each view field of BundleProductListActivity to the view with the matching id in its
 * layout, and clears those fields again on unbind. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which throws an exception naming the field when the id is missing
 * or the view has another type. Binding must therefore happen after the activity's content view is
 * set. unbind may be called once, and afterwards every bound field on the activity is null.
 */
package com.sellavia.presentation.bundles.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sellavia.R;
import com.sellavia.widget.views.SwipeDownToRefresh;

public class BundleProductListActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private BundleProductListActivity target;

  /**
   * Searches the whole window through its decor view, so any view in the activity's content can be
   * found.
   */
  public BundleProductListActivity_ViewBinding(BundleProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BundleProductListActivity_ViewBinding(BundleProductListActivity target, View source) {
    this.target = target;

    // The quoted string only feeds the error message when the lookup fails.
    target.cover_image = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'cover_image'", SimpleDraweeView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bookShelfLoadingStatusImageView = Utils.findRequiredViewAsType(source, R.id.bookShelfLoadingStatusImageView, "field 'bookShelfLoadingStatusImageView'", ImageView.class);
    target.bookShelfLoadingStatusText = Utils.findRequiredViewAsType(source, R.id.bookShelfLoadingStatus1text, "field 'bookShelfLoadingStatusText'", TextView.class);
    target.productsListRecyclerView = Utils.findRequiredViewAsType(source, R.id.products_list, "field 'productsListRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeDownToRefresh.class);
    target.collectionNoOfProductsTxt = Utils.findRequiredViewAsType(source, R.id.CollectionNoOfProducts, "field 'collectionNoOfProductsTxt'", TextView.class);
    target.subscriptionDate = Utils.findRequiredViewAsType(source, R.id.subscription_date, "field 'subscriptionDate'", TextView.class);
    target.autoRenewalTxt = Utils.findRequiredViewAsType(source, R.id.auto_renwal, "field 'autoRenewalTxt'", TextView.class);
    target.subscribedBundlesDetailsLayout = Utils.findRequiredViewAsType(source, R.id.layout_subscribed, "field 'subscribedBundlesDetailsLayout'", LinearLayout.class);
    target.subscribe_now_btn = Utils.findRequiredViewAsType(source, R.id.subscribe_now_btn, "field 'subscribe_now_btn'", Button.class);
  }

  @Override
  public void unbind() {
    BundleProductListActivity target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity.
    this.target = null;

    target.cover_image = null;
    target.collapsingToolbarLayout = null;
    target.app_bar = null;
    target.toolbar = null;
    target.bookShelfLoadingStatusImageView = null;
    target.bookShelfLoadingStatusText = null;
    target.productsListRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.collectionNoOfProductsTxt = null;
    target.subscriptionDate = null;
    target.autoRenewalTxt = null;
    target.subscribedBundlesDetailsLayout = null;
    target.subscribe_now_btn = null;
  }
}
