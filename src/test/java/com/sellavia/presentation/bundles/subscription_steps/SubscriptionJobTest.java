/*
 * Runs the bundle subscription steps dialog against StoreServer, from a bundle loaded as What's
 * New loads it up to the last step's answer. openBundle caches the bundles and opens one bundle's
 * books, openSteps taps "Subscribe now", and step finds a step fragment by its class. verifyPhone,
 * ussdStep and enterCode drive the phone, USSD and code steps, while waitForStep polls the pager's
 * page. The tests cover a free trial and a USSD link refused unpaid, a USSD answer arriving after
 * the steps closed, a trial with billing paid, and a period with a promo code after the trial was
 * used.
 */
package com.sellavia.presentation.bundles.subscription_steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sellavia.R;
import com.sellavia.TestSupport;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.presentation.Ui;
import com.sellavia.presentation.bundles.presenter.ListAllBundlesPresenter;
import com.sellavia.presentation.bundles.subscription_steps.steps.SubscriptionFreeStepFragment;
import com.sellavia.presentation.bundles.subscription_steps.steps.SubscriptionPaymentMethodStepFragment;
import com.sellavia.presentation.bundles.subscription_steps.steps.SubscriptionPeriodStepFragment;
import com.sellavia.presentation.bundles.subscription_steps.steps.SubscriptionUsingUSSDFragment;
import com.sellavia.presentation.bundles.subscription_steps.steps.SubscriptionVerificationCodeStepFragment;
import com.sellavia.presentation.bundles.view.BundleProductListActivity;
import com.sellavia.presentation.bundles.view.SubscribedBundleFragment;
import com.sellavia.realm.curdobjects.CRUDListAllBundleCollections;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SubscriptionJobTest {

    static final String USER = "reader@mail.example", PHONE = "01012345678";

    /** The bundle as What's New loads and keeps it (ListAllBundlesPresenter), then its books screen as a card opens it. */
    static BundleProductListActivity openBundle(int id) throws Exception {
        // The answer is kept in the local bundle cache and read back below; nothing is returned
        // here.
        new ListAllBundlesPresenter().getUnSubscribedBundlesRequest();
        ArrayList<BorrowedBundlesResponse.UnborrowedBundlesList> cached = new ArrayList<>();
        TestSupport.idleUntil(() -> {
            // The condition runs on every poll, so the list is emptied first; otherwise each read
            // would add to the last one and the check for two would be wrong.
            cached.clear();
            CRUDListAllBundleCollections.getAllBundle(cached);
            return cached.size() == 2;
        });
        // Takes entry 0 when its id matches and otherwise entry 1, without checking that one: with
        // bundle 31 cached first, openBundle(31) gets entry 0 and any other id gets entry 1.
        BorrowedBundlesResponse.UnborrowedBundlesList b = cached.get(cached.get(0).getBorrowBundleId() == id ? 0 : 1);
        Intent intent = new Intent().putExtra(SubscribedBundleFragment.BUNDLE_OBJ, b)
                .putExtra(SubscribedBundleFragment.IS_BUNDLE_SUBSCRIBED, b.isActiveSubscription());
        BundleProductListActivity host = Robolectric.buildActivity(BundleProductListActivity.class, intent).setup().get();
        // The window's enter animation ends (Robolectric has none to run): the books load.
        host.onEnterAnimationComplete();
        RecyclerView books = host.findViewById(R.id.products_list);
        // Polls until the books list has an adapter with at least one row, before any test uses
        // the subscribe button.
        TestSupport.idleUntil(() -> books.getAdapter() != null && books.getAdapter().getItemCount() > 0);
        return host;
    }

    /** "Subscribe now" on the bundle's books opens the steps. */
    static BundleSubscriptionStepsDialog openSteps(BundleProductListActivity host) throws Exception {
        host.findViewById(R.id.subscribe_now_btn).performClick();
        TestSupport.idleUntil(() -> step(host, BundleSubscriptionStepsDialog.class) != null);
        return step(host, BundleSubscriptionStepsDialog.class);
    }

    /**
     * Searches each fragment of the activity's manager and then that fragment's direct children,
     * and returns the first instance of the type, or null. Grandchildren are not searched, and the
     * step pages sit one level down, inside the steps dialog.
     */
    static <T extends Fragment> T step(BundleProductListActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
        }
        return null;
    }

    static void waitForStep(BundleSubscriptionStepsDialog steps, int index) throws Exception {
        // Page indexes depend on the first step: the code step is page 1 after the free step but
        // page 2 after the payment-method step.
        TestSupport.idleUntil(() -> ((ViewPager) steps.getView().findViewById(R.id.pager)).getCurrentItem() == index);
    }

    /** Types the phone into a step and taps its "verify"; the server's code arrives and the code step shows. */
    static void verifyPhone(BundleSubscriptionStepsDialog steps, View step, int codeStep) throws Exception {
        ((EditText) step.findViewById(R.id.phone_edittxt)).setText(PHONE);
        step.findViewById(R.id.verify_number).performClick();
        waitForStep(steps, codeStep);
    }

    /** Taps "link by USSD" on the first step and types the phone into the USSD step it goes to. */
    static View ussdStep(BundleProductListActivity host, BundleSubscriptionStepsDialog steps) throws Exception {
        // From the free step, "link by USSD" moves the pager to page 2, the USSD step.
        step(host, SubscriptionFreeStepFragment.class).getView().findViewById(R.id.linkUSSD).performClick();
        waitForStep(steps, 2);
        View ussd = step(host, SubscriptionUsingUSSDFragment.class).getView();
        ((EditText) ussd.findViewById(R.id.phone_edittxt)).setText(PHONE);
        return ussd;
    }

    /** Types the code the server sent, digit by digit, taps "continue" and returns the dialog that answers. */
    static Dialog enterCode(BundleProductListActivity host, String name) throws Exception {
        View code = step(host, SubscriptionVerificationCodeStepFragment.class).getView();
        EditText pin = code.findViewById(R.id.pin_hidden_edittext);
        // The digits are appended one at a time to the hidden pin field, as typing would, rather
        // than set at once.
        for (char digit : StoreServer.verificationCode(PHONE).toCharArray()) pin.append(String.valueOf(digit));
        if (name != null) Ui.dialog(step(host, BundleSubscriptionStepsDialog.class).getDialog(), name);
        // Kept so that the wait can tell a new answer dialog from the one already on screen.
        Dialog before = ShadowDialog.getLatestDialog();
        code.findViewById(R.id.buttonContinue).performClick();
        // The wait stops on a new dialog or on any toast, since some answers come as a toast; in
        // that case the dialog returned is still the earlier one.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != before || ShadowToast.shownToastCount() > 0);
        return ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void freeTrialReachesTheCodeThenTheUnpaidRefusal() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn(USER, "secret1", "en");
        BundleProductListActivity host = openBundle(31);
        BundleSubscriptionStepsDialog steps = openSteps(host);
        Ui.dialog(steps.getDialog(), "free");
        verifyPhone(steps, step(host, SubscriptionFreeStepFragment.class).getView(), 1);
        Dialog refusal = enterCode(host, "subscription-code");
        Ui.dialog(refusal, "subscription-refused");
        assertEquals("No payment was taken: the charge was refused", message(refusal));
    }

    @Test
    public void ussdLinkShowsTheUnpaidRefusal() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn(USER, "secret1", "en");
        BundleProductListActivity host = openBundle(31);
        BundleSubscriptionStepsDialog steps = openSteps(host);
        View ussd = ussdStep(host, steps);
        Ui.dialog(steps.getDialog(), "ussd");
        ussd.findViewById(R.id.buttonContinue).performClick();
        // The answer is the first dialog other than the steps' own to become the latest.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != steps.getDialog());
        assertEquals("No USSD subscription was found for " + PHONE + ": no payment was taken", message(ShadowDialog.getLatestDialog()));
    }

    /** Continue on the USSD step, then the steps closed before the answer: it comes to no screen and shows nothing. */
    @Test
    public void ussdAnswerAfterTheStepsAreClosedShowsNothing() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn(USER, "secret1", "en");
        BundleProductListActivity host = openBundle(31);
        BundleSubscriptionStepsDialog steps = openSteps(host);
        View ussd = ussdStep(host, steps);
        ussd.findViewById(R.id.buttonContinue).performClick();
        // Closes the steps right after continue, before the server's answer is handled.
        steps.getView().findViewById(R.id.cancel_action_imageView).performClick();
        // the steps close now, whether or not the answer is already waiting on the main thread
        host.getSupportFragmentManager().executePendingTransactions();
        // Waits until no RxJava new-thread scheduler worker is alive, so that the request started
        // by continue has ended before the checks.
        TestSupport.idleUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("RxNewThreadScheduler")));
        // The USSD step has gone with the steps and no toast has shown, so the late answer reached
        // no screen.
        assertEquals(null, step(host, SubscriptionUsingUSSDFragment.class));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** Billing paid (this test only): the trial goes through and the screen shows the subscription. */
    @Test
    public void paidTrialShowsTheSubscription() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn(USER, "secret1", "en");
        // Billing is switched to paid before the bundle loads, so the charge after the code
        // succeeds.
        StoreServer.setPaid(true);
        BundleProductListActivity host = openBundle(31);
        BundleSubscriptionStepsDialog steps = openSteps(host);
        verifyPhone(steps, step(host, SubscriptionFreeStepFragment.class).getView(), 1);
        // The returned dialog is not used, because success comes as a toast, which the wait inside
        // enterCode also accepts.
        enterCode(host, null);
        TestSupport.idleUntil(() -> "Subscribed successfully".equals(ShadowToast.getTextOfLatestToast()));
        TextView dates = host.findViewById(R.id.subscription_date);
        assertTrue(dates.getText().toString().startsWith("Subscribed from "));
        assertTrue(CRUDListAllBundleCollections.getBundleByID(31).isActiveSubscription());
    }

    /** After the trial: the period, a promo code (/CheckPromoCode) and its discount, the phone, then the unpaid refusal. */
    @Test
    public void afterTheTrialPeriodAndPromoCodeThenTheUnpaidRefusal() throws Exception {
        TestSupport.freshStart();
        TestSupport.signIn(USER, "secret1", "en");
        // With the trial marked used for this user and bundle, the steps open on the period step
        // and not the free step.
        StoreServer.trialUsed(USER, 31);
        BundleProductListActivity host = openBundle(31);
        BundleSubscriptionStepsDialog steps = openSteps(host);
        View period = step(host, SubscriptionPeriodStepFragment.class).getView();
        assertEquals("30.0", ((TextView) period.findViewById(R.id.bundle_price)).getText().toString());
        period.findViewById(R.id.use_promoCode).performClick();
        // findFragmentByTag gives null until the promo dialog is added, and instanceof is false
        // for null, so polling goes on until then.
        TestSupport.idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag(UsePromoCodeDialogFragment.class.getName()) instanceof UsePromoCodeDialogFragment);
        Dialog promo = ((UsePromoCodeDialogFragment) host.getSupportFragmentManager().findFragmentByTag(UsePromoCodeDialogFragment.class.getName())).getDialog();
        ((EditText) promo.findViewById(R.id.promo_code)).setText("SAVE20");
        promo.findViewById(R.id.save_promo_code).performClick();
        TestSupport.idleUntil(() -> period.findViewById(R.id.promo_code_added).getVisibility() == View.VISIBLE);
        assertEquals("Promo code added with a value of 20%", ((TextView) period.findViewById(R.id.promo_code_added)).getText().toString());
        period.findViewById(R.id.spinnerLayout).performClick();
        // Picks the period at index 1; the next line checks the total shown for it after the promo
        // code.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(1);
        assertEquals("8.0 EGP", ((TextView) period.findViewById(R.id.total_payment)).getText().toString());
        Ui.dialog(steps.getDialog(), "period");
        period.findViewById(R.id.buttonContinue).performClick();
        // Continue on the period step moves to page 1, the payment method, where the phone is
        // verified and the code step becomes page 2.
        waitForStep(steps, 1);
        verifyPhone(steps, step(host, SubscriptionPaymentMethodStepFragment.class).getView(), 2);
        assertEquals("No payment was taken: the charge was refused", message(enterCode(host, null)));
    }
}
