/*
 * Lazily builds one process-wide OkHttpClient that does not follow HTTP or HTTPS redirects and
 * uses the shared response cache from RestAdapterBuilder when that cache can be created.
 */
package com.sellavia.webservicecontroller;

import android.content.Context;
import android.util.Log;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;

public class CookieHttpClient {
    private static OkHttpClient okHttpClient;

    /**
     * Only the first call's context is used, to find the cache directory; later calls return the
     * stored client.
     */
    public static OkHttpClient cookieRestAdapter(Context context) {

        if (okHttpClient == null) {
            final File file = new File(context.getCacheDir(), "respones");
            Cache cache = null;
            try {
                cache = RestAdapterBuilder.responseCache(file);
            } catch (Exception e) {
                // A cache failure is only logged; the client is still built, without a cache.
                Log.e("OKHttp", "Could not create http cache", e);
            }
            okHttpClient = new OkHttpClient();
            okHttpClient.setFollowRedirects(false);
            okHttpClient.setFollowSslRedirects(false);
            if (cache != null) {
                okHttpClient.setCache(cache);
            }
        }


        return okHttpClient;
    }
}
