package com.sellavia.presentation.bundles.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.activities.MenuDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BundlesJobTest {

    @Test
    public void bundleCardsInWhatsNewOpenABundle() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        MenuDrawerActivity activity = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        TestSupport.idleUntil(() -> BundlesCardViewFragment.horizontalInfiniteCycleViewPager != null
                && BundlesCardViewFragment.horizontalInfiniteCycleViewPager.getAdapter() != null
                && BundlesCardViewFragment.horizontalInfiniteCycleViewPager.getAdapter().getCount() == 2);
        activity.findViewById(R.id.whatsnewWalkThroughSimpleDraweeView).performClick();
        Thread.sleep(2000);
        TestSupport.idleUntil(() -> true);
        TestSupport.screenshot(activity, "J19-cards");
        View card = BundlesCardViewFragment.horizontalInfiniteCycleViewPager.findViewById(R.id.book_cover_image);
        card.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        BundleProductListActivity list = Robolectric.buildActivity(BundleProductListActivity.class, next).setup().get();
        list.onEnterAnimationComplete();
        androidx.recyclerview.widget.RecyclerView books = list.findViewById(R.id.products_list);
        TestSupport.idleUntil(() -> books.getAdapter() != null && books.getAdapter().getItemCount() == 5);
        Thread.sleep(2000);
        TestSupport.idleUntil(() -> true);
        TestSupport.screenshot(list, "J20-books");
    }
}
