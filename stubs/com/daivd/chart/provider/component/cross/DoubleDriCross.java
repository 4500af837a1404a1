// Stand-in for SmartChart (com.daivd.chart, in the modified form the app was built with), which no
// registry serves: the cross
// through the tapped value.
package com.daivd.chart.provider.component.cross;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.daivd.chart.data.style.LineStyle;

/**
 * A line across the chart in each direction (hence "double"), meeting at the tapped value.
 */
public class DoubleDriCross {

    private final LineStyle crossStyle = new LineStyle();

    public LineStyle getCrossStyle() {
        return crossStyle;
    }

    public void drawCross(Canvas canvas, float x, float y, RectF rect, Paint paint) {
        crossStyle.fillPaint(paint);
        canvas.drawLine(x, rect.top, x, rect.bottom, paint);
        canvas.drawLine(rect.left, y, rect.right, y, paint);
    }
}
