/*
 * Asks the backend whether a promo code is valid, either alone or for a given bundle, and reports
 * the result to one listener. Both public methods build a request model, run the network call on a
 * new thread and handle the reply on the main thread. A response passes its gift card data to
 * onFinishCheckPromoCode, while an error becomes a toast or an onErrorAddingPromoCode call
 * depending on its status code. The two methods differ only in the request they send, so callbacks
 * do not say which check produced them.
 */
package com.sellavia.presentation.promotions.presenters;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.backendservices.model.request.CheckPromoCodeRequestModel;
import com.sellavia.backendservices.model.request.GetCheckPromoCodeObject;
import com.sellavia.backendservices.model.response.CheckPromoCodeResponseModel;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.network.CustomException;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.promotions.CheckPromoCodeRequestInfo;
import com.sellavia.network.requests.promotions.CheckPromoCodeWithProductRequestInfo;
import com.sellavia.presentation.bundles.subscription_steps.UsePromoCodeDialogFragment;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckPromoCodePresenter {

    final String TAG = CheckPromoCodePresenter.class.getSimpleName();
    UsePromoCodeDialogFragment usePromoCodeDialogFragment = null;


    /**
     * Callbacks arrive on the main thread: the gift card data on success, or a message text for
     * the error codes routed to the listener.
     */
    public interface CheckPromoCodePresenterListener {
        public void onFinishCheckPromoCode(CheckPromoCodeResponseModel.GetGiftCardMainData getGiftCardMainData);

        public void onErrorAddingPromoCode(String statusDescription);

    }

    CheckPromoCodeResponseModel checkPromoCodeResponseModel;

    private CheckPromoCodePresenterListener mlistener;


    /**
     * Must be set before a check's response arrives. onNext, the -2 code and unlisted codes call the
     * listener without a null check.
     */
    public void setCheckPromoCodePresenterListener(CheckPromoCodePresenterListener _mlistneer) {
        mlistener = _mlistneer;
    }


    /**
     * Checks promoCode against the bundle bundelId; the request model is built on the calling
     * thread, and the call itself runs only once subscribe below starts it.
     */
    public void checkPromoCodeWithProduct(String promoCode, String bundelId) {
        final CheckPromoCodeRequestModel checkPromoCodeRequestModel =
                GetCheckPromoCodeObject.getCheckPromoCodeRequest(promoCode, bundelId);

        final NetworkManagerDefaultImpl networkManagerDefault = new NetworkManagerDefaultImpl();

        // Observable.create defers the body until subscribe, and subscribeOn(newThread) gives each
        // call its own thread, so two quick calls send two requests and produce two callbacks.
        Observable.create(new Observable.OnSubscribe<CheckPromoCodeResponseModel>() {
            @Override
            public void call(Subscriber<? super CheckPromoCodeResponseModel> subscriber) {
                // One subscription emits either onNext followed by onCompleted or onError, since
                // any throw from the network call goes to onError.
                if (subscriber != null) {
                    try {

                        final CheckPromoCodeResponseModel checkPromoCodeResponseModel = networkManagerDefault.execute
                                (new CheckPromoCodeWithProductRequestInfo(checkPromoCodeRequestModel));

                        subscriber.onNext(checkPromoCodeResponseModel);
                        subscriber.onCompleted();
                    } catch (Throwable e) {
                        subscriber.onError(e);

                    }

                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Subscriber<CheckPromoCodeResponseModel>() {
                    @Override
                    public void onCompleted() {
                        // Drops the subscriber after the single response; nothing more is emitted.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // An error that is not a CustomException fails the cast, and a non-numeric
                        // code fails parseInt; both skip the switch and end in the catch below.
                        try {
                            Status status = ((CustomException) e).getStatus();
                            // A CustomException with no status ends here with no toast and no
                            // listener call.
                            if (status != null) {
                                int statusCode = Integer.parseInt(status.getCode());
                                // Listed codes show a generic toast. -2 passes the server's
                                // description to the listener so the caller can say why the code
                                // was refused. Any other code passes the generic error text to it.
                                switch (statusCode) {
                                    case 300:
                                    case -400:
                                    case 1900:
                                    case 1901:
                                    case -1:
                                        // For these codes the listener is not called, so a caller
                                        // waiting on it gets no callback.
                                        Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext()
                                                .getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                                        break;
                                    case -2:
                                        mlistener.onErrorAddingPromoCode(status.getDescription());
                                        break;
                                    default:
                                        mlistener.onErrorAddingPromoCode(MyApplication.getAppContext().getString(R.string.error_occurred));
                                        break;

                                }
                            }
                        } catch (Throwable t) {
                            // Also reached when the listener itself throws, including when none
                            // was set, so the user still sees the generic toast.
                            Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext().getString
                                    (R.string.error_occurred), Toast.LENGTH_SHORT).show();
                            Log.e(TAG, String.valueOf(t));
                            Log.e(TAG, String.valueOf(e));

                        }


                    }

                    @Override
                    public void onNext(CheckPromoCodeResponseModel checkPromoCodeResponseModel) {

                        Log.e(TAG, "PromoCode " + new Gson().toJson(checkPromoCodeResponseModel).toString());

                        // Only the gift card part of the response is passed on; its status and
                        // other fields stay here.
                        mlistener.onFinishCheckPromoCode(checkPromoCodeResponseModel.getGiftCardMainData());


                    }
                });

    }


    /**
     * Checks promoCode with no bundle; flow, listener and error handling match
     * checkPromoCodeWithProduct, only the request builder and request info differ.
     */
    public void checkPromoCode(String promoCode) {
        final CheckPromoCodeRequestModel checkPromoCodeRequestModel = GetCheckPromoCodeObject.getCheckPromoCodeRequest(promoCode);

        final NetworkManagerDefaultImpl networkManagerDefault = new NetworkManagerDefaultImpl();

        Observable.create(new Observable.OnSubscribe<CheckPromoCodeResponseModel>() {
            @Override
            public void call(Subscriber<? super CheckPromoCodeResponseModel> subscriber) {
                if (subscriber != null) {
                    try {

                        // Sends the plain promo code request; the response type is the same as for
                        // the bundle check.
                        final CheckPromoCodeResponseModel checkPromoCodeResponseModel = networkManagerDefault.execute(
                                new CheckPromoCodeRequestInfo(checkPromoCodeRequestModel));

                        subscriber.onNext(checkPromoCodeResponseModel);
                        subscriber.onCompleted();
                    } catch (Throwable e) {
                        subscriber.onError(e);

                    }

                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Subscriber<CheckPromoCodeResponseModel>() {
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
                                // Same code mapping as in checkPromoCodeWithProduct: listed codes
                                // show a toast, -2 goes to the listener, others the generic error text.
                                switch (statusCode) {
                                    case 300:
                                    case -400:
                                    case 1900:
                                    case 1901:
                                    case -1:
                                        Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext()
                                                .getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                                        break;
                                    case -2:
                                        mlistener.onErrorAddingPromoCode(status.getDescription());
                                        break;
                                    default:
                                        mlistener.onErrorAddingPromoCode(MyApplication.getAppContext().getString(R.string.error_occurred));
                                        break;

                                }
                            }
                        } catch (Throwable t) {
                            // Same fallback as in checkPromoCodeWithProduct: cast, parse and
                            // listener failures all end in the generic toast and two log lines.
                            Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext().getString
                                    (R.string.error_occurred), Toast.LENGTH_SHORT).show();
                            Log.e(TAG, String.valueOf(t));
                            Log.e(TAG, String.valueOf(e));

                        }


                    }

                    @Override
                    public void onNext(CheckPromoCodeResponseModel checkPromoCodeResponseModel) {

                        Log.e(TAG, "PromoCode2 " + new Gson().toJson(checkPromoCodeResponseModel).toString());

                        mlistener.onFinishCheckPromoCode(checkPromoCodeResponseModel.getGiftCardMainData());


                    }
                });

    }

}
