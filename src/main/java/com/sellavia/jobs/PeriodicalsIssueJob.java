/*
 * Background job that pages through back issues for each of the user's periodicals that already
 * hold issues, storing every returned batch locally. Two seconds after onRun, a timer task walks
 * those periodicals and sends a request for each one that has an oldest stored issue, keyed by
 * that issue's encryption key. Each successful response is inserted and the oldest issue is read
 * again. Another request follows while the batch is non-empty, so paging stops at the first empty
 * batch, a failure, or an exception.
 */
package com.sellavia.jobs;

import android.util.Log;

import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.backendservices.model.request.GetPeriodicalIssues;
import com.sellavia.backendservices.model.response.ListPeriodicalIssues;
import com.sellavia.backendservices.requestobjects.GetPeriodicalsIssueObject;
import com.sellavia.dto.PeriodicalsDTO;
import com.sellavia.dto.PeriodicalsIssueDTO;
import com.sellavia.realm.curdobjects.CRUDListOfPeriodicalIssues;
import com.sellavia.realm.dao.DAOPeriodicalIssue;
import com.sellavia.realm.dao.DAOPeriodicals;
import com.sellavia.webservicecontroller.RestAdapterBuilder;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PeriodicalsIssueJob extends Job {
    public static final int PRIORITY = 1;
    private static final String TAG = "PeriodicalsIssueJob";

    public PeriodicalsIssueJob() {
        super(new Params(PRIORITY).requireNetwork().persist());
        Log.i(TAG, "PeriodicalsIssueJob starts");
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // onRun only schedules the work and returns at once. The timer thread does the database
        // reads and starts the requests.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                // Cancelling first lets the timer's thread end after this single run, while the
                // task body still finishes.
                timer.cancel();

                ArrayList<PeriodicalsDTO> periodicalsDTO = new ArrayList<PeriodicalsDTO>();

                // The DAO fills the passed list in place rather than returning a new one.
                DAOPeriodicals.getUserPeriodicalsThatContainsIssues(periodicalsDTO);

                Log.i(TAG, "PeriodicalsDTO length" + periodicalsDTO.size());

                for (PeriodicalsDTO periodical : periodicalsDTO) {

                    PeriodicalsIssueDTO periodicalIssueDTO;
                    Log.i(TAG, "PeriodicalsDTO ID" + periodical.getPeriodicalsID());
                    //get The oldest Issue inside this periodical.
                    periodicalIssueDTO = DAOPeriodicalIssue.getUserPeriodicalOldestIssue(MyApplication.getAppContext(), periodical.getPeriodicalsID());
                    String periodicalsID = periodical.getPeriodicalsID();

                    // A periodical with no oldest issue gets no request at all.
                    if (periodicalIssueDTO != null) {
                        String encriptionKey = periodicalIssueDTO.getEncryptionKey();
                        //make retrofit call of periodicalIssue
                        periodicalIssueRetrofitRequest(periodicalsID, encriptionKey);
                    }
                }
            }
        };

        timer.schedule(task, 2000L);
    }

    /**
     * Recurses through its own success callback. For example, batches of 10, 10 and 0 issues give
     * three requests for one periodical, and then paging stops. Each periodical's chain of
     * requests runs independently of the others.
     */
    private void periodicalIssueRetrofitRequest(final String periodicalID, String encriptionKey) {

        GetPeriodicalIssues periodicalIssues = GetPeriodicalsIssueObject.getPeriodicalsIssueObject(periodicalID, encriptionKey);
        Log.i(TAG, "periodicalIssueRetrofitRequest method  request object" + new Gson().toJson(periodicalIssues));
        RestAdapterBuilder.restAdapter(MyApplication.getAppContext()).listPeriodicalIssues(periodicalIssues, new Callback<ListPeriodicalIssues>() {
            @Override
            public void success(ListPeriodicalIssues listPeriodicalIssues, Response response) {
                // Any exception here, such as a null oldest issue or a null issue list, ends
                // paging for this periodical.
                try {
                    Log.i(TAG, "periodicalIssueRetrofitRequest success object" + new Gson().toJson(listPeriodicalIssues));
                    CRUDListOfPeriodicalIssues.insertObjects(listPeriodicalIssues.getNewIssues(), periodicalID, MyApplication.getAppContext());
                    PeriodicalsIssueDTO periodicalIssueDTO;
                    //get The oldest Issue inside this periodical.
                    periodicalIssueDTO = DAOPeriodicalIssue.getUserPeriodicalOldestIssue(MyApplication.getAppContext(), periodicalID);
                    // Read after the insert above, so the follow-up request uses the oldest key
                    // including this batch.
                    String newEncriptionKey = periodicalIssueDTO.getEncryptionKey();
                    // Only a non-empty batch triggers the next page, so an empty list ends the
                    // chain.
                    if (listPeriodicalIssues.getNewIssues().size() > 0) {
                        periodicalIssueRetrofitRequest(periodicalID, newEncriptionKey);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "periodicalIssueRetrofitRequest success handling failed", e);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request stops paging for that periodical only, and other periodicals
                // carry on.
                Log.i(TAG, "failure " + error.getMessage());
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
