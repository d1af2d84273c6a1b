package io.realm;

/**
 * Realm accessors for the account holder's profile. Every value is a String; userID, which
 * the profile code fills with the e-mail, is the primary key.
 */
public interface UserRealmProxyInterface {
    public String realmGet$birthDay();
    public void realmSet$birthDay(String value);
    public String realmGet$birthMonth();
    public void realmSet$birthMonth(String value);
    public String realmGet$birthYear();
    public void realmSet$birthYear(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$faceBookAccount();
    public void realmSet$faceBookAccount(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$mobilePhone();
    public void realmSet$mobilePhone(String value);
    public String realmGet$userID();
    public void realmSet$userID(String value);
    public String realmGet$userPassword();
    public void realmSet$userPassword(String value);
}
