/*
 * Shows the user's books as RecyclerView rows, one BooksDTO per row, and drives a book's download
 * from its row. startDownload asks the backend for a content URL and queues a ThinDownloadManager
 * request. That request's listener changes the DTO's download flags and, for visible rows, edits
 * the views of the holder stored under the book's id. onBindViewHolder reads the same flags to
 * choose which overlay a row shows. A finished file goes to a background decrypt job picked by
 * content type, and holder clicks lead to selection mode, the store page, the info screen or a
 * reader.
 */
package com.sellavia.presentation.library.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.sellavia.backendservices.model.request.GetContentUrl;
import com.sellavia.backendservices.model.response.ContentURL;
import com.sellavia.backendservices.model.response.ProductInfo;
import com.sellavia.backendservices.requestobjects.GetContentURLObject;
import com.sellavia.communicatorInterface.BookShelfFragmentCommunicator;
import com.sellavia.dto.BooksDTO;
import com.sellavia.dto.WhatsNewDto;
import com.sellavia.favor.UserData;
import com.sellavia.jobs.ApplicationJobManager;
import com.sellavia.jobs.wasabi.BookDecryptJob;
import com.sellavia.jobs.wasabi.BookPdfDecryptJobJob;
import com.sellavia.jobs.wasabi.ProcessToken;
import com.sellavia.realm.curdobjects.CRUDListOfAllBooks;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.LogUtil;
import com.sellavia.utilities.WindowDisplayMetrics;
import com.sellavia.webservicecontroller.InterfaceRequests;
import com.sellavia.webservicecontroller.RestAdapterBuilder;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.ThinDownloadManager;

import epub3reader.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Extends SelectableAdapter, whose isSelected(position) decides whether a row's selection overlay
 * is shown during binding.
 */
public class UserBooksRecyclerViewAdapter extends SelectableAdapter<UserBooksRecyclerViewAdapter.BookCoverViewHolderLayout> {
    private static final String TAG = UserBooksRecyclerViewAdapter.class.getSimpleName();
    private int mSelectedItem = -1;
    /**
     * Assigned by the first constructor and again by every onCreateViewHolder call. startDownload,
     * the decrypt paths and the PDF and EPUB launches in onClick read it.
     */
    Context context;
    /**
     * Row data: adapter position N is index N of this list. The list can be swapped by
     * initCommunicatorAndClassMembers or notofyDataSetChanged while a request is pending, so
     * download callbacks find their book again by id rather than by the position they started
     * with.
     */
    ArrayList<BooksDTO> booksDTOArrayList;
    AppCompatActivity appCompatActivity;
    /**
     * Created only once per adapter and kept when the members are reset, so requests already
     * queued stay with the same manager.
     */
    ThinDownloadManager thinDownloadManager;
    BookShelfFragmentCommunicator bookShelfFragmentCommunicator;
    /**
     * Maps a book id to the holder last bound for that book. onBindViewHolder fills it, and the
     * progress and failure callbacks read it. It is emptied whenever the members are reset, so
     * until a book's row is bound again, its callbacks find no entry and skip their updates.
     */
    HashMap<String, BookCoverViewHolderLayout> bookCoverViewHolderLayoutHashMap;
    /**
     * Resolved color ints for R.color.red and R.color.grey, read once from the communicator's
     * context at initialization.
     */
    int redDrawable;
    int greyDrawable;

    /**
     * Supplies the login type, mobile number or email, and registration token passed to the
     * decrypt jobs.
     */
    UserData userData;
    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * Resets every member, not just the communicator. The list is read again from the
     * communicator, the download manager is created once and then reused, and the holder map is emptied.
     */
    public void setBookShelfFragmentCommunicator(BookShelfFragmentCommunicator bookShelfFragmentCommunicator){
        initCommunicatorAndClassMembers(bookShelfFragmentCommunicator);
    }

    ArrayList<ProductInfo> booksProductInfo;
    /**
     * initCommunicatorAndClassMembers first loads the list from the communicator, then this
     * assignment replaces it with the list passed in, so the parameter wins.
     */
    public UserBooksRecyclerViewAdapter(Context context, BookShelfFragmentCommunicator bookShelfFragmentCommunicator, ArrayList<BooksDTO> booksDTOArrayList) {
        this.context= context;
        initCommunicatorAndClassMembers(bookShelfFragmentCommunicator);
        this.booksDTOArrayList = booksDTOArrayList;
        bookCoverViewHolderLayoutHashMap = new HashMap<>();
    }

    /**
     * Rows come from the communicator's list. context stays null until onCreateViewHolder assigns
     * it.
     */
    public UserBooksRecyclerViewAdapter(BookShelfFragmentCommunicator bookShelfFragmentCommunicator){
        initCommunicatorAndClassMembers(bookShelfFragmentCommunicator);
        bookCoverViewHolderLayoutHashMap= new HashMap<>();
    }

    /**
     * booksProductInfo is stored, but the rows still come from the communicator's list loaded in
     * initCommunicatorAndClassMembers.
     */
    public UserBooksRecyclerViewAdapter(BookShelfFragmentCommunicator bookShelfFragmentCommunicator,ArrayList<ProductInfo> booksProductInfo){
        initCommunicatorAndClassMembers(bookShelfFragmentCommunicator);
        this.booksProductInfo= booksProductInfo;
        bookCoverViewHolderLayoutHashMap= new HashMap<>();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Reports the click with a null parent, the holder's current adapter position and its item id.
     * When no listener is set, nothing happens.
     */
    public void onItemHolderClick(BookCoverViewHolderLayout itemHolder) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }
    /**
     * The communicator must be stored first, because every later line reads from it. Its context
     * must be usable at this point for the two color lookups.
     */
    private void initCommunicatorAndClassMembers(BookShelfFragmentCommunicator bookShelfFragmentCommunicator) {
        this.bookShelfFragmentCommunicator= bookShelfFragmentCommunicator;
        this.appCompatActivity = bookShelfFragmentCommunicator.getAPPCompatActivity();
        this.booksDTOArrayList = this.bookShelfFragmentCommunicator.getUserBooksArrayList();
        if (this.thinDownloadManager == null) {
            this.thinDownloadManager= new ThinDownloadManager();
        }
        this.bookCoverViewHolderLayoutHashMap = new HashMap<>();
        this.redDrawable= ContextCompat.getColor(bookShelfFragmentCommunicator.getMyContext(),R.color.red);
        this.greyDrawable= ContextCompat.getColor(bookShelfFragmentCommunicator.getMyContext(),R.color.grey);
        this.userData= bookShelfFragmentCommunicator.getUserData();
    }

    /**
     * Precondition: position is a valid index in booksDTOArrayList. The DTO is marked waiting and
     * started, and notifyItemChanged rebinds the row into its spinner state, because
     * onBindViewHolder checks waiting first. Everything after the backend reply runs
     * asynchronously in the callbacks below.
     */
    public void startDownload(final int position){
        final BooksDTO booksDTO = booksDTOArrayList.get(position);
        booksDTO.setWaitingForDownload(true);
        booksDTO.setDownloadingProccessStarts(true);
        booksDTOArrayList.set(position,booksDTO);
        notifyItemChanged(position);
        // The request body is built from the book id alone, and it is logged as JSON before it is
        // sent.
        GetContentUrl getContentUrl = GetContentURLObject.getContentUrl(booksDTO.getID());
        InterfaceRequests interfaceRequests = RestAdapterBuilder.restAdapter(context);
        Log.i(TAG,"getContentURL"+ new Gson().toJson(getContentUrl));
        interfaceRequests.getContentURL(getContentUrl, new Callback<ContentURL>() {
            @Override
            public void success(final ContentURL getContenURL, Response response) {

                if (getContenURL.getStatus().getCode().equals("0") || getContenURL.getStatus().getCode().equals("200") ||
                        getContenURL.getStatus().getCode().equals("100")) {

                    // The thumbnail changes only when the large image URL is non-null and
                    // non-empty; otherwise the old thumbnail stays.
                    if (getContenURL.getImageURLLarg() != null && !getContenURL.getImageURLLarg().toString().isEmpty())
                        booksDTO.setThumbnailURL(getContenURL.getImageURLLarg());
                    booksDTO.setContentPriceType(getContenURL.getPricingType());
                    booksDTO.setContentType(getContenURL.getContentType());
                    Bundle bundle=new Bundle();
                    bundle.putString(ConstantStrings.ANALYTICS_PRODUCR_NAME,booksDTO.getName());
                    bundle.putString(ConstantStrings.ANALYTICS_CONTENT_TYPE,ConstantStrings.Book);
                    LogUtil.logEvent(ConstantStrings.ANALYTICS_EVENT_DOWNLOAD,bundle);
                    // The book is looked up again by id. Each matching entry queues its own
                    // download, so a list holding the same id twice starts two requests for one
                    // book.
                    for(int i = 0 ; i < UserBooksRecyclerViewAdapter.this.booksDTOArrayList.size(); i++){
                        String bookId= UserBooksRecyclerViewAdapter.this.booksDTOArrayList.get(i).getID();
                        if(booksDTO.getID().equals(bookId)){
                            // Writes the price type, large image URL and content type to the local
                            // book store before the download starts.
                            CRUDListOfAllBooks.setBookPriceType(booksDTO.getID(),getContenURL.getPricingType(),MyApplication.getAppContext(),getContenURL.getImageURLLarg(),getContenURL.getContentType());
                            UserBooksRecyclerViewAdapter.this.booksDTOArrayList.set(i,booksDTO);
                            // The action-token job is queued in the background before the download
                            // request is built.
                            ApplicationJobManager.getInstance().getJobManager().addJobInBackground(new ProcessToken(getContenURL.getActionToken()));
                            booksDTO.setIsDownloadingProcessAndupdateDB(true);
                            Log.i(TAG,"url "+getContenURL.getUrl());
                            Uri downloadUri = Uri.parse(getContenURL.getUrl());
                            Log.i(TAG,"name "+booksDTO.getName());
                            // The file is saved under the app's external files directory, named by
                            // the book id, for example <externalFilesDir>/1234. The PDF branch of
                            // onDownloadComplete passes this same path to marlinPDF.
                            Uri destinationUri = Uri.parse(context.getExternalFilesDir(null)+ File.separator+booksDTO.getID());

                            // High-priority request with a custom header and the default retry
                            // policy. Its listener holds booksDTO, so every callback updates this
                            // same object.
                            DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                                    .addCustomHeader("Auth-Token", "YourTokenApiKey")
                                    .setRetryPolicy(new DefaultRetryPolicy())
                                    .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
                                    .setDownloadListener(new DownloadStatusListener() {
                                        @Override
                                        public void onDownloadComplete(int id) {
                                            // The analytics event sits inside a try whose catch
                                            // ignores everything, so a failure while building or
                                            // logging it cannot stop the decrypt job from being
                                            // queued below.
                                            try {

                                                Map<String, String> eventValue = new HashMap<String, String>();
                                                eventValue.put("Book name",booksDTO.getName());
                                                eventValue.put("Book Id", booksDTO.getID());
                                                eventValue.put("Book price type",booksDTO.getContentPriceType());
                                                eventValue.put("Book content type", booksDTO.getContentType());
                                                LogUtil.logEvent("Book Download", eventValue);
                                            }catch (Exception ignored){}
                                            // Content type is compared without regard to case.
                                            // EPUB goes to marlin with the internal unzip folder
                                            // <filesDir>/unzip/<id>, PDF goes to marlinPDF with
                                            // the downloaded file's own path, and any other type
                                            // only shows a toast.
                                            if(booksDTO.getContentType().equalsIgnoreCase("epub")){
                                                String unzippedFolder = context.getFilesDir().getAbsolutePath() + "/unzip/" + booksDTO.getID();
                                                marlin(booksDTO,unzippedFolder);
                                            }else if(booksDTO.getContentType().equalsIgnoreCase("pdf")){
                                                String unzippedFolder = context.getExternalFilesDir(null) + File.separator+booksDTO.getID();
                                                marlinPDF(booksDTO,unzippedFolder);
                                            }else {
                                                Toast.makeText(MyApplication.getAppContext(),"Unknown Type ",Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onDownloadFailed(int id, int errorCode, String errorMessage) {

                                            // Clears all four download flags so the next bind
                                            // drops the spinner and progress views. This happens
                                            // only when the holder map still has the book's id;
                                            // otherwise the DTO keeps its flags.
                                            // notifyDataSetChanged then rebinds every row.
                                            final String bookId = booksDTO.getID();
                                            if (bookCoverViewHolderLayoutHashMap.containsKey(bookId)) {
                                                for (int i = 0; i < booksDTOArrayList.size(); i++) {
                                                    String bookID = booksDTOArrayList.get(i).getID();
                                                    if (bookID.equals(bookId)) {
                                                        booksDTO.setDownloadingProccessStarts(false);
                                                        booksDTO.setIsDownloadingProcessAndupdateDB(false);
                                                        booksDTO.setIsDownloading(false);
                                                        booksDTO.setWaitingForDownload(false);
                                                        booksDTOArrayList.set(i, booksDTO);
                                                        notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {
                                            // The DTO is updated first, so a later rebind shows
                                            // the same state. Progress is stored as a string, for
                                            // example 42 becomes "42", which onBindViewHolder
                                            // parses back.
                                            final String bookId = booksDTO.getID();
                                            if (bookCoverViewHolderLayoutHashMap.containsKey(bookId)) {
                                                for (int i = 0; i < booksDTOArrayList.size(); i++) {
                                                    String bookID = booksDTOArrayList.get(i).getID();
                                                    if (bookID.equals(bookId)) {
                                                        booksDTO.setWaitingForDownload(false);
                                                        booksDTO.setIsDownloading(true);
                                                        booksDTO.setDownloadingProccessStarts(true);
                                                        booksDTO.setDownloadIngProgress(progress + "");
                                                        booksDTOArrayList.set(i, booksDTO);
                                                        // The views are edited directly, without asking for
                                                        // a rebind, and only while the communicator reports
                                                        // row i as visible.
                                                        if (bookShelfFragmentCommunicator.getIfItemIsVisible(i)) {
                                                            BookCoverViewHolderLayout bookCoverViewHolderLayout = bookCoverViewHolderLayoutHashMap.get(bookId);
                                                            bookCoverViewHolderLayout.imageViewDownloadIcon.setVisibility(View.GONE);
                                                            bookCoverViewHolderLayout.loadingBeforeDownloading.setVisibility(View.GONE);
                                                            bookCoverViewHolderLayout.imageViewDownloadIcon.setVisibility(View.GONE);
                                                            bookCoverViewHolderLayout.downloadingProgress.setVisibility(View.VISIBLE);
                                                            bookCoverViewHolderLayout.percantage.setVisibility(View.VISIBLE);
                                                            bookCoverViewHolderLayout.whishlistItemFrameLayout.setVisibility(View.GONE);
                                                            bookCoverViewHolderLayout.percantage.setText(progress + "%");
                                                            bookCoverViewHolderLayout.downloadingProgress.setProgress(progress);
                                                            // At exactly 100 the bar and percentage are hidden
                                                            // and preparingBook is shown in their place.
                                                            // onDownloadComplete is what then queues the decrypt
                                                            // job.
                                                            if (progress == 100) {
                                                                bookCoverViewHolderLayout.downloadingProgress.setVisibility(View.GONE);
                                                                bookCoverViewHolderLayout.percantage.setVisibility(View.GONE);
                                                                bookCoverViewHolderLayout.preparingBook.setVisibility(View.VISIBLE);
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
                }else if (getContenURL.getStatus().getCode().equals("-400") ||
                getContenURL.getStatus().getCode().equals("300")){
                    // The row is reset so it shows no spinner. The dialog is shown once for each
                    // list entry with this id.
                    for(int i = 0 ; i < UserBooksRecyclerViewAdapter.this.booksDTOArrayList.size();i++){
                        String bookId= UserBooksRecyclerViewAdapter.this.booksDTOArrayList.get(i).getID();
                        if(booksDTO.getID().equals(bookId)){
                            booksDTO.setDownloadingProccessStarts(false);
                            booksDTO.setIsDownloadingProcessAndupdateDB(false);
                            booksDTO.setIsDownloading(false);
                            booksDTO.setWaitingForDownload(false);
                            booksDTOArrayList.set(i, booksDTO);
                            notifyItemChanged(i);
                            AppUtilities.showDeviceRemoveDialog(appCompatActivity);
                        }
                    }

                }else if (getContenURL.getStatus().getCode().equals("1900") ||
                        getContenURL.getStatus().getCode().equals("1901")) {
                    // Only the dialog is shown: the flags stay as startDownload set them, so the
                    // row keeps showing its waiting spinner.
                    AppUtilities.showForceUpdateDialog(appCompatActivity,getContenURL.getStatus().getCode());
                }else {
                    // Same reset as the device branch, followed by the status description from the
                    // reply in a long toast.
                    for(int i = 0 ; i < UserBooksRecyclerViewAdapter.this.booksDTOArrayList.size();i++){
                        String bookId= UserBooksRecyclerViewAdapter.this.booksDTOArrayList.get(i).getID();
                        if(booksDTO.getID().equals(bookId)){
                            booksDTO.setDownloadingProccessStarts(false);
                            booksDTO.setIsDownloadingProcessAndupdateDB(false);
                            booksDTO.setIsDownloading(false);
                            booksDTO.setWaitingForDownload(false);
                            booksDTOArrayList.set(i, booksDTO);
                            notifyItemChanged(i);
                            Toast.makeText(MyApplication.getAppContext(), getContenURL.getStatus().getDescription(), Toast.LENGTH_LONG).show();
                        }
                    }

                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A transport or parse error resets the row the same way and shows the generic
                // error_occurred toast.
                for(int i = 0 ; i < UserBooksRecyclerViewAdapter.this.booksDTOArrayList.size();i++){
                    String bookId= UserBooksRecyclerViewAdapter.this.booksDTOArrayList.get(i).getID();
                    if(booksDTO.getID().equals(bookId)){
                booksDTO.setDownloadingProccessStarts(false);
                booksDTO.setIsDownloadingProcessAndupdateDB(false);
                booksDTO.setIsDownloading(false);
                booksDTO.setWaitingForDownload(false);
                booksDTOArrayList.set(i, booksDTO);
                notifyItemChanged(i);
                Toast.makeText(MyApplication.getAppContext(), R.string.error_occurred, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    @Override
    public BookCoverViewHolderLayout onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        if(bookShelfFragmentCommunicator.getViewType().equals("BOOK_SHELF_GRIDVIEW")) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.book_shelf_fragment_grid_layout, parent, false);
            BookCoverViewHolderLayout bookCoverViewHolderLayout =  new BookCoverViewHolderLayout(view,this);
            return bookCoverViewHolderLayout;

        }else if(bookShelfFragmentCommunicator.getViewType().equals("BOOK_SHELF_LISTVIEW")){

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.book_shelf_fragment_horizontal_layout, parent, false);
            BookCoverViewHolderLayout bookCoverViewHolderLayout =  new BookCoverViewHolderLayout(view,this);
            return bookCoverViewHolderLayout;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final BookCoverViewHolderLayout bookCoverViewHolderLayout, final int position) {
        // With a null or empty list, nothing is bound and the holder keeps whatever it showed
        // before.
        if(booksDTOArrayList!=null && booksDTOArrayList.size()>0) {
            final BooksDTO booksDTO = booksDTOArrayList.get(position);
            // Registers this holder under the book's id so the progress and failure callbacks can
            // reach it.
            bookCoverViewHolderLayoutHashMap.put(booksDTO.getID(), bookCoverViewHolderLayout);
            // Overlay state is chosen by the first true flag, in this order: waiting, offline,
            // downloading, wishlist, download started, none. For example, an offline book that is
            // also on the wishlist shows the downloaded frame and no wishlist frame.
            if (booksDTO.isWaitingForDownload()) {
                bookCoverViewHolderLayout.loadingBeforeDownloading.setVisibility(View.VISIBLE);
                bookCoverViewHolderLayout.preparingBook.setVisibility(View.GONE);
                bookCoverViewHolderLayout.imageViewDownloadIcon.setVisibility(View.GONE);
                bookCoverViewHolderLayout.downloadingProgress.setVisibility(View.GONE);
                bookCoverViewHolderLayout.percantage.setVisibility(View.GONE);
                bookCoverViewHolderLayout.whishlistItemFrameLayout.setVisibility(View.GONE);
                bookCoverViewHolderLayout.whishlistItemFrameLayout.setVisibility(View.GONE);
                bookCoverViewHolderLayout.downloaded_frameLayout.setVisibility(View.GONE);
            } else if(booksDTO.getIsOffline()){
                bookCoverViewHolderLayout.loadingBeforeDownloading.setVisibility(View.GONE);
                bookCoverViewHolderLayout.imageViewDownloadIcon.setVisibility(View.GONE);
                bookCoverViewHolderLayout.downloadingProgress.setVisibility(View.GONE);
                bookCoverViewHolderLayout.percantage.setVisibility(View.GONE);
                bookCoverViewHolderLayout.whishlistItemFrameLayout.setVisibility(View.GONE);
                bookCoverViewHolderLayout.whishlistItemFrameLayout.setVisibility(View.GONE);
                bookCoverViewHolderLayout.downloaded_frameLayout.setVisibility(View.VISIBLE);
                bookCoverViewHolderLayout.preparingBook.setVisibility(View.GONE);
            }else if(booksDTO.isDownloading()){
                bookCoverViewHolderLayout.imageViewDownloadIcon.setVisibility(View.GONE);
                bookCoverViewHolderLayout.loadingBeforeDownloading.setVisibility(View.GONE);
                bookCoverViewHolderLayout.downloadingProgress.setVisibility(View.VISIBLE);
                bookCoverViewHolderLayout.percantage.setVisibility(View.VISIBLE);
                bookCoverViewHolderLayout.whishlistItemFrameLayout.setVisibility(View.GONE);
                bookCoverViewHolderLayout.downloaded_frameLayout.setVisibility(View.GONE);
                bookCoverViewHolderLayout.preparingBook.setVisibility(View.GONE);
                bookCoverViewHolderLayout.whishlistItemFrameLayout.setVisibility(View.GONE);
                bookCoverViewHolderLayout.percantage.setText(booksDTO.getDownloadIngProgress() + "%");
                // The progress string written by onProgress is parsed back, for example "42" gives
                // a bar at 42 and the text "42%".
                bookCoverViewHolderLayout.downloadingProgress.setProgress(Integer.parseInt(booksDTO.getDownloadIngProgress()));
            }else if(booksDTO.isSetIsWishList()) {
                bookCoverViewHolderLayout.loadingBeforeDownloading.setVisibility(View.GONE);
                bookCoverViewHolderLayout.preparingBook.setVisibility(View.GONE);
                bookCoverViewHolderLayout.imageViewDownloadIcon.setVisibility(View.GONE);
                bookCoverViewHolderLayout.downloadingProgress.setVisibility(View.GONE);
                bookCoverViewHolderLayout.percantage.setVisibility(View.GONE);
                bookCoverViewHolderLayout.whishlistItemFrameLayout.setVisibility(View.VISIBLE);
                bookCoverViewHolderLayout.downloaded_frameLayout.setVisibility(View.GONE);
            }
            else if (booksDTO.isDownloadingProccessStarts()) {
                bookCoverViewHolderLayout.loadingBeforeDownloading.setVisibility(View.VISIBLE);
                bookCoverViewHolderLayout.imageViewDownloadIcon.setVisibility(View.GONE);
                bookCoverViewHolderLayout.downloadingProgress.setVisibility(View.GONE);
                bookCoverViewHolderLayout.percantage.setVisibility(View.GONE);
                bookCoverViewHolderLayout.whishlistItemFrameLayout.setVisibility(View.GONE);
                bookCoverViewHolderLayout.whishlistItemFrameLayout.setVisibility(View.GONE);
                bookCoverViewHolderLayout.preparingBook.setVisibility(View.GONE);
                bookCoverViewHolderLayout.downloaded_frameLayout.setVisibility(View.GONE);
            }else {
                bookCoverViewHolderLayout.whishlistItemFrameLayout.setVisibility(View.GONE);
                bookCoverViewHolderLayout.loadingBeforeDownloading.setVisibility(View.GONE);
                bookCoverViewHolderLayout.imageViewDownloadIcon.setVisibility(View.GONE);
                bookCoverViewHolderLayout.downloadingProgress.setVisibility(View.GONE);
                bookCoverViewHolderLayout.percantage.setVisibility(View.GONE);
                bookCoverViewHolderLayout.preparingBook.setVisibility(View.GONE);
                bookCoverViewHolderLayout.whishlistItemFrameLayout.setVisibility(View.GONE);
                bookCoverViewHolderLayout.downloaded_frameLayout.setVisibility(View.GONE);
            }
            bookCoverViewHolderLayout.bookTitleArabicFontTextView.setText(booksDTO.getName());
            bookCoverViewHolderLayout.bookAutorArabichFontTextView.setText(booksDTO.getAuthorIDORString());
            // Only the list layout has these views. A counter and its "on" icon are set only when
            // the value is non-null, non-empty and not "0"; a reused row first loses the last
            // book's ones.
            if(bookShelfFragmentCommunicator.getViewType().equals("BOOK_SHELF_LISTVIEW")){
                String numberOfWishlisted = booksDTO.getNumberOfWishlisted();
                String rating = booksDTO.getRating();
                String numberOfDownloads = booksDTO.getNumberOfDownloads();
                bookCoverViewHolderLayout.numberOfWishlist.setText("");
                bookCoverViewHolderLayout.numberOfWishlisticon.setImageDrawable(null);
                bookCoverViewHolderLayout.numberOfRating.setText("");
                bookCoverViewHolderLayout.numberOfRatingicon.setImageDrawable(null);
                bookCoverViewHolderLayout.numberOfReads.setText("");
                bookCoverViewHolderLayout.numberOfReadsicon.setImageDrawable(null);
                if(numberOfWishlisted != null && !numberOfWishlisted.equals("") && !numberOfWishlisted.equals("0")){
                    bookCoverViewHolderLayout.numberOfWishlist.setText(numberOfWishlisted);
                    bookCoverViewHolderLayout.numberOfWishlisticon.setImageResource(R.drawable.heart_on);
                }
                if(rating != null && !rating.equals("") && !rating.equals("0")){
                    bookCoverViewHolderLayout.numberOfRating.setText(rating);
                    bookCoverViewHolderLayout.numberOfRatingicon.setImageResource(R.drawable.star_on);
                }
                if(numberOfDownloads != null && !numberOfDownloads.equals("") && !numberOfDownloads.equals("0")){
                    bookCoverViewHolderLayout.numberOfReads.setText(numberOfDownloads);
                    bookCoverViewHolderLayout.numberOfReadsicon.setImageResource(R.drawable.eye_on);
                }

                bookCoverViewHolderLayout.bookPublisherTextView.setText(booksDTO.getPublisherIDOrString());
                bookCoverViewHolderLayout.bookStoppedPageFontTextView.setText(booksDTO.getLastPageRead() + "");
                bookCoverViewHolderLayout.bookSummaryFontTextView.setText(booksDTO.getDescription());
                // In list mode the downloaded frame follows the offline flag again, after the
                // state branches above have already set it.
                if(booksDTO.getIsOffline()){
                    bookCoverViewHolderLayout.lastReadHint.setVisibility(View.VISIBLE);
                    bookCoverViewHolderLayout.bookLastReadTextView.setVisibility(View.VISIBLE);
                    bookCoverViewHolderLayout.downloaded_frameLayout.setVisibility(View.VISIBLE);
                }
                else {
                    bookCoverViewHolderLayout.lastReadHint.setVisibility(View.GONE);
                    bookCoverViewHolderLayout.bookLastReadTextView.setVisibility(View.GONE);
                    bookCoverViewHolderLayout.downloaded_frameLayout.setVisibility(View.GONE);
                }
                // A last-opened value of 0 shows "--". Any other value is turned into relative
                // text by AppUtilities.getSinceDate.
                if(booksDTO.getLastoOpened() != 0){
                    String since = AppUtilities.getSinceDate(booksDTO.getLastoOpened());
                    bookCoverViewHolderLayout.bookLastReadTextView.setText(since);
                }else {
                    bookCoverViewHolderLayout.bookLastReadTextView.setText("--");
                }
            }
            else {
                // Grid rows hide the download icon after the state branches have run.
                bookCoverViewHolderLayout.imageViewDownloadIcon.setVisibility(View.GONE);
            }

            if(booksDTO.getID().equals("1081"))
                Log.i(TAG,"fail image "+booksDTO.getThumbnailURL());
            // The server's fixed default-image URL is not loaded. The cover image is cleared and a
            // local placeholder background is shown instead, and in that case the cover size is
            // left as it was.
            if(booksDTO.getThumbnailURL().equals("https://books.example/shop/content/images/thumbs/default-image_1000.png")){
                bookCoverViewHolderLayout.simpleDraweeView.setImageURI((Uri) null);
                bookCoverViewHolderLayout.simpleDraweeView.setBackgroundResource(R.drawable.bookshelf_placeholder);
            }
            else {
                Uri uri = Uri.parse(booksDTO.getThumbnailURL());
                bookCoverViewHolderLayout.simpleDraweeView.setImageURI(uri);

                // getScreenResolution() refreshes WindowDisplayMetrics.screenWidth
                if (bookShelfFragmentCommunicator.getViewType().equals("BOOK_SHELF_LISTVIEW")) {
                    WindowDisplayMetrics.getScreenResolution();
                    // Cover size comes from the screen width. For a width of 1080, list rows and
                    // three-per-row grids get 360 by 540, and other grid widths get 270 by 360.
                    // Integer division drops any remainder.
                    bookCoverViewHolderLayout.simpleDraweeView.getLayoutParams().width = WindowDisplayMetrics.screenWidth / 3;
                    WindowDisplayMetrics.getScreenResolution();
                    bookCoverViewHolderLayout.simpleDraweeView.getLayoutParams().height = WindowDisplayMetrics.screenWidth / 2;
                } else if (ConstantStrings.NUMBER_OF_BOOKS_PER_ROW == 3) {
                    WindowDisplayMetrics.getScreenResolution();
                    bookCoverViewHolderLayout.simpleDraweeView.getLayoutParams().width = WindowDisplayMetrics.screenWidth / 3;
                    WindowDisplayMetrics.getScreenResolution();
                    bookCoverViewHolderLayout.simpleDraweeView.getLayoutParams().height = WindowDisplayMetrics.screenWidth / 2;
                } else {
                    WindowDisplayMetrics.getScreenResolution();
                    bookCoverViewHolderLayout.simpleDraweeView.getLayoutParams().width = WindowDisplayMetrics.screenWidth / 4;
                    WindowDisplayMetrics.getScreenResolution();
                    bookCoverViewHolderLayout.simpleDraweeView.getLayoutParams().height = WindowDisplayMetrics.screenWidth / 3;
                }
                // The preparing overlay takes the cover's width so it sits over the cover exactly.
                bookCoverViewHolderLayout.preparingBook.getLayoutParams().width = bookCoverViewHolderLayout.simpleDraweeView.getLayoutParams().width;
            }
           if(booksDTO.getNumberOfpages()!=0){

                // Integer percentage of pages read, for example 45 of 180 pages gives 4500 / 180 =
                // 25. The zero-page check above avoids a division by zero, and such books show 0.
                int progress = (booksDTO.getLastPageRead()*100)/booksDTO.getNumberOfpages();
                bookCoverViewHolderLayout.readingProgressRate.setProgress(progress);
            }
            else {
                bookCoverViewHolderLayout.readingProgressRate.setProgress(0);
            }
            // INVISIBLE rather than GONE, so showing or hiding the overlay does not change the
            // row's layout.
            bookCoverViewHolderLayout.selectedOverlay.setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
        }

    }
    /**
     * Swaps in the new list and rebinds every row. The holder map is not cleared, so its entries
     * stay keyed by book id.
     */
    public void notofyDataSetChanged(ArrayList<BooksDTO> booksDTOArrayList){
        this.booksDTOArrayList = booksDTOArrayList;
        notifyDataSetChanged();
    }


    /**
     * The user id is the mobile number when the login type is "mobile" (in any case) and the email
     * otherwise. The PDF decrypt job is queued with the file path, the DTO, that id, the
     * registration token and the book's current index from indexOf, which is -1 if the object is
     * no longer in the list. The return value is always "".
     */
    String marlinPDF(BooksDTO booksDTO, String unzippedPDFPath){
        String pUserId = null;
        if (userData.getLoginType().equalsIgnoreCase("mobile")) {
            pUserId = userData.getMobileNumber();
        } else {
            pUserId = userData.getUserEmail();
        }
        Log.e("wasabi", " Adapter marlin ApplicationJobManager.getInstance().getJobManager().addJob(new PeriodicallssueJob(zippingPath, books, userData)");
        ApplicationJobManager.getInstance().getJobManager().addJobInBackground(new BookPdfDecryptJobJob(unzippedPDFPath, booksDTO, pUserId, userData.getRegistrationToken(),booksDTOArrayList.indexOf(booksDTO)));
        return "";
    }

    /**
     * Same as marlinPDF, except that the EPUB BookDecryptJob gets the unzip folder path and
     * pUserId starts as "" rather than null. The return value is always "".
     */
    String marlin(BooksDTO booksDTO, String unzippedFolderPath){
        String pUserId = "";
        if (userData.getLoginType().equalsIgnoreCase("mobile")) {
            pUserId = userData.getMobileNumber();
        } else {
            pUserId = userData.getUserEmail();
        }
        Log.i(TAG, " Adapter marlin ApplicationJobManager.getInstance().getJobManager().addJob(new PeriodicallssueJob(zippingPath, books, userData)");
        ApplicationJobManager.getInstance().getJobManager().addJobInBackground(new BookDecryptJob(unzippedFolderPath, booksDTO, pUserId, userData.getRegistrationToken(),booksDTOArrayList.indexOf(booksDTO)));
        return "";
    }

    /**
     * Returns the first entry ending in ".obf", or "" when none does or the list is empty. For
     * example, ["a/x.opf", "a/b.obf", "c.obf"] gives "a/b.obf".
     */
    public static String getOBFRootPath(ArrayList<String> fileList){
        String path = "";
        for(String file : fileList){
            if(file.endsWith(".obf")){
                path = file;
                break;
            }
        }

        return path;
    }
    @Override
    public int getItemCount() {
        return booksDTOArrayList.size();
    }

    class BookCoverViewHolderLayout extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.book_cover_image)
        SimpleDraweeView simpleDraweeView;
        @Nullable
        @BindView(R.id.book_publisher)
        TextView bookPublisherTextView;
        @BindView(R.id.book_author)
        TextView bookAutorArabichFontTextView;
        @Nullable
        @BindView(R.id.book_last_read)
        TextView bookLastReadTextView;

        @Nullable
        @BindView(R.id.book_stopped_page)
        TextView bookStoppedPageFontTextView;

        @Nullable
        @BindView(R.id.book_summary)
        TextView bookSummaryFontTextView;

        @Nullable
        @BindView(R.id.lastReadHint)
        TextView lastReadHint;
        @Nullable
        @BindView(R.id.numberOfReads)
        TextView numberOfReads;
        @Nullable
        @BindView(R.id.numberOfWishlist)
        TextView numberOfWishlist;

        @Nullable@BindView(R.id.numberOfRating)
        TextView numberOfRating;

        @Nullable@BindView(R.id.numberOfRatingicon)
        ImageView numberOfRatingicon;
        @Nullable@BindView(R.id.numberOfReadsicon)
        ImageView numberOfReadsicon;
        @Nullable@BindView(R.id.numberOfWishlisticon)
        ImageView numberOfWishlisticon;

        @BindView(R.id.selected_overlay)
        View selectedOverlay;

        @BindView(R.id.book_title)
        TextView bookTitleArabicFontTextView;

        @BindView(R.id.bookMaskImageSimpleDraweeView)
        SimpleDraweeView bookMaskImageDraweeView;

        @BindView(R.id.downloadIcon)
        ImageView imageViewDownloadIcon;

        @BindView(R.id.performance_progress_bar)
        ProgressBar downloadingProgress;

        @BindView(R.id.readingProgressRate)
        ProgressBar readingProgressRate;

        @BindView(R.id.percantage)
        TextView percantage;
        @BindView(R.id.loadingBeforeDownloading)
        ProgressBar loadingBeforeDownloading;
        @BindView(R.id.whishlistItem)
        FrameLayout whishlistItemFrameLayout;
        @Nullable
        @BindView(R.id.downloaded_frameLayout)
        FrameLayout downloaded_frameLayout;
        @Nullable
        @BindView(R.id.preparingBook)
        RelativeLayout preparingBook;

        UserBooksRecyclerViewAdapter userBooksRecyclerViewAdapter;
        /**
         * ButterKnife.bind fills the annotated fields through the companion binding class. The
         * holder then listens for both click and long click on the whole row.
         */
        public BookCoverViewHolderLayout(View view, UserBooksRecyclerViewAdapter userBooksRecyclerViewAdapter) {
            super(view);
            ButterKnife.bind(this,view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            this.userBooksRecyclerViewAdapter= userBooksRecyclerViewAdapter;
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION shows up while a row is being removed or its data refreshed; the tap is
            // ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            BooksDTO booksDTO = UserBooksRecyclerViewAdapter.this.booksDTOArrayList.get(position);
            // While the communicator's action mode is non-null, a tap toggles selection through
            // the long-click path. A row whose download has started skips this and falls through
            // to the else branch.
            if(UserBooksRecyclerViewAdapter.this.bookShelfFragmentCommunicator.getActionModeMode()!=null && !booksDTO.isDownloadingProccessStarts()){
                UserBooksRecyclerViewAdapter.this.bookShelfFragmentCommunicator.onLongClickListener(getAdapterPosition());
            }else
                {
                // A book that is neither offline nor downloading opens the store web view for its
                // store URL if it is wishlisted, and otherwise opens the info screen with its
                // cover view.
                if(!booksDTO.getIsOffline() && !booksDTO.isDownloadingProccessStarts()){
                    if(booksDTO.isSetIsWishList()){
                        Intent intent=new Intent(MyApplication.getAppContext(), StoreWebViewActivity.class);
                        intent.putExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS,booksDTO.getStoreURL());
                        UserBooksRecyclerViewAdapter.this.appCompatActivity.startActivity(intent);
                    }else {
                        UserBooksRecyclerViewAdapter.this.bookShelfFragmentCommunicator.openItemInfoActivity(booksDTO, simpleDraweeView);
                    }
                }else {
                    // Offline books open a reader chosen by content type, ignoring case. A book
                    // that is still downloading and not offline does nothing on tap.
                    if(booksDTO.getIsOffline()) {
                        if (booksDTO.getContentType().equalsIgnoreCase("pdf")) {
                            // The PDF reader gets the on-disk location, the BOOK type constant,
                            // the book id and the language. The open event is logged before the
                            // launch.
                            Intent intent = new Intent(context, PDFReaderActivity.class);
                            intent.putExtra("book_id_key", booksDTO.getLocationOnSD());
                            intent.putExtra("book_type", PDFReaderActivity.BOOK);
                            intent.putExtra("book_cober_key", booksDTO.getID());
                            intent.putExtra("LANGUAGE", booksDTO.getLanguage());


                                Bundle bundle=new Bundle();
                                bundle.putString(ConstantStrings.ANALYTICS_PRODUCR_NAME,booksDTO.getName());
                                bundle.putString(ConstantStrings.ANALYTICS_CONTENT_TYPE,ConstantStrings.Book);
                                LogUtil.logEvent(ConstantStrings.ANALYTICS_EVENT_OPEN_PRODUCT,bundle);

                            context.startActivity(intent);
                        } else if (booksDTO.getContentType().equalsIgnoreCase("epub")) {
                            // The EPUB reader gets the path, language and id, with
                            // IS_FROM_COLLECTION set to false. The open event is logged before the
                            // launch.
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("path", booksDTO.getLocationOnSD());
                            intent.putExtra("lang", booksDTO.getLanguage());
                            intent.putExtra("id", booksDTO.getID());
                            intent.putExtra(MainActivity.IS_FROM_COLLECTION,false);
                                Bundle bundle=new Bundle();
                                bundle.putString(ConstantStrings.ANALYTICS_PRODUCR_NAME,booksDTO.getName());
                                bundle.putString(ConstantStrings.ANALYTICS_CONTENT_TYPE,ConstantStrings.Book);
                                LogUtil.logEvent(ConstantStrings.ANALYTICS_EVENT_OPEN_PRODUCT,bundle);
                            context.startActivity(intent);
                        }else {
                            // Any other content type only shows its name in a toast.
                            Toast.makeText(MyApplication.getAppContext(),"Content type :"+booksDTO.getContentType(),Toast.LENGTH_SHORT).show();
                        }


                    }
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns true even with no position, so the long press is always consumed and never
            // also counts as a click.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return true;
            UserBooksRecyclerViewAdapter.this.bookShelfFragmentCommunicator.onLongClickListener(getAdapterPosition());

            return true;
        }

    }

    /**
     * Copies a book's display fields into a WhatsNewDto. Content type fills both type and
     * contentType, and the wishlist flag becomes wishListed.
     */
    private WhatsNewDto convertBookDtoToWhatsNewDto(BooksDTO booksDTO){
        WhatsNewDto whatsNewDto =  new WhatsNewDto();
        whatsNewDto.setContentKey(booksDTO.getContentKey());
        whatsNewDto.setAuthor(booksDTO.getAuthorIDORString());
        whatsNewDto.setCoverPhoto(booksDTO.getThumbnailURL());
        whatsNewDto.setTitle(booksDTO.getName());
        whatsNewDto.setType(booksDTO.getContentType());
        whatsNewDto.setContentType(booksDTO.getContentType());
        whatsNewDto.setLang(booksDTO.getLanguage());
        whatsNewDto.setNumberOfDownloads(booksDTO.getNumberOfDownloads());
        whatsNewDto.setNumberOfRatings(booksDTO.getNumberOfRatings());
        whatsNewDto.setNumberOfWishlisted(booksDTO.getNumberOfWishlisted());
        whatsNewDto.setPricingType(booksDTO.getContentPriceType());
        whatsNewDto.setPublisher(booksDTO.getPublisherIDOrString());
        whatsNewDto.setRating(booksDTO.getRating());
        whatsNewDto.setStoreUrl(booksDTO.getStoreURL());
        whatsNewDto.setSummary(booksDTO.getDescription());
        whatsNewDto.setWishListed(booksDTO.isSetIsWishList());
        return whatsNewDto;
    }
}
