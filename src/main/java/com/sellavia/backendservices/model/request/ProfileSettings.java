/*
 * Pairs an Authentication with a settings string; the only constructor takes both.
 */
package com.sellavia.backendservices.model.request;

public class ProfileSettings {
	private Authentication authentication;
	public ProfileSettings(Authentication authentication, String settings) {
		this.authentication = authentication;
		this.settings = settings;
	}
	/**
	 * The "" initializer runs before the constructor body, so the constructor argument always
	 * overwrites it, even when that argument is null.
	 */
	private String settings="";
	public Authentication getAuthentication() {
		return authentication;
	}
	public void setAuthentication(Authentication authentication) {
		this.authentication = authentication;
	}
	public String getSettings() {
		return settings;
	}
	public void setSettings(String settings) {
		this.settings = settings;
	}

	
}
