/*
 * Declares shared state a host keeps for its collection screens: the book, what's-new and
 * periodical shelf adapters with their lists, a last sort value, a do-not-show flag for the
 * notification pop-up, per-source request status flags, the action bar title and a floating
 * button. Fragments reach this state through getters and setters rather than owning it.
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

public interface CollectionsCommunicatorInterface {

    /**
     * The adapter and its backing list have separate setters, so callers must set both to keep
     * them in step.
     */
    void setBookShelfAdapter(UserBooksRecyclerViewAdapter userBooksRecyclerViewAdapter);
    void setBookShelfArrayList(ArrayList<BooksDTO> arrayList);
    void setBookSubscribedArrayList(ArrayList<ProductInfo> productArrayList);

    void setWhatsNewAdapter( WhatsNewAdapter whatsNewAdapter);
    WhatsNewAdapter getWhatsNewAdapter();

    void setPeriodicalsShelfAdapter(UserPeriodicalsRecyclerViewAdapter userPeriodicalsRecyclerViewAdapter);

    UserBooksRecyclerViewAdapter getBookShelfAdapterUserBooksRecyclerViewAdapter();
    void setPeriodicalShelfArrayList(ArrayList<PeriodicalsDTO> arrayList);

    UserPeriodicalsRecyclerViewAdapter getUserPeriodicalsRecyclerViewAdapter();

    ArrayList<PeriodicalsDTO> getPeriodicalShelfArrayList();

    int getBookLastSortValue();

    void setBookLastSortValue(int bookLastSortValue);

    /**
     * One status flag each for books, what's-new and periodicals, each paired with a setter
     * further down.
     */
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
}
