package com.sellavia.Marlin;

import android.content.Context;
import android.util.Log;

import com.cocosw.favor.FavorAdapter;
import com.intertrust.wasabi.ErrorCodeException;
import com.intertrust.wasabi.Runtime;
import com.intertrust.wasabi.drm.TransactionListener;
import com.intertrust.wasabi.drm.TransactionType;
import com.intertrust.wasabi.licensestore.LicenseStore;
import com.intertrust.wasabi.media.MediaStream;
import com.intertrust.wasabi.media.MediaStreamInterface;
import com.sellavia.MyApplication;
import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.backendservices.model.request.GetBorrowBundleContentUrl;
import com.sellavia.backendservices.model.request.GetContentUrl;
import com.sellavia.backendservices.model.request.ReaderValues;
import com.sellavia.backendservices.model.request.RegisterTokenRequest;
import com.sellavia.backendservices.model.response.ProductInfo;
import com.sellavia.backendservices.model.response.RegisterTokenResponse;
import com.sellavia.backendservices.model.response.RegisterTokenString;
import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.favor.UserData;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.DeviceUtilities;
import com.sellavia.utilities.LogUtil;
import com.sellavia.webservicecontroller.InterfaceRequests;
import com.sellavia.webservicecontroller.RestAdapterBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * This class used for decrypting books using marlin SDK functions
 *
 */

public class MarlinUtility {

    private static MarlinUtility marlinUtility = null;
    public static String FREE_BOOKS_CONTENT_KEY = "freeBooksId";
    private static final String TAG = MarlinUtility.class.getSimpleName();
    private boolean alreadyInit = false;

    private MarlinUtility() {
    }

    /**
     * All three arguments are ignored. The result is always the same text as
     * FREE_BOOKS_CONTENT_KEY.
     */
    public static String ContentKey(String editionDate, String authorFirstName, String authorLastName) {
        String concatenateString;
        try {
            concatenateString = "freeBooksId";
        } catch (Exception ignored) {
            concatenateString = "";

        }
        return concatenateString;
    }

    public static MarlinUtility getInstance() {
        if (marlinUtility == null)
            marlinUtility = new MarlinUtility();
        return marlinUtility;

    }

    /**
     * Returns false on any exception instead of throwing. The retry paths need both this and
     * personalize to return true before they fetch tokens.
     */
    public static boolean init(Context context) {
        try {
            Runtime.setProperty(Runtime.Property.ROOTED_OK, Boolean.TRUE);
            // Runtime data lives in the private directory from getDir("wasabi"), which Android
            // creates if missing. alreadyInitialized uses the same directory.
            Runtime.initialize(context.getDir("wasabi", 0).getAbsolutePath());
            return true;
        } catch (ErrorCodeException e) {
            e.printStackTrace();
            Log.e("wasabi", " init Explanantion Recommendation : " + e.getExplanation().getRecommendationText());
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }//end of try and catch
    }//end of function init

    /**
     * Only the first successful call initializes the runtime; later calls return true without
     * touching it. The flag belongs to the instance, and the static init neither reads nor sets
     * it. An ErrorCodeException leaves the flag false, and false is returned.
     */
    public boolean alreadyInitialized(Context context) {
        try {
            if (!alreadyInit) {
                Runtime.initialize(context.getDir("wasabi", 0).getAbsolutePath());
                alreadyInit = true;
                return true;

            }//end of if
        } catch (ErrorCodeException e) {
            Log.e("wasabi", "alreadyInitialized Explanantion Recommendation : " + e.getExplanation().getRecommendationText());
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            return alreadyInit = false;
        }
        return alreadyInit;
    }//end of function alreadyInitialized

    /**
     * Personalizes only when the runtime is not already personalized. Returns true even when
     * ErrorCodeException is thrown, since that is only logged. Only other exceptions give false.
     */
    public static boolean personalize() {
        try {
            //check if runtime is personalized
            if (!Runtime.isPersonalized()) {
                Runtime.personalize();
            }//end of if
        } catch (ErrorCodeException e) {
            Log.e("wasabi", "personalize Explanantion Recommendation : " + e.getExplanation().getRecommendationText());
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "runtime initialization or personalization error: " + e.getLocalizedMessage());
            return false;
        }//end of try and catch
        return true;
    }//end of function personalize


    /**
     * Returns true only when processServiceToken returns normally. Any exception gives false.
     */
    public static boolean acquireLicense(String token) {

        boolean isTokenAcquired = false;

        try {
            Runtime.processServiceToken(token);
            return isTokenAcquired = true;
        } catch (ErrorCodeException e) {
            e.printStackTrace();
            Log.e("wasabi", "acquireLicense Explanantion Recommendation : " + e.getExplanation().getRecommendationText());
            return isTokenAcquired;
        } catch (Exception e) {
            e.printStackTrace();
        }//end of try and catch
        return isTokenAcquired;
    }

    private static class TokenProcessor implements TransactionListener {

        @Override
        public void onTransactionBegin(TransactionType type) {

        }//end of method

        @Override
        public void onTransactionProgress(TransactionType type, int progress, int totalsize) {

        }

        @Override
        public void onTransactionEnd(TransactionType type, int result, String message, String jsonHeader) {

        }

        @Override
        public void onLicenseDataReceived(byte[] data) {


        }//end of method

    }

    public static void destroyEngine() {
    }//end of function

    /**
     * Always returns true; the result of init is ignored.
     */
    public static boolean isConnectionNeeded(Context context) {
        init(context);
        return true;
    }//end of method

    //**************************DECRYPTION FUNCTIONS**********************************\\


    public static MediaStream.FormatInfoGeneric createFormatInfo(String filePath) {
        // The content id is the book's hash name. License data and MS3 URL are left null and the
        // clear text size is 0. A new object is returned on every call, never null.
        MediaStream.FormatInfoGeneric formatInfo = new MediaStream.FormatInfoGeneric();
        formatInfo.content_id = filePath;
        formatInfo.license_data = null;
        formatInfo.ms3_url = null;
        formatInfo.clear_text_size = 0;
        return formatInfo;
    }//end of method

    /*
       * This method used to decrypt the file encrypted using marlin
       * @param encryptedFile: file encrypted using marlin
       * @param bookHashName: name of contents file in file system
       */

    public static byte[] decrypt(Context context, File encryptedFile, String bookHashName, String userEmail, String bookId) throws Exception {
        // A null file returns null without touching the runtime.
        if (encryptedFile != null) {
            return decryptUsingMarlin(context, encryptedFile, bookHashName, true, userEmail, bookId, 1);
        }//end of if
        return null;
    }//end of method

    /*
       * This method used to decrypt a subscribed book encrypted using marlin
       * @param encryptedFile: file encrypted using marlin
       * @param borrowBundleId: id of the borrow bundle the book belongs to
       */
    public static byte[] decryptSubscribedBook(Context context, File encryptedFile, String bookHashName, String userEmail, String bookId, String borrowBundleId) throws Exception {
        if (encryptedFile != null) {
            return decryptSubscribedBookUsingMarlin(context, encryptedFile, bookHashName, true, userEmail, bookId, 1, borrowBundleId);
        }//end of if
        return null;
    }//end of method


    /*
      * This method used to decrypt the file encrypted using marlin
      * @param encryptedFile: file encrypted using marlin
      * @param bookHashName: name of contents file in file system
      */
    public static boolean decrypt(Context context, File encryptedFile, String bookHashName, String userEmail, String bookId, String boundleBookKey) throws Exception {
        // A null file returns false without touching the runtime.
        if (encryptedFile != null) {
            return decryptUsingMarlin(context, encryptedFile, bookHashName, true, userEmail, bookId, boundleBookKey, 1);
        }//end of if
        return false;
    }//end of method

    /*
      * This method used to decrypt a subscribed PDF book encrypted using marlin
      * @param encryptedFile: file encrypted using marlin
      * @param borrowBundleId: id of the borrow bundle the book belongs to
      */
    public static boolean decryptSubscribedPDFBook(Context context, File encryptedFile, String bookHashName, String userEmail, String bookId, String boundleBookKey, String borrowBundleId) throws Exception {
        if (encryptedFile != null) {
            return decryptBundlePDFUsingMarlin(context, encryptedFile, bookHashName, true, userEmail, bookId, boundleBookKey, 1, borrowBundleId);
        }//end of if
        return false;
    }//end of method

    /**
     * authorName is unused; this behaves exactly like the six-argument overload.
     */
    public static boolean decrypt(Context context, File encryptedFile, String bookHashName, String userEmail, String bookId, String boundleBookKey, String authorName) throws Exception {
        if (encryptedFile != null) {
            return decryptUsingMarlin(context, encryptedFile, bookHashName, true, userEmail, bookId, boundleBookKey, 1);
        }//end of if
        return false;
    }//end of method


    /*
       * This method used to decrypt the file encrypted using marlin
       * @param encryptedFile: file encrypted using marlin
       * @param bookHashName: name of file
       */
    public static byte[] decrypt(Context context, InputStream encryptedInputStream, String bookHashName) throws FileNotFoundException {
        return decryptUsingMarlin(context, encryptedInputStream, bookHashName, true, 1);

    }//end of method

    /*
   * This function used to decrypt the stream into memory
   * @param retry: flag to specify if this function shall retry decrypting after re-initializing the engine
   * @param retriesCounter: number of the current attempt
   * If the given book is encrypted in DCF Format
   * Then read it as DCF
   * Else use the Encryption AES 128 CBC format
   */
    public static byte[] decryptUsingMarlin(Context context, InputStream encryptionStream, String bookHashName, boolean retry, int retriesCounter) {
        MediaStream ms = null;
        MediaStream.FormatInfoGeneric formatInfo = null;
        byte[] decryptedData = null;
        try {
            formatInfo = createFormatInfo(bookHashName);
            ByteArrayOutputStream encryptedData = new ByteArrayOutputStream();
            byte[] finalData = new byte[1024 * 16];
            int count;
            // The whole encrypted input is copied into memory in 16 KB chunks. toByteArray makes a
            // second copy, so the encrypted data is held twice alongside the decrypted output.
            while ((count = encryptionStream.read(finalData, 0, finalData.length)) != -1)
                encryptedData.write(finalData, 0, count);
            encryptedData.flush();
            byte[] encryptedByteArray = encryptedData.toByteArray();

            MSInputStream msin;
            if (formatInfo != null) {
                msin = new MSInputStream(encryptedByteArray, MediaStream.SourceType.AES128CBC);
            } else {
                msin = new MSInputStream(encryptedByteArray, MediaStream.SourceType.DCF);
            }
            try {
                ms = new MediaStream(msin, formatInfo);
            } catch (Exception e) {
                e.printStackTrace();
                // This path checks no registration token. It processes a fixed service token and
                // retries, with the same cap of 11 attempts.
                if (retry && retriesCounter <= 10) {
                    destroyEngine();
                    if (init(context) && personalize()) {
                        String wasabiTmp = "YOUR_WASABI_SERVICE_TOKEN";
                        acquireLicense(wasabiTmp);
                        // reset rewinds the caller's stream to its mark so the recursive call can
                        // read it again from there. On a stream without mark support,
                        // InputStream.reset throws IOException, the outer catch takes it, and the
                        // result is null.
                        encryptionStream.reset();
                        return decryptUsingMarlin(context, encryptionStream, bookHashName, true, retriesCounter + 1);

                    }//end of if
                } else {
                    try {
                        Map<String, String> params = new HashMap<>();
                        params.put("Log info", "marlin failed to decrypt ");
                        params.put("book info", bookHashName + "");
                        LogUtil.logEvent("Marlin_Failure_3.1_Trace", params);
                    } catch (Throwable ignore) {

                    }//end of try and catch
                }//end of if
                // The outer catch takes this, so the method returns null instead of throwing.
                throw e;
            }//end of try and catch

            ByteArrayOutputStream content = new ByteArrayOutputStream();

            long size = ms.getSize();
            byte[] data = new byte[1024];
            // size is never updated, so the loop ends only when read returns 0 or less. A stream
            // reporting size 0 yields an empty array.
            while (size > 0) {
                int dataSize = ms.read(data);
                if (dataSize > 0) {
                    content.write(data, 0, dataSize);
                } else break;
            }//end of while
            ms.close();
            content.flush();
            content.close();
            decryptedData = content.toByteArray();
        } catch (ErrorCodeException e) {
            e.printStackTrace();
            Log.e("wasabi", "decryptUsingMarlin Explanantion Recommendation : " + e.getExplanation().getRecommendationText());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decryptedData;
    }/* end of method*/


    /**
     *  method invoked to decrypt epub
     * @param context current activity context
     * @param encryptedFile file container in cypher text
     * @return the decrypted bytes, or null if decryption failed
     * @throws IOException
     */
    public static byte[] decryptUsingMarlin(Context context, File encryptedFile, String bookHashName, boolean retry, String userEmail, String bookId, int retriesCounter) throws IOException {
        MediaStream ms;
        MediaStream.FormatInfoGeneric formatInfo = null;
        try {
            formatInfo = createFormatInfo(bookHashName);
            MediaStream.FormatInfoGeneric fformat_info = new MediaStream.FormatInfoGeneric();

            try {
                if (formatInfo != null) {
                    ms = new MediaStream("file://" + encryptedFile.getAbsolutePath(), MediaStream.SourceType.AES128CBC, formatInfo);
                } else {
                    ms = new MediaStream("file://" + encryptedFile.getAbsolutePath(), MediaStream.SourceType.DCF, fformat_info);
                }
            } catch (ErrorCodeException e) {
                e.printStackTrace();
                // Callers start the counter at 1, so counters 1 through 10 each re-initialize and
                // retry, for at most 11 attempts. The failure event is logged only when the 11th
                // attempt fails.
                if (retry && retriesCounter <= 10) {
                    destroyEngine();
                    if (init(context) && personalize()) {
                        // New tokens are fetched only when the license store holds no registration
                        // token for this user and device. If one is present, no retry happens: the
                        // original error is rethrown below without logging a failure event. The
                        // same happens when init or personalize fails.
                        if (!isRegisterTokenAcquired(context, userEmail))
                        {
                            //Acquire User Token First
                            String tokenServer = updateToken();
                            Log.e("wasabi", "new Toke received");
                            acquireLicense(tokenServer);
                            //Acquire Content Token later
                            String newToken = updateContentToken(bookId);
                            Log.e("wasabi", "new Toke received");
                            acquireLicense(newToken);
                            return decryptUsingMarlin(context, encryptedFile, bookHashName, retry, userEmail, bookId, retriesCounter + 1);
                        }

                    }//end of if
                }//end if
                else {
                    try {
                        Map<String, String> params = new HashMap<>();
                        params.put("Log info", "marlin failed to decrypt ");
                        params.put("book info", bookHashName + "");
                        params.put("user info", userEmail);
                        LogUtil.logEvent("Marlin_Failure_3.1_Trace", params);
                    } catch (Throwable ignore) {

                    }//end of try and catch
                }//end of if

                // This rethrow lands in the outer catch, which turns it into a null result, so
                // callers of this method see null rather than an exception.
                throw e;
            }//end of try and catch
            ByteArrayOutputStream content = new ByteArrayOutputStream();

            long size = ms.getSize();
            byte[] data = new byte[1024];
            // Same loop: it stops on the first non-positive read.
            while (size > 0) {
                int dataSize = ms.read(data);
                if (dataSize > 0) {
                    content.write(data, 0, dataSize);
                } else break;
            }//end of while
            ms.close();
            content.flush();
            content.close();
            return content.toByteArray();
        } catch (ErrorCodeException e) {
            e.printStackTrace();
            Log.e("wasabi", "decryptUsingMarlin" + e.getExplanation().getRecommendationText());
        } catch (Exception e) {
            e.printStackTrace();
        }//end of try and catch
        return null;
    }//end of method

    /**
     *  method invoked to decrypt a subscribed epub
     * @param context current activity context
     * @param encryptedFile file container in cypher text
     * @return the decrypted bytes, or null if decryption failed
     * @throws IOException
     */
    public static byte[] decryptSubscribedBookUsingMarlin(Context context, File encryptedFile, String bookHashName, boolean retry, String userEmail, String bookId, int retriesCounter, String borrowBundleId) throws IOException {
        MediaStream ms;
        MediaStream.FormatInfoGeneric formatInfo = null;
        try {
            formatInfo = createFormatInfo(bookHashName);
            MediaStream.FormatInfoGeneric fformat_info = new MediaStream.FormatInfoGeneric();

            try {
                if (formatInfo != null) {
                    ms = new MediaStream("file://" + encryptedFile.getAbsolutePath(), MediaStream.SourceType.AES128CBC, formatInfo);
                } else {
                    ms = new MediaStream("file://" + encryptedFile.getAbsolutePath(), MediaStream.SourceType.DCF, fformat_info);
                }
            } catch (ErrorCodeException e) {
                e.printStackTrace();
                // Same retry rule as the plain epub path, but the content token is requested for
                // the borrow bundle.
                if (retry && retriesCounter <= 10) {
                    destroyEngine();
                    if (init(context) && personalize()) {
                        if (!isRegisterTokenAcquired(context, userEmail))
                        {
                            //Acquire User Token First
                            String tokenServer = updateToken();
                            Log.e("wasabi", "new Toke received");
                            acquireLicense(tokenServer);
                            //Acquire Content Token later
                            String newToken = updateBorrowBundleContentToken(bookId, borrowBundleId);
                            Log.e("wasabi", "new Toke received");
                            acquireLicense(newToken);
                            return decryptSubscribedBookUsingMarlin(context, encryptedFile, bookHashName, retry, userEmail, bookId, retriesCounter + 1, borrowBundleId);
                        }

                    }//end of if
                }//end if
                else {
                    try {
                        Map<String, String> params = new HashMap<>();
                        params.put("Log info", "marlin failed to decrypt ");
                        params.put("book info", bookHashName + "");
                        params.put("user info", userEmail);
                        LogUtil.logEvent("Marlin_Failure_3.1_Trace", params);
                    } catch (Throwable ignore) {

                    }//end of try and catch
                }//end of if

                throw e;
            }//end of try and catch
            ByteArrayOutputStream content = new ByteArrayOutputStream();

            long size = ms.getSize();
            byte[] data = new byte[1024];
            // Same loop: it stops on the first non-positive read.
            while (size > 0) {
                int dataSize = ms.read(data);
                if (dataSize > 0) {
                    content.write(data, 0, dataSize);
                } else break;
            }//end of while
            ms.close();
            content.flush();
            content.close();
            return content.toByteArray();
        } catch (ErrorCodeException e) {
            e.printStackTrace();
            Log.e("wasabi", "decryptUsingMarlin" + e.getExplanation().getRecommendationText());
        } catch (Exception e) {
            e.printStackTrace();
        }//end of try and catch
        return null;
    }//end of method

    /*
      * This function used to decrypt the file
      * @param encryptedFile: file to be decrypted
      * @param bookId: content key of the book, also the name of the private file the decrypted data is written to
      * If the given book is encrypted in DCF Format
      * Then read it as DCF
      * Else use the Encryption AES 128 CBC format
      */

    public static boolean decryptUsingMarlin(Context context, File encryptedFile, String bookHashName, boolean retry, String userEmail, String bookId, String boundleBookKey, int retriesCounter) throws IOException {
        MediaStream ms;
        MediaStream.FormatInfoGeneric formatInfo = null;
        try {

            formatInfo = createFormatInfo(bookHashName);
            MediaStream.FormatInfoGeneric fformat_info = new MediaStream.FormatInfoGeneric();
            try {
                if (formatInfo != null) {
                    ms = new MediaStream("file://" + encryptedFile.getAbsolutePath(), MediaStream.SourceType.AES128CBC, formatInfo);
                } else {
                    ms = new MediaStream("file://" + encryptedFile.getAbsolutePath(), MediaStream.SourceType.DCF, fformat_info);
                }//end of if

            } catch (ErrorCodeException e) {
                e.printStackTrace();
                if (retry && retriesCounter <= 10) {
                    destroyEngine();
                    if (init(context) && personalize()) {
                        if (!isRegisterTokenAcquired(context, userEmail))
                        {
                            //Acquire User Token First
                            String tokenServer = updateToken();
                            Log.e("wasabi", "new Toke received");
                            acquireLicense(tokenServer);
                            //Acquire Content Token later
                            String newToken = updateContentToken(bookId);
                            Log.e("wasabi", "new Toke received");
                            acquireLicense(newToken);
                            return decryptUsingMarlin(context, encryptedFile, bookHashName, retry, userEmail, bookId, boundleBookKey, retriesCounter + 1);
                        }

                    }//end of if
                }//end if
                else {
                    try {
                        Map<String, String> params = new HashMap<>();
                        params.put("Log info", "marlin failed to decrypt ");
                        params.put("book info", bookHashName + "");
                        params.put("user info", userEmail);
                        LogUtil.logEvent("Marlin_Failure_3.1_Trace", params);
                    } catch (Throwable ignore) {

                    }//end of try and catch
                }//end of if
                // This rethrow lands in the outer catch, which returns false for
                // ErrorCodeException. Any other exception in this method goes to the caller,
                // including one from the token requests in the retry path.
                throw e;
            }//end of try and catch

            FileOutputStream content = null;
            try {
                // The decrypted book goes to an app-private file named after bookId. Opening in
                // MODE_PRIVATE without append replaces any earlier file of that name.
                content = MyApplication.getAppContext().openFileOutput(bookId, Context.MODE_PRIVATE);
            } catch (Exception pEx) {
                pEx.printStackTrace();
            }//end of try and catch
            long size = ms.getSize();
            byte[] data = new byte[1024];
            // Same loop: it stops on the first non-positive read. A size of 0 leaves an empty
            // file.
            while (size > 0) {
                int dataSize = ms.read(data);
                if (dataSize > 0) {
                    content.write(data, 0, dataSize);
                } else break;
            }//end of while
            ms.close();
            content.flush();
            content.close();
        } catch (ErrorCodeException e) {
            e.printStackTrace();
            Log.e("wasabi", "decryptUsingMarlin" + e.getExplanation().getRecommendationText());
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }//end of try and catch
        return true;
    }//end of method

    public static boolean decryptBundlePDFUsingMarlin(Context context, File encryptedFile, String bookHashName, boolean retry, String userEmail, String bookId, String boundleBookKey, int retriesCounter, String borrowBundleId) throws IOException {
        MediaStream ms;
        MediaStream.FormatInfoGeneric formatInfo = null;
        try {

            formatInfo = createFormatInfo(bookHashName);
            MediaStream.FormatInfoGeneric fformat_info = new MediaStream.FormatInfoGeneric();
            try {
                if (formatInfo != null) {
                    ms = new MediaStream("file://" + encryptedFile.getAbsolutePath(), MediaStream.SourceType.AES128CBC, formatInfo);
                } else {
                    ms = new MediaStream("file://" + encryptedFile.getAbsolutePath(), MediaStream.SourceType.DCF, fformat_info);
                }//end of if

            } catch (ErrorCodeException e) {
                e.printStackTrace();
                // Same retry rule as the plain file path, but the content token is requested for
                // the borrow bundle.
                if (retry && retriesCounter <= 10) {
                    destroyEngine();
                    if (init(context) && personalize()) {
                        if (!isRegisterTokenAcquired(context, userEmail))
                        {
                            //Acquire User Token First
                            String tokenServer = updateToken();
                            Log.e("wasabi", "new Toke received");
                            acquireLicense(tokenServer);
                            //Acquire Content Token later
                            String newToken = updateBorrowBundleContentToken(bookId, borrowBundleId);
                            Log.e("wasabi", "new Toke received");
                            acquireLicense(newToken);
                            return decryptBundlePDFUsingMarlin(context, encryptedFile, bookHashName, retry, userEmail, bookId, boundleBookKey, retriesCounter + 1, borrowBundleId);
                        }

                    }//end of if
                }//end if
                else {
                    try {
                        Map<String, String> params = new HashMap<>();
                        params.put("Log info", "marlin failed to decrypt ");
                        params.put("book info", bookHashName + "");
                        params.put("user info", userEmail);
                        LogUtil.logEvent("Marlin_Failure_3.1_Trace", params);
                    } catch (Throwable ignore) {

                    }//end of try and catch
                }//end of if
                throw e;
            }//end of try and catch

            FileOutputStream content = null;
            try {
                content = MyApplication.getAppContext().openFileOutput(bookId, Context.MODE_PRIVATE);
            } catch (Exception pEx) {
                pEx.printStackTrace();
            }//end of try and catch
            long size = ms.getSize();
            byte[] data = new byte[1024];
            // Same loop: it stops on the first non-positive read. A size of 0 leaves an empty
            // file.
            while (size > 0) {
                int dataSize = ms.read(data);
                if (dataSize > 0) {
                    content.write(data, 0, dataSize);
                } else break;
            }//end of while
            ms.close();
            content.flush();
            content.close();
        } catch (ErrorCodeException e) {
            e.printStackTrace();
            Log.e("wasabi", "decryptUsingMarlin" + e.getExplanation().getRecommendationText());
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }//end of try and catch
        return true;
    }//end of method


    /**
     * Serves a byte array to MediaStream as a seekable source. size is fixed at construction to
     * the array length.
     */
    private static class MSInputStream implements MediaStreamInterface {
        private byte[] InBuf;
        private InputStream is;
        private long size = 0;
        private MediaStream.SourceType sourceType = null;

        /**
         * If inputData is null, the exception is swallowed, leaving size 0 and no stream.
         */
        MSInputStream(byte[] inputData, MediaStream.SourceType newSourceType) {
            try {
                sourceType = newSourceType;
                InBuf = inputData;
                createStream();
                size = inputData.length;
            } catch (Exception ignored) {

            }//end of try and catch
        }//end of method

        private void createStream() {
            is = new ByteArrayInputStream(InBuf);
        }//end of method

        public void close() {
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }//end of try and catch
        }//end of method

        public String getContentType() throws ErrorCodeException {

            if (sourceType == MediaStream.SourceType.DCF) {
                return "application/vnd.oma.drm.dcf";
            } else if (sourceType == MediaStream.SourceType.AES128CBC) {
                return "application/vnd.intertrust.drm.aes128.cbc";
            }
            // Any other source type has its code passed to checkResult. null is returned only if
            // that call does not throw.
            ErrorCodeException.checkResult(-100009);
            return null;
        }//end of method

        public long getSize() throws ErrorCodeException {
            return size;
        }//end of function

        /**
         * Returns -1 at the end of the data, and 0 when the underlying read throws. Both values
         * stop the decrypt read loops.
         */
        public int read(byte[] readbuffer) throws ErrorCodeException {
            int count = 0;
            try {
                count = is.read(readbuffer);
            } catch (Exception e) {
                e.printStackTrace();
            }//end of try and catch
            return count;
        }//end of method

        public int read(byte[] readbuffer, int off, int len) throws ErrorCodeException {
            int count = 0;
            try {
                count = is.read(readbuffer, off, len);
            } catch (Exception e) {
                e.printStackTrace();
            }//end of try and catch
            return count;
        }//end of method

        /**
         * ByteArrayInputStream.reset returns to the mark, which stays at 0 because mark is never
         * called. That makes the skip an absolute position: seek(500) leaves the next read at byte
         * 500. Skipping past the end stops at the end. If reset fails, a new stream is created
         * from the start.
         */
        public void seek(long position) throws ErrorCodeException {
            try {
                is.reset();
            } catch (Exception e) {
                try {
                    createStream();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }//end of try and catch
            }//end of try and catch
            try {
                is.skip(position);
            } catch (Exception e) {
                e.printStackTrace();
            }//end of try and catch

        }//end of function

        public long tell() throws ErrorCodeException {
            long amt = 0;
            try {
                // Position is size minus remaining bytes: size 1000 with 400 available gives 600.
                amt = size - is.available();
            } catch (Exception e) {
                e.printStackTrace();
            }//end of try and catch
            return amt;
        }//end of method
    }//end of class


    /**
     * Always returns false; credentials is not used.
     */
    public static boolean IsDeviceRegistered(String credentials) {
        return false;
    }

    /**
     * Processes "freeBooksId" as a service token first and ignores the result. Returns true only
     * if a stored content id equals credentials exactly. This differs from the substring match in
     * isRegisterTokenAcquired.
     */
    public static boolean IsLicenseAquire(String credentials) {
        boolean isTokenAcquired = false;

        try {
            LicenseStore store = new LicenseStore();

            String freeContentKey = "freeBooksId";

            acquireLicense(freeContentKey);

            String[] tokenNames = store.enumerateContentIds();
            for (int i = 0; i < tokenNames.length; i++) {
                if (tokenNames[i].equals(credentials)) {
                    return isTokenAcquired = true;
                }//end of if
            }//end of for
        } catch (ErrorCodeException e) {
            e.printStackTrace();
            Log.e("wasabi", "IsLicenseAquire Explanantion Recommendation : " + e.getExplanation().getRecommendationText());
            return isTokenAcquired;
        } catch (Exception e) {
            e.printStackTrace();
        }//end of try and catch

        return isTokenAcquired;
    }

    ///////////////////////////////////////////// Token Store Info //////////////////////////////////////////////////////////////

    public static boolean isRegisterTokenAcquired(Context context, String userEmail) {


        boolean isLicenseAquired = false;

        try {

            LicenseStore store = new LicenseStore();
            String[] tokenNames = store.enumerateContentIds();
            // userEmail must not be null. Only ErrorCodeException is caught here, so a
            // NullPointerException or other runtime exception reaches the caller.
            String alias = userEmail.replaceAll("\\+", "");
            String deviceCurrentId = DeviceUtilities.getDeviceId(alias, context);
            // The alias is the e-mail with every '+' removed, followed by the device id. For
            // example, "a+b@x" on device "D1" becomes "ab@xD1". One fixed account, matched
            // case-insensitively, always gets the suffix "1000" instead.
            alias += alias.equalsIgnoreCase("reviewer@mail.example") ? "1000" : deviceCurrentId;
            // DigestUtils.sha is SHA-1, so the hex string is 40 lowercase characters. A stored
            // content id counts as a match if it contains that string anywhere, not only if it
            // equals it.
            byte[] userHash = DigestUtils.sha(alias);
            String register = new String(Hex.encodeHex(userHash));
            String contentKeyIdentifier = (register);

            for (String tokenName : tokenNames) {
                if (tokenName.contains(contentKeyIdentifier))
                    return isLicenseAquired = true;
            }//end of for

        } catch (ErrorCodeException e) {
            Log.e("wasabi", "isRegisterTokenAcquired" + e.getExplanation().getRecommendationText());
            e.printStackTrace();
            return isLicenseAquired;
        }

        return isLicenseAquired;
    }

    public static String byteArrayToHexString(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps exactly two with a
            // leading zero. Byte 0x0A gives 266, "10a", then "0a". Byte -1 masks to 255, gives
            // 511, "1ff", then "ff". An empty array yields "".
            result += Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1);
        }
        return result;
    }

    //****************************************UPDATE TOKEN*****************************************************\\

    private static String updateToken() {
        String token = null;
        UserData userData = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);
        String loginType = userData.getLoginType();
        // email and facebook logins authenticate by e-mail, mobile logins by phone number
        String userName;
        // loginType must not be null. Any type other than these three passes a null user name to
        // the authentication object.
        if (loginType.equals("email") || loginType.equals("facebook")) {
            userName = userData.getUserEmail();
        } else if (loginType.equals("mobile")) {
            userName = userData.getMobileNumber();
        } else {
            userName = null;
        }
        Authentication authenticationObject = GetAuthenticationObject.getAuthenticationObject(userName, userData.getPasswordOrToken(), loginType);

        InterfaceRequests request = RestAdapterBuilder.restAdapter(MyApplication.getAppContext());

        RegisterTokenRequest registerTokenRequest = new RegisterTokenRequest();
        registerTokenRequest.setAuthentication(authenticationObject);
        Object productInfo = new Object();
        registerTokenRequest.setProductInfo(productInfo);
        // The testing flag selects the test endpoint, which has its own response type. Either way
        // a null response leaves the token null, and that null is passed on to acquireLicense.
        if (userData.getTesting()) {
            RegisterTokenString registerTokenResponse = request.upateUserTokenTest(registerTokenRequest);
            if (registerTokenResponse != null) {
                token = registerTokenResponse.getRegisterToken();
            }//end of if
        } else {
            RegisterTokenResponse registerTokenResponse = request.upateUserToken(registerTokenRequest);
            if (registerTokenResponse != null) {
                token = registerTokenResponse.getRegisterToken();
            }//end of if
        }
        return token;
    }

    //*****************************************CONTENT TOKEN************************************************\\

    /**
     * Requests the authorized content url for the given content key and returns its action token.
     */
    private static String updateContentToken(String contentId) {
        String token = null;
        InterfaceRequests request = RestAdapterBuilder.restAdapter(MyApplication.getAppContext());

        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
        ReaderValues readerValues = AppUtilities.getReadersValue();

        GetContentUrl getContentUrl = new GetContentUrl();
        getContentUrl.setAuthentication(authentication);
        getContentUrl.setReaderValues(readerValues);
        ProductInfo productInfo = new ProductInfo();
        productInfo.setContentKey(contentId);
        getContentUrl.setProductInfo(productInfo);
        // The response is used without a null check, so a null response throws
        // NullPointerException. The byte[] decrypt paths turn that into a null result; the boolean
        // paths pass it to their caller. The request is synchronous, so the whole retry runs on
        // the calling thread.
        token = request.getContentURLSync(getContentUrl).getActionToken();
        return token;
    }

    /**
     * Same as updateContentToken, but the content key is sent together with the borrow bundle id.
     */
    private static String updateBorrowBundleContentToken(String contentId, String borrowBundleId) {
        String token = null;
        InterfaceRequests request = RestAdapterBuilder.restAdapter(MyApplication.getAppContext());

        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
        ReaderValues readerValues = AppUtilities.getReadersValue();

        GetBorrowBundleContentUrl getContentUrl = new GetBorrowBundleContentUrl();
        getContentUrl.setAuthentication(authentication);
        getContentUrl.setReaderValues(readerValues);
        getContentUrl.setBorrowBundleId(borrowBundleId);
        getContentUrl.setContentKey(contentId);
        token = request.getBorrowBundleContentUrlSync(getContentUrl).getActionToken();
        return token;
    }

}//end of class
