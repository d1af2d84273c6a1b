package com.sellavia.adapters;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The "authors" and "publishers" headers over the suggested authors and publishers grid. Works as
 * the What's New sections do, but a header tap does nothing.
 */
public class AuthorAndPublisherSectionedAdapter extends WhatsNewSectionedGridRecyclerViewAdapter {

    public AuthorAndPublisherSectionedAdapter(Context context, int sectionResourceId, int textResourceId, RecyclerView recyclerView, AuthorsAndPublishersRecyclerViewAdapter baseAdapter, FragmentActivity activity) {
        super(sectionResourceId, textResourceId, recyclerView, baseAdapter, null);
    }

    public static class Section extends WhatsNewSectionedGridRecyclerViewAdapter.Section {

        public Section(int firstPosition, String title) {
            super(firstPosition, title);
        }
    }
}
