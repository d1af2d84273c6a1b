/*
 * Gives read-only access to the "Publishers" JSON array that CRUDPublishers writes to the default
 * shared preferences. Each call re-reads and re-parses the whole array, then either returns a
 * random publisher ID or checks whether an ID is stored.
 */
package com.sellavia.sharedprefrences.dao;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellavia.MyApplication;
import com.sellavia.sharedprefrences.model.Publishers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

public class DAOPublisher {


    private static String TAG = DAOPublisher.class.getSimpleName();

    /**
     * Returns the publisher ID of a randomly chosen stored entry. For example, with 2 entries
     * nextInt(2) picks index 0 or 1. Returns "" when nothing is stored or the list is empty.
     */
    public static String getRandomeAuthorID()
    {
        ArrayList<Publishers> arrayList = getArrayListFromShared();
        int size = arrayList != null ? arrayList.size() : 0;
        if (size > 0)
        {
            return arrayList.get(new Random().nextInt(size)).getPublisherID();
        }

        Log.i(TAG,"DAOAuthor empty return");
        return "";
    }

    /**
     * Returns null when the key is absent, because Gson parses "" to null. Callers check for that.
     */
    private static ArrayList<Publishers> getArrayListFromShared()
    {
        ArrayList<Publishers> arrayList = null;
        SharedPreferences publishers = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());

        String json = publishers.getString("Publishers", "");

        Log.i(TAG,"Publishers "+json);
        Gson gson = new Gson();
        Type t = new TypeToken<ArrayList<Publishers>>(){}.getType();
        arrayList = gson.fromJson(json, t);
        return arrayList;
    }

    public static boolean isPublisherExist(String publisherId)
    {
        boolean isExist = false;
        ArrayList<Publishers> arrayList = getArrayListFromShared();
        if (arrayList == null)
            return false;

        // Checks every entry, with no early exit. The result is true if any stored publisher ID
        // equals publisherId.
        for (int i=0;i<arrayList.size();i++)
        {
            if (arrayList.get(i).getPublisherID().equals(publisherId))
                isExist =true;
        }

        return isExist;
    }
}
