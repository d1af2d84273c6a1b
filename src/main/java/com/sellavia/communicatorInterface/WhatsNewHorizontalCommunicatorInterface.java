/*
 * Declares a single getter for a list of what's-new items.
 */
package com.sellavia.communicatorInterface;

import com.sellavia.dto.WhatsNewDto;

import java.util.ArrayList;

public interface WhatsNewHorizontalCommunicatorInterface {
    ArrayList<WhatsNewDto> getWhatsNewDTOArrayList();
}
