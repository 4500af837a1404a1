// Stand-in for SmartChart (com.daivd.chart, in the modified form the app was built with), which no
// registry serves: the mark at
// each value of a line.
package com.daivd.chart.provider.component.point;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.daivd.chart.data.style.PointStyle;

/**
 * Draws its style's shape at each value, in the line's colour.
 */
public class Point implements IPoint {

    private final PointStyle pointStyle = new PointStyle();

    public PointStyle getPointStyle() {
        return pointStyle;
    }

    /**
     * Sizes here are in pixels already, so the point needs nothing of the context.
     */
    public void setContext(Context context) {
    }

    @Override
    public void drawPoint(Canvas canvas, float x, float y, int color, Paint paint) {
        pointStyle.draw(canvas, x, y, color, paint);
    }
}
