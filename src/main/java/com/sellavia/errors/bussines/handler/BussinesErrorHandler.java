/*
 * Contract for handling an update error code and returning a boolean result.
 */
package com.sellavia.errors.bussines.handler;

public interface BussinesErrorHandler {
    boolean handleUpdateError(String error);
}
