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
        // Every later y term uses endValue.y, so y = (1-t)^3·start.y + (1-(1-t)^3)·end.y. At t=0.5
        // that is 1/8 start plus 7/8 end.
        float y = (1 - t) * (1 - t) * (1 - t) * startValue.y + 3 * (1 - t) * (1 - t) * t * endValue.y
                + 3 * (1 - t) * t * t * endValue.y + t * t * t * endValue.y;
        return new Point(x, y);
    }
}
