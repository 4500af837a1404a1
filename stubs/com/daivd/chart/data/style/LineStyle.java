// Stand-in for SmartChart (com.daivd.chart, in the modified form the app was built with), which no
// registry serves: how a line is
// drawn.
package com.daivd.chart.data.style;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.PathEffect;

/**
 * Width, colour and effect (e.g. dashes) of a line; 1dp grey until set.
 */
public class LineStyle {

    private float width = Resources.getSystem().getDisplayMetrics().density;
    private int color = 0xFF999999;
    private PathEffect effect;

    /**
     * @param dp the width in dp
     */
    public LineStyle setWidth(Context context, int dp) {
        this.width = dp * context.getResources().getDisplayMetrics().density;
        return this;
    }

    public LineStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public LineStyle setEffect(PathEffect effect) {
        this.effect = effect;
        return this;
    }

    public void fillPaint(Paint paint) {
        paint.setStrokeWidth(width);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(effect);
    }
}
