package com.sellavia.network;

/**
 * Transport only. Status checks and decoding are left to the caller.
 */
public interface NetworkStrategy {

    /**
     * Executes the given {@link BaseRequest} and returns the response body as a {@link String}.
     */
    public String execute(BaseRequest baseRequest);


}
