/*
 * Sends a buy-now request for a product and reports the outcome to a listener. buyBook builds the
 * request model from its arguments. It runs the blocking network call inside an Observable on a
 * new thread and handles the result on the main thread. A response with status code "10000" passes
 * the whole response to the listener. Any other response triggers the no-argument callback. A
 * CustomException with code -200, -2 or -888 goes to onErrorBuyingBook. Every other error is
 * dropped. The listener must be set before results arrive, or they are ignored.
 */
package com.sellavia.presentation.books.presenters;

import android.util.Log;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.BuyNowRequestModel;
import com.sellavia.backendservices.model.response.BuyNowResponseModel;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.network.CustomException;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.books.BuyNowRequestInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyBookPresenter {

    /**
     * Each callback checks this for null, so results are silently discarded when no listener is
     * set.
     */
    BuyBookPresenterListener buyBookPresenterListener;
    String phone;
    private static final String TAG = BuyBookPresenter.class.getSimpleName();

    public void setBuyBookPresenterListener(BuyBookPresenterListener buyBookPresenterListener) {

        this.buyBookPresenterListener = buyBookPresenterListener;

    }

    public void buyBook(String phone,
                        String productId,
                        String paymentGetwayId,
                        int extensionDays,
                        int productType,
                        String couponCode) {

        this.phone = phone;

        final BuyNowRequestModel buyNowRequestModel = BuyNowRequestModel
                .getBuyNowRequestModelRequestModel(
                        phone,
                        productId,
                        paymentGetwayId,
                        extensionDays,
                        productType,
                        couponCode);
        final NetworkManagerDefaultImpl networkManagerDefault = new NetworkManagerDefaultImpl();
        // Logs the full request as JSON at error level before sending.
        Log.e(TAG, new Gson().toJson(buyNowRequestModel).toString());

        Observable
                .create(new Observable.OnSubscribe<BuyNowResponseModel>() {
                    @Override
                    public void call(Subscriber<? super BuyNowResponseModel> subscriber) {
                        try {

                            // The blocking call runs when subscribed; any throwable, including a
                            // CustomException carrying a server status, is turned into onError.
                            subscriber.onNext(networkManagerDefault.execute(new BuyNowRequestInfo(buyNowRequestModel)));

                            subscriber.onCompleted();
                        } catch (Throwable e) {

                            subscriber.onError(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BuyNowResponseModel>() {
                    @Override
                    public void onCompleted() {
                        Log.v("Response ", "BuyNowResponseModel: " + String.valueOf(buyNowRequestModel));
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {


                        if (e instanceof CustomException) {

                            Status status = ((CustomException) e).getStatus();
                            // The status code arrives as a string and is parsed to choose a
                            // branch.
                            int code = Integer.parseInt(status.getCode());

                            switch (code) {

                                // Only these three codes reach the listener; for example, code
                                // "-2" results in onErrorBuyingBook(status).
                                case -200:
                                case -2:
                                case -888:

                                    if (buyBookPresenterListener != null) {
                                        buyBookPresenterListener.onErrorBuyingBook(status);

                                    }

                                    break;

                                // These codes, any other code, and throwables that are not
                                // CustomException all end without a callback.
                                case 300:
                                case -400:
                                case 1900:
                                case 1901:
                                default: {

                                    break;

                                }
                            }


                        }

                    }

                    @Override
                    public void onNext(BuyNowResponseModel buyNowResponseModel) {

                        // Success is detected by string comparison: status "10000" calls
                        // onBuyingBook(response), while status "300" calls onBuyingBook().
                        if (buyBookPresenterListener != null)
                            if (buyNowResponseModel.getStatus().getCode().equals(String.valueOf(10000)))
                                buyBookPresenterListener.onBuyingBook(buyNowResponseModel);
                            else
                                buyBookPresenterListener.onBuyingBook();
                    }
                });
    }


    /**
     * Implemented by the caller to receive the purchase result or a server error status.
     */
    public interface BuyBookPresenterListener {

        void onBuyingBook(BuyNowResponseModel buyNowResponseModel);

        void onBuyingBook();

        void onErrorBuyingBook(Status status);


    }
}
