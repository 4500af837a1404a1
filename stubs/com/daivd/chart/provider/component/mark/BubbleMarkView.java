// Stand-in for SmartChart (com.daivd.chart, in the modified form the app was built with), which no
// registry serves: the bubble over
// the tapped value.
package com.daivd.chart.provider.component.mark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.daivd.chart.data.LineData;
import com.daivd.chart.entity.StepRecordInfo;

import java.text.DecimalFormat;
import java.util.List;

/**
 * A rounded bubble in the line's colour with a point down to the value: the value with the line's
 * unit, under the day ("MM-dd") of the record behind it when the line has its records. It stays
 * inside the chart.
 */
public class BubbleMarkView<C extends LineData> {

    private final float density;
    private final float scaledDensity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF bubble = new RectF();

    public BubbleMarkView(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
    }

    public void drawMark(Canvas canvas, RectF rect, float x, float y, C line, int position) {
        String value = new DecimalFormat("#.##").format(line.getChartYDataList().get(position)) + line.getUnit();
        List<StepRecordInfo> records = line.getStepRecordInfos();
        String day = records != null && position < records.size() ? records.get(position).timeString : null;
        paint.setTextSize(12 * scaledDensity);
        float lineHeight = paint.getFontSpacing();
        float width = paint.measureText(value);
        if (day != null) {
            width = Math.max(width, paint.measureText(day));
        }
        float pad = 6 * density;
        float arrow = 5 * density;
        float height = lineHeight * (day != null ? 2 : 1) + 2 * pad;
        float left = Math.max(rect.left, Math.min(x - width / 2 - pad, rect.right - width - 2 * pad));
        float bottom = y - arrow - 4 * density;
        if (bottom - height < 0) {
            bottom = height;
        }
        bubble.set(left, bottom - height, left + width + 2 * pad, bottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(line.getColor());
        canvas.drawRoundRect(bubble, 4 * density, 4 * density, paint);
        path.reset();
        path.moveTo(x - arrow, bottom);
        path.lineTo(x + arrow, bottom);
        path.lineTo(x, bottom + arrow);
        path.close();
        canvas.drawPath(path, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextAlign(Paint.Align.CENTER);
        float baseline = bubble.top + pad - paint.ascent();
        if (day != null) {
            canvas.drawText(day, bubble.centerX(), baseline, paint);
            baseline += lineHeight;
        }
        canvas.drawText(value, bubble.centerX(), baseline, paint);
    }
}
