// Stand-in for SmartChart (com.daivd.chart, in the modified form the app was built with), which no
// registry serves: the axis of the
// columns.
package com.daivd.chart.component.axis;

/**
 * The column titles along the bottom. A title with "|" is written on two lines (before and after
 * it). With the full value shown, the titles at the ends are kept whole inside the chart.
 */
public class HorizontalAxis extends BaseAxis {

    private boolean showFullValue = false;

    public void setShowFullValue(boolean showFullValue) {
        this.showFullValue = showFullValue;
    }

    public boolean isShowFullValue() {
        return showFullValue;
    }
}
