// Stand-in for SmartChart (com.daivd.chart, in the modified form the app was built with), which no
// registry serves: how a point is
// drawn.
package com.daivd.chart.data.style;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The shape of a point, drawn in the colour of its line, the default size wide (in pixels,
 * setDefaultPointSize). Shapes: 0 a filled circle, 1 a filled square, 2 a filled bar twice as wide
 * as high, 3 a ring (a white dot in a circle of the colour).
 */
public class PointStyle {

    public static final int CIRCLE = 0;
    public static final int SQUARE = 1;
    public static final int RECT = 2;
    public static final int RING = 3;

    private static float defaultPointSize = 10;

    private int shape = CIRCLE;

    public static void setDefaultPointSize(float pointSize) {
        defaultPointSize = pointSize;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public void draw(Canvas canvas, float x, float y, int color, Paint paint) {
        float half = defaultPointSize / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(color);
        switch (shape) {
            case SQUARE:
                canvas.drawRect(x - half, y - half, x + half, y + half, paint);
                break;
            case RECT:
                canvas.drawRect(x - half, y - half / 2, x + half, y + half / 2, paint);
                break;
            case RING:
                canvas.drawCircle(x, y, half, paint);
                paint.setColor(0xFFFFFFFF);
                canvas.drawCircle(x, y, half * 0.5f, paint);
                break;
            default:
                canvas.drawCircle(x, y, half, paint);
                break;
        }
    }
}
