package epub3reader;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;
import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.dto.BooksDTO;
import com.sellavia.page.curl.CurlView;
import com.sellavia.realm.curdobjects.CRUDListOfAllBooks;
import com.sellavia.realm.curdobjects.CRUDListOfAllBundleProducts;
import com.sellavia.realm.dao.BookMarksDAO;
import com.sellavia.realm.dao.DAOBooks;
import com.sellavia.realm.dao.DAOBundleBooks;
import com.sellavia.realm.model.BookBookMarks;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.LogUtil;
import com.sellavia.utilities.security.CryptoUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import epub3reader.Listeners.FontChooserListener;
import epub3reader.Listeners.FontTypeChooserListener;
import epub3reader.Listeners.MainActivityCommunicatorInterface;
import epub3reader.Listeners.SelectionListener;
import epub3reader.model.ChapterPages;
import epub3reader.model.ReaderSettings;
import epub3reader.model.TocEntery;
import epub3reader.view.CustomWebView;
import epub3reader.view.FontFragment;
import epub3reader.view.ThemeFragment;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * Serves as the listener for the activity communicator, both style fragments and text selection.
 * MainActivity, FontFragment and ThemeFragment call back into it for panel collapse, font family,
 * theme, fragment-close and selected-text events.
 */
public class BookView extends SplitPanel implements MainActivityCommunicatorInterface, FontChooserListener, FontTypeChooserListener, SelectionListener {
    /**
     * Lower bound of the font-size percentage. fontSizeSeekbar progress is the font size minus
     * this value, so progress 0..100 maps to 45%..145%; for example, progress 55 gives 100%.
     */
    private static final int MINIMUMFONT = 45;
    /**
     * Assigned in onActivityCreated. Any handler that calls loadUrl or scrollTo on it must run
     * after that, which is true of the panel listeners because they fire only on user action.
     */
    protected CustomWebView view;
    /**
     * Chapter URL last passed to loadPage, possibly still carrying a "#" fragment. saveState
     * persists it, and onActivityCreated reloads it when the book has no stored last chapter.
     */
    protected String viewedPage;
    /**
     * Touch-down position recorded by swipePage. The matching ACTION_UP measures the swipe
     * distance against it.
     */
    protected float swipeOriginX, swipeOriginY;
    /**
     * The views bound below stay null until ButterKnife.bind runs in onCreateView, so nothing may
     * touch them before that call.
     */
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;
    /**
     * pageCounterTxt and pageCounterTxt1 always receive the same "Page x of y" text from
     * onPageFlipped, one for each indicator layout toggled by togglePageIndicator.
     */
    @BindView(R.id.page_counter)
    TextView pageCounterTxt;
    @BindView(R.id.page_counter2)
    TextView pageCounterTxt1;
    /**
     * Displays chapter progress only. Its touch listener consumes every event, and loadPage sets
     * its progress to the spine index plus one.
     */
    @BindView(R.id.page_seek)
    SeekBar chapterCountSeekbar;
    /**
     * One-based page slider for the current chapter. onPageFlipped sets its max to the page count
     * and its progress to currentPage + 1.
     */
    @BindView(R.id.page_seek1)
    SeekBar pageCountSeekbar1;
    @BindView(R.id.brightness_seek)
    SeekBar brightnessSeekbar;
    @BindView(R.id.reader_settings_linearlayout)
    LinearLayout readerSettingLinearLayout;
    @BindView(R.id.fontSizeSeekbar)
    SeekBar fontSizeSeekbar;
    @BindView(R.id.page_indicator)
    LinearLayout pageIndicator;
    @BindView(R.id.chapter_indicator)
    LinearLayout chapterIndicator;
    @BindView(R.id.mlayoutLinearLayout)
    LinearLayout mlayoutLinearLayout;
    @BindView(R.id.fragment_framelayout)
    FrameLayout fragmentFramelayout;
    @BindView(R.id.align_right_button)
    ImageView rightButton;
    @BindView(R.id.align_center_button)
    ImageView centerButton;
    @BindView(R.id.align_left_button)
    ImageView leftButton;
    @BindView(R.id.align_justify_button)
    ImageView justifyButton;
    /**
     * Gates swipePage in the web view's touch listener, so only the books state turns pages on a
     * swipe. saveState and loadState persist it by its enum name.
     */
    public ViewStateEnum state = ViewStateEnum.books;
    ThemeFragment themeFragment;
    FontFragment fontFragment;
    /**
     * Current look of the chapter: colours, font, size, alignment and page box.
     * loadDefaultReaderSettings and every loadPage replace it through Gson, and it feeds both
     * insertCssSplitPage and splitPagesUsingCss.
     */
    ReaderSettings readerSettings = new ReaderSettings();
    /**
     * System brightness read in onCreateView and raised there to at least 20. onStop writes it
     * back after raising it to at least 200.
     */
    float curBrightnessValue = 0;
    /**
     * Pending resume target, set when onActivityCreated reopens the stored last chapter.
     * onPageFinished scrolls to its page and then sets it to null, so later loads fall through to
     * the other branches.
     */
    ChapterPages chapterPages = null;
    BooksDTO booksDTO;
    MainActivity mainActivity;
    ProgressDialog progress;
    int pageCount = 0;
    int chapterIndexCounter = 0;
    /**
     * Running count that each swipe steps up or down, chapter changes included. Unlike
     * currentPage, it is not reset when a new chapter starts.
     */
    int currentpageBookPage = 0;
    CurlView mCurlView;
    /**
     * True while a page turn or chapter change is in progress. While it is set, swipePage ignores
     * touches and shouldOverrideUrlLoading drops link loads; onPageFlipped and the page-finished
     * callbacks clear it.
     */
    boolean isSwiping;
    GestureDetector.SimpleOnGestureListener gestureDetector;
    private Menu menu;
    /**
     * Style block last inserted by insertCssSplitPage, used to find and replace that block.
     * loadFile resets it to empty, so a freshly decrypted document gets the block placed directly
     * before "</head>".
     */
    private String actualCSS = "";
    private int pagesCount = 0;
    /**
     * Assigned to currentPage when a swipe moves back into the previous chapter. Once that chapter
     * finishes loading, the backward branch of onPageFinished replaces it with the chapter's last
     * page.
     */
    private int nextPagesCount = -1;
    private String lang;
    /**
     * Zero-based page within the current chapter. Page N starts at scrollX = N times the view
     * width; for example, page 2 in a 1080-pixel-wide view starts at 2160.
     */
    private int currentPage = 0;
    /**
     * Direction of the last chapter change. It is false after swiping back into a chapter, which
     * makes onPageFinished open the new chapter on its last page instead of its first.
     */
    private boolean movingFromLeftToRight = true;
    private ScaleGestureDetector SGD;
    /**
     * Pinch zoom factor. ScaleListener clamps it to 0.5..1.5, and the font-size seekbar resets it
     * to size / 100. It starts at 1.0 whatever the stored font size is.
     */
    private float scale = 1.0f;
    /**
     * Page to restore after a font-size change, scaled from currentPage by new size over old size.
     * Zero means the delayed step leaves the scroll position alone.
     */
    int expectedPage = 0;
    private GestureDetectorCompat mDetector;

    /**
     * Inflates and binds the reader layout, loads the settings and wires every control of the
     * settings panel. Order matters: lang must be set before loadDefaultReaderSettings because
     * applyFontType reads it, and ButterKnife.bind must precede any use of a bound view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // mainActivity may survive from an earlier view lifetime; otherwise it is taken from the
        // host activity, which must be a MainActivity or the cast throws.
        if (mainActivity == null) {
            mainActivity = (MainActivity) getActivity();
        }
        // Registers this panel as the callback target of the activity and of both shared fragment
        // instances before any of them can report a choice.
        mainActivity.setMainActivityCommunicatorInterface(this);
        fontFragment = (FontFragment) FontFragment.getInstance();
        fontFragment.setFontChooserListener(this);
        mainActivity.setSelectionListener(this);

        themeFragment = (ThemeFragment) ThemeFragment.getInstance();
        themeFragment.setFontChooserListener(this);
        View thisView = inflater.inflate(R.layout.activity_book_view, container, false);
        ButterKnife.bind(this, thisView);
        // navigator's language selects the asset font files and the text direction. A missing
        // value is treated as Arabic.
        lang = navigator.getLang();
        if (lang == null) {
            lang = "ar";
        }
        loadDefaultReaderSettings();
        updateSettings();


        this.setHasOptionsMenu(true);
        // Puts the font fragment's selection on the stored font type before it is ever shown.
        fontFragment.setSelectedTheme(readerSettings.getSelectedFontType());
        brightnessSeekbar.setMax(255);
        // One step per spine item. With loadPage setting progress to index + 1, the third item
        // shows as step 3.
        chapterCountSeekbar.setMax(navigator.getSplits(0).length);
        // Above API 15 the thumb is removed. Together with the touch listener that consumes all
        // events, this leaves the bar as a plain progress display.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            chapterCountSeekbar.setThumb(null);
        }
        try {
            boolean setting_can_write = true;

            // From API 23 on, writing system settings needs the write-settings grant. Below that
            // the writes are always attempted, and the screen-off timeout is set to 600000 ms,
            // which is ten minutes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Check if we have write settings permission
                setting_can_write = Settings.System.canWrite(MyApplication.getAppContext());
            } else {
                Settings.System.putInt(mainActivity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 600000);
            }

            // Brightness mode is forced to manual so the value later written by the seekbar takes
            // effect. The current value is read and raised to 20 if lower, so a stored 5 shows as
            // 20. Without permission, curBrightnessValue stays 0.
            if (setting_can_write) {
                // System.setting can be changed. Do the work here

                Settings.System.putInt(mainActivity.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

                curBrightnessValue = Settings.System.getInt(mainActivity.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS);

                if (curBrightnessValue < 20) {
                    curBrightnessValue = 20;
                }
            }

        } catch (Settings.SettingNotFoundException e) {
            // getInt throws when the device stores no brightness value. The exception is only
            // logged, and the seekbar starts from whatever curBrightnessValue holds.
            e.printStackTrace();
        }
        // Overwrites the progress that updateSettings set a few lines earlier with the clamped
        // value read above.
        int value = (int) curBrightnessValue;
        brightnessSeekbar.setProgress(value);
        // Each change, from the user or from code, writes the raw 0..255 progress straight to the
        // system brightness after re-forcing manual mode. On API 23+ without permission nothing is
        // written and the slider moves without effect.
        brightnessSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress2, boolean fromUser) {
                progress = progress2;
                boolean setting_can_write = true;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Check if we have write settings permission
                    setting_can_write = Settings.System.canWrite(MyApplication.getAppContext());
                }
                if (setting_can_write) {
                    // System.setting can be changed. Do the work here
                    Settings.System.putInt(mainActivity.getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    Settings.System.putInt(mainActivity.getContentResolver(), "screen_brightness", progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Range 45%..145%. parseInt throws NumberFormatException if the stored font size is not a
        // plain integer, for example a value with a decimal point.
        fontSizeSeekbar.setMax(100);
        fontSizeSeekbar.setProgress(Integer.parseInt(readerSettings.getFontSize()) - MINIMUMFONT);
        // Setting a click listener makes the panel layout clickable, so taps on it are consumed by
        // the panel instead of reaching views beneath.
        mlayoutLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Only the position at release is applied, so the page is restyled and re-split once per
        // drag instead of on every step.
        fontSizeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress2, boolean fromUser) {
                progress = progress2;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Keeps the reading position roughly proportional. With currentPage 5, old size
                // 100 and new size 120, expectedPage = 5*120/100 = 6. Integer division truncates,
                // and the old size is read here before setFontSize overwrites it.
                expectedPage = ((currentPage * (progress + MINIMUMFONT)) / (Integer.parseInt(readerSettings.getFontSize())));
                readerSettings.setFontSize(Integer.toString(progress + MINIMUMFONT));
                // Keeps the pinch scale in step with the slider, so a following pinch starts from
                // the new size.
                scale = ((float) (progress + MINIMUMFONT) / 100);
                // Restyles the loaded page without a reload: sets body font size, then sets it
                // with !important on body and every div, p and span, so the book's own rules
                // cannot win.
                view.loadUrl("javascript:(function () {document.body.style.fontSize = '" + Integer.toString(progress + MINIMUMFONT) + "%';})()");
                view.loadUrl("javascript:(function () { document.body.style.setProperty(\"font-size\", \"" +
                        Integer.toString(progress + MINIMUMFONT) + "%\"," +
                        "\"important\");})()");
                view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"div\");" +
                        "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"font-size\", \"" +
                        Integer.toString(progress + MINIMUMFONT) + "%\", \"important\");}})()");
                view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"p\");" +
                        "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"font-size\", \"" +
                        Integer.toString(progress + MINIMUMFONT) + "%\", \"important\");}})()");
                view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"span\");" +
                        "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"font-size\", \"" +
                        Integer.toString(progress + MINIMUMFONT) + "%\", \"important\");}})()");
                // Re-layout after the font change takes time. After one second the view scrolls to
                // expectedPage, unless it is 0, and the counters are refreshed from the new
                // content width.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (expectedPage != 0) {
                            view.scrollTo((expectedPage * view.getWidth()), 0);
                        }
                        onPageFlipped();
                    }
                }, 1000);
                // With the activity present, the activity re-splits with the new settings.
                // Otherwise the navigator re-splits book 0 and the style is saved as JSON in the
                // bundle table for collection books, or in the book table for other books.
                if (mainActivity != null) {
                    mainActivity.splitPagesUsingCss(readerSettings);
                } else {
                    navigator.splitPagesCss(0, readerSettings);
                    if (navigator.isFromCollection()) {
                        CRUDListOfAllBundleProducts.saveBookStyle(navigator.getBookId(), new Gson().toJson(readerSettings), MyApplication.getAppContext());
                    } else {
                        CRUDListOfAllBooks.saveBookStyle(navigator.getBookId(), new Gson().toJson(readerSettings), MyApplication.getAppContext());
                    }
                }
            }
        });
        // Right alignment: stores the value, pushes text-align with !important to div, body and p
        // in the live page, re-splits or saves like the font-size handler, and then swaps the four
        // icons so only the right one shows active.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readerSettings.setAlignment(getString(R.string.Right_Align));
                view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"div\");" +
                        "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"text-align\", \"" +
                        getString(R.string.Right_Align) + "\", \"important\");}})()");
                view.loadUrl("javascript:(function () { document.body.style.setProperty(\"text-align\", \"" +
                        getString(R.string.Right_Align) + "\", \"important\");})()");
                view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"p\");" +
                        "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"text-align\", \"" +
                        getString(R.string.Right_Align) + "\", \"important\");}})()");

                if (mainActivity != null) {
                    mainActivity.splitPagesUsingCss(readerSettings);
                } else {
                    navigator.splitPagesCss(0, readerSettings);
                    if (navigator.isFromCollection()) {
                        CRUDListOfAllBundleProducts.saveBookStyle(navigator.getBookId(), new Gson().toJson(readerSettings), MyApplication.getAppContext());
                    } else {
                        CRUDListOfAllBooks.saveBookStyle(navigator.getBookId(), new Gson().toJson(readerSettings), MyApplication.getAppContext());
                    }
                }
                rightButton.setImageResource(R.drawable.reader_right_active);
                justifyButton.setImageResource(R.drawable.reader_justified_inactive);
                centerButton.setImageResource(R.drawable.reader_middle_inactive);
                leftButton.setImageResource(R.drawable.reader_left_inactive);
            }
        });
        // Seeks to a page in the chapter. Progress is one-based, a value of 0 is raised to 1, and
        // the move is applied only on release.
        pageCountSeekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int progress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                this.progress = progress;
                if (progress < 1) {
                    this.progress = 1;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts to the zero-based page and scrolls on the view's message queue. For
                // example, releasing at 3 in a 1080-pixel-wide view scrolls to 2160, then counters
                // and the bookmark icon are refreshed.
                currentPage = progress - 1;
                final int expectedScroll = (currentPage * view.getWidth());
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.scrollTo(expectedScroll, 0);
                        onPageFlipped();
                    }
                });
                // Re-enables swipes in case the seek interrupted a turn.
                isSwiping = false;
            }

        });
        // Justify variant of the right-align handler; only the alignment keyword and the active
        // icon differ.
        justifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readerSettings.setAlignment(getString(R.string.Justify));
                view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"div\");" +
                        "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"text-align\", \"" +
                        getString(R.string.Justify) + "\", \"important\");}})()");
                view.loadUrl("javascript:(function () { document.body.style.setProperty(\"text-align\", \"" +
                        getString(R.string.Justify) + "\", \"important\");})()");
                view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"p\");" +
                        "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"text-align\", \"" +
                        getString(R.string.Justify) + "\", \"important\");}})()");
                if (mainActivity != null) {
                    mainActivity.splitPagesUsingCss(readerSettings);
                } else {
                    navigator.splitPagesCss(0, readerSettings);
                    if (navigator.isFromCollection()) {
                        CRUDListOfAllBundleProducts.saveBookStyle(navigator.getBookId(), new Gson().toJson(readerSettings), MyApplication.getAppContext());
                    } else {
                        CRUDListOfAllBooks.saveBookStyle(navigator.getBookId(), new Gson().toJson(readerSettings), MyApplication.getAppContext());
                    }
                }
                rightButton.setImageResource(R.drawable.reader_right_inactive);
                justifyButton.setImageResource(R.drawable.reader_justified_active);
                centerButton.setImageResource(R.drawable.reader_middle_inactive);
                leftButton.setImageResource(R.drawable.reader_left_inactive);
            }
        });
        // Left-align variant of the right-align handler; only the alignment keyword and the active
        // icon differ.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readerSettings.setAlignment(getString(R.string.Left_Align));
                view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"div\");" +
                        "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"text-align\", \"" +
                        getString(R.string.Left_Align) + "\", \"important\");}})()");
                view.loadUrl("javascript:(function () { document.body.style.setProperty(\"text-align\", \"" +
                        getString(R.string.Left_Align) + "\", \"important\");})()");
                view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"p\");" +
                        "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"text-align\", \"" +
                        getString(R.string.Left_Align) + "\", \"important\");}})()");
                if (mainActivity != null) {
                    mainActivity.splitPagesUsingCss(readerSettings);
                } else {
                    navigator.splitPagesCss(0, readerSettings);
                    if (navigator.isFromCollection()) {
                        CRUDListOfAllBundleProducts.saveBookStyle(navigator.getBookId(), new Gson().toJson(readerSettings), MyApplication.getAppContext());
                    } else {
                        CRUDListOfAllBooks.saveBookStyle(navigator.getBookId(), new Gson().toJson(readerSettings), MyApplication.getAppContext());
                    }
                }
                rightButton.setImageResource(R.drawable.reader_right_inactive);
                justifyButton.setImageResource(R.drawable.reader_justified_inactive);
                centerButton.setImageResource(R.drawable.reader_middle_inactive);
                leftButton.setImageResource(R.drawable.reader_left_active);
            }
        });
        // Center variant of the right-align handler; only the alignment keyword and the active
        // icon differ.
        centerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readerSettings.setAlignment(getString(R.string.Center_Align));
                view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"div\");" +
                        "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"text-align\", \"" +
                        getString(R.string.Center_Align) + "\", \"important\");}})()");
                view.loadUrl("javascript:(function () { document.body.style.setProperty(\"text-align\", \"" +
                        getString(R.string.Center_Align) + "\", \"important\");})()");
                view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"p\");" +
                        "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"text-align\", \"" +
                        getString(R.string.Center_Align) + "\", \"important\");}})()");
                if (mainActivity != null) {
                    mainActivity.splitPagesUsingCss(readerSettings);
                } else {
                    navigator.splitPagesCss(0, readerSettings);
                    if (navigator.isFromCollection()) {
                        CRUDListOfAllBundleProducts.saveBookStyle(navigator.getBookId(), new Gson().toJson(readerSettings), MyApplication.getAppContext());
                    } else {
                        CRUDListOfAllBooks.saveBookStyle(navigator.getBookId(), new Gson().toJson(readerSettings), MyApplication.getAppContext());
                    }
                }
                rightButton.setImageResource(R.drawable.reader_right_inactive);
                justifyButton.setImageResource(R.drawable.reader_justified_inactive);
                centerButton.setImageResource(R.drawable.reader_middle_active);
                leftButton.setImageResource(R.drawable.reader_left_inactive);
            }
        });
        // Returning true for every touch makes the chapter bar read-only.
        chapterCountSeekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Collection books are looked up in the bundle table and others in the book table. The
        // record supplies the language here and, later, the stored style and last chapter; a
        // missing record makes the language check below throw.
        if (navigator.isFromCollection()) {
            booksDTO = DAOBundleBooks.getBundleBookById(navigator.getBookId());
        } else {
            booksDTO = DAOBooks.getBookById(navigator.getBookId());
        }
        // Colours the footer with the theme text colour from the settings just loaded.
        applyThemeToFooter(Color.parseColor(readerSettings.getFontColor()));

        // Stores the number of spine items as the book's page count.
        if (navigator.isFromCollection()) {
            CRUDListOfAllBundleProducts.setBookPages(navigator.getBookId(), navigator.getSplits(0).length, MyApplication.getAppContext());
        } else {
            CRUDListOfAllBooks.setBookPages(navigator.getBookId(), navigator.getSplits(0).length, MyApplication.getAppContext());
        }

        // A missing book language counts as Arabic, the same default lang uses. The flag picks the
        // font list and flips both seekbars to right-to-left on API 17 and up.
        boolean isArabic = false;
        if (booksDTO.getLanguage() != null) {
            isArabic = booksDTO.getLanguage().equalsIgnoreCase("ar");
        } else {
            isArabic = true;
        }
        fontFragment.setIsArabic(isArabic);
        // The page indicator starts visible only when the toolbar is shown. Single taps then
        // toggle it against the chapter indicator.
        if (mainActivity.isToolbarShown()) {
            pageIndicator.setVisibility(View.VISIBLE);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }

        // Pinch detector fed by the web view's touch listener; ScaleListener turns pinches into
        // font-size changes.
        SGD = new ScaleGestureDetector(getActivity(), new ScaleListener());
        if (isArabic && Build.VERSION.SDK_INT >= 17) {
            pageCountSeekbar1.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            chapterCountSeekbar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        return thisView;
    }

    /**
     * Starts the asynchronous selection read. The selected text is delivered later through
     * WebAppInterface.getText, not through this return value.
     */
    @Override
    public String getSelectedText() {
        getSelectedData();
        return " ";
    }

    private void animateToRight(final WebView view2) {
        Animation slideLeftIn = AnimationUtils.loadAnimation(getActivity(), R.anim.righttoleft_in);
        view2.startAnimation(slideLeftIn);
    }

    private void animateToLeft(final WebView view2) {
        Animation slideRightIn = AnimationUtils.loadAnimation(getActivity(), R.anim.left_to_right);
        view2.startAnimation(slideRightIn);
    }

    /**
     * Reads the page's current selection and hands it to JSInterface.getText, a name that exists
     * only after onActivityCreated registers WebAppInterface. evaluateJavascript is available from
     * API 19, and older versions run the same script through a javascript: URL.
     */
    private void getSelectedData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript("" + "javascript:" +
                    "(function getSelectedText() {" +
                    "var txt;" +
                    "if (window.getSelection) {txt = window.getSelection().toString();" +
                    "} else if (window.document.getSelection) {" +
                    "txt = window.document.getSelection().toString();" +
                    "} else if (window.document.selection) {" +
                    "txt = window.document.selection.createRange().text;" +
                    "}" +
                    "JSInterface.getText(txt);})()", null);
        } else {
            view.loadUrl("" + "javascript:" +
                    "(function getSelectedText() {" +
                    "var txt;" +
                    "if (window.getSelection) {txt = window.getSelection().toString();" +
                    "} else if (window.document.getSelection) {" +
                    "txt = window.document.getSelection().toString();" +
                    "} else if (window.document.selection) {" +
                    "txt = window.document.selection.createRange().text;" +
                    "}" +
                    "JSInterface.getText(txt);})()");
        }
    }

    /**
     * The counter text takes the theme text colour, while the chapter bar's progress drawable is
     * always tinted red through SRC_IN. The null checks let this run whether or not the views are
     * bound.
     */
    private void applyThemeToFooter(int color) {
        if (pageCounterTxt != null) {
            pageCounterTxt.setTextColor(color);
        }
        if (chapterCountSeekbar != null) {
            chapterCountSeekbar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Clears isSwiping, so every path that ends here re-enables swipes. The page total is content
     * width divided by view width, truncated: 3240/1080 gives "Page 1 of 3" on page 0. A zero
     * width before layout skips the update, which also avoids dividing by zero.
     */
    public void onPageFlipped() {
        isSwiping = false;
        if (view.getWidth() > 0) {
            pageCounterTxt.setText("Page " + (currentPage + 1) + " of " + (view.getContentWidth() / view.getWidth()));
            pageCounterTxt1.setText("Page " + (currentPage + 1) + " of " + (view.getContentWidth() / view.getWidth()));
            pageCountSeekbar1.setMax(view.getContentWidth() / view.getWidth());
            pageCountSeekbar1.setProgress(currentPage + 1);
            checkForBookMark();

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
//Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.book_view, menu);
        // Kept so checkForBookMark can switch the icon of item 2.
        this.menu = menu;
    }

    /**
     * The table of contents opens only when exactly one book is open or parallel text is on. The
     * bookmark item toggles a bookmark for the current place and shows a filled or empty icon, and
     * settings expands the sliding panel.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.toc_bookmarks:
                if (navigator.exactlyOneBookOpen() || navigator.isParallelTextOn()) {
                    navigator.displayTOC(0);
                }
                return true;
            case R.id.book_mark:
                boolean result = toggleBookMark();
                if (result) {
                    item.setIcon(ContextCompat.getDrawable(MyApplication.getAppContext(), R.drawable.reader_bookmark_1));
                } else {
                    item.setIcon(ContextCompat.getDrawable(MyApplication.getAppContext(), R.drawable.reader_bookmark));
                }
                return true;
            case R.id.settings:
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A non-empty style JSON stored with the book wins and replaces readerSettings entirely.
     * Otherwise the existing object is filled from the activity's private preferences, defaulting
     * to theme 0, alignment 3 (justify) and font 0. This method needs mainActivity and lang set,
     * and runs before the web view exists.
     */
    public void loadDefaultReaderSettings() {
        BooksDTO tmpBook = null;
        if (navigator.isFromCollection()) {
            tmpBook = DAOBundleBooks.getBundleBookById(navigator.getBookId());
        } else {
            tmpBook = DAOBooks.getBookById(navigator.getBookId());
        }
        if (tmpBook != null && tmpBook.getDefaultReadingStyle() != null && !tmpBook.getDefaultReadingStyle().isEmpty()) {
            readerSettings = new Gson().fromJson(tmpBook.getDefaultReadingStyle(), ReaderSettings.class);
            return;
        }
        if (readerSettings == null) {
            readerSettings = new ReaderSettings();
        }
        SharedPreferences settings;
        settings = mainActivity.getPreferences(Context.MODE_PRIVATE);
        int theme = settings.getInt("theme", 0);
        applyTheme(theme, readerSettings);
        int alignment = settings.getInt("spinAlignTextValue", 3);
        applyAlignment(alignment, readerSettings);
        int selectedFont = settings.getInt("spinFontStyleValue", 0);
        readerSettings.setSelectedFontType(selectedFont);
        applyFontType(selectedFont, readerSettings);
    }

    /**
     * Toggles the bookmark for the current place. The key is "spine;fontSize;page", plus ";title"
     * when the TOC has an entry at the spine index, for example "3;100;7;Intro". It must match
     * checkForBookMark's key exactly, because lookup compares the whole string, so the same place
     * at another font size is a different bookmark. Returns true when one was added and false when
     * one was removed.
     */
    private boolean toggleBookMark() {
        BookBookMarks mark = new BookBookMarks();
        mark.setBookID(navigator.getBookId());
        mark.setCreatedDatetime(System.currentTimeMillis());
        String page = "";
        // The size check only guards the list index. The title is taken from the TOC entry at the
        // spine index, which assumes both lists line up one to one.
        if (navigator.getTocEnteries(0) != null && navigator.getTocEnteries(0).size() > navigator.getCurrentSpineElementIndex()) {
            page = navigator.getCurrentSpineElementIndex() + ";" + readerSettings.getFontSize() + ";" + Integer.toString(currentPage) + ";" + ((TocEntery) navigator.getTocEnteries(0).get(navigator.getCurrentSpineElementIndex())).getTitle();
        } else {
            page = navigator.getCurrentSpineElementIndex() + ";" + readerSettings.getFontSize() + ";" + Integer.toString(currentPage);
        }
        BookMarksDAO dao = new BookMarksDAO();
        // An existing bookmark with this key is removed and the indicator hidden. Otherwise the
        // key is stored as the page number of a new bookmark and the indicator shown.
        if (dao.getBookMarkByPage(MyApplication.getAppContext(), page, navigator.getBookId()) != null) {
            mainActivity.SetVisablityOfBookMarkIndicator(View.GONE);
            dao.removeBookMark(MyApplication.getAppContext(), page, navigator.getBookId());
            return false;
        } else {
            mark.setPageNumber(page);
            mainActivity.SetVisablityOfBookMarkIndicator(View.VISIBLE);
            dao.saveOrUpdateBookMark(MyApplication.getAppContext(), mark);
            return true;
        }
    }

    /**
     * Positions 0 to 4 each select a background and text colour pair, and any other value falls
     * back to position 0's pair. The web view background is set only once the view exists, while
     * the footer is always recoloured. Colours inside the live page are pushed separately by
     * fontSelected.
     */
    public void applyTheme(int position, ReaderSettings readerSettings) {
        switch (position) {
            case 0:
                readerSettings.setBackgroundColor("#FFFFFF");
                readerSettings.setFontColor("#000000");
                break;
            case 1:
                readerSettings.setBackgroundColor("#FBF0D9");
                readerSettings.setFontColor("#5F4B32");
                break;
            case 2:
                readerSettings.setBackgroundColor("#E5F8FC");
                readerSettings.setFontColor("#2F2F2F");
                break;
            case 3:
                readerSettings.setBackgroundColor("#5A5A5C");
                readerSettings.setFontColor("#FFFFFF");
                break;
            case 4:
                readerSettings.setBackgroundColor("#121212");
                readerSettings.setFontColor("#B0B0B0");
                break;
            default:
                readerSettings.setBackgroundColor("#FFFFFF");
                readerSettings.setFontColor("#000000");
        }
        if (view != null) {
            view.setBackgroundColor(Color.parseColor(readerSettings.getBackgroundColor()));
        }
        applyThemeToFooter(Color.parseColor(readerSettings.getFontColor()));
    }

    /**
     * Maps 0 to right, 1 to center, 2 to left, and any other value, including the preference
     * default 3, to justify. The CSS keywords come from string resources.
     */
    public void applyAlignment(int position, ReaderSettings readerSettings) {
        switch (position) {
            case 0:
                //RightAlign
                readerSettings.setAlignment(getString(R.string.Right_Align));
                break;
            case 1:
                //Center
                readerSettings.setAlignment(getString(R.string.Center_Align));
                break;
            case 2:
                //LeftAlign
                readerSettings.setAlignment(getString(R.string.Left_Align));
                break;
            default:
                //JustifyAlign
                readerSettings.setAlignment(getString(R.string.Justify));
        }
    }

    public Typeface applyFontType(int position, ReaderSettings readerSettings) {
        Typeface tface = null;
        switch (position) {
            case 0:
                if (lang.equalsIgnoreCase("ar")) {
                    readerSettings.setFont("customFont" + position);
                    readerSettings.setCustomFontFile("ge-ss.ttf");
                    tface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), readerSettings.getCustomFontFile());
                } else {
                    readerSettings.setFont("customFont" + position);
                    readerSettings.setCustomFontFile("english1.ttf");
                    tface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), readerSettings.getCustomFontFile());
                }
                break;
            case 1:
                if (lang.equalsIgnoreCase("ar")) {
                    readerSettings.setFont("customFont" + position);
                    readerSettings.setCustomFontFile("ge-dinar2.ttf");
                    tface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), readerSettings.getCustomFontFile());
                } else {
                    readerSettings.setFont("customFont" + position);
                    readerSettings.setCustomFontFile("english5.ttf");
                    tface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), readerSettings.getCustomFontFile());
                }
                break;
            case 3:
                if (lang.equalsIgnoreCase("ar")) {
                    readerSettings.setFont("Arial");
                    // A null custom file marks a system family, so no asset is loaded for it.
                    readerSettings.setCustomFontFile(null);
                    tface = Typeface.SANS_SERIF;
                } else {
                    readerSettings.setFont(getString(R.string.cursive));
                    readerSettings.setCustomFontFile(null);
                    tface = Typeface.create("cursive", Typeface.NORMAL);
                }

                break;
            case 2:
                if (lang.equalsIgnoreCase("ar")) {
                    readerSettings.setFont("customFont" + position);
                    readerSettings.setCustomFontFile("arabic1.otf");
                    tface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), readerSettings.getCustomFontFile());
                } else {
                    readerSettings.setFont("customFont" + position);
                    readerSettings.setCustomFontFile("verdana.ttf");
                    tface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), readerSettings.getCustomFontFile());
                }
                break;
            case 4:
                if (lang.equalsIgnoreCase("ar")) {
                    readerSettings.setFont("customFont" + position);
                    readerSettings.setCustomFontFile("BKamran.ttf");
                    tface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), readerSettings.getCustomFontFile());
                } else {
                    readerSettings.setFont("Arial");
                    readerSettings.setCustomFontFile(null);
                    tface = Typeface.create(readerSettings.getFont(), Typeface.NORMAL);
                }
                break;
            default:
                readerSettings.setFont(getString(R.string.sans_serif));
        }
        if (tface != null && mainActivity != null) {
            mainActivity.setTitleFont(tface);
        }
        return tface;
    }

    /**
     * Reads system brightness as a float, with -1 when absent, and shows ten times that value on
     * the brightness bar; -1 gives -10, which the seekbar clamps to 0. onCreateView later
     * overwrites this progress with the integer value it reads.
     */
    public void updateSettings() {
        float observedLight = Settings.System.getFloat(mainActivity.getContentResolver(), "screen_brightness", -1);
        brightnessSeekbar.setProgress((int) (observedLight * 10));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        // Removes the web view's stored databases. Together with clearCache and LOAD_NO_CACHE
        // below, this means each chapter load ignores previously cached data.
        mainActivity.deleteDatabase("webview.db");
        mainActivity.deleteDatabase("webviewCache.db");
        view = (CustomWebView) getView().findViewById(R.id.Viewport);
        // Registers the bridge under "JSInterface", the name the selection script calls.
        view.addJavascriptInterface(new WebAppInterface(mainActivity), "JSInterface");
        view.clearCache(true);
        view.setBackgroundColor(Color.parseColor(readerSettings.getBackgroundColor()));
        view.setHorizontalScrollBarEnabled(true);
        view.setVerticalScrollBarEnabled(true);
        view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // JavaScript is required, because every live style change and the selection read are
        // injected as scripts.
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        view.setLongClickable(false);
        view.setHapticFeedbackEnabled(false);
        class ActionModeCallback implements ActionMode.Callback {
            private final String TAG = ActionModeCallback.class.getSimpleName();

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.settings_menu, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                mainActivity.getSupportActionBar().hide();
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.editMenu:
                        getSelectedText();
                        mode.finish();
                        return true;
                    default:
                        return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        }
        new ActionModeCallback();
        // Setting this listener makes the view long-clickable again. requestFocusNodeHref fills
        // the message with data about the node under the press, and the handler passes the entry
        // keyed by the url string resource, when non-null, to navigator.setNote with this panel's
        // index. Returning true keeps the view's own long-press handling from running.
        view.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View v) {
                                            Message msg = new Message();
                                            Handler h = new Handler() {
                                                @Override public void handleMessage(Message msg) {
                                                    super.handleMessage(msg);
                                                    Log.i("BookView", "Message " + msg);
                                                    String url = msg.getData().getString(getString(R.string.url));
                                                    Log.i("BookView", "URL" + url);
                                                    if (url != null) {
                                                        navigator.setNote(url, index);
                                                    }
                                                }
                                            };

                                            msg.setTarget(h);
                                            view.requestFocusNodeHref(msg);
                                            Log.i("BookView", "LongClickOnTheText");
                                            return true;
                                        }

                                    }
        );
        // A confirmed single tap hides the toolbar, collapses the settings panel and swaps the
        // page and chapter indicators. Returning false leaves the event unconsumed.
        gestureDetector = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                mainActivity.hideToolBar();
                collapseSlideUpPanel();
                togglePageIndicator();
                return false;
            }
        };

        mDetector = new GestureDetectorCompat(MyApplication.getAppContext(), gestureDetector);
        // Every event goes first to the tap detector and the pinch detector, and then to swipePage
        // in the books state. Moves are consumed here so the web view never scrolls itself; pages
        // change only through scrollTo and animations. Other events reach the web view's own
        // handling.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDetector.onTouchEvent(event);
                SGD.onTouchEvent(event);
                if (state == ViewStateEnum.books) {
                    swipePage(v, event, 0);
                }
                switch (event.getActionMasked()) {
                    case (MotionEvent.ACTION_MOVE):
                        return true;
                    default:
                        break;
                }
                return ((WebView) v).onTouchEvent(event);
            }
        });
        // A click also hides the toolbar.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.hideToolBar();
            }
        });

        view.setWebViewClient(new WebViewClient() {

            // Handles every link tapped in the chapter, and drops all loads while a swipe is
            // running. For a URL with a fragment, the full URL is stored and the base page passed
            // to setBookPage. Pages outside the book go to an external ACTION_VIEW activity, and
            // pages inside are opened by the navigator with movingFromLeftToRight set. The method
            // returns true, so the web view never loads the link itself, except after an
            // exception, when it shows an error and returns false.
            @Override
            public boolean shouldOverrideUrlLoading(final WebView v, String url) {
                String basePage;
                try {
                    if (!isSwiping) {
                        int anchorIndex = url.indexOf("#");
                        if (anchorIndex == -1) {
                            basePage = url;
                        } else {
                            basePage = url.substring(0, anchorIndex);
                            navigator.setFullNavigationURL(url);
                            navigator.setBookPage(basePage, index);
                        }
                        if (!navigator.isPageInsideBook(basePage, index)) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                        movingFromLeftToRight = true;
                        navigator.setBookPage(url, index);
                        return true;
                    }
                    return true;
                } catch (Exception e) {
                    errorMessage(getString(R.string.error_LoadPage));
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public void onPageFinished(final WebView view, String url) {

                super.onPageFinished(view, url);
                // Refreshes counters at once with whatever layout exists; the delayed steps below
                // refresh them again.
                onPageFlipped();
                if (navigator.getFullNavigationURL() != null && !navigator.getFullNavigationURL().isEmpty()) {
                    int anchorStart = navigator.getFullNavigationURL().indexOf("#");
                    // Fragment case: after 100 ms, location.hash jumps to the target. 500 ms later
                    // the scroll is rounded up to a page, so scrollX 2100 in a 1080-pixel view
                    // gives ceil(1.94) = 2 and snaps to 2160. The stored URL is cleared so the
                    // next load does not jump again.
                    if (anchorStart != -1) {
                        final String finalChapter = navigator.getFullNavigationURL().substring(anchorStart);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                view.loadUrl("javascript:(function () {location.hash = \"" + finalChapter + "\";})()");
                                view.postDelayed(new Runnable() {
                                    public void run() {
                                        currentPage = (int) Math.ceil(view.getScrollX() / (double) view.getWidth());

                                        navigator.setFullNavigationURL("");
                                        view.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Log.e(" Bookmark  CurrentPage", "curent page is  : " + currentPage);
                                                view.scrollTo(currentPage * view.getWidth(), 0);
                                                onPageFlipped();
                                            }
                                        });
                                    }
                                }, 500);
                            }
                        }, 100);
                    } else {
                        // The stored URL has no fragment, so after 500 ms the chapter opens on
                        // page 0 and the stored URL is cleared.
                        view.postDelayed(new Runnable() {
                            public void run() {
                                currentPage = 0;
                                navigator.setFullNavigationURL("");
                                onPageFlipped();
                            }
                        }, 500);
                    }
                } else if (navigator.getBookmark() != null && navigator.getBookmark().getPageNumber() != null && !navigator.getBookmark().getPageNumber().isEmpty()) {
                    // The key fields are spine, font size, page and an optional title. Index 2
                    // must exist, or an ArrayIndexOutOfBoundsException is thrown.
                    final String[] pageBody = navigator.getBookmark().getPageNumber().split(";");
                    if (readerSettings == null) {
                        loadDefaultReaderSettings();
                    }
                    // A saved page number is valid only at the font size it was saved with. A
                    // differing size is therefore pushed into the page and re-split before
                    // scrolling, so a key "3;120;7" read at 100% first switches to 120%.
                    if (readerSettings.getFontSize() != null && !readerSettings.getFontSize().equals(pageBody[1])) {
                        readerSettings.setFontSize(pageBody[1]);
                        view.loadUrl("javascript:(function () {document.body.style.fontSize = '" + pageBody[1] + "%';})()");
                        view.loadUrl("javascript:(function () { document.body.style.setProperty(\"font-size\", \"" + pageBody[1] + "%\"," +
                                "\"important\");})()");
                        view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"div\");" +
                                "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"font-size\", \"" + pageBody[1] + "%\", \"important\");}})()");
                        view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"p\");" +
                                "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"font-size\", \"" + pageBody[1] + "%\", \"important\");}})()");
                        view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"span\");" +
                                "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"font-size\", \"" + pageBody[1] + "%\", \"important\");}})()");
                        if (mainActivity != null) {
                            mainActivity.splitPagesUsingCss(readerSettings);
                        } else {
                            navigator.splitPagesCss(0, readerSettings);
                            if (navigator.isFromCollection()) {
                                CRUDListOfAllBundleProducts.saveBookStyle(navigator.getBookId(), new Gson().toJson(readerSettings), MyApplication.getAppContext());
                            } else {
                                CRUDListOfAllBooks.saveBookStyle(navigator.getBookId(), new Gson().toJson(readerSettings), MyApplication.getAppContext());
                            }
                        }
                    }
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // After 500 ms the view scrolls to the saved page times the view
                            // width. The swipe flags are reset and any loading dialog is closed.
                            currentPage = Integer.parseInt(pageBody[2]);

                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e(" Bookmark  CurrentPage", "curent page is  : " + currentPage);
                                    view.scrollTo(currentPage * view.getWidth(), 0);
                                    onPageFlipped();
                                }
                            });
                            isSwiping = false;
                            movingFromLeftToRight = true;

                            if (progress != null && progress.isShowing()) {
                                progress.dismiss();
                                progress = null;
                            }

                        }
                    }, 500);
                } else if (chapterPages != null) {
                    // Resume case: chapterPages holds the saved page, and the scroll happens after
                    // 500 + 100 ms. The nested null checks let a load that cleared chapterPages in
                    // between skip the scroll. chapterPages is then cleared so it is used only
                    // once.
                    currentPage = chapterPages.getPagesCount();
                    Handler hnd = new Handler();
                    hnd.postDelayed(new Runnable() {
                        public void run() {
                            if (chapterPages != null) {
                                view.postDelayed(new Runnable() {
                                    public void run() {
                                        if (chapterPages != null) {
                                            view.scrollTo(currentPage * view.getWidth(), 0);
                                            onPageFlipped();
                                        }
                                        chapterPages = null;
                                    }
                                }, 100);

                            }
                            isSwiping = false;
                            movingFromLeftToRight = true;

                            if (progress != null && progress.isShowing()) {
                                progress.dismiss();
                                progress = null;
                            }

                        }
                    }, 500);
                } else {
                    // Backward chapter change: the last page is ceil(contentWidth / width) - 1, so
                    // 3240/1080 gives page 2. movingFromLeftToRight is then reset so the next load
                    // opens normally.
                    if (!movingFromLeftToRight) {
                        Handler hnd = new Handler();
                        hnd.postDelayed(new Runnable() {
                            public void run() {
                                currentPage = (int) Math.ceil(((CustomWebView) view).getContentWidth() / (double) view.getWidth()) - 1;
                                view.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("CurrentPage", " normal loading   CurrentPage  page is  : " + currentPage);
                                        view.scrollTo(currentPage * view.getWidth(), 0);
                                        onPageFlipped();
                                    }
                                });
                                isSwiping = false;
                                movingFromLeftToRight = true;
                                if (progress != null && progress.isShowing()) {
                                    progress.dismiss();
                                    progress = null;
                                }
                            }
                        }, 500);
                    } else {
                        // Forward or plain load. When loadPage flagged internal navigation, the
                        // page is recomputed from the current scroll and the flag cleared;
                        // otherwise currentPage keeps the value the caller set. Here onPageFlipped
                        // runs before scrollTo, so the counters use the computed page number.
                        Handler hnd = new Handler();
                        hnd.postDelayed(new Runnable() {
                            public void run() {
                                if (navigator.gettInternalNavigation()) {
                                    currentPage = (int) Math.ceil(view.getScrollX() / (double) view.getWidth());
                                    view.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.e("CurrentPage", " normal loading   CurrentPage  page is  : " + currentPage);
                                            onPageFlipped();
                                            view.scrollTo(currentPage * view.getWidth(), 0);
                                        }
                                    });
                                    navigator.setInternalNavigation(false);
                                }
                                isSwiping = false;
                                if (progress != null && progress.isShowing()) {
                                    progress.dismiss();
                                    progress = null;
                                }
                            }
                        }, 500);
                    }
                }
            }
        });
        // Page box: screen height minus the toolbar, navigation bar, status bar and another 110
        // px, with both sizes divided by density to give CSS pixels. For example,
        // 1920-168-126-72-110 = 1444 px at density 3 gives 481, and a width of 1080 gives 360.
        // insertCssSplitPage uses these as column height and width.
        Display display = mainActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        DisplayMetrics dm = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int y = screenHeight - navigator.getToolBarhight() - getNavigationBarHeight() - getStatusBarHeight() - 110;
        int x = screenWidth;
        readerSettings.setViewHeight((int) ((float) (y) / dm.density));
        readerSettings.setViewWidth((int) ((float) (x) / dm.density));
        // The first split happens here, before any chapter loads, so it uses the page box just
        // computed.
        if (mainActivity != null) {
            mainActivity.splitPagesUsingCss(readerSettings);
        } else {
            navigator.splitPagesCss(0, readerSettings);
            if (navigator.isFromCollection()) {
                CRUDListOfAllBundleProducts.saveBookStyle(navigator.getBookId(), new Gson().toJson(readerSettings), MyApplication.getAppContext());
            } else {
                CRUDListOfAllBooks.saveBookStyle(navigator.getBookId(), new Gson().toJson(readerSettings), MyApplication.getAppContext());
            }
        }
        // lang is re-read, because loadPage and the CSS builder depend on it.
        lang = navigator.getLang();
        if (lang == null) {
            lang = "ar";
        }
        if (navigator.isFromCollection()) {
            booksDTO = DAOBundleBooks.getBundleBookById(navigator.getBookId());
        } else {
            booksDTO = DAOBooks.getBookById(navigator.getBookId());
        }
        // Resumes only when a last chapter is stored and no link fragment is pending. In that case
        // chapterPages carries the saved page into onPageFinished; otherwise viewedPage loads and
        // opens by the plain rules.
        if ( booksDTO.getLastChapterRead() != null && !booksDTO.getLastChapterRead().isEmpty() && (navigator.getFullNavigationURL() == null || navigator.getFullNavigationURL().isEmpty())) {
            chapterPages = new ChapterPages(booksDTO.getLastChapterRead(), booksDTO.getCurrentChapterPage());
            loadPage(booksDTO.getLastChapterRead(), lang);
        } else {
            loadPage(viewedPage, lang);
        }
    }

    /**
     * After each call exactly one of the two indicators is visible.
     */
    private void togglePageIndicator() {
        if (pageIndicator.getVisibility() == View.VISIBLE) {
            pageIndicator.setVisibility(View.GONE);
            chapterIndicator.setVisibility(View.VISIBLE);
        } else {
            pageIndicator.setVisibility(View.VISIBLE);
            chapterIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the framework's status_bar_height dimension, or 0 when the resource is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Uses the framework's navigation_bar_height dimension, or 0 when the resource is not found.
     * The value is subtracted even on devices that show no navigation bar.
     */
    public int getNavigationBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private void emulateShiftHeld(WebView view) {
        try {
            KeyEvent shiftPressEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
            shiftPressEvent.dispatch(view);
            Toast.makeText(getActivity(), "select_text_now", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("dd", "Exception in emulateShiftHeld()", e);
        }
    }

    /**
     * Applies a font choice. applyFontType sets the family name, and the family is then pushed
     * with !important to div, body, p and span in the live page, followed by a re-split or save.
     * Counters are refreshed after 500 ms because a different font can change the page count.
     */
    @Override
    public void fontFamilySelected(int position) {
        applyFontType(position, readerSettings);
        readerSettings.setSelectedFontType(position);
        view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"div\");" +
                "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"font-family\", \"" +
                readerSettings.getFont() + "\", \"important\");}})()");
        view.loadUrl("javascript:(function () { document.body.style.setProperty(\"font-family\", \"" +
                readerSettings.getFont() + "\", \"important\");})()");
        view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"p\");" +
                "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"font-family\", \"" +
                readerSettings.getFont() + "\", \"important\");}})()");
        view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"span\");" +
                "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"font-family\", \"" +
                readerSettings.getFont() + "\", \"important\");}})()");
        if (mainActivity != null) {
            mainActivity.splitPagesUsingCss(readerSettings);
        } else {
            navigator.splitPagesCss(0, readerSettings);
            if (navigator.isFromCollection()) {
                CRUDListOfAllBundleProducts.saveBookStyle(navigator.getBookId(), new Gson().toJson(readerSettings), MyApplication.getAppContext());
            } else {
                CRUDListOfAllBooks.saveBookStyle(navigator.getBookId(), new Gson().toJson(readerSettings), MyApplication.getAppContext());
            }
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                onPageFlipped();
            }
        }, 500);
    }

    /**
     * Shows the settings list again and removes the font fragment that
     * fontFamilyeChooserRelativeLayout added.
     */
    @Override
    public void fragmentClosed() {
        readerSettingLinearLayout.setVisibility(View.VISIBLE);
        fragmentFramelayout.setVisibility(View.GONE);
        getFragmentManager().beginTransaction().remove(fontFragment).commit();
    }

    public void loadPage(String page, String lang) {
        viewedPage = page;
        this.lang = lang;
        try {
            Map<String, String> map = new HashMap<>();
            map.put("Book name", booksDTO.getName());
            // Logs an analytics event naming the book. Any failure, such as a null booksDTO, is
            // ignored so that loading continues.
            LogUtil.logEvent("Load Chapter Marlin Failures", map);
        } catch (Exception e) {
        }
        if (!created || page == null || page.isEmpty()) {
            return;
        }
        try {
            String url = page;
            int internalIndex = url.indexOf("#");
            // The fragment is cut off because the file on disk has no anchor part. Jumping to the
            // anchor is handled by onPageFinished through the navigator's stored full URL.
            if (internalIndex != -1) {
                url = url.substring(0, internalIndex);
            }
            int index = navigator.getCurrentSpineElementIndex();
            // Marks the load as internal, so the forward branch of onPageFinished recomputes
            // currentPage from the scroll position.
            navigator.setInternalNavigation(true);
            chapterCountSeekbar.setProgress(index + 1);
            mainActivity.chapterChanged(url);
            if (navigator.isFromCollection()) {
                booksDTO = DAOBundleBooks.getBundleBookById(navigator.getBookId());
            } else {
                booksDTO = DAOBooks.getBookById(navigator.getBookId());
            }
            // The style JSON saved with the book is what the chapter CSS is built from. If none is
            // stored, Gson yields null here.
            readerSettings = new Gson().fromJson(booksDTO.getDefaultReadingStyle(), ReaderSettings.class);
            // Using the chapter URL as the base URL lets relative images and links resolve against
            // the chapter's own location.
            view.loadDataWithBaseURL(url, loadFile(url.substring("file://".length())), "text/html", "UTF-8", null);
            if (navigator.isFromCollection()) {
                CRUDListOfAllBundleProducts.setBookLastChapterRead(navigator.getBookId(), this.viewedPage, MyApplication.getAppContext());
                // currentPage still holds the value from before this chapter loads, because the
                // page-finished handler updates it later.
                CRUDListOfAllBundleProducts.setCurrentChapterPage(navigator.getBookId(), currentPage, MyApplication.getAppContext());
                CRUDListOfAllBundleProducts.setBookLasReadPage(navigator.getBookId(), navigator.getCurrentSpineElementIndex(), MyApplication.getAppContext());
            } else {
                CRUDListOfAllBooks.setBookLastChapterRead(navigator.getBookId(), this.viewedPage, MyApplication.getAppContext());
                CRUDListOfAllBooks.setCurrentChapterPage(navigator.getBookId(), currentPage, MyApplication.getAppContext());
                CRUDListOfAllBooks.setBookLasReadPage(navigator.getBookId(), navigator.getCurrentSpineElementIndex(), MyApplication.getAppContext());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores touches while a turn is running or until the page reports 100% progress. ACTION_DOWN
     * records the origin. ACTION_UP counts as a swipe only when the horizontal distance beats the
     * vertical one and exceeds a quarter of screenWidth, which is 270 px on a 1080-pixel screen.
     * Every accepted swipe clears the pending bookmark and fragment, so onPageFinished does not
     * jump back to them.
     */
    protected void swipePage(View v, MotionEvent event, int delta) {
        if (!isSwiping && (view.getProgress() >= 100)) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    swipeOriginX = event.getX();
                    swipeOriginY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    double dTh = 0.25;
                    int swipeThreshold = (int) (screenWidth * dTh);
                    float deltaX = swipeOriginX - event.getX();
                    float deltaY = swipeOriginY - event.getY();
                    float xMag = Math.abs(deltaX);
                    float yMag = Math.abs(deltaY);

                    // For non-Arabic books, a finger moving left (positive deltaX) goes forward
                    // and a finger moving right goes back.
                    if (!lang.equalsIgnoreCase("ar")) {
                        if (deltaX > swipeThreshold && xMag > yMag) {
                            navigator.setBookmark(null);
                            navigator.setFullNavigationURL("");
                            try {
                                isSwiping = true;
                                Log.e("BOOKVIEW", "scroll x 265"  + view.getScrollX() + " : " + view.getContentWidth());
                                // Forward within the chapter is allowed while the scroll is short
                                // of the last page's start; with content 3240 and width 1080,
                                // forward works below 2160. The scroll animates for 400 ms, and
                                // onPageFlipped, which clears isSwiping, runs when the animation
                                // ends.
                                if (view.getScrollX() < (view.getContentWidth() - view.getWidth())) {
                                    currentPage = currentPage + 1;
                                    final int expectedScroll = (currentPage * view.getWidth());

                                    ObjectAnimator animation = ObjectAnimator.ofInt(view, "scrollX",
                                            view.getScrollX(),
                                            expectedScroll);
                                    animation.setDuration(400);
                                    animation.start();
                                    view.postDelayed(new Runnable() {
                                        public void run() {
                                            onPageFlipped();
                                        }
                                    }, 400);
                                    currentpageBookPage++;
                                } else {
                                    // At the chapter's end the navigator loads the next spine
                                    // item. currentPage becomes 0 and a loading dialog stays up
                                    // until onPageFinished dismisses it. With no next chapter,
                                    // isSwiping is cleared at once.
                                    isSwiping = true;
                                    Log.e("BOOKVIEW", "goto  next chapter : " + index);
                                    if (navigator.goToNextChapter(index)) {
                                        currentpageBookPage++;
                                        currentPage = 0;
                                        onPageFlipped();
                                        progress = new ProgressDialog(mainActivity);
                                        progress.setMessage("loading");
                                        progress.setCanceledOnTouchOutside(false);
                                        progress.show();
                                        currentPage = 0;
                                    } else {
                                        isSwiping = false;
                                    }
                                }
                                // After any forward result the bookmark icon is rechecked and the
                                // page reported to the navigator.
                                checkForBookMark();
                                movingFromLeftToRight = true;
                                navigator.setCurrentChapterPage(currentPage);
                            } catch (Exception ex) {
                                if (progress != null && progress.isShowing()) {
                                    progress.dismiss();
                                    progress = null;
                                }
                                ex.printStackTrace();
                                errorMessage(getString(R.string.error_cannotTurnPage));
                            }
                        } else if (deltaX < -swipeThreshold && xMag > yMag) {
                            navigator.setBookmark(null);
                            navigator.setFullNavigationURL("");
                            try {
                                isSwiping = true;
                                // A scroll exactly at the content width is first mapped to the
                                // last page, so ceil(3240/1080) - 1 = 2.
                                if (view.getScrollX() == view.getContentWidth()) {
                                    currentPage = (int) Math.ceil(view.getContentWidth() / (double) view.getWidth()) - 1;
                                }
                                // Back within the chapter while scrollX is above 0. At the first
                                // page the previous chapter loads with movingFromLeftToRight
                                // false, so onPageFinished opens it on its last page; until then
                                // currentPage holds nextPagesCount.
                                if (view.getScrollX() > 0) {
                                    currentPage = currentPage - 1;
                                    final int expectedScroll = (currentPage * view.getWidth());
                                    ObjectAnimator animation = ObjectAnimator.ofInt(view, "scrollX",
                                            view.getScrollX(),
                                            expectedScroll);
                                    animation.setDuration(400);
                                    animation.start();
                                    view.postDelayed(new Runnable() {
                                        public void run() {
                                            onPageFlipped();
                                        }
                                    }, 400);
                                    currentpageBookPage--;
                                } else {
                                    isSwiping = true;
                                    if (navigator.goToPrevChapter(index)) {
                                        progress = new ProgressDialog(mainActivity);
                                        progress.setMessage("loading");
                                        progress.setCanceledOnTouchOutside(false);
                                        progress.show();
                                        currentpageBookPage--;
                                        movingFromLeftToRight = false;
                                        onPageFlipped();
                                        Log.e("BOOKVIEW", "goto  prev chapter : " + index);

                                        currentPage = nextPagesCount;
                                    } else {
                                        isSwiping = false;
                                    }
                                }
                                checkForBookMark();
                                navigator.setCurrentChapterPage(currentPage);
                                movingFromLeftToRight = false;

                            } catch (Exception ex) {
                                if (progress != null && progress.isShowing()) {
                                    progress.dismiss();
                                    progress = null;
                                }
                                errorMessage(getString(R.string.error_cannotTurnPage));
                                ex.printStackTrace();
                            }
                        }
                    } else {
                        // For Arabic books the directions are reversed: a finger moving left steps
                        // currentPage down. The animation starts two page widths left of the
                        // current scroll, and after 400 ms the view snaps to the target and
                        // refreshes the counters.
                        if (deltaX > swipeThreshold && xMag > yMag) {
                            navigator.setBookmark(null);
                            navigator.setFullNavigationURL("");
                            try {
                                isSwiping = true;
                                Log.e("BOOKVIEW", "scroll x 319 " + view.getScrollX() + " : " + view.getContentWidth());
                                if (view.getScrollX() == view.getContentWidth()) {
                                    currentPage = (int) Math.ceil(view.getContentWidth() / (double) view.getWidth()) - 1;
                                }
                                Log.e("BOOKVIEW", "scroll x page 340 " + view.getScrollX() + " : " + currentPage);
                                if (view.getScrollX() > 0) {
                                    currentPage = currentPage - 1;
                                    currentpageBookPage++;
                                    Log.e("BOOKVIEW", "scroll x page 327 " + view.getScrollX() + " : " + currentPage);
                                    final int expectedScroll = (currentPage * view.getWidth());
                                    ObjectAnimator animation = ObjectAnimator.ofInt(view, "scrollX",
                                            view.getScrollX() - (view.getWidth() * 2),
                                            expectedScroll);
                                    animation.setDuration(400);
                                    animation.start();
                                    view.postDelayed(new Runnable() {
                                        public void run() {
                                            view.scrollTo(expectedScroll, 0);
                                            onPageFlipped();
                                        }
                                    }, 400);

                                } else {
                                    // At page 0 a leftward swipe loads the previous chapter, which
                                    // onPageFinished opens on its last page because
                                    // movingFromLeftToRight is false.
                                    isSwiping = true;
                                    if (navigator.goToPrevChapter(index)) {
                                        onPageFlipped();
                                        progress = new ProgressDialog(mainActivity);
                                        progress.setMessage("loading");
                                        progress.setCanceledOnTouchOutside(false);
                                        progress.show();
                                        Log.e("BOOKVIEW", "goto  prev chapter : 322 " + index);
                                        currentpageBookPage--;
                                        movingFromLeftToRight = false;
                                        currentPage = nextPagesCount;
                                    } else {
                                        isSwiping = false;
                                    }
                                }

                                checkForBookMark();
                                navigator.setCurrentChapterPage(currentPage);
                                movingFromLeftToRight = false;

                            } catch (Exception ex) {
                                if (progress != null && progress.isShowing()) {
                                    progress.dismiss();
                                    progress = null;
                                }
                            }


                        } else if (deltaX < -swipeThreshold && xMag > yMag) {
                            navigator.setBookmark(null);
                            navigator.setFullNavigationURL("");
                            try {
                                isSwiping = true;
                                Log.e("BOOKVIEW", "scroll x 311 " + view.getScrollX() + " : " + view.getContentWidth());
                                if (view.getScrollX() < (view.getContentWidth() - view.getWidth())) {
                                    currentPage = currentPage + 1;
                                    final int expectedScroll = (currentPage * view.getWidth());

                                    currentpageBookPage--;
                                    ObjectAnimator animation = ObjectAnimator.ofInt(view, "scrollX",
                                            expectedScroll + view.getWidth(), expectedScroll
                                    );
                                    animation.setDuration(400);
                                    animation.start();
                                    view.postDelayed(new Runnable() {
                                        public void run() {
                                            view.scrollTo(expectedScroll, 0);
                                            onPageFlipped();
                                        }
                                    }, 400);
                                    isSwiping = false;
                                } else {
                                    // At the chapter's end the next chapter loads from page 0,
                                    // with a loading dialog that onPageFinished dismisses.
                                    isSwiping = true;
                                    if (navigator.goToNextChapter(index)) {
                                        currentPage = 0;
                                        onPageFlipped();
                                        progress = new ProgressDialog(mainActivity);
                                        progress.setMessage("loading");
                                        progress.setCanceledOnTouchOutside(false);
                                        currentpageBookPage++;
                                        progress.show();

                                    } else {
                                        isSwiping = false;
                                    }
                                }
                                movingFromLeftToRight = true;
                                checkForBookMark();
                                navigator.setCurrentChapterPage(currentPage);

                            } catch (Exception ex) {
                                errorMessage(getString(R.string.error_cannotTurnPage));
                                ex.printStackTrace();
                                if (progress != null && progress.isShowing()) {
                                    progress.dismiss();
                                    progress = null;
                                }
                            }
                        }
                    }
                    break;
            }

        }
    }

    /**
     * Builds the same key as toggleBookMark from the current spine, font size and page, and shows
     * the indicator and the filled icon when a bookmark exists for it. Menu item 2 is taken to be
     * the bookmark item; the guard only checks the menu size.
     */
    private void checkForBookMark() {
        BookMarksDAO dao = new BookMarksDAO();
        Log.e("CurrentPage", " checkForBookMark CurrentPage is  : " + currentPage);
        String page = "";
        if (navigator.getTocEnteries(0) != null && navigator.getTocEnteries(0).size() > navigator.getCurrentSpineElementIndex()) {
            page = navigator.getCurrentSpineElementIndex() + ";" + readerSettings.getFontSize() + ";" + Integer.toString(currentPage) + ";" + ((TocEntery) navigator.getTocEnteries(0).get(navigator.getCurrentSpineElementIndex())).getTitle();
        } else {
            page = navigator.getCurrentSpineElementIndex() + ";" + readerSettings.getFontSize() + ";" + Integer.toString(currentPage);
        }
        if (dao.getBookMarkByPage(MyApplication.getAppContext(), page, navigator.getBookId()) != null) {
            mainActivity.SetVisablityOfBookMarkIndicator(View.VISIBLE);
            if (menu != null && menu.size() > 2) {
                menu.getItem(2).setIcon(ContextCompat.getDrawable(MyApplication.getAppContext(), R.drawable.reader_bookmark_1));
            }
        } else {
            mainActivity.SetVisablityOfBookMarkIndicator(View.GONE);
            if (menu != null && menu.size() > 2) {
                menu.getItem(2).setIcon(ContextCompat.getDrawable(MyApplication.getAppContext(), R.drawable.reader_bookmark));

            }
        }
    }

    /**
     * Swaps the settings list for the theme fragment inside the frame. closed() removes the
     * fragment and shows the list again.
     */
    @OnClick(R.id.fontTypeChooserRelativeLayout)
    public void fontTypeChooserRelativeLayout(RelativeLayout layout) {
        readerSettingLinearLayout.setVisibility(View.GONE);
        fragmentFramelayout.setVisibility(View.VISIBLE);
        getFragmentManager().beginTransaction().add(fragmentFramelayout.getId(), themeFragment).commit();
    }

    /**
     * Swaps the settings list for the font fragment inside the frame. fragmentClosed() removes the
     * fragment and shows the list again.
     */
    @OnClick(R.id.fontFamilyeChooserRelativeLayout)
    public void fontFamilyeChooserRelativeLayout(RelativeLayout layout) {
        readerSettingLinearLayout.setVisibility(View.GONE);
        fragmentFramelayout.setVisibility(View.VISIBLE);
        getFragmentManager().beginTransaction().add(fragmentFramelayout.getId(), fontFragment).commit();
    }

    /**
     * Keys carry the panel index as a suffix, for example "page0" and "chapterPage0", and
     * loadState reads the same keys. The chapter, page and spine index are also written to the
     * book record, in the bundle table for collection books.
     */
    @Override
    public void saveState(SharedPreferences.Editor editor) {
        super.saveState(editor);
        editor.putString("state" + index, state.name());
        editor.putString("page" + index, viewedPage);
        editor.putString("lang" + index, lang);
        editor.putInt("chapterPage" + index, currentPage);
        if (navigator.isFromCollection()) {
            CRUDListOfAllBundleProducts.setBookLastChapterRead(navigator.getBookId(), viewedPage, MyApplication.getAppContext());
            CRUDListOfAllBundleProducts.setCurrentChapterPage(navigator.getBookId(), currentPage, MyApplication.getAppContext());
            CRUDListOfAllBundleProducts.setBookLasReadPage(navigator.getBookId(), navigator.getCurrentSpineElementIndex(), MyApplication.getAppContext());
        } else {
            CRUDListOfAllBooks.setBookLastChapterRead(navigator.getBookId(), viewedPage, MyApplication.getAppContext());
            CRUDListOfAllBooks.setCurrentChapterPage(navigator.getBookId(), currentPage, MyApplication.getAppContext());
            CRUDListOfAllBooks.setBookLasReadPage(navigator.getBookId(), navigator.getCurrentSpineElementIndex(), MyApplication.getAppContext());
        }
    }

    /**
     * Builds one style block from readerSettings and swaps it in for the previous one, which is
     * found as actualCSS followed by "</head>"; right after loadFile that is simply "</head>". A
     * document without that exact tag is returned unchanged, although actualCSS is still updated.
     * Colours, alignment and font family carry !important, while font size here does not.
     */
    public String insertCssSplitPage(String document, ReaderSettings readerSettings) {
        String direction = "ltr";
        Log.e("BookView", "lang is : " + lang + " direction is  " + direction);
        String toInsert = "<style type=\"text/css\">\n";
        if (readerSettings.getBackgroundColor() != null && !readerSettings.getBackgroundColor().isEmpty()) {
            toInsert = "<style type=\"text/css\">\n";
            toInsert += "body{background-color:" + readerSettings.getBackgroundColor() + "!important;}";
            toInsert += "div{background-color:" + readerSettings.getBackgroundColor() + "!important;}";
            toInsert += "span{background-color:" + readerSettings.getBackgroundColor() + "!important;}";
            toInsert += "p{background-color:" + readerSettings.getBackgroundColor() + "!important;}";
            toInsert += "html{color:" + readerSettings.getFontColor() + "!important;}";
        }
        if (readerSettings.getFontColor() != null && !readerSettings.getFontColor().isEmpty()) {
            toInsert += "body{color:" + readerSettings.getFontColor() + "!important;}";
            toInsert += "div{color:" + readerSettings.getFontColor() + "!important;}";
            toInsert += "span{color:" + readerSettings.getFontColor() + "!important;}";
            toInsert += "p{color:" + readerSettings.getFontColor() + "!important;}";
            toInsert += "html{color:" + readerSettings.getFontColor() + "!important;}";
        }
        if (readerSettings.getAlignment() != null && !readerSettings.getAlignment().isEmpty()) {
            toInsert += "p{text-align:" + readerSettings.getAlignment() + "  !important}";
            toInsert += "body{text-align:" + readerSettings.getAlignment() + " !important}";
            toInsert += "div{text-align:" + readerSettings.getAlignment() + " !important}";
            toInsert += "span{text-align:" + readerSettings.getAlignment() + " !important}";
        }
        if (readerSettings.getFontSize() != null && !readerSettings.getFontSize().isEmpty()) {
            toInsert += "body{font-size:" + readerSettings.getFontSize() + "%;}";
            toInsert += "p{font-size:" + readerSettings.getFontSize() + "%;}";
            toInsert += "div{font-size:" + readerSettings.getFontSize() + "%;}";
            toInsert += "span{font-size:" + readerSettings.getFontSize() + "%;}";
        }
        // Paging rule: html is one view tall, with column width equal to the view width and no
        // gap, so text flows into side-by-side columns one screen wide and one view width of
        // scroll is one page. html keeps direction ltr, so columns always run left to right, even
        // for Arabic.
        toInsert += "html{padding: 0px; height: " + readerSettings.getViewHeight() + "px; -webkit-column-gap: 0px;";
        toInsert += "column-gap:0px; -webkit-column-width: " + readerSettings.getViewWidth() + "px" + "!important; direction: " + direction +
                ";column-width:" + readerSettings.getViewWidth() + "px" + "!important;}";
        // Images are capped at the view height minus 50 and the width minus 100 so each fits
        // within one column; a 481 by 360 box allows at most 431 by 260.
        toInsert += "img{max-height : " + (readerSettings.getViewHeight() - 50) + "px !important;" +
                "max-width :" + (readerSettings.getViewWidth() - 100) + "px" + "!important; display:block;margin: 0 auto; clear: right; }";

        // Declares the asset fonts under the customFont names that applyFontType assigns. The set
        // of files depends on lang.
        if (lang.equalsIgnoreCase("ar")) {
            toInsert += "@font-face {font-family: customFont0;src: url('file:///android_asset/ge-ss.ttf');}";
            toInsert += "@font-face {font-family: customFont1;src: url('file:///android_asset/ge-dinar2.ttf');}";
            toInsert += "@font-face {font-family: customFont2;src: url('file:///android_asset/arabic1.otf');}";
            toInsert += "@font-face {font-family: customFont4;src: url('file:///android_asset/BKamran.ttf');}";
        } else {
            toInsert += "@font-face {font-family: customFont0;src: url('file:///android_asset/english1.ttf');}";
            toInsert += "@font-face {font-family: customFont1;src: url('file:///android_asset/english5.ttf');}";
            toInsert += "@font-face {font-family: customFont2;src: url('file:///android_asset/verdana.ttf');}";
            toInsert += "@font-face {font-family: customFont4;src: url('file:///android_asset/english4.ttf');}";
            toInsert += "@font-face {font-family: customFont4;src: url('file:///android_asset/english5.ttf');}";
        }

        if (readerSettings.getFont() != null && !readerSettings.getFont().isEmpty()) {
            toInsert += "p{font-family:" + readerSettings.getFont() + " !important;}";
            toInsert += "span{font-family:" + readerSettings.getFont() + "!important;}";
            toInsert += "div{font-family:" + readerSettings.getFont() + "!important;}";
            toInsert += "body{font-family:" + readerSettings.getFont() + "!important;}";
        }

        //table
        toInsert += "table { width: " + (this.readerSettings.getViewWidth() - 50) + "px" + " !important;";
        toInsert += "   border-collapse: collapse; }";
        // direction switches to rtl for Arabic only at this point, so the rule reaches text
        // elements while html above keeps ltr.
        if (lang.equalsIgnoreCase("ar")) {
            direction = "rtl";
        }
        toInsert += "div{direction:" + direction + " !important;}";
        toInsert += "p{direction:" + direction + " !important;}";
        toInsert += "li{direction:" + direction + " !important;}";
        toInsert += "span{direction:" + direction + " !important;}";
        toInsert += "table{direction:" + direction + " !important;}";
        // Links get one fixed colour in every state, whatever the theme.
        toInsert += "a{color:#FF0000;}a:visited {color:#FF0000;}a:hover {color:#FF0000;}a:active {color:#FF0000;}";
        toInsert += "</style>";
        Log.d("BOOKVIEW", "casting css : " + toInsert);
        // Replacing the old block together with "</head>" keeps exactly one injected block in the
        // document on repeated calls.
        document = document.replace(actualCSS + "</head>", toInsert + "</head>");
        actualCSS = toInsert;
        return document;
    }

    /**
     * Decrypts the chapter with the book's ID and collection flag. Crypto failures are only logged
     * and leave an empty body, which still receives the style block. The text is filtered line by
     * line and passed to insertCssSplitPage with actualCSS reset. An IOException is logged and
     * rethrown to loadPage.
     */
    private String loadFile(String fileName) throws IOException {
        File file = new File(fileName);
        StringBuilder sb = new StringBuilder();
        String line;
        try {

            String content = null;
            try {
                content = CryptoUtil.decrypt(file, booksDTO.getID(), booksDTO.isFromCollection());
            } catch (KeyChainException e) {
                e.printStackTrace();
            } catch (CryptoInitializationException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            if (content != null) {
                List<String> lines = IOUtils.readLines(new StringReader(content));
                boolean isMonocleScriptFound = false;
                boolean isCommonStyleSheetFound = false;
                for (int i = 0; i < lines.size(); i++) {
                    line = lines.get(i);
                    // On API 15 and lower, a line holding a viewport meta tag is blanked.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

                        if (line.contains("<meta name=\"viewport\" content=\"")) {
                            line = "";
                        }
                    }
                    // The first line with this marker is dropped along with the next four lines (i
                    // += 4 plus the loop's i++). Only the first occurrence triggers this.
                    if (!isMonocleScriptFound && line.contains("<!-- Monocle scripts and CSS Files -->")) {
                        i += 4;
                        isMonocleScriptFound = true;
                        continue;
                    }
                    // In the same way, the first common style sheet marker drops itself and the
                    // following 53 lines.
                    if (!isCommonStyleSheetFound && line.contains("<!-- common style sheet -->")) {
                        i += 53;
                        isCommonStyleSheetFound = true;
                        continue;
                    }
                    // Any remaining line mentioning stylesheet.css is left out, so the injected
                    // block governs the styling.
                    if (!line.contains("stylesheet.css")) {
                        sb.append(line);
                        sb.append('\n');
                    }
                }
            } else {
                sb.append("");
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

        actualCSS = "";
        return insertCssSplitPage(sb.toString(), readerSettings);
    }

    /**
     * Reads the keys saveState writes, with defaults "ar", "", 0 and books; valueOf throws for an
     * unknown state name. An empty page makes loadPage return without loading. chapterPages is
     * kept, rebuilt from the restored page, only when it was already set and a bookmark is
     * pending; otherwise it is cleared so onPageFinished does not resume.
     */
    @Override
    public void loadState(SharedPreferences settings) {
        super.loadState(settings);
        lang = settings.getString("lang" + index, "ar");
        loadPage(settings.getString("page" + index, ""), lang);
        currentPage = settings.getInt("chapterPage" + index, 0);
        this.state = ViewStateEnum.valueOf(settings.getString("state" + index,
                ViewStateEnum.books.name()));
        if (chapterPages != null && navigator.getBookmark() != null) {
            this.chapterPages = new ChapterPages(settings.getString("page" + index, ""), currentPage);
            Log.e("CurrentPage", " loadState inside if  CurrentPage  is  : " + currentPage);
        } else {
            this.chapterPages = null;
        }
        Log.e("CurrentPage", " loadState  CurrentPage page is  : " + currentPage);


    }

    /**
     * On stop, brightness returns to automatic mode, and the stored value is written back after
     * being raised to at least 200, so 80 becomes 200. Nothing is written without the
     * write-settings grant on API 23+.
     */
    @Override
    public void onStop() {
        super.onStop();
        boolean setting_can_write = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check if we have write settings permission
            setting_can_write = Settings.System.canWrite(MyApplication.getAppContext());
        }
        if (setting_can_write) {
            // System.setting can be changed. Do the work here

            Settings.System.putInt(mainActivity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);

            if (curBrightnessValue < 200) {
                curBrightnessValue = 200;
            }
            Settings.System.putInt(mainActivity.getContentResolver(), "screen_brightness", (int) curBrightnessValue);

        }
    }

    /**
     * Applies a theme chosen by index. applyTheme updates the settings, the web view background
     * and the footer; then background and text colours are pushed into body, html, div, p and span
     * with !important where set, followed by a re-split or save.
     */
    @Override
    public void fontSelected(int theme) {
        applyTheme(theme, readerSettings);
        view.loadUrl("javascript:(function () { document.body.style.backgroundColor = '" + readerSettings.getBackgroundColor() + " '})()");
        view.loadUrl("javascript:(function () { document.body.style.color = '" + readerSettings.getFontColor() + " '})()");
        view.loadUrl("javascript:(function () { document.html.style.backgroundColor = '" + readerSettings.getBackgroundColor() + " '})()");
        view.loadUrl("javascript:(function () { document.html.style.color = '" + readerSettings.getFontColor() + " '})()");
        view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"div\");" +
                "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"background-color\", \"" +
                readerSettings.getBackgroundColor() + "\", \"important\");}})()");
        view.loadUrl("javascript:(function () { document.body.style.setProperty(\"background-color\", \"" +
                readerSettings.getBackgroundColor() + "\", \"important\");})()");
        view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"p\");" +
                "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"background-color\", \"" +
                readerSettings.getBackgroundColor() + "\", \"important\");}})()");
        view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"span\");" +
                "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"background-color\", \"" +
                readerSettings.getBackgroundColor() + "\", \"important\");}})()");

        view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"div\");" +
                "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"color\", \"" +
                readerSettings.getFontColor() + "\", \"important\");}})()");
        view.loadUrl("javascript:(function () { document.body.style.setProperty(\"color\", \"" +
                readerSettings.getFontColor() + "\", \"important\");})()");
        view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"p\");" +
                "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"color\", \"" +
                readerSettings.getFontColor() + "\", \"important\");}})()");
        view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"span\");" +
                "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"color\", \"" +
                readerSettings.getFontColor() + "\", \"important\");}})()");

        if (mainActivity != null) {
            mainActivity.splitPagesUsingCss(readerSettings);
        } else {
            navigator.splitPagesCss(0, readerSettings);
            if (navigator.isFromCollection()) {
                CRUDListOfAllBundleProducts.saveBookStyle(navigator.getBookId(), new Gson().toJson(readerSettings), MyApplication.getAppContext());
            } else {
                CRUDListOfAllBooks.saveBookStyle(navigator.getBookId(), new Gson().toJson(readerSettings), MyApplication.getAppContext());
            }
        }
    }

    /**
     * Shows the settings list again and removes the theme fragment that
     * fontTypeChooserRelativeLayout added.
     */
    @Override
    public void closed() {
        readerSettingLinearLayout.setVisibility(View.VISIBLE);
        fragmentFramelayout.setVisibility(View.GONE);
        getFragmentManager().beginTransaction().remove(themeFragment).commit();

    }

    /**
     * Returns true when the panel was already collapsed and nothing changed, and false when this
     * call had to collapse it.
     */
    @Override
    public boolean collapseSlideUpPanel() {
        if (mLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED)) {
            return true;
        }
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        return false;
    }

    /**
     * Turns pinches into font sizes. scale is multiplied by each step's factor and clamped, and
     * the size is 100 * scale; scale 1.0 with factor 1.2 gives 120% and seekbar progress 75. This
     * runs on every scale step, so unlike the slider the page is restyled and re-split many times
     * during one pinch.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scale *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            scale = Math.max((float) 0.5, Math.min(scale, (float) 1.5));

            float size = 100 * scale;

            fontSizeSeekbar.setProgress((int) ((int) size - MINIMUMFONT));
            // Same proportional page as the slider but in float arithmetic: page 5 going from 100
            // to 120 gives 6. The size is stored as an integer string, while the scripts below
            // receive the float, such as "120.0%".
            expectedPage = (int) (currentPage * (size) / Float.parseFloat(readerSettings.getFontSize()));
            readerSettings.setFontSize(Integer.toString((int) size));

            view.loadUrl("javascript:(function () {document.body.style.fontSize = '" + size + "%';})()");
            view.loadUrl("javascript:(function () { document.body.style.setProperty(\"font-size\", \"" +
                    size + "%\"," +
                    "\"important\");})()");
            view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"div\");" +
                    "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"font-size\", \"" +
                    size + "%\", \"important\");}})()");
            view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"p\");" +
                    "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"font-size\", \"" +
                    size + "%\", \"important\");}})()");
            view.loadUrl("javascript:(function () { var paragraphs = document.getElementsByTagName(\"span\");" +
                    "for (var i = 0; i < paragraphs.length; i++) {paragraphs[i].style.setProperty(\"font-size\", \"" +
                    size + "%\", \"important\");}})()");
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (expectedPage != 0)
                        view.scrollTo((expectedPage * view.getWidth()), 0);
                    onPageFlipped();
                }
            }, 1000);
            if (mainActivity != null) {
                mainActivity.splitPagesUsingCss(readerSettings);
            } else {
                navigator.splitPagesCss(0, readerSettings);
                if (navigator.isFromCollection()) {
                    CRUDListOfAllBundleProducts.saveBookStyle(navigator.getBookId(), new Gson().toJson(readerSettings), MyApplication.getAppContext());
                } else {
                    CRUDListOfAllBooks.saveBookStyle(navigator.getBookId(), new Gson().toJson(readerSettings), MyApplication.getAppContext());
                }
            }
            // Returning true makes the detector treat the step as consumed, so the next factor is
            // relative to this step.
            return true;
        }
    }

    private class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        private float getTextHeight(String text, Paint paint) {
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            int height = bounds.height();
            return height;
        }

        /**
         * Receives the selection sent by getSelectedData and opens the sharing activity with the
         * text, the book record and the current spine index. Bridge calls arrive on a web view
         * background thread, not the main thread.
         */
        @JavascriptInterface
        public void getText(String string) {
            Intent intent = new Intent(getActivity(), ShareFaceBookActivity.class);

            intent.putExtra(ConstantStrings.SHARED_TEXT_TO_FACEBOOK, string);
            intent.putExtra(ConstantStrings.BOOK_DTO_OBJECT, booksDTO);
            intent.putExtra(ConstantStrings.CHAPTER_NUMBER, navigator.getCurrentSpineElementIndex());
            startActivity(intent);
        }
    }

}
