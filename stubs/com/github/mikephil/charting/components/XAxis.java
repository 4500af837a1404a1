// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no registry serves: the x axis.
package com.github.mikephil.charting.components;

/**
 * The x axis, with its labels below the chart.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /**
     * The labels are always below the chart, the one position there is.
     */
    public void setPosition(XAxisPosition position) {
    }
}
