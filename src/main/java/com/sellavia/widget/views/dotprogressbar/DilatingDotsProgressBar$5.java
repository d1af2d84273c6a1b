package com.sellavia.widget.views.dotprogressbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DilatingDotsProgressBar$5
  extends AnimatorListenerAdapter
{
  final DilatingDotsProgressBar progressBar;
  
  DilatingDotsProgressBar$5(DilatingDotsProgressBar progressBar)
  {
    this.progressBar = progressBar;
  }
  
  @Override
  public void onAnimationEnd(Animator animator)
  {
    // Restarts the cycle when it ends, unless the bar has stopped animating.
    if (this.progressBar.shouldAnimate()) {
      this.progressBar.startAnimations();
    }
  }
}
