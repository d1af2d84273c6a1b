/*
 * Shows a dialog that lists the offline books of one bundle, each with a checkbox, and removes the
 * ticked ones from the downloaded set when the delete button is pressed. onCreateDialog reads the
 * bundle id and the calling screen's adapter from the arguments. It loads the bundle's books into
 * downloadedBooksList and copies the offline ones into temp, which the inner adapter displays. Row
 * checkboxes add or remove book ids in selectedItems. The positive button then calls updateBooks
 * for each id, which drops the book from temp, clears its flags, removes it from storage and
 * notifies the calling adapter. Arguments must be set before the dialog is built, because they are
 * read without a null check.
 */
package com.sellavia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellavia.R;
import com.sellavia.dto.BooksDTO;
import com.sellavia.presentation.bundles.adapter.BundleProductsListAdapter;
import com.sellavia.realm.curdobjects.CRUDListOfAllBundleProducts;
import com.sellavia.realm.dao.DAOBundleBooks;
import com.sellavia.utilities.ConstantStrings;

import java.util.ArrayList;

/**
 * this is a Dialog-Fragment is used to show books dialog list
 */

public class DownloadedBookDialogFragment extends DialogFragment {

    /**
     * Ids of the ticked books. The row listeners add and remove them, and the delete button reads
     * them.
     */
    ArrayList<String> selectedItems;
    /**
     * Offline subset of downloadedBooksList. The adapter holds this same list object, so changes
     * made here show after notifyDataSetChanged.
     */
    ArrayList<BooksDTO> temp;
    /**
     * Every book of the bundle as filled by the DAO, including books that are not offline.
     * updateBooks searches this list, not temp.
     */
    ArrayList<BooksDTO> downloadedBooksList;
    DownloadedBookAdapter downloadedBookAdapter;
    Bundle bundle;
    /**
     * Taken from the "BUNDLEID" argument. It is used both to load the books and to scope each
     * removal in storage.
     */
    String borrowBundleID;
    @BindView(R.id.downloaded_book_list)
    ListView downloadedBooksListview;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Adapter of the calling screen, passed through the arguments as a Serializable. It is
     * notified after each removed book.
     */
    BundleProductsListAdapter bundleProductsListAdapter;

    /**
     * The lists are created here so the adapter and checkbox listeners never see them as null
     * before onCreateDialog fills them.
     */
    public DownloadedBookDialogFragment() {
        selectedItems = new ArrayList<String>();
        temp = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        builder.setTitle(getResources().getString(R.string.books_warn_detail));
        View v = inflater.inflate(R.layout.downloaded_book_dialog, null);

        ButterKnife.bind(this, v);

        //set view
        builder.setView(v)
                // Add action buttons
                .setPositiveButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With nothing ticked, pressing delete touches neither the list nor
                        // storage.
                        if (selectedItems.size() > 0) {
                            progressBar.setVisibility(View.VISIBLE);
                            for (String id : selectedItems) {
                                updateBooks(id);
                            }
                            // temp has shrunk by the removed books, so the adapter count must be
                            // refreshed.
                            downloadedBookAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });


        bundle = this.getArguments();
        bundleProductsListAdapter = (BundleProductsListAdapter) bundle.getSerializable(ConstantStrings.SUBSCRIPERD_DETAILS_ADAPTER);
        borrowBundleID = bundle.getString("BUNDLEID");

        builder.setCancelable(false);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        downloadedBooksList = new ArrayList<>();
        // The adapter is attached to temp while it is still empty. Because it holds the same list
        // object, the books copied below show up after notifyDataSetChanged.
        downloadedBookAdapter = new DownloadedBookAdapter(getContext(), temp);
        downloadedBooksListview.setAdapter(downloadedBookAdapter);
        // Example: a bundle with three books, two of them with isOffline true, leaves temp with
        // those two rows.
        DAOBundleBooks.getDownloadedBooksInTheBundle(downloadedBooksList, borrowBundleID);

        for (int i = 0; i < downloadedBooksList.size(); i++) {
            if (downloadedBooksList.get(i).getIsOffline())
                temp.add(downloadedBooksList.get(i));
        }

        downloadedBookAdapter.notifyDataSetChanged();

        return dialog;
    }


    /**
     * this method called when sure to delete book
     *
     * @param selectedItemId the selectedItem's id
     */
    public void updateBooks(String selectedItemId) {
        // Finds the book object by id in the full list. Every match is handled, so a repeated id
        // would be removed and notified once per match.
        for (int i = 0; i < downloadedBooksList.size(); i++) {
            if (downloadedBooksList.get(i).getID().equals(selectedItemId)) {
                //removing the book from the list shown by the dialog's adapter
                temp.remove(downloadedBooksList.get(i));
                // These flags change only the in-memory object. The removal in storage is done by
                // the CRUD call below, scoped to the bundle id.
                downloadedBooksList.get(i).setIsOffline(false);
                downloadedBooksList.get(i).setIsDownloading(false);
                CRUDListOfAllBundleProducts.removeBookFromDownloaded(downloadedBooksList.get(i).getID(), getContext(), borrowBundleID);

                bundleProductsListAdapter.notifyAfterRemovingBook();
            }
        }
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, and only then do its buttons exist for getButton to
        // return.
        super.onStart();
        //  change the text color only not the background
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.RED);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * this adapter is used to display data in the dialog-fragment's list
     */

    private class DownloadedBookAdapter extends BaseAdapter {

        /**
         * The same list object as the fragment's temp, not a copy.
         */
        ArrayList<BooksDTO> tempDownloadedBooks;
        Context context;


        public DownloadedBookAdapter(Context context, ArrayList<BooksDTO> tempDownloadedBooks) {
            this.context = context;
            this.tempDownloadedBooks = tempDownloadedBooks;
        }

        @Override
        public int getCount() {
            return tempDownloadedBooks.size();
        }

        @Override
        public Object getItem(int i) {
            return tempDownloadedBooks.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position is used as the id, so ids shift when rows are removed.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View rowView;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call and convertView is not reused, so every row
            // gets its checkbox state from selectedItems and a fresh listener.
            rowView = inflater.inflate(R.layout.downloaded_book_item, parent, false);

            TextView bookTitle = (TextView) rowView.findViewById(R.id.book_title);
            CheckBox deleteCheckBox = (CheckBox) rowView.findViewById(R.id.check_box);
            //book title
            bookTitle.setText(tempDownloadedBooks.get(position).getName());
            deleteCheckBox.setChecked(selectedItems.contains(tempDownloadedBooks.get(position).getID()));

            // The listener is set after setChecked, so restoring the saved state does not fire it
            // and add a second copy of the id.
            deleteCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // position is captured as final, so a tick always refers to the book this row
                    // was built for.
                    if (isChecked)
                        selectedItems.add(tempDownloadedBooks.get(position).getID());
                    else
                        selectedItems.remove(tempDownloadedBooks.get(position).getID());
                }
            });

            return rowView;
        }

    }
}
