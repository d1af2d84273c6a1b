/*
 * Sends a request to open one book within a bundle. The network call runs on a new thread, and the
 * results are observed on the main thread. A successful response triggers no callback, and errors
 * are only inspected and logged, so the caller receives no result from this class.
 */
package com.sellavia.presentation.bundles.presenter;

import android.content.Context;
import android.util.Log;

import com.sellavia.backendservices.model.request.OpenBookInBundleRequestModel;
import com.sellavia.backendservices.model.response.OpenBookInBundleResponse;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.network.CustomException;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.borrowedbundles.OpenBookInBundleRequest;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpenBookInBundlePresenter {


    private Context mView;


    /**
     * Builds the request model from bundleID and bookID, then subscribes immediately, so each call
     * issues one request.
     */
    public void openBookInBundlePresenter(int bundleID, int bookID) {

        final OpenBookInBundleRequestModel openBookInBundleRequestModel =
                OpenBookInBundleRequestModel.openBookInBundleRequestModel(
                        bundleID,bookID);

        final NetworkManagerDefaultImpl networkManager = new NetworkManagerDefaultImpl();


        Observable<OpenBookInBundleResponse> observableVerificationCodeResponse =
                Observable.create(new Observable.OnSubscribe<OpenBookInBundleResponse>() {
                    @Override
                    public void call(final Subscriber<? super OpenBookInBundleResponse> emitter) {
                        if (emitter != null) {
                            try {
                                // Exactly one response is emitted, followed by completion; any
                                // Throwable from execute is passed to onError instead.
                                emitter.onNext(networkManager.execute(new OpenBookInBundleRequest(openBookInBundleRequestModel)));
                                emitter.onCompleted();

                            } catch (Throwable throwable) {
                                emitter.onError(throwable);
                            }
                        }
                    }
                });

        observableVerificationCodeResponse.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OpenBookInBundleResponse>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            CustomException customException = (CustomException) e;
                            Status status = customException.getStatus();


                            if (status != null) {
                                // The parsed code is not kept. A non-numeric code throws
                                // NumberFormatException and ends up in the catch, as does the
                                // ClassCastException raised when e is not a CustomException.
                                Integer.parseInt(status.getCode());
                            }
                        } catch (Throwable throwable) {
                            // Both the handling failure and the original error are logged under
                            // the same tag.
                            Log.e("OpenInBundle", String.valueOf(throwable));
                            Log.e("OpenInBundle", String.valueOf(e));
                        }
                    }

                    @Override
                    public void onNext(final OpenBookInBundleResponse openBookInBundleResponse) {
                    }
                });

    }

    public void onAttachView(Context view) {
        mView = view;
    }


}
