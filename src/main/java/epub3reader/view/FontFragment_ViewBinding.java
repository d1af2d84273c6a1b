/*
 * Connects FontFragment to an inflated layout for ButterKnife. The constructor looks up ten views
 * by id into the fragment's fields and gives six row containers a debouncing click listener, each
 * calling the matching fragment handler. It keeps its own references to those six rows so unbind
 * can detach their listeners later. unbind clears the fragment's view fields and these references,
 * and can succeed only once per binding.
 */
package epub3reader.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellavia.R;

public class FontFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private FontFragment target;

  /**
   * These row containers are kept only so unbind can remove their click listeners.
   */
  private View sansView;
  private View serifView;
  private View fantasyView;
  private View monospaceView;
  private View cursiveView;
  private View backView;

  public FontFragment_ViewBinding(final FontFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from the layout. It also fails if the view found is not a TextView.
    target.serifText = Utils.findRequiredViewAsType(source, R.id.serif_txt, "field 'serifText'", TextView.class);
    target.sansText = Utils.findRequiredViewAsType(source, R.id.sans_txt, "field 'sansText'", TextView.class);
    target.monospaceTxt = Utils.findRequiredViewAsType(source, R.id.monospace_txt,
        "field 'monospaceTxt'", TextView.class);
    target.cursiveTxt = Utils.findRequiredViewAsType(source, R.id.cursive_txt, "field 'cursiveTxt'", TextView.class);
    target.fantasyTxt = Utils.findRequiredViewAsType(source, R.id.fantasy_txt, "field 'fantasyTxt'", TextView.class);
    target.sansImgView = Utils.findRequiredViewAsType(source, R.id.sans_img, "field 'sansImgView'", ImageView.class);
    target.fantasyImgView = Utils.findRequiredViewAsType(source, R.id.fantasy_img, "field 'fantasyImgView'",
        ImageView.class);
    target.cursiveImgView = Utils.findRequiredViewAsType(source, R.id.cursive_img, "field 'cursiveImgView'",
        ImageView.class);
    target.serifImgView = Utils.findRequiredViewAsType(source, R.id.serif_img, "field 'serifImgView'",
        ImageView.class);
    target.monospaceImgView = Utils.findRequiredViewAsType(source, R.id.monospace_img,
        "field 'monospaceImgView'", ImageView.class);
    // The sans row is routed to darkNightSelected. The description string is used only in the
    // error message if the row is missing.
    view = Utils.findRequiredView(source, R.id.sans, "method 'darkNightSelected'");
    sansView = view;
    // DebouncingOnClickListener ignores repeat clicks until its posted reset runs, so a rapid
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a RelativeLayout, matching the handler's
        // parameter type, and throws otherwise.
        target.darkNightSelected(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "darkNightSelected", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.serif, "method 'sepiaSelected'");
    serifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sepiaSelected(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "sepiaSelected", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fantasy, "method 'easyReadSelected'");
    fantasyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.easyReadSelected(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "easyReadSelected", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.monospace, "method 'normalSelected'");
    monospaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.normalSelected(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "normalSelected", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cursive, "method 'cursiveSelected'");
    cursiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cursiveSelected(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "cursiveSelected", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'backSelected'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backSelected(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "backSelected", 0, RelativeLayout.class));
      }
    });
  }

  @Override
  public void unbind() {
    FontFragment target = this.target;
    // A second unbind call fails here because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the old view hierarchy be garbage-collected while the
    // fragment itself lives on.
    target.serifText = null;
    target.sansText = null;
    target.monospaceTxt = null;
    target.cursiveTxt = null;
    target.fantasyTxt = null;
    target.sansImgView = null;
    target.fantasyImgView = null;
    target.cursiveImgView = null;
    target.serifImgView = null;
    target.monospaceImgView = null;

    // Each listener is removed before its row reference is dropped.
    sansView.setOnClickListener(null);
    sansView = null;
    serifView.setOnClickListener(null);
    serifView = null;
    fantasyView.setOnClickListener(null);
    fantasyView = null;
    monospaceView.setOnClickListener(null);
    monospaceView = null;
    cursiveView.setOnClickListener(null);
    cursiveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
