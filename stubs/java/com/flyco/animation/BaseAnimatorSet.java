/*
 * Stand-in for FlycoAnimation (com.flyco.animation.BaseAnimatorSet): the library is not served by
 * any reachable registry. Only the members this app uses.
 */
package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * An animation that can be played on a view: subclasses add their animators to
 * {@link #animatorSet} in {@link #setAnimation(View)}.
 */
public abstract class BaseAnimatorSet {
    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();

    /**
     * Adds this animation's animators for the given view to {@link #animatorSet}.
     */
    public abstract void setAnimation(View view);

    public BaseAnimatorSet duration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Resets the view's transform, then plays the animation on it (a fresh set each time, so one
     * instance can be shared by several dialogs).
     */
    public void playOn(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
