package com.sellavia.backendservices.model.response;

import java.io.Serializable;

/**
 * The "status" object of every reply. The code is kept as text ("0", "-2", ...); Gson reads a
 * JSON number into it as well. Serializable because BorrowedBundlesResponse is.
 */
public class Status implements Serializable {
    private String code;
    private String description;

    public Status() {
    }

    public Status(int code, String description) {
        this.code = String.valueOf(code);
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
