/*
 * Declares what a book-shelf list asks of its host: context, activity and action mode, view type
 * and per-position visibility, the user's books and account data, storage permission, and opening
 * a book with a view.
 */
package com.sellavia.communicatorInterface;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import com.sellavia.dto.BooksDTO;
import com.sellavia.favor.UserData;

import java.util.ArrayList;

public interface BookShelfFragmentCommunicator {
    Context getMyContext();

    String getViewType();

    boolean getIfItemIsVisible(int position);

    AppCompatActivity getAPPCompatActivity();

    void updateDownloadListView(BooksDTO bookname);

    void onLongClickListener(int position);

    void showDownloadedBooksFragment();

    ActionMode getActionModeMode();

    void openPopUp();

    ArrayList<BooksDTO> getUserBooksArrayList();

    /**
     * Overloaded: one form takes a caller-chosen request code, the other leaves the code to the
     * implementation; both return a boolean.
     */
    boolean requestStoragePermission();
    boolean requestStoragePermission(int requestCode);

    UserData getUserData(); // get current user data

    String getRegistrationToken(); // get registration token for current user

    boolean isSubscribedBundle(); // check if user subscribed to bundle

    void openItemInfoActivity(BooksDTO mUserBooksDTO, View sharedElementImageView);
}
