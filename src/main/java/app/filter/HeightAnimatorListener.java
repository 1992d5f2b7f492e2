/*
 * Animates a view's height: on each animator frame the current value becomes the layout height,
 * and the params are set back so the view lays out again.
 */
package app.filter;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  public final View view;

  public HeightAnimatorListener( View view ){
    this.view = view;
  }

  @Override public void onAnimationUpdate( ValueAnimator animation ){
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // The cast needs an animator that produces Integer values, as ValueAnimator.ofInt does; a
    // float animator throws ClassCastException here.
    layoutParams.height = ( Integer ) animation.getAnimatedValue();
    view.setLayoutParams( layoutParams );
  }
}
