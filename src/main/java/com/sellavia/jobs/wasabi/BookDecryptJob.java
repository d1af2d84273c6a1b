/*
 * Decrypts a downloaded EPUB book in a persistent background job that needs network, then
 * repackages it. onRun unpacks the archive from the external files directory into an internal
 * unzip folder and deletes the archive. It then hands the tree at zippingPath to archiveBook,
 * which decrypts each file with MarlinUtility and writes it back in place: HTML-like files are
 * re-encrypted through CryptoUtil, and other files are written as plain bytes. The tree is then
 * zipped to <bookId>.epub, its location is stored in the book or bundle table, and a
 * MarlinPathMessageEvent carries the path; failures post that event with an empty path instead.
 * The bundleId constructor switches every decryption and storage call to its subscription variant.
 */
package com.sellavia.jobs.wasabi;

import android.util.Log;

import com.sellavia.Marlin.MarlinUtility;
import com.sellavia.MyApplication;
import com.sellavia.dto.BooksDTO;
import com.sellavia.event.MarlinPathMessageEvent;
import com.sellavia.realm.curdobjects.CRUDListOfAllBooks;
import com.sellavia.realm.curdobjects.CRUDListOfAllBundleProducts;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.FileUtilities;
import com.sellavia.utilities.LogUtil;
import com.sellavia.utilities.ZippingUtill;
import com.sellavia.utilities.security.CryptoUtil;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class BookDecryptJob extends Job {

    public static final int PRIORITY = 1;
    private static String TAG = BookDecryptJob.class.getSimpleName();
    private String zippingPath;
    private BooksDTO book;
    private String email;
    private String token;
    /**
     * Passed back unchanged in every MarlinPathMessageEvent this job posts.
     */
    private int position;
    /**
     * Only the six-argument constructor sets this to true; it selects decryptSubscribedBook and
     * the bundle-product table throughout.
     */
    private boolean isSubscriped = false;
    private String bundleId;


    public BookDecryptJob(String zippingPath, BooksDTO book, String email, String token, int position) {
        // The job queue runs this only while a network is available, and keeps it queued across
        // app restarts.
        super(new Params(PRIORITY)
                .requireNetwork()
                .persist());
        this.zippingPath = zippingPath;
        this.book = book;
        this.email = email;
        this.token = token;
        this.position = position;
    }

    public BookDecryptJob(String zippingPath, BooksDTO book, String email, String token, int position, String bundleId) {
        super(new Params(PRIORITY)
                .requireNetwork()
                .persist());
        this.isSubscriped = true;
        this.zippingPath = zippingPath;
        this.book = book;
        this.email = email;
        this.token = token;
        this.position = position;
        this.bundleId = bundleId;
    }

    @Override
    public void onAdded() {

        // For a non-subscribed book, the decrypting flag is set only on this in-memory DTO; only
        // bundle products are written to the database here.
        book.setDecrypting(true);
        if (isSubscriped) {
            CRUDListOfAllBundleProducts.updateSubscribedBookWhileDonwloading(book);
        }

    }

    @Override
    public void onRun() {
        // Both calls must return true, and personalize is skipped if init fails; if either is
        // false, onRun returns without posting any event.
        if (MarlinUtility.init(MyApplication.getAppContext()) && MarlinUtility.personalize()) {
            String path = "";
            try {
                path = MyApplication.getAppContext().getExternalFilesDir(null) + File.separator + book.getID();
                ZippingUtill.unZip(path, MyApplication.getAppContext().getFilesDir().getAbsolutePath() + "/unzip/" + book.getID());
                // forceDelete throws if the archive cannot be removed, which sends control to the
                // catch below like any unzip or decryption failure.
                FileUtils.forceDelete(new File(path));
                archiveBook(zippingPath, book.getID(), book);
            } catch (Exception e) {
                // The exception is not rethrown, so onRun returns normally and the queue counts
                // the job as finished; archiveBook may already have posted an empty-path event, so
                // a listener can receive two.
                EventBus.getDefault().post(new MarlinPathMessageEvent("", position, book.getID()));
                // Any Throwable from building or sending the analytics event is swallowed, so
                // failure logging cannot escape onRun.
                try {
                    Map<String, String> param = new HashMap<>();
                    param.put("book info", book.getID());
                    param.put("book name", book.getName());
                    param.put("book content type", book.getContentType());
                    param.put("book price type", book.getContentPriceType());
                    LogUtil.logEvent("Marlin_Failure_3.1_Trace", param);
                    e.printStackTrace();
                } catch (Throwable t) {
                }
            }

        }
    }

    @Override
    protected void onCancel() {
        Log.e(TAG, "Decryption cancelled");
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Log and handle the error
        Log.e("wasabi", "shouldReRunOnThrowable Fail -------------------------------------------------------------");
        // Returning false makes the queue cancel the job rather than retry, and onCancel only
        // logs.
        return false; // don't RETry
    }

    /**
     * Returns the first entry ending in ".obf", or an empty string if none does; for ["b/x.obf",
     * "b/x.obf/c.html"] it returns "b/x.obf".
     */
    public static String getOBFRootPath(ArrayList<String> paths){
        for(String path :paths){
            if (path.endsWith(".obf")){
                return path;
            }
        }
        return "";
    }

    public void archiveBook(String path, String bookId, BooksDTO booksDTO) throws Exception {


        ArrayList<String> docNames = new ArrayList<>();
        // docNames is filled by FileUtilities.addTree; entries that are not regular files are
        // skipped by the isFile check below.
        FileUtilities.addTree(path, docNames);
        for (int i = 0; i < docNames.size(); i++) {
            String pathAdded = "" + docNames.get(i);
            if (new File(pathAdded).isFile()) {
                // pathAdded is used only in the log line below; decryption and writing always use
                // the full path in docNames.
                pathAdded = pathAdded.replaceFirst(getOBFRootPath(docNames) + File.separator, "");

                byte[] decryptedData;
                // Priced books use the email followed by the book ID as the user hash, e.g. email
                // "e" and bookId "42" give "e42"; free books use "freeBooksId" instead.
                String userHash = email + bookId;
                Log.e("wasabi", "Path : " + pathAdded);
                String bookPrice = booksDTO.getContentPriceType();
                Log.e("wasabi", "Price : " + bookPrice);
                // The priced branch needs a non-empty price that is neither "0" nor the ZERO_PRICE
                // ordinal; null, empty and both zero forms fall to the free branch.
                if (bookPrice != null && !bookPrice.isEmpty() &&
                        !bookPrice.equals("0" ) &&
                        !bookPrice.equals("" + ConstantStrings.BookPriceingType.ZERO_PRICE.ordinal())) {

                    // Only COSTLY content is decrypted; any other non-zero price type is treated
                    // as unprotected, so only its HTML files are re-encrypted.
                    if (bookPrice.equals("" + ConstantStrings.BookPriceingType.COSTLY.ordinal())) {
                        try {
                            if (isSubscriped) {
                                decryptedData = MarlinUtility.decryptSubscribedBook(MyApplication.getAppContext(), new File(docNames.get(i)), userHash, email, bookId, bundleId);
                            } else {
                                decryptedData = MarlinUtility.decrypt(MyApplication.getAppContext(), new File(docNames.get(i)), userHash, email, bookId);
                            }
                        } catch (Exception e2) {
                            // The empty-path event is posted here and again by onRun's catch once
                            // this exception reaches it.
                            EventBus.getDefault().post(new MarlinPathMessageEvent("", position, bookId));
                            throw new Exception("Decrption failed " + e2.getLocalizedMessage());
                        }

                        try {
                            // The match is on the whole path, and "htm" alone covers "html" and
                            // "xhtml", so any path containing "htm" anywhere is re-encrypted.
                            if (docNames.get(i).contains("xhtml") ||
                                    docNames.get(i).contains("html") ||
                                    docNames.get(i).contains("htm")) {
                                // HTML content is stored encrypted again under a key derived from
                                // bookId and the subscription flag; all other decrypted resources
                                // are written as plain bytes.
                                CryptoUtil.encrypt(decryptedData, new FileOutputStream(docNames.get(i)), bookId, isSubscriped);
                            } else {
                                FileUtilities.writeDecryptedFile(decryptedData, docNames.get(i));
                            }
                            Log.e("wasabi", "data decrypted" + docNames.get(i));
                        } catch (IOException e) {
                            e.printStackTrace();
                            EventBus.getDefault().post(new MarlinPathMessageEvent("", position, bookId));
                            throw new Exception("saving failed " + e.getLocalizedMessage());
                        }

                    } else {
                        try {
                            if (docNames.get(i).contains("xhtml") ||
                                    docNames.get(i).contains("html") ||
                                    docNames.get(i).contains("htm")) {
                                // The file is not DRM-protected: its own bytes (read before
                                // the FileOutputStream truncates it) are re-encrypted.
                                CryptoUtil.encrypt(FileUtils.readFileToByteArray(new File(docNames.get(i))), new FileOutputStream(docNames.get(i)), bookId, isSubscriped);
                            }
                        } catch (Exception e) {
                            EventBus.getDefault().post(new MarlinPathMessageEvent("", position, bookId));
                            throw new Exception("saving failed " + e.getLocalizedMessage());
                        }
                    }

                } else {
                    // Free books go through the same decryption call, with the fixed "freeBooksId"
                    // in place of the user hash.
                    try {
                        if (isSubscriped) {
                            decryptedData = MarlinUtility.decryptSubscribedBook(MyApplication.getAppContext(), new File(docNames.get(i)), "freeBooksId", email, bookId, bundleId);
                        } else {
                            decryptedData = MarlinUtility.decrypt(MyApplication.getAppContext(), new File(docNames.get(i)), "freeBooksId", email, bookId);
                        }
                    } catch (Exception e2) {
                        EventBus.getDefault().post(new MarlinPathMessageEvent("", position, bookId));
                        throw new Exception("Decrption failed " + e2.getLocalizedMessage());
                    }

                    try {
                        if (docNames.get(i).contains("xhtml") ||
                                docNames.get(i).contains("html") ||
                                docNames.get(i).contains("htm")) {
                            CryptoUtil.encrypt(decryptedData, new FileOutputStream(docNames.get(i)), bookId, isSubscriped);
                        } else {
                            FileUtilities.writeDecryptedFile(decryptedData, docNames.get(i));
                        }
                        Log.e("wasabi", "data decrypted" + docNames.get(i));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Unlike the priced branch, no event is posted before this throw; onRun's
                        // catch posts the single empty-path event.
                        throw new Exception("saving failed " + e.getLocalizedMessage());
                    }
                    Log.e("wasabi", "data decrypted" +  decryptedData);
                }
            }
        }

        try {

            File zipFile;
            // The archive is placed beside the folder, e.g. "/d/unzip/42" becomes
            // "/d/unzip/42.epub".
            File parentFile = new File(path).getParentFile();
            zipFile = new File(parentFile.getAbsolutePath() + File.separator + bookId+".epub");
            ZippingUtill.zipDir(zipFile.getAbsolutePath(), path);
            // The decrypted folder is deleted only after zipDir returns, so a zipping failure
            // leaves it in place.
            FileUtils.forceDelete(new File(path));
            if (isSubscriped) {
                CRUDListOfAllBundleProducts.setBookLocation(AppUtilities.getFileSizeInDB(zipFile.getAbsolutePath()), bookId, zipFile.getAbsolutePath(), MyApplication.getAppContext());
            } else {
                CRUDListOfAllBooks.setBookLocation(AppUtilities.getFileSizeInDB(zipFile.getAbsolutePath()), bookId, zipFile.getAbsolutePath(), MyApplication.getAppContext());
            }
            // This is the only event with a non-empty path; it is posted after the location has
            // been stored.
            EventBus.getDefault().post(new MarlinPathMessageEvent(zipFile.getAbsolutePath(), position, bookId));
        } catch (Exception e) {
            e.printStackTrace();
            // Failures while zipping or storing are swallowed after this event, so archiveBook
            // returns normally and onRun posts nothing more.
            EventBus.getDefault().post(new MarlinPathMessageEvent("", position, bookId));

        }
    }
}
