/*
 * Background job that asks the service for what's new by one author or one publisher and stores
 * the answer in the local database. onRun builds the request for the chosen kind and sends it
 * asynchronously. The success callback then delays the insert by eight seconds on a one-shot
 * timer. The job needs network, is persisted, and is never rerun after a throwable.
 */
package com.sellavia.jobs;

import android.util.Log;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.WhatsNewRequestModel;
import com.sellavia.backendservices.model.response.ListWhatsNew;
import com.sellavia.backendservices.requestobjects.GetWhatsNewObject;
import com.sellavia.realm.curdobjects.CRUDWhatsNewBooks;
import com.sellavia.webservicecontroller.InterfaceRequests;
import com.sellavia.webservicecontroller.RestAdapterBuilder;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AuthorOrPublisherGetWhatsNewItemsJob extends Job {
    public static final int PRIORITY = 1;
    private static final String TAG = AuthorOrPublisherGetWhatsNewItemsJob.class.getSimpleName();
    private String whatNewRequestType;
    private String whatsNewAuthorOrPublisherID;


    /**
     * whatNewRequestType selects the request kind. Only the exact string "author" picks the author
     * request, and any other value picks the publisher request.
     */
    public AuthorOrPublisherGetWhatsNewItemsJob(String whatNewRequestType,
                                                String whatsNewAuthorOrPublisherID) {
        super(new Params(PRIORITY).requireNetwork().persist());
        this.whatNewRequestType = whatNewRequestType;
        this.whatsNewAuthorOrPublisherID = whatsNewAuthorOrPublisherID;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        InterfaceRequests requestsInterface = RestAdapterBuilder.newAPISAdapter();

        WhatsNewRequestModel modelObject;
        // The comparison is case-sensitive, so "Author" falls through to the publisher branch.
        if (whatNewRequestType.equals("author"))
            modelObject = GetWhatsNewObject.getAuthorWhatsNew(whatsNewAuthorOrPublisherID);
        else
            modelObject = GetWhatsNewObject.getPublisherWhatsNew(whatsNewAuthorOrPublisherID);
        Log.i(TAG, "request object " + new Gson().toJson(modelObject));

        // The call is asynchronous, so onRun returns before the response arrives, and a later
        // failure cannot cause the job to rerun.
        requestsInterface.listWhatsNewBooks(modelObject, new Callback<ListWhatsNew>() {
            @Override
            public void success(final ListWhatsNew listWhatsNew, Response response) {
                // Each success creates its own timer. Cancelling it in the finally block ends that
                // timer's thread even when the insert throws.
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    public void run() {
                        try {
                            CRUDWhatsNewBooks.insertObjects(listWhatsNew);
                        } finally {
                            timer.cancel();
                        }
                    }
                };

                timer.schedule(task, 8000L);
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures are only logged: nothing is stored and no retry is scheduled.
                Log.i(TAG, "failure ");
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
