/*
 * Declares what a what's-new list asks of its host: context, the full and searched-or-category
 * lists, view type and per-position visibility, user data, and actions for item info, wish list
 * clicks, categories and rebinding.
 */
package com.sellavia.communicatorInterface;

import android.content.Context;
import android.view.View;

import com.sellavia.dto.WhatsNewDto;
import com.sellavia.favor.UserData;

import java.util.ArrayList;

public interface WhatsNewFragmentAndActivityCommunicator {
    Context getMyContext();

    ArrayList<WhatsNewDto> getWhatsNewList();
    ArrayList<WhatsNewDto> getSearchOrRequestedCategoryWhatsNewList();

    String getViewType();

    boolean getIfItemIsVisible(int position);

    UserData getUserData(); // get current user data

    void openItemInfoPopUp(WhatsNewDto whatsNewDto);

    void handleOnWishListBtnClick(WhatsNewDto whatsNew, View wishButton);

    void openItemInfoActivity(WhatsNewDto whatsNewDto, View sharedElementImageView);

    void openWhatsNewCategoryActivity(String categoryName, String categoryBranch);

    /**
     * Takes a view type string, the kind getViewType returns.
     */
    void rebindAdapterMethod(String viewType);
}
