/*
 * Animates three dots drawn side by side across the view's width. startAnimations builds one
 * round, in which each dot grows to 1.6 times its radius and back while its colour goes to the
 * grown colour and back. A new round starts when one ends, for as long as show() was the last call
 * and the view is shown. Each dot's invalidateSelf reaches this view through setCallback and
 * verifyDrawable, which is what redraws it on every animated value.
 */
package com.sellavia.widget.views.dotprogressbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Three dots that grow and shrink in turn while something loads; show() starts them and hide()
 * stops and hides them.
 */
public class DilatingDotsProgressBar extends View {

    private static final int DOTS = 3;
    private static final int COLOR = 0xFFD32F2F;
    private static final int GROWN_COLOR = 0xFFFF8A80;
    private static final long STEP = 300;
    private final List<DilatingDotDrawable> dots = new ArrayList<>();
    private final float radius;
    private boolean animating;
    private AnimatorSet animation;

    public DilatingDotsProgressBar(Context context) {
        this(context, null);
    }

    public DilatingDotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels, e.g. 8 px at density 2.
        radius = 4 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < DOTS; i++) {
            DilatingDotDrawable dot = new DilatingDotDrawable(COLOR, radius);
            // Without this callback, invalidateSelf on a dot would not reach this view.
            dot.setCallback(this);
            dots.add(dot);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        animating = true;
        // A round already running is not started again, so repeated show() calls don't stack
        // rounds.
        if (animation == null || !animation.isStarted())
            startAnimations();
    }

    public void hide() {
        animating = false;
        // cancel also calls onAnimationEnd, which does not restart only because animating was
        // cleared first.
        if (animation != null)
            animation.cancel();
        setVisibility(GONE);
    }

    boolean shouldAnimate() {
        return animating && isShown();
    }

    void startAnimations() {
        List<Animator> steps = new ArrayList<>();
        for (int i = 0; i < DOTS; i++) {
            final DilatingDotDrawable dot = dots.get(i);
            ValueAnimator grow = ValueAnimator.ofFloat(radius, radius * 1.6f, radius);
            grow.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    dot.setRadius((Float) animator.getAnimatedValue());
                }
            });
            ValueAnimator color = ValueAnimator.ofObject(new ArgbEvaluator(), COLOR, GROWN_COLOR, COLOR);
            color.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // The animator must produce Integer colour values; any other type fails this cast.
                    dot.setColor((Integer) animator.getAnimatedValue());
                }
            });
            AnimatorSet step = new AnimatorSet();
            step.playTogether(grow, color);
            step.setDuration(STEP);
            // Delays are 0, 150 and 300 ms, so each dot starts half a step after the one before
            // and a round lasts 600 ms.
            step.setStartDelay(i * STEP / 2);
            steps.add(step);
        }
        animation = new AnimatorSet();
        animation.playTogether(steps);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Starts a new round only while the bar still reports it should animate, so the
                // cycle restarts when it ends, unless the bar has stopped.
                if (shouldAnimate()) {
                    startAnimations();
                }
            }
        });
        animation.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each dot gets an equal third of the width as its cell: width 90 gives cells 0-30, 30-60
        // and 60-90, with the dot centred in each.
        float step = getWidth() / (float) DOTS;
        for (int i = 0; i < DOTS; i++) {
            DilatingDotDrawable dot = dots.get(i);
            dot.setBounds((int) (i * step), 0, (int) ((i + 1) * step), getHeight());
            dot.draw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(android.graphics.drawable.Drawable who) {
        return dots.contains(who) || super.verifyDrawable(who);
    }
}
