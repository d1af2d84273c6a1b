/*
 * Collects free text and mails it as a book request from a background task. The sender address
 * comes from stored user data. `sendProblem` locks and fades the description and shows a progress
 * wheel. An AsyncTask then builds and sends the mail off the main thread. `onPostExecute`, back on
 * the UI thread, unlocks the field and reports the result in a toast, keeping the text only on
 * failure.
 */
package com.sellavia.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.R;
import com.sellavia.favor.UserData;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.LogUtil;
import com.sellavia.utilities.mail.Mail;
import com.pnikosis.materialishprogress.ProgressWheel;

public class RequestBookActivity extends AppCompatActivity {
    @BindView(R.id.description)
    EditText description;
    @BindView(R.id.request_progress)
    ProgressWheel progressWheel;
    Toolbar toolbar=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_book);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.request_book));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Reuses the report-problem menu, so its send_problem item is what starts the request.
        getMenuInflater().inflate(R.menu.report_problem_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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

    private void sendProblem() {
        // Captured before the field is locked so the background task and the failure path both
        // work with the same string.
        final String text = description.getText().toString();
        // These four calls stop editing while the mail is in flight; onPostExecute reverses them
        // whatever the outcome.
        description.setEnabled(false);
        description.setFocusable(false);
        description.setFocusableInTouchMode(false);
        description.setClickable(false);
        // Fades from full to 20% opacity over 1000 ms; without fill-after the view returns to full
        // opacity when it ends.
        AlphaAnimation animation1 = new AlphaAnimation(1f, 0.2f);
        animation1.setDuration(1000);
        description.startAnimation(animation1);
        progressWheel.setVisibility(View.VISIBLE);

        AsyncTask<Void, Boolean, Boolean> task = new AsyncTask<Void, Boolean, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... voids) {
                // Reads the stored user fields through a FavorAdapter-generated UserData proxy, on
                // the background thread.
                UserData data = new FavorAdapter.Builder(RequestBookActivity.this)
                        .build().create(UserData.class);
                String fromEmail;
                // A "mobile" login builds the sender from the phone number plus a fixed domain;
                // every other login type uses the stored email.
                if (data.getLoginType().equals("mobile"))
                    fromEmail = data.getMobileNumber() + "@mail.example";
                else if (data.getLoginType().equals("facebook"))
                    fromEmail = data.getUserEmail();
                else
                    fromEmail = data.getUserEmail();



                // The sending account comes from the app's string resources and is also the first
                // recipient below.
                Mail m = new Mail(getString(R.string.email), getString(R.string.passwrod));

                String[] toArr = {getString(R.string.email), "suggestions@mail.example","complaints@mail.example","admin@mail.example"};
                m.setTo(toArr);
                m.setFrom(fromEmail);
                m.setSubject("Request Book");
                // The sender address heads the body so recipients see who asked even if the From
                // header is altered.
                m.setBody(fromEmail +"\n" + text);

                try {


                    // True only when send reports success; a false result or any exception returns
                    // false, which onPostExecute shows as a failure.
                    if (m.send()) {
                        Log.i("MAIL", "SEND");
                        LogUtil.logEvent(ConstantStrings.ANALYTICS_EVENT_REQUEST_BOOK);
                        return true;
                    } else {
                        Log.i("MAIL", "Not");

                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                // Runs on the UI thread after doInBackground, so views can be touched here.
                progressWheel.setVisibility(View.GONE);
                description.setEnabled(true);
                description.setFocusable(true);
                description.setClickable(true);
                description.setFocusableInTouchMode(true);

                if (aBoolean) {
                    description.setText("");
                    Toast.makeText(RequestBookActivity.this, R.string.send_success,
                            Toast.LENGTH_LONG).show();
                } else {
                    // On failure the captured text is put back so the user can retry without
                    // retyping.
                    description.setText("");
                    description.setText(text);
                    Toast.makeText(RequestBookActivity.this, R.string.send_fail,
                            Toast.LENGTH_LONG).show();
                }
                super.onPostExecute(aBoolean);
            }
        };


        task.execute();


    }

}
