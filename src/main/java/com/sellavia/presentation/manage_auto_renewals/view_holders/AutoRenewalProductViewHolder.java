/*
 * Binds one auto-renewal product row in an expandable list and turns its switch into an on/off
 * request for that product's recurring payment. onBind fills three text views from the model,
 * keeps the model and the activity, and wires the switch. toggleLisern then checks the network and
 * either sends the new state through a fresh presenter and writes it into the model, or shows a
 * toast and puts the switch back. onBind must run before any click, since it sets the model and
 * activity the toggle uses.
 */
package com.sellavia.presentation.manage_auto_renewals.view_holders;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.presentation.manage_auto_renewals.adapter.AutoRenewalProductsAdapter;
import com.sellavia.presentation.manage_auto_renewals.item.AutoRenewalProduct;
import com.sellavia.presentation.manage_auto_renewals.presenter.EnableDisableAutoRenewPresenter;
import com.sellavia.utilities.NetworkUtilities;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class AutoRenewalProductViewHolder extends ChildViewHolder {

    private TextView bundleName;


    private TextView nextRenewDate;


    private TextView autoRenewalTier;


    private Switch enableButton;


    /**
     * The row's product, read again at each click, so its active flag is the state every toggle
     * starts from.
     */
    AutoRenewalProduct autoRenewalProductsResponseModel;

    boolean isActive;

    /**
     * Activity the presenter is attached to on each toggle; set in onBind.
     */
    AppCompatActivity context;
    AutoRenewalProductsAdapter autoRenewalProductsAdapter;


    /**
     * Looks up the four row views once, when the holder is created.
     */
    public AutoRenewalProductViewHolder(View itemView, AutoRenewalProductsAdapter autoRenewalProductsAdapter) {

        super(itemView);
        bundleName = (TextView) itemView.findViewById(R.id.auto_renewal_product_name);
        nextRenewDate = (TextView) itemView.findViewById(R.id.auto_renewal_product_next_renewalDate);
        autoRenewalTier = (TextView) itemView.findViewById(R.id.auto_renewal_product_next_renewTier);
        enableButton = (Switch) itemView.findViewById(R.id.auto_renewal_product_next_enable);
        this.autoRenewalProductsAdapter = autoRenewalProductsAdapter;
    }

    public void onBind(AutoRenewalProduct autoRenewalProductsResponseModel, AppCompatActivity context) {
        this.autoRenewalProductsResponseModel = autoRenewalProductsResponseModel;
        bundleName.setText(autoRenewalProductsResponseModel.getProductName());
        nextRenewDate.setText(autoRenewalProductsResponseModel.getNextPaymentDate());
        autoRenewalTier.setText(autoRenewalProductsResponseModel.getRecurringPeriod());
        this.context = context;
        enableButton.setChecked(autoRenewalProductsResponseModel.isActive());
        isActive = autoRenewalProductsResponseModel.isActive();
        // The click passes the model's state, which toggleLisern updates, so a second click turns
        // it back (the value captured at bind would repeat the first request).
        enableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLisern(autoRenewalProductsResponseModel.isActive());
            }
        });

    }

    /**
     * Takes the current state and requests its opposite. A Switch flips its own checked state
     * before the click listener runs, so setChecked here restates the new state, and the offline
     * branch undoes that flip. Example: model active true and online, so the request goes out with
     * false and both the switch and the model become false.
     */
    public void toggleLisern(boolean isActiveTemp) {

        if (NetworkUtilities.isNetworkAvailable(FacebookSdk.getApplicationContext())) {

            isActiveTemp = !isActiveTemp;

            enableButton.setChecked(isActiveTemp);

            EnableDisableAutoRenewPresenter enableDisableAutoRenewPresenter = new EnableDisableAutoRenewPresenter();
            enableDisableAutoRenewPresenter.attacheView(context);
            enableDisableAutoRenewPresenter.enableDisableAutoRenew(autoRenewalProductsResponseModel.getRecurringPaymrntId(), isActiveTemp);
            // The model takes the new state as soon as the request is sent, without waiting for a
            // response, so the next click starts from it.
            autoRenewalProductsResponseModel.setActive(isActiveTemp);
        } else {
            Toast.makeText(MyApplication.getAppContext(), R.string.check_your_internet_connection, Toast.LENGTH_SHORT).show();
            enableButton.setChecked(autoRenewalProductsResponseModel.isActive());
        }
    }

}
