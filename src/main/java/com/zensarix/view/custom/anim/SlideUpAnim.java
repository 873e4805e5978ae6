/*
 * Animates a view's layout height starting from its height at construction time. Going up it grows
 * by targetHeight; going down it shrinks towards a floor of targetHeight. Each frame writes the
 * new height into the layout params, logs it and requests a layout.
 */
package com.zensarix.view.custom.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.fullstory.instrumentation.InstrumentInjector;

public class SlideUpAnim extends Animation {
    public static final String TAG = "SlideUpAnim";
    private final int targetHeight;
    private final View view;
    private final int startHeight;
    private final boolean up;

    public SlideUpAnim(View view, int targetHeight, boolean up) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.up = up;
        this.startHeight = view.getLayoutParams().height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int newHeight;
        if (up) {
            // Going up adds a fraction of targetHeight: start 100, target 300 and time 0.5 give
            // 250, and the run ends at 400.
            newHeight = (int) (targetHeight * interpolatedTime) + startHeight;
        } else {
            // Going down, the start height is scaled over the run and targetHeight acts as a
            // floor.
            newHeight = (int) (startHeight * (1 - interpolatedTime));
            // With start 200 and target 50, time 0.5 gives 100, while time 0.9 gives 20, which is
            // raised to 50.
            if (newHeight < targetHeight) {
                newHeight = targetHeight;
            }
        }
        InstrumentInjector.log_d(TAG, "NEWHEIGHT = " + newHeight);
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
