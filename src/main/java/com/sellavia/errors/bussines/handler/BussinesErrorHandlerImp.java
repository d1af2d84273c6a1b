/*
 * Handles an update error code. Code "1900" turns on the persisted testing flag, resets the REST
 * adapters and returns false. Any other code returns true.
 */
package com.sellavia.errors.bussines.handler;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.MyApplication;
import com.sellavia.favor.UserData;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.webservicecontroller.RestAdapterBuilder;

public class BussinesErrorHandlerImp implements BussinesErrorHandler {

    @Override
    public boolean handleUpdateError(String errorCode) {
        // A new preference-backed UserData proxy is built on every call, from the application
        // context.
        UserData userData = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);
        // A null errorCode throws NullPointerException here.
        if (errorCode.equals("1900")) {
            userData.setTesting(true);
            // Called after the testing flag is stored, so adapters built afterwards are created
            // with the flag already set.
            RestAdapterBuilder.resetAdapters();
            return false;
        } else {
            if (AppUtilities.getReadersValue().getVersion().equals(ConstantStrings.testVersionName)) {

            }
            return true;
        }
    }
}
