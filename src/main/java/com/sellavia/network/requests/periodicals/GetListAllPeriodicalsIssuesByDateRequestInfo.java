/*
 * Asks "/ListAllPeriodicalsIssuesByDate" for periodical issues by POSTing a
 * ListAllPeriodicalsIssuesByDateRequestModel as JSON, and parses the reply into
 * ListAllPeriodicalsIssuesByDateResponseModel. The constructor fixes path, method and body from
 * its one argument.
 */
package com.sellavia.network.requests.periodicals;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.ListAllPeriodicalsIssuesByDateRequestModel;
import com.sellavia.backendservices.model.response.ListAllPeriodicalsIssuesByDateResponseModel;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class GetListAllPeriodicalsIssuesByDateRequestInfo extends BaseRequest<ListAllPeriodicalsIssuesByDateResponseModel> {

    private static final String LIST_ALL_PERIODICALS_URL = "/ListAllPeriodicalsIssuesByDate";

    public GetListAllPeriodicalsIssuesByDateRequestInfo(ListAllPeriodicalsIssuesByDateRequestModel params) {
        super(LIST_ALL_PERIODICALS_URL, HttpMethod.POST);

        Gson gson = new Gson();
        // The JSON string is built from whatever the request model holds at construction time, so
        // changing the model afterwards does not alter the body already set.
        String json = gson.toJson(params, ListAllPeriodicalsIssuesByDateRequestModel.class);
        setJsonBody(json);
    }

    @Override
    public ListAllPeriodicalsIssuesByDateResponseModel decodeResponse(String responseBody) {
        Gson gson = new Gson();
        ListAllPeriodicalsIssuesByDateResponseModel response = gson.fromJson(responseBody, ListAllPeriodicalsIssuesByDateResponseModel.class);
        return response;
    }

    @Override
    public Type getDecodingClassType() {
        return ListAllPeriodicalsIssuesByDateResponseModel.class;
    }
}
