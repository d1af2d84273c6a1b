/*
 * Keeps the followed publishers as one Gson-serialized JSON array under the "Publishers" key of
 * the app's default shared preferences. Each write reads the whole array, changes it in memory and
 * commits it back through saveToShared. Inserting copies the DTO fields into a new Publishers
 * entry and appends it. Removing clears the name of every entry whose ID matches and keeps the
 * entry in the list. DAOPublisher reads the same key and element type.
 */
package com.sellavia.sharedprefrences.crudobjects;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellavia.MyApplication;
import com.sellavia.dto.AuthorsOrPublishersDTO;
import com.sellavia.sharedprefrences.model.Publishers;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CRUDPublishers {


    private static final String TAG = CRUDPublishers.class.getSimpleName();

    /**
     * No check for an existing entry with the same ID is made, so inserting one DTO twice stores
     * two entries.
     */
    public static void insertFollowedPublisher(AuthorsOrPublishersDTO authorsOrPublishersDTO)
    {
        setPublisher(authorsOrPublishersDTO);
    }


    /**
     * Expects a list to be stored already. With nothing stored the parse gives null and the
     * method returns without changing anything. Matching entries are changed in place and kept in the list.
     */
    public static void removePublisher(AuthorsOrPublishersDTO authorsOrPublishersDTO)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        String json = sharedPreferences.getString("Publishers","");
        Gson gson = new Gson();
        Type t = new TypeToken<ArrayList<Publishers>>(){}.getType();
        ArrayList<Publishers> arrayPublisher = gson.fromJson(json,t);
        if (arrayPublisher == null)
            return;

        for (int i =0;i<arrayPublisher.size();i++)
        {
            Publishers publishers = arrayPublisher.get(i);
            String publisherID = publishers.getPublisherID();
            // The stored ID is compared with the DTO's ID. All matching entries are updated, not
            // only the first one.
            if (publisherID.equals(authorsOrPublishersDTO.getAuthorOrPublisherId()))
            {
                // Only the name is cleared. The publisher ID and the counts keep their values.
                publishers.setPublisherName("");
                arrayPublisher.set(i,publishers);
            }
        }
        // The array is written back even when nothing matched.
        saveToShared(gson.toJson(arrayPublisher,t),sharedPreferences);

    }

    private static void setPublisher(AuthorsOrPublishersDTO authorsOrPublishersDTO)
    {

        Publishers publishers = new Publishers();
        publishers.setPublisherName(authorsOrPublishersDTO.getAuthorOrPublishersName());
        publishers.setNumberOfBooksOnKotob(authorsOrPublishersDTO.getNoOfBooks());
        publishers.setPublisherThumbnail(authorsOrPublishersDTO.getAuthorOrPublisherThumbnailURL());
        publishers.setPublisherID(authorsOrPublishersDTO.getAuthorOrPublisherId());
        publishers.setNumberOfFollowers(authorsOrPublishersDTO.getNoOfFollowers());

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        String json = sharedPreferences.getString("Publishers","");
        Gson gson = new Gson();
        Type t = new TypeToken<ArrayList<Publishers>>(){}.getType();
        ArrayList<Publishers> arrayPublishers = gson.fromJson(json,t);
        // Gson yields null for the empty default string, so the first insert starts from a new
        // list.
        if (arrayPublishers == null)
            arrayPublishers = new ArrayList<>();

        arrayPublishers.add(publishers);
        saveToShared(gson.toJson(arrayPublishers,t),sharedPreferences);
    }
    /**
     * Overwrites the whole stored array under "Publishers". commit writes synchronously before it
     * returns.
     */
    private static void saveToShared(String objectString, SharedPreferences sharedPreferences)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Log.i(TAG,"Publisher "+objectString);
        editor.putString("Publishers",objectString);
        editor.commit();
    }
}
