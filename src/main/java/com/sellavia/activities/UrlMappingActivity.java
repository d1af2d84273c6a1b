/*
 * Routes an incoming link to a screen and then finishes, so this activity never stays on the back
 * stack. The URL text is checked for substrings in order. "AutoRenewManagment" opens
 * ManageAutoRenewalsActivity. "BorrowBundleSubscribeSteps" looks up a stored bundle by the last
 * path segment and opens BundleProductListActivity with it, or MenuDrawerActivity if none is
 * found. Any other URL, or any exception, also leads to MenuDrawerActivity.
 */
package com.sellavia.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.presentation.bundles.view.BundleProductListActivity;
import com.sellavia.presentation.bundles.view.SubscribedBundleFragment;
import com.sellavia.presentation.manage_auto_renewals.view.ManageAutoRenewalsActivity;
import com.sellavia.realm.curdobjects.CRUDListAllBundleCollections;

import java.util.ArrayList;

public class UrlMappingActivity extends AppCompatActivity {
    static final String TAG = UrlMappingActivity.class.getSimpleName();
    ArrayList<BorrowedBundlesResponse.UnborrowedBundlesList> borrowedBundlesLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Intent intent = getIntent();
            String appLinkAction = intent.getAction();
            Uri appLinkData = intent.getData();
            Log.e(TAG, "appLinkAction " + appLinkAction);
            Log.e(TAG, "appLinkData " + appLinkData);

            // String.valueOf turns a null Uri into "null", which matches neither keyword and so
            // falls through to the menu drawer.
            String url = String.valueOf(appLinkData);

            // The check order matters: a URL containing both keywords goes to auto-renewals.
            if (url.contains("AutoRenewManagment")) {
                Intent intentSearchKey = new Intent(UrlMappingActivity.this, ManageAutoRenewalsActivity.class);
                // The receiving activity sees this class's simple name as its action.
                intentSearchKey.setAction(TAG);
                startActivity(intentSearchKey);
                finish();
            } else if (url.contains("BorrowBundleSubscribeSteps")) {
                borrowedBundlesLists = new ArrayList<>();
                // Example: ".../BorrowBundleSubscribeSteps/42" yields "42". A URL ending in "/"
                // yields an empty id, which is then looked up as given.
                String id = url.substring(url.lastIndexOf("/") + 1);
                Log.e(TAG, "id " + id);
                BorrowedBundlesResponse.UnborrowedBundlesList unborrowedBundlesList = CRUDListAllBundleCollections.getBundleByID(id);
                if (unborrowedBundlesList != null) {
                    Intent intentSubscribeSteps = new Intent(UrlMappingActivity.this, BundleProductListActivity.class);
                    intentSubscribeSteps.putExtra(SubscribedBundleFragment.BUNDLE_OBJ, unborrowedBundlesList);
                    intentSubscribeSteps.putExtra(SubscribedBundleFragment.IS_BUNDLE_SUBSCRIBED, unborrowedBundlesList.isActiveSubscription());
                    // REORDER_TO_FRONT brings an existing BundleProductListActivity forward
                    // instead of stacking a new one.
                    intentSubscribeSteps.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intentSubscribeSteps.setAction(TAG);
                    startActivity(intentSubscribeSteps);
                    finish();
                } else {
                    Intent intentMenuDrawer = new Intent(UrlMappingActivity.this, MenuDrawerActivity.class);
                    startActivity(intentMenuDrawer);
                    finish();
                }

            } else {
                Intent intentMenuDrawer = new Intent(UrlMappingActivity.this, MenuDrawerActivity.class);
                startActivity(intentMenuDrawer);
                finish();

            }

        } catch (Exception e) {
            Log.e(TAG, "Exception " + e);

            Intent intentMenuDrawer = new Intent(UrlMappingActivity.this, MenuDrawerActivity.class);
            startActivity(intentMenuDrawer);
            finish();
        }
    }
}
