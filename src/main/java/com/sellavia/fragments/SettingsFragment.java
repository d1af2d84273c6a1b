/*
 * Settings screen that shows the signed-in user's name, email and downloaded-book count, and lets
 * the user link or unlink a Facebook account, switch language, flip the test/production flag and
 * open related screens. onCreateView starts a portal login through HttpRequests before calling
 * refresh. That order matters because refresh either reads the profile from the local store or,
 * when none is stored, waits in the background for the static HttpRequests.token and then parses
 * the customer info page. Linking starts at the hidden LoginButton, goes through the Facebook
 * Graph "me" request to linkFacebookAccount and then to the backend. The stored linked token in
 * userData is the only state that decides whether the account counts as linked, both for the icon
 * and for the click action. Facebook login results reach the registered callback only because
 * onActivityResult forwards them to callbackManager.
 */
package com.sellavia.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cocosw.favor.FavorAdapter;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.activities.AboutActivity;
import com.sellavia.activities.ManagePurchasesTabbedActivity;
import com.sellavia.activities.ProfileActivity;
import com.sellavia.activities.ReportProblem;
import com.sellavia.activities.RequestBookActivity;
import com.sellavia.activities.ToolBarActivityWithHomeButton;
import com.sellavia.backendservices.model.Profile;
import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.backendservices.model.request.LinkAccount;
import com.sellavia.backendservices.model.response.AccountLinkResponse;
import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.communicatorInterface.MenuActivityCommunicatorInterface;
import com.sellavia.dto.ProfileDTO;
import com.sellavia.favor.UserData;
import com.sellavia.html.profile.parser.HTMLParser;
import com.sellavia.presentation.account.presenter.CustomerLanguagePresenter;
import com.sellavia.presentation.manage_auto_renewals.view.ManageAutoRenewalsActivity;
import com.sellavia.realm.curdobjects.CRUDprofile;
import com.sellavia.realm.dao.DAOBooks;
import com.sellavia.realm.dao.ProfileDAO;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.LogUtil;
import com.sellavia.webservicecontroller.InterfaceRequests;
import com.sellavia.webservicecontroller.RestAdapterBuilder;
import com.sellavia.webservicecontroller.cookie.Requests.HttpRequests;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SettingsFragment extends Fragment {

    /**
     * The host activity's floating button, fetched through the communicator interface and made
     * invisible while this screen is shown.
     */
    ImageButton fabImageButton;
    @BindView(R.id.reading_statistics)
    RelativeLayout readingStatistics;
    /**
     * The host activity, kept so that the network callbacks can call getString for analytics
     * status texts. It is set twice in onCreateView.
     */
    Activity activity;
    @BindView(R.id.switch_test)
    RelativeLayout switchUrlTestProd;
    @BindView(R.id.is_testing_txt)
    TextView testModeTxt;
    @BindView(R.id.manage_collection)
    RelativeLayout manageCollection;

    @BindView(R.id.languageRelativeLayout)
    RelativeLayout languageRelativeLayout;

    @BindView(R.id.about_sellavia_txt)
    RelativeLayout aboutTxt;

    @BindView(R.id.manage_purchase)
    RelativeLayout managePurchase;

    @BindView(R.id.user_email)
    TextView userEmail;

    @BindView(R.id.facebook_link_button)
    ImageView facebookLinkImage;

    @BindView(R.id.reading_indicator)
    TextView readingIndicator;

    @BindView(R.id.operationProgressbar)
    ProgressBar intermediateProgressIndicator;

    @BindView(R.id.facebook_link)
    LoginButton facebookImageButton;
    @BindView(R.id.userImageFloatButton)
    SimpleDraweeView userImageFloatButton;

    @BindView(R.id.full_name)
    TextView fullNameTxt;
    @BindView(R.id.report_problem)
    RelativeLayout reportProblrm;


        /**
         * This field and the one below both hold the same host activity cast to
         * MenuActivityCommunicatorInterface. Only this one is used, by the language toggle and to
         * fetch the floating button.
         */
        MenuActivityCommunicatorInterface menuActivityCommunicatorInterface;
    MenuActivityCommunicatorInterface getMenuActivityCommunicatorInterface;


    /**
     * A FavorAdapter proxy over the stored user settings: email, password or token, login type,
     * language, linked Facebook mail and token. A null or empty linked token means no Facebook
     * account is linked.
     */
    UserData userData;

    private MenuItem editMenuItem;
    /**
     * Receives Facebook login results. It works only if onActivityResult forwards to it; without
     * that the LoginButton callback never fires.
     */
    private CallbackManager callbackManager;

    public SettingsFragment() {

    }

    /**
     * Returns a new fragment with no arguments on every call, and sets no state.
     */
    public static Fragment getInstance() {
       Fragment  fragment=new SettingsFragment();
        return fragment;
    }

    /**
     * Runs refresh on every resume, so profile data saved by another screen shows up when the user
     * returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getResources().getString(R.string.settings));
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.settingsfragment, container, false);
        // Binding has to come before any view field is used below, or they are still null.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        activity = getActivity();

        // The host activity must implement MenuActivityCommunicatorInterface, otherwise this cast
        // throws ClassCastException.
        getMenuActivityCommunicatorInterface = (MenuActivityCommunicatorInterface) activity;
        getActivity().setTitle(getResources().getString(R.string.settings));
        userData = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);

        // Tints the spinner red. SRC_IN keeps the drawable's alpha shape and replaces its color.
        intermediateProgressIndicator.getIndeterminateDrawable().setColorFilter(0xFFFF0000, PorterDuff.Mode.SRC_IN);

        // The SDK is initialized before the callback manager is created and before the LoginButton
        // is configured.
        FacebookSdk.sdkInitialize(MyApplication.getAppContext());
        callbackManager = CallbackManager.Factory.create();

        // Binding the LoginButton to this fragment sends its login result to this fragment's
        // onActivityResult rather than the activity's.
        facebookImageButton.setFragment(this);

        facebookImageButton.setReadPermissions(Arrays.asList("public_profile", "email", "user_friends"));

        // Sets the visible icon from stored state only. Null or empty means unlinked, the same
        // test used by setFacebookLinkImage and unLinkFacebookAccount.
        String token = userData.getLinkedFacebookToken();
        if (token == null || token.isEmpty()) {
            facebookLinkImage.setImageResource(R.drawable.settings_fb_off);
        } else {
            facebookLinkImage.setImageResource(R.drawable.settings_fb_on);
        }


        // On a successful login, a Graph "me" request fetches the user's email. A non-empty email
        // is passed on to linkFacebookAccount. On cancel or error the spinner that
        // setFacebookLinkImage showed is hidden again.
        facebookImageButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(final LoginResult loginResult) {

                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // Both fields start as empty strings. A missing key makes getString throw
                        // JSONException, which is caught, so a missing email stays "" and reaches
                        // the "email not found" branch.
                        String facebookEmail = "";
                        String facebookID = "";
                        try {
                            if (object.getString("email") != null) {
                                facebookEmail = object.getString("email");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                        try {
                            if (object.getString("id") != null) {
                                facebookID = object.getString("id");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                        // Only the email is needed to go on. Without it, linking stops here and
                        // the spinner is hidden.
                        if (!facebookEmail.isEmpty()) {
                            linkFacebookAccount(facebookEmail);
                        } else {
                            Toast.makeText(MyApplication.getAppContext(), "email not found", Toast.LENGTH_LONG).show();
                            intermediateProgressIndicator.setVisibility(View.GONE);
                        }
                    }
                });
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                intermediateProgressIndicator.setVisibility(View.GONE);
            }

            @Override
            public void onError(FacebookException e) {
                Toast.makeText(MyApplication.getAppContext(), "please check your Facebook account", Toast.LENGTH_LONG).show();
                intermediateProgressIndicator.setVisibility(View.GONE);
            }
        });


        aboutTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Intent intent = new Intent(getActivity(), AboutActivity.class);
                getActivity().startActivity(intent);

            }
        });

        // Starts the portal login that is expected to set HttpRequests.token. The background loop
        // in refresh blocks until that field is non-null. userData is rebuilt here from the
        // fragment's context before its email and password or token are read.
        HttpRequests httpRequests = new HttpRequests();
        userData = new FavorAdapter.Builder(getContext()).build().create(UserData.class);
        httpRequests.portalLogin(MyApplication.getAppContext(), userData.getUserEmail(), userData.getPasswordOrToken());
        refresh();

        // Shows the avatar as a circle with a 1-pixel red border.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);
        roundingParams.setBorder(getResources().getColor(R.color.red), 1.0f);
        roundingParams.setRoundAsCircle(true);
        userImageFloatButton.getHierarchy().setRoundingParams(roundingParams);

        activity = getActivity();
        menuActivityCommunicatorInterface = (MenuActivityCommunicatorInterface) activity;
        // Hides the host's floating action button while settings is shown.
        fabImageButton = menuActivityCommunicatorInterface.getFloatingImageButton();
        fabImageButton.setVisibility(View.INVISIBLE);

        // Loads a fixed remote default avatar. No user-specific image is set anywhere in this
        // class.
        Uri uri = Uri.parse("http://www.medreach.in/resource/1423053271000/medreach/images/default_avatar.png");
        userImageFloatButton.setImageURI(uri);

        // Shows downloaded books over all books, for example "3 / 10". The leading "" makes the
        // first + do string concatenation.
        readingIndicator.setText("" + DAOBooks.countDownloadedBooks() + " / " + DAOBooks.countAllBooks());


        // The manage-collection row opens the auto-renewals screen.
        manageCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MyApplication.getAppContext(), ManageAutoRenewalsActivity.class);
                getActivity().startActivity(intent);

            }
        });

        // Reading statistics only shows an "available soon" toast.
        readingStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), getActivity().getString(R.string.available_soon), Toast.LENGTH_LONG).show();

            }
        });


        return view;
    }

    /**
     * Flips the static ConstantStrings.isNotTesting flag, updates the label and then calls
     * RestAdapterBuilder.clearRequestInterfaces. That call comes after the flip, so anything it
     * resets is rebuilt under the new flag value.
     */
    @OnClick(R.id.switch_test)
    public void setSwitchUrlTestProd(View view) {
        ConstantStrings.isNotTesting = !ConstantStrings.isNotTesting;

        if (ConstantStrings.isNotTesting) {
            testModeTxt.setText("Test");

        } else {
            testModeTxt.setText("Prod");
        }
        RestAdapterBuilder.clearRequestInterfaces();
    }

    @OnClick(R.id.report_problem)
    public void reportProblemClicked(View item) {

        Intent intent = new Intent(getActivity(), ReportProblem.class);
        getActivity().startActivity(intent);

    }

    @OnClick(R.id.request_book)
    public void requestBookClicked(View item) {

        Intent intent = new Intent(getActivity(), RequestBookActivity.class);
        getActivity().startActivity(intent);

    }

    /**
     * Unregisters from the default EventBus before super.onDestroy, then logs and requests garbage
     * collection.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Log.i("SettingsFragment", "Settings Fragment onDestroy");
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * Reads the profile from the local store first, keyed by the stored user email. Only when
     * nothing is stored does it fetch over the network, and the result is then saved so the next
     * refresh takes the local path.
     */
    private void refresh() {
        final ProfileDTO profileDTO = ProfileDAO.getProfile(userData.getUserEmail());
        if (profileDTO == null) {
            new AsyncTask<Void, Profile, Profile>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected Profile doInBackground(Void... params) {

                    // wait until the portal login has produced a session token (a failed login
                    // leaves an empty one), looking again every 50 ms
                    while (HttpRequests.token == null) {
                        SystemClock.sleep(50);
                    }

                    HttpRequests httpRequests = new HttpRequests();

                    // Once the token is set, it downloads the customer info page and HTMLParser
                    // turns it into a Profile. Whatever the parser returns is handed to
                    // onPostExecute unchanged, including null.
                    String xmlFetched = httpRequests.getRequest("https://bookstore.example/shop/ar/customer/info");
                    HTMLParser htmlParser = new HTMLParser();

                    Profile profile = htmlParser.getUserProfile(xmlFetched);

                    return profile;
                }

                @Override
                protected void onPostExecute(final Profile profile) {
                    super.onPostExecute(profile);

                    //want to save the user data in realm local DB
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            CRUDprofile.setProfile(profile);
                            refreshViewData(profile);

                        }
                    });


                }
            }.execute();
        } else {
            refreshViewData(profileDTO);
        }
    }

    /**
     * The two overloads do the same job for a freshly parsed Profile and for a stored ProfileDTO.
     * A null profile leaves the views unchanged. The name is shown as first name, a space, then
     * last name.
     */
    private void refreshViewData(Profile profile) {
        if (profile != null) {
            fullNameTxt.setText(profile.getFirstName() + " " + profile.getLastName());
            userEmail.setText(profile.getEmail());
        }
    }

    private void refreshViewData(ProfileDTO profile) {
        if (profile != null) {
            fullNameTxt.setText(profile.getFirstName() + " " + profile.getLastName());
            userEmail.setText(profile.getEmail());
        }
    }


    /**
     * Needs a current Facebook access token and a login type other than "facebook". It sends the
     * backend a LinkAccount pairing the app user's authentication with a Facebook authentication
     * built from the token and email. Status code "0" stores the mail and token and turns the icon
     * on. Code "-700" and any other code turn the icon off and log out of Facebook. A null status
     * shows a server-error toast.
     */
    private void linkFacebookAccount(final String facebookMail) {

        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            final String facebookToken = accessToken.getToken();

            final UserData loginData = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);

            String loginType = loginData.getLoginType();

            // Users whose login type is "facebook" skip the request; only the spinner is hidden.
            if (!loginType.equals("facebook")) {
                Authentication authenticationUser = GetAuthenticationObject.getAuthenticationObject();

                Authentication authenticationFacebookUser = GetAuthenticationObject.getAuthenticationObjectForFacebook(MyApplication.getAppContext(), facebookToken, facebookMail);


                LinkAccount linkAccount = new LinkAccount();
                linkAccount.setAuthentication(authenticationUser);
                linkAccount.setLinkedAccount(authenticationFacebookUser);
                linkAccount.setReaderValues(AppUtilities.getReadersValue());

                InterfaceRequests restAdapter = RestAdapterBuilder.restAdapter(MyApplication.getAppContext());
                Log.i("FacebookLink", " link accounts request");

                restAdapter.linkAccounts(linkAccount, new Callback<AccountLinkResponse>() {


                    @Override
                    public void success(final AccountLinkResponse accountLinkResponse, final Response response) {

                        // The spinner and the success-icon changes are posted through a Handler
                        // created in this callback, so they run on that thread's looper after the
                        // callback returns.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                intermediateProgressIndicator.setVisibility(View.GONE);
                            }
                        });

                        if (accountLinkResponse.getStatus() != null) {
                            if (accountLinkResponse.getStatus().getCode().equalsIgnoreCase("0")) {


                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        facebookLinkImage.setImageResource(R.drawable.settings_fb_on);
                                    }
                                });
                                // Saving the token here is what makes later loads and clicks treat
                                // the account as linked.
                                userData.setLinkedFacebookMail(facebookMail);

                                userData.setLinkedFacebookToken(accessToken.getToken());

                                sendFlurry(userData.getUserEmail(), facebookMail, activity.getString(R.string.link_success));
                            } else if (accountLinkResponse.getStatus().getCode().equalsIgnoreCase("-700")) {
                                Toast.makeText(MyApplication.getAppContext(), "account already linked to another account", Toast.LENGTH_LONG).show();
                                facebookLinkImage.setImageResource(R.drawable.settings_fb_off);
                                sendFlurry(userData.getUserEmail(), facebookMail, activity.getString(R.string.Account_Linked));
                                // Logging out clears the Facebook session, so the next link
                                // attempt starts a fresh login.
                                LoginManager.getInstance().logOut();
                            } else {
                                Toast.makeText(MyApplication.getAppContext(), "not sellavia account", Toast.LENGTH_LONG).show();
                                facebookLinkImage.setImageResource(R.drawable.settings_fb_off);

                                LoginManager.getInstance().logOut();
                            }
                        } else {
                            Toast.makeText(MyApplication.getAppContext(), "server error", Toast.LENGTH_LONG).show();
                            sendFlurry(loginData.getUserEmail(), userData.getLinkedFacebookMail(), activity.getString(R.string.unknown_error));
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        intermediateProgressIndicator.setVisibility(View.GONE);
                        facebookLinkImage.setImageResource(R.drawable.settings_fb_off);
                        sendFlurry(loginData.getUserEmail(), userData.getLinkedFacebookMail(), activity.getString(R.string.unknown_error));
                        Toast.makeText(MyApplication.getAppContext(), "please check your Internet connection", Toast.LENGTH_LONG).show();
                    }
                });


            } else {
                intermediateProgressIndicator.setVisibility(View.GONE);
            }
        } else {
            facebookLinkImage.setImageResource(R.drawable.settings_fb_off);
            intermediateProgressIndicator.setVisibility(View.GONE);
            Toast.makeText(MyApplication.getAppContext(), "Check your facebook account", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Toggles between two languages. Stored "en" becomes "ar" with customer language code 2; any
     * other stored value becomes "en" with code 1. The host is then asked to refresh this fragment
     * so the new language takes effect.
     */
    @OnClick(R.id.languageRelativeLayout)
    public void changeLanguageRelativeLayout(RelativeLayout item) {

        if (userData.getLanguage().equals("en")) {
            userData.setLanguage("ar");
            AppUtilities.setUserLanguage("ar");
            CustomerLanguagePresenter.setCustomerLanguage(2);
        } else {
            userData.setLanguage("en");
            AppUtilities.setUserLanguage("en");
            CustomerLanguagePresenter.setCustomerLanguage(1);
        }
        Log.e("SettingsFragment",AppUtilities.getUserLanguage());
        menuActivityCommunicatorInterface.refreshSettingsFragment();
    }

    /**
     * If no token is stored, shows the spinner and clicks the LoginButton in code, which starts
     * the Facebook login flow that ends in linkFacebookAccount. Otherwise it sends the unlink
     * request and logs out of Facebook right away, without waiting for the server reply.
     */
    @OnClick(R.id.facebook_link_button)
    public void setFacebookLinkImage(ImageView image) {

        String token = userData.getLinkedFacebookToken();

        if (token == null || token.isEmpty()) {
            intermediateProgressIndicator.setVisibility(View.VISIBLE);
            facebookImageButton.performClick();
        } else {
            unLinkFacebookAccount(userData.getLinkedFacebookMail());

            LoginManager.getInstance().logOut();


        }
    }



    /**
     * Opens the generic toolbar activity and names the fragment it should host through the
     * "TOOL_BAR_ACTIVITY_FRAGMENT" extra.
     */
    @OnClick(R.id.about_sellavia_txt)
    public void authorsAndPublishers(RelativeLayout item) {
        Intent intent = new Intent(activity, ToolBarActivityWithHomeButton.class);
        intent.putExtra("TOOL_BAR_ACTIVITY_FRAGMENT", AuthorsAndPublishersFragment.class.getName());
        startActivity(intent);
    }

    @OnClick(R.id.manage_purchase)
    public void openManagePurchasesTabbedActivity(RelativeLayout item) {
        startActivity(new Intent(activity, ManagePurchasesTabbedActivity.class));
    }

    /**
     * Logs one analytics event through LogUtil.logEvent with the user's email, the Facebook email
     * and a status text. Any exception is caught and ignored, so a logging failure cannot break
     * the link or unlink flow that called it.
     */
    private void sendFlurry(String sellaviaEmail, String faceBookEmail, String status) {

        try {
            Map<String, String> itemsMap = new HashMap<>();

            itemsMap.put("sellaviaEmail", sellaviaEmail);
            itemsMap.put("faceBookEmail", faceBookEmail);
            itemsMap.put("status", status);

            LogUtil.logEvent("Showing Linking & Unlinking Status", itemsMap);
        } catch (Exception e) {

        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


    }

    /**
     * Runs only when a non-empty token is stored. It sends the same LinkAccount shape as linking,
     * using the stored token. Only status "0" clears the stored mail and token, setting both to ""
     * so the null-or-empty checks read the account as unlinked. Every other outcome leaves them
     * and, where a status is given, keeps the icon on.
     */
    private void unLinkFacebookAccount(final String facebookMail) {


        String token = userData.getLinkedFacebookToken();
        if (token != null && !token.isEmpty()) {


            intermediateProgressIndicator.setVisibility(View.VISIBLE);
            final UserData loginData = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);

            String loginType = loginData.getLoginType();

            if (!loginType.equals("facebook")) {
                Authentication authenticationUser = GetAuthenticationObject.getAuthenticationObject();
                Authentication authenticationFacebookUser = GetAuthenticationObject.getAuthenticationObjectForFacebook(MyApplication.getAppContext(), token, facebookMail);


                LinkAccount linkAccount = new LinkAccount();
                linkAccount.setAuthentication(authenticationUser);
                linkAccount.setLinkedAccount(authenticationFacebookUser);
                linkAccount.setReaderValues(AppUtilities.getReadersValue());


                InterfaceRequests restAdapter = RestAdapterBuilder.restAdapter(MyApplication.getAppContext());
                Log.i("FacebookLink", " unlink accounts request");

                restAdapter.unLinkAccounts(linkAccount, new Callback<AccountLinkResponse>() {


                    @Override
                    public void success(AccountLinkResponse accountLinkResponse, Response response) {
                        intermediateProgressIndicator.setVisibility(View.GONE);
                        if (accountLinkResponse.getStatus() != null) {
                            if (accountLinkResponse.getStatus().getCode().equalsIgnoreCase("0")) {

                                Log.i("FacebookLink", " object : " + new Gson().toJson(accountLinkResponse));
                                // The event is logged before the stored mail is cleared, so it
                                // records the Facebook email that is being removed.
                                sendFlurry(loginData.getUserEmail(), userData.getLinkedFacebookMail(), activity.getString(R.string.unlink_success));


                                userData.setLinkedFacebookMail("");
                                userData.setLinkedFacebookToken("");

                                facebookLinkImage.setImageResource(R.drawable.settings_fb_off);
                            } else if (accountLinkResponse.getStatus().getCode().equalsIgnoreCase("-700")) {
                                Toast.makeText(MyApplication.getAppContext(), "account already linked to another account", Toast.LENGTH_LONG).show();
                                sendFlurry(loginData.getUserEmail(), userData.getLinkedFacebookMail(), activity.getString(R.string.Account_Linked));
                                facebookLinkImage.setImageResource(R.drawable.settings_fb_on);
                            } else {
                                Toast.makeText(MyApplication.getAppContext(), "not sellavia account", Toast.LENGTH_LONG).show();

                                sendFlurry(loginData.getUserEmail(), userData.getLinkedFacebookMail(), activity.getString(R.string.unknown_error));
                                facebookLinkImage.setImageResource(R.drawable.settings_fb_on);
                            }
                        } else {
                            Toast.makeText(MyApplication.getAppContext(), "server error", Toast.LENGTH_LONG).show();

                            sendFlurry(loginData.getUserEmail(), userData.getLinkedFacebookMail(), activity.getString(R.string.unknown_error));
                            facebookLinkImage.setImageResource(R.drawable.settings_fb_on);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        intermediateProgressIndicator.setVisibility(View.GONE);

                        sendFlurry(loginData.getUserEmail(), userData.getLinkedFacebookMail(), activity.getString(R.string.unknown_error));
                        Toast.makeText(MyApplication.getAppContext(), "please check your Internet connection", Toast.LENGTH_LONG).show();
                    }
                });


            } else {
                intermediateProgressIndicator.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Forwarding to callbackManager is what delivers the Facebook LoginButton result to the
     * callback registered in onCreateView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds the settings menu. Its edit item opens the profile screen, and returning false leaves
     * the click unconsumed, so normal menu-item handling still runs.
     */
    @SuppressWarnings("ResourceType")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.settings_menu, menu);
        editMenuItem = menu.findItem(R.id.editMenu);
        editMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                getActivity().startActivity(intent);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }
}
