// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no registry serves: one value of
// a chart.
package com.github.mikephil.charting.data;

/**
 * A value y at position x, with an object of the caller's riding along.
 */
public class Entry {

    private float x;
    private float y;
    private Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
