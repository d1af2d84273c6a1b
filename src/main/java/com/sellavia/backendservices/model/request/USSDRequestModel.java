/*
 * Request carrying authentication, reader values, an msisdn string and an int current bundle id;
 * the object fields start null and the bundle id starts at 0.
 */
package com.sellavia.backendservices.model.request;

public class USSDRequestModel {
	Authentication authentication;



	public String getMsisdn() {
		return msisdn;
	}



	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}



	public int getCurrentBundleId() {
		return currentBundleId;
	}



	public void setCurrentBundleId(int currentBundleId) {
		this.currentBundleId = currentBundleId;
	}



	public Authentication getAuthentication() {
		return authentication;
	}



	public void setAuthentication(Authentication authentication) {
		this.authentication = authentication;
	}



	public ReaderValues getReaderValues() {
		return readerValues;
	}



	public void setReaderValues(ReaderValues readerValues) {
		this.readerValues = readerValues;
	}



	/**
	 * Kept as a String, so characters such as leading zeros or a plus sign are stored unchanged.
	 */
	String msisdn;
	int currentBundleId;
	ReaderValues readerValues;
}
