/*
 * A WebView subclass that can be built from XML layouts and reports the full horizontal width of
 * its rendered content.
 */
package epub3reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    private ActionMode mActionMode;
    private ActionMode.Callback mActionModeCallback;

    private ActionMode.Callback mSelectActionModeCallback;

    public CustomWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Deprecated
    public CustomWebView(final Context context, final AttributeSet attrs, final int defStyle) {
        // Passes false as the private-browsing flag of the four-argument WebView constructor.
        super(context, attrs, defStyle, false);
    }

    public int getContentWidth() {
        // computeHorizontalScrollRange is protected in View. This method makes the content's total
        // scrollable width, in pixels, public.
        return computeHorizontalScrollRange();
    }
}
