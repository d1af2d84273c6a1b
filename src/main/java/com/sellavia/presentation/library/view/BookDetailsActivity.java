/*
 * Shows the details of one book passed in through the launching intent and lets the user download
 * it and then open it in a reader. A Download click passes a storage-permission check and a
 * network check. It then asks the backend for a content URL, downloads the file with
 * ThinDownloadManager while showing progress, and on completion queues a decrypt job chosen by
 * content type. A MarlinPathMessageEvent for the same book id, received while the activity is
 * registered with EventBus between onStart and onStop, then swaps the Download button for the Read
 * button. The BooksDTO download flags are set along this chain and reset to false on every failure
 * branch.
 */
package com.sellavia.presentation.library.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.cocosw.favor.FavorAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.activities.MyActivity;
import com.sellavia.activities.PDFReaderActivity;
import com.sellavia.backendservices.model.request.GetContentUrl;
import com.sellavia.backendservices.model.response.ContentURL;
import com.sellavia.backendservices.model.response.ProductPriceListResponseModel;
import com.sellavia.backendservices.requestobjects.GetContentURLObject;
import com.sellavia.dto.BooksDTO;
import com.sellavia.event.MarlinPathMessageEvent;
import com.sellavia.favor.UserData;
import com.sellavia.jobs.ApplicationJobManager;
import com.sellavia.jobs.wasabi.BookDecryptJob;
import com.sellavia.jobs.wasabi.BookPdfDecryptJobJob;
import com.sellavia.jobs.wasabi.ProcessToken;
import com.sellavia.realm.curdobjects.CRUDListOfAllBooks;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.LogUtil;
import com.sellavia.utilities.NetworkUtilities;
import com.sellavia.utilities.WindowDisplayMetrics;
import com.sellavia.webservicecontroller.InterfaceRequests;
import com.sellavia.webservicecontroller.RestAdapterBuilder;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.ThinDownloadManager;

import de.greenrobot.event.EventBus;

import epub3reader.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BookDetailsActivity extends MyActivity implements RuntimePermissionListener
{
    /**
     * Request code passed to requestPermissions from the explanation dialog and matched again in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_EXTERNAL_STORAGE = 1;
    private static final String TAG = BookDetailsActivity.class.getSimpleName();

    /**
     * Set to this activity in onCreate and used by the listeners and callbacks as their Context.
     */
    Context context;
    /**
     * The book shown on this screen, read from the intent in onCreate; its download-state flags
     * are mutated throughout the download chain and checked again in onDestroy.
     */
    BooksDTO booksDTO = null;
    ArrayList<ProductPriceListResponseModel.ProductSubscriptionAndIntervals> productPriceList = new ArrayList<>();
    @BindView(R.id.app_bar) AppBarLayout app_bar;
    @BindView(R.id.toolbar_layout) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.progress_bar) ProgressBar progress_bar;
    @BindView(R.id.download_button) Button download_button;
    @BindView(R.id.description) TextView descriptionTextView;
    @BindView(R.id.cover_image) SimpleDraweeView cover_image;
    @BindView(R.id.bookName) TextView bookName;
    @BindView(R.id.book_cover_image) SimpleDraweeView item_cover_image;
    @BindView(R.id.authorName) TextView authorNameTextView;
    @BindView(R.id.publisherName) TextView publisherNameTextView;
    @BindView(R.id.action_bar_layout) FrameLayout action_bar_layout;

    @BindView(R.id.numberOfWishlist) TextView numberOfWishlist;
    @BindView(R.id.numberOfRating) TextView numberOfRating;
    @BindView(R.id.numberOfReads) TextView numberOfReads;

    @BindView(R.id.numberOfWishlisticon) ImageView numberOfWishlisticon;
    @BindView(R.id.numberOfRatingicon) ImageView numberOfRatingicon;
    @BindView(R.id.numberOfReadsicon) ImageView numberOfReadsicon;

    @BindView(R.id.loadingBeforeDownloading)
    ProgressBar loadingBeforeDownloading;
    @BindView(R.id.performance_progress_bar)
    ProgressBar downloadingProgress;

    @BindView(R.id.percantage)
    TextView percantage;

    boolean isLibraryBook = false;

    /**
     * Gates the fade-in of the action bar overlay when the app bar returns to fully expanded.
     */
    boolean followAppBar=true;
    @BindView(R.id.NestedScrollView)NestedScrollView nestedScrollView;
    @BindView(R.id.read_button) Button read_button;
    String requestType;
    /**
     * Created at the end of onCreate, so it exists before any click can start a download; released
     * in onDestroy only when no download process is marked as started.
     */
    ThinDownloadManager thinDownloadManager;
    /**
     * Preferences proxy built in onCreate; marlin and marlinPDF read the login type, user id
     * fields and registration token from it.
     */
    UserData userData;

    /**
     * The intent must carry a BooksDTO under "booksDTO", because setupUI reads its fields straight
     * away and would fail on null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        context = this;
        // The FavorAdapter builds a UserData implementation over the app's shared preferences,
        // using the application context.
        userData = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);
        booksDTO = (BooksDTO) getIntent().getSerializableExtra("booksDTO");
        requestType = getIntent().getStringExtra("requestType");
        isLibraryBook = getIntent().getBooleanExtra("isLibraryBook",false);

        // Runs after the extras are read because every view it fills comes from booksDTO.
        setupUI();
        download_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requestStoragePermission returns false while permission is missing and shows a
                // dialog instead, so the download only starts on a later click or from
                // onRequestPermissionsResult.
                if (requestStoragePermission()) {
                    if (NetworkUtilities.isNetworkAvailable(context)) {
                        downloadButtonClickListener();
                    } else
                        Toast.makeText(context, context.getResources().getString(R.string.check_your_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Reading uses the path stored on booksDTO, which onEventMainThread sets once decryption
        // reports back.
        read_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openBookForReading();
            }
        });
        // The manager is only used from the download flow started by a click, so creating it last
        // in onCreate is enough.
        thinDownloadManager = new ThinDownloadManager();
    }

    /**
     * Chooses the reader by content type, compared case-insensitively: "pdf" opens
     * PDFReaderActivity and "epub" opens the epub3reader MainActivity. Any other type does
     * nothing. Both branches log the same open-product analytics event with the book name before
     * starting the reader.
     */
    private void openBookForReading() {
        if (booksDTO.getContentType().equalsIgnoreCase("pdf")) {
            Intent intent = new Intent(context, PDFReaderActivity.class);
            intent.putExtra("book_id_key", booksDTO.getLocationOnSD());
            intent.putExtra("book_type", PDFReaderActivity.BOOK);
            intent.putExtra("book_cober_key", booksDTO.getID());
            intent.putExtra("LANGUAGE",booksDTO.getLanguage());
            Bundle book_mark = new Bundle();
            book_mark.putString(ConstantStrings.ANALYTICS_PRODUCR_NAME, booksDTO.getName());
            book_mark.putString(ConstantStrings.ANALYTICS_CONTENT_TYPE, ConstantStrings.Book);
            LogUtil.logEvent(ConstantStrings.ANALYTICS_EVENT_OPEN_PRODUCT, book_mark);

            context.startActivity(intent);
        } else if (booksDTO.getContentType().equalsIgnoreCase("epub")) {
            // The epub reader takes its path, language and id under its own extra keys and is told
            // the book does not come from a collection.
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("path",booksDTO.getLocationOnSD());
            intent.putExtra("lang",booksDTO.getLanguage());
            intent.putExtra("id",booksDTO.getID());
            intent.putExtra(MainActivity.IS_FROM_COLLECTION, false);
            Bundle book_mark = new Bundle();
            book_mark.putString(ConstantStrings.ANALYTICS_PRODUCR_NAME, booksDTO.getName());
            book_mark.putString(ConstantStrings.ANALYTICS_CONTENT_TYPE, ConstantStrings.Book);
            LogUtil.logEvent(ConstantStrings.ANALYTICS_EVENT_OPEN_PRODUCT, book_mark);
            context.startActivity(intent);
        }
    }

    /**
     * Fills the collapsing header, cover images, text fields and counters from booksDTO. It also
     * sets up the shared-element enter transition and the listener that hides or shows the action
     * bar overlay as the app bar scrolls.
     */
    private void setupUI() {

        // Shared-element transitions exist only from Lollipop on, so older devices skip the
        // transition and the transition name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition transition = TransitionInflater.from(BookDetailsActivity.this).inflateTransition(
                    R.transition.shared_element_transation);
            getWindow().setSharedElementEnterTransition(transition);
            cover_image.setTransitionName(getResources().getString(R.string.transitionName));
        }
        // AppBarLayout reports offsets from 0 when fully expanded down to minus the total scroll
        // range when fully collapsed.
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

                // Fully collapsed: with a scroll range of 300 and an offset of -300 the difference
                // is 0, so the overlay is removed. At 0 it is made invisible and faded in;
                // fadInView turns it visible when the animation ends.
                if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
                    action_bar_layout.setVisibility(View.GONE );
                } else if (offset == 0 && followAppBar) {
                    action_bar_layout.setVisibility(View.INVISIBLE );
                    fadInView(action_bar_layout);
                }
            }
        });

        // The title goes on the collapsing toolbar and on the body text view, so the name shows in
        // both header states.
        collapsingToolbarLayout.setTitle(booksDTO.getName());
        bookName.setText(booksDTO.getName());

        // The same thumbnail URI feeds both the large header image and the small cover; a later
        // content-URL reply may replace the stored thumbnail, but these views are not reloaded.
        Uri imageUri = Uri.parse(booksDTO.getThumbnailURL());
        cover_image.setImageURI(imageUri);
        item_cover_image.setImageURI(imageUri);

        // The small cover is sized from the screen width: on a 1080-pixel-wide screen it gets 360
        // px wide (1080/3) and 540 px high (1080/2).
        ViewGroup.LayoutParams params = item_cover_image.getLayoutParams();

        WindowDisplayMetrics.getScreenResolution();
        // getScreenResolution is called before each read so that WindowDisplayMetrics.screenWidth
        // holds the current width.
        params.width = WindowDisplayMetrics.screenWidth/3;

        params = item_cover_image.getLayoutParams();
        WindowDisplayMetrics.getScreenResolution();
        params.height = WindowDisplayMetrics.screenWidth/2;

        descriptionTextView.setText(booksDTO.getDescription());
        authorNameTextView.setText(booksDTO.getAuthorIDORString());
        publisherNameTextView.setText(booksDTO.getPublisherIDOrString());
        handleAdditionalInformationUI();
    }

    /**
     * Each counter (wishlists, rating, downloads) is shown with its "on" icon only when its string
     * is non-null, non-empty and not exactly "0". For example, a rating of "0" hides both the
     * rating text and its icon.
     */
    private void handleAdditionalInformationUI() {
        String wishlist = booksDTO.getNumberOfWishlisted();
        String rating =  booksDTO.getRating();
        String number_of_reads_ =  booksDTO.getNumberOfDownloads();
        if(wishlist != null&&!wishlist.equals("")&&!wishlist.equals("0"))
        {
            numberOfWishlist.setText(wishlist);
            numberOfWishlisticon.setImageResource(R.drawable.heart_on);
        }
        else
        {
            numberOfWishlist.setVisibility(View.GONE);
            numberOfWishlisticon.setVisibility(View.GONE);
        }
        if(rating != null&&!rating.equals("")&&!rating.equals("0"))
        {
            numberOfRating.setText(rating);
            numberOfRatingicon.setImageResource(R.drawable.star_on);
        }
        else
        {
            numberOfRating.setVisibility(View.GONE);
            numberOfRatingicon.setVisibility(View.GONE);
        }
        if(number_of_reads_ != null&&!number_of_reads_.equals("")&&!number_of_reads_.equals("0"))
        {
            numberOfReads.setText(number_of_reads_);
            numberOfReadsicon.setImageResource(R.drawable.eye_on);
        }
        else
        {
            numberOfReads.setVisibility(View.GONE);
            numberOfReadsicon.setVisibility(View.GONE);
        }
    }

    /**
     * Plays the fade_in animation over 700 ms and makes the view VISIBLE when it ends, so a view
     * that starts INVISIBLE or GONE ends up shown.
     */
    private void fadInView(final View view)
    {
        Animation scaleAndFade = null ;
        scaleAndFade = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        scaleAndFade.setDuration(700);
        view.startAnimation(scaleAndFade);
        scaleAndFade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The visibility change waits for the animation's end, so the view fades in rather
                // than appearing at once.
                if (view.getVisibility()!=View.VISIBLE)
                    view.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Plays fade_out at its resource duration and, when it ends, turns a VISIBLE view INVISIBLE;
     * it keeps its layout space, unlike GONE.
     */
    private void fadOutView(final View view){
        Animation scaleAndFade = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        view.startAnimation(scaleAndFade);
        scaleAndFade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.getVisibility()==View.VISIBLE)
                    view.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Let calls this when a rationale should be shown; the request is retried at once without
     * showing any explanation.
     */
    @Override
    public void onShowPermissionRationale(List<String> permissionList, RuntimePermissionRequest permissionRequest) {
        permissionRequest.retry();
    }

    /**
     * Called by Let when the storage permission is refused; shows a plain OK dialog built on the
     * application context.
     */
    @Override
    public void onPermissionDenied(List<DeniedPermission> permissionList) {
        AppUtilities.getOkDialog(this.getApplicationContext(), getString(R.string.permissions_results_details_err_alert_title), getString(R.string.storage_permissions_need_to_be_granted), getString(R.string.ok), null).show();
    }

    /**
     * EventBus delivers onEventMainThread on the main thread, so the UI can be changed here
     * directly. Events for other book ids are ignored.
     */
    public void onEventMainThread(MarlinPathMessageEvent Event){

        if(booksDTO.getID().equals(Event.id)) {

            // A non-empty path means the book is ready: it is marked offline and Download gives
            // way to Read. An empty path restores the Download label and reports an error.
            if (!Event.path.isEmpty()) {
                booksDTO.setIsOffline(true);
                fadOutView(download_button);
                fadInView(read_button);
                Toast.makeText(this, "Enjoy Reading", Toast.LENGTH_SHORT).show();
            } else {
                download_button.setText(getString(R.string.download));
                Toast.makeText(this, "Error in Downloading try again", Toast.LENGTH_SHORT).show();
            }
            // The path and the cleared flags are stored in both cases, so a failed event leaves an
            // empty location and an idle download state.
            booksDTO.setLocationOnSD(Event.path);
            booksDTO.setIsDownloadingProcessAndupdateDB(false);
            booksDTO.setIsDownloading(false);
            booksDTO.setWaitingForDownload(false);
        }
    }

    /**
     * Stops event delivery while the activity is not visible, which pairs with the register call
     * in onStart.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregisters here as well, covering the path from onStart to onDestroy.
        EventBus.getDefault().unregister(this);
        // a download that runs on finishes in the background and hands the file to its decrypt job
        if (!booksDTO.isDownloadingProccessStarts())
            thinDownloadManager.release();
        super.onDestroy();
        Log.i(TAG, "book shelf onDestroy");
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * Registering on each start means events arriving while stopped are not delivered to this
     * screen.
     */
    @Override
    public void onStart() {
        Log.i(TAG, "register");
        EventBus.getDefault().register(this);
        super.onStart();
    }

    /**
     * The Let annotation wraps this method in its runtime-permission request for
     * WRITE_EXTERNAL_STORAGE; the return value comes from checkStoragePermissions.
     */
    @AskPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public boolean requestStoragePermission() {
        return checkStoragePermissions();
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted; otherwise it starts the
     * explanation or settings dialog and returns false.
     */
    public boolean checkStoragePermissions() {
        int permissionCheck = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Any result other than PERMISSION_GRANTED, including a denial, takes the dialog path.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermissions();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Chooses between two dialogs: one that can re-request the permission in-app, and one that
     * sends the user to the system settings.
     */
    private void requestStoragePermissions() {

        // Permission has not been granted and must be requested.
        View view = findViewById(android.R.id.content);
        // shouldShowRequestPermissionRationale is true when the user has denied before without
        // blocking further prompts; then the in-app request can still be shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            //Provide an additional rationale to the user if the permission was not granted
            //and the user would benefit from additional context for the use of the permission.
            //For example if the user has previously denied the permission.

            showStoragePermissionExplanation();

        } else {
            // Otherwise the app cannot show the system prompt usefully, so the user is directed to
            // the settings screen.
            showStoragePermissionErrorMessage();
        }
    }

    /**
     * Dialog whose OK button opens this app's details page in system settings, where storage can
     * be granted by hand; Deny only closes the dialog.
     */
    private void showStoragePermissionErrorMessage() {
        final PrettyDialog prettyDialog = new PrettyDialog(this);
        prettyDialog
                .setIconTint(R.color.red)
                .setTitle(getResources().getString(R.string.permissions_rationale_title))
                .setMessage(getResources().getString(R.string.storage_permissions_needed))
                .addButton(
                        getResources().getString(R.string.permissions_rationale_ok),
                        R.color.white,
                        R.color.red,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {

                                // The "package" URI built from this app's package name tells the
                                // settings screen which app's details to open.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", BookDetailsActivity.this.getPackageName(), null);
                                intent.setData(uri);
                                BookDetailsActivity.this.startActivity(intent);
                                prettyDialog.dismiss();
                            }
                        }
                )
                .addButton(
                        getResources().getString(R.string.permissions_rationale_deny),
                        R.color.gray,
                        R.color.white,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                prettyDialog.dismiss();
                            }
                        }
                )
                .setAnimationEnabled(true)
                .setIcon(
                        R.drawable.ic_error,
                        R.color.white,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {

                            }
                        }
                )
                .show();
    }

    /**
     * Dialog whose OK button asks the system for the permission with the shared request code; the
     * answer arrives in onRequestPermissionsResult.
     */
    private void showStoragePermissionExplanation() {

        final PrettyDialog prettyDialog = new PrettyDialog(this);
        prettyDialog
                .setIconTint(R.color.red)
                .setTitle(getResources().getString(R.string.permissions_rationale_title))
                .setMessage(getResources().getString(R.string.storage_permissions_needed))
                .addButton(
                        getResources().getString(R.string.permissions_rationale_ok),
                        R.color.white,
                        R.color.red,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {

                                // Runtime permission requests exist only from Marshmallow on; on
                                // older versions the button just closes the dialog.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermissions(
                                            new String[]{
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                            }, PERMISSION_REQUEST_EXTERNAL_STORAGE);
                                }
                                prettyDialog.dismiss();
                            }
                        }
                )
                .addButton(
                        getResources().getString(R.string.permissions_rationale_deny),
                        R.color.gray,
                        R.color.white,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                prettyDialog.dismiss();
                            }
                        }
                )
                .setAnimationEnabled(true)
                .setIcon(
                        R.drawable.ic_error,
                        R.color.white,
                        new PrettyDialogCallback() {
                            @Override
                            public void onClick() {

                            }
                        }
                )
                .show();
    }

    /**
     * Continues the download only for this activity's storage request code and a single granted
     * result; on denial nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_EXTERNAL_STORAGE) {
            // Request for storage permission.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Goes straight to the content-URL request; the network check made on the click
                // path is not repeated here.
                downloadButtonClickListener();
            } else {
            }
        }
    }

    /**
     * Starts a download. It marks the book as waiting and started, swaps the button for a spinner,
     * and sends the content-URL request for the book id. Success then configures and queues the
     * file download. Failure, or a reply status outside the accepted set, resets all four flags
     * and the progress views.
     */
    private void downloadButtonClickListener(){
        // Both flags are set before the network call, so onDestroy does not release the download
        // manager while the request is in flight.
        booksDTO.setWaitingForDownload(true);
        booksDTO.setDownloadingProccessStarts(true);
        download_button.setVisibility(View.GONE);
        loadingBeforeDownloading.setVisibility(View.VISIBLE);
        GetContentUrl getContentUrl =
                GetContentURLObject.getContentUrl(booksDTO.getID());
        // Builds the Retrofit interface that carries the getContentURL call; the request body is
        // logged as JSON just before.
        InterfaceRequests requests = RestAdapterBuilder.restAdapter(context);
        Log.i(TAG,"getContentURL" + new Gson().toJson(getContentUrl));

        requests.getContentURL(getContentUrl,new Callback<ContentURL>()
        {
            @Override
            public void success(ContentURL contentURL, Response response) {
                String status = contentURL.getStatus().getCode();
                // Status strings "0", "200" and "100" all count as success; every other value
                // takes the else branch below.
                if (status.equals("0") || status.equals("200") || status.equals("100") ) {

                    // The large image URL replaces the thumbnail only when the reply has a
                    // non-empty one, so an empty field keeps the existing cover URL.
                    if (contentURL.getImageURLLarg() != null  && !contentURL.getImageURLLarg().toString().isEmpty())
                        booksDTO.setThumbnailURL(contentURL.getImageURLLarg());
                    booksDTO.setContentPriceType(contentURL.getPricingType());
                    booksDTO.setContentType(contentURL.getContentType());
                    //Log analytics log bellow
                    Bundle book_mark = new Bundle();
                    book_mark.putString(ConstantStrings.ANALYTICS_PRODUCR_NAME, booksDTO.getName());
                    book_mark.putString(ConstantStrings.ANALYTICS_CONTENT_TYPE, ConstantStrings.Book);
                    LogUtil.logEvent(ConstantStrings.ANALYTICS_EVENT_DOWNLOAD, book_mark);
                    //Log analytics log above
                    CRUDListOfAllBooks.setBookPriceType(booksDTO.getID(),contentURL.getPricingType(),MyApplication.getAppContext(),contentURL.getImageURLLarg(),contentURL.getContentType());
                    // The action token from the reply is handed to a background ProcessToken job,
                    // separate from the file download.
                    ApplicationJobManager.getInstance().getJobManager().addJobInBackground(new ProcessToken(contentURL.getActionToken()));
                    booksDTO.setIsDownloadingProcessAndupdateDB(true);
                    Log.i(TAG,"url " + contentURL.getUrl());
                    Uri uri = Uri.parse(contentURL.getUrl());
                    Log.i(TAG,"name " + booksDTO.getName());
                    // The file is saved under the app's external files directory, named by book
                    // id; for id "42" that is <external files dir>/42.
                    Uri destinationUri = Uri.parse(context.getExternalFilesDir(null) + File.separator + booksDTO.getID());
                    // The request uses a default retry policy and high priority; its listener
                    // drives the progress views and hands the finished file on.
                    DownloadRequest downloadRequest = new DownloadRequest(uri)
                            .addCustomHeader("Auth-Token", "YourTokenApiKey")
                            .setRetryPolicy(new DefaultRetryPolicy())
                            .setDestinationURI(destinationUri)
                            .setPriority(DownloadRequest.Priority.HIGH)
                            .setDownloadListener(new DownloadStatusListener()
                            {
                                // Logs a download analytics event; an exception there is swallowed
                                // so the file is still handed on. EPUB books go to marlin with a
                                // target folder filesDir/unzip/<id>; PDF books go to marlinPDF
                                // with the downloaded file's path. Any other type only shows a
                                // toast.
                                @Override
                                public void onDownloadComplete(int id)
                                {
                                    try {
                                        Map<String, String> data = new HashMap<String,String>();
                                        data.put("Book name", booksDTO.getName());
                                        data.put("Book Id", booksDTO.getID());
                                        data.put("Book price type", booksDTO.getContentPriceType());
                                        data.put("Book content type", booksDTO.getContentType());
                                        LogUtil.logEvent("Book Download", data);
                                    } catch (Exception ignored) {

                                    }
                                    // hand the downloaded file to the matching decrypt job
                                    if (booksDTO.getContentType().equalsIgnoreCase("epub"))
                                        marlin(booksDTO, context.getFilesDir().getAbsolutePath()+"/"+"unzip"+"/"+booksDTO.getID());
                                    else if (booksDTO.getContentType().equalsIgnoreCase("pdf"))
                                        marlinPDF(booksDTO, context.getExternalFilesDir(null) + File.separator + booksDTO.getID());
                                    else
                                        Toast.makeText(MyApplication.getAppContext(),"Unknown Type ",Toast.LENGTH_SHORT).show();
                                }

                                // A failed transfer clears all four download flags and shows the
                                // Download button again, so the user can retry.
                                @Override
                                public void onDownloadFailed(int id, int errorCode, String errorMessage)
                                {
                                    booksDTO.setDownloadingProccessStarts(false);
                                    booksDTO.setIsDownloadingProcessAndupdateDB(false);
                                    booksDTO.setIsDownloading(false);
                                    booksDTO.setWaitingForDownload(false);
                                    showHideDownloadingProgressBars(false);
                                }

                                // The first progress report moves the book from waiting to
                                // downloading. Each report stores the percentage on booksDTO and
                                // updates the bar and label; for example, progress 37 shows "37%".
                                @Override
                                public void onProgress(int id, long totalBytes, long downloadedBytes, int progress)
                                {
                                    booksDTO.setWaitingForDownload(false);
                                    booksDTO.setIsDownloading(true);
                                    booksDTO.setDownloadingProccessStarts(true);
                                    booksDTO.setDownloadIngProgress(""+ progress);
                                    loadingBeforeDownloading.setVisibility(View.GONE );
                                    downloadingProgress.setVisibility(View.VISIBLE );
                                    percantage.setVisibility(View.VISIBLE );
                                    percantage.setText(progress + "%");
                                    downloadingProgress.setProgress(progress);
                                    // At 100 percent the progress views are replaced by the
                                    // Download button labelled "preparing". It stays that way
                                    // until onEventMainThread reports the decrypt result for this
                                    // book.
                                    if (progress == 100)
                                    {

                                        downloadingProgress.setVisibility(View.GONE );
                                        percantage.setVisibility(View.GONE );
                                        download_button.setVisibility(View.VISIBLE);
                                        download_button.setText(context.getString(R.string.preparing));
                                    }
                                }
                            });
                    // Queuing the request starts the transfer; the listener callbacks above carry
                    // all further state changes.
                    thinDownloadManager.add(downloadRequest);
                }else{
                    // Statuses "-400" and "300" reset the download state the same way as the
                    // generic failure branch.
                    if (status.equals("-400") || status.equals("300")) {
                        booksDTO.setDownloadingProccessStarts(false);
                        booksDTO.setIsDownloadingProcessAndupdateDB(false);
                        booksDTO.setIsDownloading(false);
                        booksDTO.setWaitingForDownload(false);
                        showHideDownloadingProgressBars(false);
                    }
                    else if (status.equals("1900") || status.equals("1901")) {
                        // Statuses "1900" and "1901" only show the force-update dialog; the
                        // spinner and the started and waiting flags set at the start are left as
                        // they are.
                        AppUtilities.showForceUpdateDialog(context,status);
                    }
                    else {
                        booksDTO.setDownloadingProccessStarts(false);
                        booksDTO.setIsDownloadingProcessAndupdateDB(false);
                        booksDTO.setIsDownloading(false);
                        booksDTO.setWaitingForDownload(false);
                        showHideDownloadingProgressBars(false);
                    }
                }
            }
            // A transport or HTTP failure of the content-URL call resets the flags and views just
            // like a rejected status.
            @Override
            public void failure(RetrofitError error) {
                booksDTO.setDownloadingProccessStarts(false);
                booksDTO.setIsDownloadingProcessAndupdateDB(false);
                booksDTO.setIsDownloading(false);
                booksDTO.setWaitingForDownload(false);
                showHideDownloadingProgressBars(false);
            }
        });
    }

    /**
     * Queues a BookPdfDecryptJobJob for the downloaded PDF in the background. The user id is the
     * mobile number when the stored login type is "mobile", ignoring case, and the email
     * otherwise. The job also gets the registration token and 0. The return value is always an
     * empty string.
     */
    String marlinPDF(final BooksDTO books, String zippingPath) {
        String userid = "";
        if(userData.getLoginType().equalsIgnoreCase("mobile"))
            userid =userData.getMobileNumber();
        else
            userid = userData.getUserEmail();
        Log.e("wasabi", " Adapter marlin ApplicationJobManager.getInstance().getJobManager().addJob(new PeriodicallssueJob(zippingPath, books, userData)");
        // addJobInBackground queues the job without blocking the download listener's thread.
        ApplicationJobManager.getInstance().getJobManager().addJobInBackground(new BookPdfDecryptJobJob(zippingPath, books, userid,userData.getRegistrationToken(),0));
        return "";
    }

    /**
     * EPUB counterpart of marlinPDF: same user id choice and arguments, but it queues a
     * BookDecryptJob with the unzip target folder.
     */
    String marlin(final BooksDTO books, String zippingPath) {
        String userid = "";
        if(userData.getLoginType().equalsIgnoreCase("mobile"))
            userid =userData.getMobileNumber();
        else
            userid = userData.getUserEmail();
        Log.i(TAG, " Adapter marlin ApplicationJobManager.getInstance().getJobManager().addJob(new PeriodicallssueJob(zippingPath, books, userData)");
        ApplicationJobManager.getInstance().getJobManager().addJobInBackground(new BookDecryptJob(zippingPath, books, userid,userData.getRegistrationToken(),0));
        return "";
    }

    /**
     * Restores the Download label and cross-fades from the progress bar back to the button.
     */
    private void onDownloadFail(){
        download_button.setText(getString(R.string.download));
        fadOutView(progress_bar);
        fadInView(download_button);
    }

    /**
     * Cross-fades from the Download button to the progress bar.
     */
    private void onProgressDownloading(){
        fadOutView(download_button);
        fadInView(progress_bar);
    }

    /**
     * Relabels the button as Read and cross-fades from the progress bar back to it.
     */
    private void onCompleteDownloading(){
        download_button.setText(getString(R.string.read));
        fadOutView(progress_bar);
        fadInView(download_button);
    }

    /**
     * Shows or hides all four progress views together. The failure paths call it with false,
     * which also shows the Download button again.
     */
    private void showHideDownloadingProgressBars(boolean show){
        if (show) {
            progress_bar.setVisibility(View.VISIBLE);
            downloadingProgress.setVisibility(View.VISIBLE);
            loadingBeforeDownloading.setVisibility(View.VISIBLE);
            percantage.setVisibility(View.VISIBLE);
        } else {
            progress_bar.setVisibility(View.GONE);
            downloadingProgress.setVisibility(View.GONE);
            loadingBeforeDownloading.setVisibility(View.GONE);
            percantage.setVisibility(View.GONE);
            download_button.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows Read and hides Download for an offline book, or the reverse otherwise, using the fade
     * helpers so each change ends with the right visibility.
     */
    private void swapBetweenReadingAndDownloadingView(boolean isOffline) {
        if (isOffline) {
            fadOutView(download_button);
            fadInView(read_button);
        } else {
            fadOutView(read_button);
            fadInView(download_button);
        }
    }
}
