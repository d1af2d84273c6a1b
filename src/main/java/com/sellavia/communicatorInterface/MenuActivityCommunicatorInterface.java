/*
 * Declares the same getters and setters as CollectionsCommunicatorInterface, for shelf adapters
 * and lists, sort value, request status flags, the notification pop-up flag, action bar title and
 * floating button, plus refreshSettingsFragment. Because the shared signatures match, a host
 * implementing both interfaces needs only one method for each, and fragments read and write this
 * state through it.
 */
package com.sellavia.communicatorInterface;

import android.widget.ImageButton;

import com.sellavia.adapters.WhatsNewAdapter;
import com.sellavia.backendservices.model.response.ProductInfo;
import com.sellavia.dto.BooksDTO;
import com.sellavia.dto.PeriodicalsDTO;
import com.sellavia.presentation.library.adapter.UserBooksRecyclerViewAdapter;
import com.sellavia.presentation.periodicals.adapter.UserPeriodicalsRecyclerViewAdapter;

import java.util.ArrayList;

public interface MenuActivityCommunicatorInterface {

    void setBookShelfAdapter(UserBooksRecyclerViewAdapter userBooksRecyclerViewAdapter);

    void setBookShelfArrayList(ArrayList<BooksDTO> arrayList);

    /**
     * Takes subscribed products as ProductInfo records, not as BooksDTO like the shelf list setter
     * above.
     */
    void setBookSubscribedArrayList(ArrayList<ProductInfo> productArrayList);
    void setWhatsNewAdapter( WhatsNewAdapter whatsNewAdapter);
    WhatsNewAdapter getWhatsNewAdapter();

    void setPeriodicalsShelfAdapter(UserPeriodicalsRecyclerViewAdapter userPeriodicalsRecyclerViewAdapter);

    UserBooksRecyclerViewAdapter getBookShelfAdapterUserBooksRecyclerViewAdapter();

    void setPeriodicalShelfArrayList(ArrayList<PeriodicalsDTO> arrayList);

    UserPeriodicalsRecyclerViewAdapter getUserPeriodicalsRecyclerViewAdapter();

    ArrayList<PeriodicalsDTO> getPeriodicalShelfArrayList();

    /**
     * Sort choice held as a plain int; this interface puts no range on it.
     */
    int getBookLastSortValue();

    void setBookLastSortValue(int bookLastSortValue);

    boolean getBookRequestServerStatusBooleanValue();

    boolean getDoNotShowNotificationPopUp();

    void setDoNotShowNotificationPopUp(boolean doNotShowNotificationPopUp);

    boolean getWhatsNewRequestServerStatusBooleanValue();

    boolean getPeriodicalRequestServerStatusBooleanValue();
    void setBookRequestServerStatusBooleanValue(boolean bookRequestServerStatusBooleanValue);

    void setWhatsNewRequestServerStatusBooleanValue(boolean whatsNewRequestServerStatusBooleanValue);

    void setPeriodicalRequestServerStatusBooleanValue(boolean periodicalRequestServerStatusBooleanValue);
    void setActionBarTitle(String title);
    ArrayList<BooksDTO> getBookShelfArrayList();
    ImageButton getFloatingImageButton();
    /**
     * The one member this interface adds beyond CollectionsCommunicatorInterface.
     */
    void refreshSettingsFragment();
}
