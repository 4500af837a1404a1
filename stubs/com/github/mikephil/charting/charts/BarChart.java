// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no registry serves: the bar
// chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws its BarData on the canvas: the left (and, when on, right) y axis with its labels and grid
 * lines, the x axis with its labels at the bottom, one bar per entry (barWidth wide, centred on the
 * entry's x, from 0 to its y, in the set's colour), the values over the bars while there are fewer
 * entries than the max visible value count, and the legend. The x range fits the bars. A tap picks
 * the entry nearest in x (a second tap on it lets go): its bar is darkened and the marker is drawn
 * over it. Dragging and zooming are not done here (every caller turns them off).
 */
public class BarChart extends Chart {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final RectF bar = new RectF();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private BarData data;
    private MarkerView marker;
    private Highlight highlight;
    private boolean drawBarShadow = false;
    private boolean drawValueAboveBar = true;
    private boolean drawGridBackground = false;
    private int maxVisibleValueCount = 100;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        this.highlight = null;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    /**
     * The data changed in place: drop a highlight that points past it and redraw.
     */
    public void notifyDataSetChanged() {
        if (highlight != null && findEntry(highlight) == null) {
            highlight = null;
        }
        // Redraws by itself, whereas MPAndroidChart's notifyDataSetChanged only recomputes the
        // chart and leaves invalidate() to the caller.
        invalidate();
    }

    /**
     * The description is kept but never drawn in this stub, while MPAndroidChart draws its text in
     * the bottom right corner when it is enabled.
     */
    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    /**
     * The chart never zooms or drags (see the class comment).
     */
    public void setPinchZoom(boolean enabled) {
    }

    /**
     * The argument is ignored, unlike MPAndroidChart, where it turns dragging of the chart on or
     * off.
     */
    public void setDragEnabled(boolean enabled) {
    }

    /**
     * Ignored as well, where MPAndroidChart switches zooming by gesture with it.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    private float sp(float value) {
        return value * getResources().getDisplayMetrics().scaledDensity;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float toPixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float toPixelY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(0xFFF7BD33);
            textPaint.setTextSize(sp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        float[] leftRange = axisLeft.calculate(data.getYMin(), data.getYMax());
        yMin = leftRange[0];
        yMax = leftRange[1];
        xMin = data.getXMin() - data.getBarWidth() / 2;
        xMax = data.getXMax() + data.getBarWidth() / 2;
        float[] yLabels = axisLeft.computeLabels(yMin, yMax);
        float[] xLabels = xAxis.computeLabels(data.getXMin(), data.getXMax());

        float pad = dp(10);
        textPaint.setTextSize(sp(axisLeft.getTextSize()));
        float labelWidth = 0;
        for (float value : yLabels) {
            labelWidth = Math.max(labelWidth, textPaint.measureText(axisLeft.getFormattedLabel(value)));
        }
        textPaint.setTextSize(sp(xAxis.getTextSize()));
        float xLabelHeight = xAxis.isEnabled() ? textPaint.getFontSpacing() + dp(4) : 0;
        float legendHeight = legend.isEnabled() && !legend.isDrawInsideEnabled() ? sp(legend.getTextSize()) + dp(8) : 0;
        content.set(pad + (axisLeft.isEnabled() ? labelWidth + dp(4) : 0), pad,
                getWidth() - pad - (axisRight.isEnabled() ? labelWidth + dp(4) : 0),
                getHeight() - pad - xLabelHeight - legendHeight);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, yLabels, true);
        // The right axis reuses the left axis's labels and scale here, whereas MPAndroidChart
        // gives each y axis its own range from the data bound to it.
        drawYAxis(canvas, axisRight, yLabels, false);
        drawXAxis(canvas, xLabels);
        drawBars(canvas);
        drawLegend(canvas);
        if (highlight != null && marker != null) {
            BarEntry entry = findEntry(highlight);
            if (entry != null) {
                marker.refreshContent(entry, highlight);
                if (marker.getWidth() == 0) {
                    marker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
                }
                marker.draw(canvas, toPixelX(entry.getX()), toPixelY(entry.getY()));
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] labels, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        textPaint.setTextSize(sp(axis.getTextSize()));
        // Label colours are fixed in this stub, while MPAndroidChart labels are black by default
        // and take a colour set per axis.
        textPaint.setColor(0xFF666666);
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float value : labels) {
            float y = toPixelY(value);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            float x = left ? content.left - dp(4) : content.right + dp(4);
            canvas.drawText(axis.getFormattedLabel(value), x, y + textPaint.getTextSize() / 3, textPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(axis.getAxisLineColor());
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, float[] labels) {
        if (!xAxis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        textPaint.setTextSize(sp(xAxis.getTextSize()));
        textPaint.setColor(0xFF666666);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (float value : labels) {
            float x = toPixelX(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            // X labels always sit below the content here, while MPAndroidChart's x axis is at the
            // top unless its position is changed.
            canvas.drawText(xAxis.getFormattedLabel(value), x, content.bottom + dp(4) + textPaint.getTextSize(), textPaint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
    }

    private void drawBars(Canvas canvas) {
        boolean drawValues = data.getEntryCount() < maxVisibleValueCount;
        textPaint.setTextSize(sp(data.getValueTextSize()));
        textPaint.setColor(0xFF3F3F3F);
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        canvas.save();
        canvas.clipRect(content);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry entry = set.getEntryForIndex(j);
                float left = toPixelX(entry.getX() - data.getBarWidth() / 2);
                float right = toPixelX(entry.getX() + data.getBarWidth() / 2);
                if (drawBarShadow) {
                    paint.setColor(0xFFD7D7D7);
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                bar.set(left, toPixelY(Math.max(entry.getY(), 0)), right, toPixelY(Math.min(entry.getY(), 0)));
                paint.setColor(set.getColor());
                canvas.drawRect(bar, paint);
                if (highlight != null && highlight.getDataSetIndex() == i && highlight.getX() == entry.getX()) {
                    paint.setColor(0x78000000);
                    canvas.drawRect(bar, paint);
                }
            }
        }
        canvas.restore();
        if (!drawValues) {
            return;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry entry = set.getEntryForIndex(j);
                float top = toPixelY(entry.getY());
                float y = drawValueAboveBar ? top - dp(4) : top + dp(4) + textPaint.getTextSize();
                canvas.drawText(formatValue(entry.getY()), toPixelX(entry.getX()), y, textPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        float formSize = dp(legend.getFormSize());
        textPaint.setTextSize(sp(legend.getTextSize()));
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        float baseline = legend.isDrawInsideEnabled() ? content.bottom - dp(4) : getHeight() - dp(10);
        float x = content.left;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            paint.setColor(set.getColor());
            // Each legend form is a circle here, whereas MPAndroidChart draws a square form by
            // default.
            canvas.drawCircle(x + formSize / 2, baseline - textPaint.getTextSize() / 3, formSize / 2, paint);
            x += formSize + dp(4);
            canvas.drawText(set.getLabel(), x, baseline, textPaint);
            x += textPaint.measureText(set.getLabel()) + dp(10);
        }
    }

    private static String formatValue(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format("%.1f", value);
    }

    private BarEntry findEntry(Highlight highlight) {
        if (data == null || highlight.getDataSetIndex() >= data.getDataSetCount()) {
            return null;
        }
        IBarDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == highlight.getX()) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getEntryCount() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && content.contains(event.getX(), event.getY())) {
            Highlight picked = null;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < data.getDataSetCount(); i++) {
                IBarDataSet set = data.getDataSetByIndex(i);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    BarEntry entry = set.getEntryForIndex(j);
                    float distance = Math.abs(toPixelX(entry.getX()) - event.getX());
                    if (distance < best) {
                        best = distance;
                        picked = new Highlight(entry.getX(), entry.getY(), i);
                    }
                }
            }
            boolean same = picked != null && highlight != null && highlight.getX() == picked.getX()
                    && highlight.getDataSetIndex() == picked.getDataSetIndex();
            highlight = same ? null : picked;
            invalidate();
        }
        return true;
    }
}
