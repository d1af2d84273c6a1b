/*
 * Finds each view BookView needs by id under source and stores it in BookView's field;
 * ButterKnife's Utils throws when an id is absent or has the wrong type. Two chooser rows get
 * debouncing click listeners, which drop rapid repeat clicks and forward to BookView methods with
 * the clicked view cast to RelativeLayout. unbind undoes all of this once: it nulls the fields,
 * clears both listeners, and throws on a second call. The chooser views are kept here rather than
 * on BookView so their listeners can be cleared later.
 */
package epub3reader;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellavia.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Wires BookView's annotated fields and its two chooser rows to a view tree, in the form
 * ButterKnife's processor gives (the first commit lacks this one).
 */
public class BookView_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private BookView target;

  private View fontTypeChooserView;
  private View fontFamilyChooserView;

  /**
   * source must be the root of BookView's layout, since every id below is looked up under it.
   */
  public BookView_ViewBinding(final BookView target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the error message when the view is missing.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
    target.pageCounterTxt = Utils.findRequiredViewAsType(source, R.id.page_counter, "field 'pageCounterTxt'", TextView.class);
    target.pageCounterTxt1 = Utils.findRequiredViewAsType(source, R.id.page_counter2, "field 'pageCounterTxt1'", TextView.class);
    target.chapterCountSeekbar = Utils.findRequiredViewAsType(source, R.id.page_seek, "field 'chapterCountSeekbar'", SeekBar.class);
    target.pageCountSeekbar1 = Utils.findRequiredViewAsType(source, R.id.page_seek1, "field 'pageCountSeekbar1'", SeekBar.class);
    target.brightnessSeekbar = Utils.findRequiredViewAsType(source, R.id.brightness_seek, "field 'brightnessSeekbar'", SeekBar.class);
    target.readerSettingLinearLayout = Utils.findRequiredViewAsType(source, R.id.reader_settings_linearlayout,
        "field 'readerSettingLinearLayout'", LinearLayout.class);
    target.fontSizeSeekbar = Utils.findRequiredViewAsType(source, R.id.fontSizeSeekbar, "field 'fontSizeSeekbar'", SeekBar.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", LinearLayout.class);
    target.chapterIndicator = Utils.findRequiredViewAsType(source, R.id.chapter_indicator, "field 'chapterIndicator'",
        LinearLayout.class);
    target.mlayoutLinearLayout = Utils.findRequiredViewAsType(source, R.id.mlayoutLinearLayout, "field 'mlayoutLinearLayout'",
        LinearLayout.class);
    target.fragmentFramelayout = Utils.findRequiredViewAsType(source, R.id.fragment_framelayout, "field 'fragmentFramelayout'",
        FrameLayout.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.align_right_button, "field 'rightButton'", ImageView.class);
    target.centerButton = Utils.findRequiredViewAsType(source, R.id.align_center_button, "field 'centerButton'", ImageView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.align_left_button, "field 'leftButton'", ImageView.class);
    target.justifyButton = Utils.findRequiredViewAsType(source, R.id.align_justify_button, "field 'justifyButton'", ImageView.class);
    // The row needs no typed field, only a click listener, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.fontTypeChooserRelativeLayout, "method 'fontTypeChooserRelativeLayout'");
    fontTypeChooserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a RelativeLayout, so the row with this id must
        // be one or the click throws.
        target.fontTypeChooserRelativeLayout(Utils.<RelativeLayout>castParam(p0, "doClick", 0,
            "fontTypeChooserRelativeLayout", 0, RelativeLayout.class));
      }
    });
    // The id and the BookView method are spelled fontFamilye…, while this class's field is spelled
    // without the e.
    view = Utils.findRequiredView(source, R.id.fontFamilyeChooserRelativeLayout, "method 'fontFamilyeChooserRelativeLayout'");
    fontFamilyChooserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontFamilyeChooserRelativeLayout(Utils.<RelativeLayout>castParam(p0, "doClick", 0,
            "fontFamilyeChooserRelativeLayout", 0, RelativeLayout.class));
      }
    });
  }

  @Override
  public void unbind() {
    // Keeps a local reference so the field can be nulled first while the target's views are still
    // cleared.
    BookView target = this.target;
    // Calling unbind twice ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.pageCounterTxt = null;
    target.pageCounterTxt1 = null;
    target.chapterCountSeekbar = null;
    target.pageCountSeekbar1 = null;
    target.brightnessSeekbar = null;
    target.readerSettingLinearLayout = null;
    target.fontSizeSeekbar = null;
    target.pageIndicator = null;
    target.chapterIndicator = null;
    target.mlayoutLinearLayout = null;
    target.fragmentFramelayout = null;
    target.rightButton = null;
    target.centerButton = null;
    target.leftButton = null;
    target.justifyButton = null;

    // The anonymous listeners hold target, so clearing them stops these views from keeping
    // BookView reachable.
    fontTypeChooserView.setOnClickListener(null);
    fontTypeChooserView = null;
    fontFamilyChooserView.setOnClickListener(null);
    fontFamilyChooserView = null;
  }
}
