/*
 * Shows the user's invitation code on a share button and lets them send the presenter's sharing
 * message through the system share chooser. The fragment reads the cached response from
 * GetInvitationCodeAndLinkPresenter.getCustomerCode() when its view is created and again on each
 * resume. updateCustomerCode and errorReponse hide the progress overlay once a request finishes.
 * customerCodeMainData and isCodeAvailable are the shared state, and the share button does nothing
 * until a non-empty code has set the flag. Before sharing, a missing notification mobile number
 * brings up a warning dialog that offers to open ProfileActivity in edit mode or to share anyway.
 */
package com.sellavia.presentation.promotions.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.R;
import com.sellavia.activities.ProfileActivity;
import com.sellavia.backendservices.model.response.GetInvitationLinkResponseModel;
import com.sellavia.favor.UserData;
import com.sellavia.presentation.promotions.presenters.GetInvitationCodeAndLinkPresenter;
import com.sellavia.utilities.LogUtil;
import com.sellavia.utilities.WindowDisplayMetrics;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

public class InviteFriendsFragment extends Fragment {


    UserData userData;

    String email;

    GetInvitationCodeAndLinkPresenter getInvitationCodeAndLinkPresenter;
    /**
     * Latest invitation response. It is null when the presenter has no cached model, and it is
     * overwritten by every onResume and by updateCustomerCode when the response carries a code.
     */
    GetInvitationLinkResponseModel customerCodeMainData;


    @BindView(R.id.share_promo_code)
    Button share_promo_code;

    @BindView(R.id.progress_bar_layout)
    RelativeLayout progress_bar_layout;


    @BindView(R.id.edit_phone_number)
    TextView edit_phone_number;

    @BindView(R.id.description)
    TextView description;

    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.gift_color_big)
    ImageView gift_color_big;



    /**
     * Gates the share button. It is set to true together with a model whose invitation code is
     * non-empty, and nothing in this class sets it back to false.
     */
    boolean isCodeAvailable=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent view. ButterKnife.bind then fills the @BindView
        // fields from this tree, and the sizing code below depends on those fields.
        View view=inflater.inflate(R.layout.invite_friends_fragment,null);
        ButterKnife.bind(this,view);

        getActivity().setTitle(R.string.promotions);
        // With ADJUST_PAN, the window pans to keep the focused view visible when the soft keyboard
        // opens, instead of being resized.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        WindowDisplayMetrics.getScreenResolution();
        int width= WindowDisplayMetrics.screenWidth;
        WindowDisplayMetrics.getScreenResolution();
        int height=WindowDisplayMetrics.screenHeight;
        // The card takes 85% of each screen dimension, and the gift image is a square 55% of the
        // card width. On a 1080x1920 screen the card is (int)(1080*.85)=918 by
        // (int)(1920*.85)=1632, and the gift is (int)(918*.55)=504 on each side.
        int screenWidth=(int)(width*.85);
        layout.getLayoutParams().width = screenWidth;
        layout.getLayoutParams().height= (int) (height*.85);


        int gift_size=(int)(screenWidth*.55);
        gift_color_big.getLayoutParams().height =gift_size;
        gift_color_big.getLayoutParams().width =gift_size;
        userData = new FavorAdapter.Builder(getActivity()).build().create(UserData.class);
        email=userData.getUserEmail();

        customerCodeMainData= GetInvitationCodeAndLinkPresenter.getCustomerCode();
        if(customerCodeMainData!=null){

            // The code must be both non-null and non-empty. The description is the "before" text,
            // the code value and the "after" text joined by single spaces, for example "before 30
            // after".
            if(customerCodeMainData.getInvitationCode()!=null&&!customerCodeMainData.getInvitationCode().isEmpty()){
                share_promo_code.setText(customerCodeMainData.getInvitationCode());
                description.setText(getResources().getString(R.string.get_free_subscription_complete_text_before)+" "+
                        customerCodeMainData.getCodeValue().toString()+" "+
                        getResources().getString(R.string.get_free_subscription_complete_text_after));
                isCodeAvailable=true;
            }

        }

        edit_phone_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), ProfileActivity.class);
                // Opens the profile with the boolean extra "edit" set to true, so the user can
                // enter a phone number.
                intent.putExtra("edit",true);
                startActivity(intent);
            }
        });

        share_promo_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a code, the click is ignored.
                if(isCodeAvailable) {
                    // A one-element final array lets the button callbacks below reach the dialog,
                    // even though the dialog is assigned after those callbacks are written inside
                    // its own builder chain.
                    final PrettyDialog[] prettyDialog = new PrettyDialog[1];
                    // When a notification mobile number is present, sharing starts at once.
                    // Otherwise the user first sees the warning dialog.
                    if(customerCodeMainData.getNotificationMobile()!=null&&!customerCodeMainData.getNotificationMobile().isEmpty()){
                        shareIntent(customerCodeMainData.getSharingMessage());
                    }else{
                        prettyDialog[0] = new PrettyDialog(getActivity());
                        prettyDialog[0]
                                .setIconTint(R.color.red)
                                .setTitle(getResources().getString(R.string.warning))
                                .setMessage(getResources().getString(R.string.save_phone_number_dialog_message))
                                .addButton(
                                        getResources().getString(R.string.save_phone_numer),     // button text
                                        R.color.red,        // button text color
                                        R.color.white,      // button background color
                                        new PrettyDialogCallback() {        // button OnClick listener
                                            @Override
                                            public void onClick() {
                                                // The dialog is dismissed before the profile opens,
                                                // so it is not left over the fragment on return.
                                                prettyDialog[0].dismiss();
                                                Intent intent=new Intent(getActivity(),ProfileActivity.class);
                                                intent.putExtra("edit",true);
                                                startActivity(intent);
                                                }
                                        }
                                )
                                .addButton(
                                        getResources().getString(R.string.cancel),     // button text
                                        R.color.white,        // button text color
                                        R.color.red,      // button background color
                                        new PrettyDialogCallback() {        // button OnClick listener
                                            @Override
                                            public void onClick() {
                                                prettyDialog[0].dismiss();
                                              // Cancel still shares the message; it only skips
                                              // editing the phone number.
                                              shareIntent(customerCodeMainData.getSharingMessage());
                                            }
                                        }
                                )
                                .setAnimationEnabled(true)

                                .show();
                    }

                }

            }
        });

        return view;
    }





    /**
     * Applies a fresh presenter response and always hides the progress bar. A response carrying a
     * code also becomes the model the share button reads.
     */
    public void updateCustomerCode(GetInvitationLinkResponseModel customerCodeMainData){


        //if there is a code show it
        String code=customerCodeMainData.getInvitationCode();
        // Only a non-empty code replaces the stored model and enables sharing. A response without
        // a code leaves the previous model and button text in place.
        if(code!=null&&!code.isEmpty()){
            share_promo_code.setText(code);
            this.customerCodeMainData=customerCodeMainData;
            isCodeAvailable=true;
        }


        // This check reads the argument, not the field, so the warning appears even for a response
        // that carried no code.
        if(customerCodeMainData.getNotificationMobile()==null||customerCodeMainData.getNotificationMobile().isEmpty()){
            final PrettyDialog[] prettyDialog = new PrettyDialog[1];
            prettyDialog[0] = new PrettyDialog(getActivity());
            prettyDialog[0]
                    .setIconTint(R.color.red)
                    .setTitle(getResources().getString(R.string.warning))
                    .setMessage("Kindly, Save your phone number.. In order to receive your prize")
                    .addButton(
                            getResources().getString(R.string.save_promo_code),     // button text
                            R.color.red,        // button text color
                            R.color.white,      // button background color
                            new PrettyDialogCallback() {        // button OnClick listener
                                @Override
                                public void onClick() {
                                }
                            }
                    )
                    .addButton(
                            getResources().getString(R.string.cancel),     // button text
                            R.color.red,        // button text color
                            R.color.white,      // button background color
                            new PrettyDialogCallback() {        // button OnClick listener
                                @Override
                                public void onClick() {
                                   // Cancel only closes the dialog; no other state changes.
                                   prettyDialog[0].dismiss();
                                }
                            }
                    )
                    .setAnimationEnabled(true)

                    .show();
        }
        // The progress overlay is hidden on every call, after any dialog has been shown.
        progress_bar_layout.setVisibility(View.GONE);

    }

    /**
     * Builds a plain-text ACTION_SEND with the subject "PromoCode" and the given message as its
     * body. It logs an "invite" event and wraps the intent in a chooser, so the user picks the
     * target app each time.
     */
    private void shareIntent(String message){

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"PromoCode");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        LogUtil.logEvent( "invite");
        getActivity().startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }


    /**
     * Failure path of the request. It only hides the overlay and keeps whatever code and model are
     * already shown.
     */
    public void errorReponse(){
        progress_bar_layout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Re-reads the presenter's cached model, for example after returning from ProfileActivity, and
     * updates only the button text and the flag. The description text is not rebuilt here.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.promotions);
        customerCodeMainData= GetInvitationCodeAndLinkPresenter.getCustomerCode();

        if(customerCodeMainData!=null){
            if(customerCodeMainData.getInvitationCode()!=null&&!customerCodeMainData.getInvitationCode().isEmpty()){
                share_promo_code.setText(customerCodeMainData.getInvitationCode());
                isCodeAvailable=true;
            }

        }

    }

}
