/*
 * Asks the backend to switch auto-renewal on or off for one recurring payment and reports the
 * outcome to the user. The request runs on a new thread, and its result is handled on the Android
 * main thread. A success status shows an enabled or disabled message, updates the stored
 * auto-renewal record through CRUDAutoRenewalProducts, and sets the success flag. Any other
 * status, or any exception thrown by the call, shows an error toast instead. attacheView must run
 * before a non-success response arrives, because that branch uses the view as the toast context.
 */
package com.sellavia.presentation.manage_auto_renewals.presenter;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.backendservices.model.request.EnableDisableAutoRenewRequestModel;
import com.sellavia.backendservices.model.response.EnableDisableAutoRenewResponse;
import com.sellavia.backendservices.requestobjects.GetEnableDisableAutoRenewRequestObject;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.borrowedbundles.EnableDisableAutoRenewRequest;
import com.sellavia.presentation.manage_auto_renewals.view.ManageAutoRenewalsActivity;
import com.sellavia.realm.curdobjects.CRUDAutoRenewalProducts;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnableDisableAutoRenewPresenter  {
    /**
     * The tag is taken from ManageAutoRenewalPresenter, so log lines from this class appear under
     * that class's name.
     */
    private static final String TAG = ManageAutoRenewalPresenter.class.getSimpleName();

    ManageAutoRenewalsActivity view;
    /**
     * Only the success branch of the response handler writes true here, and nothing in this class
     * resets it to false. Because the request is asynchronous, reading it right after
     * enableDisableAutoRenew returns still gives the earlier value.
     */
    boolean success=false;

    /**
     * The cast throws ClassCastException for any activity other than ManageAutoRenewalsActivity.
     */
    public void attacheView(AppCompatActivity app) {
        this.view=(ManageAutoRenewalsActivity)app;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Builds the request model from the payment id and the requested state, where true means
     * enable. It then fires the call without blocking, so the method returns before any response
     * is handled.
     */
    public void enableDisableAutoRenew(final int  recurringPaymrntId,final boolean action) {
        final EnableDisableAutoRenewRequestModel enableDisableAutoRenewRequestModel=
                GetEnableDisableAutoRenewRequestObject.getEnableDisableAutoRenewRequest(recurringPaymrntId,action);

        final NetworkManagerDefaultImpl networkManagerDefault = new NetworkManagerDefaultImpl();
        Log.e(TAG, "EnableDisableAutoRenewRequestModel "+  new Gson().toJson(enableDisableAutoRenewRequestModel));

        // The source emits the single response from the blocking execute call and then completes.
        // Any Throwable raised by execute goes to onError instead.
        rx.Observable.create(new rx.Observable.OnSubscribe<EnableDisableAutoRenewResponse>() {
            @Override
            public void call(final Subscriber<? super EnableDisableAutoRenewResponse> observer) {
                try {
                    observer.onNext(networkManagerDefault.execute(new EnableDisableAutoRenewRequest(enableDisableAutoRenewRequestModel)));
                    observer.onCompleted();
                } catch (Throwable e) {
                    observer.onError(e);
                }
            }
        }).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<EnableDisableAutoRenewResponse>() {
                    @Override
                    public void onCompleted() {
                        // Releases the subscription once the one-shot request has finished.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the application context, so this error toast does not depend on
                        // attacheView having been called.
                        Toast toast = Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext().getResources().getString(R.string.error_subscription), Toast.LENGTH_SHORT);
                        toast.show();
                        Log.e(TAG, "Error "+e.getMessage());

                    }

                    @Override
                    public void onNext(EnableDisableAutoRenewResponse enableDisableAutoRenewResponse) {
                        Log.e(TAG, "EnableDisableAutoRenewResponse " + new Gson().toJson(enableDisableAutoRenewResponse));
                        String status=enableDisableAutoRenewResponse.getStatus().getCode();
                        Log.e(TAG, "status "+ status );
                        // Status codes "0", "200" and "100" all count as success. For example, a
                        // code of "200" with action true shows the enable message, while a code of
                        // "500" falls through to the error toast.
                        if(status.equals("0")||status.equals("200")||status.equals("100")) {
                            if(action) {
                                Toast toast = Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext().getResources().getString(R.string.enable_auto_renewal), Toast.LENGTH_SHORT);
                                toast.show();
                            }
                            else {
                                Toast toast = Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext().getResources().getString(R.string.disable_auto_renewal), Toast.LENGTH_SHORT);
                                toast.show();
                            }
                            // Writes the new state to the local store so that the offline list
                            // read by the activity matches the server.
                            CRUDAutoRenewalProducts.updateAutoRenewalProductsStatue(recurringPaymrntId,action);
                            setSuccess(true);
                            Log.e(TAG, "EnableDisableAutoRenewResponse onNext Success");
                        }
                        else

                        {
                            // Needs the attached view as its context, unlike the other toasts
                            // here.
                            Toast.makeText(view, view.getResources().getString(R.string.error_subscription), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }



}
