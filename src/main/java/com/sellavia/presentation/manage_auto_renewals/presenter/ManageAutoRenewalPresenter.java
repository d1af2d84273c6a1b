/*
 * Loads the user's auto-renewal products from the backend on a new thread and handles the response
 * on the main thread. The handler merges borrow bundles and periodicals into one list, tagging
 * each item with a type string and rewriting its next payment date for display. It then stores the
 * response locally and hands the list to the activity's updateListView. getAutoRenewalProducts
 * saves the UserData that getRequiedformatDate reads for the language, so the date formatting only
 * works after that call. attacheView must run before a response arrives.
 */
package com.sellavia.presentation.manage_auto_renewals.presenter;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.backendservices.model.request.AutoRenewalProductsRequestModel;
import com.sellavia.backendservices.model.response.AutoRenewalProductsResponseModel;
import com.sellavia.backendservices.requestobjects.AutoRenewalProductsObject;
import com.sellavia.favor.UserData;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.borrowedbundles.AutoRenewalProductsRequest;
import com.sellavia.presentation.manage_auto_renewals.item.AutoRenewalProduct;
import com.sellavia.presentation.manage_auto_renewals.view.ManageAutoRenewalsActivity;
import com.sellavia.realm.curdobjects.CRUDAutoRenewalProducts;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManageAutoRenewalPresenter {
    private static final String TAG = ManageAutoRenewalPresenter.class.getSimpleName();

    ManageAutoRenewalsActivity view;
    /**
     * Set by getAutoRenewalProducts; getRequiedformatDate reads its language.
     */
    UserData userData;
    public void attacheView(AppCompatActivity app) {
        this.view=(ManageAutoRenewalsActivity)app;
    }

    /**
     * Parses a server timestamp in the form year-month-day, then 'T', then hours:minutes:seconds.
     * It returns only day/month/year, with slashes, and drops the time of day. If the input does
     * not parse, the stack trace is printed and the input is returned unchanged.
     */
    public String getRequiedformatDate(String date)
    {
        // For Arabic the English-formatted date is formatted a second time with an Arabic locale,
        // so the result follows that locale's formatting rules. Every other language keeps the
        // English pattern.
        if(userData.getLanguage().equals("ar")) {
            DateFormat df3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            DateFormat df2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

            try {
                Date date2 = df3.parse(date);
                String dateNoe = df2.format(date2);
                date = dateNoe;

                // If this second parse fails, date already holds the English-formatted value from
                // the line above, and that value is returned.
                dateNoe = new SimpleDateFormat("dd/MM/yyyy", new Locale("ar")).format(df2.parse(date));
                date = dateNoe;

            } catch (ParseException e) {
                e.printStackTrace();
            }


        }

        else
            {
                DateFormat df3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                DateFormat df2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                try {
                    Date date2 = df3.parse(date);
                    String dateNoe = df2.format(date2);
                    date = dateNoe;
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

        return date;

    }

    /**
     * Starts the asynchronous fetch and returns at once. The results reach the view later through
     * updateListView on the main thread.
     */
    public void getAutoRenewalProducts(final UserData userData) {
        final AutoRenewalProductsRequestModel autoRenewalProductsRequestModel=AutoRenewalProductsObject.getAutoRenewalProductObject();

        final NetworkManagerDefaultImpl networkManagerDefault = new NetworkManagerDefaultImpl();
        // Stored before the request starts, so the date formatting inside onNext can read the
        // language.
        this.userData=userData;
        Log.e(TAG, "AutoRenewalProductsRequestModel "+  new Gson().toJson(autoRenewalProductsRequestModel));
        // The source emits the one response from the blocking execute call and completes. Any
        // Throwable goes to onError.
        rx.Observable.create(new rx.Observable.OnSubscribe<AutoRenewalProductsResponseModel>() {
            @Override
            public void call(final Subscriber<? super AutoRenewalProductsResponseModel> observer) {
                try {
                    observer.onNext(networkManagerDefault.execute(new AutoRenewalProductsRequest(autoRenewalProductsRequestModel)));
                    observer.onCompleted();
                } catch (Throwable e) {
                    observer.onError(e);
                }
            }
        }).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<AutoRenewalProductsResponseModel>() {
                    @Override
                    public void onCompleted() {
                        // Releases the subscription after the single response.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Throwable "+e );
                        // On failure only a toast is shown, and updateListView is not called.
                        Toast toast = Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext().getResources().getString(R.string.error_subscription), Toast.LENGTH_SHORT);
                        toast.show();
                    }

                    @Override
                    public void onNext(AutoRenewalProductsResponseModel autoRenewalProductsResponseModel) {
                        Log.e(TAG, "AutoRenewalProductsResponseModel " + new Gson().toJson(autoRenewalProductsResponseModel));
                        Log.e(TAG, "periodicals " + autoRenewalProductsResponseModel.getPeriodicals().size() );
                        Log.e(TAG, "bundle "+autoRenewalProductsResponseModel.getBorrowBundles().size() );
                        List<AutoRenewalProduct> autoRenewalProductsList=new ArrayList<>();
                        // Bundles are added before periodicals. The type strings "BorrowBundles"
                        // and "Periodicals" must match exactly the ones the activity filters on
                        // when it builds the list groups.
                        for(AutoRenewalProduct renewalProduct: autoRenewalProductsResponseModel.getBorrowBundles())
                        {
                            // The formatted date replaces the raw timestamp on the item itself.
                            renewalProduct.setNextPaymentDate(getRequiedformatDate(renewalProduct.getNextPaymentDate()));
                            renewalProduct.setAutoRenewalProductType("BorrowBundles");
                            autoRenewalProductsList.add(renewalProduct);
                        }

                        for(AutoRenewalProduct renewalProduct: autoRenewalProductsResponseModel.getPeriodicals())
                        {
                            renewalProduct.setAutoRenewalProductType("Periodicals");
                            renewalProduct.setNextPaymentDate(getRequiedformatDate(renewalProduct.getNextPaymentDate()));
                            autoRenewalProductsList.add(renewalProduct);
                        }

                        // Saves the response to the local store, which the activity reads when
                        // there is no network.
                        CRUDAutoRenewalProducts.insertAutoRenewalProducts(autoRenewalProductsResponseModel);
                        // Hands over the merged list, which replaces the activity's current list.
                        view.updateListView(autoRenewalProductsList);
                        Log.e(TAG, "onNext Success");
                    }
                });
    }
}
