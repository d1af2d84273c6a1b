/*
 * Tests the PDF reader with a book prepared by ReadEpubJobTest.downloaded and opened through the
 * bookshelf. tapOnShelf builds the drawer on the shelf, taps the row whose title matches, and
 * returns the intent the drawer started. Each reader is built from that intent. idle advances the
 * main looper by two seconds so delayed rendering and dialog work can run. dialog fetches a
 * support DialogFragment's dialog by tag and screenshots it. The tests cover paging by drag,
 * bookmarks, thumbnails, the last-read page, restoring open thumbnails from parcelled state, and
 * closing when the book's file is gone.
 */
package com.sellavia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.dto.BooksDTO;
import com.sellavia.realm.dao.BookMarksDAO;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.presentation.Ui;

import epub3reader.MainActivity;
import epub3reader.ReadEpubJobTest;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A public-domain PDF from the store, read in the PDF reader. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ReadPdfJobTest {

    /**
     * idleFor advances the fake clock and runs main-looper tasks due within those 2 s, including
     * delayed ones.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * A depth-first search that returns the first RecyclerView that is shown, skipping hidden
     * ones. It returns null if none is found.
     */
    static RecyclerView shown(View view) {
        if (view instanceof RecyclerView && view.isShown())
            return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = shown(((ViewGroup) view).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }

    /** The bookshelf in the drawer; the book named title is tapped. */
    static Intent tapOnShelf(String title) {
        MenuDrawerActivity drawer = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent(MyApplication.getAppContext(), MenuDrawerActivity.class)
                .putExtra(ConstantStrings.MENU_DRAWER_ACTIVITY_FRAGMENT, ConstantStrings.OPEN_BOOK_SHELF_FRAGMENT)).setup().get();
        idle();
        RecyclerView shelf = shown(drawer.getWindow().getDecorView());
        // Every row whose title matches is clicked. If none matches, nothing starts and the
        // returned intent is null. If no shown list was found, shelf is null and this loop throws.
        for (int i = 0; i < shelf.getChildCount(); i++)
            if (title.equals(((TextView) shelf.getChildAt(i).findViewById(R.id.book_title)).getText().toString()))
                shelf.getChildAt(i).performClick();
        return shadowOf(drawer).getNextStartedActivity();
    }

    static Dialog dialog(PDFReaderActivity pdf, String tag) throws Exception {
        idle();
        // Throws NullPointerException if no fragment has this tag, which fails the test at the
        // dialog step.
        Dialog dialog = ((DialogFragment) pdf.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        TestSupport.screenshot(pdf, "pdf");
        Ui.dialog(dialog, "pdf-" + tag);
        return dialog;
    }

    @Test
    public void readPdf() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn(ReadEpubJobTest.EMAIL, "secret1", "en");
        BooksDTO book = ReadEpubJobTest.downloaded("1010");
        ActivityController<PDFReaderActivity> controller = Robolectric.buildActivity(PDFReaderActivity.class, tapOnShelf(book.getName())).setup();
        PDFReaderActivity pdf = controller.get();
        idle();
        TextView number = pdf.findViewById(R.id.pdf_page_number);
        // The label reads as current page over page count: page 1 of 3.
        assertEquals("1 / 3", number.getText().toString());

        // the page is dragged to the left: the next page
        View pages = pdf.findViewById(R.id.pdf_reader);
        // A leftward drag: down at x=1100, ten moves from x=1000 to x=100 in steps of 100 timed
        // t+1000 to t+1900, then up at x=100 at t+3000.
        long t = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1100, 1000, 0));
        for (int x = 1000; x >= 100; x -= 100)
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000 - x, MotionEvent.ACTION_MOVE, x, 1000, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 100, 1000, 0));
        idle();
        assertEquals("2 / 3", number.getText().toString());
        shadowOf(pdf).clickMenuItem(R.id.pdf_bookmark);
        // While the label shows page 2, the stored bookmark page is "1", one less than the
        // displayed number.
        assertEquals("1", new BookMarksDAO().getBookMarkByBookId(pdf, "1010").get(0).getPageNumber());
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.pdf_bookmark_indicator).getVisibility());

        // the page thumbnails (last page first): page 3
        shadowOf(pdf).clickMenuItem(R.id.pdf_pages);
        ViewGroup thumbs = (ViewGroup) ((ViewGroup) dialog(pdf, "pages").findViewById(R.id.thumbs)).getChildAt(0);
        // The first thumbnail is labelled "3" because the thumbnails list the last page first.
        assertEquals("3", ((TextView) thumbs.getChildAt(0)).getText().toString());
        thumbs.getChildAt(0).performClick();
        idle();
        assertEquals("3 / 3", number.getText().toString());
        // Page 3 has no bookmark, so the indicator shown on page 2 is hidden here.
        assertEquals(View.GONE, pdf.findViewById(R.id.pdf_bookmark_indicator).getVisibility());

        // the bookmarks: back to the bookmarked page
        shadowOf(pdf).clickMenuItem(R.id.pdf_bookmarks);
        ListView marks = dialog(pdf, "bookmarks").findViewById(R.id.bookMarked_pages);
        assertEquals(1, marks.getAdapter().getCount());
        // The single bookmark is tapped. This returns to page 2 and removes the "bookmarks" dialog
        // fragment.
        shadowOf(marks).performItemClick(0);
        idle();
        assertEquals("2 / 3", number.getText().toString());
        assertNull(pdf.getSupportFragmentManager().findFragmentByTag("bookmarks"));

        // left and opened again from the shelf: the page last read
        controller.pause().stop().destroy();
        pdf = Robolectric.buildActivity(PDFReaderActivity.class, tapOnShelf(book.getName())).setup().get();
        idle();
        assertEquals("2 / 3", ((TextView) pdf.findViewById(R.id.pdf_page_number)).getText().toString());
    }

    /** The thumbnails are open when the app goes to the background and its process ends: they come back. */
    @Test
    public void openThumbnailsComeBackAfterTheProcessEnds() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn(ReadEpubJobTest.EMAIL, "secret1", "en");
        Intent read = tapOnShelf(ReadEpubJobTest.downloaded("1010").getName());
        ActivityController<PDFReaderActivity> controller = Robolectric.buildActivity(PDFReaderActivity.class, read).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.pdf_pages);
        idle();
        Bundle saved = new Bundle();
        // The state is saved after stop and before destroy, which is the order in which the system
        // saves it when the app is backgrounded.
        controller.pause().stop().saveInstanceState(saved).destroy();
        // the system keeps the saved state as a parcel
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        PDFReaderActivity pdf = Robolectric.buildActivity(PDFReaderActivity.class, read).setup(parcel.readBundle(getClass().getClassLoader())).get();
        ViewGroup thumbs = (ViewGroup) ((ViewGroup) dialog(pdf, "pages").findViewById(R.id.thumbs)).getChildAt(0);
        assertEquals("3", ((TextView) thumbs.getChildAt(0)).getText().toString());
    }

    /** A shelf book whose file has gone: each reader says it can't open it and closes. */
    @Test
    public void missingFileClosesTheReaders() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn(ReadEpubJobTest.EMAIL, "secret1", "en");
        // Key 1010 gives a PDF and 1011 an EPUB. The content type "pdf" decides whether the PDF
        // reader or the EPUB MainActivity is expected.
        for (String key : new String[]{"1010", "1011"}) {
            BooksDTO book = ReadEpubJobTest.downloaded(key);
            // Only the file on disk is deleted, so the book stays on the shelf. assertTrue makes
            // sure the deletion really happened.
            assertTrue(new File(book.getLocationOnSD()).delete());
            Intent read = tapOnShelf(book.getName());
            Class<? extends Activity> reader = "pdf".equals(book.getContentType()) ? PDFReaderActivity.class : MainActivity.class;
            assertEquals(reader.getName(), read.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(reader, read).setup().get();
            // The reader is already finishing right after setup and has shown its cannot-open
            // toast.
            assertTrue(activity.isFinishing());
            assertEquals(activity.getString(R.string.reader_cannot_open), ShadowToast.getTextOfLatestToast());
        }
    }
}
