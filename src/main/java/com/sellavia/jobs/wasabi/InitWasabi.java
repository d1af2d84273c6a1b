/*
 * Sets up the Wasabi DRM runtime in a persistent job, using the app-private "wasabi" directory as
 * its storage, and personalizes it only if it is not already personalized.
 */
package com.sellavia.jobs.wasabi;

import android.content.Context;
import android.util.Log;

import com.intertrust.wasabi.ErrorCodeException;
import com.sellavia.MyApplication;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class InitWasabi extends Job {

    private static String TAG = "InitWasabi";
    public static final int PRIORITY = 1;

    public InitWasabi() {
        super(new Params(PRIORITY)
                .requireNetwork()
                .persist());

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        try {


            // Initialize with a valid client storage path
            String path = MyApplication.getAppContext().getDir("wasabi", Context.MODE_PRIVATE).getAbsolutePath();
            // Initialization has to come first; isPersonalized and personalize below act on the
            // runtime it sets up.
            com.intertrust.wasabi.Runtime.initialize(path);
            // Personalize if necessary
            if (!com.intertrust.wasabi.Runtime.isPersonalized())
                com.intertrust.wasabi.Runtime.personalize();

        } catch (final NullPointerException ex) {}
        catch (final ErrorCodeException e) {
            // Only logged, so onRun returns normally; a NullPointerException is swallowed without
            // a log.
            Log.e(TAG, "runtime initialization or personalization error: "+ e.getLocalizedMessage());
            // Personalization or Initialization failed
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A retry is requested only for throwables that escape onRun, which excludes the two
        // caught types above.
        return true; // retry
    }
}
