/*
 * Stores and queries page bookmarks in Realm for a given book. Each method opens its own Realm
 * from the supplied context and closes it in finally. Query results are therefore copied into
 * BookMarksDTO values before they are returned, and no managed object leaves a method. Bookmarks
 * are matched on the string fields bookID and pageNumber. Failures are logged or turned into null
 * or empty results instead of being thrown.
 */
package com.sellavia.realm.dao;

import android.content.Context;
import android.util.Log;

import com.sellavia.dto.BookMarksDTO;
import com.sellavia.realm.RealmObject;
import com.sellavia.realm.model.BookBookMarks;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class BookMarksDAO {

    private static final String  TAG = BookMarksDAO.class.getSimpleName();

    /**
     * copyToRealm inserts the given object as a new record. Any failure during the insert is
     * caught, and the open transaction is cancelled so nothing is half-written.
     */
    public void saveOrUpdateBookMark(Context context, BookBookMarks bookBookMarks){
        Realm realm = RealmObject.getRealmObject(context);

        try {
            realm.beginTransaction();
            // Add the bookmark
            realm.copyToRealm(bookBookMarks);
            realm.commitTransaction();

            Log.e(TAG,"Page "+bookBookMarks.getPageNumber()+" Marked");
        }catch (Exception e){
            if (realm.isInTransaction())
                realm.cancelTransaction();
            Log.e(TAG,"Exception "+e);
        }finally {
            if ( null != realm){
                realm.close();
            }
        }
    }

    /**
     * Collects every bookmark whose bookID equals the argument, in query order. The result is
     * never null: on an exception it holds whatever had been copied so far, which may be nothing.
     */
    public ArrayList<BookMarksDTO> getBookMarkByBookId(Context context ,String BookId){

        Realm realm = RealmObject.getRealmObject(context);
        ArrayList<BookMarksDTO> bookMarksDTOs = new ArrayList<>();
        try {
            RealmResults<BookBookMarks> bookBookMarksRealmResults = realm.where(BookBookMarks.class).equalTo("bookID",BookId).findAll();

            // Copying each row into a DTO is required, because the RealmResults stop being
            // readable once the Realm closes in finally.
            for (int i = 0; i < bookBookMarksRealmResults.size() ; i++) {
                bookMarksDTOs.add( new BookMarksDTO(bookBookMarksRealmResults.get(i).getBookMarkID(),bookBookMarksRealmResults.get(i).getBookID(),bookBookMarksRealmResults.get(i).getPageNumber(),bookBookMarksRealmResults.get(i).getCreatedDatetime()));
            }
            return bookMarksDTOs;
        }catch (Exception e){
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            return bookMarksDTOs;
        }finally {
            if ( null != realm){
                realm.close();
            }
        }

    }


    /**
     * Both fields must match exactly. For example, page "12" of book "B1" finds only a record
     * holding both strings. The method returns null when there is no match or when an error
     * occurs.
     */
    public BookMarksDTO getBookMarkByPage(Context context, String pageNumber, String BookId){
        Realm realm = RealmObject.getRealmObject(context);
        try {
            BookBookMarks bookBookMarks = realm.where(BookBookMarks.class)
                    .equalTo("pageNumber",pageNumber).equalTo("bookID",BookId).findFirst();
            if (bookBookMarks != null) {

                BookMarksDTO bookMarksDTO = new BookMarksDTO(bookBookMarks.getBookMarkID(),bookBookMarks.getBookID(),bookBookMarks.getPageNumber(),bookBookMarks.getCreatedDatetime());
                Log.e(TAG,"getBookMarkByPage "+ bookMarksDTO.getBookID());
                return bookMarksDTO;
            }else {
                return null;
            }

        }catch (Exception e){
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            return null;
        }finally {
            if ( null != realm){
                realm.close();
            }
        }
    }

    /**
     * Only the first record that matches both the page and the book is deleted. If nothing
     * matches, no transaction is started.
     */
    public void removeBookMark(Context context,String pageNumber, String BookId){
        Realm realm = RealmObject.getRealmObject(context);

        try {

            final BookBookMarks bookBookMarks = realm.where(BookBookMarks.class)
                    .equalTo("pageNumber",pageNumber).equalTo("bookID",BookId).findFirst();
            if (bookBookMarks != null) {
                realm.executeTransaction(new io.realm.Realm.Transaction() {
                    @Override
                    public void execute(io.realm.Realm realm2) {
                        // deleteFromRealm needs a write transaction, which executeTransaction
                        // opens and commits here. If the delete throws, executeTransaction rolls
                        // back before the exception reaches the catch block.
                        bookBookMarks.deleteFromRealm();
                    }
                });
            }

        }catch (Exception e){
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            Log.e(TAG,"Exception "+e);
        }finally {
            if ( null != realm){
                realm.close();
            }
        }


    }
}
