package com.sellavia.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavia.dto.WhatsNewDto;

/**
 * Puts section headers between the items of a grid adapter. Each header fills a whole row and
 * stands before the item at its section's first position; the wrapped adapter keeps its own
 * positions and view types. On What's New a header tap shows the whole category.
 */
public class WhatsNewSectionedGridRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The wrapped adapter's view types are shifted by one, so they never meet this one.
     */
    private static final int SECTION_TYPE = 0;

    private final int sectionResourceId;
    private final int textResourceId;
    private final RecyclerView.Adapter baseAdapter;
    private final WhatsNewAdapter whatsNewAdapter;
    /**
     * The headers by their position in this adapter.
     */
    private final SparseArray<Section> sections = new SparseArray<>();

    public WhatsNewSectionedGridRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId, RecyclerView recyclerView, WhatsNewAdapter baseAdapter, AppCompatActivity activity) {
        this(sectionResourceId, textResourceId, recyclerView, baseAdapter, baseAdapter);
    }

    /**
     * The recycler view's grid layout manager must be set already: headers span all its columns.
     */
    WhatsNewSectionedGridRecyclerViewAdapter(int sectionResourceId, int textResourceId, RecyclerView recyclerView, RecyclerView.Adapter baseAdapter, WhatsNewAdapter whatsNewAdapter) {
        this.sectionResourceId = sectionResourceId;
        this.textResourceId = textResourceId;
        this.baseAdapter = baseAdapter;
        this.whatsNewAdapter = whatsNewAdapter;
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return sections.get(position) != null ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    /**
     * Sections come in the order of their first positions.
     */
    public void setSections(Section[] sections) {
        this.sections.clear();
        for (int i = 0; i < sections.length; i++) {
            sections[i].sectionedPosition = sections[i].firstPosition + i;
            this.sections.append(sections[i].sectionedPosition, sections[i]);
        }
        notifyDataSetChanged();
    }

    private int sectionedPositionToPosition(int sectionedPosition) {
        int offset = 0;
        for (int i = 0; i < sections.size() && sections.valueAt(i).sectionedPosition < sectionedPosition; i++) {
            offset++;
        }
        return sectionedPosition - offset;
    }

    @Override
    public int getItemViewType(int position) {
        return sections.get(position) != null ? SECTION_TYPE : baseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(sectionResourceId, parent, false)) {
            };
        }
        return baseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Section section = sections.get(position);
        if (section == null) {
            baseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
            return;
        }
        ((TextView) holder.itemView.findViewById(textResourceId)).setText(section.title);
        if (whatsNewAdapter != null && section.firstPosition < whatsNewAdapter.whatsNewDtoArrayList.size()) {
            // The section's first item names the category.
            final WhatsNewDto firstItem = whatsNewAdapter.whatsNewDtoArrayList.get(section.firstPosition);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    whatsNewAdapter.whatsNewFragmentActivityCommunicator.openWhatsNewCategoryActivity(section.title, firstItem.getClassID());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return baseAdapter.getItemCount() + sections.size();
    }

    /**
     * A header with its title, before the wrapped adapter's item at firstPosition.
     */
    public static class Section {
        int firstPosition;
        int sectionedPosition;
        String title;

        public Section(int firstPosition, String title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }
}
