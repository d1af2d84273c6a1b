/*
 * Lets the reader pick one of five reading themes and reports the pick by index to a
 * FontChooserListener. ButterKnife.bind in onCreateView wires each row's click to a handler. The
 * handler stores the index in selectedTheme and calls fontSelected if a listener is set; the back
 * row calls closed instead. No views are kept as fields and no selection is drawn.
 */
package epub3reader.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellavia.R;

import epub3reader.Listeners.FontChooserListener;

public class ThemeFragment extends Fragment {


    //    0->normal,1->sepia,2->Easy Read,3->grayscale,4->dark night
    int selectedTheme = 0;
    /**
     * May stay null; every handler checks it before calling.
     */
    FontChooserListener fontChooserListener;

    /**
     * Returns a new fragment with no arguments, so the listener can only come through
     * setFontChooserListener.
     */
    public static Fragment getInstance() {
        ThemeFragment fontFragment = new ThemeFragment();

        return fontFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.font_chooser_fragment, container, false);
        // Wires only the six row clicks; no view fields are bound.
        ButterKnife.bind(this, view);


        return view;

    }

    @OnClick(R.id.dark_night)
    public void darkNightSelected(RelativeLayout view) {
        selectedTheme = 4;

        //    0->normal,1->sepia,2->Easy Read,3->grayscale,4->dark night
        if (fontChooserListener != null) {
            fontChooserListener.fontSelected(selectedTheme);
        }
    }

    @OnClick(R.id.sepia)
    public void sepiaSelected(RelativeLayout view) {
        selectedTheme = 1;
        if (fontChooserListener != null) {
            fontChooserListener.fontSelected(selectedTheme);
        }
    }

    @OnClick(R.id.easy_read)
    public void easyReadSelected(RelativeLayout view) {
        selectedTheme = 2;
        if (fontChooserListener != null) {
            fontChooserListener.fontSelected(selectedTheme);
        }
    }


    @OnClick(R.id.grayscale)
    public void grayscaleSelected(RelativeLayout view) {
        selectedTheme = 3;
        if (fontChooserListener != null) {
            fontChooserListener.fontSelected(selectedTheme);
        }
    }

    @OnClick(R.id.normal)
    public void normalSelected(RelativeLayout view) {
        selectedTheme = 0;
        if (fontChooserListener != null) {
            fontChooserListener.fontSelected(selectedTheme);
        }
    }

    @OnClick(R.id.back)
    public void backSelected(RelativeLayout view) {
        // Back never changes selectedTheme; it only reports closed.
        if (fontChooserListener != null) {
            fontChooserListener.closed();
        }
    }

    public FontChooserListener getFontChooserListener() {
        return fontChooserListener;
    }

    public void setFontChooserListener(FontChooserListener themeChooserListener) {
        this.fontChooserListener = themeChooserListener;
    }
}
