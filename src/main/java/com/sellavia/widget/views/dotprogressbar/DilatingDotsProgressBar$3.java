package com.sellavia.widget.views.dotprogressbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listener that loops the dilating-dots animation.
 */
class DilatingDotsProgressBar$3
  extends AnimatorListenerAdapter
{
  final DilatingDotsProgressBar progressBar;
  
  DilatingDotsProgressBar$3(DilatingDotsProgressBar progressBar)
  {
    this.progressBar = progressBar;
  }
  
  @Override
  public void onAnimationEnd(Animator animator)
  {
    // Starts a new round only while the bar still reports it should animate.
    if (this.progressBar.shouldAnimate()) {
      this.progressBar.startAnimations();
    }
  }
}
