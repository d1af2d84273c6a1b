/*
 * Sends a BaseRequest through the Retrofit DataService that ServiceGenerator builds and returns
 * the raw reply body as a string. The request's method and JSON body decide between GET and the
 * two POST forms. The body stream is then read line by line. An IOException is logged and gives a
 * null result, which callers receive like an empty reply.
 */
package com.sellavia.network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import retrofit.client.Response;
import retrofit.mime.TypedString;

public class OkHttpNetworkStrategy implements NetworkStrategy {

    @Override
    public String execute(BaseRequest baseRequest) {

        String responseBody = null;
        try {
            // A new service, and so a new HTTP client, is built on every call.
            DataService service = ServiceGenerator.createService(DataService.class);
            Response response = null;

            // GET sends params as the query string. POST sends the JSON body when one is set, and
            // otherwise the params as a form.
            if (baseRequest.getHttpMethod().equals(BaseRequest.HttpMethod.GET)) {
                response = service.getDataUsingGET(baseRequest.getResource(), baseRequest.getParams());

            } else if (baseRequest.getJsonBody() != null) {

                // Replaces TypedString's plain-text MIME type so the body goes out as
                // application/json.
                TypedString typedString = new TypedString(baseRequest.getJsonBody()) {
                    @Override
                    public String mimeType() {
                        return "application/json";
                    }
                };
                Log.e("Request body", baseRequest.getResource().toString());
                response = service.getDataUsingPOST(baseRequest.getResource(), typedString);
            } else {
                response = service.getDataUsingPOST(baseRequest.getResource(), baseRequest.getParams());
            }

            Log.e("Server Respnse", response.getBody().toString());


            // The stream is read only when the body's text form is non-empty; otherwise null is
            // returned.
            if (!response.getBody().toString().isEmpty()) {
                responseBody = getStringFromInputStream(response.getBody().in());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (responseBody != null)
            Log.e("Server Respnse", responseBody);

        return responseBody;
    }

    /**
     * readLine drops line breaks, so "{\n\"a\":1}" comes back as "{\"a\":1}". A read error is
     * logged and whatever was read so far is returned. The reader is closed in finally.
     */
    private static String getStringFromInputStream(InputStream is) {

        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();

        String line;
        try {

            br = new BufferedReader(new InputStreamReader(is));
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString();
    }
}
