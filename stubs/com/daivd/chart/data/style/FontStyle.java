// Stand-in for SmartChart (com.daivd.chart, in the modified form the app was built with), which no
// registry serves: how a text is
// written.
package com.daivd.chart.data.style;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

/**
 * Size, colour and padding of a text. A style made without a size uses the default size
 * (setDefaultTextSpSize, 12sp until set).
 */
public class FontStyle {

    private static float defaultTextSize = 12 * Resources.getSystem().getDisplayMetrics().scaledDensity;

    private float textSize = -1;
    private int textColor = 0xFF666666;
    private int padding;

    public FontStyle() {
    }

    /**
     * @param sp the text size in sp
     * @param textColorRes a colour resource
     */
    public FontStyle(Context context, int sp, int textColorRes) {
        this.textSize = sp * context.getResources().getDisplayMetrics().scaledDensity;
        this.textColor = ContextCompat.getColor(context, textColorRes);
    }

    public static void setDefaultTextSpSize(Context context, int sp) {
        defaultTextSize = sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Room between the text and what it labels, in pixels.
     */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getPadding() {
        return padding;
    }

    public void fillPaint(Paint paint) {
        paint.setTextSize(textSize > 0 ? textSize : defaultTextSize);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
    }
}
