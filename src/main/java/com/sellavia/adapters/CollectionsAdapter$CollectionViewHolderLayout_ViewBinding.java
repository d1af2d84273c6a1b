/*
 * Assigns the three views of a collection row holder by id: the container, the cover image and the
 * subscribed marker. unbind sets them back to null. Utils.findRequiredViewAsType fails when a view
 * is missing or has another type, and a second unbind finds target null and throws
 * IllegalStateException.
 */
package com.sellavia.adapters;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;

public class CollectionsAdapter$CollectionViewHolderLayout_ViewBinding implements Unbinder {
  private CollectionsAdapter.CollectionViewHolderLayout target;

  public CollectionsAdapter$CollectionViewHolderLayout_ViewBinding(
      CollectionsAdapter.CollectionViewHolderLayout target, View source) {
    this.target = target;

    target.parentCardView = Utils.findRequiredViewAsType(source, R.id.parentCardViewLayout, "field 'parentCardView'", LinearLayout.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.book_cover_image, "field 'simpleDraweeView'", SimpleDraweeView.class);
    // The marker field is a SimpleDraweeView, so the view with id check_subscribed in the layout
    // must be one too.
    target.check_subscribed = Utils.findRequiredViewAsType(source, R.id.check_subscribed, "field 'check_subscribed'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    CollectionsAdapter.CollectionViewHolderLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentCardView = null;
    target.simpleDraweeView = null;
    target.check_subscribed = null;
  }
}
