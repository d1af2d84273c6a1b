/*
 * Sends requests to the web portal with the login session cookie attached. portalLogin runs
 * asynchronously and sets the static token from the response's Set-Cookie header. getRequest
 * blocks the calling thread and returns the body, postRequest enqueues a form post with the
 * caller's callback, and postJavaRequest posts through HttpURLConnection. Each reads token through
 * cookie() when it builds its request, so a request built before the login callback has run sends
 * an empty Cookie header.
 */
package com.sellavia.webservicecontroller.cookie.Requests;

import android.content.Context;
import android.util.Log;

import com.sellavia.MyApplication;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.webservicecontroller.CookieHttpClient;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The web portal's cookie session: portalLogin signs in and keeps the session cookie in token,
 * which every later request sends. token stays null while a login runs; a failed login leaves it
 * empty, so the portal answers its log-in page.
 */
public class HttpRequests {

    private static final String TAG = "HttpRequests";
    /**
     * volatile, so a value written on the OkHttp callback thread is seen by the threads that build
     * later requests.
     */
    public static volatile String token;

    public void portalLogin(Context context, final String name, final String password) {
        Request request = new Request.Builder().url(ConstantStrings.LOGIN_URL)
                .post(new FormEncodingBuilder().add("Email", name).add("Password", password).build())
                .build();
        CookieHttpClient.cookieRestAdapter(context).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.e(TAG, "portal login failed " + e.getMessage());
                token = "";
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String cookie = response.header("Set-Cookie");
                // Only the header is needed, so the body is closed to release the connection.
                response.body().close();
                // Keeps the part before the first ';', the name=value pair without attributes:
                // "S=abc; path=/; HttpOnly" gives "S=abc".
                token = cookie == null ? "" : cookie.split(";")[0];
            }
        });
    }

    public String getRequest(String url) {
        try {
            Response response = CookieHttpClient.cookieRestAdapter(MyApplication.getAppContext())
                    .newCall(new Request.Builder().url(url).header("Cookie", cookie()).build()).execute();
            // The body comes back whatever the status code, so an error page is returned as text;
            // a failed call gives "".
            return response.body().string();
        } catch (IOException e) {
            Log.e(TAG, "GET " + url + " failed " + e.getMessage());
            return "";
        }
    }

    public void postRequest(Context context, String url, Map<String, String> params, Callback callback) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Map.Entry<String, String> param : params.entrySet())
            form.add(param.getKey(), param.getValue());
        CookieHttpClient.cookieRestAdapter(context).newCall(new Request.Builder().url(url)
                .header("Cookie", cookie()).post(form.build()).build()).enqueue(callback);
    }

    /**
     * Posts the form with HttpURLConnection and returns the page it answers.
     */
    public String postJavaRequest(Map<String, String> params, String url) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // '&' goes only between pairs, and URLEncoder turns spaces into '+', so {a=1, b=x
                // y} becomes "a=1&b=x+y".
                if (body.length() > 0)
                    body.append('&');
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Cookie", cookie());
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // For an error status, getInputStream throws, which lands in the catch and gives ""
            // rather than the error page.
            try (InputStream in = connection.getInputStream()) {
                return IOUtils.toString(in, "UTF-8");
            }
        } catch (IOException e) {
            Log.e(TAG, "POST " + url + " failed " + e.getMessage());
            return "";
        }
    }

    private static String cookie() {
        // null, while a login is running, is sent as an empty cookie.
        return token == null ? "" : token;
    }
}
