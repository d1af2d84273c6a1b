/*
 * onCreate opens the file and hands it to a PDFReader with a PageView subclass whose page-change
 * hooks call pageChanged. pageChanged keeps the page label, the bookmark badge and the menu icon
 * in step with the bookmarks stored per book id and page. Books and bundle books record their page
 * count and open time on entry and their current page on pause; other types record neither. The
 * thumbnails dialog, tagged "pages", is handed the live reader and document, which are removed
 * before state is saved and put back after recreation. A file that cannot be opened closes the
 * screen with pageView left null, and the later hooks check for that.
 */
package com.sellavia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.radaee.pdf.Document;
import com.radaee.pdf.Global;
import com.radaee.reader.PDFReader;
import com.radaee.view.PDFViewDualExt;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.communicatorInterface.PDFBookmarkInterface;
import com.sellavia.dto.BooksDTO;
import com.sellavia.fragments.PDFBookMarkedPagesDialog;
import com.sellavia.fragments.PDFBookMarkedPagesGridViewDialog;
import com.sellavia.realm.curdobjects.CRUDListOfAllBooks;
import com.sellavia.realm.curdobjects.CRUDListOfAllBundleProducts;
import com.sellavia.realm.dao.BookMarksDAO;
import com.sellavia.realm.dao.DAOBooks;
import com.sellavia.realm.dao.DAOBundleBooks;
import com.sellavia.realm.model.BookBookMarks;

/**
 * The PDF reader. It opens the file in the "book_id_key" extra, a BOOK, BUNDLE_BOOK or PERIODICAL
 * issue ("book_type") whose id is "book_cober_key", two pages side by side in landscape, right to
 * left when "LANGUAGE" is Arabic. A book opens at the page last read, which is kept when the
 * screen is left. Pages are bookmarked by their zero-based number; the menu lists the bookmarks
 * (a chosen one comes back through onActivityResult2) and the page thumbnails.
 */
public class PDFReaderActivity extends MyActivity implements PDFBookmarkInterface {

    /**
     * The "book_type" values: BOOK and BUNDLE_BOOK select the store that keeps progress, and any
     * other value, PERIODICAL included, is read without stored progress.
     */
    public static final String BOOK = "BOOK";
    public static final String BUNDLE_BOOK = "BUNDLE_BOOK";
    public static final String PERIODICAL = "PERIODICAL";
    /** the dual-page view mode */
    private static final int DUAL_VIEW = 6;

    /**
     * The id from "book_cober_key"; it keys the store lookups and every bookmark of this document.
     */
    private String bookId;
    private String bookType;
    /**
     * The document is created before the open check, but the reader and pageView are set only
     * after a successful open, so a null pageView marks a failed start.
     */
    private Document document;
    private PDFReader reader;
    private PageView pageView;
    private TextView pageNumber;
    private ImageView bookMarkIndicator;
    /**
     * Null until the menu is inflated; pageChanged skips the icon until then.
     */
    private MenuItem bookMarkItem;
    /**
     * Kept so that onActivityResult2 can close the list once a bookmark has been picked.
     */
    private PDFBookMarkedPagesDialog bookMarksDialog;

    /** The page view, which tells this screen when the page changes. */
    private class PageView extends PDFViewDualExt {
        PageView(boolean isRTL) {
            super(PDFReaderActivity.this, isRTL);
        }

        /**
         * Zero-based number of the current page, held by the base view; the hooks below read it
         * only after super has updated it.
         */
        int page() {
            return m_pageno;
        }

        /**
         * The label is refreshed after the base view has centred the page, so it shows the new
         * number.
         */
        @Override
        public void vCenterPage(int pageno) {
            super.vCenterPage(pageno);
            pageChanged();
        }

        /**
         * Called when a drag or fling settles, so a swipe to another page refreshes the label too.
         */
        @Override
        protected void vOnMoveEnd(int x, int y) {
            super.vOnMoveEnd(x, y);
            pageChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_reader_activity);
        Toolbar toolbar = findViewById(R.id.pdf_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pageNumber = findViewById(R.id.pdf_page_number);
        bookMarkIndicator = findViewById(R.id.pdf_bookmark_indicator);
        bookMarkIndicator.setImageResource(R.drawable.reader_bookmark_1);

        String path = getIntent().getStringExtra("book_id_key");
        bookType = getIntent().getStringExtra("book_type");
        bookId = getIntent().getStringExtra("book_cober_key");
        document = new Document();
        // Three cases close the screen: no path extra, a non-zero result from Open, or a file with
        // no pages. The last also keeps the clamp below from giving -1. Returning here leaves
        // pageView null.
        if (path == null || document.Open(path, null) != 0 || document.GetPageCount() == 0) {
            Toast.makeText(this, R.string.reader_cannot_open, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The view mode is set before the reader opens the document.
        Global.def_view = DUAL_VIEW;
        reader = findViewById(R.id.pdf_reader);
        // Pages run right to left only when the extra equals "ar", ignoring case; a missing extra
        // gives left to right.
        pageView = new PageView("ar".equalsIgnoreCase(getIntent().getStringExtra("LANGUAGE")));
        reader.PDFOpen(document, pageView);
        // thumbnails restored with the saved state get this reader and document (see onSaveInstanceState)
        Fragment pages = getSupportFragmentManager().findFragmentByTag("pages");
        if (pages != null) {
            pages.getArguments().putSerializable("PDF_READER", reader);
            pages.getArguments().putSerializable("PDF_DOC", document);
        }

        // Periodicals and unknown types give a null book: no title, page 0 and nothing recorded.
        BooksDTO book = BOOK.equals(bookType) ? DAOBooks.getBookById(bookId)
                : BUNDLE_BOOK.equals(bookType) ? DAOBundleBooks.getBundleBookById(bookId) : null;
        int page = 0;
        if (book != null) {
            setTitle(book.getName());
            // A stored page past the end is clamped to the last page: last read 120 in a 100-page
            // file opens page 99, while 40 stays 40.
            page = Math.min(book.getLastPageRead(), document.GetPageCount() - 1);
            if (BOOK.equals(bookType)) {
                // Each open records the page count and the open time in the store that matches the
                // type.
                CRUDListOfAllBooks.setBookPages(bookId, document.GetPageCount(), MyApplication.getAppContext());
                CRUDListOfAllBooks.setBookLasOpenTime(bookId, System.currentTimeMillis(), MyApplication.getAppContext());
            } else {
                CRUDListOfAllBundleProducts.setBookPages(bookId, document.GetPageCount(), MyApplication.getAppContext());
                CRUDListOfAllBundleProducts.setBookLasOpenTime(bookId, System.currentTimeMillis(), MyApplication.getAppContext());
            }
        }
        // the pages are laid out once the reader has its size
        final int firstPage = page;
        reader.post(new Runnable() {
            @Override
            public void run() {
                reader.PDFGotoPage(firstPage);
            }
        });
        // Shows the label at once; the menu icon does not exist yet, so onCreateOptionsMenu calls
        // this again.
        pageChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After a failed open there is no view and nothing to save.
        if (pageView == null)
            return;
        // The zero-based current page is stored, the same numbering onCreate reads back.
        if (BOOK.equals(bookType))
            CRUDListOfAllBooks.setBookLasReadPage(bookId, pageView.page(), MyApplication.getAppContext());
        else if (BUNDLE_BOOK.equals(bookType))
            CRUDListOfAllBundleProducts.setBookLasReadPage(bookId, pageView.page(), MyApplication.getAppContext());
    }

    /** The open thumbnails' reader and document are a view and an opened file: they are kept out of the saved state. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Fragment pages = getSupportFragmentManager().findFragmentByTag("pages");
        if (pages != null) {
            pages.getArguments().remove("PDF_READER");
            pages.getArguments().remove("PDF_DOC");
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The reader is null after a failed open; it is closed before the document it displays.
        if (reader != null)
            reader.PDFClose();
        if (document != null)
            document.Close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pdf_reader, menu);
        // The item is kept so that pageChanged can swap its icon, and the call sets the icon for
        // the page already shown.
        bookMarkItem = menu.findItem(R.id.pdf_bookmark);
        pageChanged();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.pdf_bookmark) {
            toggleBookMark();
        } else if (id == R.id.pdf_bookmarks) {
            // Held in the field until onActivityResult2 dismisses it.
            bookMarksDialog = new PDFBookMarkedPagesDialog();
            bookMarksDialog.setArguments(arguments());
            bookMarksDialog.show(getSupportFragmentManager(), "bookmarks");
        } else if (id == R.id.pdf_pages) {
            // The "pages" tag is what onCreate and onSaveInstanceState look for; only this dialog
            // receives the live reader and document.
            PDFBookMarkedPagesGridViewDialog pages = new PDFBookMarkedPagesGridViewDialog();
            Bundle arguments = arguments();
            arguments.putSerializable("PDF_READER", reader);
            arguments.putSerializable("PDF_DOC", document);
            pages.setArguments(arguments);
            pages.show(getSupportFragmentManager(), "pages");
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Each dialog gets a fresh bundle holding the book id, so the reader and document added for
     * the thumbnails never reach the bookmarks list.
     */
    private Bundle arguments() {
        Bundle arguments = new Bundle();
        arguments.putString("book_id_key", bookId);
        return arguments;
    }

    /** A bookmark was chosen in the bookmarks list: its page is shown. */
    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        // Without data the page stays as it is; data lacking the extra goes to page 0.
        if (data != null)
            reader.PDFGotoPage(data.getIntExtra("BOOKMARKED_PAGE_NUMBER", 0));
        // The bookmarks list is dismissed and dropped whether or not a page came back.
        if (bookMarksDialog != null) {
            bookMarksDialog.dismiss();
            bookMarksDialog = null;
        }
    }

    private void toggleBookMark() {
        // Bookmarks are keyed by the zero-based page as text plus the book id, the same key that
        // pageChanged looks up.
        String page = String.valueOf(pageView.page());
        BookMarksDAO dao = new BookMarksDAO();
        // Toggles the bookmark: an existing one is removed, otherwise a new one is saved with its
        // creation time.
        if (dao.getBookMarkByPage(MyApplication.getAppContext(), page, bookId) != null) {
            dao.removeBookMark(MyApplication.getAppContext(), page, bookId);
        } else {
            BookBookMarks mark = new BookBookMarks();
            mark.setBookID(bookId);
            mark.setPageNumber(page);
            mark.setCreatedDatetime(System.currentTimeMillis());
            dao.saveOrUpdateBookMark(MyApplication.getAppContext(), mark);
        }
        // Refreshes the badge and the icon to match the new state.
        pageChanged();
    }

    /** Shows the page number, and whether the page is bookmarked. */
    private void pageChanged() {
        if (pageView == null)
            return;
        int page = pageView.page();
        // Shown one-based: page 0 of a 250-page file is formatted with 1 and 250.
        pageNumber.setText(getString(R.string.reader_page_of, page + 1, document.GetPageCount()));
        boolean marked = new BookMarksDAO().getBookMarkByPage(MyApplication.getAppContext(), String.valueOf(page), bookId) != null;
        bookMarkIndicator.setVisibility(marked ? View.VISIBLE : View.GONE);
        if (bookMarkItem != null)
            bookMarkItem.setIcon(ContextCompat.getDrawable(this, marked ? R.drawable.reader_bookmark_1 : R.drawable.reader_bookmark));
    }
}
