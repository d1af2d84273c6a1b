/*
 * Declares what a downloaded-or-deleted items list asks of its host: the item list, long-press by
 * position, the current action mode, the activity, user data, and a request to rebind the list.
 */
package com.sellavia.communicatorInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import com.sellavia.dto.PeriodicalOrBookDTO;
import com.sellavia.favor.UserData;

import java.util.ArrayList;

public interface DownLoadedOrDeletedItemsFragmentCommunicator {

    ArrayList<PeriodicalOrBookDTO> getDownloadedItemsArrayList();

    void onLongClickListener(int position);

    ActionMode getActionMode();

    AppCompatActivity getAPPCompatActivity();

    UserData getUserData(); // get current user data

    void rebindList();
}
