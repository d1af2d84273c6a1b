package com.sellavia.backendservices.model.request;

/**
 * Request of /BorrowBundleAuthers. Nothing in the app builds one, so it declares no fields.
 */
public class BorrowBundleAuthersRequestModel {
}
