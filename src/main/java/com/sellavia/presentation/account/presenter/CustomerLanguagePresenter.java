/*
 * Sends a customer language change to the backend in the background and only logs the outcome. The
 * static setCustomerLanguage builds the request model from the language code and runs it through a
 * new NetworkManagerDefaultImpl inside an RxJava Observable on a fresh thread. It receives the
 * result on the Android main thread. Nothing is returned or handed to a view: success, the listed
 * status codes and unexpected errors all end in Log.e lines under TAG.
 */
package com.sellavia.presentation.account.presenter;

import android.util.Log;

import com.sellavia.backendservices.model.request.SetCustomerLanguageRequestModel;
import com.sellavia.backendservices.model.response.SetCustomerLanguageResponseModel;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.backendservices.requestobjects.SetCustomerLanguageObject;
import com.sellavia.network.CustomException;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.account.SetCustomerLanguageRequest;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerLanguagePresenter {

    public static final String TAG = CustomerLanguagePresenter.class.getSimpleName();

    /**
     * Returns as soon as the subscription is set up; the request finishes later and the caller
     * never learns the result.
     */
    public static void setCustomerLanguage(int languageCode) {

        final SetCustomerLanguageRequestModel setCustomerLanguageRequestModel = SetCustomerLanguageObject.getCustomerLanguageRequest(languageCode);

        final NetworkManagerDefaultImpl networkManagerDefault = new NetworkManagerDefaultImpl();

        // The create body runs when subscribe is called below, on a new thread, so the blocking
        // execute call stays off the main thread; the callbacks are observed on the main thread.
        Observable.create(new Observable.OnSubscribe<SetCustomerLanguageResponseModel>() {
            @Override
            public void call(Subscriber<? super SetCustomerLanguageResponseModel> subscriber) {
                try {
                    SetCustomerLanguageResponseModel setCustomerLanguageResponse = networkManagerDefault.execute(new SetCustomerLanguageRequest(setCustomerLanguageRequestModel));
                    // On success there is exactly one value and then completion; any throwable
                    // from execute goes to onError instead.
                    subscriber.onNext(setCustomerLanguageResponse);
                    subscriber.onCompleted();
                } catch (Throwable t) {
                    subscriber.onError(t);
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SetCustomerLanguageResponseModel>() {
            @Override
            public void onCompleted() {
                // Releases the subscription once the single response has been delivered.
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                try {
                    // An error that is not a CustomException fails this cast and lands in the
                    // catch below, which logs both the cast failure and the original error; a code
                    // that is not an integer string ends up there too.
                    Status status = ((CustomException) e).getStatus();
                    if(status != null) {
                        int status_code = Integer.parseInt(status.getCode());

                        // Only these five codes log the server description; a CustomException with
                        // any other code, or with a null status, logs nothing.
                        if (status_code == 300 || status_code == -400 || status_code == 1900 || status_code == 1901 || status_code == -1) {
                            Log.e(TAG, String.valueOf(status.getDescription()));
                        }
                    }

                } catch (Throwable e1) {
                    Log.e(TAG, String.valueOf(e1));
                    Log.e(TAG, String.valueOf(e));

                }
            }

            @Override
            public void onNext(SetCustomerLanguageResponseModel setCustomerLanguageResponse) {
                // The response content is not read; reaching onNext is treated as success.
                Log.e(TAG, "Language changed");
            }
        });
    }
}
