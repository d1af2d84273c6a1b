/*
 * Interface that the Favor library turns into persisted user and session settings: login state,
 * contact details, login type, language, credentials, linked Facebook data, registration token,
 * region and a testing flag. Each setter is marked to commit its write. String getters marked with
 * an empty-string default return that value until set.
 */
package com.sellavia.favor;

import com.cocosw.favor.AllFavor;
import com.cocosw.favor.Commit;
import com.cocosw.favor.Default;
import com.cocosw.favor.Favor;

@AllFavor
public interface UserData {
	
	boolean getUserFirstLogin();

    @Commit
    @Favor
    void setUserFirstLogin(boolean value);

	@Commit
	@Favor
	void setUserEMail(String value);

	@Default("")
	String getUserEmail();

	@Default("")
	String getMobileNumber();

	@Commit
    @Favor
    void setMobileNumber(String value);

	@Default("")
	String getLoginType();

	@Commit
	@Favor
	void setLoginType(String value);

	boolean getJustSignIn();

	@Commit
	@Favor
	void setJustSignIn(boolean value);

	boolean getProfileLoaded();

	@Commit
	@Favor
	void setProfileLoaded(boolean value);

	/**
	 * Defaults to true, so the region check passes until a value is stored.
	 */
	@Default("true")
	@Favor
	boolean getIsInEgypt();

	@Commit
	@Favor
	void setIsInEgypt(boolean value);

	String getLanguage();

	@Commit
	@Favor
	void setLanguage(String value);

	/**
	 * Holds a password or a token in the same entry, depending on how the user signed in.
	 */
	String getPasswordOrToken();

	@Commit
	@Favor
	void setPasswordOrToken(String value);

	String getFacebookID();

	@Commit
	@Favor
	void setFacebookID(String value);

	String getLinkedFacebookMail();

	@Commit
	@Favor
	void setLinkedFacebookMail(String value);

	String getLinkedFacebookToken();

	@Commit
	@Favor
	void setLinkedFacebookToken(String value);

	String getRegistrationToken();

	@Commit
	@Favor
	void setRegistrationToken(String value);


	/**
	 * Set to true by BussinesErrorHandlerImp when it receives error code "1900".
	 */
	boolean getTesting();

	@Commit
	@Favor
	void setTesting(boolean value);

	
}
