package com.sellavia.network;

import java.util.Map;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.QueryMap;
import retrofit.mime.TypedString;

/**
 * This interface will be used as the Service that will be passed as a parameter to the create method
 * of the ServiceGenerator class.
 * This interface will be used to provide information necessary so retrofit knows what url to lookup
 */

public interface DataService {

    /**
     * encode = false inserts the resource unescaped, so "a/b" becomes the path "/a/b".
     */
    @GET("/{resource_id}")
    Response getDataUsingGET(@Path(value = "resource_id", encode = false) String resourceId,
                             @QueryMap Map<String, String> query);

    /**
     * Sends the map as form-encoded fields.
     */
    @FormUrlEncoded
    @POST("/{resource_id}")
    Response getDataUsingPOST(@Path(value = "resource_id", encode = false) String resourceId,
                              @FieldMap Map<String, String> fields);

    /**
     * This overload is chosen by the TypedString parameter type. Its headers mark the body as
     * JSON.
     */
    @Headers({
            "Content-Type: application/json;charset=utf-8",
            "Accept: application/json"
    })
    @POST("/{resource_id}")
    Response getDataUsingPOST(@Path(value = "resource_id", encode = false) String resourceId,
                              @Body TypedString body);
}
