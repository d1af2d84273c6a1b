/*
 * Adds position selection to a RecyclerView adapter: a subclass asks isSelected while binding, and
 * each change redraws the affected rows.
 */
package com.sellavia.adapters;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter that keeps which positions are selected; toggling redraws the item.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Holds only true entries, since deselection deletes the key, so size() is the selected count.
     */
    private final SparseBooleanArray selectedItems = new SparseBooleanArray();

    public boolean isSelected(int position) {
        return selectedItems.get(position, false);
    }

    /**
     * Toggling one position twice leaves it unselected, as before.
     */
    public void toggleSelection(int position) {
        if (selectedItems.get(position, false))
            selectedItems.delete(position);
        else
            selectedItems.put(position, true);
        notifyItemChanged(position);
    }

    public void clearSelection() {
        // The positions are copied before clearing, so the rows that were selected can still be
        // redrawn.
        List<Integer> selection = getSelectedItems();
        selectedItems.clear();
        for (Integer position : selection)
            notifyItemChanged(position);
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++)
            items.add(selectedItems.keyAt(i));
        return items;
    }
}
