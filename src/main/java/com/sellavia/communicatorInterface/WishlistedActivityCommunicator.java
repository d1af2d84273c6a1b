/*
 * Declares what a wish list screen asks of its host: context, the wish-listed items, removing one
 * item, and the activity.
 */
package com.sellavia.communicatorInterface;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.sellavia.dto.WhatsNewDto;

import java.util.ArrayList;

public interface WishlistedActivityCommunicator {
    Context getMyContext();

    ArrayList<WhatsNewDto> getWishListedNewList();

    void removeFromItem(WhatsNewDto wishListedItem);

    AppCompatActivity getAppCompatActivity();
}
