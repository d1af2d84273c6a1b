/*
 * Keeps the followed authors as one Gson-serialized JSON array under the "Authors" key of the
 * app's default shared preferences. Every write reads the whole array, changes it in memory and
 * writes it back through saveToShared. Inserting copies the DTO fields into a new Author and
 * appends it. Removing keeps matching entries in place with an empty ID. DAOAuthor reads the same
 * key and element type, so the two classes must agree on both.
 */
package com.sellavia.sharedprefrences.crudobjects;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellavia.MyApplication;
import com.sellavia.dto.AuthorsOrPublishersDTO;
import com.sellavia.sharedprefrences.model.Author;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CRUDAuthors {

    private static final String TAG = CRUDAuthors.class.getSimpleName();

    /**
     * Appends without looking for an entry that already has this ID, so two calls with the same
     * DTO store two entries.
     */
    public static void insertFollowedAuthor(AuthorsOrPublishersDTO authorsOrPublishersDTO)
    {
        setAuthor(authorsOrPublishersDTO);
    }


    /**
     * Expects a list to be stored already. With nothing stored the parse gives null and the
     * method returns without changing anything.
     */
    public static void removeAuthor(AuthorsOrPublishersDTO authorsOrPublishersDTO)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        String json = sharedPreferences.getString("Authors","");
        Gson gson = new Gson();
        Type t = new TypeToken<ArrayList<Author>>(){}.getType();
        ArrayList<Author> arrayAuthors = gson.fromJson(json,t);
        if (arrayAuthors == null)
            return;

        for (int i =0;i<arrayAuthors.size();i++)
        {
            Author author = arrayAuthors.get(i);
            String authorID = author.getAuthorID();
            // Every entry with an equal ID is changed, not just the first, and each one stays in
            // its position in the list.
            if (authorID.equals(authorsOrPublishersDTO.getAuthorOrPublisherId()))
            {
                author.setAuthorID("");
                arrayAuthors.set(i,author);
            }
        }
        // The array is written back even when nothing matched, which rewrites the same content.
        saveToShared(gson.toJson(arrayAuthors,t),sharedPreferences);

    }

    private static void setAuthor(AuthorsOrPublishersDTO authorsOrPublishersDTO)
    {
        Author author = new Author();
        author.setAuthorName(authorsOrPublishersDTO.getAuthorOrPublishersName());
        author.setNumberOfBooksOnSellavia(authorsOrPublishersDTO.getNoOfBooks());
        author.setAuthorThumbnail(authorsOrPublishersDTO.getAuthorOrPublisherThumbnailURL());
        author.setNumberOfFollowers(authorsOrPublishersDTO.getNoOfFollowers());
        author.setAuthorID(authorsOrPublishersDTO.getAuthorOrPublisherId());

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        String json = sharedPreferences.getString("Authors","");
        Gson gson = new Gson();
        Type t = new TypeToken<ArrayList<Author>>(){}.getType();
        ArrayList<Author> arrayAuthors = gson.fromJson(json,t);
        // Gson yields null for the empty default string, so the first insert starts from a fresh
        // list.
        if (arrayAuthors == null)
            arrayAuthors = new ArrayList<>();

        arrayAuthors.add(author);
        saveToShared(gson.toJson(arrayAuthors,t),sharedPreferences);
    }

    private static void saveToShared(String objectString, SharedPreferences sharedPreferences)
    {
        // Replaces the whole stored array in one key. Because commit writes synchronously, a read
        // that follows, such as DAOAuthor's, sees the new list.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Log.i(TAG,"Author "+objectString);
        editor.putString("Authors",objectString);
        editor.commit();
    }
}
