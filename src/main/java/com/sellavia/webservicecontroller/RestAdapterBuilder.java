/*
 * Builds and keeps Retrofit clients for InterfaceRequests against one web-service endpoint. Four
 * static slots are each filled on first request and reused until resetAdapters empties them. Three
 * of the adapters share the single 10 MiB disk cache from responseCache in the cache-dir folder
 * "respones", which CookieHttpClient also uses; the subscribed-products adapter caches in its own
 * folder. Every adapter gets an OkHttp client with 2-minute timeouts and an interceptor that sets
 * the Accept header and a Cache-Control policy chosen by network availability.
 */
package com.sellavia.webservicecontroller;

import android.content.Context;
import android.util.Log;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.MyApplication;
import com.sellavia.favor.UserData;
import com.sellavia.utilities.NetworkUtilities;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class RestAdapterBuilder {

    private static InterfaceRequests restAdapter;
    private static InterfaceRequests newAPISAdapter;
    private static InterfaceRequests demoRestAdapter;
    private static InterfaceRequests subscribedProductsAdapter;
    private static Cache responseCache;
    /**
     * Lives outside the adapter slots, so an adapter rebuilt after resetAdapters reuses this Cache
     * object.
     */
    private static Cache subscribedProductsCache;

    private RestAdapterBuilder() {
    }

    /** The one disk cache on the responses folder, shared by every client that caches there. */
    public static synchronized Cache responseCache(File file) {
        // Synchronized so that concurrent first callers get one Cache. 10L * 1024L * 1024L is
        // 10,485,760 bytes, computed in long arithmetic. Only the first call's file is used; later
        // arguments are ignored.
        if (responseCache == null)
            responseCache = new Cache(file, 10L * 1024L * 1024L);
        return responseCache;
    }

    /**
     * Clears only the adapter slots; the caches survive, and the next call to each factory
     * rebuilds with them. The client held by CookieHttpClient is untouched.
     */
    public static void resetAdapters() {
        restAdapter = null;
        newAPISAdapter = null;
        demoRestAdapter = null;
        subscribedProductsAdapter = null;
    }

    /**
     * The context passed on the first call is captured by the interceptor for every later network
     * check; later contexts are ignored while the adapter is cached.
     */
    public static InterfaceRequests restAdapter(final Context context) {

        if (restAdapter == null) {
            final File file = new File(context.getCacheDir(), "respones");
            Cache cache = null;
            try {
                cache = responseCache(file);
            } catch (Exception e) {
                Log.e("OKHttp", "Could not create http cache", e);
            }

            OkHttpClient okhttp = getOkHttpClient();
            if (cache != null) {
                okhttp.setCache(cache);
            }


            UserData userData = new FavorAdapter.Builder(MyApplication.getAppContext())
                    .build()
                    .create(UserData.class);

            restAdapter = new RestAdapter.Builder().setEndpoint("https://shop.example/shop/plugins/misc.webservices/remote/service.svc").setClient(new OkClient(okhttp)).setRequestInterceptor(new RequestInterceptor() {
                @Override
                public void intercept(RequestFacade request) {
                    request.addHeader("Accept", "application/json;versions=1");
                    // Online, a cached response up to 60 seconds old may be used. Offline,
                    // only-if-cached forbids the network and accepts responses up to 2419200
                    // seconds (28 × 86400) stale; with no usable cache entry, OkHttp answers 504
                    // instead of calling the server.
                    if (NetworkUtilities.isNetworkAvailable(context))
                        request.addHeader("Cache-Control", "public, max-age=" + 60);
                    else {
                        int maxStale = 2419200; // tolerate 4-weeks stale
                        request.addHeader("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);}
                }
            }).build().create(InterfaceRequests.class);
        }
        return restAdapter;
    }

    /**
     * Makes a new bare RestAdapter on every call, with no custom client, cache, timeouts or
     * interceptor.
     */
    static <T> T createRetrofitService(final Class<T> clazz, final String endPoint) {
        final RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(endPoint).build();
        final T service = restAdapter.create(clazz);
        return service;
    }

    public static void clearRequestInterfaces() {
    }

    /**
     * Same configuration as restAdapter, but the cache folder and network checks use the
     * application context, so no caller context is needed.
     */
    public static InterfaceRequests restAdapterForDemoAPIS() {

        if (demoRestAdapter == null) {
            final File file = new File(MyApplication.getAppContext().getCacheDir(), "respones");
            Cache cache = null;
            try {
                cache = responseCache(file);
            } catch (Exception e) {
                Log.e("OKHttp", "Could not create http cache", e);
            }

            OkHttpClient okhttp = getOkHttpClient();
            if (cache != null) {
                okhttp.setCache(cache);
            }
            demoRestAdapter = new RestAdapter.Builder().setEndpoint("https://shop.example/shop/plugins/misc.webservices/remote/service.svc").setClient(new OkClient(okhttp)).setRequestInterceptor(new RequestInterceptor() {
                @Override
                public void intercept(RequestFacade request) {
                    request.addHeader("Accept", "application/json;versions=1");
                    if (NetworkUtilities.isNetworkAvailable(MyApplication.getAppContext()))
                        request.addHeader("Cache-Control", "public, max-age=" + 60);
                    else {
                        int maxStale = 2419200; // tolerate 4-weeks stale
                        request.addHeader("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
                    }
                }
            }).build().create(InterfaceRequests.class);
        }
        return demoRestAdapter;
    }

    /**
     * Configured the same way as restAdapterForDemoAPIS but held in its own slot, so it is a
     * separate client instance.
     */
    public static InterfaceRequests newAPISAdapter() {


        UserData userData = new FavorAdapter.Builder(MyApplication.getAppContext())
                .build()
                .create(UserData.class);
        if (newAPISAdapter == null) {
            final File file = new File(MyApplication.getAppContext().getCacheDir(), "respones");
            Cache cache = null;
            try {
                cache = responseCache(file);
            } catch (Exception e) {
                Log.e("OKHttp", "Could not create http cache", e);
            }

            OkHttpClient okhttp = getOkHttpClient();
            if (cache != null) {
                okhttp.setCache(cache);
            }

            newAPISAdapter = new RestAdapter.Builder().setEndpoint("https://shop.example/shop/plugins/misc.webservices/remote/service.svc").setClient(new OkClient(okhttp)).setRequestInterceptor(new RequestInterceptor() {
                @Override
                public void intercept(RequestFacade request) {
                    request.addHeader("Accept", "application/json;versions=1");
                    if (NetworkUtilities.isNetworkAvailable(MyApplication.getAppContext()))
                        request.addHeader("Cache-Control", "public, max-age=" + 60);
                    else {
                        int maxStale = 2419200; // tolerate 4-weeks stale
                        request.addHeader("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
                    }
                }
            }).build().create(InterfaceRequests.class);
        }
        return newAPISAdapter;
    }

    public static InterfaceRequests newSubscribedProductsAPISAdapter() {


        UserData userData = new FavorAdapter.Builder(MyApplication.getAppContext())
                .build()
                .create(UserData.class);
        if (subscribedProductsAdapter == null) {
            // This folder differs from "respones", so this cache is kept apart from the shared
            // one.
            final File file = new File(MyApplication.getAppContext().getCacheDir(), "SubscribedProducts");
            Cache cache = null;
            try {
                // Created directly rather than through responseCache and kept in
                // subscribedProductsCache; a failure is logged and the adapter is built without a
                // cache.
                cache = subscribedProductsCache != null ? subscribedProductsCache : (subscribedProductsCache = new Cache(file, 10L * 1024L * 1024L));
            } catch (Exception e) {
                Log.e("OKHttp", "Could not create http cache", e);
            }

            OkHttpClient okhttp = getOkHttpClient();
            if (cache != null) {
                okhttp.setCache(cache);
            }

            subscribedProductsAdapter = new RestAdapter.Builder().setEndpoint("https://shop.example/shop/plugins/misc.webservices/remote/service.svc").setClient(new OkClient(okhttp)).setRequestInterceptor(new RequestInterceptor() {
                @Override
                public void intercept(RequestFacade request) {
                    request.addHeader("Accept", "application/json;versions=1");
                    if (NetworkUtilities.isNetworkAvailable(MyApplication.getAppContext()))
                        request.addHeader("Cache-Control", "public, max-age=" + 60);
                    else {
                        int maxStale = 2419200; // tolerate 4-weeks stale
                        request.addHeader("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
                    }
                }
            }).build().create(InterfaceRequests.class);
        }
        return subscribedProductsAdapter;
    }

    /**
     * Returns a new client each time, with 2-minute connect, read and write timeouts. Redirects
     * are left at OkHttp's default of being followed, unlike CookieHttpClient's client.
     */
    private static OkHttpClient getOkHttpClient() {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(2, TimeUnit.MINUTES);
        okHttpClient.setReadTimeout(2, TimeUnit.MINUTES);
        okHttpClient.setWriteTimeout(2, TimeUnit.MINUTES);
        return okHttpClient;
    }
}
