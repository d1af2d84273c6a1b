/*
 * Request carrying only an Authentication, which stays null until set.
 */
package com.sellavia.backendservices.model.request;

public class ResendEmailValidationRequestModel {
	Authentication authentication;

	public Authentication getAuthentication() {
		return authentication;
	}

	public void setAuthentication(Authentication authentication) {
		this.authentication = authentication;
	}
}
