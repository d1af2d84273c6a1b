/*
 * Builds a POST to "/listPeriodicalIssues" whose body is the GetPeriodicalIssues argument as JSON,
 * and parses the reply into a ListPeriodicalIssues. The constructor sets the body once through
 * setJsonBody, and decodeResponse and getDecodingClassType serve the reply side.
 */
package com.sellavia.network.requests.periodicals;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.GetPeriodicalIssues;
import com.sellavia.backendservices.model.response.ListPeriodicalIssues;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class GetAllPeriodicalIssuesRequestInfo extends BaseRequest<ListPeriodicalIssues> {

    private static final String LIST_ALL_PERIODICALS_ISSUES_URL = "/listPeriodicalIssues";

    public GetAllPeriodicalIssuesRequestInfo(GetPeriodicalIssues params) {
        super(LIST_ALL_PERIODICALS_ISSUES_URL, HttpMethod.POST);

        Gson gson = new Gson();
        String json = gson.toJson(params, GetPeriodicalIssues.class);
        setJsonBody(json);
    }

    @Override
    public ListPeriodicalIssues decodeResponse(String responseBody) {
        Gson gson = new Gson();
        // Gson yields null for a null or empty body and throws JsonSyntaxException on malformed
        // JSON, so callers can get null back here.
        ListPeriodicalIssues response = gson.fromJson(responseBody, ListPeriodicalIssues.class);
        return response;
    }

    @Override
    public Type getDecodingClassType() {
        return ListPeriodicalIssues.class;
    }
}
