// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no registry serves: the tapped
// entry.
package com.github.mikephil.charting.highlight;

/**
 * The entry picked by a tap: its position, value and data set.
 */
public class Highlight {

    private final float x;
    private final float y;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
