/*
 * Checks the store web view's two-step load for a signed-in user. It first opens the shop's
 * auto-login URL carrying the user's name and a token, and only when that page finishes does it
 * load the URL passed in the intent extra. The test drives the WebViewClient by hand, calling
 * onPageFinished and shouldOverrideUrlLoading as the web view would. Each result is read from
 * ShadowWebView's last loaded URL.
 */
package com.sellavia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.utilities.ConstantStrings;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The store web view: the auto-login page first, then the page it was opened for. */
@RunWith(RobolectricTestRunner.class)
public class StoreWebViewJobTest {

    @Test
    public void theStoreSignsInThenShowsTheTargetAndBackClosesIt() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        Intent intent = new Intent(MyApplication.getAppContext(), StoreWebViewActivity.class)
                .putExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS, "https://store.example/shop/p/1012");
        StoreWebViewActivity store = Robolectric.buildActivity(StoreWebViewActivity.class, intent).setup().get();
        WebView web = store.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        String login = shadow.getLastLoadedUrl();
        // The "@" in the name is URL-encoded as %40 in the login query; the token value that
        // follows is not checked here.
        assertTrue(login, login.startsWith("https://store.example/shop/ar/?name=reader%40mail.example&token="));
        assertTrue(web.getSettings().getUserAgentString().endsWith(ConstantStrings.userAgent));
        // the shop takes the token: it greets the user
        try (InputStream page = new URL(login).openStream()) {
            // Reading the login URL directly confirms the shop accepts the token and greets the
            // signed-in user by name.
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Welcome Test Reader"));
        }

        WebViewClient client = shadow.getWebViewClient();
        // Finishing the login page is what triggers the load of the product page from the extra.
        client.onPageFinished(web, login);
        assertEquals("https://store.example/shop/p/1012", shadow.getLastLoadedUrl());
        // the target loads once; later pages stay
        client.onPageFinished(web, "https://store.example/shop/p/1012");
        assertEquals("https://store.example/shop/p/1012", shadow.getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "https://store.example/shop/p/1013");
        assertEquals("https://store.example/shop/p/1013", shadow.getLastLoadedUrl());
        assertFalse(store.isFinishing());
        client.shouldOverrideUrlLoading(web, "sellavia://back/");
        assertTrue(store.isFinishing());
    }
}
