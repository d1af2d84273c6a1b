/*
 * Stand-in for DiscreteScrollView (not served here): wraps an adapter so its items repeat without
 * end; getRealPosition maps a shown position back to the item.
 */
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shown position p maps to item p modulo the real count, so with 3 items position 7 shows item 1.
 * Unlike the library's adapter, which passes its wrapped adapter's change notifications on, this
 * one does not.
 */
public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    private final RecyclerView.Adapter<T> wrapped;

    private InfiniteScrollAdapter(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
    }

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    public int getRealItemCount() {
        return wrapped.getItemCount();
    }

    public int getRealPosition(int position) {
        return position % getRealItemCount();
    }

    @Override
    public int getItemCount() {
        return getRealItemCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(getRealPosition(position));
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        wrapped.onBindViewHolder(holder, getRealPosition(position));
    }
}
