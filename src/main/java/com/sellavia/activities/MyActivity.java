package com.sellavia.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.favor.UserData;
import com.sellavia.utilities.AppUtilities;

/**
 * Base of the app's activities: the stored user, and the chosen language applied before the
 * screen is built.
 */
public class MyActivity extends AppCompatActivity {

    protected UserData userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        userData = new FavorAdapter.Builder(this).build().create(UserData.class);
        String language = AppUtilities.getUserLanguage();
        if (!language.equals(""))
            AppUtilities.setLanguage(this, language);
        super.onCreate(savedInstanceState);
    }
}
