package com.sellavia.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.favor.UserData;
import com.sellavia.utilities.LogUtil;

/**
 * abstract base fragment; children implement the product list and tab switching methods,
 * and {@link Fragment#onStart()} ties the log to the logged in user
 */

public abstract class MyFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * associates the log with the logged in user's e-mail
     */
    @Override
    public void onStart() {
        super.onStart();
        //this will used to associate between user data and log data
        UserData userData = new FavorAdapter.Builder(getActivity())
                .build().create(UserData.class);

        // The log is tied to the user only when a preferences proxy was built.
        if (userData != null)
            LogUtil.setUserID((userData.getUserEmail()));
    }

    /**
     * Each subclass must implement both methods, even if only with empty bodies.
     */
    public abstract void switchSubscribedAndUnSubscribedViews(boolean toWhichTab);

    public abstract void getListOfProducts(int tabPosition);

}
