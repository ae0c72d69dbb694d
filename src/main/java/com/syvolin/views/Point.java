/*
 * An immutable screen position for one brush stamp of the win line.
 */
package com.syvolin.views;

final class Point {
    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
