// Stand-in for SmartChart (com.daivd.chart, in the modified form the app was built with), which no
// registry serves: the mark before
// each name in the legend.
package com.daivd.chart.provider.component.point;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.daivd.chart.data.style.PointStyle;

public class LegendPoint implements IPoint {

    private final PointStyle pointStyle = new PointStyle();

    public LegendPoint() {
        pointStyle.setShape(PointStyle.SQUARE);
    }

    public PointStyle getPointStyle() {
        return pointStyle;
    }

    @Override
    public void drawPoint(Canvas canvas, float x, float y, int color, Paint paint) {
        pointStyle.draw(canvas, x, y, color, paint);
    }
}
