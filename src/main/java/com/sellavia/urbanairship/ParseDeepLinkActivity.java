package com.sellavia.urbanairship;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.activities.ToolBarActivityWithHomeButton;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.presentation.bundles.view.BundleProductListActivity;
import com.sellavia.presentation.bundles.view.SubscribedBundleFragment;
import com.sellavia.presentation.manage_auto_renewals.view.ManageAutoRenewalsActivity;
import com.sellavia.realm.curdobjects.CRUDListAllBundleCollections;
import com.sellavia.utilities.ConstantStrings;

/**
 * Opens the screen a push notification's deep link names and finishes. The screens it opens go
 * back to the drawer rather than to whatever was under the push.
 */
public class ParseDeepLinkActivity extends AppCompatActivity {
    static final String TAG = ParseDeepLinkActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Substring checks on the whole link, as for app links in UrlMappingActivity.
        String url = String.valueOf(getIntent().getData());
        Intent intent = new Intent(this, MenuDrawerActivity.class);
        if (url.contains(ConstantStrings.NOTIFICATION_CENTER_DEEP_LINK)) {
            intent = new Intent(this, ToolBarActivityWithHomeButton.class);
            intent.putExtra(ConstantStrings.TOOL_BAR_ACTIVITY_FRAGMENT, ConstantStrings.NOTIFICATION_FRAGMENT);
            intent.putExtra(ConstantStrings.TOOL_BAR_ACTIVITY_PARENT, TAG);
        } else if (url.contains(ConstantStrings.NOTIFICATION_AUTO_RENEWAL_MANAGEMENT_DEEP_LINK)) {
            intent = new Intent(this, ManageAutoRenewalsActivity.class);
            intent.setAction(TAG);
        } else if (url.contains(ConstantStrings.NOTIFICATION_PERIODICALS_DEEP_LINK)) {
            intent.putExtra(ConstantStrings.MENU_DRAWER_ACTIVITY_FRAGMENT, ConstantStrings.OPEN_PERIODICALS_FRAGMENT);
        } else if (url.contains(ConstantStrings.NOTIFICATION_BUNDLE_DEEP_LINK)) {
            // The bundle's id is the text after the last '/'; a bundle not stored here falls back
            // to the drawer.
            BorrowedBundlesResponse.UnborrowedBundlesList bundle = CRUDListAllBundleCollections.getBundleByID(url.substring(url.lastIndexOf("/") + 1));
            if (bundle != null) {
                intent = new Intent(this, BundleProductListActivity.class);
                intent.putExtra(SubscribedBundleFragment.BUNDLE_OBJ, bundle);
                intent.putExtra(SubscribedBundleFragment.IS_BUNDLE_SUBSCRIBED, bundle.isActiveSubscription());
                intent.setAction(TAG);
            }
        }
        startActivity(intent);
        finish();
    }
}
