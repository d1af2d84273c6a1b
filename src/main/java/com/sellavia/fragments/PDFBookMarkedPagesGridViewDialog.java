/*
 * Shows a dialog of page thumbnails for an open PDF and moves the reader to a tapped page.
 * onCreateDialog takes the book id, a PDFReader and a Document from the arguments as Serializable
 * values, sizes the layout to a square half the screen wide, and opens PDFThumbView on the
 * reader's document with this fragment as the click listener. OnPageClicked moves the reader,
 * shows or hides the bookmark indicator depending on whether that page has a bookmark for the
 * book, and dismisses the dialog. onDestroyView closes the thumbnails.
 */
package com.sellavia.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.dto.BookMarksDTO;
import com.sellavia.realm.dao.BookMarksDAO;
import com.sellavia.utilities.WindowDisplayMetrics;
import com.radaee.pdf.Document;
import com.radaee.reader.PDFReader;
import com.radaee.util.PDFThumbView;
import com.radaee.view.PDFViewThumb;

public class PDFBookMarkedPagesGridViewDialog extends DialogFragment implements PDFViewThumb.PDFThumbListener {

    PDFThumbView m_thumb;

    Document m_doc;
    PDFReader m_reder;
    ImageView bookMarkIndicator;
    BookMarksDAO bookMarksDAO;
    String contentID;
    RelativeLayout relativeLayout;
    Bundle bundle;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }


    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();

        View view = layoutInflater.inflate(R.layout.pdf_book_marked_pages_dialog_grid_view, null);

        builder.setView(view)
                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        getDialog().cancel();
                    }
                });



        this.bundle = getArguments();

        bookMarkIndicator = (ImageView) view.findViewById(R.id.bookMark_indicator);
        m_thumb = (PDFThumbView) view.findViewById(R.id.thumbs);
        relativeLayout=view.findViewById(R.id.pdf_bookmark_layout);

        // Both sides use the screen width, so the layout is square; on a screen 1080 pixels wide
        // it is 540 by 540.
        relativeLayout.getLayoutParams().width= WindowDisplayMetrics.screenWidth/2;
        relativeLayout.getLayoutParams().height= WindowDisplayMetrics.screenWidth/2;


        contentID = this.bundle.getString("book_id_key");


        // The arguments must carry these keys with these types; otherwise the casts fail, or the
        // reader is null and the next line throws.
        m_reder = (PDFReader) this.bundle.getSerializable("PDF_READER");
        m_doc = (Document) this.bundle.getSerializable("PDF_DOC");


        Log.e("PDF", "Dialog " + m_reder.PDFGetDoc().GetPageCount());

        bookMarksDAO = new BookMarksDAO();
        bookMarksDAO.getBookMarkByBookId(MyApplication.getAppContext(), contentID);

        m_thumb.thumbOpen(m_reder.PDFGetDoc(), this, true);


        Dialog dialog = builder.create();
        // The no-title feature is requested before the dialog is shown, which is when its content
        // gets installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;

    }

    @Override
    public void OnPageClicked(int pageno) {


        m_reder.PDFGotoPage(pageno);

        BookMarksDAO bookMarksDAO = new BookMarksDAO();
        // pageno is turned into a string to match the DAO's page key; a null result means the page
        // has no bookmark for this book.
        BookMarksDTO bookMarksDTO =
                bookMarksDAO.getBookMarkByPage(MyApplication.getAppContext(), String.valueOf(pageno), contentID);



        if (bookMarksDTO != null) {
            bookMarkIndicator.setVisibility(View.VISIBLE);
        } else {
            bookMarkIndicator.setVisibility(View.GONE);
        }

        dismiss();

    }


    @Override
    public void onDestroyView() {
        // Closing the thumbnails here pairs with thumbOpen in onCreateDialog.
        m_thumb.thumbClose();
        super.onDestroyView();
    }

    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }

}
