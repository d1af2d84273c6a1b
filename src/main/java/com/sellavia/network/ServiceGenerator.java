package com.sellavia.network;

import com.sellavia.MyApplication;
import com.sellavia.utilities.NetworkUtilities;
import com.sellavia.webservicecontroller.RestAdapterBuilder;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * A class that will provide methods that will initialise retrofit
 */
public class ServiceGenerator {

    // Instance of the RestAdapter.Builder class that will bew used to initialise retrofit
    private static RestAdapter.Builder builder;

    /**
     * Method to return an implementation of the specified service
     *
     * @param serviceClass The specified service interface class that we will be using
     *                     to implement the methods
     * @return the implementation of serviceClass
     */
    public static <S> S createService(Class<S> serviceClass) {
        // Each call builds a fresh client and adapter, with read and connect timeouts of 2 minutes
        // each.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(2, TimeUnit.MINUTES);
        okHttpClient.setConnectTimeout(2, TimeUnit.MINUTES);
        // the responses cache that the Cache-Control headers below read from when offline
        okHttpClient.setCache(RestAdapterBuilder.responseCache(new File(MyApplication.getAppContext().getCacheDir(), "respones")));

        // intercept the request so that we can add some headers to each request made
        builder = new RestAdapter.Builder()
                .setEndpoint("https://service.example/shop/plugins/misc.webservices/remote/bookservice.svc")
                .setClient(new OkClient(okHttpClient))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestInterceptor.RequestFacade request) {
                        request.addHeader("Accept", "application/json;versions=1");

                        // When online, responses may be reused for 60 s. When offline, only cached
                        // replies up to 60*60*24*28 = 2,419,200 s (28 days) stale are accepted.
                        if (NetworkUtilities.isNetworkAvailable(MyApplication.getAppContext())) {
                            request.addHeader("Cache-Control", "public, max-age=" + 60);
                        } else {
                            request.addHeader("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28);
                        }
                    }
                });
        RestAdapter adapter = builder.build();

        // we have finished building the adapter, now let us use it to create the service
        return adapter.create(serviceClass);
    }
}
