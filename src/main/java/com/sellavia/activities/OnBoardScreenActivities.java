/*
 * Runs an onboarding screen built from a ViewFlipper of pages, four dot indicators, and buttons
 * that open sign-up or login. Touches on the flipper go to a GestureDetector; counter i tracks
 * progress and pageIndicator colours the matching dot orange and the rest light grey. Direction
 * depends on userData.getLanguage(): for "en", a right-to-left fling moves forward and dots count
 * from the first one; otherwise a left-to-right fling moves forward and dots count from the last
 * one. Flinging forward from the fourth page opens sign-up. An OK dialog about a disabled account
 * appears on creation when the intent marks the account invalid.
 */
package com.sellavia.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellavia.R;
import com.sellavia.presentation.account.view.LoginActivity;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;

public class OnBoardScreenActivities extends MyActivity {


    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.alreadyAMember)
    Button alreadyAMemberButton;
    private Context mContext;
    int orangeColor;

    /**
     * Holds one colour per dot and is refilled on every pageIndicator call.
     */
    int [] doteColor = new int[4];

    @BindView(R.id.letsGoStarted)
    Button letsGoStartedButton;


    @BindView(R.id.pageOne)
    ImageView pageOne;

    @BindView(R.id.pageTwo)
    ImageView pageTwo;

    @BindView(R.id.pageThree)
    ImageView pageThree;

    @BindView(R.id.pageFour)
    ImageView pageFour;

    private String TAG=OnBoardScreenActivities.class.getSimpleName();
    private Animation.AnimationListener mAnimationListener;

    /**
     * A fling counts only if it travels more than 120 px horizontally at more than 150 px/s
     * horizontal speed.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 150;
    private final GestureDetector detector = new GestureDetector(new SwipeGestureDetector());
    boolean validAccount = true;
    int orange;
    int lightGrey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);


        setContentView(R.layout.on_board_screen_activities);
        ButterKnife.bind(this);
        mContext = this;
        // A missing extra defaults to true, so the dialog appears only when the extra is
        // explicitly false.
        validAccount = getIntent().getBooleanExtra(ConstantStrings.VALID_ACCOUNT, true);

        orange = ContextCompat.getColor(this, R.color.orange);
        lightGrey = ContextCompat.getColor(this, R.color.light_grey);

        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));

        mViewFlipper.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every event, including the down event, so the detector
                // receives the whole gesture and can detect flings.
                detector.onTouchEvent(event);
                return true;
            }

        });

        mAnimationListener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {



            }

            @Override
            public void onAnimationRepeat(Animation animation) {



            }

            @Override
            public void onAnimationEnd(Animation animation) {



            }

        };




            // For "en" the first dot starts highlighted, otherwise the fourth; i starts at 0
            // either way. A null userData or language throws NullPointerException, which is
            // caught, and then no dot is coloured.
            try {
                if (userData.getLanguage().equals("en")) {
                    GradientDrawable bgShape = (GradientDrawable) pageOne.getBackground();
                    // mutate gives this background its own state, so changing its colour does not
                    // affect other drawables that share the same resource.
                    bgShape.mutate();
                    bgShape.setColor(orange);
                    i=0;
                } else {
                    GradientDrawable bgShape = (GradientDrawable) pageFour.getBackground();
                    bgShape.mutate();
                    bgShape.setColor(orange);
                    i = 0;
                }
            }


            catch(NullPointerException e)
            {

                }
         // Shown only when the launching intent set VALID_ACCOUNT to false.
         if(!validAccount)
         {
             AppUtilities.getOkDialog(this,getString(R.string.account_disabled_title),getString(R.string.account_disabled_desc),getString(R.string.ok),new Runnable(){

                 @Override
                 public void run() {

                     DialogInterface.OnClickListener  buttonListener = new DialogInterface.OnClickListener() {

                         public void onClick(DialogInterface dialog, int which) {

                         }

                     };

                 }
             },true).show();
         }
    }



    @OnClick(R.id.letsGoStarted)
    public void setLetsGoStartedButton(Button button)
    {
        // Starts sign-up without finishing this activity, so Back returns to onboarding.
        Intent intent=new Intent(this,SignUpActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.alreadyAMember)
    public void alreadyAMemberButton(Button button)
    {
        Intent intent=new Intent(this,LoginActivity.class);
        startActivity(intent);
    }


    /**
     * Number of pages advanced, from 0 to 3; the dot it maps to depends on the language.
     */
    int i;
    /**
     * Example: index 2 gives the colours lightGrey, lightGrey, orange, lightGrey for the four dots
     * in order.
     */
    private void pageIndicator(int index)
    {


        for(int j=0;j<4;j++)
            if(j==index)
                doteColor[j]=orange;
            else
                doteColor[j]=lightGrey;

        GradientDrawable bgShape = (GradientDrawable) pageOne.getBackground();
        bgShape.mutate();
        bgShape.setColor(doteColor[0]);

        GradientDrawable bgShape2 = (GradientDrawable) pageTwo.getBackground();
        bgShape2.setColor(doteColor[1]);

        GradientDrawable bgShape3 = (GradientDrawable) pageThree.getBackground();
        bgShape3.setColor(doteColor[2]);

        GradientDrawable bgShape4 = (GradientDrawable) pageFour.getBackground();
        bgShape4.setColor(doteColor[3]);




    }


    class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {


        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            try {
                // right to left swipe
                if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
                    mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));


                    // The animations are reloaded on every fling, so the listener is attached to
                    // the new in animation each time.
                    mViewFlipper.getInAnimation().setAnimationListener(mAnimationListener);


                    // Forward for "en": at i 3 this opens sign-up; otherwise i goes up and dot i
                    // is highlighted. Example: a touch down at x 500 and up at x 300 travels 200
                    // px, and a velocity of -900 has magnitude 900, so i goes from 1 to 2 and the
                    // third dot lights up.
                    if (userData.getLanguage().equals("en")) {
                        if (i == 3) {
                            Intent intent = new Intent(OnBoardScreenActivities.this, SignUpActivity.class);
                            startActivity(intent);
                        } else {
                            i++;
                            pageIndicator(i);
                            mViewFlipper.showNext();

                        }
                    }

                    else
                    {
                        // Back for other languages: at i 0 nothing happens. Otherwise the dot is
                        // 4-i-1, so a step from i 2 to 1 lights dot 2.
                        if(i!=0)
                        {

                            i--;
                            pageIndicator(4-i-1);
                            mViewFlipper.showPrevious();
                        }
                    }


                    return true;
                }else  if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // left to right swipe
                    mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
                    mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
                    mViewFlipper.getInAnimation().setAnimationListener(mAnimationListener);
                    if (userData.getLanguage().equals("en")) {
                        // At the first page a backward fling does nothing, but it is still
                        // reported as handled.
                        if (i == 0) {

                        }
                        else{
                        i--;
                        pageIndicator(i);
                        mViewFlipper.showPrevious();
                        }
                    } else {
                        // Forward for other languages mirrors the dots: a step from i 0 to 1
                        // lights dot 2, the third from the left.
                        if (i == 3) {
                            Intent intent = new Intent(OnBoardScreenActivities.this, SignUpActivity.class);
                            startActivity(intent);
                        }
                        else {
                            i++;
                            pageIndicator(4-i- 1);
                            mViewFlipper.showNext();
                        }
                    }

                    return true;
                }

            } catch (Exception e) {
                // Any exception, such as a null language, is printed, and the fling falls through
                // to return false.
                e.printStackTrace();
            }
            // Flings that are too short or too slow, including vertical ones, are not handled.
            return false;
        }

    }

}
