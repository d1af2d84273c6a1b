package com.sellavia.urbanairship;

import com.urbanairship.UAirship;

/**
 * Ties this device's push channel to the signed-in account, so pushes can be sent to the user
 * by name.
 */
public class NotificationBusiness {

    public void linkUserAccount(String userNameOrEmail) {
        UAirship.shared().getNamedUser().setId(userNameOrEmail);
    }
}
