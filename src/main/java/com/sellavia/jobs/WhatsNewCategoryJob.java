/*
 * Background job that fetches what's-new items for one category, stores them, and uses EventBus to
 * tell listeners how the fetch went. The category ID arrives as a string and is parsed to an int
 * for the request. On success the items are inserted at once, and an event with an empty message
 * follows two seconds later on a one-shot timer. On failure, an event carrying the localized
 * check-your-connection text is posted immediately.
 */
package com.sellavia.jobs;

import android.util.Log;

import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.backendservices.model.request.WhatsNewRequestModel;
import com.sellavia.backendservices.model.response.WhatsNewCategoryResponse;
import com.sellavia.backendservices.requestobjects.GetWhatsNewObject;
import com.sellavia.event.WhatsNewCategoryJobPathMessageEvent;
import com.sellavia.realm.curdobjects.CRUDWhatsNewBooks;
import com.sellavia.webservicecontroller.InterfaceRequests;
import com.sellavia.webservicecontroller.RestAdapterBuilder;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WhatsNewCategoryJob extends Job {
    public static final int PRIORITY = 1;
    private static final String TAG = WhatsNewCategoryJob.class.getSimpleName();
    private String categoryID;

    public WhatsNewCategoryJob(String categoryID) {
        super(new Params(PRIORITY).requireNetwork().persist());
        Log.i(TAG, "WhatsNewCategoryJob");
        this.categoryID = categoryID;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Log.i(TAG, "onRun");
        InterfaceRequests requestsInterface = RestAdapterBuilder.newAPISAdapter();
        // categoryID must be a decimal integer string such as "12". Otherwise parseInt throws
        // inside onRun, and because shouldReRunOnThrowable returns false the job is not retried.
        WhatsNewRequestModel whatsNewRequest = GetWhatsNewObject.getWhatsNew(Integer.parseInt(categoryID));
        Log.i(TAG, new Gson().toJson(whatsNewRequest));
        requestsInterface.listWhatsNewBooksForSpacificCategory(whatsNewRequest, new Callback<WhatsNewCategoryResponse>() {
            @Override
            public void success(final WhatsNewCategoryResponse whatsNewCategoryResponse, Response response) {
                Log.i(TAG, new Gson().toJson(whatsNewCategoryResponse));
                // The insert runs before the timer is set up, so the data is already stored when
                // the event is posted.
                CRUDWhatsNewBooks.insertObjectsForSpacificCategory(whatsNewCategoryResponse);
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    public void run() {
                        EventBus.getDefault().post(new WhatsNewCategoryJobPathMessageEvent(""));
                        // Cancelling after the post ends the timer's thread once its single task
                        // completes.
                        timer.cancel();
                    }
                };

                timer.schedule(task, 2000L);
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure posts right away with no delay and stores nothing.
                EventBus.getDefault().post(new WhatsNewCategoryJobPathMessageEvent(MyApplication.getAppContext().getString(R.string.check_your_connection_message)));
            }
        });
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
