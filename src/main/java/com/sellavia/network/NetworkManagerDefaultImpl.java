/*
 * Sends a request through a new OkHttpNetworkStrategy on each call. It decodes the reply only when
 * the status code counts as success; any other code throws CustomException carrying that status.
 */
package com.sellavia.network;

import com.sellavia.backendservices.model.response.Status;

public class NetworkManagerDefaultImpl implements NetworkManager{

    private NetworkStrategy networkStrategy;

    @Override
    public <T> T execute(BaseRequest<T> request) throws CustomException{
        networkStrategy = new OkHttpNetworkStrategy();
        String responseBody = networkStrategy.execute(request);
        Status status=request.detectError(responseBody);
        int value=Integer.parseInt(status.getCode());

        // For example, code 404 is not listed, so the caller gets a CustomException.
        if(value==0 || value==100 || value==200 || value==10000)
            return request.decodeResponse(responseBody);
        else
            throw new CustomException(status);
    }
}
