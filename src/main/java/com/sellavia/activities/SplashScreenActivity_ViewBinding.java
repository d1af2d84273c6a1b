/*
 * Binds the splash layout's five RelativeLayouts to a SplashScreenActivity and wires the Arabic
 * and English panels to their click methods. The constructor looks up each id under a root view
 * and assigns it to the activity. It keeps the two clickable views so unbind() can detach their
 * listeners, and unbind() also nulls every bound field once.
 */
package com.sellavia.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellavia.R;

public class SplashScreenActivity_ViewBinding implements Unbinder {
  private SplashScreenActivity target;

  /**
   * Keeps the Arabic and English panels respectively so their listeners can be removed in
   * unbind().
   */
  private View view7f090069;

  private View view7f090147;

  public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
    // The decor view is the root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SplashScreenActivity_ViewBinding(final SplashScreenActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the id is missing, so binding fails at once instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.arabicTextViewRelativeLayout, "field 'arabicTextViewRelativeLayout' and method 'arabicTextViewRelativeLayout'");
    target.arabicTextViewRelativeLayout = Utils.castView(view, R.id.arabicTextViewRelativeLayout, "field 'arabicTextViewRelativeLayout'", RelativeLayout.class);
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a RelativeLayout before passing it on,
        // matching the handler's parameter type.
        target.arabicTextViewRelativeLayout(Utils.castParam(p0, "doClick", 0, "arabicTextViewRelativeLayout", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.englishTextViewRelativeLayout, "field 'englishTextViewRelativeLayout' and method 'englishTextViewRelativeLayout'");
    target.englishTextViewRelativeLayout = Utils.castView(view, R.id.englishTextViewRelativeLayout, "field 'englishTextViewRelativeLayout'", RelativeLayout.class);
    view7f090147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.englishTextViewRelativeLayout(Utils.castParam(p0, "doClick", 0, "englishTextViewRelativeLayout", 0, RelativeLayout.class));
      }
    });
    // These three layouts are assigned only; the activity changes their visibility but gets no
    // clicks from them.
    target.localizationRelativeLayout_quicklogin = Utils.findRequiredViewAsType(source, R.id.localizationRelativeLayout_quicklogin, "field 'localizationRelativeLayout_quicklogin'", RelativeLayout.class);
    target.localizationRelativeLayout = Utils.findRequiredViewAsType(source, R.id.localizationRelativeLayout, "field 'localizationRelativeLayout'", RelativeLayout.class);
    target.spalshScreenMainLayout = Utils.findRequiredViewAsType(source, R.id.spalshScreenMainLayout, "field 'spalshScreenMainLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashScreenActivity target = this.target;
    // A second unbind() finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arabicTextViewRelativeLayout = null;
    target.englishTextViewRelativeLayout = null;
    target.localizationRelativeLayout_quicklogin = null;
    target.localizationRelativeLayout = null;
    target.spalshScreenMainLayout = null;

    // Listeners are removed after the fields are nulled, using the locally kept view references.
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
    view7f090147.setOnClickListener(null);
    view7f090147 = null;
  }
}
