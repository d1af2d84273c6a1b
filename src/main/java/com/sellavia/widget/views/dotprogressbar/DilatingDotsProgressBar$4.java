package com.sellavia.widget.views.dotprogressbar;

import android.animation.ValueAnimator;

class DilatingDotsProgressBar$4
  implements ValueAnimator.AnimatorUpdateListener
{
  final DilatingDotDrawable dot;
  final DilatingDotsProgressBar progressBar;
  
  DilatingDotsProgressBar$4(DilatingDotsProgressBar progressBar, DilatingDotDrawable dot)
  {
    this.progressBar = progressBar;
    this.dot = dot;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator animator)
  {
    // The animator must produce Integer colour values; any other type fails this cast.
    this.dot.setColor((Integer) animator.getAnimatedValue());
  }
}
