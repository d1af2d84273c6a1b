/*
 * Fetches the price list for one product on a new thread and delivers it on the main thread to one
 * of two receivers. If a WhatsNewItemInfoFragment has been attached through onTakeView, progress
 * is shown before the request and hidden on a result or an error. On a result, the first entry's
 * priceLE is written into the fragment's price text. Without a fragment, the whole response goes
 * to GetPriceListInterfaceListener, which must be set in that case. On error, the only action is
 * hiding progress; status codes are parsed, but no branch acts on them.
 */
package com.sellavia.presentation.books.presenters;

import android.util.Log;

import com.sellavia.backendservices.model.request.ProductPriceListRequestModel;
import com.sellavia.backendservices.model.response.ProductPriceListResponseModel;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.fragments.WhatsNewItemInfoFragment;
import com.sellavia.network.CustomException;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.books.PriceListRequestInfo;
import com.sellavia.realm.curdobjects.CRUDListOfAllBooks;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetProductPriceListPresenter {

    /**
     * Set through onTakeView; whether it is null decides which delivery path onNext takes.
     */
    WhatsNewItemInfoFragment mView;

    /**
     * Used only when no fragment is attached; this call has no null check, so the listener must be
     * set in that case.
     */
    GetPriceListInterfaceListener getPriceListInterfaceListener;

    public void setPriceListInterfaceListener(GetPriceListInterfaceListener getPriceListInterfaceListener) {

        this.getPriceListInterfaceListener = getPriceListInterfaceListener;

    }

    public void getPriceListRequest(String productId) {

        final ProductPriceListRequestModel productPriceListRequestModel = ProductPriceListRequestModel.getProductPriceListRequestModel(productId);
        final NetworkManagerDefaultImpl networkManagerDefault = new NetworkManagerDefaultImpl();
        Log.d(CRUDListOfAllBooks.TAG, "getPriceListRequest: " + productPriceListRequestModel);
        // Progress is shown before subscribing and hidden again in onError or onNext.
        if (mView != null) {
            mView.showProgress();
        }

        Observable
                .create(new Observable.OnSubscribe<ProductPriceListResponseModel>() {
                    @Override
                    public void call(Subscriber<? super ProductPriceListResponseModel> subscriber) {
                        try {

                            // The blocking network call runs on the subscribing thread; any
                            // throwable is passed to onError.
                            subscriber.onNext(networkManagerDefault.execute(new PriceListRequestInfo(productPriceListRequestModel)));

                            subscriber.onCompleted();
                        } catch (Throwable e) {

                            subscriber.onError(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProductPriceListResponseModel>() {
                    @Override
                    public void onCompleted() {
                        Log.v("Response ", "productPriceListResponseModel: " + String.valueOf(productPriceListRequestModel));
                        // Releases the subscription once the single response has been delivered.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Hides progress on any error so the fragment does not keep spinning; the
                        // price text is left unchanged.
                        if (mView != null)
                            mView.hideProgress();


                        if (e instanceof CustomException) {

                            Status status = ((CustomException) e).getStatus();
                            // The status code string is parsed to an int before the switch.
                            int code = Integer.parseInt(status.getCode());

                            // No error handling is done for any status code yet
                            switch (code) {

                                case 300:
                                case -400:
                                case 1900:
                                case 1901: {
                                    break;
                                }

                                case -200:
                                case -2:
                                case -888:
                                default:
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onNext(ProductPriceListResponseModel productPriceListResponseModel) {

                        Log.v("productPriceResponse", "productPriceListResponse" + productPriceListResponseModel);
                        Log.v("Response ", "productPriceListResponseModel: " + String.valueOf(productPriceListRequestModel));

                        // With a fragment attached, only the first entry is shown; for example,
                        // list [a, b] shows String.valueOf(a.getPriceLE()). A null response or an
                        // empty list hides the progress and leaves the text as it was.
                        if (mView != null) {

                            mView.hideProgress();

                            if (productPriceListResponseModel != null)
                                if (productPriceListResponseModel.getProductPriceList() != null && productPriceListResponseModel.getProductPriceList().size() > 0)
                                    mView.updatePriceTextView(String.valueOf(productPriceListResponseModel.getProductPriceList().get(0).getPriceLE()));
                        } else {
                            // Without a fragment, the response is passed through unchanged and may
                            // be null.
                            getPriceListInterfaceListener.onGettingProductList(productPriceListResponseModel);

                        }
                    }
                });
    }


    /**
     * Attaching a fragment switches results to the fragment path; passing null sends them back to
     * the listener.
     */
    public void onTakeView(WhatsNewItemInfoFragment mView) {

        this.mView = mView;

    }

    /**
     * Receives the full price list response when no fragment is attached.
     */
    public interface GetPriceListInterfaceListener {

        void onGettingProductList(ProductPriceListResponseModel productPriceListResponseModel);

    }
}
