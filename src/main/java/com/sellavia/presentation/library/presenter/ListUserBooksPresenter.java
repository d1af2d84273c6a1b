/*
 * Loads the user's book list from the backend using RxJava 1 and turns product records into
 * BooksDTO objects. getAllBooks builds the request from the user id, runs
 * NetworkManagerDefaultImpl.execute on a new thread and handles the result on the main thread. A
 * successful response is only logged, while errors may show a toast. The converter joins the
 * response's new and merged product lists into one DTO list.
 */
package com.sellavia.presentation.library.presenter;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.backendservices.model.request.AllBooks;
import com.sellavia.backendservices.model.response.ListAllBooks;
import com.sellavia.backendservices.model.response.ProductInfo;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.backendservices.requestobjects.GetAllBooksObjects;
import com.sellavia.dto.BooksDTO;
import com.sellavia.fragments.MyFragment;
import com.sellavia.network.CustomException;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.books.BookShelfRequestInfo;
import com.sellavia.presentation.library.view.BookShelfFragment;
import com.sellavia.utilities.AppUtilities;

import java.util.ArrayList;
import java.util.Iterator;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for {@link BookShelfFragment}
 *
 */
public class ListUserBooksPresenter {

    final String TAG = ListUserBooksPresenter.class.getSimpleName();

    /**
     * Stays null until onAttachView is called; onError checks it before toasting for known codes.
     */
    BookShelfFragment mView;

    public void getAllBooks(String userId) {
        AllBooks getAllBooksRequestModel = GetAllBooksObjects.getGetAllBooks(userId);

        Log.e(TAG, "getAllBooks " + new Gson().toJson(getAllBooksRequestModel));

        final NetworkManagerDefaultImpl networkManagerDefault = new NetworkManagerDefaultImpl();

        Observable.create(new Observable.OnSubscribe<ListAllBooks>() {
            @Override
            public void call(Subscriber<? super ListAllBooks> subscriber) {
                // Any Throwable from execute, including failures to build the request info, is
                // sent to onError, so nothing escapes the worker thread.
                if (subscriber != null) {
                    try {
                        subscriber.onNext(
                                networkManagerDefault.execute(
                                        new BookShelfRequestInfo(getAllBooksRequestModel)));
                        subscriber.onCompleted();
                    } catch (Throwable throwable) {
                        subscriber.onError(throwable);
                    }
                }
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListAllBooks>() {

                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // A non-CustomException error, or a code that is not an integer such
                            // as "abc", throws inside this try and falls to the catch below, which
                            // shows the generic error toast and logs both throwables.
                            CustomException exception = (CustomException) e;
                            Status errorObject = exception.getStatus();

                            if (errorObject != null) {
                                int errorCode = Integer.parseInt(errorObject.getCode());

                                if (mView != null)
                                    if (errorCode == 300 || errorCode == -400 || errorCode == 1900 || errorCode == 1901 || errorCode == -1) {

                                        Toast.makeText(MyApplication.getAppContext(),
                                                mView.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                                    }

                            }
                        } catch (Throwable exception) {
                            Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                            Log.e(TAG, String.valueOf(exception));
                            Log.e(TAG, String.valueOf(e));
                        }
                    }

                    @Override
                    public void onNext(ListAllBooks booksResponse) {
                        // The response is only logged and is not passed to the view here.
                        Log.e(TAG, "book response object  " + new Gson().toJson(booksResponse));
                        Log.e(TAG, "Success " + booksResponse.getStatus().getDescription());

                    }
                });
    }

    public void onAttachView(MyFragment mView) {
        this.mView = (BookShelfFragment) mView;
    }

    /**
     * New products come first, then merged ones, in their original order, with no duplicate
     * removal; for example, 2 new and 3 merged give 5 DTOs with the 2 new first.
     */
    public ArrayList<BooksDTO> convertListBookToBookDTO(ListAllBooks background) {
        ArrayList<BooksDTO> downloadedBooks = new ArrayList<BooksDTO>();

        downloadedBooks.addAll(convertProductInfoToBookDTO(background.getNewProducts()));
        downloadedBooks.addAll(convertProductInfoToBookDTO(background.getMergedProducts()));

        return downloadedBooks;
    }

    private ArrayList<BooksDTO> convertProductInfoToBookDTO(ArrayList<ProductInfo> productInfo) {
        ArrayList<BooksDTO> downloadedBooks = new ArrayList<BooksDTO>();

        // A null or empty list gives an empty result, so either response list may be missing.
        if (productInfo != null && productInfo.size() > 0) {
            for (Iterator<ProductInfo> it = productInfo.iterator(); it.hasNext(); ) {
                ProductInfo element = it.next();
                BooksDTO dto = new BooksDTO();

                dto.setAuthorIDORString(element.getAuthor());
                dto.setContentKey(element.getContentKey());
                dto.setThumbnailURL(element.getCoverPhoto());

                // A null or empty purchase date falls back to the current time, so every DTO gets
                // a timestamp.
                if (element.getPurchaseDate() != null && !element.getPurchaseDate().equals("")) {
                    dto.setPurchasedDate(AppUtilities.convertDateToTimeStamp(element.getPurchaseDate()));
                } else {
                    dto.setPurchasedDate(System.currentTimeMillis());
                }

                dto.setName(element.getTitle());
                dto.setContentType(element.getContentType());
                dto.setRating(element.getRating());
                dto.setUpdatedAverageRate(element.getAverageRating());
                dto.setLanguage(element.getLang());

                dto.setNumberOfDownloads(element.getNumberOfDownloads());
                dto.setNumberOfRatings(element.getNumberOfRatings());
                dto.setNumberOfWishlisted(element.getNumberOfWishlisted());

                dto.setContentPriceType(element.getPricingType());

                dto.setPublisherIDOrString(element.getPublisher());

                dto.setStoreURL(element.getStoreUrl());

                // Every converted book is marked as not offline.
                dto.setIsOffline(false);

                dto.setDescription(element.getSummary());
                dto.setPeriority(element.getPeriority());

                // The ID is the content key, so it matches the contentKey field set above.
                dto.setID(element.getContentKey());

                downloadedBooks.add(dto);
            }
        }

        return downloadedBooks;
    }
}
