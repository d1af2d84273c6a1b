/*
 * Holds the profile values parsed from the page as plain strings, read and written only through
 * its getters and setters; it does no checking or conversion.
 */
package com.sellavia.backendservices.model;

/**
 * The user's profile as the portal's customer-info page shows it (HTMLParser.getUserProfile),
 * with the form's anti-forgery token needed to post it back.
 */
public class Profile {
    private String firstName;
    /**
     * The name is split into first and last parts, as the form has them.
     */
    private String lastName;
    private String email;
    private String phone;
    /**
     * Kept as the page gives it; nothing here limits the values.
     */
    private String gender;
    /**
     * The birth date is kept as three separate text fields for day, month and year; nothing here
     * checks that they form a real date.
     */
    private String dateOfBirthDay;
    private String dateOfBirthMonth;
    private String dateOfBirthYear;
    /**
     * Kept together with the values so that a post of the edited profile can send it back.
     */
    private String requestVerificationToken;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDateOfBirthDay() {
        return dateOfBirthDay;
    }

    public void setDateOfBirthDay(String dateOfBirthDay) {
        this.dateOfBirthDay = dateOfBirthDay;
    }

    public String getDateOfBirthMonth() {
        return dateOfBirthMonth;
    }

    public void setDateOfBirthMonth(String dateOfBirthMonth) {
        this.dateOfBirthMonth = dateOfBirthMonth;
    }

    public String getDateOfBirthYear() {
        return dateOfBirthYear;
    }

    public void setDateOfBirthYear(String dateOfBirthYear) {
        this.dateOfBirthYear = dateOfBirthYear;
    }

    public String getRequestVerificationToken() {
        return requestVerificationToken;
    }

    public void setRequestVerificationToken(String requestVerificationToken) {
        this.requestVerificationToken = requestVerificationToken;
    }
}
