/*
 * Connects ThemeFragment's click handlers to an inflated layout. The constructor finds six
 * required row views by id. Each gets a debouncing click listener that calls the matching fragment
 * method with the clicked view cast to RelativeLayout. No view fields are bound, so unbind only
 * detaches those six listeners and drops its references. A binding can be released once; a second
 * unbind throws.
 */
package epub3reader.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellavia.R;

public class ThemeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and checks it to catch repeat calls.
   */
  private ThemeFragment target;

  private View darkNightView;
  private View sepiaView;
  private View easyReadView;
  private View grayscaleView;
  private View normalView;
  private View backView;

  public ThemeFragment_ViewBinding(final ThemeFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout lacks the id, so all six
    // ids must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.dark_night, "method 'darkNightSelected'");
    darkNightView = view;
    // Each listener captures the final target parameter, not the field. It keeps reaching the
    // fragment until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.darkNightSelected(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "darkNightSelected", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sepia, "method 'sepiaSelected'");
    sepiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sepiaSelected(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "sepiaSelected", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.easy_read, "method 'easyReadSelected'");
    easyReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.easyReadSelected(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "easyReadSelected", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.grayscale, "method 'grayscaleSelected'");
    grayscaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.grayscaleSelected(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "grayscaleSelected", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.normal, "method 'normalSelected'");
    normalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.normalSelected(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "normalSelected", 0, RelativeLayout.class));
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
    // The check runs before anything is cleared, so a repeat call changes nothing and only throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // There are no fragment fields to clear; only the listeners and row references are released.
    darkNightView.setOnClickListener(null);
    darkNightView = null;
    sepiaView.setOnClickListener(null);
    sepiaView = null;
    easyReadView.setOnClickListener(null);
    easyReadView = null;
    grayscaleView.setOnClickListener(null);
    grayscaleView = null;
    normalView.setOnClickListener(null);
    normalView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
