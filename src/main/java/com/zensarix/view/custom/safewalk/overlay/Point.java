package com.zensarix.view.custom.safewalk.overlay;

/**
 * A point on an animation path. A point that ends a cubic Bézier segment also carries the
 * segment's two control points.
 */
public class Point {

    public float control0X, control0Y;
    public float control1X, control1Y;
    public float x, y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Point(float control0X, float control0Y, float control1X, float control1Y, float x, float y) {
        this.control0X = control0X;
        this.control0Y = control0Y;
        this.control1X = control1X;
        this.control1Y = control1Y;
        this.x = x;
        this.y = y;
    }
}
