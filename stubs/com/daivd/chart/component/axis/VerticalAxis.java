// Stand-in for SmartChart (com.daivd.chart, in the modified form the app was built with), which no
// registry serves: the axis of the
// values.
package com.daivd.chart.component.axis;

/**
 * The value scale on the left: from the minimum to the maximum (the data's own, with 0 in it,
 * unless set) in the chart's scale steps.
 */
public class VerticalAxis extends BaseAxis {

    private Double minValue;
    private Double maxValue;

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public double getMinValue(double dataMin) {
        return minValue != null ? minValue : Math.min(0, dataMin);
    }

    public double getMaxValue(double dataMax) {
        return maxValue != null ? maxValue : dataMax;
    }
}
