/*
 * Connects an OnBoardScreenActivities instance to its flipper, its two buttons and its four page
 * dots. It also installs debouncing click listeners that call alreadyAMemberButton and
 * setLetsGoStartedButton. Each view is looked up as required in the source view and cast to the
 * field's type, so a missing or mistyped view throws. The two clickable views are kept so that
 * unbind can remove their listeners.
 */
package com.sellavia.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellavia.R;

public class OnBoardScreenActivities_ViewBinding implements Unbinder {
  private OnBoardScreenActivities target;

  private View view7f09005e;

  private View view7f0901bc;

  public OnBoardScreenActivities_ViewBinding(OnBoardScreenActivities target) {
    // Uses the window's decor view as the search root, so this needs an inflated content view.
    this(target, target.getWindow().getDecorView());
  }

  public OnBoardScreenActivities_ViewBinding(final OnBoardScreenActivities target, View source) {
    this.target = target;

    View view;
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.alreadyAMember, "field 'alreadyAMemberButton' and method 'alreadyAMemberButton'");
    target.alreadyAMemberButton = Utils.castView(view, R.id.alreadyAMember, "field 'alreadyAMemberButton'", Button.class);
    view7f09005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to Button before it is passed on; the strings only describe the
        // failure if the cast fails.
        target.alreadyAMemberButton(Utils.<Button>castParam(p0, "doClick", 0, "alreadyAMemberButton", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.letsGoStarted, "field 'letsGoStartedButton' and method 'setLetsGoStartedButton'");
    target.letsGoStartedButton = Utils.castView(view, R.id.letsGoStarted, "field 'letsGoStartedButton'", Button.class);
    view7f0901bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same cast-and-forward pattern routes the start button to setLetsGoStartedButton.
        target.setLetsGoStartedButton(Utils.<Button>castParam(p0, "doClick", 0, "setLetsGoStartedButton", 0, Button.class));
      }
    });
    target.pageOne = Utils.findRequiredViewAsType(source, R.id.pageOne, "field 'pageOne'", ImageView.class);
    target.pageTwo = Utils.findRequiredViewAsType(source, R.id.pageTwo, "field 'pageTwo'", ImageView.class);
    target.pageThree = Utils.findRequiredViewAsType(source, R.id.pageThree, "field 'pageThree'", ImageView.class);
    target.pageFour = Utils.findRequiredViewAsType(source, R.id.pageFour, "field 'pageFour'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnBoardScreenActivities target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFlipper = null;
    target.alreadyAMemberButton = null;
    target.letsGoStartedButton = null;
    target.pageOne = null;
    target.pageTwo = null;
    target.pageThree = null;
    target.pageFour = null;

    // Clearing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    view7f09005e.setOnClickListener(null);
    view7f09005e = null;
    view7f0901bc.setOnClickListener(null);
    view7f0901bc = null;
  }
}
