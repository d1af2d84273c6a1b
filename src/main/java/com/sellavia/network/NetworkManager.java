package com.sellavia.network;

/**
 * Single entry point that sends a request, checks its status and decodes the reply.
 */
public interface NetworkManager {

    /**
     * Use this method for every single request
     */
    public <T> T execute(BaseRequest<T> request) throws CustomException;
}
