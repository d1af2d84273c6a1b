/*
 * Turns a list of bookmark records into two-line list rows. The first line comes from splitting
 * the stored page string on semicolons and formatting the parts through string resources. The
 * second line is the record's timestamp formatted as a local date and time. Rows are reused
 * through convertView, and each row's position is also its id.
 */
package epub3reader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellavia.R;
import com.sellavia.dto.BookMarksDTO;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The bookmarks of a book. A bookmark's page is "spineIndex;fontSize;page[;tocTitle]"; a row
 * shows the chapter (its title, else its number) with the page, and when it was marked.
 */
public class BookMarkAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<BookMarksDTO> bookMarks;

    public BookMarkAdapter(Context context, ArrayList<BookMarksDTO> bookMarks) {
        this.context = context;
        // A null list is replaced by an empty one, so getCount returns zero instead of throwing.
        this.bookMarks = bookMarks != null ? bookMarks : new ArrayList<BookMarksDTO>();
    }

    @Override
    public int getCount() {
        return bookMarks.size();
    }

    @Override
    public Object getItem(int position) {
        return bookMarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        BookMarksDTO bookMark = bookMarks.get(position);
        String title = bookMark.getPageNumber();
        // Example: "4;100;11;Intro" splits into four parts, so the chapter is "Intro" and the page
        // shown is 12. "4;100;11" has no title, so the chapter label is built from 4 + 1 = 5. A
        // null or shorter value makes the indexing or parseInt throw, and the row keeps the raw
        // value as its title.
        String[] parts = title != null ? title.split(";") : new String[0];
        try {
            String chapter = parts.length > 3 && !parts[3].isEmpty() ? parts[3]
                    : context.getString(R.string.reader_chapter, Integer.parseInt(parts[0]) + 1);
            title = context.getString(R.string.reader_bookmark_row, chapter, Integer.parseInt(parts[2]) + 1);
        } catch (RuntimeException e) {
            // not a reader bookmark key: shown as it is
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(title);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                DateFormat.getDateTimeInstance().format(new Date(bookMark.getTimestamp())));
        return convertView;
    }
}
