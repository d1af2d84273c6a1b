/*
 * Request pairing an Authentication with a new email string; both are null until set, and the
 * email is not validated here.
 */
package com.sellavia.backendservices.model.request;

public class UpdatedCustomerEmailRequestModel {
	Authentication authentication;

	public Authentication getAuthentication() {
		return authentication;
	}

	public void setAuthentication(Authentication authentication) {
		this.authentication = authentication;
	}

	public String getNewEmail() {
		return newEmail;
	}

	public void setNewEmail(String newEmail) {
		this.newEmail = newEmail;
	}

	String newEmail;
}
