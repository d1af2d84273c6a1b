/*
 * Fetches the periodical issues for one date from the backend, stores them in the local database
 * and has the attached list fragment redraw from that database. The network call runs on a new
 * thread and its result is handled on the main thread. Success inserts the issues and reloads with
 * flag 0; any error maps known status codes to a toast and reloads with flag 1. onAttachView must
 * be called before a response arrives, since onNext reads the fragment without a null check.
 */
package com.sellavia.presentation.periodicals.presenter;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.backendservices.model.request.ListAllPeriodicalsIssuesByDateRequestModel;
import com.sellavia.backendservices.model.response.ListAllPeriodicalsIssuesByDateResponseModel;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.fragments.MyFragment;
import com.sellavia.network.CustomException;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.periodicals.GetListAllPeriodicalsIssuesByDateRequestInfo;
import com.sellavia.presentation.periodicals.view.ListOfAllPeriodicalsFragment;
import com.sellavia.realm.curdobjects.CRUDListOfPeriodicalIssues;
import com.sellavia.utilities.AppUtilities;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PeriodicalsIssuesByDatePresenter {


    final String TAG = PeriodicalsIssuesByDatePresenter.class.getSimpleName();

    ListOfAllPeriodicalsFragment mView;


    /**
     * Casts to ListOfAllPeriodicalsFragment, so passing any other MyFragment throws
     * ClassCastException here.
     */
    public void onAttachView(MyFragment mView) {
        this.mView = (ListOfAllPeriodicalsFragment) mView;
    }


    public void getAllPeriodicalsIssuesByDate(String issueDate) {

        // Built on the calling thread before subscribing, from the stored authentication object,
        // the readers value and the given date.
        final ListAllPeriodicalsIssuesByDateRequestModel issuesByDateRequest = new ListAllPeriodicalsIssuesByDateRequestModel(GetAuthenticationObject.getAuthenticationObject(), AppUtilities.getReadersValue(), issueDate);

        // The request carries the authentication object, so only the date is logged
        Log.e(TAG, "issuesByDateRequest " + issueDate);
        final NetworkManagerDefaultImpl networkManagerDefault = new NetworkManagerDefaultImpl();

        // Nothing is sent until subscribe below; the body then runs on a new thread for each call,
        // emits one response and completes, or hands any thrown error to onError.
        Observable.create(new Observable.OnSubscribe<ListAllPeriodicalsIssuesByDateResponseModel>() {
            @Override
            public void call(Subscriber<? super ListAllPeriodicalsIssuesByDateResponseModel> subscriber) {

                if (subscriber != null) {
                    try {
                        ListAllPeriodicalsIssuesByDateResponseModel issuesByDate = networkManagerDefault.execute(new GetListAllPeriodicalsIssuesByDateRequestInfo(issuesByDateRequest));
                        subscriber.onNext(issuesByDate);
                        subscriber.onCompleted();
                    } catch (Throwable e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ListAllPeriodicalsIssuesByDateResponseModel>() {
            @Override
            public void onCompleted() {
                // Releases the subscriber once the single response has been handled.
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {

                // An error that is not a CustomException fails the cast, and a status code that is
                // not an integer fails parseInt; both land in the catch, which shows the generic
                // toast and logs both throwables before the reload below.
                try {
                    Status status = ((CustomException) e).getStatus();
                    if (status != null) {
                        int statusCode = Integer.parseInt(status.getCode());
                        // Only these codes show a toast; any other code, or a null status, shows
                        // none. Every error then reloads the view from the database.
                        switch (statusCode) {
                            case 300:
                            case -400:
                            case 1900:
                            case 1901:
                            case -1:
                                if (mView != null) {
                                    Toast.makeText(MyApplication.getAppContext(), mView.getString(R.string.error_occurred), Toast
                                            .LENGTH_SHORT).show();

                                }
                                break;

                        }
                    }
                } catch (Throwable t) {
                    Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                    Log.e(TAG, String.valueOf(t));
                    Log.e(TAG, String.valueOf(e));

                }
                // As when offline: the view shows the stored issues and stops the refresh spinner.
                if (mView != null && mView.isAdded()) {
                    mView.updateDataFromDatabase(issueDate, 1);
                }

            }

            @Override
            public void onNext(ListAllPeriodicalsIssuesByDateResponseModel issuesByDateResponse) {
                Log.e(TAG, "Success " + issuesByDateResponse.getStatus().getDescription().toString());
                Log.e(TAG, "issuesByDateResponse " + new Gson().toJson(issuesByDateResponse.getNewIssues()));
                // Issues are written before the isAdded check, so a response that arrives after
                // the fragment is detached is still stored.
                CRUDListOfPeriodicalIssues.insertIssues(issuesByDateResponse.getNewIssues(), MyApplication.getAppContext());
                // A detached fragment cannot be redrawn, so the subscriber stops here and the
                // stored issues wait for the next load.
                if (!mView.isAdded()) {
                    unsubscribe();
                    return;
                }
                mView.updateDataFromDatabase(issueDate, 0);

            }
        });

    }
}
