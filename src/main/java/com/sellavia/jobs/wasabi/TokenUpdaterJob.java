/*
 * Registers the stored user's token with the backend as a queued job that needs the network and is
 * persisted, then queues a ProcessToken job with the token the server returns. It reads login data
 * from UserData preferences through FavorAdapter, builds an Authentication whose identifier
 * depends on the login type, and sends it inside a RegisterTokenRequest. Outside testing mode the
 * asynchronous Retrofit callback is made blocking with a latch, so a failure is rethrown from
 * onRun. In testing mode a synchronous call is used instead. shouldReRunOnThrowable returns true,
 * so anything thrown from onRun leads to a retry.
 */
package com.sellavia.jobs.wasabi;

import android.util.Log;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.MyApplication;
import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.backendservices.model.request.RegisterTokenRequest;
import com.sellavia.backendservices.model.response.RegisterTokenResponse;
import com.sellavia.backendservices.model.response.RegisterTokenString;
import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.favor.UserData;
import com.sellavia.jobs.ApplicationJobManager;
import com.sellavia.webservicecontroller.InterfaceRequests;
import com.sellavia.webservicecontroller.RestAdapterBuilder;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TokenUpdaterJob extends Job {
    public static final int PRIORITY = 1000;
    private static String TAG=TokenUpdaterJob.class.getSimpleName();
    public TokenUpdaterJob() {
        // requireNetwork makes the queue hold the job until a connection exists, and persist keeps
        // it queued across process restarts.
        super(new Params(PRIORITY)
                .requireNetwork()
                .persist());
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Log.i(TAG,"onRun");
        UserData testUserData = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);
        // equals is called on this value, so a missing login type throws from onRun, and the job
        // is then retried like any other failure.
        String logType=testUserData.getLoginType();

        Authentication authentication;
        // Email and facebook logins send the email as the identifier and mobile logins send the
        // number; any other type sends a null identifier with only the password or token.
        if(logType.equals("email") || logType.equals("facebook"))
            authentication = GetAuthenticationObject.getAuthenticationObject(testUserData.getUserEmail(),testUserData.getPasswordOrToken(),logType);
        else if(logType.equals("mobile"))
            authentication = GetAuthenticationObject.getAuthenticationObject(testUserData.getMobileNumber(),testUserData.getPasswordOrToken(),logType);
        else
            authentication = GetAuthenticationObject.getAuthenticationObject(null,testUserData.getPasswordOrToken(),logType);

        InterfaceRequests interfaceRequests=RestAdapterBuilder.restAdapter(MyApplication.getAppContext());
        RegisterTokenRequest registerTokenRequest=new RegisterTokenRequest();
        registerTokenRequest.setAuthentication(authentication);
        registerTokenRequest.setProductInfo(new Object());


        // This path waits for the callback. Errors arrive in failure() and are rethrown from onRun,
        // so shouldReRunOnThrowable decides on a retry.
        if(!testUserData.getTesting()) {
            // A count of one is released by whichever of success or failure runs.
            final CountDownLatch latch = new CountDownLatch(1);
            // Carries the error from the callback thread back to the job thread that waits on the
            // latch.
            final AtomicReference<RetrofitError> error = new AtomicReference<RetrofitError>();
            interfaceRequests.registerUserToken(registerTokenRequest, new Callback<RegisterTokenResponse>() {
                @Override
                public void success(RegisterTokenResponse registerTokenResponse, Response response) {
                    Log.i(TAG,"success");
                    // A ProcessToken job is queued only for a non-null token, but the latch is
                    // counted down either way so onRun never waits forever on success.
                    if(registerTokenResponse!=null && registerTokenResponse.getRegisterToken()!=null){
                        if(registerTokenResponse.getRegisterToken()!=null){
                            ApplicationJobManager.getInstance().getJobManager().addJobInBackground(new ProcessToken(registerTokenResponse.getRegisterToken()));
                        }
                    }
                    latch.countDown();
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    error.set(retrofitError);
                    latch.countDown();
                }
            });
            // Blocks until a callback fires; without it onRun would return before the result, and
            // a failure could not be rethrown to the job queue.
            latch.await();
            if(error.get()!=null)
                throw error.get();
        }else{
            // The test endpoint is synchronous, so its exceptions propagate from onRun directly.
            RegisterTokenString respons= interfaceRequests.upateUserTokenTest(registerTokenRequest);
            if(respons!=null){
                ApplicationJobManager.getInstance().getJobManager().addJobInBackground(new ProcessToken(respons.getRegisterToken()));
            }
        }


    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returns true for every throwable, so network errors and unexpected exceptions alike put
        // the job back in the queue.
        return true;
    }
}
