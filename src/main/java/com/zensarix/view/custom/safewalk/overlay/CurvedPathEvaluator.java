package com.zensarix.view.custom.safewalk.overlay;

import android.animation.TypeEvaluator;

//This drives the animation along the path. It takes it in a slightly different way
//that a TypeEvaluator usually does. However, it still operates in the way you would need it to.
public class CurvedPathEvaluator implements TypeEvaluator<Point> {

    @Override
    public Point evaluate(float fraction, Point startValue, Point endValue) {
        float t = fraction; //this is the percentage of completion of the animation
        // x is a cubic Bézier through control0X and control1X. t=0 gives start.x and t=1 gives
        // endValue.x.
        float x = (1 - t) * (1 - t) * (1 - t) * startValue.x + 3 * (1 - t) * (1 - t) * t * endValue.control0X
                + 3 * (1 - t) * t * t * endValue.control1X + t * t * t * endValue.x;
        // y is a cubic Bézier through control0Y and control1Y in the same way as x.
        float y = (1 - t) * (1 - t) * (1 - t) * startValue.y + 3 * (1 - t) * (1 - t) * t * endValue.control0Y
                + 3 * (1 - t) * t * t * endValue.control1Y + t * t * t * endValue.y;
        return new Point(x, y);
    }
}
