/*
 * Lists a book's bookmarks and returns the tapped one to the hosting activity as its result.
 * newInstance queries the bookmarks for one book id and stores them in the fragment arguments
 * under the key "toc". The list is therefore a snapshot taken when the fragment is created.
 * onCreateView reads that list back and hands the same list to the adapter. On a tap it puts the
 * entry's page number and the entry itself into an Intent, sets RESULT_OK and finishes the
 * activity.
 */
package epub3reader.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.dto.BookMarksDTO;
import com.sellavia.realm.dao.BookMarksDAO;

import epub3reader.adapter.BookMarkAdapter;

import java.util.ArrayList;

public class BookMarkFragment extends Fragment {

    /**
     * The fragment argument representing the section number for the
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    public static BookMarkFragment newInstance(final int sectionNumber, String bookId) {
            BookMarkFragment fragment = new BookMarkFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        BookMarksDAO bookMarksDAO = new BookMarksDAO();
        // The query runs here on the calling thread, before the fragment is attached, using the
        // application context rather than an activity.
        args.putParcelableArrayList("toc", bookMarksDAO.getBookMarkByBookId(MyApplication.getAppContext(), bookId));
            fragment.setArguments(args);
        return fragment;
        }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tox_book_mark, container, false);
        ListView indexListView = (ListView)rootView.findViewById(R.id.index_listview);
        // The same list instance goes to the adapter below, so a row position indexes it directly.
        final ArrayList<BookMarksDTO> bookMarksDTOs= getArguments().getParcelableArrayList("toc");
        indexListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                Intent data = new Intent();
                String text = bookMarksDTOs.get(position).getPageNumber();
                data.putExtra("result", text);
                // The cast picks the Parcelable overload of putExtra. The receiver gets the whole
                // entry under "bookmark" and its page number under "result".
                data.putExtra("bookmark", (Parcelable) bookMarksDTOs.get(position));
                getActivity().setResult(Activity.RESULT_OK, data);
                // Finishing closes the picker. The result data reaches a caller only if this
                // activity was started for a result.
                getActivity().finish();
            }
        });

        BookMarkAdapter bookMarkAdapter = new BookMarkAdapter(getActivity(),bookMarksDTOs);
        indexListView.setAdapter(bookMarkAdapter);
        return rootView;
    }
}
