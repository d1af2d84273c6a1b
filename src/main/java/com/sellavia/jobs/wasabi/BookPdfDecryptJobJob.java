/*
 * Decrypts one downloaded PDF in a persistent, network-dependent job and stores the result next to
 * the source. archiveBook chooses a Marlin PDF decryption call by price type and subscription
 * flag, treating a false return as failure, or copies the file unchanged for other priced types.
 * It then records the new path and its size in the book or bundle table, deletes the source, and
 * posts a MarlinPathMessageEvent with that path. onCancel clears the DTO's downloading flag and
 * saves it to the matching table.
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
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * PDF variant. path is a single downloaded file, and the result is written to
 * <parent>/<bookId>.pdf and stored in the DB. Exceptions from archiveBook are rethrown from
 * onRun, so the job is cancelled without retry.
 */
public class BookPdfDecryptJobJob extends Job {

    public static final int PRIORITY = 1;
    private static String TAG = "PeriodicallssueJob";
    private String zippingPath;
    private BooksDTO booksDto;
    private String email;
    private String token;
    private int position;
    /**
     * Set only by the bundleId constructor; it selects decryptSubscribedPDFBook and the
     * bundle-product table.
     */
    private boolean isSubscriped = false;
    private String bundleId;

    public BookPdfDecryptJobJob(String zippingPath, BooksDTO booksDTO, String email, String token, int position) {
        super(new Params(PRIORITY)
                .requireNetwork()
                .persist());
        this.zippingPath = zippingPath;
        this.booksDto = booksDTO;
        this.email = email;
        this.token = token;
        this.position = position;
    }

    public BookPdfDecryptJobJob(String zippingPath, BooksDTO booksDTO, String email, String token, int position, String bundleId) {
        super(new Params(PRIORITY)
                .requireNetwork()
                .persist());
        this.zippingPath = zippingPath;
        this.booksDto = booksDTO;
        this.email = email;
        this.token = token;
        this.position = position;
        this.isSubscriped = true;
        this.bundleId = bundleId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {

        // If init or personalize fails, an empty-path event is posted and the thrown exception
        // leads, with no retry, to onCancel resetting the download status.
        if (MarlinUtility.init(MyApplication.getAppContext()) && MarlinUtility.personalize()) {
            try {
                archiveBook(zippingPath, booksDto.getID(), booksDto);
            } catch (Exception e) {
                e.printStackTrace();
                // The checked exception is wrapped because onRun declares none; archiveBook has
                // usually posted the empty-path event already.
                throw new RuntimeException(e);
            }
        } else {
            EventBus.getDefault().post(new MarlinPathMessageEvent("", position, booksDto.getID()));
            throw new RuntimeException("Marlin initialisation failed");
        }
    }

    @Override
    protected void onCancel() {
        // Persists the cleared flag so the stored record no longer shows a download in progress.
        booksDto.setDownloadingProccessStarts(false);
        if (isSubscriped) {
            CRUDListOfAllBundleProducts.setBookDownloadingStatus(booksDto);
        } else {
            CRUDListOfAllBooks.setBookDownloadingStatus(booksDto);
        }

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Log and handle the error
        Log.e("wasabi", "shouldReRunOnThrowable Fail -------------------------------------------------------------");
        return false; // don't RETry
    }

    public static String getOBFRootPath(ArrayList<String> paths) {
        for (String path : paths) {
            if (path.endsWith(".obf")) {
                return path;
            }
        }
        return "";
    }

    /**
     * If path does not exist, an empty-path event is posted and an exception is thrown, so no
     * location is stored.
     */
    public void archiveBook(String path, String bookId, BooksDTO booksDTO) throws Exception {

        Log.e("wasabi", "Path : is File " + new File(path).isFile());
        // Starts as the source path and becomes <parent>/<bookId>.pdf in every successful branch,
        // e.g. "/d/books/42.dat" with bookId "42" gives "/d/books/42.pdf".
        String finalPath = path;
        if (new File(path).exists()) {
            String userHash = email + bookId;
            Log.e("wasabi", "Path : " + path);
            String bookPrice = booksDTO.getContentPriceType();
            Log.e("wasabi", "Price : " + bookPrice);
            if (bookPrice != null
                    && !bookPrice.isEmpty()
                    && !bookPrice.equals("" + ConstantStrings.BookPriceingType.ZERO_PRICE.ordinal())
                    ) {
                // Handle costly books
                if (bookPrice.equals("" + ConstantStrings.BookPriceingType.COSTLY.ordinal())) {
                    try {
                        if (isSubscriped) {
                            // Decrypt writes straight to the target file. A false result or an
                            // exception counts as failure.
                            if (!MarlinUtility.decryptSubscribedPDFBook(MyApplication.getAppContext(), new File(path), userHash, email, bookId, new File(path).getParentFile().getAbsolutePath() + File.separator + bookId + ".pdf", bundleId)) {
                                throw new Exception("decryption returned false");
                            }
                        } else {
                            if (!MarlinUtility.decrypt(MyApplication.getAppContext(), new File(path), userHash, email, bookId, new File(path).getParentFile().getAbsolutePath() + File.separator + bookId + ".pdf")) {
                                throw new Exception("decryption returned false");
                            }
                        }
                        // Set only after the decrypt call returned true, so a failure never
                        // records the target path.
                        finalPath = new File(path).getParentFile().getAbsolutePath() + File.separator + bookId + ".pdf";
                    } catch (Exception e) {
                        EventBus.getDefault().post(new MarlinPathMessageEvent("", position, bookId));
                        throw new Exception("Decrption failed " + e.getLocalizedMessage());
                    }


                } else {
                    // other price types are copied unchanged
                    finalPath = new File(path).getParentFile().getAbsolutePath() + File.separator + bookId + ".pdf";
                    // This branch has no catch, so a failed copy leaves archiveBook without
                    // posting an event here, and onRun's catch posts none either.
                    FileInputStream fin = null;
                    FileOutputStream fot = null;
                    try {
                        fin = new FileInputStream(path);
                        fot = new FileOutputStream(finalPath);
                        IOUtils.copy(fin, fot);
                    } finally {
                        // closeQuietly ignores null and close errors, so a failure to open the
                        // output stream still closes the input stream.
                        IOUtils.closeQuietly(fin);
                        IOUtils.closeQuietly(fot);
                    }
                }


            } else {  // Handle free books
                try {
                    finalPath = new File(path).getParentFile().getAbsolutePath() + File.separator + bookId + ".pdf";
                    boolean decryptionResult;
                    if (isSubscriped) {
                        decryptionResult = MarlinUtility.decryptSubscribedPDFBook(MyApplication.getAppContext(), new File(path), "freeBooksId", email, bookId, new File(path).getParentFile().getAbsolutePath() + File.separator + bookId + ".pdf", bundleId);
                    } else {
                        decryptionResult = MarlinUtility.decrypt(MyApplication.getAppContext(), new File(path), "freeBooksId", email, bookId, new File(path).getParentFile().getAbsolutePath() + File.separator + bookId + ".pdf");
                    }
                    // A false decryptionResult is treated as a failure.
                    Log.e("wasabi", "data decrypted" + decryptionResult);
                    if (!decryptionResult) {
                        throw new Exception("decryption returned false");
                    }
                } catch (Exception e) {
                    // Like other failures, this event carries an empty path.
                    EventBus.getDefault().post(new MarlinPathMessageEvent("", position, bookId));
                    throw new Exception("Decrption failed " + e.getLocalizedMessage());
                }
            }
        } else {
            EventBus.getDefault().post(new MarlinPathMessageEvent("", position, bookId));
            throw new Exception("File not found " + path);
        }

        // The location is stored before the source is deleted, so a database failure leaves the
        // downloaded file in place.
        try {

            if (isSubscriped) {
                CRUDListOfAllBundleProducts.setBookLocation(AppUtilities.getFileSizeInDB(finalPath), bookId, finalPath, MyApplication.getAppContext());
            } else {
                CRUDListOfAllBooks.setBookLocation(AppUtilities.getFileSizeInDB(finalPath), bookId, finalPath, MyApplication.getAppContext());
            }
            // deleteQuietly does not throw when the file is missing or cannot be removed.
            FileUtils.deleteQuietly(new File(path));
            EventBus.getDefault().post(new MarlinPathMessageEvent(finalPath, position, bookId));

        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new MarlinPathMessageEvent("", position, bookId));
            // Rethrown so onRun turns it into a cancellation after the empty-path event is posted.
            throw e;
        }

    }
}
