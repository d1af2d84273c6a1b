/*
 * Request with two Authentication values, one in authentication and a second in linkedAccount,
 * plus reader values; all three stay null until set.
 */
package com.sellavia.backendservices.model.request;

public class LinkAccount {
	Authentication authentication;
	Authentication linkedAccount;
	ReaderValues readerValues ;
	public Authentication getAuthentication() {
		return authentication;
	}
	public void setAuthentication(Authentication authentication) {
		this.authentication = authentication;
	}
	public Authentication getLinkedAccount() {
		return linkedAccount;
	}
	public void setLinkedAccount(Authentication linkedAccount) {
		this.linkedAccount = linkedAccount;
	}
	public ReaderValues getReaderValues() {
		return readerValues;
	}
	public void setReaderValues(ReaderValues readerValues) {
		this.readerValues = readerValues;
	}

	
}
