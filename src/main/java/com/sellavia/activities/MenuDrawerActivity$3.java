package com.sellavia.activities;

import androidx.fragment.app.Fragment;

import com.sellavia.R;
import com.sellavia.utilities.AppUtilities;

class MenuDrawerActivity$3 implements Runnable {
    final MenuDrawerActivity this$0;
    final Fragment val$fragment;

    MenuDrawerActivity$3(MenuDrawerActivity menuDrawerActivity, Fragment fragment) {


        this.this$0 = menuDrawerActivity;
        this.val$fragment = fragment;
    }

    /**
     * Swaps the container's fragment and adds the change to the back stack, so Back restores the
     * previous one. The keyboard is hidden afterwards.
     */
    public void run() {
        this.this$0.fragmentManager.beginTransaction().replace(R.id.fragmentContainerFrameLayout, this.val$fragment).addToBackStack((String) null).commit();
        AppUtilities.hideKeyPad(this.this$0);
    }
}
