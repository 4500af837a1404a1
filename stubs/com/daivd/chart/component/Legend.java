// Stand-in for SmartChart (com.daivd.chart, in the modified form the app was built with), which no
// registry serves: the chart's
// legend.
package com.daivd.chart.component;

import com.daivd.chart.provider.component.point.IPoint;
import com.daivd.chart.provider.component.point.LegendPoint;

/**
 * The names of the lines, each after a point in its colour, in a row at the bottom of the chart;
 * when shown it takes the given share of the chart's height (0.1 until set).
 */
public class Legend {

    private boolean display = true;
    private float percent = 0.1f;
    private final IPoint point = new LegendPoint();

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public boolean isDisplay() {
        return display;
    }

    public IPoint getPoint() {
        return point;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public float getPercent() {
        return percent;
    }
}
