/*
 * Shows a book's cover, title, author, publisher and summary in a dialog, and offers a download
 * icon when the caller marks the bundle as subscribed. Each constructor stores the book along with
 * whichever adapter and communicator the caller has. onCreate then inflates the layout, looks up
 * the views through setupUI and fills them from the BooksDTO. A download click first asks the
 * stored communicator for storage permission, then checks the network, then hands the list
 * position to the stored adapter to start the download. The close label dismisses the dialog,
 * while a download click only hides it.
 */
package com.sellavia.presentation.bundles.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;
import com.sellavia.communicatorInterface.BookShelfFragmentCommunicator;
import com.sellavia.dto.BooksDTO;
import com.sellavia.presentation.bundles.BundleProductsListActivityCommunicator;
import com.sellavia.presentation.bundles.adapter.BundleProductsListAdapter;
import com.sellavia.presentation.library.adapter.UserBooksRecyclerViewAdapter;
import com.sellavia.utilities.NetworkUtilities;
import com.sellavia.utilities.WindowDisplayMetrics;

public class BundleProductInfoDialog extends Dialog {

    LinearLayout parentCardViewLayout;
    SimpleDraweeView simpleDraweeView;
    TextView bookTitleArabicFontTextView, bookAutorArabichFontTextView, bookPublisherTextView, bookSummaryFontTextView, close;
    Context context;
    BooksDTO booksDTO;
    boolean subscribed;
    int position;
    ImageView download_frameLayout;
    UserBooksRecyclerViewAdapter userBooksRecyclerViewAdapter;
    BundleProductsListAdapter bundleProductsListAdapter;
    BundleProductsListActivityCommunicator activityCommunicator = null;
    BookShelfFragmentCommunicator bookShelfFragmentCommunicator = null;

    /**
     * Leaves subscribed false and sets no adapter, so the dialog only displays the book and the
     * download icon stays hidden.
     */
    public BundleProductInfoDialog(Context context, BooksDTO booksDTO) {
        super(context);
        this.context = context;
        this.booksDTO = booksDTO;
    }

    /**
     * Used from the bundle list: the download goes to the bundle adapter at the given position,
     * and no communicator is stored.
     */
    public BundleProductInfoDialog(Context context, BooksDTO booksDTO, boolean subscribed, int position, BundleProductsListAdapter bundleProductsListAdapter) {
        super(context);
        this.context = context;
        this.booksDTO = booksDTO;
        this.subscribed = subscribed;
        this.position = position;
        this.userBooksRecyclerViewAdapter = null;
        this.bundleProductsListAdapter = bundleProductsListAdapter;
    }

    public BundleProductInfoDialog(Context context, BooksDTO booksDTO, boolean subscribed, int position, UserBooksRecyclerViewAdapter userBooksRecyclerViewAdapter) {
        super(context);
        this.context = context;
        this.booksDTO = booksDTO;
        this.subscribed = subscribed;
        this.position = position;
        this.userBooksRecyclerViewAdapter = userBooksRecyclerViewAdapter;
    }

    /**
     * Adds the bookshelf communicator, which the download click uses for the storage permission
     * request because activityCommunicator stays null here.
     */
    public BundleProductInfoDialog(Context context, BooksDTO booksDTO, boolean subscribed, int position, UserBooksRecyclerViewAdapter userBooksRecyclerViewAdapter, BookShelfFragmentCommunicator bookShelfFragmentCommunicator) {
        super(context);
        this.context = context;
        this.booksDTO = booksDTO;
        this.subscribed = subscribed;
        this.position = position;
        this.userBooksRecyclerViewAdapter = userBooksRecyclerViewAdapter;
        this.bookShelfFragmentCommunicator = bookShelfFragmentCommunicator;
    }

    /**
     * Takes both the dialog's context and the subscription flag from the activity communicator, so
     * it must be non-null. This is the only constructor that sets activityCommunicator, which
     * sends the permission request to the activity.
     */
    public BundleProductInfoDialog(BooksDTO booksDTO, int position, BundleProductsListAdapter bundleProductsListAdapter, BundleProductsListActivityCommunicator activityCommunicator) {
        super(activityCommunicator.getAPPCompatActivity());
        this.context = activityCommunicator.getAPPCompatActivity();
        this.booksDTO = booksDTO;
        this.subscribed = activityCommunicator.IsSubscribedBundle();
        this.position = position;
        this.userBooksRecyclerViewAdapter = null;
        this.bundleProductsListAdapter = bundleProductsListAdapter;
        this.activityCommunicator = activityCommunicator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
        setContentView(R.layout.bundle_product_info_dialog);
        setupUI();
        // booksDTO must be non-null from here on, since its toString and getters are called
        // without checks.
        Log.e("Dialog", booksDTO.toString());
        bookTitleArabicFontTextView.setText(booksDTO.getName());

        bookAutorArabichFontTextView.setText(booksDTO.getAuthorIDORString());
        bookSummaryFontTextView.setText(booksDTO.getDescription());
        bookPublisherTextView.setText(booksDTO.getPublisherIDOrString());

        // A null thumbnail URL leaves the cover view as the layout defines it. One fixed URL gets
        // the local placeholder drawable as its background instead of being loaded, and any other
        // URL is parsed and loaded by the drawee view.
        if (booksDTO.getThumbnailURL() != null) {
            if (booksDTO.getThumbnailURL().equals("https://bookstore.example/shop/content/images/thumbs/default-image_1000.png")) {
                simpleDraweeView.setBackgroundResource(R.drawable.bookshelf_placeholder);
            } else {
                Uri uri = Uri.parse(booksDTO.getThumbnailURL());
                simpleDraweeView.setImageURI(uri);
            }
        }
        if (subscribed) {
            download_frameLayout.setVisibility(View.VISIBLE);
            download_frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts false so that a failed or skipped permission request leads straight
                    // to hide without a download.
                    boolean permissionGranted = false;
                    try {
                        // The bookshelf communicator is asked when no activity communicator was
                        // given, otherwise the activity one; if both were set, neither branch
                        // would run. Any exception thrown here, including a call on a null
                        // communicator, is logged and leaves permission false.
                        if (activityCommunicator == null) {
                            permissionGranted = bookShelfFragmentCommunicator.requestStoragePermission(position);
                        } else if(bookShelfFragmentCommunicator == null) {
                            permissionGranted = activityCommunicator.requestStoragePermission(position);
                        }
                    } catch (Exception e) {
                        Log.i("Dialog", "Exception " + e.getMessage());
                    }

                    if (permissionGranted) {
                        if (NetworkUtilities.isNetworkAvailable(context)) {
                            // The bookshelf adapter takes precedence over the bundle adapter; with
                            // neither set, nothing starts.
                            if (null != userBooksRecyclerViewAdapter) {
                                userBooksRecyclerViewAdapter.startDownload(position);
                            } else {
                                if (null != bundleProductsListAdapter) {
                                    bundleProductsListAdapter.startDownLoad(position);
                                }
                            }
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.check_your_internet_connection), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs on every click whatever the outcome. hide keeps the dialog object and
                    // its views, unlike dismiss, so it can be shown again without rebuilding them.
                    hide();
                }
            });
        } else {
            download_frameLayout.setVisibility(View.GONE);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Must run after setContentView, since every findViewById searches the inflated layout. The
     * cover is sized from the screen width, a quarter wide and a third high, giving a 3:4 box; on
     * a 1080-pixel-wide screen that is 270 by 360 pixels. Both parameter objects come from the
     * same view, so width and height land on the cover's layout parameters.
     */
    public void setupUI() {
        bookPublisherTextView = (TextView) findViewById(R.id.book_publisher);
        bookAutorArabichFontTextView = (TextView) findViewById(R.id.book_author);
        bookSummaryFontTextView = (TextView) findViewById(R.id.book_summary);
        bookTitleArabicFontTextView = (TextView) findViewById(R.id.book_title);
        close = (TextView) findViewById(R.id.close);
        download_frameLayout = (ImageView) findViewById(R.id.downloadIcon);
        parentCardViewLayout = (LinearLayout) findViewById(R.id.parentCardViewLayout);
        simpleDraweeView = (SimpleDraweeView) findViewById(R.id.book_cover_image);
        ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        WindowDisplayMetrics.getScreenResolution();
        layoutParams.width = WindowDisplayMetrics.screenWidth / 4;
        ViewGroup.LayoutParams layoutParams1 = simpleDraweeView.getLayoutParams();
        WindowDisplayMetrics.getScreenResolution();
        layoutParams1.height = WindowDisplayMetrics.screenWidth / 3;
    }

    /**
     * Only forwards to Dialog, so setting a listener behaves as it does on a plain dialog.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }
}
