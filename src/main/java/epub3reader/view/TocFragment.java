/*
 * Shows a book's table of contents and returns the tapped entry's path to the hosting activity.
 * newInstance stores the given entries in the arguments under "toc", along with the section
 * number. onCreateView reads them back and feeds the same list to a TocAdapter on the bookmark
 * list layout. On a tap it sets RESULT_OK with the path under "result" and finishes the activity.
 */
package epub3reader.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.sellavia.R;

import epub3reader.adapter.TocAdapter;
import epub3reader.model.TocEntery;

import java.util.ArrayList;

public class TocFragment extends Fragment {

    /**
     * The fragment argument representing the section number for the
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    public static TocFragment newInstance(final int sectionNumber, final ArrayList<TocEntery> tocItemsPath, String inSourcePath) {
        TocFragment fragment = new TocFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        // The list is stored in the Bundle, so the entries must be Parcelable, and they are
        // restored along with the fragment.
        args.putParcelableArrayList("toc", tocItemsPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tox_book_mark, container, false);
        ListView indexListView = (ListView) rootView.findViewById(R.id.index_listview);
        final ArrayList<TocEntery> tocEntries = getArguments().getParcelableArrayList("toc");
        indexListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {

                Intent data = new Intent();
                // The position indexes the list directly because the adapter below is built on
                // this same list.
                String text = tocEntries.get(position).getPath();
                data.putExtra("result", text);
                getActivity().setResult(Activity.RESULT_OK, data);
                // The path reaches the caller only if this activity was started for a result.
                getActivity().finish();
            }

        });
        TocAdapter tocAdapter = new TocAdapter(getActivity(), tocEntries);
        indexListView.setAdapter(tocAdapter);
        return rootView;
    }
}
