/*
 * Connects WhatsNewItemInfoFragment to its inflated layout. The constructor looks up each required
 * view by ID, casts it to the field's type and assigns it, and attaches debounced listeners that
 * forward clicks to wishlistLinearLayoutClicked and buyItemClick. The target and the two clickable
 * views are kept so unbind can detach the listeners and null every field. unbind works once per
 * binding; a second call throws.
 */
package com.sellavia.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;
import com.sellavia.widget.views.dotprogressbar.DilatingDotsProgressBar;

public class WhatsNewItemInfoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private WhatsNewItemInfoFragment target;

  /**
   * Kept only so unbind can remove the wish-list click listener.
   */
  private View view2131297152;

  /**
   * Kept only so unbind can remove the buy click listener.
   */
  private View view2131296450;

  public WhatsNewItemInfoFragment_ViewBinding(final WhatsNewItemInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup passes a description naming the field, and for clickable views also the method,
    // for the message used when the view is missing or has another type.
    target.bookNameTextView = Utils.findRequiredViewAsType(source, R.id.bookName, "field 'bookNameTextView'", TextView.class);
    target.item_cover_image = Utils.findRequiredViewAsType(source, R.id.item_cover_image, "field 'item_cover_image'", SimpleDraweeView.class);
    target.publisherNameTextView = Utils.findRequiredViewAsType(source, R.id.publisherName, "field 'publisherNameTextView'", TextView.class);
    target.authorNameTextView = Utils.findRequiredViewAsType(source, R.id.authorName, "field 'authorNameTextView'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.numberOfRating = Utils.findRequiredViewAsType(source, R.id.numberOfRating, "field 'numberOfRating'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionTextView'", TextView.class);
    // Clickable views are found first and then cast, so one View object serves both as the field
    // and as the listener's host.
    view = Utils.findRequiredView(source, R.id.wishlistLinearLayout, "field 'wishlistLinearLayout' and method 'wishlistLinearLayoutClicked'");
    target.wishlistLinearLayout = Utils.castView(view, R.id.wishlistLinearLayout, "field 'wishlistLinearLayout'", LinearLayout.class);
    view2131297152 = view;
    // DebouncingOnClickListener drops a click that follows too closely on one it has just handled,
    // so a quick double tap does not start two wish-list requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wishlistLinearLayoutClicked(p0);
      }
    });
    target.addCollectionLinearLayout = Utils.findRequiredViewAsType(source, R.id.addCollectionLinearLayout, "field 'addCollectionLinearLayout'", LinearLayout.class);
    target.whishlistItemSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.whishlistItem, "field 'whishlistItemSimpleDraweeView'", ImageView.class);
    target.wishlistTxt = Utils.findRequiredViewAsType(source, R.id.wishlistTxt, "field 'wishlistTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buyItem, "field 'buyItemView' and method 'buyItemClick'");
    target.buyItemView = Utils.castView(view, R.id.buyItem, "field 'buyItemView'", ImageView.class);
    view2131296450 = view;
    // buyItemClick takes no parameter, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyItemClick();
      }
    });
    target.buyItemLayout = Utils.findRequiredViewAsType(source, R.id.buyItemLayout, "field 'buyItemLayout'", LinearLayout.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", DilatingDotsProgressBar.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
    target.priceUnitTextView = Utils.findRequiredViewAsType(source, R.id.priceUnit, "field 'priceUnitTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WhatsNewItemInfoFragment target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references into the view tree, so the tree can be
    // collected after the view is destroyed.
    target.bookNameTextView = null;
    target.item_cover_image = null;
    target.publisherNameTextView = null;
    target.authorNameTextView = null;
    target.ratingBar = null;
    target.numberOfRating = null;
    target.descriptionTextView = null;
    target.wishlistLinearLayout = null;
    target.addCollectionLinearLayout = null;
    target.whishlistItemSimpleDraweeView = null;
    target.wishlistTxt = null;
    target.buyItemView = null;
    target.buyItemLayout = null;
    target.priceTextView = null;
    target.progressBar = null;
    target.priceLayout = null;
    target.priceUnitTextView = null;

    // Listeners are removed before these references are dropped, because the stored views are this
    // binding's only handles to them.
    view2131297152.setOnClickListener(null);
    view2131297152 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
  }
}
