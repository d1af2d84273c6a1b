/*
 * Lets the reader pick one of five font choices and reports the pick to a listener. selectedTheme
 * holds the chosen index, 0 to 4. Each row's click handler sets that index, calls setSelectedImage
 * so a checkmark image shows only beside that row, then passes the index to fontFamilySelected if
 * a listener is set. The back row only calls fragmentClosed. The isArabic flag and the starting
 * index must be set before onCreateView, which reads both to load sample typefaces from the app
 * assets and to draw the first checkmark.
 */
package epub3reader.view;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellavia.MyApplication;
import com.sellavia.R;

import epub3reader.Listeners.FontTypeChooserListener;

public class FontFragment extends Fragment {

    @BindView(R.id.serif_txt)
    TextView serifText;
    @BindView(R.id.sans_txt)
    TextView sansText;
    @BindView(R.id.monospace_txt)
    TextView monospaceTxt;
    @BindView(R.id.cursive_txt)
    TextView cursiveTxt;
    @BindView(R.id.fantasy_txt)
    TextView fantasyTxt;

    @BindView(R.id.sans_img)
    ImageView sansImgView;
    @BindView(R.id.fantasy_img)
    ImageView fantasyImgView;
    @BindView(R.id.cursive_img)
    ImageView cursiveImgView;
    @BindView(R.id.serif_img)
    ImageView serifImgView;
    @BindView(R.id.monospace_img)
    ImageView monospaceImgView;

    //0->sans_serif,1->monospace,2->serif,3->cursive,4->fantasy
    int selectedTheme = 0;

    /**
     * Read only in onCreateView, so changing it after the view exists does not restyle the labels.
     */
    boolean isArabic;
    /**
     * Optional. Every handler checks it for null, so with no listener set a click only moves the
     * checkmark.
     */
    FontTypeChooserListener fontChooserListener;

    /**
     * Puts nothing in the arguments bundle, so the listener, isArabic and the selection can only
     * come from the setters.
     */
    public static Fragment getInstance() {
        FontFragment fontFragment = new FontFragment();

        return fontFragment;
    }


    public int getSelectedTheme() {
        return selectedTheme;
    }

    /**
     * Only stores the index. Once the view exists, setSelectedImage must be called for the
     * checkmark to move.
     */
    public void setSelectedTheme(int selectedTheme) {
        this.selectedTheme = selectedTheme;
    }

    public boolean isArabic() {
        return isArabic;
    }

    public void setIsArabic(boolean isArabic) {
        this.isArabic = isArabic;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.font_type_chooser_fragment, container, false);
        // Fills the annotated view fields and click handlers; the typeface calls below need those
        // fields to be non-null.
        ButterKnife.bind(this, view);

        if (isArabic) {
            // Each createFromAsset call loads a font file from the app's assets on every view
            // creation, so these file names must match bundled assets.
            Typeface typeface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(),
                    "arabic1.otf");

            serifText.setTypeface(typeface);
            typeface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(),
                    "ge-ss.ttf");

            sansText.setTypeface(typeface);


            typeface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(),
                    "ge-dinar2.ttf");

            monospaceTxt.setTypeface(typeface);


            typeface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(),
                    "BKamran.ttf");

            fantasyTxt.setTypeface(typeface);

            // In the Arabic branch, all five labels get numbered Arabic-script captions in place
            // of the layout text.
            sansText.setText("خط عربي 1");
            monospaceTxt.setText("خط عربي 2");
            serifText.setText("خط عربي 3");
            fantasyTxt.setText("خط عربي 4");
            cursiveTxt.setText("خط عربي 5");
        } else {
            // The English branch keeps the layout's label text and only swaps typefaces.
            Typeface typeface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(),
                    "verdana.ttf");

            serifText.setTypeface(typeface);
            typeface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(),
                    "english1.ttf");

            sansText.setTypeface(typeface);


            typeface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(),
                    "english5.ttf");

            monospaceTxt.setTypeface(typeface);


            typeface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(),
                    "english5.ttf");

            fantasyTxt.setTypeface(typeface);
        }
        // Draws the checkmark for whatever index was set before the view was created, which is 0
        // by default.
        setSelectedImage();
        return view;

    }

    @OnClick(R.id.sans)
    public void darkNightSelected(RelativeLayout view) {
        // Index 0 is also the field's default, so this row starts checked.
        selectedTheme = 0;

        setSelectedImage();

        //0->sans_serif,1->monospace,2->serif,3->cursive,4->fantasy
        if (fontChooserListener != null) {
            fontChooserListener.fontFamilySelected(selectedTheme);
        }
    }

    /**
     * Each of the five images is shown only when selectedTheme equals its index and is set to GONE
     * otherwise. For 0 to 4 exactly one checkmark shows; for any other value, such as 5, none
     * does. It needs the bound views, so calling it before onCreateView throws a
     * NullPointerException.
     */
    public void setSelectedImage() {


        if (selectedTheme == 3) {
            cursiveImgView.setVisibility(View.VISIBLE);
        } else {
            cursiveImgView.setVisibility(View.GONE);
        }

        if (selectedTheme == 4) {
            fantasyImgView.setVisibility(View.VISIBLE);
        } else {
            fantasyImgView.setVisibility(View.GONE);
        }

        if (selectedTheme == 0) {
            sansImgView.setVisibility(View.VISIBLE);
        } else {
            sansImgView.setVisibility(View.GONE);
        }

        if (selectedTheme == 1) {
            monospaceImgView.setVisibility(View.VISIBLE);
        } else {
            monospaceImgView.setVisibility(View.GONE);
        }

        if (selectedTheme == 2) {
            serifImgView.setVisibility(View.VISIBLE);
        } else {
            serifImgView.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.serif)
    public void sepiaSelected(RelativeLayout view) {
        selectedTheme = 2;

        setSelectedImage();
        if (fontChooserListener != null) {
            fontChooserListener.fontFamilySelected(selectedTheme);
        }
    }

    @OnClick(R.id.fantasy)
    public void easyReadSelected(RelativeLayout view) {
        selectedTheme = 4;

        setSelectedImage();
        if (fontChooserListener != null) {
            fontChooserListener.fontFamilySelected(selectedTheme);
        }
    }


    @OnClick(R.id.monospace)
    public void normalSelected(RelativeLayout view) {
        // The monospace row stores index 1, then notifies with that same number.
        selectedTheme = 1;

        setSelectedImage();
        if (fontChooserListener != null) {
            fontChooserListener.fontFamilySelected(selectedTheme);
        }
    }

    @OnClick(R.id.cursive)
    public void cursiveSelected(RelativeLayout view) {
        // The listener receives the same number that setSelectedImage uses to pick the checkmark,
        // here 3.
        selectedTheme = 3;

        setSelectedImage();
        if (fontChooserListener != null) {
            fontChooserListener.fontFamilySelected(selectedTheme);
        }
    }

    @OnClick(R.id.back)
    public void backSelected(RelativeLayout view) {
        // Back leaves selectedTheme unchanged and only reports that the fragment closed.
        if (fontChooserListener != null) {
            fontChooserListener.fragmentClosed();
        }
    }

    public FontTypeChooserListener getFontChooserListener() {
        return fontChooserListener;
    }

    /**
     * Replaces any earlier listener; passing null silences all callbacks.
     */
    public void setFontChooserListener(FontTypeChooserListener themeChooserListener) {
        this.fontChooserListener = themeChooserListener;
    }
}
