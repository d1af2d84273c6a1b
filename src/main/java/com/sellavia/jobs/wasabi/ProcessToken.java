/*
 * Hands a service token to the Wasabi runtime in a persistent, high-priority job, personalizing
 * the runtime first if it is not yet personalized. Each step has its own try, so a personalization
 * failure is logged and the token is still processed. Exceptions from either step are logged and
 * never leave onRun.
 */
package com.sellavia.jobs.wasabi;

import android.util.Log;

import com.intertrust.wasabi.ErrorCodeException;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class ProcessToken extends Job {
    private static final String TAG = "ProcessToken";
    /**
     * This is far above the priority of 1 used by the other jobs in this package, so the queue
     * runs it first when both are waiting.
     */
    public static final int PRIORITY = 1000;
    private String token ;

    public ProcessToken(String token) {
        super(new Params(PRIORITY)
                .requireNetwork()
                .persist());
       this.token = token;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        try {
            if (!com.intertrust.wasabi.Runtime.isPersonalized()){
                com.intertrust.wasabi.Runtime.personalize();
                }
        }catch (final NullPointerException e){
            Log.e(TAG, "runtime initialization or personalization error: "+ e.getLocalizedMessage());
            // Personalization or Initialization failed
        }catch (final ErrorCodeException e){
            Log.e(TAG, "runtime initialization or personalization error: "+ e.getLocalizedMessage());
            // Personalization or Initialization failed
        }catch (Exception e){
            Log.e(TAG, "runtime initialization or personalization error: "+ e.getLocalizedMessage());
            // Personalization or Initialization failed
        }


        try {
            // A null token skips processing, and onRun still completes normally.
            if (token != null){
                com.intertrust.wasabi.Runtime.processServiceToken(token);
            }
        }catch (final NullPointerException e){
            Log.e(TAG, "runtime initialization or personalization error: "+ e.getLocalizedMessage());
        }catch (final ErrorCodeException e){
            Log.e(TAG, "runtime initialization or personalization error: "+ e.getLocalizedMessage());
        }catch (Exception e){
            Log.e(TAG, "runtime initialization or personalization error: "+ e.getLocalizedMessage());
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Since onRun catches every Exception, this only affects throwables that are not
        // Exceptions, and those are not retried.
        return false;
    }
}
