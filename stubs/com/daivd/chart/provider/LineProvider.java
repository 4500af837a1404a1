// Stand-in for SmartChart (com.daivd.chart, in the modified form the app was built with), which no
// registry serves: how the lines
// are drawn.
package com.daivd.chart.provider;

import com.daivd.chart.data.LineData;
import com.daivd.chart.provider.component.cross.DoubleDriCross;
import com.daivd.chart.provider.component.mark.BubbleMarkView;
import com.daivd.chart.provider.component.point.Point;

/**
 * The chart's drawing options: the line itself, the area under it (filled in the line's colour at
 * the area alpha), the points, and for a tapped column the cross and the mark.
 */
public class LineProvider {

    private boolean drawLine = true;
    private boolean area = false;
    private int areaAlpha = 125;
    private Point point;
    private DoubleDriCross cross;
    private boolean openCross = false;
    private BubbleMarkView<LineData> markView;
    private boolean openMark = false;

    public void setDrawLine(boolean drawLine) {
        this.drawLine = drawLine;
    }

    public boolean isDrawLine() {
        return drawLine;
    }

    public void setArea(boolean area) {
        this.area = area;
    }

    public boolean isArea() {
        return area;
    }

    public void setAreaAlpha(int areaAlpha) {
        this.areaAlpha = areaAlpha;
    }

    public int getAreaAlpha() {
        return areaAlpha;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public Point getPoint() {
        return point;
    }

    public void setCross(DoubleDriCross cross) {
        this.cross = cross;
    }

    public DoubleDriCross getCross() {
        return cross;
    }

    public void setOpenCross(boolean openCross) {
        this.openCross = openCross;
    }

    public boolean isOpenCross() {
        return openCross;
    }

    public void setMarkView(BubbleMarkView<LineData> markView) {
        this.markView = markView;
    }

    public BubbleMarkView<LineData> getMarkView() {
        return markView;
    }

    public void setOpenMark(boolean openMark) {
        this.openMark = openMark;
    }

    public boolean isOpenMark() {
        return openMark;
    }
}
