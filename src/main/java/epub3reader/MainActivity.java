package epub3reader;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.activities.MyActivity;
import com.sellavia.dto.BookMarksDTO;
import com.sellavia.dto.BooksDTO;
import com.sellavia.realm.curdobjects.CRUDListOfAllBooks;
import com.sellavia.realm.curdobjects.CRUDListOfAllBundleProducts;
import com.sellavia.realm.dao.DAOBooks;
import com.sellavia.realm.dao.DAOBundleBooks;

import epub3reader.Listeners.MainActivityCommunicatorInterface;
import epub3reader.Listeners.SelectionListener;
import epub3reader.model.ReaderSettings;
import epub3reader.view.BookViewCommunictorInterface;

import java.util.ArrayList;

/**
 * The EPUB reader. It opens the book in the "path" extra (language "lang", id "id", and
 * IS_FROM_COLLECTION when it belongs to a bundle) in an EpubNavigator, whose panels it lays side
 * by side: the book's BookView and, beside it, a note a link opens. The toolbar shows the chapter;
 * BookView adds the contents and bookmarks, bookmark and settings items. When the screen is left
 * the navigator saves its state (the reading position goes to the book record) and takes its
 * panels down; they are rebuilt when the screen comes back.
 */
public class MainActivity extends MyActivity implements BookViewCommunictorInterface {

    public static final String IS_FROM_COLLECTION = "IS_FROM_COLLECTION";
    /** the contents and bookmarks screen, which answers with a page or a bookmark */
    private static final int TOC_REQUEST = 1;

    EpubNavigator navigator;
    private final ArrayList<SplitPanel> panels = new ArrayList<>();
    private MainActivityCommunicatorInterface communicator;
    private SelectionListener selectionListener;
    private TextView titleView;
    private ImageView bookMarkIndicator;
    private String bookId;
    private String bookName = "";
    private boolean fromCollection;
    private boolean panelsSaved;
    private Intent pendingResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epub_reader_activity);
        Toolbar toolbar = findViewById(R.id.reader_toolbar);
        titleView = findViewById(R.id.reader_title);
        bookMarkIndicator = findViewById(R.id.reader_bookmark_indicator);
        bookMarkIndicator.setImageResource(R.drawable.reader_bookmark_1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String path = getIntent().getStringExtra("path");
        String lang = getIntent().getStringExtra("lang");
        // a book without a language is read as Arabic, as BookView does
        if (lang == null)
            lang = "ar";
        bookId = getIntent().getStringExtra("id");
        fromCollection = getIntent().getBooleanExtra(IS_FROM_COLLECTION, false);
        BooksDTO book = fromCollection ? DAOBundleBooks.getBundleBookById(bookId) : DAOBooks.getBookById(bookId);
        if (book != null && book.getName() != null)
            bookName = book.getName();
        titleView.setText(bookName);
        // two slots: the book, and the panel beside it
        navigator = new EpubNavigator(2, this, lang, bookId, fromCollection);
        navigator.setToolBarhight(toolbar.getLayoutParams().height);
        try {
            navigator.openBook(path, 0, lang, book);
            navigator.setCurrentPage(0);
        } catch (Exception e) {
            Toast.makeText(this, R.string.reader_cannot_open, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
        navigator.saveState(editor);
        editor.commit();
        panelsSaved = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (panelsSaved) {
            panelsSaved = false;
            SharedPreferences preferences = getPreferences(MODE_PRIVATE);
            if (!navigator.loadState(preferences)) {
                Toast.makeText(this, R.string.reader_cannot_open, Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            navigator.loadViews(preferences);
        }
        if (pendingResult != null) {
            openResult(pendingResult);
            pendingResult = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // applied in onResume, once the panels are back
        if (requestCode == TOC_REQUEST && resultCode == RESULT_OK && data != null)
            pendingResult = data;
    }

    /**
     * Goes to what the contents and bookmarks screen chose: a bookmark ("spineIndex;fontSize;
     * page[;title]"), which BookView opens at its page, or the URL of a contents entry, which
     * BookView scrolls to its anchor.
     */
    private void openResult(Intent data) {
        BookMarksDTO bookmark = data.getParcelableExtra("bookmark");
        String result = data.getStringExtra("result");
        if (bookmark != null) {
            String[] splits = navigator.getSplits(0);
            String page = bookmark.getPageNumber();
            if (page == null)
                return;
            int spine;
            try {
                spine = Integer.parseInt(page.split(";")[0].trim());
            } catch (NumberFormatException e) {
                return;
            }
            if (splits != null && spine >= 0 && spine < splits.length) {
                navigator.setBookmark(bookmark);
                navigator.setBookPage(splits[spine], 0);
            }
        } else if (result != null) {
            navigator.setFullNavigationURL(result);
            navigator.setBookPage(result, 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back first collapses the settings panel, then closes a panel opened beside the book, then
     * leaves.
     */
    @Override
    public void onBackPressed() {
        if (communicator != null && !communicator.collapseSlideUpPanel())
            return;
        if (panels.size() > 1) {
            navigator.closeView(panels.get(panels.size() - 1).index);
            return;
        }
        super.onBackPressed();
    }

    /** Text selected in the book can be shared as a picture on Facebook. */
    @Override
    public void onActionModeStarted(final ActionMode mode) {
        super.onActionModeStarted(mode);
        mode.getMenu().add(R.string.com_book_view_share_to_facebook).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (selectionListener != null)
                    selectionListener.getSelectedText();
                mode.finish();
                return true;
            }
        });
    }

    public void addPanel(SplitPanel panel) {
        panel.navigator = navigator;
        getFragmentManager().beginTransaction().add(R.id.reader_panels, panel).commit();
        panels.add(panel);
    }

    public void attachPanel(SplitPanel panel) {
        getFragmentManager().beginTransaction().attach(panel).commit();
    }

    public void detachPanel(SplitPanel panel) {
        getFragmentManager().beginTransaction().detach(panel).commit();
    }

    public void removePanelWithoutClosing(SplitPanel panel) {
        getFragmentManager().beginTransaction().remove(panel).commitAllowingStateLoss();
        panels.remove(panel);
    }

    /** Removes a closed panel; when none is left the book is closed and so is the reader. */
    public void removePanel(SplitPanel panel) {
        removePanelWithoutClosing(panel);
        if (panels.isEmpty())
            finish();
    }

    /** Re-splits the book with the new style and keeps the style on the book record. */
    public void splitPagesUsingCss(ReaderSettings readerSettings) {
        navigator.splitPagesCss(0, readerSettings);
        String style = new Gson().toJson(readerSettings);
        if (fromCollection)
            CRUDListOfAllBundleProducts.saveBookStyle(bookId, style, MyApplication.getAppContext());
        else
            CRUDListOfAllBooks.saveBookStyle(bookId, style, MyApplication.getAppContext());
    }

    /** Shows the chapter's title from the contents, or the book's name. */
    public void chapterChanged(String url) {
        String title = navigator.getChapterTitle(url);
        titleView.setText(title.isEmpty() ? bookName : title);
    }

    public void setTitleFont(Typeface typeface) {
        titleView.setTypeface(typeface);
    }

    public void SetVisablityOfBookMarkIndicator(int visibility) {
        bookMarkIndicator.setVisibility(visibility);
    }

    /** Shows the toolbar when it is hidden and hides it when it is shown. */
    @Override
    public void hideToolBar() {
        if (isToolbarShown())
            getSupportActionBar().hide();
        else
            getSupportActionBar().show();
    }

    public boolean isToolbarShown() {
        return getSupportActionBar().isShowing();
    }

    public void setMainActivityCommunicatorInterface(MainActivityCommunicatorInterface communicator) {
        this.communicator = communicator;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }
}
