/*
 * Shows the user's invitation code on the promotions screen, sizes the card from the screen size,
 * and lets the user share the code or open the redeem flow. Data come from
 * GetInvitationCodeAndLinkPresenter. onCreateView and onResume read its cached static value
 * through getCustomerCode, and onStart requests a fresh one when the network is available. The
 * result comes back through onSuccessGettingCode or onErrorGettingCode. The latest response and
 * the isCodeAvailable flag gate the share button. When the notification mobile is null or empty,
 * the user is first asked to save a phone number.
 */
package com.sellavia.presentation.promotions.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ShareActionProvider;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.R;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.activities.ProfileActivity;
import com.sellavia.backendservices.model.response.GetInvitationLinkResponseModel;
import com.sellavia.communicatorInterface.MenuActivityCommunicatorInterface;
import com.sellavia.favor.UserData;
import com.sellavia.presentation.promotions.presenters.GetInvitationCodeAndLinkPresenter;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.LogUtil;
import com.sellavia.utilities.NetworkUtilities;
import com.sellavia.utilities.WindowDisplayMetrics;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

public class InviteAndGetMappingFragment extends Fragment implements GetInvitationCodeAndLinkPresenter.onGettingInvitationCodeInterface {


    final String TAG = com.sellavia.presentation.promotions.view.InviteAndGetMappingFragment.class.getSimpleName();

    /**
     * Holds the share button, which also shows the invitation code as its text.
     */
    @BindView(R.id.share_invite)
    Button share_promo_code;
    @BindView(R.id.have_promo_code)
    Button have_promo_code;
    @BindView(R.id.progress_bar_layout)
    ProgressBar progress_bar_layout;
    @BindView(R.id.description)
    TextView descriptionTv;
    @BindView(R.id.layout)
    ConstraintLayout layout;
    @BindView(R.id.gift_color_big)
    ImageView gift_color_big;
    /**
     * Host activity cast in onCreateView; used to finish it when the user goes to edit the
     * profile.
     */
    AppCompatActivity activity;


    /**
     * Latest invitation data from the cache or the network; null until one of them supplies it.
     */
    GetInvitationLinkResponseModel customerCodeMainData;

    /**
     * Becomes true once a non-empty invitation code is known; the share click does nothing while
     * it is false.
     */
    boolean isCodeAvailable = false;
    private ShareActionProvider mShareActionProvider;

    String description = "";
    ImageButton fabImageButton;
    /**
     * Set only when the host is a MenuDrawerActivity.
     */
    MenuActivityCommunicatorInterface menuActivityCommunicatorInterface;
    GetInvitationCodeAndLinkPresenter getInvitationCodeAndLinkPresenter;
    UserData userData;
    String email;


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invite_and_get_mapping_fragment_temp, null);
        ButterKnife.bind(this, view);
        activity = (AppCompatActivity) getActivity();

        // Only a MenuDrawerActivity host supplies the floating button, and it is hidden on this
        // screen.
        if (activity instanceof MenuDrawerActivity) {
            menuActivityCommunicatorInterface = (MenuActivityCommunicatorInterface) activity;
            fabImageButton = menuActivityCommunicatorInterface.getFloatingImageButton();
            fabImageButton.setVisibility(View.GONE);
        }
        getActivity().setTitle(R.string.promotions);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        WindowDisplayMetrics.getScreenResolution();
        int screenWidth = WindowDisplayMetrics.screenWidth;
        WindowDisplayMetrics.getScreenResolution();
        int screenHeight = WindowDisplayMetrics.screenHeight;

        // The card takes 90% of the screen width and 78% of its height, truncated to ints; for a
        // 1080x1920 screen that gives 972x1497.
        int layoutWidth = (int) ((double) screenWidth * 0.9);
        int layoutHeigh = (int) ((double) screenHeight * 0.78);

        layout.getLayoutParams().width = layoutWidth;
        layout.getLayoutParams().height = layoutHeigh;


        // The gift image is square, with each side 55% of the card width; 972 * 0.55 = 534.6
        // truncates to 534.
        int giftHeight = (int) ((double) layoutWidth * 0.55);
        int giftWidth = (int) ((double) layoutWidth * 0.55);

        gift_color_big.getLayoutParams().height = giftHeight;
        gift_color_big.getLayoutParams().width = giftWidth;


        // Favor creates the UserData implementation that supplies the saved email.
        FavorAdapter favor = new FavorAdapter.Builder(getActivity()).build();
        userData = favor.create(UserData.class);
        email = userData.getUserEmail();
        // Shows a cached code at once, or starts a request when nothing is cached.
        getUserSavedPromoCode();
        share_promo_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Clicks are ignored until a code and response exist. A null or empty notification
                // mobile brings up the save-phone dialog; otherwise the sharing message is shared
                // straight away.
                if (isCodeAvailable && customerCodeMainData != null) {
                    if (customerCodeMainData.getNotificationMobile() != null) {
                        if (customerCodeMainData.getNotificationMobile().isEmpty()) {
                            showPhoneEmptyAlrert();
                        } else {
                            shareIntent(customerCodeMainData.getSharingMessage());
                        }
                    } else {
                        showPhoneEmptyAlrert();
                    }
                }
            }
        });

        have_promo_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes inviteOrRedeem with the value 1 to InviteAndGetMappingActivity.
                Intent intent = new Intent(getActivity(), InviteAndGetMappingActivity.class);
                intent.putExtra("inviteOrRedeem", 1);
                getActivity().startActivity(intent);
            }
        });
        return view;
    }


    /**
     * Warning dialog with two paths. Saving opens ProfileActivity with edit set to true and
     * finishes the host. Cancel dismisses the dialog and still shares the message.
     */
    private void showPhoneEmptyAlrert() {
        final PrettyDialog prettyDialog = new PrettyDialog(getActivity());
        prettyDialog
                .setIconTint(R.color.red)
                .setTitle(getResources().getString(R.string.warning))
                .setMessage(getResources().getString(R.string.save_phone_number_dialog_message))
                .addButton(
                        getResources().getString(R.string.save_phone_numer),     // button text
                        R.color.red,  // button text color
                        R.color.white,  // button background color
                        new PrettyDialogCallback() {  // button OnClick listener
                            @Override
                            public void onClick() {
                                prettyDialog.dismiss();
                                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                                intent.putExtra("edit", true);
                                startActivity(intent);
                                // Closes the host activity after the profile screen has been
                                // started.
                                activity.finish();

                            }
                        }
                )
                .addButton(
                        getResources().getString(R.string.cancel),     // button text
                        R.color.white,  // button text color
                        R.color.red,  // button background color
                        new PrettyDialogCallback() {  // button OnClick listener
                            @Override
                            public void onClick() {
                                prettyDialog.dismiss();
                                // Relies on customerCodeMainData being non-null, which the share
                                // click checked before opening this dialog.
                                shareIntent(customerCodeMainData.getSharingMessage());
                            }
                        }
                )
                .setAnimationEnabled(true)
                .show();
    }

    /**
     * Sends the sharing message as plain text with the fixed subject "PromoCode" through the
     * system chooser. The "invite" event is logged before the chooser opens.
     */
    private void shareIntent(String sharingMessage) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String shareSub = "PromoCode";
        intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        intent.putExtra(Intent.EXTRA_TEXT, sharingMessage);
        LogUtil.logEvent("invite");

        getActivity().startActivity(Intent.createChooser(intent, "Share via"));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, so a fresh request is made even when a cached code
        // was already shown.
        requestUserPromoCode();
    }

    /**
     * Sets the code and the flag only for a non-empty code. Its isEmpty check needs
     * getNotificationMobile to be non-null. An empty mobile shows a warning, and the progress bar
     * is hidden in either case.
     */
    public void updateCustomerCode(GetInvitationLinkResponseModel customerCodeMainData) {
        String invitationCode = customerCodeMainData.getInvitationCode();
        if (invitationCode != null && !invitationCode.isEmpty()) {
            share_promo_code.setText(invitationCode);
            isCodeAvailable = true;
        }

        if (customerCodeMainData.getNotificationMobile().isEmpty()) {
            final PrettyDialog prettyDialog = new PrettyDialog(getActivity());

            prettyDialog
                    .setIconTint(R.color.red)
                    .setTitle(getResources().getString(R.string.warning))
                    .setMessage("Kindly, Save your phone number.. In order to receive your prize")
                    .addButton(
                            getResources().getString(R.string.save_promo_code),     // button text
                            R.color.red,  // button text color
                            R.color.white,  // button background color
                            new PrettyDialogCallback() {  // button OnClick listener
                                @Override
                                public void onClick() {
                                }
                            }
                    )
                    .addButton(
                            getResources().getString(R.string.cancel),     // button text
                            R.color.red,  // button text color
                            R.color.white,  // button background color
                            new PrettyDialogCallback() {  // button OnClick listener
                                @Override
                                public void onClick() {
                                    prettyDialog.dismiss();
                                }
                            }
                    )
                    .setAnimationEnabled(true)
                    .show();
        }


        progress_bar_layout.setVisibility(View.GONE);

    }

    /**
     * Only hides the progress bar; no message is shown.
     */
    public void errorReponse() {
        progress_bar_layout.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getResources().getString(R.string.promotions));
        // Re-reads the cache on each resume. Unlike getUserSavedPromoCode, it updates only the
        // button text and the flag, not the description.
        customerCodeMainData = GetInvitationCodeAndLinkPresenter.getCustomerCode();
        if (customerCodeMainData != null && !customerCodeMainData.getInvitationCode().isEmpty()) {
            share_promo_code.setText(customerCodeMainData.getInvitationCode());
            isCodeAvailable = true;
        }
    }


    /**
     * Without network, nothing is requested and no message is shown. Otherwise the progress bar
     * shows until one of the callbacks hides it.
     */
    public void requestUserPromoCode() {
        if (NetworkUtilities.isNetworkAvailable(getActivity())) {

            progress_bar_layout.setVisibility(View.VISIBLE);
            // A new presenter is created for each request, with this fragment registered as its
            // callback.
            GetInvitationCodeAndLinkPresenter presenter = new GetInvitationCodeAndLinkPresenter();
            presenter.setOnGettingInvitationCodeInterface(this);
            presenter.GetInvitationCodeAndLink();
        }
    }


    /**
     * A cache hit with a non-empty code fills the button, the description and the flag. A hit with
     * an empty code changes nothing. A cache miss starts a network request.
     */
    public void getUserSavedPromoCode() {
        customerCodeMainData = GetInvitationCodeAndLinkPresenter.getCustomerCode();
        if (customerCodeMainData != null) {
            if (!customerCodeMainData.getInvitationCode().isEmpty()) {
                share_promo_code.setText(customerCodeMainData.getInvitationCode());
                // Joins the before text, the localized code value, the currency and the after text
                // with single spaces, e.g. value 50 becomes "<before> 50 <currency> <after>" with
                // localized digits.
                description = getResources().getString(R.string.get_free_subscription_complete_text_before) +
                        " " + AppUtilities.localizeNumber(customerCodeMainData.getCodeValue()) + " " +
                        getResources().getString(R.string.currency_price) + " " +
                        getResources().getString(R.string.get_free_subscription_complete_text_after);
                descriptionTv.setText(description);
                isCodeAvailable = true;
                share_promo_code.setEnabled(true);
            }
        } else {
            requestUserPromoCode();
        }
    }

    @Override
    public void onSuccessGettingCode(GetInvitationLinkResponseModel getInvitationLinkResponseModel) {
        // Clears the old description before it is rebuilt from the new response.
        descriptionTv.setText("");
        progress_bar_layout.setVisibility(View.GONE);

        share_promo_code.setText(getInvitationLinkResponseModel.getInvitationCode());
        description = getResources().getString(R.string.get_free_subscription_complete_text_before) +
                " " + AppUtilities.localizeNumber(getInvitationLinkResponseModel.getCodeValue()) + " " +
                getResources().getString(R.string.currency_price) + " " +
                getResources().getString(R.string.get_free_subscription_complete_text_after);
        descriptionTv.setText(description);
        // The button is enabled, and isCodeAvailable set, only for a non-null, non-empty code. A
        // response without a code therefore disables sharing.
        share_promo_code.setEnabled(getInvitationLinkResponseModel.getInvitationCode() != null && !getInvitationLinkResponseModel.getInvitationCode().isEmpty());

        Log.e("PromotionFragment", "PromoCode " + "descriptionTv " + descriptionTv.getText().toString());
        // Kept for the share button, which reads the sharing message and mobile from it.
        customerCodeMainData = getInvitationLinkResponseModel;
        isCodeAvailable = getInvitationLinkResponseModel.getInvitationCode() != null && !getInvitationLinkResponseModel.getInvitationCode().isEmpty();


    }

    /**
     * Hides the progress bar and shows a generic error toast. Data already shown stay in place.
     */
    @Override
    public void onErrorGettingCode() {
        progress_bar_layout.setVisibility(View.GONE);
        Toast.makeText(getActivity(), getActivity().getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();

    }
}
