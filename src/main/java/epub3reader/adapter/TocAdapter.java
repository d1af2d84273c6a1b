/*
 * Lists table-of-contents entries as single-line rows showing each entry's title. Row views are
 * reused through convertView.
 */
package epub3reader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import epub3reader.model.TocEntery;

import java.util.ArrayList;

/**
 * The table of contents, one title a row.
 */
public class TocAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<TocEntery> entries;

    public TocAdapter(Context context, ArrayList<TocEntery> entries) {
        this.context = context;
        // A null list becomes an empty one, so the list shows no rows instead of failing in
        // getCount.
        this.entries = entries != null ? entries : new ArrayList<TocEntery>();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The platform's single-text row is inflated only when no row is offered for reuse. A
        // reused row just has its text replaced.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(entries.get(position).getTitle());
        return convertView;
    }
}
