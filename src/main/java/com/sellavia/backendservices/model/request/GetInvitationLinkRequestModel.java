/*
 * Request carrying only authentication and reader values; unlike several sibling models, both
 * fields start null, so callers must set them before use.
 */
package com.sellavia.backendservices.model.request;

public class GetInvitationLinkRequestModel {
	Authentication authentication;
	ReaderValues readerValues;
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

}
