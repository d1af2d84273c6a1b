package com.sellavia.backendservices.model.request;

/**
 * Request of /register. The authentication is made as for a log-in with the new name and
 * password; gender is "M" or "F".
 */
public class SignUp {
    private Authentication authentication;
    private String fullName;
    private String password;
    private String gender;
    private ReaderValues readerValues;

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setReaderValues(ReaderValues readerValues) {
        this.readerValues = readerValues;
    }
}
