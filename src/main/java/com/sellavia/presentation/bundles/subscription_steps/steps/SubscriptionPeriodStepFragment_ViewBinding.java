/*
 * Connects the fragment's view fields to the views in its inflated layout, by ID, and later clears
 * them. The constructor looks up each required view in source, checks its type and assigns it to
 * the matching field of target. unbind sets the same nine fields to null and drops the target, so
 * a second unbind throws IllegalStateException.
 */
package com.sellavia.presentation.bundles.subscription_steps.steps;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavia.R;

public class SubscriptionPeriodStepFragment_ViewBinding implements Unbinder {
    private SubscriptionPeriodStepFragment target;

    /**
     * findRequiredViewAsType throws, naming the field, when an ID is missing from source or the
     * view has another type, so the layout must contain all nine IDs with these types.
     */
    public SubscriptionPeriodStepFragment_ViewBinding(SubscriptionPeriodStepFragment target, View source) {
        this.target = target;

        target.subscription_period_spinner = Utils.findRequiredViewAsType(source, R.id.subscription_period_spinner, "field 'subscription_period_spinner'", TextView.class);
        target.bundle_price = Utils.findRequiredViewAsType(source, R.id.bundle_price, "field 'bundle_price'", TextView.class);
        target.total_payment = Utils.findRequiredViewAsType(source, R.id.total_payment, "field 'total_payment'", TextView.class);
        target.use_promoCode = Utils.findRequiredViewAsType(source, R.id.use_promoCode, "field 'use_promoCode'", TextView.class);
        target.promo_code_added = Utils.findRequiredViewAsType(source, R.id.promo_code_added, "field 'promo_code_added'", TextView.class);
        target.linkWithUSSD = Utils.findRequiredViewAsType(source, R.id.linkUSSD, "field 'linkWithUSSD'", TextView.class);
        target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.buttonContinue, "field 'buttonContinue'", Button.class);
        target.creditCard = Utils.findRequiredViewAsType(source, R.id.creditCard, "field 'creditCard'", Button.class);
        target.spinnerLayout = Utils.findRequiredViewAsType(source, R.id.spinnerLayout, "field 'spinnerLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local before the field is cleared, so the nulling below still
        // reaches the fragment.
        SubscriptionPeriodStepFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subscription_period_spinner = null;
        target.bundle_price = null;
        target.total_payment = null;
        target.use_promoCode = null;
        target.promo_code_added = null;
        target.linkWithUSSD = null;
        target.buttonContinue = null;
        target.creditCard = null;
        target.spinnerLayout = null;
    }
}
