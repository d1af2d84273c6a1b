/*
 * Gives read-only access to the "Authors" JSON array that CRUDAuthors writes to the default shared
 * preferences. Each call re-reads and re-parses the whole array, then either picks a random author
 * ID or checks whether an ID is present.
 */
package com.sellavia.sharedprefrences.dao;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellavia.MyApplication;
import com.sellavia.sharedprefrences.model.Author;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

public class DAOAuthor {

    private static String TAG = DAOAuthor.class.getSimpleName();

    /**
     * Picks an entry uniformly at random. For example, with 3 stored authors nextInt(3) gives 0, 1
     * or 2. Returns "" when nothing is stored or the list is empty. It can also return "" if it
     * picks an entry blanked by CRUDAuthors.removeAuthor.
     */
    public static String getRandomeAuthorID()
    {
        ArrayList<Author> arrayList = getArrayListFromShared();
        int size = arrayList != null ? arrayList.size() : 0;

        if (size > 0)
            return  arrayList.get(new Random().nextInt(size)).getAuthorID();

        Log.i(TAG,"DAOAuthor empty return");
        return "";
    }

    /**
     * Returns null when the key is absent, because Gson parses "" to null. Both public methods
     * check for that.
     */
    private static ArrayList<Author> getArrayListFromShared()
    {
        ArrayList<Author> arrayList = null;
        SharedPreferences authors = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        String json = authors.getString("Authors","");

        Log.i(TAG,"Authors object in string "+json);
        Gson gson = new Gson();
        Type t = new TypeToken<ArrayList<Author>>(){}.getType();
        arrayList = gson.fromJson(json,t);
        return arrayList;
    }

    public static boolean isAuthorExist(String authorId)
    {
        boolean isExist = false;
        ArrayList<Author> arrayList = getArrayListFromShared();

        if (arrayList == null)
            return false;

        // Scans every entry even after a match. The result is true if any stored ID equals
        // authorId.
        for (int i=0;i<arrayList.size();i++)
        {
            if (arrayList.get(i).getAuthorID().equals(authorId))
                isExist =true;
        }

        return  isExist;
    }
}
