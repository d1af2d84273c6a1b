/*
 * Feeds a RecyclerView with the books of one borrowed bundle and drives each book's download and
 * opening. onBindViewHolder turns the state flags on each BooksDTO into which spinner, progress
 * bar, percentage or downloaded marker a row shows, and records the row's holder under the book
 * ID. A click goes through onClickItem, which opens a downloaded book in the PDF or EPUB reader,
 * opens the store page for a wishlist item, shows an info dialog, or calls startDownLoad.
 * startDownLoad checks storage permission and a ten-book limit; downloadBookInterfaceRequest then
 * asks the server for a content URL, queues the file on ThinDownloadManager, updates rows from its
 * callbacks and, when the file is complete, queues a background decrypt job. Every constructor
 * first takes the communicator, which supplies the activity, the book list, the bundle ID, the
 * view type and the user.
 */
package com.sellavia.presentation.bundles.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.activities.PDFReaderActivity;
import com.sellavia.activities.StoreWebViewActivity;
import com.sellavia.adapters.SelectableAdapter;
import com.sellavia.backendservices.model.request.GetBorrowBundleContentUrl;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.backendservices.model.response.ContentURL;
import com.sellavia.backendservices.model.response.ProductInfo;
import com.sellavia.backendservices.requestobjects.GetBorrowBundleContentUrlObject;
import com.sellavia.dto.BooksDTO;
import com.sellavia.favor.UserData;
import com.sellavia.jobs.ApplicationJobManager;
import com.sellavia.jobs.wasabi.BookDecryptJob;
import com.sellavia.jobs.wasabi.BookPdfDecryptJobJob;
import com.sellavia.jobs.wasabi.ProcessToken;
import com.sellavia.presentation.bundles.BundleProductsListActivityCommunicator;
import com.sellavia.presentation.bundles.presenter.OpenBookInBundlePresenter;
import com.sellavia.presentation.bundles.view.BundleProductInfoDialog;
import com.sellavia.realm.curdobjects.CRUDListOfAllBundleProducts;
import com.sellavia.realm.dao.DAOBundleBooks;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.LogUtil;
import com.sellavia.utilities.NetworkUtilities;
import com.sellavia.utilities.WindowDisplayMetrics;
import com.sellavia.webservicecontroller.RestAdapterBuilder;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.ThinDownloadManager;

import epub3reader.MainActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BundleProductsListAdapter extends SelectableAdapter<BundleProductsListAdapter.BookCoverViewHolderLayout>
        implements Serializable {
    private static final String TAG = BundleProductsListAdapter.class.getSimpleName();
    /**
     * Maps a book ID to the holder it was last bound to in onBindViewHolder. The download
     * callbacks use it to check that the book has been bound at least once, and to reach its views
     * directly while progress comes in.
     */
    HashMap<String, BookCoverViewHolderLayout> bookCoverViewHolderLayoutHashMap;
    /**
     * Holds color ints resolved from R.color.red and R.color.grey in
     * initCommunicatorAndClassMembers, not drawable resource IDs.
     */
    int redDrawable;
    int greyDrawable;
    /**
     * The rows shown; a position in this list is the adapter position. The list is replaced from
     * the communicator, the three-argument constructor or notofyDataSetChanged, and its entries
     * are updated in place by the download callbacks.
     */
    ArrayList<BooksDTO> booksDTOArrayList;
    /**
     * Taken from the communicator. It supplies the login type, the mobile number or email, and the
     * registration token passed to the decrypt jobs.
     */
    UserData userData;
    /**
     * Set by the two- and three-argument constructors and overwritten with the parent's context in
     * every onCreateViewHolder. With the one-argument constructor it stays null until the first
     * row is created.
     */
    Context context;
    AppCompatActivity appCompatActivity;
    private AdapterView.OnItemClickListener onItemClickListener;
    private int mSelectedItem = -1;
    /**
     * Starts as an empty instance, so the field is not null with the one-argument constructor. The
     * other constructors replace it with the object passed in.
     */
    private BorrowedBundlesResponse.UnborrowedBundlesList borrowedBundlesResponse = new BorrowedBundlesResponse.UnborrowedBundlesList();
    /**
     * All download requests of this adapter are queued on this one manager.
     */
    ThinDownloadManager thinDownloadManager;
    BundleProductsListActivityCommunicator activityCommunicator;
    OpenBookInBundlePresenter openBookInBundlePresenter;
    ArrayList<ProductInfo> booksProductInfo;
    private String bundleName = "";
    BundleProductInfoDialog bundleProductInfoDialog;
    /**
     * ID of the borrowed bundle. It is sent in content-URL and open-book requests, passed as a
     * string to decrypt jobs and DAO queries, and prefixes the SharedPreferences key of the
     * download counter.
     */
    private int BorrowBundleId;
    /**
     * Created on the first startDownLoad and passed to
     * DAOBundleBooks.getDownloadedBooksInTheBundle on every call. Its size is then used as the
     * bundle's downloaded-book count.
     */
    ArrayList<BooksDTO> downloadedBooksDTOArrayList;

    /**
     * Only the communicator is stored here. context stays null until onCreateViewHolder runs, so
     * preference reads, toasts and downloads need a row to have been created first.
     */
    public BundleProductsListAdapter(BundleProductsListActivityCommunicator bundleProductsListActivityCommunicator) {
        initCommunicatorAndClassMembers(bundleProductsListActivityCommunicator);
        bookCoverViewHolderLayoutHashMap = new HashMap<>();
    }

    public BundleProductsListAdapter(BundleProductsListActivityCommunicator bundleProductsListActivityCommunicator, BorrowedBundlesResponse.UnborrowedBundlesList borrowedBundlesResponse) {
        // The activity is taken as context before init, so it is usable before any row exists.
        context = bundleProductsListActivityCommunicator.getAPPCompatActivity();
        initCommunicatorAndClassMembers(bundleProductsListActivityCommunicator);

        bookCoverViewHolderLayoutHashMap = new HashMap<>();
        this.borrowedBundlesResponse = borrowedBundlesResponse;
        // The bundle response overrides the bundle ID that init read from the communicator. A null
        // response throws at getBorrowBundleId, and the exception is caught and logged. The ID
        // then keeps the communicator's value and the name stays empty.
        try {
            BorrowBundleId = borrowedBundlesResponse.getBorrowBundleId();
            bundleName = borrowedBundlesResponse.getTitle_Ar();
            Log.e(TAG, "bundleName " + bundleName);
            Log.e(TAG, "BorrowBundleId " + String.valueOf(BorrowBundleId));
            Log.e(TAG, "borrowedBundlesResponse " + new Gson().toJson(borrowedBundlesResponse));

        } catch (NullPointerException e) {
            Log.e(TAG, "NullPointerException " + e);
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e);
        }
    }

    public BundleProductsListAdapter(BundleProductsListActivityCommunicator bundleProductsListActivityCommunicator, ArrayList<BooksDTO> booksDTOArrayList, BorrowedBundlesResponse.UnborrowedBundlesList borrowedBundlesResponse) {
        context = bundleProductsListActivityCommunicator.getAPPCompatActivity();
        initCommunicatorAndClassMembers(bundleProductsListActivityCommunicator);
        // Assigned after init, so the list passed here replaces the one init read from the
        // communicator.
        this.booksDTOArrayList = booksDTOArrayList;
        bookCoverViewHolderLayoutHashMap = new HashMap<>();
        this.borrowedBundlesResponse = borrowedBundlesResponse;
        try {
            BorrowBundleId = borrowedBundlesResponse.getBorrowBundleId();
            bundleName = borrowedBundlesResponse.getTitle_Ar();
            Log.e(TAG, "bundleName " + bundleName);
            Log.e(TAG, "BorrowBundleId " + String.valueOf(BorrowBundleId));
            Log.e(TAG, "borrowedBundlesResponse " + new Gson().toJson(borrowedBundlesResponse));

        } catch (NullPointerException e) {
            Log.e(TAG, "NullPointerException " + e);
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e);
        }
    }

    /**
     * Re-runs the whole init. The holder map, list and bundle ID are all reset from the new
     * communicator. The download manager is created once and then kept.
     */
    public void setActivityCommunicator(BundleProductsListActivityCommunicator activityCommunicator) {
        initCommunicatorAndClassMembers(activityCommunicator);
    }

    /**
     * Same effect as setActivityCommunicator: the whole init runs again with the new communicator.
     */
    public void setBundleProductsListActivityCommunicator(BundleProductsListActivityCommunicator bundleProductsListActivityCommunicator) {
        initCommunicatorAndClassMembers(bundleProductsListActivityCommunicator);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Forwards to the listener in AdapterView style, with a null parent view, the holder's
     * position and its item ID. Nothing happens when no listener is set.
     */
    public void onItemHolderClick(BookCoverViewHolderLayout itemHolder) {

        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }

    /**
     * Stores the communicator and initialises the members taken from it.
     *
     * @param activityCommunicator
     */
    private void initCommunicatorAndClassMembers(BundleProductsListActivityCommunicator activityCommunicator) {
        this.activityCommunicator = activityCommunicator;
        this.appCompatActivity = activityCommunicator.getAPPCompatActivity();
        this.booksDTOArrayList = activityCommunicator.getBundleProductList();
        this.BorrowBundleId = activityCommunicator.getBundleID();
        if (thinDownloadManager == null)
            thinDownloadManager = new ThinDownloadManager();
        // A fresh map means holders recorded before this call no longer get direct progress
        // updates until they are bound again.
        bookCoverViewHolderLayoutHashMap = new HashMap<>();
        redDrawable = ContextCompat.getColor(activityCommunicator.getAPPCompatActivity(), R.color.red);
        greyDrawable = ContextCompat.getColor(activityCommunicator.getAPPCompatActivity(), R.color.grey);
        userData = activityCommunicator.getUserData();
    }

    @Override
    public BookCoverViewHolderLayout onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each call replaces context with the parent's context.
        context = parent.getContext();
        // The communicator's view type picks the grid or list item layout. Both layouts bind to
        // the same holder class, whose optional fields cover views that only one layout has. Any
        // other view type returns null.
        if (activityCommunicator.getViewType().equals("BOOK_SHELF_GRIDVIEW")) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscriped_product_item_grid_layout,
                    parent, false);
            return new BookCoverViewHolderLayout(itemView, this);

        } else if (activityCommunicator.getViewType().equals("BOOK_SHELF_LISTVIEW")) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bundle_products_details_horizontal_layout,
                    parent, false);
            return new BookCoverViewHolderLayout(itemView, this);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final BookCoverViewHolderLayout holder, int position) {
        // A null or empty list binds nothing, and the recycled row keeps whatever it showed
        // before.
        if (booksDTOArrayList != null && booksDTOArrayList.size() > 0) {

            final BooksDTO booksDTO = booksDTOArrayList.get(position);

            // Recorded before the state is drawn, so download callbacks can reach this row by book
            // ID. A later bind of the same ID replaces the entry.
            bookCoverViewHolderLayoutHashMap.put(booksDTO.getID(), holder);

            // The flags are checked in order and the first true one wins: waiting, offline
            // (downloaded), downloading, wishlist, download started, otherwise idle. For example,
            // a book that is both waiting and downloading shows only the pre-download spinner.
            if (booksDTO.isWaitingForDownload()) {
                holder.loadingBeforeDownloading.setVisibility(View.VISIBLE);
                holder.preparingBook.setVisibility(View.GONE);
                holder.downloaded_frameLayout.setVisibility(View.GONE);
                holder.imageViewDownloadIcon.setVisibility(View.GONE);
                holder.downloadingProgress.setVisibility(View.GONE);
                holder.percantage.setVisibility(View.GONE);

            } else if (booksDTO.getIsOffline()) {

                holder.loadingBeforeDownloading.setVisibility(View.GONE);
                holder.imageViewDownloadIcon.setVisibility(View.GONE);
                holder.downloadingProgress.setVisibility(View.GONE);
                holder.percantage.setVisibility(View.GONE);
                holder.downloaded_frameLayout.setVisibility(View.VISIBLE);

            } else if (booksDTO.isDownloading()) {
                holder.preparingBook.setVisibility(View.GONE);
                holder.downloaded_frameLayout.setVisibility(View.GONE);
                holder.imageViewDownloadIcon.setVisibility(View.GONE);
                holder.loadingBeforeDownloading.setVisibility(View.GONE);
                holder.imageViewDownloadIcon.setVisibility(View.GONE);
                holder.downloadingProgress.setVisibility(View.VISIBLE);
                holder.percantage.setVisibility(View.VISIBLE);
                holder.percantage.setText(booksDTO.getDownloadIngProgress() + "%");
                // The progress is kept on the DTO as a string and parsed here. At 100, the bar and
                // percentage give way to the preparing overlay.
                holder.downloadingProgress.setProgress(Integer.parseInt(booksDTO.getDownloadIngProgress()));

                if (Integer.parseInt(booksDTO.getDownloadIngProgress()) == 100) {
                    holder.downloadingProgress.setVisibility(View.GONE);
                    holder.percantage.setVisibility(View.GONE);
                    holder.preparingBook.setVisibility(View.VISIBLE);
                }

            } else if (booksDTO.isSetIsWishList()) {
                holder.loadingBeforeDownloading.setVisibility(View.GONE);
                holder.imageViewDownloadIcon.setVisibility(View.GONE);
                holder.downloadingProgress.setVisibility(View.GONE);
                holder.percantage.setVisibility(View.GONE);

            } else if (booksDTO.isDownloadingProccessStarts()) {

                holder.loadingBeforeDownloading.setVisibility(View.VISIBLE);
                holder.preparingBook.setVisibility(View.GONE);
                holder.downloaded_frameLayout.setVisibility(View.GONE);
                holder.imageViewDownloadIcon.setVisibility(View.GONE);
                holder.downloadingProgress.setVisibility(View.GONE);
                holder.percantage.setVisibility(View.GONE);

            } else {
                // Only the list layout shows the download icon for a book in no other state.
                if (activityCommunicator.getViewType().equals("BOOK_SHELF_LISTVIEW"))
                    holder.imageViewDownloadIcon.setVisibility(View.VISIBLE);

                holder.downloaded_frameLayout.setVisibility(View.GONE);
                holder.loadingBeforeDownloading.setVisibility(View.GONE);
                holder.preparingBook.setVisibility(View.GONE);
                holder.downloadingProgress.setVisibility(View.GONE);
                holder.percantage.setVisibility(View.GONE);
            }
            // Checked after the chain, so decrypting overrides whatever state was drawn above and
            // shows the preparing overlay.
            if (booksDTO.isDecrypting()) {

                holder.downloaded_frameLayout.setVisibility(View.GONE);
                holder.loadingBeforeDownloading.setVisibility(View.GONE);
                holder.preparingBook.setVisibility(View.VISIBLE);
                holder.downloadingProgress.setVisibility(View.GONE);
                holder.percantage.setVisibility(View.GONE);
            }
            // Title, author, summary and publisher are touched only in list view; the grid layout
            // is not required to contain these views.
            if (activityCommunicator.getViewType().equals("BOOK_SHELF_LISTVIEW")) {
                holder.bookTitleArabicFontTextView.setVisibility(View.VISIBLE);
                holder.bookAutorArabichFontTextView.setVisibility(View.VISIBLE);
                holder.bookSummaryFontTextView.setVisibility(View.VISIBLE);

                holder.bookPublisherTextView.setVisibility(View.VISIBLE);
                holder.bookPublisherTextView.setText(booksDTO.getPublisherIDOrString());
                holder.bookSummaryFontTextView.setText(booksDTO.getDescription());
                holder.bookTitleArabicFontTextView.setText(booksDTO.getName());
                holder.bookAutorArabichFontTextView.setText(booksDTO.getAuthorIDORString());

            }

            // When the thumbnail is the store's fixed default-image URL, the image is cleared and
            // the local bookshelf placeholder is set as the background instead.
            if (booksDTO.getThumbnailURL().equals("https://bookstore.example/shop/content/images/thumbs/default-image_1000.png")) {
                holder.simpleDraweeView.setImageURI((Uri) null);
                holder.simpleDraweeView.setBackgroundResource(R.drawable.bookshelf_placeholder);
            } else {

                Uri uri = Uri.parse(booksDTO.getThumbnailURL());
                holder.simpleDraweeView.setImageURI(uri);
            }


            // The cover size follows the books-per-row constant and the screen width. On a
            // 1080-pixel-wide screen, 4 per row gives 270 by 360; any other value gives 216 by
            // 270.
            if (ConstantStrings.NUMBER_OF_BUNDLE_BOOKS_PER_ROW == 4) {
                WindowDisplayMetrics.getScreenResolution();
                holder.simpleDraweeView.getLayoutParams().width = WindowDisplayMetrics.screenWidth / 4;
                WindowDisplayMetrics.getScreenResolution();
                holder.simpleDraweeView.getLayoutParams().height = WindowDisplayMetrics.screenWidth / 3;
            } else {

                WindowDisplayMetrics.getScreenResolution();
                holder.simpleDraweeView.getLayoutParams().width = WindowDisplayMetrics.screenWidth / 5;
                WindowDisplayMetrics.getScreenResolution();
                holder.simpleDraweeView.getLayoutParams().height = WindowDisplayMetrics.screenWidth / 4;
            }
            // The preparing overlay takes the cover's width, so it covers the image exactly in
            // width.
            holder.preparingBook.getLayoutParams().width = holder.simpleDraweeView.getLayoutParams().width;

        }
    }

    /**
     * Swaps in the new list, then calls RecyclerView's notifyDataSetChanged to redraw every row.
     */
    public void notofyDataSetChanged(ArrayList<BooksDTO> booksDTOArrayList) {
        this.booksDTOArrayList = booksDTOArrayList;
        notifyDataSetChanged();
    }

    /**
     * Queues a BookPdfDecryptJobJob for a downloaded PDF. The identity sent is the mobile number
     * when the login type is "mobile" in any case, otherwise the email. The book's index comes
     * from indexOf, which gives -1 if the DTO is no longer in the list. Always returns an empty
     * string.
     */
    String marlinPDF(BooksDTO books, String zippingPath) {
        String email = null;
        if (userData.getLoginType().equalsIgnoreCase("mobile")) {
            email = userData.getMobileNumber();
        } else {
            email = userData.getUserEmail();
        }
        Log.e("wasabi", " Adapter marlin " + "ApplicationJobManager.getInstance().getJobManager().addJob(new Subscribed(zippingPath, books, userData)");

        ApplicationJobManager.getInstance().getJobManager().addJobInBackground(new BookPdfDecryptJobJob(zippingPath, books, email, userData.getRegistrationToken(), booksDTOArrayList.indexOf(books), String.valueOf(BorrowBundleId)));

        return "";
    }

    /**
     * Works like marlinPDF but queues a BookDecryptJob. For EPUB the caller passes an unzip folder
     * in internal storage as the path, not the downloaded file.
     */
    String marlin(BooksDTO books, String zippingPath) {
        String email = null;
        if (userData.getLoginType().equalsIgnoreCase("mobile")) {
            email = userData.getMobileNumber();
        } else {
            email = userData.getUserEmail();
        }
        Log.e("wasabi", " Adapter marlin " + "ApplicationJobManager.getInstance().getJobManager().addJob(new Subscribed(zippingPath, books, userData)");

        ApplicationJobManager.getInstance().getJobManager().addJobInBackground(new BookDecryptJob(zippingPath, books, email, userData.getRegistrationToken(), booksDTOArrayList.indexOf(books), String.valueOf(BorrowBundleId)));

        return "";
    }

    /**
     * Returns the first entry ending in .obf. It returns an empty string when no entry matches or
     * the list is empty.
     */
    public static String getOBFRootPath(ArrayList<String> books) {
        for (String book : books) {
            if (book.endsWith(".obf")) {
                return book;
            }
        }
        return "";
    }

    @Override
    public int getItemCount() {
        // The RecyclerView asks for this count, so booksDTOArrayList must be set by then.
        return booksDTOArrayList.size();
    }

    /**
     * Reads the per-bundle counter from the BUNDLE_PREFRENCES file in private mode (0). For bundle
     * 42 the key is 42NumberOfDownloadedBooks. Returns 0 when nothing is stored. Requires context
     * to be set.
     */
    int exceedNumberOfDownloadedBooks() {
        SharedPreferences settings = context.getSharedPreferences("BUNDLE_PREFRENCES", 0);
        int exceedNumberOfDonwloadedToday = settings.getInt(String.valueOf(BorrowBundleId) + "NumberOfDownloadedBooks", 0);
        return exceedNumberOfDonwloadedToday;

    }

    /**
     * A downCount of -1 decrements the counter; any other value increments it by one. The
     * decrement is floored at 0, so 0 stays 0, and 3 with an increment becomes 4. commit writes
     * synchronously before returning.
     */
    public void updateNumberOfDownloadedBooks(int downCount) {
        SharedPreferences.Editor editor = context.getSharedPreferences("BUNDLE_PREFRENCES", 0).edit();
        if (downCount == -1) {
            editor.putInt(String.valueOf(BorrowBundleId) + "NumberOfDownloadedBooks", Math.max(exceedNumberOfDownloadedBooks() - 1, 0));
        } else {
            editor.putInt(String.valueOf(BorrowBundleId) + "NumberOfDownloadedBooks", exceedNumberOfDownloadedBooks() + 1);
        }

        editor.commit();
    }

    public void startDownLoad(int adapterPosition) {

        // Storage permission is asked through the communicator with the position. If the request
        // throws, it counts as not granted and nothing happens.
        boolean permissionsAvailable = false;
        try {
            permissionsAvailable = activityCommunicator.requestStoragePermission(adapterPosition);
        } catch (Exception ex) {
            Log.i("Dialog", "Exception " + ex.getMessage());
        }

        if (permissionsAvailable) {

            if (downloadedBooksDTOArrayList == null)
                downloadedBooksDTOArrayList = new ArrayList<>();

            // The DAO fills this list for the current bundle ID. Its size is the downloaded count
            // used below.
            DAOBundleBooks.getDownloadedBooksInTheBundle(downloadedBooksDTOArrayList, String.valueOf(BorrowBundleId));

            // at most 10 books of a bundle may be downloaded or downloading at the same time
            if (downloadedBooksDTOArrayList.size() < 10) {
                // Books in progress count toward the limit too. With 7 downloaded and 3 marked
                // downloading or started, 7 + 3 = 10 is not below 10, so a toast asks the user to
                // wait. With 2 in progress, the download begins.
                if (getNumberOfWaitingForDownloadBooks() + downloadedBooksDTOArrayList.size() < 10) {
                    Log.e(TAG, String.valueOf(exceedNumberOfDownloadedBooks()));
                    downloadBookInterfaceRequest(adapterPosition);
                } else {

                    Toast.makeText(context, "Kindly, Wait for the other books to download", Toast.LENGTH_SHORT).show();
                }

            } else {

                // With ten or more books already downloaded, the communicator shows the
                // downloaded-books fragment, passing this adapter, and no download starts.
                activityCommunicator.showDownloadedBooksFragment(this);

            }
        }
    }


    /**
     * Marks the book as waiting and started and redraws it, so the spinner shows at once. Then it
     * requests the content URL for this bundle and book. Every outcome arrives in the Retrofit
     * callback, and every failure path except the force-update codes clears the flags again and
     * redraws the row.
     */
    public void downloadBookInterfaceRequest(int AdapterPosition) {


        final BooksDTO booksDTO = booksDTOArrayList.get(AdapterPosition);
        booksDTO.setWaitingForDownload(true);
        // Setting started also makes this book count in getNumberOfWaitingForDownloadBooks from
        // now on, so the ten-book limit sees it before the server answers.
        booksDTO.setDownloadingProccessStarts(true);
        booksDTOArrayList.set(AdapterPosition, booksDTO);
        notifyItemChanged(AdapterPosition);

        GetBorrowBundleContentUrl getBorrowBundleContentUrl = GetBorrowBundleContentUrlObject.getBorrowBundleContentUrl(BorrowBundleId, booksDTO.getID());

        RestAdapterBuilder.restAdapter(context).GetBorrowBundleContentUrl(getBorrowBundleContentUrl, new Callback<ContentURL>() {
            @Override
            public void success(final ContentURL contentURLResponses, Response response) {

                String statusCode = contentURLResponses.getStatus().getCode();
                // Codes 0, 200 and 100 are success. -400 and 300 show the device-removal dialog.
                // 1900 and 1901 show the force-update dialog. Any other code shows the server's
                // description in a toast.
                if (statusCode.equals("0") || statusCode.equals("200") || statusCode.equals("100")) {

                    // The pricing type, content type and large image URL from the response are
                    // copied onto the DTO; the content type later chooses which decrypt job runs.
                    booksDTO.setContentPriceType(contentURLResponses.getPricingType());

                    booksDTO.setContentType(contentURLResponses.getContentType());
                    booksDTO.setThumbnailURL(contentURLResponses.getImageURLLarg());

                    Bundle bundle = new Bundle();
                    bundle.putString(ConstantStrings.ANALYTICS_PRODUCR_NAME, booksDTO.getName());
                    bundle.putString(ConstantStrings.ANALYTICS_BUNDLE_NAME, bundleName);
                    LogUtil.logEvent(ConstantStrings.ANALYTICS_EVENT_DOWNLOAD_FROM_BUNDLE, bundle);

                    // The book is looked up again by ID in the current list. One download is
                    // queued for each matching entry, and none if the book has left the list.
                    for (int x = 0; x < booksDTOArrayList.size(); x++) {

                        String bookID = booksDTOArrayList.get(x).getID();

                        if (booksDTO.getID().equals(bookID)) {
                            // Persists the pricing type, content type and image URL for this book
                            // through CRUDListOfAllBundleProducts.
                            CRUDListOfAllBundleProducts.setBookPriceType(booksDTO.getID(), contentURLResponses.getPricingType(), contentURLResponses.getContentType(),
                                    MyApplication.getAppContext(), contentURLResponses.getImageURLLarg());

                            booksDTOArrayList.set(x, booksDTO);

                            // The response's action token goes to a ProcessToken background job
                            // before the file is queued.
                            ApplicationJobManager.getInstance().getJobManager().addJobInBackground(new ProcessToken(contentURLResponses.getActionToken()));

                            booksDTO.setIsDownloadingProcessAndupdateDB(true);


                            Log.i(TAG, "url " + contentURLResponses.getUrl());
                            final Uri downloadUri = Uri.parse(contentURLResponses.getUrl());
                            Log.i(TAG, "name " + booksDTO.getName());

                            Log.i(TAG, "URL Response " + new Gson().toJson(contentURLResponses));

                            // The file is saved under the app's external files directory, named by
                            // book ID; the PDF decrypt job later reads from this same path.
                            Uri destinationUri = Uri.parse(context.getExternalFilesDir(null) + File.separator + booksDTO.getID());
                            // The request runs at high priority with the library's default retry
                            // policy. Its listener updates the list and, on completion, queues
                            // decryption.
                            DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                                    .addCustomHeader("Auth-Token", "YourTokenApiKey")
                                    .setRetryPolicy(new DefaultRetryPolicy())
                                    .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
                                    .setDownloadListener(new DownloadStatusListener() {
                                        @Override
                                        public void onDownloadComplete(int id) {

                                            // Analytics errors are swallowed, so a failure while
                                            // logging the event does not stop the decrypt job from
                                            // being queued.
                                            try {
                                                Map<String, String> map = new HashMap<String, String>();
                                                map.put("Book name", booksDTO.getName());
                                                map.put("Book Id", booksDTO.getID());
                                                map.put("Book price type", booksDTO.getContentPriceType());
                                                map.put("Book content type", booksDTO.getContentType());
                                                LogUtil.logEvent("Book Download", map);


                                            } catch (Exception ex) {

                                            }

                                            // EPUB goes to marlin with a folder under the internal
                                            // files directory, and PDF goes to marlinPDF with the
                                            // downloaded file itself. Any other type only shows a
                                            // toast.
                                            if (booksDTO.getContentType().equalsIgnoreCase("epub")) {
                                                marlin(booksDTO, context.getFilesDir().getAbsolutePath() + "/unzip/" + booksDTO.getID());

                                            } else if (booksDTO.getContentType().equalsIgnoreCase("pdf")) {
                                                marlinPDF(booksDTO, context.getExternalFilesDir(null) + File.separator + booksDTO.getID());

                                            } else {
                                                Toast.makeText(MyApplication.getAppContext(), "Unknown Type ", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onDownloadFailed(int id, int errorCode, String errorMessage) {
                                            // Only a book whose ID has been bound at least once is
                                            // reset. The flags are cleared on the DTO and the row
                                            // is redrawn in the idle state.
                                            String bookID = booksDTO.getID();
                                            if (bookCoverViewHolderLayoutHashMap.containsKey(bookID)) {
                                                for (int x = 0; x < booksDTOArrayList.size(); x++) {
                                                    String bookIDList = booksDTOArrayList.get(x).getID();
                                                    if (bookIDList.equals(bookID)) {
                                                        booksDTO.setDownloadingProccessStarts(false);
                                                        booksDTO.setIsDownloadingProcessAndupdateDB(false);
                                                        booksDTO.setIsDownloading(false);
                                                        booksDTO.setWaitingForDownload(false);
                                                        booksDTOArrayList.set(x, booksDTO);
                                                        notifyItemChanged(x);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {
                                            String bookID = booksDTO.getID();
                                            // Each tick copies the progress onto the DTO, so a
                                            // later bind draws it. Only when the communicator
                                            // reports the row visible are the recorded holder's
                                            // views changed directly, without notifyItemChanged.
                                            if (bookCoverViewHolderLayoutHashMap.containsKey(bookID)) {
                                                for (int x = 0; x < booksDTOArrayList.size(); x++) {
                                                    String bookIDList = booksDTOArrayList.get(x).getID();
                                                    BookCoverViewHolderLayout descriptionBookViewHolder;
                                                    if (bookIDList.equals(bookID)) {

                                                        booksDTO.setWaitingForDownload(false);
                                                        booksDTO.setIsDownloading(true);
                                                        booksDTO.setDownloadingProccessStarts(true);
                                                        booksDTO.setDownloadIngProgress("" + progress);
                                                        booksDTOArrayList.set(x, booksDTO);

                                                        if (activityCommunicator.getIfItemIsVisible(x)) {

                                                            descriptionBookViewHolder = bookCoverViewHolderLayoutHashMap.get(bookID);
                                                            descriptionBookViewHolder.imageViewDownloadIcon.setVisibility(View.GONE);
                                                            descriptionBookViewHolder.loadingBeforeDownloading.setVisibility(View.GONE);
                                                            descriptionBookViewHolder.imageViewDownloadIcon.setVisibility(View.GONE);
                                                            descriptionBookViewHolder.downloadingProgress.setVisibility(View.VISIBLE);
                                                            descriptionBookViewHolder.percantage.setVisibility(View.VISIBLE);

                                                            descriptionBookViewHolder.percantage.setText(progress + "%");
                                                            descriptionBookViewHolder.downloadingProgress.setProgress(progress);

                                                            // At 100, the bar and percentage are swapped for the
                                                            // preparing overlay, matching what onBindViewHolder
                                                            // draws for that value.
                                                            if (progress == 100) {
                                                                descriptionBookViewHolder.downloadingProgress.setVisibility(View.GONE);
                                                                descriptionBookViewHolder.percantage.setVisibility(View.GONE);
                                                                descriptionBookViewHolder.preparingBook.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });

                            thinDownloadManager.add(downloadRequest);
                        }
                    }

                } else if (statusCode.equals("-400") || statusCode.equals("300")) {

                    for (int x = 0; x < booksDTOArrayList.size(); x++) {
                        String bookIDList = booksDTOArrayList.get(x).getID();
                        if (booksDTO.getID().equals(bookIDList)) {
                            booksDTO.setDownloadingProccessStarts(false);
                            booksDTO.setIsDownloadingProcessAndupdateDB(false);
                            booksDTO.setIsDownloading(false);
                            booksDTO.setWaitingForDownload(false);
                            booksDTOArrayList.set(x, booksDTO);
                            notifyItemChanged(x);
                            AppUtilities.showDeviceRemoveDialog(appCompatActivity);
                        }
                    }


                } else if (statusCode.equals("1900") || statusCode.equals("1901")) {
                    // The force-update codes show only the dialog and leave the book's flags as
                    // they were set at the click.
                    AppUtilities.showForceUpdateDialog(appCompatActivity, statusCode);
                } else {


                    for (int x = 0; x < booksDTOArrayList.size(); x++) {
                        String bookIDList = booksDTOArrayList.get(x).getID();
                        if (booksDTO.getID().equals(bookIDList)) {
                            booksDTO.setDownloadingProccessStarts(false);
                            booksDTO.setIsDownloadingProcessAndupdateDB(false);
                            booksDTO.setIsDownloading(false);
                            booksDTO.setWaitingForDownload(false);
                            booksDTOArrayList.set(x, booksDTO);
                            notifyItemChanged(x);
                            Toast.makeText(MyApplication.getAppContext(), contentURLResponses.getStatus().getDescription(), Toast.LENGTH_LONG).show();

                        }
                    }

                }
            }

            @Override
            public void failure(RetrofitError error) {

                for (int x = 0; x < booksDTOArrayList.size(); x++) {

                    String bookID = booksDTOArrayList.get(x).getID();
                    if (booksDTO.getID().equals(bookID)) {
                        booksDTO.setDownloadingProccessStarts(false);
                        booksDTO.setIsDownloadingProcessAndupdateDB(false);
                        booksDTO.setIsDownloading(false);
                        booksDTO.setWaitingForDownload(false);
                        booksDTOArrayList.set(x, booksDTO);
                        notifyItemChanged(x);
                        Toast.makeText(MyApplication.getAppContext(), R.string.error_occurred, Toast.LENGTH_LONG).show();

                    }
                }

            }
        });

    }

    public void notifyAfterRemovingBook() {
        // Passes the current list and bundle ID to DAOBundleBooks.getBundleBooks, then redraws
        // every row.
        DAOBundleBooks.getBundleBooks(booksDTOArrayList, String.valueOf(BorrowBundleId));
        notofyDataSetChanged(booksDTOArrayList);
    }

    /**
     * Creates a new presenter on each call and reports the opened book for this bundle only when
     * the network is available. The callers start the reader either way.
     */
    private void openBookInBundle(int bookId) {
        openBookInBundlePresenter = new OpenBookInBundlePresenter();
        openBookInBundlePresenter.onAttachView(context);
        if (NetworkUtilities.isNetworkAvailable(context)) {

            openBookInBundlePresenter.openBookInBundlePresenter(BorrowBundleId, bookId);
        }
    }

    /**
     * Counts books marked downloading or download-started. Waiting books are included, because
     * downloadBookInterfaceRequest sets started together with waiting.
     */
    private int getNumberOfWaitingForDownloadBooks() {

        int waitingForDownloadBooks = 0;

        for (BooksDTO booksDTO : booksDTOArrayList) {

            if (booksDTO.getIsDownloading() || booksDTO.isDownloadingProccessStarts()) {

                waitingForDownloadBooks++;
            }
        }
        return waitingForDownloadBooks;
    }

    /**
     * During the communicator's action mode, a row whose download has not started goes to its
     * long-click handler. A book neither downloaded nor started opens the store page if it is on
     * the wishlist; otherwise it shows the info dialog in grid view or starts the download in list
     * view. A downloaded book opens in the reader for its content type, and a started book that is
     * not offline does nothing. Any exception is swallowed.
     */
    public void onClickItem(int adapterPosition) {


        try {
            final BooksDTO booksDTO = booksDTOArrayList.get(adapterPosition);
            if (activityCommunicator.getActionModeMode() != null && !booksDTO.isDownloadingProccessStarts()) {
                activityCommunicator.onLongClickListener(adapterPosition);
            } else {
                if (!booksDTO.getIsOffline() && !booksDTO.isDownloadingProccessStarts()) {
                    if (booksDTO.isSetIsWishList()) {

                        Intent intent = new Intent(MyApplication.getAppContext(), StoreWebViewActivity.class);
                        intent.putExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS, booksDTO.getStoreURL());

                        appCompatActivity.startActivity(intent);

                    } else {

                        if (activityCommunicator.getViewType().equals("BOOK_SHELF_GRIDVIEW")) {

                            bundleProductInfoDialog = new BundleProductInfoDialog(booksDTO, adapterPosition, this, activityCommunicator);
                            bundleProductInfoDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_up_down;
                            bundleProductInfoDialog.show();
                        } else

                            startDownLoad(adapterPosition);

                    }

                } else {

                    if (booksDTO.getIsOffline()) {


                        if (booksDTO.getContentType().equalsIgnoreCase("pdf")) {
                            // The ID is parsed as an int. A non-numeric ID throws here, and the
                            // catch below then skips opening the reader.
                            openBookInBundle(Integer.parseInt(booksDTO.getID()));
                            Intent intent = new Intent(context, PDFReaderActivity.class);
                            // The PDF reader receives the storage location under book_id_key and
                            // the ID under book_cober_key, marked as a bundle book.
                            intent.putExtra("book_id_key", booksDTO.getLocationOnSD());
                            intent.putExtra("book_type", PDFReaderActivity.BUNDLE_BOOK);
                            intent.putExtra("book_cober_key", booksDTO.getID());

                            intent.putExtra("LANGUAGE", booksDTO.getLanguage());

                            Bundle bundle = new Bundle();
                            bundle.putString(ConstantStrings.ANALYTICS_PRODUCR_NAME, booksDTO.getName());
                            bundle.putString(ConstantStrings.ANALYTICS_BUNDLE_NAME, bundleName);
                            LogUtil.logEvent(ConstantStrings.ANALYTICS_EVENT_OPEN_PRODUCT_IN_BUNDLE, bundle);
                            context.startActivity(intent);
                        } else if (booksDTO.getContentType().equalsIgnoreCase("epub")) {


                            openBookInBundle(Integer.parseInt(booksDTO.getID()));

                            // The EPUB reader receives the path, the language and the ID, and is
                            // flagged as opened from a collection.
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("path", booksDTO.getLocationOnSD());
                            intent.putExtra("lang", booksDTO.getLanguage());
                            intent.putExtra("id", booksDTO.getID());
                            intent.putExtra(MainActivity.IS_FROM_COLLECTION, true);


                            Bundle bundle = new Bundle();
                            bundle.putString(ConstantStrings.ANALYTICS_PRODUCR_NAME, booksDTO.getName());
                            bundle.putString(ConstantStrings.ANALYTICS_BUNDLE_NAME, bundleName);
                            LogUtil.logEvent(ConstantStrings.ANALYTICS_EVENT_OPEN_PRODUCT_IN_BUNDLE, bundle);
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(MyApplication.getAppContext(), "Cant't open the book", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    class BookCoverViewHolderLayout extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        BundleProductsListAdapter userBooksRecyclerViewAdapter;
        @BindView(R.id.book_cover_image)
        SimpleDraweeView simpleDraweeView;

        @Nullable
        @BindView(R.id.book_summary)
        TextView bookSummaryFontTextView;
        @Nullable
        @BindView(R.id.book_title)
        TextView bookTitleArabicFontTextView;


        @Nullable
        @BindView(R.id.downloadIcon)
        ImageView imageViewDownloadIcon;
        @Nullable
        @BindView(R.id.performance_progress_bar)
        ProgressBar downloadingProgress;

        @Nullable
        @BindView(R.id.preparingBook)
        RelativeLayout preparingBook;
        @Nullable
        @BindView(R.id.percantage)
        TextView percantage;
        @Nullable
        @BindView(R.id.loadingBeforeDownloading)
        ProgressBar loadingBeforeDownloading;

        @Nullable
        @BindView(R.id.downloaded_frameLayout)
        FrameLayout downloaded_frameLayout;

        @BindView(R.id.book_cover_image_layout)
        RelativeLayout book_cover_image_layout;

        @Nullable
        @BindView(R.id.book_author)
        TextView bookAutorArabichFontTextView;

        @Nullable
        @BindView(R.id.book_publisher)
        TextView bookPublisherTextView;


        public BookCoverViewHolderLayout(View itemView, BundleProductsListAdapter booksRecyclerViewAdapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // In list view only the cover area takes clicks; in grid view the whole item does.
            // Long clicks are registered on the whole item in both.
            if (activityCommunicator.getViewType().equals("BOOK_SHELF_LISTVIEW")) {

                book_cover_image_layout.setOnClickListener(this);
            } else
                itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            this.userBooksRecyclerViewAdapter = booksRecyclerViewAdapter;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
            // removed. onClickItem then throws inside its try, and the click is ignored.
            onClickItem(getAdapterPosition());

        }

        @Override
        public boolean onLongClick(View v) {

            // Returning false leaves the long click unconsumed. In action mode, selection is
            // reached through onClickItem instead.
            return false;
        }
    }
}
