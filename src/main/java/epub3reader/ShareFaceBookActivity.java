/*
 * Lets the user set one of five background images behind a passage of book text, then captures the
 * framed result as a bitmap and posts it to Facebook with the passage as caption. The intent
 * extras supply the text, the book and the chapter number, and onCreate shows them with the cover.
 * A tap on the share button shows a spinner, takes the snapshot and starts a login that asks for
 * publish permission. The login result comes back through onActivityResult to the callback
 * manager, whose success handler posts the photo. The progress dialog is shared, and each cancel,
 * error or share success closes it.
 */
package epub3reader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.activities.MyActivity;
import com.sellavia.dto.BooksDTO;
import com.sellavia.utilities.ConstantStrings;

import epub3reader.adapter.HorizontalListViewAdapter;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.Arrays;
import java.util.List;

/**
 * Serves as its own click listener for the share button and as its own item listener for the
 * background list.
 */
public class ShareFaceBookActivity extends MyActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private ProgressDialog progressDialog;
    /**
     * The passage is shown in the frame and is also used as the photo caption. It stays null when
     * the intent has no extras.
     */
    private String sharedText;
    /**
     * The pixels this container draws become the shared image, so the post shows whatever it holds
     * when the button is tapped, including the chosen background.
     */
    private FrameLayout frameLayoutToBeShared;
    private Button buttonShareToFacebook;
    private BooksDTO booksDTO;
    @BindView(R.id.publisherName)
    TextView textViewPublisherName;
    @BindView(R.id.authorName)
    TextView textViewAuthorName;
    @BindView(R.id.chapterNumber)
    TextView textViewChapterNum;
    @BindView(R.id.book_image)
    SimpleDraweeView imageViewBookImage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imagebakcground)
    SimpleDraweeView imageViewBackground;
    @BindView(R.id.hListView1)
    HListView horizontalListView;
    /**
     * Read with getInt, so it is 0 when the extra is absent.
     */
    private int chapterNumber;
    @BindView(R.id.layout_book_info)
    LinearLayout layoutBookInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_share_facebook);
        // This must come after setContentView, because the annotated fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // With no extras, the three fields keep their defaults (null, null, 0), and the book panel
        // below is skipped.
        if (getIntent().getExtras() != null) {
            sharedText = getIntent().getExtras().getString(ConstantStrings.SHARED_TEXT_TO_FACEBOOK);
            booksDTO = (BooksDTO) getIntent().getExtras().getSerializable(ConstantStrings.BOOK_DTO_OBJECT);
            chapterNumber = getIntent().getExtras().getInt(ConstantStrings.CHAPTER_NUMBER);
        }
        // initViews must run before initClickListeners, which uses the button that initViews
        // assigns.
        initViews();
        initClickListeners();
        initToolBar();
        initProgressDialog();
        if (booksDTO != null) {
            textViewAuthorName.setText(booksDTO.getAuthorIDORString());
            textViewPublisherName.setText(booksDTO.getPublisherIDOrString());
            textViewChapterNum.setText(String.valueOf(chapterNumber));
            // getThumbnailURL must not be null here, because equals is called on it. A match shows
            // the local placeholder drawable, and any other URL is loaded into the view.
            if (booksDTO.getThumbnailURL().equals(
                    "https://bookstore.example/shop/content/images/thumbs/default-image_1000.png")) {
                imageViewBookImage.setBackgroundResource(R.drawable.bookshelf_placeholder);
            } else {
                Uri uri = Uri.parse(booksDTO.getThumbnailURL());
                imageViewBookImage.setImageURI(uri);
            }
        }
        // Runs even without a book, so the background picker is always filled.
        fillHorizontalList();
    }

    private void fillHorizontalList() {
        HorizontalListViewAdapter adapter = new HorizontalListViewAdapter(this, drawableArray);
        horizontalListView.setAdapter(adapter);
        // Single-choice mode lets only one background row be checked at a time. The call below
        // marks the first row as checked at start.
        horizontalListView.setChoiceMode(HListView.CHOICE_MODE_SINGLE);
        adapter.notifyDataSetChanged();
        horizontalListView.setOnItemClickListener(this);
        horizontalListView.setItemChecked(0, true);
    }

    private void initToolBar() {
        toolbar.setTitle(R.string.com_book_view_share_to_facebook);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void initProgressDialog() {
        // Created once in onCreate and reused by every later share attempt.
        progressDialog = new ProgressDialog(this, R.style.progressDialogStyle);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    private void initViews() {
        TextView textView = (TextView) findViewById(R.id.book_text);
        textView.setText(sharedText);
        frameLayoutToBeShared = (FrameLayout) findViewById(R.id.image_main_view);
        buttonShareToFacebook = (Button) findViewById(R.id.share_to_facebook);
    }

    private void initClickListeners() {
        buttonShareToFacebook.setOnClickListener(this);
    }

    /**
     * The spinner is shown before login starts and is dismissed by the login or share result
     * callbacks.
     */
    private void shareToFacebook() {
        // Shown first so that the spinner covers the whole sequence of login followed by share.
        progressDialog.show();
        // The drawing cache yields a bitmap of the frame as it is drawn at this moment, with the
        // text over the selected background.
        frameLayoutToBeShared.setDrawingCacheEnabled(true);
        frameLayoutToBeShared.buildDrawingCache();
        // The bitmap is taken now, before login, and the login callback holds on to it.
        shareSelectedImage(this, frameLayoutToBeShared.getDrawingCache());
    }

    @Override
    public void onClick(View view) {
        // Only the share button id is handled. Clicks from any other view fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.share_to_facebook:
                shareToFacebook();
                break;
            default:
                break;
        }
    }

    /**
     * inScaled is false, so the bitmap keeps the resource's own pixel size with no density
     * scaling. inJustDecodeBounds is false, so full pixels are returned rather than only
     * dimensions.
     */
    private Bitmap decodeResource(int image) {
        final Resources resources = getResources();
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPurgeable = true;
        options.inScaled = false;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, image, options);
    }

    /**
     * Stays null until the first share tap, and onActivityResult checks for that.
     */
    CallbackManager callbackManager;
    LoginManager manager;

    /**
     * Creates a fresh callback manager on each call. Login results arrive through
     * onActivityResult, which forwards them only when this field is set.
     */
    public void facebookLogin(Activity activity, FacebookCallback<LoginResult> loginResultCallback) {
        // The SDK is initialised with the application context before the login manager is used.
        FacebookSdk.sdkInitialize(MyApplication.getAppContext());
        // Replaced on each call, so only the callback registered most recently gets the result.
        callbackManager = CallbackManager.Factory.create();
        List<String> permissionNeeds = Arrays.asList("publish_actions");
        manager = LoginManager.getInstance();
        manager.registerCallback(callbackManager, loginResultCallback);
        // Opens the login flow on the given activity. Its result returns through onActivityResult.
        manager.logInWithPublishPermissions(activity, permissionNeeds);
    }

    /**
     * The bitmap is posted only after a successful login. Cancel and error close the spinner.
     */
    public void shareSelectedImage(final Activity activity, final Bitmap image) {
        // Any exception thrown while starting the login is caught and only printed.
        try {
            facebookLogin(activity, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // Posts the bitmap captured at tap time, not a new capture.
                    sharePhotoToFacebook(image);
                }

                @Override
                public void onCancel() {
                    progressDialog.dismiss();
                }

                @Override
                public void onError(FacebookException error) {
                    progressDialog.dismiss();
                    Toast.makeText(ShareFaceBookActivity.this, ShareFaceBookActivity.this.getString
                            (R.string.com_book_view_fail_share), Toast.LENGTH_SHORT)
                            .show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Share the image to facebook
     *
     * @param image The bitmap image of the screenshot that is taken as a capture
     */
    private void sharePhotoToFacebook(Bitmap image) {
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(image)
                .setCaption(sharedText)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
        // On success the user sees a toast and the activity closes. Error and cancel leave the
        // activity open for another try.
        ShareApi.share(content, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toast.makeText(ShareFaceBookActivity.this, ShareFaceBookActivity.this.getString
                        (R.string.com_book_view_done_share), Toast.LENGTH_SHORT)
                        .show();
                progressDialog.hide();
                progressDialog.dismiss();
                finish();
            }

            @Override
            public void onError(FacebookException error) {
                progressDialog.hide();
                progressDialog.dismiss();
                Toast.makeText(ShareFaceBookActivity.this, ShareFaceBookActivity.this.getString
                        (R.string.com_book_view_fail_share), Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onCancel() {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before the first share tap there is no login in progress, so nothing is forwarded.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    //Declare an int array that cointains every drawable I want to put in the list

    private int[] drawableArray = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4,
            R.drawable.bg5};

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes drawableArray directly. For example, tapping the third item (position
        // 2) decodes R.drawable.bg3 and sets it behind the text, and the next share capture then
        // includes it.
        view.setSelected(true);
        horizontalListView.setItemChecked(position, true);
        imageViewBackground.setImageBitmap(decodeResource(drawableArray[position]));
    }
}
