/*
 * Builds Authentication objects for backend requests from one of three sources: explicit
 * credentials, a social access token, or the login details saved in UserData preferences via
 * FavorAdapter. For the email and mobile login types, the secret becomes a token through three
 * chained SHA-512 hashes, each Base64-encoded. The last hash is salted with the timestamp that is
 * also placed on the object. Every public builder takes a new timestamp from the current time, so
 * the token changes whenever that timestamp string changes.
 */
package com.sellavia.backendservices.requestobjects;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.MyApplication;
import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.favor.UserData;
import com.sellavia.utilities.AppUtilities;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GetAuthenticationObject {

    public final static String TAG = "GetAuthenticationObject";
    //------------------------
    //Get Authentication Object
    //------------------------
    public static Authentication getAuthenticationObject(String userName, String passwordOrToken, String loginMethod) {
        // The same timeStamp string is both hashed into the token and set on the object; reading
        // the clock twice could let the two disagree.
        String timeStamp = AppUtilities.timeToReadableFormatWithNoTime(System.currentTimeMillis());

        String passAfterHashing = "";
        Log.i(TAG, loginMethod);
        // Only "email" and "mobile" are hashed; any other login method, such as "facebook", sends
        // passwordOrToken unchanged.
        if (loginMethod.equals("email") || loginMethod.equals("mobile")) {

            passAfterHashing = generateAuthenticationToken(passwordOrToken, userName, timeStamp);

        } else {
            passAfterHashing = passwordOrToken;
        }

        Authentication authentication = new Authentication();

        authentication.setDeviceId("");
        authentication.setDeviceName("");
        authentication.setName(userName);
        authentication.setTimeStamp(timeStamp);
        authentication.setToken(passAfterHashing);
        authentication.setLogType(loginMethod);

        Log.i(TAG, "TimeStamp" + timeStamp);

        return authentication;
    }

    /**
     * Builds an Authentication for the "facebook" login type: the user id becomes the name and the
     * access token is sent as is, without hashing.
     */
    public static Authentication getAuthenticationObjectForFacebook(Context context, String accessToken, String userId) {
        String timeStamp = AppUtilities.timeToReadableFormatWithNoTime(System.currentTimeMillis());
        Authentication authentication = new Authentication();
        authentication.setName(userId);
        authentication.setToken(accessToken);
        authentication.setTimeStamp(timeStamp);
        authentication.setDeviceName("");
        authentication.setDeviceId("");
        authentication.setLogType("facebook");
        Log.i(TAG, "TimeStamp" + timeStamp);
        return authentication;

    }

    // a method to get authentication object from the user data
    public static Authentication getAuthenticationObject() {
        String timeStamp;

        timeStamp = AppUtilities.timeToReadableFormatWithNoTime(System.currentTimeMillis());

        FavorAdapter favorAdapter = new FavorAdapter.Builder(MyApplication.getAppContext()).build();
        UserData userData = favorAdapter.create(UserData.class);
        Authentication authentication = new Authentication();

        String passwordAfterHashing = "";
        // The saved login type picks both the hashing salt and the name. Email and mobile hash the
        // saved secret with that identifier, while facebook sends the saved token raw under the
        // email. For any other type the token stays empty and no name is set.
        if (userData.getLoginType().equals("email")) {
            passwordAfterHashing = generateAuthenticationToken(userData.getPasswordOrToken(), userData.getUserEmail(), timeStamp);
            authentication.setName(userData.getUserEmail());
        } else if (userData.getLoginType().equals("mobile")) {
            passwordAfterHashing = generateAuthenticationToken(userData.getPasswordOrToken(), userData.getMobileNumber(), timeStamp);
            authentication.setName(userData.getMobileNumber());
        }
        else if (userData.getLoginType().equals("facebook")) {
            passwordAfterHashing = userData.getPasswordOrToken();
            authentication.setName(userData.getUserEmail());
        }

        authentication.setToken(passwordAfterHashing);
        authentication.setTimeStamp(timeStamp);
        authentication.setDeviceName("");
        authentication.setDeviceId("");
        authentication.setLogType(userData.getLoginType());
        try {
        // Language id defaults to 1 and becomes 2 only for "ar"; if the stored language is null,
        // equals throws, the catch logs it and the language id is left unset.
        String lang = favorAdapter.create(UserData.class).getLanguage();
            int languageId=1;
            if(lang.equals("ar"))
            {
                languageId=2;
            }
            authentication.setLanguageId(languageId);
        }
        catch (NullPointerException e){
            Log.i(TAG, "Exception " +e.getMessage());

        }


        Log.i(TAG, "TimeStamp" + timeStamp);

        return authentication;
    }


    /**
     * Example: h1 = Base64(SHA-512(password)), h2 = Base64(SHA-512(email + h1)), result =
     * Base64(SHA-512(h2 + timeStamp)). Each 64-byte digest encodes to 88 characters ending in ==,
     * so the result is always 88 characters.
     */
    public static String generateAuthenticationToken(String password, String emailString, String timeStamp) {

        String passAfterHashing = "";
        password = hashAndDecode(password);

        passAfterHashing = hashAndDecode(emailString + password);

        passAfterHashing = hashAndDecode(passAfterHashing + timeStamp);


        return passAfterHashing;
    }


    //--------------------------
    // SHA-512 hash, Base64 encoded without line wraps
    //--------------------------
    private static String hashAndDecode(String password) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-512");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android; NO_WRAP keeps the
        // output free of line breaks.
        return Base64.encodeToString(md.digest(password.getBytes()), Base64.NO_WRAP);
    }


}
