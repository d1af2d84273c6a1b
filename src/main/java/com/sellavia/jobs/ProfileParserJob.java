/*
 * Background job that downloads the customer info page, parses it into a Profile and saves that
 * profile locally, all within one onRun. It needs network, persists across restarts, and is not
 * rerun after a throwable.
 */
package com.sellavia.jobs;

import com.sellavia.backendservices.model.Profile;
import com.sellavia.html.profile.parser.HTMLParser;
import com.sellavia.realm.curdobjects.CRUDprofile;
import com.sellavia.webservicecontroller.cookie.Requests.HttpRequests;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class ProfileParserJob extends Job {
    public static final int PRIORITY = 1;

    public ProfileParserJob() {
        super(new Params(PRIORITY).requireNetwork().persist());
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // The request returns the page body as a string on the job's thread, so parsing starts
        // only once the body is in hand.
        String htmlResult = new HttpRequests().getRequest("https://bookstore.example/shop/ar/customer/info");
        Profile profile = new HTMLParser().getUserProfile(htmlResult);
        CRUDprofile.setProfile(profile);
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
