/*
 * Lottie animation view that can play a full first pass and then loop over only the tail of the
 * animation. It removes its repeat listener when it leaves the window.
 */
package com.zensarix.view.custom.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class ZensaRixAnimationView extends LottieAnimationView {

    AnimatorListenerAdapter animationListener;

    public ZensaRixAnimationView(Context context) {
        super(context);
    }

    public ZensaRixAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZensaRixAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Plays the animation from a starting point to end. After that, plays the animation again but starting from repeatStart
     *
     * @param repeatStart Progress, between 0 and 1, to start loop after
     */
    public void playAnimation(final float repeatStart) {
        // Only the first call installs the listener and starts playback. The field is never
        // cleared, so later calls on this view do nothing. On each repeat the minimum progress
        // becomes repeatStart, so with 0.4 the first pass runs from 0 to 1 and later passes run
        // from 0.4 to 1.
        if (animationListener == null) {
            this.addAnimatorListener(
                    animationListener = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationRepeat(final Animator animation) {
                            super.onAnimationRepeat(animation);
                            setMinProgress(repeatStart);
                        }
                    }
            );

            this.playAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeAnimatorListener(animationListener);
        clearAnimation();
    }
}
