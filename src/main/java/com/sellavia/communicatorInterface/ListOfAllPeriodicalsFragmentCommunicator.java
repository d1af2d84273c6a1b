/*
 * Declares what a periodicals list asks of its host: the periodical and issue lists, view type,
 * per-position visibility and long-press, action mode, context and activity, a pop-up, user data
 * and registration token.
 */
package com.sellavia.communicatorInterface;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import com.sellavia.dto.PeriodicalsDTO;
import com.sellavia.dto.PeriodicalsIssueDTO;
import com.sellavia.favor.UserData;

import java.util.ArrayList;

public interface ListOfAllPeriodicalsFragmentCommunicator {

    ArrayList<PeriodicalsDTO> getUserListPeriodicalsArrayList();
    ArrayList<PeriodicalsIssueDTO> getUserListPeriodicalsIssueDTOArrayList();
    String getViewType();

    void onLongClickListener(int position);

    /**
     * Position is a list index, as in onLongClickListener.
     */
    boolean getIfItemIsVisible(int position);

    ActionMode getActionModeMode();

    Context getMyContext();

    AppCompatActivity getAPPComatActivity();

    void openPopUp();

    UserData getUserData();

    String getRegistrationToken();
}
