/*
 * Every public accessor forwards to realmGet$/realmSet$, so the same calls work on a plain
 * instance, through field access, and on a Realm-managed proxy, through row access. An unmanaged
 * User filled through the setters takes on Realm storage only once copied into a Realm, where its
 * key picks the row it maps to.
 */
package com.sellavia.realm.model;

import io.realm.RealmObject;
import io.realm.UserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for the account holder's profile. Every value, including the birth-date parts, is a
 * String column; userID is the primary key.
 */
public class User extends RealmObject implements UserRealmProxyInterface {
	
	 /**
	  * Because userID is the key, it must be set before the object is copied into Realm; two users
	  * with the same userID cannot both be stored.
	  */
	 @PrimaryKey
	 private String userID;
	 private String userPassword;
	 private String firstName;
	 private String lastName;
	 private String gender;
	 private String faceBookAccount;
	 private String mobilePhone;
	 private String email;
	 /**
	  * The birth date is split into three String parts, so building a date means parsing and
	  * joining them. Any part may be null on its own, and nothing here checks that the parts form
	  * a valid date, such as rejecting day 31 with month 2.
	  */
	 private String birthDay;
	 private String birthMonth;
	 private String birthYear;
	
	/**
	 * Only a Realm proxy instance passes this check and gets the object context its accessors
	 * need; a plain new User() skips it and stays unmanaged.
	 */
	public User() {
		super();
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}
	public String getBirthYear() {
		return realmGet$birthYear();
	}

	public void setBirthYear(String birthYear) {
		realmSet$birthYear(birthYear);
	}

	public String getBirthMonth() {
		return realmGet$birthMonth();
	}

	public void setBirthMonth(String birthMonth) {
		realmSet$birthMonth(birthMonth);
	}

	public String getFirstName() {
		return realmGet$firstName();
	}

	public void setFirstName(String firstName) {
		realmSet$firstName(firstName);
	}

	public String getUserID() {
		return realmGet$userID();
	}

	public void setUserID(String userID) {
		realmSet$userID(userID);
	}

	public String getMobilePhone() {
		return realmGet$mobilePhone();
	}

	public void setMobilePhone(String mobilePhone) {
		realmSet$mobilePhone(mobilePhone);
	}

	public String getEmail() {
		return realmGet$email();
	}

	public void setEmail(String email) {
		realmSet$email(email);
	}

	public String getGender() {
		return realmGet$gender();
	}

	public void setGender(String gender) {
		realmSet$gender(gender);
	}

	public String getFaceBookAccount() {
		return realmGet$faceBookAccount();
	}

	public void setFaceBookAccount(String faceBookAccount) {
		realmSet$faceBookAccount(faceBookAccount);
	}

	public String getUserPassword() {
		return realmGet$userPassword();
	}

	public void setUserPassword(String userPassword) {
		realmSet$userPassword(userPassword);
	}

	public String getLastName() {
		return realmGet$lastName();
	}

	public void setLastName(String lastName) {
		realmSet$lastName(lastName);
	}
	public String getBirthDay() {
		return realmGet$birthDay();
	}
	public void setBirthDay(String birthDay) {
		realmSet$birthDay(birthDay);
	}

	/**
	 * Plain-field versions for unmanaged instances; Realm's proxy subclass overrides each one, so
	 * validation or side effects added here would not apply to managed users.
	 */
	@Override
	public String realmGet$birthDay() {
		return birthDay;
	}

	@Override
	public String realmGet$birthMonth() {
		return birthMonth;
	}

	@Override
	public String realmGet$birthYear() {
		return birthYear;
	}

	@Override
	public String realmGet$email() {
		return email;
	}

	@Override
	public String realmGet$faceBookAccount() {
		return faceBookAccount;
	}

	@Override
	public String realmGet$firstName() {
		return firstName;
	}

	@Override
	public String realmGet$gender() {
		return gender;
	}

	@Override
	public String realmGet$lastName() {
		return lastName;
	}

	@Override
	public String realmGet$mobilePhone() {
		return mobilePhone;
	}

	@Override
	public String realmGet$userID() {
		return userID;
	}

	@Override
	public String realmGet$userPassword() {
		return userPassword;
	}

	@Override
	public void realmSet$birthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	@Override
	public void realmSet$birthMonth(String birthMonth) {
		this.birthMonth = birthMonth;
	}

	@Override
	public void realmSet$birthYear(String birthYear) {
		this.birthYear = birthYear;
	}

	@Override
	public void realmSet$email(String email) {
		this.email = email;
	}

	@Override
	public void realmSet$faceBookAccount(String faceBookAccount) {
		this.faceBookAccount = faceBookAccount;
	}

	@Override
	public void realmSet$firstName(String firstName) {
		this.firstName = firstName;
	}

	@Override
	public void realmSet$gender(String gender) {
		this.gender = gender;
	}

	@Override
	public void realmSet$lastName(String lastName) {
		this.lastName = lastName;
	}

	@Override
	public void realmSet$mobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	/**
	 * On an unmanaged User, changing userID changes which stored row it matches when it is later
	 * upserted by key.
	 */
	@Override
	public void realmSet$userID(String userID) {
		this.userID = userID;
	}

	@Override
	public void realmSet$userPassword(String userPassword) {
		this.userPassword = userPassword;
	}

}
