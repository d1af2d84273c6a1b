/*
 * Runs the launch screen: it queues background initialisation, resets stored user data on first
 * launch, and chooses between two paths. A stored login type hides the language panel and opens
 * MenuDrawerActivity after a 300 ms timer. Otherwise the user picks English or Arabic, which
 * stores the language and opens the onboarding screen. Pressing back cancels any pending timer.
 */
package com.sellavia.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.R;
import com.sellavia.favor.UserData;
import com.sellavia.jobs.ApplicationJobManager;
import com.sellavia.jobs.wasabi.InitWasabi;
import com.sellavia.utilities.AppUtilities;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenActivity extends MyActivity {


    @BindView(R.id.spalshScreenMainLayout)
    RelativeLayout spalshScreenMainLayout;
    @BindView(R.id.arabicTextViewRelativeLayout)
    RelativeLayout arabicTextViewRelativeLayout;
    @BindView(R.id.englishTextViewRelativeLayout)
    RelativeLayout englishTextViewRelativeLayout;
    @BindView(R.id.localizationRelativeLayout)
    RelativeLayout localizationRelativeLayout;
    @BindView(R.id.localizationRelativeLayout_quicklogin)
    RelativeLayout localizationRelativeLayout_quicklogin;
    /**
     * Created in onCreate and then read by the language click handlers, so those handlers depend
     * on onCreate having run.
     */
    UserData userData;
    /**
     * Both timer fields are set only on the returning-user path; otherwise they stay null.
     */
    TimerTask timerTask;
    Timer timer;

    boolean userLoginBoolean = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        // Fields must be bound before the visibility calls below use them.
        ButterKnife.bind(this);


try {
    PackageInfo info = getPackageManager().getPackageInfo(
            "com.example.packagename",
            PackageManager.GET_SIGNATURES);
    for (Signature signature : info.signatures) {
        MessageDigest md = MessageDigest.getInstance("SHA");
        md.update(signature.toByteArray());
        String something = Base64.encodeToString(md.digest(), 0);
        Log.e("KeyHash:", something);
    }
} catch (PackageManager.NameNotFoundException e1) {

} catch (NoSuchAlgorithmException e) {

}

Log.e("wasabi", " Splash Activity   ApplicationJobManager.getInstance().getJobManager().addJob(new InitWasabi())");
        // Added in the background, so onCreate continues without waiting for the InitWasabi job.
        ApplicationJobManager.getInstance().getJobManager().addJobInBackground(new InitWasabi());
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.vis.kotob", PackageManager.GET_SIGNATURES );
            for (Signature signature : info.signatures)
            {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(signature.toByteArray());
                Log.e("ssss", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

        // The quick-login panel starts invisible and becomes visible only for a returning user.
        localizationRelativeLayout_quicklogin.setVisibility(View.INVISIBLE);

        userData = new FavorAdapter.Builder(this).build().create(UserData.class);
        // When the first-login flag has not been set, it is set and stored user data is wiped
        // once, so later launches skip this.
        if (!userData.getUserFirstLogin()) {
            userData.setUserFirstLogin(true);
            AppUtilities.wipeUserData();
        }

        // A login type that is neither null nor empty counts as a returning user; for example
        // "email" swaps the panels and schedules the move to the menu.
        if (userData.getLoginType() != null && !userData.getLoginType().equals("")) {
            localizationRelativeLayout.setVisibility(View.GONE);
            localizationRelativeLayout_quicklogin.setVisibility(View.VISIBLE);

            userLoginBoolean = true;
            // The task runs on the Timer's own thread; after starting the menu and finishing the
            // splash it cancels the timer so that thread ends.
            timerTask = new TimerTask() {
                @Override
                public void run() {

                    Intent intent = new Intent(SplashScreenActivity.this, MenuDrawerActivity.class);
                    startActivity(intent);
                    SplashScreenActivity.this.finish();
                    timer.cancel();
                }
            };
            timer = new Timer();
            timer.schedule(timerTask, 300);
        }


    }




    @OnClick(R.id.englishTextViewRelativeLayout)
    public void englishTextViewRelativeLayout(RelativeLayout relativeLayout) {
        // The language is saved both in the stored user data and through AppUtilities before
        // onboarding starts.
        userData.setLanguage("en");
        AppUtilities.setUserLanguage("en");
        startOnBoardScreen();

    }

    @OnClick(R.id.arabicTextViewRelativeLayout)
    public void arabicTextViewRelativeLayout(RelativeLayout relativeLayout) {
        userData.setLanguage("ar");
        AppUtilities.setUserLanguage("ar");
        startOnBoardScreen();
    }

    /**
     * The splash is not finished here, so it stays below the onboarding screen in the back stack.
     */
    private void startOnBoardScreen() {
        Intent intent = new Intent(SplashScreenActivity.this, OnBoardScreenActivities.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // timer is always set together with timerTask, so both can be cancelled; this stops the
        // menu from opening after the user has already backed out.
        if (timerTask != null) {
            timerTask.cancel();
            timer.cancel();
        }
    }


}
