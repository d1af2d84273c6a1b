package com.sellavia.jobs.wasabi;

import com.cocosw.favor.FavorAdapter;
import com.path.android.jobqueue.JobManager;
import com.sellavia.MyApplication;
import com.sellavia.TestSupport;
import com.sellavia.favor.UserData;
import com.sellavia.jobs.ApplicationJobManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DrmJobsTest {

    private static long logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
    }

    /**
     * The splash's InitWasabi readies the runtime; TokenUpdaterJob fetches the register token (from
     * /tokens/getRegisterToken, or /getRegisterToken in test mode) and hands it to ProcessToken,
     * which the licence client refuses: the device stays unpersonalised and holds no licence.
     */
    @Test
    public void tokenJobsReachTheRuntimesRefusal() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        ShadowLog.clear();
        JobManager jobs = ApplicationJobManager.getInstance().getJobManager();
        jobs.addJobInBackground(new InitWasabi());
        TestSupport.idleUntil(() -> logged("JOBS", "finished job InitWasabi") == 1);

        jobs.addJobInBackground(new TokenUpdaterJob());
        TestSupport.idleUntil(() -> logged("ProcessToken", "Service token refused") == 1);
        UserData userData = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);
        userData.setTesting(true);
        jobs.addJobInBackground(new TokenUpdaterJob());
        TestSupport.idleUntil(() -> logged("ProcessToken", "Service token refused") == 2);
    }
}
