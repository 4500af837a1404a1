// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no registry serves: a y axis.
package com.github.mikephil.charting.components;

/**
 * A y axis (left or right), with its labels outside the chart. Unless a maximum is set, the top
 * leaves spaceTop percent of the data's range free above the highest value.
 */
public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private float spaceTop = 10f;

    /**
     * The labels are always outside the chart, the one position there is.
     */
    public void setPosition(YAxisLabelPosition position) {
    }

    /**
     * Free space above the highest value, in percent of the range.
     */
    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    /**
     * The axis range for data from dataMin to dataMax: {minimum, maximum}.
     */
    public float[] calculate(float dataMin, float dataMax) {
        // The library stores the range in the axis and returns nothing.
        float min = mCustomAxisMin ? mAxisMinimum : Math.min(0, dataMin);
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + (dataMax - min) * spaceTop / 100f;
        if (max <= min) {
            max = min + 1;
        }
        return new float[]{min, max};
    }
}
