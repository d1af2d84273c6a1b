/*
 * Shows the web store inside a WebView, signed in as the stored user. onCreate builds a URL from
 * the stored contact, a password-derived token, today's date and the login type, then loads it.
 * MyBrowser keeps each navigation inside the WebView, closes the activity on the back link, and
 * after the first page finishes loads the link passed in the intent once. A WebChromeClient
 * mirrors loading progress on the progress bar.
 */
package com.sellavia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.R;
import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.favor.UserData;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StoreWebViewActivity extends AppCompatActivity {
    private final String TAG = StoreWebViewActivity.class.getSimpleName();
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.progressBar)
    ProgressBar loadingProgressBar;

    Intent intent;
    UserData userData;

    /**
     * Holds the intent link until the first page finishes; an empty string means there is nothing
     * to open.
     */
    String storLink = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.store_web_viewactivity);
        ButterKnife.bind(this);

        userData = new FavorAdapter.Builder(this).build().create(UserData.class);
        intent = getIntent();
        String link = intent.getStringExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS);
        // With no extra, storLink keeps its empty default and onPageFinished does nothing extra.
        if (link != null) {
            storLink = link;
        }
        String userContact = null;
        String passwordOrToken = null;
        // Email and Facebook logins use the stored email, mobile logins the stored number; any
        // other type leaves userContact null.
        String loginType = userData.getLoginType();
        if (loginType.equals("email") || loginType.equals("facebook")) {
            userContact = userData.getUserEmail();

        } else if (loginType.equals("mobile")) {
            userContact = userData.getMobileNumber();

        }
        passwordOrToken = userData.getPasswordOrToken();
        // Facebook logins send the stored token as is; other types turn the stored password, the
        // contact and today's date into a token.
        if (!loginType.equals("facebook")) {
            passwordOrToken = GetAuthenticationObject.generateAuthenticationToken(passwordOrToken, userContact, AppUtilities.timeToReadableFormatWithNoTime(System.currentTimeMillis()));
        }
        String timeStamp = "";
        String url = "";
        try {
            // The same date format as the token is sent as timeStamp, so both sides can use the
            // same day.
            timeStamp = URLEncoder.encode(AppUtilities.timeToReadableFormatWithNoTime(System.currentTimeMillis()), "UTF-8");
            passwordOrToken = URLEncoder.encode(passwordOrToken, "UTF-8");
            userContact = URLEncoder.encode(userContact, "UTF-8");
            loginType = URLEncoder.encode(loginType, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        } catch (NullPointerException e) {
        }

        // Each value is URL-encoded above, so reserved characters in the contact or token do not
        // split the query string.
        url = "https://store.example/shop/ar/?name=" + userContact + "&token=" + passwordOrToken + "&timeStamp=" + timeStamp + "&logType=" + loginType;

        MyBrowser viewClint = new MyBrowser();
        webView.setWebViewClient(viewClint);
        String userAgent = webView.getSettings().getUserAgentString();
        userAgent = userAgent + ConstantStrings.userAgent;
        webView.getSettings().setUserAgentString(userAgent);
        loadingProgressBar.setMax(100);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                StoreWebViewActivity.this.loadingProgressBar.setProgress(newProgress);
                // Adding 1 hides the bar at 99 as well as 100; for example 98 leaves it visible
                // and 99 hides it.
                if (newProgress + 1 >= 100) {
                    loadingProgressBar.setVisibility(View.GONE);
                } else {
                    loadingProgressBar.setVisibility(View.VISIBLE);

                }
            }
        });

        webView.loadUrl(url);


    }


    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.equals("sellavia://back/")) {
                StoreWebViewActivity.this.finish();
            } else {
                webView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Clearing storLink after loading it makes this run once; when the linked page itself
            // finishes, the string is empty and nothing is reloaded.
            if (!storLink.equals("")) {

                webView.loadUrl(storLink);
                storLink = "";
            }
        }
    }
}
