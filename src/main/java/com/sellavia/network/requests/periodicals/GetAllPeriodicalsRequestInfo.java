/*
 * Requests the full periodicals list with a POST to "/listAllPeriodicals" that carries the
 * GetAllPeriodicals argument serialized by Gson. The reply is parsed into ListAllPeriodicals. Body
 * encoding happens in the constructor and decoding in decodeResponse.
 */
package com.sellavia.network.requests.periodicals;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.GetAllPeriodicals;
import com.sellavia.backendservices.model.response.ListAllPeriodicals;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class GetAllPeriodicalsRequestInfo extends BaseRequest<ListAllPeriodicals> {

    private static final String LIST_ALL_PERIODICALS_URL = "/listAllPeriodicals";

    public GetAllPeriodicalsRequestInfo(GetAllPeriodicals params) {
        super(LIST_ALL_PERIODICALS_URL, HttpMethod.POST);

        Gson gson = new Gson();
        String json = gson.toJson(params, GetAllPeriodicals.class);
        setJsonBody(json);
    }

    @Override
    public ListAllPeriodicals decodeResponse(String responseBody) {
        Gson gson = new Gson();
        ListAllPeriodicals response = gson.fromJson(responseBody, ListAllPeriodicals.class);
        return response;
    }

    @Override
    public Type getDecodingClassType() {
        return ListAllPeriodicals.class;
    }
}
