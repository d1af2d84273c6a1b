/*
 * Request pairing an Authentication, null until set, with an int language id that defaults to 0.
 */
package com.sellavia.backendservices.model.request;

public class SetCustomerLanguageRequestModel {
	Authentication authentication;

	public Authentication getAuthentication() {
		return authentication;
	}

	public void setAuthentication(Authentication authentication) {
		this.authentication = authentication;
	}

	public int getLanguageId() {
		return languageId;
	}

	public void setLanguageId(int languageId) {
		this.languageId = languageId;
	}

	int languageId;
}
