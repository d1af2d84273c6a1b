/*
 * Describes one backend call: resource path, HTTP method, headers, parameters or a raw JSON body,
 * and how to decode the reply. Subclasses fill parameters with the addParameter helpers and
 * override getDataKey and getDecodingClassType. A network strategy reads the getters to send the
 * call. Afterwards detectError reads the reply's top-level "status" object, and decodeResponse
 * takes the value under the data key and parses it with Gson into T.
 */
package com.sellavia.network;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.backendservices.model.request.ReaderValues;
import com.sellavia.backendservices.model.response.Status;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest<T> {

    /**
     * When this is non-null, OkHttpNetworkStrategy posts it as a JSON body and ignores params.
     */
    private String jsonBody;
    // Base URL
    private String baseUrl = "https://service.example/shop/plugins/misc.webservices/remote/bookservice.svc";

    // Request Resource
    private String resource;

    // Request Type
    private HttpMethod httpMethod;

    // Map for Request Headers
    private Map<String, String> headers;

    // Map for Request Parameters
    private Map<String, String> params;

    public BaseRequest(String resource, HttpMethod httpMethod) {
        this.resource = resource;
        this.httpMethod = httpMethod;
        this.headers = new HashMap<>();
        this.params = new HashMap<>();
    }


    public String getJsonBody() {
        return jsonBody;
    }

    public void setJsonBody(String jsonBody) {
        this.jsonBody = jsonBody;
    }

    /**
     * A null key or value is rejected with IllegalArgumentException rather than stored.
     */
    protected void addHeader(String headerKey, String headerValue) {
        if (headerKey != null && headerValue != null) {
            headers.put(headerKey, headerValue);
        } else {
            throw new IllegalArgumentException("Request header's key or value cannot be null");
        }
    }

    protected void addParameter(String paramKey, String paramValue) {
        if (paramKey != null && paramValue != null) {
            params.put(paramKey, paramValue);
        } else {
            throw new IllegalArgumentException("Request parameter's key or value cannot be null");
        }
    }

    /**
     * Every field must be non-null or addParameter throws; a null log type fails earlier on
     * toString.
     */
    protected void appendAuthenticationObject(Authentication mAuthentication){
        addParameter("deviceId",mAuthentication.getDeviceId());
        addParameter("deviceName",mAuthentication.getDeviceName());
        addParameter("name",mAuthentication.getName());
        addParameter("timeStamp",mAuthentication.getTimeStamp());
        addParameter("token",mAuthentication.getToken());
        addParameter("logType",mAuthentication.getLogType().toString());
    }

    protected void appendReaderValueObject(ReaderValues mReaderValues){
        addParameter("platform",mReaderValues.getPlatform());
        addParameter("version",mReaderValues.getVersion());
        addParameter("checksum",mReaderValues.getChecksum());
    }

    /**
     * The raw form skips the null check, so null keys or values can be stored here.
     */
    protected void addParameter(String paramKey, String paramValue, boolean isRawParams) {
        if(isRawParams){
            params.put(paramKey, paramValue);
        }else{
            addParameter(paramKey, paramValue);
        }
    }
    public String getBaseUrl() {
        return baseUrl;
    }

    protected void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public Map<String, String> getHeaders() {
        // Callers get a read-only view, so later addHeader calls stay visible but outside code
        // cannot change the map.
        return Collections.unmodifiableMap(headers);
    }

    public Map<String, String> getParams() {
        return Collections.unmodifiableMap(params);
    }

    protected Gson getConfiguredGson() {
        return new Gson();
    }

    /**
     * With the default null data key this always returns null. For a body
     * {"status":{...},"items":[...]} and data key "items", the items text is parsed into T. A
     * missing key yields a null string, which Gson turns into null.
     */
    public T decodeResponse(String responseBody) {

        if (getDataKey() != null) {
            Gson gson = new Gson();
            String dataList = getStringFromJson(responseBody, getDataKey());

            return gson.fromJson(dataList, getDecodingClassType());
        }

        return null;
    }

    /**
     * A reply without a top-level "status" object, or one that is not JSON, returns null. A
     * missing or non-numeric code becomes 0, and a missing description becomes an empty string.
     */
    public Status detectError(String responseBody) {

        Status status=null;
        try {
            JSONObject object=new JSONObject(responseBody);

            JSONObject statObject=object.getJSONObject("status");
            int code=statObject.optInt("code");

            // The status is always returned; callers decide which codes are errors
            status = new Status(code,statObject.optString("description"));

        } catch (JSONException e) {
            e.printStackTrace();  return null;
        }
        return status;
    }

    /**
     * Returns null when the body cannot be parsed or lacks the key; JSON errors are swallowed
     * here.
     */
    private String getStringFromJson(String responseBody, String dataKey) {
        String newStr = null;
        try {
            JSONObject object = new JSONObject(responseBody);
            if (object.has(dataKey)) {
                newStr = object.getString(dataKey);
            }
        } catch (JSONException ignored) {

        }
        return newStr;
    }

    /**
     * Subclasses override this to name the reply field holding the payload.
     */
    protected String getDataKey() {
        return null;
    }
    /**
     * The type Gson builds from the payload text.
     */
    public abstract Type getDecodingClassType();

    public static enum HttpMethod {
        GET,
        POST
    }
}
