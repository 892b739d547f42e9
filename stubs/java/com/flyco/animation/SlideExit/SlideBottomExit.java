/*
 * Stand-in for FlycoAnimation (com.flyco.animation.SlideExit.SlideBottomExit): the library is not
 * served by any reachable registry. Only the members this app uses.
 */
package com.flyco.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/**
 * Slides the view down by 250dp while fading it out.
 */
public class SlideBottomExit extends BaseAnimatorSet {

    public SlideBottomExit() {
        duration = 500;
    }

    @Override
    public void setAnimation(View view) {
        float density = view.getContext().getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, 250 * density),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
