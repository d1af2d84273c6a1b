/*
 * Shows a full-screen dialog listing the bookmarks saved for one book and sends the tapped
 * bookmark's page back to the reader. onCreateDialog reads the book id from the arguments and
 * loads that book's bookmarks through BookMarksDAO. It gives the same list to both the inner
 * BookMarksAdapter and the item click listener, so a row position indexes the same bookmark in
 * each. A tap parses the stored page string and passes it to PDFReaderActivity.onActivityResult2,
 * so the host must be that activity.
 */
package com.sellavia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.activities.PDFReaderActivity;
import com.sellavia.dto.BookMarksDTO;
import com.sellavia.realm.dao.BookMarksDAO;

import java.util.ArrayList;
import java.util.Date;

public class PDFBookMarkedPagesDialog extends DialogFragment {

    BookMarksDAO bookMarksDAO;
    String contentID;
    Bundle bundle;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();

        View view = layoutInflater.inflate(R.layout.pdf_book_marked_pages_dialog, null);

        builder.setView(view)
                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        getDialog().cancel();
                    }
                });


        ListView listview = (ListView) view.findViewById(R.id.bookMarked_pages);

        this.bundle = getArguments();

        // getArguments must be non-null or this line throws NullPointerException; a missing key
        // just yields a null id.
        contentID = this.bundle.getString("book_id_key");
        Log.e("PDF", "Dialog " + this.bundle.get("book_id_key"));

        bookMarksDAO = new BookMarksDAO();
        ArrayList<BookMarksDTO> bookMarksDTOArrayList = bookMarksDAO.getBookMarkByBookId(MyApplication.getAppContext(), contentID);

        BookMarksAdapter bookMarksAdapter = new BookMarksAdapter(getActivity(), bookMarksDTOArrayList);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The page string must be numeric or parseInt throws NumberFormatException; the
                // value is sent unchanged, so a stored "4" sends 4.
                intent.putExtra("BOOKMARKED_PAGE_NUMBER",Integer.parseInt(bookMarksDTOArrayList.get(position).getPageNumber()));
                Log.e("PDF", "ListListener " + intent.getExtras().get("BOOKMARKED_PAGE_NUMBER"));
                ((PDFReaderActivity) getActivity()).onActivityResult2(1, 1, intent);

            }
        });


        listview.setAdapter(bookMarksAdapter);


        return builder.create();

    }

    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }


    /**
     * List adapter over the bookmark list; each item id is simply its position.
     */
    public class BookMarksAdapter extends BaseAdapter {
        Context context;
        ArrayList<BookMarksDTO> bookMarksDTOArrayList;

        public BookMarksAdapter(Context context, ArrayList<BookMarksDTO> bookMarksDTOArrayList, View.OnClickListener buttonEditListenerAdapter) {
            this.context = context;
            this.bookMarksDTOArrayList = bookMarksDTOArrayList;

        }

        public BookMarksAdapter(Context context, ArrayList<BookMarksDTO> bookMarksDTOArrayList) {
            this.context = context;
            this.bookMarksDTOArrayList = bookMarksDTOArrayList;

        }

        @Override
        public int getCount() {
            return bookMarksDTOArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return bookMarksDTOArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.pdf_bookmark_row, parent, false);
            TextView page_number = (TextView) rowView.findViewById(R.id.page_number);
            TextView time_bookmarked = (TextView) rowView.findViewById(R.id.time_bookmarked);


            // Pages are shown one higher than stored, so a stored "0" appears as 1, while the
            // click handler sends the raw stored value.
            page_number.setText(String.valueOf(Integer.parseInt(bookMarksDTOArrayList.get(position).getPageNumber())+1));
            // The timestamp is read as milliseconds since the epoch and shown in Date's default
            // toString form.
            time_bookmarked.setText(new Date(bookMarksDTOArrayList.get(position).getTimestamp()).toString());

            return rowView;
        }

    }

}
