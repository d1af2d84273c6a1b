/*
 * Fetches the user's borrowed bundles from the backend on a new thread and handles the result on
 * the main thread. A successful response is first passed to CRUDListAllBundleCollections for
 * insertion, and then the attached SubscribedBundleFragment is asked to update its list. On error,
 * known status codes show a toast, and the fragment's refresh indicator is stopped in every case.
 * onAttachView should be called before the request so these view updates have a target.
 */
package com.sellavia.presentation.bundles.presenter;

import android.util.Log;
import android.widget.Toast;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.backendservices.model.request.BorrowedBundleRequestModel;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.network.CustomException;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.borrowedbundles.SubscripedBorrowBundlesRequest;
import com.sellavia.presentation.bundles.view.SubscribedBundleFragment;
import com.sellavia.realm.curdobjects.CRUDListAllBundleCollections;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubscribedBundlePresenter {


    /**
     * Set through onAttachView. Every UI step below checks it for null, so without a view the data
     * is still stored, but no list update, error toast or refresh stop happens.
     */
    private SubscribedBundleFragment mView;


    public void getSubscribedBundlesRequest() {

        final BorrowedBundleRequestModel borrowedBundleRequestModel =
                BorrowedBundleRequestModel.getAllBorrowedBundles();

        final NetworkManagerDefaultImpl networkManager = new NetworkManagerDefaultImpl();


        Observable<BorrowedBundlesResponse> observableVerificationCodeResponse =
                Observable.create(new Observable.OnSubscribe<BorrowedBundlesResponse>() {
                    @Override
                    public void call(final Subscriber<? super BorrowedBundlesResponse> emitter) {
                        if (emitter != null) {
                            try {
                                // One response or one error is delivered per subscription.
                                emitter.onNext(networkManager.execute(new SubscripedBorrowBundlesRequest(borrowedBundleRequestModel)));
                                emitter.onCompleted();

                            } catch (Throwable throwable) {
                                emitter.onError(throwable);
                            }
                        }
                    }
                });

        observableVerificationCodeResponse.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BorrowedBundlesResponse>() {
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
                                int errorCode = Integer.parseInt(status.getCode());
                                // The error toasts depend on an attached view even though they use
                                // the application context.
                                if (mView != null) {
                                    switch (errorCode) {
                                        // These ones will has the same message
                                        case 300:
                                        case -400:
                                        case 1900:
                                        case 1901:
                                        case -1:
                                            Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                                            break;

                                        // This one shows the message from the response
                                        case -2:
                                            Toast.makeText(MyApplication.getAppContext(), status.getDescription(), Toast.LENGTH_SHORT).show();

                                            break;


                                    }
                                }


                            }
                        } catch (Throwable throwable) {
                            // Reached when e is not a CustomException (the cast fails) or the
                            // status code is not numeric; the error is only logged, with no toast.
                            Log.e("SubPreseenter", String.valueOf(throwable));
                            Log.e("SubPreseenter", String.valueOf(e));
                        }
                        // Runs after every error path, whether or not the code was recognised, so
                        // the fragment's refresh indicator always stops on failure.
                        if (mView != null)
                            mView.stopRefreshing();
                    }

                    @Override
                    public void onNext(final BorrowedBundlesResponse borrowedBundlesResponse) {

                        // insert the Borrowed bundle into DB

                        CRUDListAllBundleCollections.insertBundleCollection(borrowedBundlesResponse
                                .getLstBorrowBundles());



                        // Update the recycler View
                        if (mView != null) {
                            // Comes after the insert call, so the view is refreshed only once the
                            // new bundles have been handed to storage; with no view attached, the
                            // insert still happens.
                            mView.updateRecyclerView();
                        }



                    }
                });

    }

    public void onAttachView(SubscribedBundleFragment view) {
        mView = view;
    }


}
