/*
 * Fetches the full bundle list on a new thread, then on the main thread stores it through
 * CRUDListAllBundleCollections and gives it, with the isInEgypt flag, to the WhatsNewFragment
 * attached through onAttachView. Codes 300, -400, 1900, 1901, -1, -200 and -900 show a generic
 * error toast, -2 shows the server description as a toast, and other codes report nothing. A
 * failure that cannot be read as a CustomException status is only logged.
 */
package com.sellavia.presentation.bundles.presenter;

import android.util.Log;
import android.widget.Toast;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.backendservices.model.request.BorrowedBundleRequestModel;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.fragments.WhatsNewFragment;
import com.sellavia.network.CustomException;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.borrowedbundles.ListAllBundlesRequestInfo;
import com.sellavia.presentation.bundles.view.BundlesCardViewFragment;
import com.sellavia.realm.curdobjects.CRUDListAllBundleCollections;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListAllBundlesPresenter {

    private WhatsNewFragment mView;
    BundlesCardViewFragment bundlesCardViewFragment;


    /**
     * The fragment should be attached before the response arrives; otherwise the list is stored
     * but never shown.
     */
    public void getUnSubscribedBundlesRequest()
    {
        final BorrowedBundleRequestModel borrowedBundleRequestModel = BorrowedBundleRequestModel.getAllBorrowedBundles();
        final NetworkManagerDefaultImpl networkManagerDefault = new NetworkManagerDefaultImpl();

        Observable.create(new Observable.OnSubscribe<BorrowedBundlesResponse>() {

            @Override
            public void call(Subscriber<? super BorrowedBundlesResponse> subscriber) {
                try {
                    // Blocking call on the background thread; its one result or error reaches the
                    // subscriber on the main thread.
                    subscriber.onNext(networkManagerDefault.execute(new ListAllBundlesRequestInfo(borrowedBundleRequestModel)));
                    subscriber.onCompleted();
                } catch (Throwable e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BorrowedBundlesResponse>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {

                        try {

                            Status status = ((CustomException) e).getStatus();
                            if (status != null) {
                                int statusCode = Integer.parseInt(status.getCode());
                                if (statusCode == 300 || statusCode == -400|| statusCode == 1900 || statusCode == 1901|| statusCode == -1 || statusCode == -200 || statusCode == -900) {

                                    Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();

                                }

                                else if (statusCode == -2) {

                                    // For -2 the server's own description is shown to the user
                                    // instead of the generic message.
                                    Toast.makeText(MyApplication.getAppContext(), status.getDescription(), Toast.LENGTH_SHORT).show();
                                }



                            }
                        } catch (Throwable ex) {
                            // Here a failure to read the status is only logged, with no toast
                            // shown.
                            Log.e("UnSubPresenter", String.valueOf(ex));
                            Log.e("UnSubPresenter", String.valueOf(e));
                        }
                    }

                    @Override
                    public void onNext(BorrowedBundlesResponse borrowedBundlesResponse) {


                        // Stored before the view is updated, so the cache holds the list even when
                        // no fragment is attached.
                        CRUDListAllBundleCollections.insertBundleCollection(borrowedBundlesResponse.getLstBorrowBundles());

                        if (mView != null) {

                            mView.showBundleFragment(borrowedBundlesResponse.getLstBorrowBundles(), borrowedBundlesResponse.isInEgypt());
                        }


                    }
                });
    }

    /**
     * The overload is chosen by the argument's static type, and only a view set here receives the
     * bundle list.
     */
    public void onAttachView(WhatsNewFragment view)
    {
        this.mView = view;

    }

    public void onAttachView(BundlesCardViewFragment bundlesCardViewFragment)
    {
        this.bundlesCardViewFragment = bundlesCardViewFragment;

    }
}
