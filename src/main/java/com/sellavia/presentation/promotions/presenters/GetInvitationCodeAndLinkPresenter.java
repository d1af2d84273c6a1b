/*
 * Fetches the user's invitation code and link from the backend, keeps the code and the
 * notification phone number on the device and reports to an optional listener.
 * GetInvitationCodeAndLink runs the call on a new thread and handles the reply on the main thread.
 * On success it trims and saves the code with saveCustomerCode before calling
 * onSuccessGettingCode; on error it shows a toast and calls onErrorGettingCode. getCustomerCode
 * reads back the object saveCustomerCode stored.
 */
package com.sellavia.presentation.promotions.presenters;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.backendservices.model.request.GetInvitationLinkRequestModel;
import com.sellavia.backendservices.model.response.GetInvitationLinkResponseModel;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.backendservices.requestobjects.GetInvitationLinkCodeObject;
import com.sellavia.network.CustomException;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.promotions.GetInvitationLinkCodeRequestInfo;
import com.sellavia.sharedprefrences.model.SubscriptionSharedModel;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetInvitationCodeAndLinkPresenter {

    /**
     * Log lines from this class carry CheckPromoCodePresenter's name as their tag.
     */
    final String TAG = CheckPromoCodePresenter.class.getSimpleName();

    public interface onGettingInvitationCodeInterface {
        void onSuccessGettingCode(GetInvitationLinkResponseModel invitationLinkResponseModel);

        void onErrorGettingCode();
    }

    /**
     * Optional: every callback site checks it for null, so the fetch may run with no listener set.
     */
    onGettingInvitationCodeInterface onGettingInvitationCodeInterface;

    public void setOnGettingInvitationCodeInterface(onGettingInvitationCodeInterface onGettingInvitationCodeInterface) {
        this.onGettingInvitationCodeInterface = onGettingInvitationCodeInterface;
    }


    /**
     * Builds the request on the calling thread; the network call runs only when subscribe below
     * starts it on a new thread.
     */
    public void GetInvitationCodeAndLink() {
        final GetInvitationLinkRequestModel getInvitationLinkRequest =
                GetInvitationLinkCodeObject.getInvitationlinkRequestOject();

        final NetworkManagerDefaultImpl networkManagerDefault = new NetworkManagerDefaultImpl();

        Observable.create(new Observable.OnSubscribe<GetInvitationLinkResponseModel>() {
            @Override
            public void call(Subscriber<? super GetInvitationLinkResponseModel> subscriber) {
                if (subscriber != null) {
                    try {

                        final GetInvitationLinkResponseModel checkPromoCodeResponseModel = networkManagerDefault.execute(
                                new GetInvitationLinkCodeRequestInfo(getInvitationLinkRequest));

                        subscriber.onNext(checkPromoCodeResponseModel);
                        subscriber.onCompleted();
                    } catch (Throwable e) {
                        subscriber.onError(e);

                    }

                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Subscriber<GetInvitationLinkResponseModel>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Unlike the promo-code presenter, every status code gets the toast and
                        // onErrorGettingCode. A null status shows no toast, but the listener is
                        // still told.
                        try {
                            Status status = ((CustomException) e).getStatus();
                            if (status != null) {


                                Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext().getString
                                        (R.string.error_occurred), Toast.LENGTH_SHORT).show();
                                if (onGettingInvitationCodeInterface != null)
                                    onGettingInvitationCodeInterface.onErrorGettingCode();


                            } else if (onGettingInvitationCodeInterface != null)
                                onGettingInvitationCodeInterface.onErrorGettingCode();
                        } catch (Exception t) {
                            // Reached when e is not a CustomException, since the cast fails, or
                            // when the listener's error callback itself throws.
                            Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext().getString
                                    (R.string.error_occurred), Toast.LENGTH_SHORT).show();
                            Log.e(TAG, String.valueOf(t));
                            Log.e(TAG, String.valueOf(e));
                            // told once: not again when its own call above threw
                            if (!(e instanceof CustomException) && onGettingInvitationCodeInterface != null)
                                onGettingInvitationCodeInterface.onErrorGettingCode();

                        }


                    }

                    @Override
                    public void onNext(GetInvitationLinkResponseModel getInvitationLinkResponseModel) {

                        Log.e(TAG, "PromoCode " + new Gson().toJson(getInvitationLinkResponseModel).toString());
                        // saveCustomerCode trims the code inside this same response object, so the
                        // listener below receives the shortened code.
                        saveCustomerCode(getInvitationLinkResponseModel);
                        SubscriptionSharedModel.savePhoneNumber(getInvitationLinkResponseModel.getNotificationMobile());
                        if (onGettingInvitationCodeInterface != null)
                            onGettingInvitationCodeInterface.onSuccessGettingCode(getInvitationLinkResponseModel);


                    }
                });

    }


    /**
     * Keeps only the text before the first space of the code, writes it back into the model, then
     * stores the whole model as JSON in a private preferences file. Example: a code value "X1 Y2"
     * is saved and returned as "X1". A null code value throws NullPointerException from split.
     */
    public static void saveCustomerCode(GetInvitationLinkResponseModel getInvitationLinkResponseModel) {


        String customerCode = getInvitationLinkResponseModel.getCodeValue().split(" ")[0];
        getInvitationLinkResponseModel.setCodeValue(customerCode);

        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences
                ("SHARED_CUSTOMER_CODE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("SHARED_CUSTOMER_CODE_OBJECT", new Gson().toJson(getInvitationLinkResponseModel));
        // commit writes synchronously and blocks the calling thread, which is the main thread when
        // reached from onNext; its boolean result is not checked.
        editor.commit();
    }


    /**
     * Turns the stored JSON back into a model. When nothing has been saved the default is an empty
     * string, for which Gson returns null, so callers must handle null.
     */
    public static GetInvitationLinkResponseModel getCustomerCode() {
        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences
                ("SHARED_CUSTOMER_CODE", Context.MODE_PRIVATE);

        return new Gson().fromJson(sharedPreferences.getString("SHARED_CUSTOMER_CODE_OBJECT", ""),
                GetInvitationLinkResponseModel.class);
    }

}
