/*
 * Stand-in for the Urban Airship push SDK (not served here): a received push, read from the extras
 * of the intent that delivered it.
 */
package com.urbanairship.push;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PushMessage {
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_SUMMARY = "com.urbanairship.push.SUMMARY";
    public static final String EXTRA_RICH_PUSH_ID = "com.urbanairship.push.RICH_PUSH_ID";
    /** The actions to run, a JSON object of action name to value */
    public static final String EXTRA_ACTIONS = "com.urbanairship.push.ACTIONS";

    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = pushBundle == null ? new Bundle() : pushBundle;
    }

    public String getAlert() {
        return pushBundle.getString(EXTRA_ALERT);
    }

    public String getSummary() {
        return pushBundle.getString(EXTRA_SUMMARY);
    }

    public String getRichPushMessageId() {
        return pushBundle.getString(EXTRA_RICH_PUSH_ID);
    }

    public Bundle getPushBundle() {
        return pushBundle;
    }

    public Map<String, String> getActions() {
        Map<String, String> actions = new HashMap<>();
        try {
            JSONObject json = new JSONObject(pushBundle.getString(EXTRA_ACTIONS, "{}"));
            for (Iterator<String> names = json.keys(); names.hasNext(); ) {
                String name = names.next();
                actions.put(name, json.getString(name));
            }
        } catch (JSONException ignored) {
            // a malformed list runs no actions
        }
        return actions;
    }
}
