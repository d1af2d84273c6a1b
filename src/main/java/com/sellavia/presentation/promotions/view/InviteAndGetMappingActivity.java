/*
 * Sets up the toolbar with an up arrow, then on first creation picks one of two fragments from the
 * intent extra and places it in the container.
 */
package com.sellavia.presentation.promotions.view;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellavia.R;
import com.sellavia.activities.MyActivity;

/**
 * Hosts the promotions outside the drawer: the invitation screen, or with the extra
 * "inviteOrRedeem" = 1 the promo-code redemption.
 */
public class InviteAndGetMappingActivity extends MyActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_and_get_mapping_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            // Any other value, including a missing extra (default 0), shows the invitation screen.
            boolean redeem = getIntent().getIntExtra("inviteOrRedeem", 0) == 1;
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    redeem ? new RedeemPromotionsFragment() : new InviteAndGetMappingFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just finishes this activity instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
