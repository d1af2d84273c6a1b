/*
 * Lets the user pick a problem from a radio group, or type their own, and hands a composed email
 * to an external mail app. The checked-change listener keeps `message` in step with the selected
 * button and shows the free-text field only for the last choice. The send menu item calls
 * `sendProblem`, which reads either `message` or that field as the subject and the description as
 * the body. Views come from ButterKnife in `onCreate`, so the listener and menu rely on that bind
 * having run first.
 */
package com.sellavia.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellavia.R;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.LogUtil;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

public class ReportProblem extends MyActivity {


    @BindView(R.id.radio_problems_group)
    RadioGroup problemsRadioGroup;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Subject used when the free-text field is hidden; set to the first problem's string in
     * onCreate.
     */
    String message="";
    @BindView(R.id.description)
    EditText description;
    @BindView(R.id.other_problem_txt)
    TextView otherProblemText;
    @BindView(R.id.request_progress)
    ProgressWheel progressRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_problem);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.report_problem);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The checked-change listener fires only on a change, so this default covers a user who
        // sends without touching the radio group.
        message=getString(R.string.problem_1);

        // Each known id sets `message` from its string resource and hides the free-text field;
        // unmatched ids leave both unchanged.
        problemsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.problem_1) {
                message=getString(R.string.problem_1);
                otherProblemText.setVisibility(View.GONE);

            } else if (checkedId == R.id.problem_2) {
                    message=getString(R.string.problem_2);
                    otherProblemText.setVisibility(View.GONE);

                } else if (checkedId == R.id.problem_2) {
                    message=getString(R.string.problem_3);
                    otherProblemText.setVisibility(View.GONE);

                } else if (checkedId == R.id.problem_3) {
                    message=getString(R.string.problem_3);
                    otherProblemText.setVisibility(View.GONE);
                } else if (checkedId == R.id.problem_4) {
                    message=getString(R.string.problem_4);
                    otherProblemText.setVisibility(View.GONE);

                } else if (checkedId == R.id.problem_5) {
                    // `message` is cleared because sendProblem takes the subject from
                    // otherProblemText while that view is visible.
                    message="";
                    otherProblemText.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the send item that onOptionsItemSelected routes to sendProblem.
        getMenuInflater().inflate(R.menu.report_problem_menu, menu);
        return super.onCreateOptionsMenu(menu);    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button closes the screen, send_problem composes the email, and any other id falls
        // through to the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
            case R.id.send_problem:
                sendProblem();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds an ACTION_SEND intent typed text/html. If one named mail app resolves it, the intent
     * is pinned to that activity; otherwise the system chooses the handler. An analytics event is
     * logged before the activity starts.
     */
    private void sendProblem() {



        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        String emailClassName = null;


        // Look for the Gmail activity that handles the send intent
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(emailIntent, 0);
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            if (packageName.equals("com.google.android.gm")) {
                ActivityInfo preferredActivity = ri.activityInfo;
                emailClassName = preferredActivity.name;
                // A match with a null or empty activity name is skipped so that a later match can
                // be tried; the first usable one ends the loop.
                if (emailClassName == null || emailClassName.isEmpty()) {
                    continue;
                }
                break;
            }
        }
        // With a non-null class name the intent becomes explicit; with null it stays implicit and
        // resolves among all handlers.
        if (emailClassName != null)
            emailIntent.setClassName("com.google.android.gm", emailClassName);
        // The field is visible only after the last radio option was chosen, so its typed text
        // replaces the preset subject.
        if(otherProblemText.getVisibility()==View.VISIBLE)
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, otherProblemText.getText().toString());
        else
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, message );
        LogUtil.logEvent(ConstantStrings.ANALYTICS_EVENT_REPORT_PROBLEM,new Bundle());
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"complaints@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_TEXT, description.getText().toString());
        startActivity(emailIntent);


    }
}
