package com.zensarix.view.custom.safewalk.overlay;

import java.util.ArrayList;
import java.util.List;

//In order to follow a curved path, we need a set of points. This is what this class is for.
public class CurvedAnimator {
    protected List<Point> points;

    /**
     * The first control point sits at 1.5 times the larger x and the middle y. The second sits at
     * the middle x and 2.25 times the larger y. For start (100,200) and end (300,400) the controls
     * are (450,300) and (200,900).
     */
    public CurvedAnimator(float startX, float startY, float endX, float endY) {
        points = new ArrayList<>();
        points.add(new Point(startX, startY));
        Point controlPoint = new Point(1.5f*Math.max(startX, endX), (endY + startY)/2.0f,
                                        (startX + endX)/2.0f, 2.25f*Math.max(startY, endY), endX, endY);
        points.add(controlPoint);
    }

    /**
     * The first element is the plain start point. The second carries both control points and the
     * end.
     */
    public Object[] getPoints() {
        return points.toArray();
    }
}
