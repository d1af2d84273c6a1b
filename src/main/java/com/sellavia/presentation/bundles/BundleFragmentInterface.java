/*
 * Lets a bundle screen show a subscribe-now dialog, given a subscription or an origin tag, and
 * hide it.
 */
package com.sellavia.presentation.bundles;

import com.sellavia.backendservices.model.SubscriptionModel;

public interface BundleFragmentInterface {

    void showSubscribeNowDialog(SubscriptionModel subscriptionModel);

    void showSubscribeNowDialog(String fromWhereTag);

    void hideSubscribeNowDialog();
}
