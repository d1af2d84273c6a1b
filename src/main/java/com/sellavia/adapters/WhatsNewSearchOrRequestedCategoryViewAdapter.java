package com.sellavia.adapters;

import com.sellavia.communicatorInterface.WhatsNewFragmentAndActivityCommunicator;

/**
 * The What's New cards for the host's other list: search results, or one whole category. The
 * list is read once here; a search that found nothing may hand over null, shown as no items.
 */
public class WhatsNewSearchOrRequestedCategoryViewAdapter extends WhatsNewAdapter {

    public WhatsNewSearchOrRequestedCategoryViewAdapter(WhatsNewFragmentAndActivityCommunicator whatsNewFragmentActivityCommunicator) {
        super(whatsNewFragmentActivityCommunicator);
        this.whatsNewDtoArrayList = whatsNewFragmentActivityCommunicator.getSearchOrRequestedCategoryWhatsNewList();
    }

    @Override
    public int getItemCount() {
        return whatsNewDtoArrayList == null ? 0 : whatsNewDtoArrayList.size();
    }
}
