/*
 * Stand-in for expandable-recycler-view (not served for androidx here): an adapter that shows each
 * group's header followed, while the group is open, by its items. A click on a header opens or
 * closes the group; the open groups are kept across onSaveInstanceState/onRestoreInstanceState.
 */
package com.thoughtbot.expandablerecyclerview;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String EXPANDED_KEY = "expandable_recyclerview_expanded_groups";
    private static final int CHILD = 1, GROUP = 2;
    private final List<? extends ExpandableGroup> groups;
    private boolean[] expanded;
    private GroupExpandCollapseListener listener;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        expanded = new boolean[groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public List<? extends ExpandableGroup> getGroups() {
        return groups;
    }

    public void setOnGroupExpandCollapseListener(GroupExpandCollapseListener listener) {
        this.listener = listener;
    }

    /**
     * This takes a group index that counts headers only, while the library's isGroupExpanded(int)
     * takes a flat row position, in which open groups' items are counted too.
     */
    public boolean isGroupExpanded(int groupIndex) {
        return expanded[groupIndex];
    }

    /** Opens the group if it is closed, else closes it. */
    public boolean toggleGroup(ExpandableGroup group) {
        int index = groups.indexOf(group);
        int flat = flatPositionOf(index);
        int count = group.getItemCount();
        expanded[index] = !expanded[index];
        notifyItemChanged(flat);
        if (expanded[index]) {
            notifyItemRangeInserted(flat + 1, count);
            if (listener != null) listener.onGroupExpanded(group);
        } else {
            notifyItemRangeRemoved(flat + 1, count);
            if (listener != null) listener.onGroupCollapsed(group);
        }
        return expanded[index];
    }

    @Override
    public int getItemCount() {
        int count = groups.size();
        for (int i = 0; i < groups.size(); i++)
            if (expanded[i]) count += groups.get(i).getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CHILD) return onCreateChildViewHolder(parent, viewType);
        GVH holder = onCreateGroupViewHolder(parent, viewType);
        holder.setOnGroupClickListener(flatPosition -> toggleGroup(groups.get(locate(flatPosition)[0])));
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        ExpandableGroup group = groups.get(at[0]);
        if (at[1] >= 0) {
            onBindChildViewHolder((CVH) holder, position, group, at[1]);
            return;
        }
        onBindGroupViewHolder((GVH) holder, position, group);
        if (expanded[at[0]]) ((GVH) holder).expand();
        else ((GVH) holder).collapse();
    }

    public void onSaveInstanceState(Bundle state) {
        state.putBooleanArray(EXPANDED_KEY, expanded.clone());
    }

    public void onRestoreInstanceState(Bundle state) {
        boolean[] saved = state == null ? null : state.getBooleanArray(EXPANDED_KEY);
        // A saved array whose length differs from the current group count is ignored here, so
        // every group keeps its present state; the library takes the saved array as it stands.
        if (saved == null || saved.length != groups.size()) return;
        expanded = saved.clone();
        notifyDataSetChanged();
    }

    /** The group index and the item index (-1 for the header) shown at a flat position. */
    private int[] locate(int flatPosition) {
        int position = flatPosition;
        for (int i = 0; i < groups.size(); i++) {
            if (position == 0) return new int[]{i, -1};
            int children = expanded[i] ? groups.get(i).getItemCount() : 0;
            if (position <= children) return new int[]{i, position - 1};
            position -= children + 1;
        }
        throw new IndexOutOfBoundsException("No row at " + flatPosition);
    }

    private int flatPositionOf(int groupIndex) {
        int position = 0;
        for (int i = 0; i < groupIndex; i++)
            position += 1 + (expanded[i] ? groups.get(i).getItemCount() : 0);
        return position;
    }
}
