/*
 * Shows the user's registered devices in a dialog and lets each one be removed from the account
 * through the store portal. onCreate starts refresh, an AsyncTask that waits until
 * HttpRequests.token is set, fetches the device page and parses it with HTMLParser. Back on the
 * main thread it adds one row per device or shows the try-again text. Each row's remove action
 * posts the device id, and the network callback returns through handler to drop the row or show
 * the action again. Try-again clears the token, logs in again with the saved credentials and
 * starts a new refresh.
 */
package com.sellavia.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.backendservices.model.response.Device;
import com.sellavia.favor.UserData;
import com.sellavia.html.profile.parser.HTMLParser;
import com.sellavia.utilities.LogUtil;
import com.sellavia.webservicecontroller.cookie.Requests.HttpRequests;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDevicesDialogFragment extends DialogFragment {

    LinearLayout devicesList;
    TextView tryAgain;
    ProgressBar progressBar;
    /**
     * Kept so that onDismiss can cancel the running fetch.
     */
    AsyncTask<Void, List<Device>, List<Device>> profileTask;
    /**
     * Network callbacks post through this handler, because views may only be touched on the main
     * thread.
     */
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refresh();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The handler is created here on the main thread, so the runnables posted to it run there
        // too.
        handler = new Handler();
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View v = inflater.inflate(R.layout.my_devices_dialog, null);

        builder.setView(v)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling the dialog ends in onDismiss, which also cancels the fetch.
                        getDialog().cancel();
                    }
                });

        AlertDialog dialog = builder.create();

        devicesList = (LinearLayout) v.findViewById(R.id.devices_list);
        // The progress bar and try-again text are looked up inside devicesList, so they sit among
        // the device rows added later.
        progressBar = devicesList.findViewById(R.id.progressBar);
        tryAgain = devicesList.findViewById(R.id.tryAgain);

        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                tryAgain.setVisibility(View.GONE);
                UserData userData = new FavorAdapter.Builder(getActivity())
                        .build().create(UserData.class);
                HttpRequests httpRequests = new HttpRequests();
                // Clearing the shared static token makes the new refresh wait until the login
                // below sets a new one.
                HttpRequests.token = null;
                // The login type "mobile" logs in with the phone number. Any other type uses the
                // e-mail. Both send the stored password or token.
                if (userData.getLoginType().equals("mobile")) {
                    httpRequests.portalLogin(MyApplication.getAppContext(), userData.getMobileNumber(), userData.getPasswordOrToken());
                } else {
                    httpRequests.portalLogin(MyApplication.getAppContext(), userData.getUserEmail(), userData.getPasswordOrToken());
                }
                refresh();
            }
        });


        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        //  change the text color only not the background
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.RED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void refresh() {
        profileTask =
                new AsyncTask<Void, List<Device>, List<Device>>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected List<Device> doInBackground(Void... params) {
                        // wait until the portal login has provided a token
                        while (com.sellavia.webservicecontroller.cookie.Requests.HttpRequests.token == null ){
                        }
                        // Runs only once a token exists. The page text goes straight to the
                        // parser, which builds the device list.
                        HttpRequests postRequests = new HttpRequests();
                        String response = postRequests.getRequest("https://bookstore.example/shop/Customer/ListMyDevices");

                        return HTMLParser.getUserDevice(response);
                    }

                    @Override
                    protected void onPostExecute(List<Device> o) {
                        super.onPostExecute(o);

                        // Both controls are hidden before the result is checked. Only an empty or
                        // missing result brings try-again back.
                        progressBar.setVisibility(View.GONE);
                        tryAgain.setVisibility(View.GONE);
                        if (isCancelled()) {
                            return;
                        } else {

                            // A null or empty list, for example from a page with no devices, shows
                            // try-again instead of rows.
                            if (o != null && o.size() > 0) {
                                for (final Device device : o) {
                                    Log.e("devices", "adding device");
                                    // Each row is inflated with the dialog's inflater and appended
                                    // after the existing children of devicesList.
                                    final LinearLayout inflatedLayout = (LinearLayout) getDialog().
                                            getLayoutInflater().inflate(R.layout.device_item, null, false);

                                    ((TextView) inflatedLayout.findViewById(R.id.device_date)).setText(device.getDate());
                                    ((TextView) inflatedLayout.findViewById(R.id.device_name)).setText(device.getName());

                                    devicesList.addView(inflatedLayout);

                                    final TextView removeAction = (TextView) inflatedLayout.findViewById(R.id.remove_action);

                                    removeAction.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            LogUtil.e("LoginActivity", "MyDevicesDialogFragment [call remove device] 174 " + new Date().toString() + " call device remove " + device.getName());

                                            // The remove action is hidden while the request is
                                            // pending. The callback shows it again if the removal
                                            // does not succeed.
                                            removeItem(device.getId(), inflatedLayout, removeAction);
                                            removeAction.setVisibility(View.GONE);
                                        }
                                    });

                                }
                            } else {
                                tryAgain.setVisibility(View.VISIBLE);
                            }

                        }

                    }
                };
        profileTask.execute();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // After cancel, AsyncTask delivers its result to onCancelled instead of onPostExecute, so
        // no rows are added to a dismissed dialog.
        profileTask.cancel(true);
    }

    private void removeItemAnimated(final View delete) {


        devicesList.removeView(delete);
        LogUtil.e("LoginActivity", "MyDevicesDialogFragment [removeItemAnimated] 170 " + new Date().toString() + " device removed");


    }

    /**
     * Endpoint that deletes a device from the account.
     */
    private static final String URL_REMOVE = "https://bookstore.example/shop/Customer/CustomerDevicesDelete";

    private void removeItem(String deviceId, final View inflatedLayout, final View removeAction) {

        LogUtil.e("LoginActivity", "MyDevicesDialogFragment [removeItem] 174 " + new Date().toString() + " call device remove " + deviceId);

        HttpRequests postRequests = new HttpRequests();
        Map<String, String> params = new HashMap<>();
        // The id is sent as a JSON string inside a form field named "data". For example, id 42
        // gives {"DeviceId":"42"}.
        params.put("data", "{\"DeviceId\":\"" + deviceId + "\"}");
        postRequests.postRequest(MyApplication.getAppContext(),
                URL_REMOVE, params,
                new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                removeAction.setVisibility(View.VISIBLE);

                            }
                        });

                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        // The success flag is read before the body is closed. Only that boolean is
                        // passed to the main thread.
                        final boolean removed = response.isSuccessful();
                        response.body().close();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A non-success status shows the remove action again so the user
                                // can retry.
                                if (!removed) {
                                    removeAction.setVisibility(View.VISIBLE);
                                    return;
                                }
                                removeItemAnimated(inflatedLayout);
                                Toast.makeText(MyApplication.getAppContext(), "device removed", Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                });
    }

}
