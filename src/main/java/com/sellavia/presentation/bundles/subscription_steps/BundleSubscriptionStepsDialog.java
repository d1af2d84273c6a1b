/*
 * Hosts a non-swipeable ViewPager of subscription step fragments, built from the bundle passed to
 * getInstance. onCreate reads that bundle from the arguments, and onCreateView then builds the
 * steps and the adapter. The step fragments call back through the listener interfaces this dialog
 * implements, either to advance one page, to jump to the USSD page, or to report a successful
 * subscription. Success reports are forwarded to the hosting activity, cast to
 * BundleSubscriptionStepsDialogCommunicator. The Back key walks the pages backwards instead of
 * closing the dialog. onResume sizes the window from the userData created in onCreateView.
 */
package com.sellavia.presentation.bundles.subscription_steps;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.backendservices.model.response.ActivateCustomerBundleWithAutoRenewResponseModel;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.favor.UserData;
import com.sellavia.presentation.bundles.subscription_steps.steps.SubscriptionFreeStepFragment;
import com.sellavia.presentation.bundles.subscription_steps.steps.SubscriptionPaymentMethodStepFragment;
import com.sellavia.presentation.bundles.subscription_steps.steps.SubscriptionPeriodStepFragment;
import com.sellavia.presentation.bundles.subscription_steps.steps.SubscriptionUsingUSSDFragment;
import com.sellavia.presentation.bundles.subscription_steps.steps.SubscriptionVerificationCodeStepFragment;
import com.sellavia.sharedprefrences.model.SubscriptionSharedModel;
import com.sellavia.utilities.WindowDisplayMetrics;
import com.sellavia.widget.LockableViewPager;

import java.util.ArrayList;

public class BundleSubscriptionStepsDialog extends DialogFragment
        implements SubscriptionPeriodStepFragment.PeriodStepContinueClickListener,
        SubscriptionPaymentMethodStepFragment.VerifySubscriptionMobileNumberInterface,
        SubscriptionVerificationCodeStepFragment.VerificationCodeStepContinueClickListener,
        SubscriptionUsingUSSDFragment.SubscriptionUsingUSSDFragmentCommunicator, SubscriptionFreeStepFragment.FreeVerifySubscriptionMobileNumberInterface {

    String TAG = BundleSubscriptionStepsDialog.class.getSimpleName();
    private LockableViewPager viewPager;
    private StepsPagerAdapter stepsPagerAdapter;
    /**
     * The bundle read from the arguments in onCreate; it decides which steps are built and is
     * handed to every step fragment.
     */
    private BorrowedBundlesResponse.UnborrowedBundlesList borrowedBundlesResponse;
    UserData userData;


    /**
     * Stores the bundle under a fixed key so onCreate can read it back, including after the
     * fragment is recreated from its arguments.
     */
    public static BundleSubscriptionStepsDialog getInstance(BorrowedBundlesResponse.UnborrowedBundlesList borrowedBundlesResponse) {

        BundleSubscriptionStepsDialog unsubsidisedFragmentNopenClickFragment = new BundleSubscriptionStepsDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("UNSUBSIDISED_FRAGMENT_BORROW_BUNDLE_RESPONSE", borrowedBundlesResponse);
        unsubsidisedFragmentNopenClickFragment.setArguments(arguments);

        return unsubsidisedFragmentNopenClickFragment;

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on getInstance having set the arguments; the key must match the one used there.
        borrowedBundlesResponse = (BorrowedBundlesResponse.UnborrowedBundlesList) getArguments().getSerializable("UNSUBSIDISED_FRAGMENT_BORROW_BUNDLE_RESPONSE");


    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // keyCode 4 is BACK
                if (keyCode == 4 && event.getAction() == KeyEvent.ACTION_UP) {


                    // Acting only on ACTION_UP handles each press once, not on both key-down and
                    // key-up. On the first page, Back closes the dialog without clearing the
                    // shared subscription fields.
                    if (viewPager.getCurrentItem() == 0) {

                        Log.e(TAG, "onCreateDialog 0");

                        BundleSubscriptionStepsDialog.this.dismiss();
                    } else if (viewPager.getCurrentItem() == stepsPagerAdapter.getCount() - 1) {
                        // On the last (USSD) page, count - 1 - current is always 0, so Back
                        // returns to the first page; for example, with 4 steps and current 3, 4 -
                        // 1 - 3 = 0. Any other page steps back by one.
                        viewPager.setCurrentItem(stepsPagerAdapter.getCount() - 1 - viewPager.getCurrentItem());
                    } else {

                        Log.e(TAG, "onCreateDialog " + viewPager.getCurrentItem());

                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                    }




                }
                // Returning false leaves the event unconsumed; setCancelable(false) in
                // onCreateView keeps the default handling from closing the dialog.
                return false;
            }
        });
        return dialog;
    }

    /**
     * Replaced by initiateFragmentSteps in onCreateView; that same list instance is then handed to
     * the pager adapter.
     */
    ArrayList<Fragment> fragmentStepsList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bundle_subscription_steps_dialog, container);


        ImageView cancelImageView = rootView.findViewById(R.id.cancel_action_imageView);

        fragmentStepsList = initiateFragmentSteps();


         // Created here, so onResume, which reads it, depends on onCreateView having run first.
         userData = new FavorAdapter.Builder(MyApplication.getAppContext()).build().create(UserData.class);

        Log.e(TAG, "Steps counter " + fragmentStepsList.size());


        stepsPagerAdapter = new StepsPagerAdapter(getChildFragmentManager(), fragmentStepsList);


        viewPager = rootView.findViewById(R.id.pager);
        // Swiping is disabled, so pages change only through the step callbacks and the Back
        // handling.
        viewPager.setSwipeable(false);
        viewPager.setAdapter(stepsPagerAdapter);


        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismissing through the cancel icon also clears the shared subscription fields,
                // which Back on the first page does not do.
                BundleSubscriptionStepsDialog.this.dismiss();
                // Clear all fields
                SubscriptionSharedModel.clearSubscribitionModelShared();

            }
        });

        // Outside taps and default cancelling cannot close the dialog; within this class, only the
        // cancel icon and Back on the first page close it.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return rootView;
    }

    /**
     * Every step fragment is created and wired to this dialog, but only the ones for the bundle's
     * case are added to the list.
     */
    ArrayList<Fragment> initiateFragmentSteps() {

        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        SubscriptionPeriodStepFragment subscriptionPeriodStepFragment = SubscriptionPeriodStepFragment.getNewInstance(borrowedBundlesResponse);
        subscriptionPeriodStepFragment.setPeriodStepContinueClickListener(this);
        SubscriptionPaymentMethodStepFragment subscriptionPaymentMethodStepFragment = SubscriptionPaymentMethodStepFragment.getNewInstance(borrowedBundlesResponse);
        subscriptionPaymentMethodStepFragment.setVerifySubscriptionMobileNumberInterface(this);
        SubscriptionVerificationCodeStepFragment subscriptionVerificationCodeStepFragment = SubscriptionVerificationCodeStepFragment.getNewInstance(borrowedBundlesResponse);
        subscriptionVerificationCodeStepFragment.setVerificationCodeStepContinueClickListener(this);
        SubscriptionUsingUSSDFragment subscriptionUsingUSSDFragment = subscriptionUsingUSSDFragment = SubscriptionUsingUSSDFragment.newInstance(borrowedBundlesResponse);
        subscriptionUsingUSSDFragment.setSubscriptionUsingUSSDFragmentCommunicator(this);
        SubscriptionFreeStepFragment subscriptionFreeStepFragment = subscriptionFreeStepFragment = SubscriptionFreeStepFragment.getNewInstance(borrowedBundlesResponse);
        subscriptionFreeStepFragment.setVerifySubscriptionMobileNumberInterface(this);


        // When isSubscripedFree() is true, the pages are period, payment method and verification
        // code; otherwise they are the free step and verification code. For example, false gives 3
        // pages, with USSD at index 2.
        if (borrowedBundlesResponse.isSubscripedFree()) {
            fragmentArrayList.add(subscriptionPeriodStepFragment);
            fragmentArrayList.add(subscriptionPaymentMethodStepFragment);
            fragmentArrayList.add(subscriptionVerificationCodeStepFragment);

        } else {

            fragmentArrayList.add(subscriptionFreeStepFragment);
            fragmentArrayList.add(subscriptionVerificationCodeStepFragment);

        }

        // USSD is always the last page; the Back handling and onLinkingWithUSSD find it through
        // getCount() - 1.
        fragmentArrayList.add(subscriptionUsingUSSDFragment);


        return fragmentArrayList;
    }

    @Override
    public void onResume() {
        super.onResume();


        Window window = getDialog().getWindow();

        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);





        // The dialog height is a fraction of the screen width. With screenWidth 1080, it is 540 px
        // when getIsInEgypt() is false and about 648 px when it is true, after int truncation.
        if (!userData.getIsInEgypt()) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (WindowDisplayMetrics.screenWidth * .5));

        }else {

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (WindowDisplayMetrics.screenWidth * .6));
        }

        window.setGravity(Gravity.CENTER);

    }


    @Override
    public void onPeriodStepContinueButtonClickLed() {
        // Advances one page; each step fragment decides when to call this.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @Override
    public void onFreeSubscriptionMobileNumberVerified() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @Override
    public void onLinkingWithUSSD() {
        // Jumps straight to the USSD page, skipping any pages in between.
        viewPager.setCurrentItem(stepsPagerAdapter.getCount() - 1);
    }

    @Override
    public void onSuccessfullyActiveCustomerBundle(String bookID, String prechargeID) {
        // The communicator is read again from the hosting activity here, replacing any value set
        // through the setter. The activity must implement the interface, or the cast throws
        // ClassCastException.
        bundleSubscriptionStepsDialogCommunicator = (BundleSubscriptionStepsDialogCommunicator) getActivity();
        bundleSubscriptionStepsDialogCommunicator.onSuccessfullySubscribed(bookID, prechargeID);
    }

    @Override
    public void onSuccessfullyActiveCustomerBundle(ActivateCustomerBundleWithAutoRenewResponseModel activateCustomerBundleWithAutoRenewResponseModel) {
        // The auto-renew response is forwarded in the same way, through the overload that takes
        // the response model.
        bundleSubscriptionStepsDialogCommunicator = (BundleSubscriptionStepsDialogCommunicator) getActivity();
        bundleSubscriptionStepsDialogCommunicator.onSuccessfullySubscribed(activateCustomerBundleWithAutoRenewResponseModel);

    }

    @Override
    public void onSubscriptionMobileNumberVerified() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @Override
    public void onSuccessfullyLinkingTheUSSD(String bookID, String prechargeID) {

        // USSD linking success is forwarded through the same two-string callback as a direct
        // activation.
        bundleSubscriptionStepsDialogCommunicator = (BundleSubscriptionStepsDialogCommunicator) getActivity();
        bundleSubscriptionStepsDialogCommunicator.onSuccessfullySubscribed(bookID, prechargeID);

    }

    /**
     * A value set here is replaced by the success handlers, which take the hosting activity
     * instead.
     */
    public void setBundleSubscriptionStepsDialogCommunicator(BundleSubscriptionStepsDialogCommunicator bundleSubscriptionStepsDialogCommunicator) {
        this.bundleSubscriptionStepsDialogCommunicator = bundleSubscriptionStepsDialogCommunicator;
    }

    public interface BundleSubscriptionStepsDialogCommunicator {
        void onSuccessfullySubscribed(String bookID, String prechargeID);

        void onSuccessfullySubscribed(ActivateCustomerBundleWithAutoRenewResponseModel activateCustomerBundleWithAutoRenewResponseModel);
    }


    BundleSubscriptionStepsDialogCommunicator bundleSubscriptionStepsDialogCommunicator;
}
