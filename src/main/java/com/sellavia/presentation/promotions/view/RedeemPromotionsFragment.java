/*
 * Lets the user type a promo code, checks it through CheckPromoCodePresenter, and shows what it is
 * worth. A click on the check button disables the save button, shows progress and starts the
 * presenter call. The result returns through onFinishCheckPromoCode, which goes to
 * savePromotionCode, or through onErrorAddingPromoCode. A positive amount re-enables the save
 * button and cross-fades the check button into it. Saving stores the checked model as JSON in the
 * "shared_promotions" preferences, passes the code to SubscriptionSharedModel, and shows a dialog
 * that returns to MenuDrawerActivity on the WHATSNEW_FRAGMENT screen.
 */
package com.sellavia.presentation.promotions.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocosw.favor.FavorAdapter;
import com.google.gson.Gson;
import com.sellavia.R;
import com.sellavia.activities.MenuDrawerActivity;
import com.sellavia.backendservices.model.response.CheckPromoCodeResponseModel;
import com.sellavia.communicatorInterface.MenuActivityCommunicatorInterface;
import com.sellavia.favor.UserData;
import com.sellavia.presentation.promotions.presenters.CheckPromoCodePresenter;
import com.sellavia.sharedprefrences.model.SubscriptionSharedModel;
import com.sellavia.utilities.WindowDisplayMetrics;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

public class RedeemPromotionsFragment extends Fragment implements CheckPromoCodePresenter.CheckPromoCodePresenterListener{

    AppCompatActivity activity;
    UserData userData;

    ImageButton fabImageButton;

    MenuActivityCommunicatorInterface menuActivityCommunicatorInterface;

    private ShareActionProvider mShareActionProvider;

    String email;
    @BindView(R.id.save_promo_code)
    Button save_promo_code;

    @BindView(R.id.check_promo_code)
    Button check_promo_code;

    @BindView(R.id.promo_code_edittxt)
    EditText promo_code_edittxt;


    @BindView(R.id.promo_code_amount)
    TextView promo_code_amount;

    @BindView(R.id.progress_bar_layout)
    ProgressBar progress_bar_layout;

    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.promo_code_amount_layout)
    LinearLayout promo_code_amount_layout;

    @BindView(R.id.gift_color_big)
    ImageView gift_color_big;




    boolean isCodeAvailable=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.redeem_promotions_fragment,null);
        ButterKnife.bind(this,view);

        activity=(AppCompatActivity)getActivity();
        getActivity().setTitle(R.string.promotions);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WindowDisplayMetrics.getScreenResolution();
        int width= WindowDisplayMetrics.screenWidth;
        WindowDisplayMetrics.getScreenResolution();
        int height=WindowDisplayMetrics.screenHeight;
        // The card is 90% of the screen width and 78% of its height, and the gift is a square 55%
        // of the card width. On a 1080x1920 screen that gives a card of 972 by (int)1497.6=1497
        // and a gift of (int)534.6=534 on each side.
        int screenWidth=(int)(width*.9);
        layout.getLayoutParams().width = screenWidth;
        layout.getLayoutParams().height= (int) (height*.78);

        int gift_size=(int)(screenWidth*.55);
        gift_color_big.getLayoutParams().height =gift_size;
        gift_color_big.getLayoutParams().width =gift_size;
        userData = new FavorAdapter.Builder(getActivity()).build().create(UserData.class);
        email=userData.getUserEmail();


        check_promo_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String promo_code=promo_code_edittxt.getText().toString();
                // Only an empty string is rejected. Text made only of spaces is sent exactly as
                // typed.
                if(promo_code.isEmpty()){
                    promo_code_edittxt.setError("Empty field");
                }else{
                    // The save button is disabled before the request, so a save listener attached
                    // by an earlier successful check cannot fire while this check is running.
                    holdSaveButton(true);
                    // A new presenter is created for each click, and the fragment is registered as
                    // its listener before the request starts so the result has somewhere to go.
                    CheckPromoCodePresenter checkPromoCodePresenter=new CheckPromoCodePresenter();
                    checkPromoCodePresenter.setCheckPromoCodePresenterListener(RedeemPromotionsFragment.this);
                    progress_bar_layout.setVisibility(View.VISIBLE);
                    checkPromoCodePresenter.checkPromoCode(promo_code);
                }
            }
        });

        return view;
    }

    @Override
    public void onFinishCheckPromoCode(CheckPromoCodeResponseModel.GetGiftCardMainData checkPromoCodeResponseModel) {
        savePromotionCode(checkPromoCodeResponseModel);
    }

    /**
     * On error, the message replaces the amount text. The save button stays disabled from the
     * click, and the check button stays visible.
     */
    @Override
    public void onErrorAddingPromoCode(String errorMessage) {
        progress_bar_layout.setVisibility(View.GONE);
        promo_code_amount_layout.setVisibility(View.VISIBLE);
        promo_code_amount.setText(errorMessage);
    }

    public void savePromotionCode(CheckPromoCodeResponseModel.GetGiftCardMainData checkPromoCodeResponseModel){

        // Results can arrive after the fragment has been detached. Returning early avoids touching
        // views and resources through a missing activity.
        if(!isAdded()){
            return;
        }
        progress_bar_layout.setVisibility(View.GONE);

        // A positive amount is required even for percentage codes. Zero or a negative amount shows
        // invalid_code instead, and the save button stays disabled.
        if(checkPromoCodeResponseModel.getAmount()>0){

            // Percentage codes show the percentage, e.g. "20%" (as text: an int would be taken for
            // a resource id). Otherwise the amount and currency are joined by a space.
            if(checkPromoCodeResponseModel.isPercentage()){
                promo_code_amount.setText(checkPromoCodeResponseModel.getPercentage() + "%");
            }else
                promo_code_amount.setText(checkPromoCodeResponseModel.getAmount()+ " "+checkPromoCodeResponseModel.getCurrency());
            holdSaveButton(false);
            // The check button fades out and the save button fades in, so after a successful check
            // only save is offered.
            fadOutView(check_promo_code,save_promo_code);
            final String checkedPromoCode=promo_code_edittxt.getText().toString();
            save_promo_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The code is read from the field when the check result arrives, so text
                    // edited afterwards is not saved alongside the checked model.
                    SharedPreferences subscriptionPref = getContext().getSharedPreferences(
                            "shared_promotions", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = subscriptionPref.edit();
                    String checkPromoCodeResponseModelString = new Gson().toJson(checkPromoCodeResponseModel);
                    editor.putString("SHARED_PROMOTION_OBJECT", checkPromoCodeResponseModelString);
                    // commit() writes the preference synchronously before the dialog is built.
                    editor.commit();
                    SubscriptionSharedModel.savePromoCode(checkedPromoCode);

                    // The message reuses the displayed amount text, for example "20%", between the
                    // earned and purchase strings.
                    final PrettyDialog prettyDialog = new PrettyDialog(getContext());
                    prettyDialog
                            .setIcon(R.drawable.gift)
                            .setIconTint(R.color.white)
                            .setTitle(getActivity().getResources().getString(R.string.Congratulations))
                            .setTitleColor(R.color.red)
                            .setMessage(getActivity().getResources().getString(R.string.You_have_earned) + " "+
                                    promo_code_amount.getText().toString()+".\n"+getActivity().getResources().getString(R.string.You_can_use_them_when_you_purchase)+"\n")
                            .setAnimationEnabled(true)

                            .addButton(
                                    getResources().getString(R.string.done_label),     // button text
                                    R.color.pdlg_color_white,        // button text color
                                    R.color.red,      // button background color
                                    new PrettyDialogCallback() {        // button OnClick listener
                                        @Override
                                        public void onClick() {
                                            prettyDialog.dismiss();
                                            // Done opens MenuDrawerActivity with the extra that
                                            // selects WHATSNEW_FRAGMENT, then finishes this
                                            // activity so Back does not return to the redeem
                                            // screen.
                                            Intent intent=new Intent(getActivity(),MenuDrawerActivity.class);
                                            intent.putExtra("MENU_DRAWER_ACTIVITY_FRAGMENT","WHATSNEW_FRAGMENT");
                                            getActivity().startActivity(intent);
                                            getActivity().finish();
                                        }
                                    }
                            )

                            .setAnimationEnabled(true)
                            .show();

                }
            });


        }else{
            promo_code_amount.setText(getActivity().getResources().getString(R.string.invalid_code));
        }
        // The result area is made visible in both the valid and the invalid case.
        promo_code_amount_layout.setVisibility(View.VISIBLE);
    }



    /**
     * Only hides the progress bar. The entered text and the button states stay as they were.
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

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.promotions);


    }

    /**
     * Swaps the save button's background and its enabled state together, so its look always
     * matches whether it can be clicked. The isAdded guard is needed because getResources() throws
     * when the fragment is not attached.
     */
    private void holdSaveButton(boolean stop){
        if(isAdded()) {
            if (stop) {
                save_promo_code.setBackground(getResources().getDrawable(R.drawable.subscribe_now_disabled_shape));
                save_promo_code.setEnabled(false);
            } else {
                save_promo_code.setBackground(getResources().getDrawable(R.drawable.subscribe_now_shape));
                save_promo_code.setEnabled(true);
            }
        }
    }

    /**
     * Chains two animations. When the fade-out of v ends, v becomes INVISIBLE, so it keeps its
     * layout space, and the fade-in of newView starts.
     */
    private void fadOutView(View v,View newView){
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        v.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation arg0) {
                v.setVisibility(View.INVISIBLE);
                fadInView(newView);
            }
        });
    }

    /**
     * v is set VISIBLE only when its fade-in animation ends.
     */
    private void fadInView(View v){

        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        v.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation arg0) {
                v.setVisibility(View.VISIBLE);
            }
        });


    }
}
