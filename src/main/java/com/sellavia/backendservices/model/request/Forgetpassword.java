package com.sellavia.backendservices.model.request;

/**
 * Request of /forgotPassword: the e-mail or phone the user typed.
 */
public class Forgetpassword {
    private String email;
    private ReaderValues readerValues;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setReaderValues(ReaderValues readerValues) {
        this.readerValues = readerValues;
    }
}
