// Stand-in for SmartChart (com.daivd.chart, in the modified form the app was built with), which no
// registry serves: a point mark.
package com.daivd.chart.provider.component.point;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IPoint {
    void drawPoint(Canvas canvas, float x, float y, int color, Paint paint);
}
