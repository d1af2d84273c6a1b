package com.sellavia.utilities;

import android.util.Patterns;

public class ValidationUtil {

    /**
     * A phone number of at least 11 characters, digits with an optional leading +.
     */
    public static boolean isPhoneEdittextDataValid(String phone) {
        return phone != null && phone.trim().length() >= 11 && Patterns.PHONE.matcher(phone.trim()).matches();
    }
}
