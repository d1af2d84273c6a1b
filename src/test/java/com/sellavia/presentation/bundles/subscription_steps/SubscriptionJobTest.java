package com.sellavia.presentation.bundles.subscription_steps;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.backendservices.model.request.BorrowedBundleRequestModel;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.borrowedbundles.ListAllBundlesRequestInfo;
import com.sellavia.presentation.Ui;
import com.sellavia.presentation.bundles.subscription_steps.steps.SubscriptionFreeStepFragment;
import com.sellavia.presentation.bundles.subscription_steps.steps.SubscriptionUsingUSSDFragment;
import com.sellavia.presentation.bundles.subscription_steps.steps.SubscriptionVerificationCodeStepFragment;
import com.sellavia.presentation.bundles.view.BundleProductListActivity;
import com.sellavia.presentation.bundles.view.SubscribedBundleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SubscriptionJobTest {

    static final String PHONE = "01012345678";

    /** The bundle as /ListAllBorrowBundles gives it to the cards. */
    static BorrowedBundlesResponse.UnborrowedBundlesList bundle(int id) throws Throwable {
        for (BorrowedBundlesResponse.UnborrowedBundlesList b : new NetworkManagerDefaultImpl()
                .execute(new ListAllBundlesRequestInfo(BorrowedBundleRequestModel.getAllBorrowedBundles())).getLstBorrowBundles())
            if (b.getBorrowBundleId() == id) return b;
        throw new AssertionError("no bundle " + id);
    }

    /** The bundle's books, opened as a bundle card does; "subscribe now" opens the steps. */
    static BundleSubscriptionStepsDialog openSteps(BundleProductListActivity[] host, int id) throws Throwable {
        BorrowedBundlesResponse.UnborrowedBundlesList b = bundle(id);
        Intent intent = new Intent().putExtra(SubscribedBundleFragment.BUNDLE_OBJ, b)
                .putExtra(SubscribedBundleFragment.IS_BUNDLE_SUBSCRIBED, b.isActiveSubscription());
        host[0] = Robolectric.buildActivity(BundleProductListActivity.class, intent).setup().get();
        // The window's enter animation ends (Robolectric has none to run): the books load.
        host[0].onEnterAnimationComplete();
        RecyclerView books = host[0].findViewById(R.id.products_list);
        TestSupport.idleUntil(() -> books.getAdapter() != null && books.getAdapter().getItemCount() > 0);
        host[0].findViewById(R.id.subscribe_now_btn).performClick();
        TestSupport.idleUntil(() -> step(host[0], BundleSubscriptionStepsDialog.class) != null);
        return step(host[0], BundleSubscriptionStepsDialog.class);
    }

    static <T extends Fragment> T step(BundleProductListActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
        }
        return null;
    }

    static String lastDialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void freeTrialReachesTheCodeThenTheUnpaidRefusal() throws Throwable {
        TestSupport.freshStart();
        TestSupport.signIn("reader@mail.example", "secret1", "en");
        BundleProductListActivity[] host = new BundleProductListActivity[1];
        BundleSubscriptionStepsDialog steps = openSteps(host, 31);
        View free = step(host[0], SubscriptionFreeStepFragment.class).getView();
        ((EditText) free.findViewById(R.id.phone_edittxt)).setText(PHONE);
        Ui.dialog(steps.getDialog(), "J21-free");
        free.findViewById(R.id.verify_number).performClick();
        TestSupport.idleUntil(() -> !StoreServer.verificationCode(PHONE).isEmpty()
                && ((androidx.viewpager.widget.ViewPager) steps.getView().findViewById(R.id.pager)).getCurrentItem() == 1);
        View code = step(host[0], SubscriptionVerificationCodeStepFragment.class).getView();
        EditText pin = code.findViewById(R.id.pin_hidden_edittext);
        for (char digit : StoreServer.verificationCode(PHONE).toCharArray()) pin.append(String.valueOf(digit));
        Ui.dialog(steps.getDialog(), "J21-code");
        Dialog before = ShadowDialog.getLatestDialog();
        code.findViewById(R.id.buttonContinue).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        Ui.dialog(ShadowDialog.getLatestDialog(), "J21-refused");
        assertEquals("No payment was taken: the charge was refused", lastDialogMessage());
    }
}
