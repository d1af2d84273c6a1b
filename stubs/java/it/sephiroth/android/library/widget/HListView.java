/*
 * Stand-in for HorizontalVariableListView (not served here): a horizontal list that shows every
 * item of its adapter in a row, reports taps on them and, in single choice mode, marks the checked
 * item as activated.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HListView extends AdapterView<ListAdapter> {
    public static final int CHOICE_MODE_NONE = 0;
    public static final int CHOICE_MODE_SINGLE = 1;

    private final LinearLayout row;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };
    private ListAdapter adapter;
    private int choiceMode = CHOICE_MODE_NONE;
    private int checked = -1;

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        fill();
    }

    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
    }

    public void setItemChecked(int position, boolean value) {
        if (choiceMode != CHOICE_MODE_SINGLE) return;
        if (value) checked = position;
        else if (checked == position) checked = -1;
        for (int i = 0; i < row.getChildCount(); i++) row.getChildAt(i).setActivated(i == checked);
    }

    /**
     * Makes a view for every adapter position at once and keeps none aside for reuse, whereas the
     * library's list, like Android's ListView, lays out only the rows that fit on screen and
     * recycles the rest.
     */
    private void fill() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View old = i < row.getChildCount() ? row.getChildAt(i) : null;
            View item = adapter.getView(i, old, row);
            if (item != old) {
                if (old != null) row.removeViewAt(i);
                row.addView(item, i);
            }
            item.setActivated(i == checked);
            item.setOnClickListener(v -> performItemClick(v, position, adapter.getItemId(position)));
        }
        if (row.getChildCount() > count) row.removeViews(count, row.getChildCount() - count);
    }
}
