/*
 * Connects a WhatsNewFragment to its inflated layout. The constructor finds each required view by
 * id and stores it in the fragment's fields, and it gives the two walkthrough images and the
 * item-info frame debounced click listeners that call the fragment's handlers. unbind nulls the
 * ten fragment fields, removes the three listeners, and throws IllegalStateException if the
 * binding was already cleared. A view that is not found, or is of the wrong class, makes the
 * constructor throw, so the layout must contain every id used here.
 */
package com.sellavia.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;
import com.sellavia.widget.views.SwipeDownToRefresh;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class WhatsNewFragment_ViewBinding implements Unbinder {
  private WhatsNewFragment target;

  /**
   * These three keep the clickable views apart from the fragment fields, so unbind can still
   * detach their listeners after it has nulled the fragment's references.
   */
  private View whatsNewWalkThroughSimpleDrawerView;

  private View whatsNewWalkThroughSimpleTransparentLayerView;

  private View itemInfoFragmentFamrLayoutView;

  public WhatsNewFragment_ViewBinding(WhatsNewFragment target, View source) {
    this.target = target;

    target.recyclerViewWhatsNew = Utils.findRequiredViewAsType(source, R.id.whatsnew_recycler_view, "field 'recyclerViewWhatsNew'", RecyclerView.class);
    target.searchWhatsNewRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'searchWhatsNewRecyclerView'", RecyclerView.class);
    // The view at this id must be the app's SwipeDownToRefresh class or a subclass, or castView
    // throws.
    target.swipeDownToRefresh = Utils.findRequiredViewAsType(source, R.id.whatsnew_SwipeDownToRefresh, "field 'swipeDownToRefresh'", SwipeDownToRefresh.class);
    View view;
    // The quoted description names both the field and the handler, so a missing id produces an
    // exception message that identifies this binding.
    view = Utils.findRequiredView(source, R.id.whatsnewWalkThroughSimpleDraweeView, "field 'whatsNewWalkThroughSimpleDrawerView' and method 'whatsNewWlakThroughImage'");
    target.whatsNewWalkThroughSimpleDrawerView = Utils.castView(view, R.id.whatsnewWalkThroughSimpleDraweeView, "field 'whatsNewWalkThroughSimpleDrawerView'", SimpleDraweeView.class);
    whatsNewWalkThroughSimpleDrawerView = view;
    // castParam converts the clicked view to SimpleDraweeView for the handler and would throw
    // IllegalStateException on another class. That cannot happen here, because castView above
    // already checked the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whatsNewWlakThroughImage(Utils.castParam(p0, "doClick", 0, "whatsNewWlakThroughImage", 0, SimpleDraweeView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.whatsnewWalkThroughSimpletransparentlayer, "field 'whatsNewWalkThroughSimpleTransparentLayer' and method 'whatsnewWalkThroughSimpletransparentlayer'");
    target.whatsNewWalkThroughSimpleTransparentLayer = Utils.castView(view, R.id.whatsnewWalkThroughSimpletransparentlayer, "field 'whatsNewWalkThroughSimpleTransparentLayer'", SimpleDraweeView.class);
    whatsNewWalkThroughSimpleTransparentLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whatsnewWalkThroughSimpletransparentlayer(Utils.castParam(p0, "doClick", 0, "whatsnewWalkThroughSimpletransparentlayer", 0, SimpleDraweeView.class));
      }
    });
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.slideupPanelLinearLayout = Utils.findRequiredViewAsType(source, R.id.slideup_panel_LinearLayout, "field 'slideupPanelLinearLayout'", LinearLayout.class);
    // The field and the handler share the name itemInfoFragmentFamrLayout. The handler takes no
    // arguments, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.itemInfoFragmentFamrLayout, "field 'itemInfoFragmentFamrLayout' and method 'itemInfoFragmentFamrLayout'");
    target.itemInfoFragmentFamrLayout = Utils.castView(view, R.id.itemInfoFragmentFamrLayout, "field 'itemInfoFragmentFamrLayout'", FrameLayout.class);
    itemInfoFragmentFamrLayoutView = view;
    // The debounce flag is shared with the other debounced listeners, so taps on two of these
    // views in the same main-thread pass run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemInfoFragmentFamrLayout();
      }
    });
    target.collectionFrameLayout = Utils.findRequiredViewAsType(source, R.id.collection_frame_layout, "field 'collectionFrameLayout'", FrameLayout.class);
    target.collection_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.collection_RelativeLayout, "field 'collection_RelativeLayout'", RelativeLayout.class);
  }

  /**
   * The target is read and cleared first, so a second call hits the null check and throws instead
   * of calling setOnClickListener on listener fields that are null by then.
   */
  @Override
  public void unbind() {
    WhatsNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewWhatsNew = null;
    target.searchWhatsNewRecyclerView = null;
    target.swipeDownToRefresh = null;
    target.whatsNewWalkThroughSimpleDrawerView = null;
    target.whatsNewWalkThroughSimpleTransparentLayer = null;
    target.slidingUpPanelLayout = null;
    target.slideupPanelLinearLayout = null;
    target.itemInfoFragmentFamrLayout = null;
    target.collectionFrameLayout = null;
    target.collection_RelativeLayout = null;

    // Detaching the listeners removes the link that this binding created from these views back to
    // the fragment.
    whatsNewWalkThroughSimpleDrawerView.setOnClickListener(null);
    whatsNewWalkThroughSimpleDrawerView = null;
    whatsNewWalkThroughSimpleTransparentLayerView.setOnClickListener(null);
    whatsNewWalkThroughSimpleTransparentLayerView = null;
    itemInfoFragmentFamrLayoutView.setOnClickListener(null);
    itemInfoFragmentFamrLayoutView = null;
  }
}
