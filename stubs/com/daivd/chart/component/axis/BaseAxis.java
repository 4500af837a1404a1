// Stand-in for SmartChart (com.daivd.chart, in the modified form the app was built with), which no
// registry serves: what both axes
// have.
package com.daivd.chart.component.axis;

import com.daivd.chart.data.style.FontStyle;
import com.daivd.chart.data.style.LineStyle;

/**
 * An axis: its line (when shown), its grid lines (when drawn) and its scale texts.
 */
public abstract class BaseAxis {

    protected boolean drawGrid = true;
    protected boolean showAxisLine = true;
    protected FontStyle scaleStyle = new FontStyle();
    protected final LineStyle axisStyle = new LineStyle();
    protected final LineStyle gridStyle = new LineStyle();

    /**
     * The side the axis lies on: 2 (bottom) for the horizontal axis, 3 (left) for the vertical
     * one, the sides this chart draws them on.
     */
    public void setAxisDirection(int axisDirection) {
    }

    public void setDrawGrid(boolean drawGrid) {
        this.drawGrid = drawGrid;
    }

    public boolean isDrawGrid() {
        return drawGrid;
    }

    public void setShowAxisLine(boolean showAxisLine) {
        this.showAxisLine = showAxisLine;
    }

    public boolean isShowAxisLine() {
        return showAxisLine;
    }

    public void setScaleStyle(FontStyle scaleStyle) {
        this.scaleStyle = scaleStyle;
    }

    public FontStyle getScaleStyle() {
        return scaleStyle;
    }

    public LineStyle getAxisStyle() {
        return axisStyle;
    }

    public LineStyle getGridStyle() {
        return gridStyle;
    }
}
