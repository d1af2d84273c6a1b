/*
 * Shows a metadata string as padded, scrollable text and keeps it in SharedPreferences under a key
 * per panel index. onCreateView reads data only once, so loadData or loadState must run before the
 * view is built.
 */
package epub3reader;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A panel that shows a book's metadata as text.
 */
public class DataView extends SplitPanel {
    private String data;

    public void loadData(String data) {
        this.data = data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Converts 16 dp to pixels, so density 2.0 gives 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView text = new TextView(getActivity());
        text.setPadding(padding, padding, padding, padding);
        text.setText(data);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(text);
        return scroll;
    }

    @Override
    public void saveState(SharedPreferences.Editor editor) {
        super.saveState(editor);
        // Adding the panel index to the key keeps panels in different slots apart, so index 1 uses
        // "data1".
        editor.putString("data" + index, data);
    }

    @Override
    public void loadState(SharedPreferences settings) {
        super.loadState(settings);
        // A missing key leaves the text empty.
        data = settings.getString("data" + index, "");
    }
}
