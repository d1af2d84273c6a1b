/*
 * Runs a full reading session of a store EPUB under Robolectric. The book is added to the library,
 * synced, downloaded from its content URL and prepared by the app's decrypt job, then opened from
 * its details screen in the reader. LoadedWebView stands in for the rendering the JVM lacks: it
 * finishes each load at once and reports a scroll range of two view widths, which gives each
 * chapter two pages. Helpers await server answers, idle the main looper, simulate swipes and drawn
 * frames, and round-trip through the contents screen. The test then checks paging, contents and
 * bookmarks, settings persisting across a reopen, and sharing a selection.
 */
package epub3reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.backendservices.model.response.ContentURL;
import com.sellavia.backendservices.model.response.ListAllBooks;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.backendservices.requestobjects.GetAllBooksObjects;
import com.sellavia.backendservices.requestobjects.GetContentURLObject;
import com.sellavia.backendservices.requestobjects.GetWishListObject;
import com.sellavia.dto.BooksDTO;
import com.sellavia.jobs.wasabi.BookDecryptJob;
import com.sellavia.jobs.wasabi.BookPdfDecryptJobJob;
import com.sellavia.presentation.library.view.BookDetailsActivity;
import com.sellavia.realm.curdobjects.CRUDListOfAllBooks;
import com.sellavia.realm.dao.BookMarksDAO;
import com.sellavia.realm.dao.DAOBooks;
import com.sellavia.webservicecontroller.RestAdapterBuilder;

import epub3reader.view.ToxBookMarkActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** A public-domain EPUB from the store, read in the EPUB reader. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = ReadEpubJobTest.LoadedWebView.class)
public class ReadEpubJobTest {

    public static final String EMAIL = "reader@mail.example";

    /**
     * The page engine the JVM lacks: a chapter loads fully, starts on its first column and lays out as
     * two columns as wide as the view.
     */
    @Implements(WebView.class)
    public static class LoadedWebView extends ShadowWebView {
        /**
         * The real WebView this shadow stands for, used to scroll and to reach View's own methods.
         */
        @RealObject WebView web;

        @Implementation
        protected int getProgress() {
            // Reporting full progress lets code waiting on the load see it as complete.
            return 100;
        }

        @Override
        @Implementation
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            // Clients are told the page finished and the view is scrolled to x 0; only then is the
            // load recorded, so page() can read it back.
            performSuccessfulPageLoadClientCallbacks();
            web.scrollTo(0, 0);
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }

        @Implementation
        protected void onMeasure(int widthSpec, int heightSpec) {
            // Takes the sizes straight from the measure specs, so the view fills whatever space
            // its parent offers.
            reflector(Frame.class, web).setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.getSize(heightSpec));
        }

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            // Goes to View's own setFrame through the Frame reflector, so the view gets real
            // bounds and getWidth works below.
            return reflector(Frame.class, web).setFrame(left, top, right, bottom);
        }

        @Implementation
        protected int computeHorizontalScrollRange() {
            // Twice the width means two columns, which the reader shows as Page x of 2 for every
            // chapter.
            return 2 * web.getWidth();
        }
    }

    @ForType(View.class)
    interface Frame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);

        void setMeasuredDimension(int width, int height);
    }

    /** The answer of an asynchronous request of the app, delivered on the main looper. */
    @SuppressWarnings("unchecked")
    static <T> T await(Consumer<Callback<T>> call) throws Exception {
        // Holds either the success value or the RetrofitError, so null means no answer has arrived
        // yet.
        AtomicReference<Object> answer = new AtomicReference<>();
        call.accept(new Callback<T>() {
            @Override
            public void success(T t, Response response) {
                answer.set(t);
            }

            @Override
            public void failure(RetrofitError error) {
                answer.set(error);
            }
        });
        TestSupport.idleUntil(() -> answer.get() != null);
        // A failure is rethrown so the test stops at the request that failed.
        if (answer.get() instanceof RetrofitError)
            throw (RetrofitError) answer.get();
        return (T) answer.get();
    }

    /**
     * A store item as the shelf holds it once downloaded: taken into the library, stored by the shelf's
     * sync, its file fetched from its content URL and prepared by the app's decrypt job (the steps of the book details screen).
     */
    public static BooksDTO downloaded(String key) throws Exception {
        Context ctx = MyApplication.getAppContext();
        // The steps run in order, each waiting on its answer. First comes the wishlist call, then
        // the full list, fetched with an empty argument and written to the shelf, then the content
        // URL.
        await((Callback<Status> cb) -> RestAdapterBuilder.restAdapter(ctx).addProductToWishList(GetWishListObject.getWishList(key), cb));
        ListAllBooks books = await((Callback<ListAllBooks> cb) -> RestAdapterBuilder.newAPISAdapter().newListAllBooks(GetAllBooksObjects.getGetAllBooks(""), cb));
        CRUDListOfAllBooks.insertObjects(books, ctx);
        ContentURL content = await((Callback<ContentURL> cb) -> RestAdapterBuilder.restAdapter(ctx).getContentURL(GetContentURLObject.getContentUrl(key), cb));
        // Price type, large image URL and content type from the content answer are written onto
        // the stored book before the file is fetched.
        CRUDListOfAllBooks.setBookPriceType(key, content.getPricingType(), ctx, content.getImageURLLarg(), content.getContentType());
        File download = new File(ctx.getExternalFilesDir(null), key);
        // The file is saved in the external files directory under the key's name, replacing any
        // earlier copy.
        try (InputStream in = new URL(content.getUrl()).openStream()) {
            Files.copy(in, download.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The book is read back from the shelf so the decrypt job gets the stored record.
        BooksDTO book = DAOBooks.getBookById(key);
        // EPUBs go to BookDecryptJob with a target folder under files/unzip/key, and anything else
        // goes to the PDF job with the download path. Calling onRun directly runs the job on the
        // test thread.
        if ("epub".equals(content.getContentType()))
            new BookDecryptJob(ctx.getFilesDir() + "/unzip/" + key, book, EMAIL, "", 0).onRun();
        else
            new BookPdfDecryptJobJob(download.getPath(), book, EMAIL, "", 0).onRun();
        // Read again after the job so the result reflects any change the job made to the stored
        // book.
        return DAOBooks.getBookById(key);
    }

    static void idle() {
        // Two seconds of main-looper time lets queued posts and delayed tasks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Frames drawn one after another, as the screen does while a panel slides. */
    static void frames(MainActivity reader) {
        View root = reader.getWindow().getDecorView();
        // An offscreen bitmap the size of the window, so drawing runs animations and layout
        // without a display.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Thirty draws 20 ms apart cover 600 ms of looper time.
        for (int i = 0; i < 30; i++) {
            root.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The chapter the reader shows: its file name, a space, its HTML. */
    static String page(MainActivity reader) {
        ShadowWebView.LoadDataWithBaseURL load = shadowOf((WebView) reader.findViewById(R.id.Viewport)).getLastLoadDataWithBaseURL();
        // Keeps only the last path segment of the base URL, so a base URL ending in
        // /chapter1.xhtml gives a result starting with chapter1.xhtml and a space.
        return load.baseUrl.substring(load.baseUrl.lastIndexOf('/') + 1) + " " + load.data;
    }

    static void swipe(MainActivity reader, int fromX, int toX) {
        View web = reader.findViewById(R.id.Viewport);
        long t = SystemClock.uptimeMillis();
        // Sends down, a midpoint move and up within 100 ms, all at y 800. Moving from x 1100 to
        // 100 is a swipe to the left, which the test uses to go forward.
        web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 800, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 800, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 800, 0));
        idle();
    }

    /** The details screen of the downloaded book, as a shelf tap opens it, and its Read button. */
    static ActivityController<MainActivity> open(BooksDTO book) {
        BookDetailsActivity details = Robolectric.buildActivity(BookDetailsActivity.class, new Intent(MyApplication.getAppContext(),
                BookDetailsActivity.class).putExtra("booksDTO", book).putExtra("isLibraryBook", true)).setup().get();
        details.findViewById(R.id.read_button).performClick();
        // The reader is built from the intent the Read button started, so it gets the same extras
        // a real tap passes.
        ActivityController<MainActivity> reader = Robolectric.buildActivity(MainActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        idle();
        return reader;
    }

    /** The contents and bookmarks screen over the reader: the row at position on tab tab is tapped and the reader comes back. */
    static void contents(ActivityController<MainActivity> reader, int tab, int position, String screen) throws Exception {
        // The menu item starts the contents screen for a result, and the reader is paused and
        // stopped as when it goes behind the new screen.
        shadowOf(reader.get()).clickMenuItem(R.id.toc_bookmarks);
        Intent intent = shadowOf(reader.get()).getNextStartedActivityForResult().intent;
        reader.pause().stop();
        ToxBookMarkActivity toc = Robolectric.buildActivity(ToxBookMarkActivity.class, intent).setup().get();
        ViewPager tabs = toc.findViewById(R.id.container);
        // Tab 0 holds the contents and tab 1 the bookmarks, as the test's calls use them.
        tabs.setCurrentItem(tab, false);
        idle();
        TestSupport.screenshot(toc, screen);
        // Tapping a row sets the contents screen's result, which is handed back to the reader as
        // onActivityResult would be before the reader restarts.
        shadowOf((ListView) tabs.getChildAt(tab).findViewById(R.id.index_listview)).performItemClick(position);
        shadowOf(reader.get()).receiveResult(intent, shadowOf(toc).getResultCode(), shadowOf(toc).getResultIntent());
        reader.restart().start().resume();
        idle();
    }

    @Test
    public void readEpub() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn(EMAIL, "secret1", "en");
        BooksDTO book = downloaded("1009");
        // the package keeps its chapters encrypted with the book's key
        try (ZipFile zip = new ZipFile(book.getLocationOnSD())) {
            // Read as ISO-8859-1 so any byte decodes; the word paragraph, present in the displayed
            // text, must not appear in the stored entry.
            assertFalse(IOUtils.toString(zip.getInputStream(zip.getEntry("OEBPS/chapter1.xhtml")), "ISO-8859-1").contains("paragraph"));
        }
        ActivityController<MainActivity> controller = open(book);
        MainActivity reader = controller.get();
        TextView title = reader.findViewById(R.id.reader_title), counter = reader.findViewById(R.id.page_counter);
        // The reader opens on the first chapter, on the first of its two pages.
        assertTrue(page(reader).startsWith("chapter1.xhtml") && page(reader).contains("(The Lighthouse Keeper's Log, chapter 1, paragraph 1.)"));
        assertEquals("Chapter 1", title.getText().toString());
        assertEquals("Page 1 of 2", counter.getText().toString());

        // next page, next chapter, and back: the previous chapter opens on its last page
        swipe(reader, 1100, 100);
        assertEquals("Page 2 of 2", counter.getText().toString());
        swipe(reader, 1100, 100);
        assertTrue(page(reader).startsWith("chapter2.xhtml"));
        assertEquals("Page 1 of 2", counter.getText().toString());
        swipe(reader, 100, 1100);
        assertEquals("Chapter 1", title.getText().toString());
        assertEquals("Page 2 of 2", counter.getText().toString());

        // a chapter from the contents, a bookmark on its second page, and back to it from the bookmarks
        contents(controller, 0, 2, "contents");
        // Row 2 of the contents opens chapter 3.
        assertTrue(page(reader).startsWith("chapter3.xhtml"));
        swipe(reader, 1100, 100);
        shadowOf(reader).clickMenuItem(R.id.book_mark);
        // The bookmark is saved under the book's key as one semicolon-separated string ending in
        // the chapter title.
        assertEquals("2;100;1;Chapter 3", new BookMarksDAO().getBookMarkByBookId(reader, "1009").get(0).getPageNumber());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.reader_bookmark_indicator).getVisibility());
        swipe(reader, 100, 1100);
        // Two swipes back lead from page 2 of chapter 3 into chapter 2, so the bookmark jump below
        // has somewhere to return from.
        swipe(reader, 100, 1100);
        assertEquals("Chapter 2", title.getText().toString());
        contents(controller, 1, 0, "bookmarks");
        assertEquals("Chapter 3", title.getText().toString());
        assertEquals("Page 2 of 2", counter.getText().toString());

        // the settings panel: a font, then a theme
        shadowOf(reader).clickMenuItem(R.id.settings);
        // The settings panel slides in, so frames are drawn until its animation settles.
        frames(reader);
        reader.findViewById(R.id.fontFamilyeChooserRelativeLayout).performClick();
        idle();
        // Serif is picked from the font list, then back returns to the main panel.
        reader.findViewById(R.id.serif).performClick();
        idle();
        reader.findViewById(R.id.back).performClick();
        idle();
        reader.findViewById(R.id.fontTypeChooserRelativeLayout).performClick();
        frames(reader);
        TestSupport.screenshot(reader, "theme");
        reader.findViewById(R.id.sepia).performClick();
        // Back closes the settings panel rather than the reader, since the reader is used
        // afterwards.
        reader.onBackPressed();
        frames(reader);
        TestSupport.screenshot(reader, "epub");

        // left and opened again: the same chapter, in the chosen font and theme
        controller.pause().stop().destroy();
        reader = open(DAOBooks.getBookById("1009")).get();
        assertTrue(page(reader).startsWith("chapter3.xhtml"));
        assertEquals("Page 2 of 2", ((TextView) reader.findViewById(R.id.page_counter)).getText().toString());
        // The chosen theme and font reach the page as body CSS rules injected into the chapter
        // HTML.
        assertTrue(page(reader).contains("body{background-color:#FBF0D9") && page(reader).contains("body{font-family:customFont2"));

        // selected text goes to the Facebook share screen, which stays open when Facebook refuses
        ActionMode mode = reader.findViewById(R.id.Viewport).startActionMode(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) { return true; }
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return true; }
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return false; }
            public void onDestroyActionMode(ActionMode mode) { }
        }, ActionMode.TYPE_FLOATING);
        // Triggers the first item of the selection menu, which makes the page run a script to
        // fetch the selected text.
        mode.getMenu().performIdentifierAction(mode.getMenu().getItem(0).getItemId(), 0);
        // the page's script reads the selection and hands it to the reader
        assertTrue(shadowOf((WebView) reader.findViewById(R.id.Viewport)).getLastEvaluatedJavascript().contains("JSInterface.getText(txt)"));
        // The JavaScript bridge is fetched from the shadow and its getText is called by
        // reflection, standing in for the page script that Robolectric does not run.
        Object page = shadowOf((WebView) reader.findViewById(R.id.Viewport)).getJavascriptInterface("JSInterface");
        java.lang.reflect.Method getText = page.getClass().getMethod("getText", String.class);
        getText.setAccessible(true);
        getText.invoke(page, "An old sea diary");
        // The shared text starts the Facebook share screen, built here from the started intent.
        ShareFaceBookActivity share = Robolectric.buildActivity(ShareFaceBookActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        assertEquals("An old sea diary", ((TextView) share.findViewById(R.id.book_text)).getText().toString());
        share.findViewById(R.id.share_to_facebook).performClick();
        idle();
        TestSupport.screenshot(share, "share");
        assertFalse(share.isFinishing());
    }
}
