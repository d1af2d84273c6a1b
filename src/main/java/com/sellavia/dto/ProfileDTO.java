/*
 * Mutable bean of seven strings, each with a getter and a setter; it does no checking, so an empty
 * or null name, email or date part passes through unchanged.
 */
package com.sellavia.dto;

/**
 * The account holder's profile as ProfileDAO copies it out of the stored User. The birth date
 * parts are text, as stored.
 */
public class ProfileDTO {
    private String firstName;
    private String lastName;
    private String email;
    /**
     * Gender is free text here; this class enforces no set of values.
     */
    private String gender;
    /**
     * The birth date is split into day, month and year strings; nothing here checks that they form
     * a real date, such as day "31" with month "2".
     */
    private String dateOfBirthDay;
    private String dateOfBirthMonth;
    private String dateOfBirthYear;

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
}
