// Stand-in for SmartChart (com.daivd.chart, in the modified form the app was built with), which no
// registry serves: the line chart.
package com.daivd.chart.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.daivd.chart.component.Legend;
import com.daivd.chart.component.axis.HorizontalAxis;
import com.daivd.chart.component.axis.VerticalAxis;
import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.LineData;
import com.daivd.chart.listener.OnClickColumnListener;
import com.daivd.chart.provider.LineProvider;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Draws its ChartData on the canvas: the chart's name on top (when shown), the value scale on the
 * left (minimum to maximum in ScaleData.totalScale equal steps, with grid lines across), the
 * column titles along the bottom, each line through its values (one per column, the columns
 * spread from the left edge to the right one), straight (line model 0) or curved (1), the area
 * under it, its points, and the legend. A tap picks the nearest column: the listener hears of it
 * with the line nearest to the tap, and the cross and the mark are drawn at that value. The chart
 * does not zoom.
 */
public class LineChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF content = new RectF();
    private final HorizontalAxis horizontalAxis = new HorizontalAxis();
    private final VerticalAxis leftVerticalAxis = new VerticalAxis();
    private final Legend legend = new Legend();
    private final LineProvider provider = new LineProvider();
    private ChartData<LineData> chartData;
    private OnClickColumnListener<LineData> onClickColumnListener;
    private int lineModel = 0;
    private boolean showChartName = true;
    private int selectedColumn = -1;
    private LineData selectedLine;
    /** The value scale of the last draw. */
    private double min;
    private double max;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChartData(ChartData<LineData> chartData) {
        this.chartData = chartData;
        selectedColumn = -1;
        selectedLine = null;
        invalidate();
    }

    /**
     * 0 joins the values with straight lines, 1 with a smooth curve.
     */
    public void setLineModel(int lineModel) {
        this.lineModel = lineModel;
        invalidate();
    }

    /**
     * The chart never zooms (see the class comment).
     */
    public void setZoom(boolean zoom) {
    }

    public void setShowChartName(boolean showChartName) {
        this.showChartName = showChartName;
    }

    public void setOnClickColumnListener(OnClickColumnListener<LineData> onClickColumnListener) {
        this.onClickColumnListener = onClickColumnListener;
    }

    public LineProvider getProvider() {
        return provider;
    }

    public Legend getLegend() {
        return legend;
    }

    public HorizontalAxis getHorizontalAxis() {
        return horizontalAxis;
    }

    public VerticalAxis getLeftVerticalAxis() {
        return leftVerticalAxis;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private int columnCount() {
        return chartData.getCharXDataList().size();
    }

    private float columnX(int column) {
        int count = columnCount();
        return count > 1 ? content.left + column * content.width() / (count - 1) : content.centerX();
    }

    private float valueY(double value) {
        return (float) (content.bottom - (value - min) / (max - min) * content.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (chartData == null) {
            return;
        }
        List<LineData> lines = chartData.getColumnDataList();
        double dataMin = Double.MAX_VALUE;
        double dataMax = -Double.MAX_VALUE;
        for (LineData line : lines) {
            for (Double value : line.getChartYDataList()) {
                dataMin = Math.min(dataMin, value);
                dataMax = Math.max(dataMax, value);
            }
        }
        if (dataMin > dataMax) {
            dataMin = 0;
            dataMax = 0;
        }
        min = leftVerticalAxis.getMinValue(dataMin);
        max = leftVerticalAxis.getMaxValue(dataMax);
        if (max <= min) {
            max = min + 1;
        }
        int steps = Math.max(1, chartData.getScaleData().totalScale);
        DecimalFormat format = new DecimalFormat("#.##");

        float pad = dp(10);
        float top = pad;
        float bottom = getHeight() - pad;
        if (showChartName && chartData.getChartName() != null) {
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            paint.setColor(0xFF333333);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(chartData.getChartName(), getWidth() / 2f, top - paint.ascent(), paint);
            top += paint.getFontSpacing() + pad;
        }
        float legendHeight = legend.isDisplay() ? getHeight() * legend.getPercent() : 0;
        bottom -= legendHeight;

        leftVerticalAxis.getScaleStyle().fillPaint(paint);
        float scaleWidth = 0;
        for (int i = 0; i <= steps; i++) {
            scaleWidth = Math.max(scaleWidth, paint.measureText(format.format(min + (max - min) * i / steps)));
        }
        float scaleTextHeight = paint.getFontSpacing();
        horizontalAxis.getScaleStyle().fillPaint(paint);
        int titleLines = 1;
        for (String title : chartData.getCharXDataList()) {
            titleLines = Math.max(titleLines, title.split("\\|").length);
        }
        float titleHeight = titleLines * paint.getFontSpacing() + horizontalAxis.getScaleStyle().getPadding() + dp(4);
        content.set(pad + scaleWidth + leftVerticalAxis.getScaleStyle().getPadding() + dp(4),
                top + scaleTextHeight / 2, getWidth() - pad, bottom - titleHeight);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        // The value scale and its grid.
        for (int i = 0; i <= steps; i++) {
            double value = min + (max - min) * i / steps;
            float y = valueY(value);
            if (leftVerticalAxis.isDrawGrid()) {
                leftVerticalAxis.getGridStyle().fillPaint(paint);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            leftVerticalAxis.getScaleStyle().fillPaint(paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(format.format(value), content.left - leftVerticalAxis.getScaleStyle().getPadding() - dp(4),
                    y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        if (leftVerticalAxis.isShowAxisLine()) {
            leftVerticalAxis.getAxisStyle().fillPaint(paint);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }

        // The column titles and their grid.
        for (int i = 0; i < columnCount(); i++) {
            float x = columnX(i);
            if (horizontalAxis.isDrawGrid()) {
                horizontalAxis.getGridStyle().fillPaint(paint);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            horizontalAxis.getScaleStyle().fillPaint(paint);
            paint.setTextAlign(Paint.Align.CENTER);
            float baseline = content.bottom + horizontalAxis.getScaleStyle().getPadding() + dp(4) - paint.ascent();
            for (String part : chartData.getCharXDataList().get(i).split("\\|")) {
                float half = paint.measureText(part) / 2;
                float textX = x;
                if (horizontalAxis.isShowFullValue()) {
                    textX = Math.max(half, Math.min(getWidth() - half, x));
                }
                canvas.drawText(part, textX, baseline, paint);
                baseline += paint.getFontSpacing();
            }
        }
        if (horizontalAxis.isShowAxisLine()) {
            horizontalAxis.getAxisStyle().fillPaint(paint);
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }

        // The lines, their areas and points.
        for (LineData line : lines) {
            List<Double> values = line.getChartYDataList();
            int count = Math.min(values.size(), columnCount());
            if (count == 0) {
                continue;
            }
            buildLine(values, count);
            if (provider.isArea()) {
                Path area = new Path(path);
                area.lineTo(columnX(count - 1), content.bottom);
                area.lineTo(columnX(0), content.bottom);
                area.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setPathEffect(null);
                paint.setColor(line.getColor());
                paint.setAlpha(provider.getAreaAlpha());
                canvas.drawPath(area, paint);
            }
            if (provider.isDrawLine()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setPathEffect(null);
                paint.setStrokeWidth(dp(2));
                paint.setColor(line.getColor());
                canvas.drawPath(path, paint);
            }
            if (provider.getPoint() != null) {
                for (int i = 0; i < count; i++) {
                    provider.getPoint().drawPoint(canvas, columnX(i), valueY(values.get(i)), line.getColor(), paint);
                }
            }
        }

        if (legend.isDisplay()) {
            paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
            float x = content.left;
            float y = getHeight() - pad - legendHeight / 2;
            for (LineData line : lines) {
                float size = paint.getTextSize() * 0.8f;
                legend.getPoint().drawPoint(canvas, x + size / 2, y, line.getColor(), paint);
                paint.setColor(0xFF333333);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(line.getName(), x + size + dp(4), y - (paint.ascent() + paint.descent()) / 2, paint);
                x += size + dp(16) + paint.measureText(line.getName());
            }
        }

        if (selectedLine != null && selectedColumn < Math.min(selectedLine.getChartYDataList().size(), columnCount())) {
            float x = columnX(selectedColumn);
            float y = valueY(selectedLine.getChartYDataList().get(selectedColumn));
            if (provider.isOpenCross() && provider.getCross() != null) {
                provider.getCross().drawCross(canvas, x, y, content, paint);
            }
            if (provider.isOpenMark() && provider.getMarkView() != null) {
                provider.getMarkView().drawMark(canvas, content, x, y, selectedLine, selectedColumn);
            }
        }
    }

    /**
     * The path of a line through its first count values.
     */
    private void buildLine(List<Double> values, int count) {
        path.reset();
        float lastX = columnX(0);
        float lastY = valueY(values.get(0));
        path.moveTo(lastX, lastY);
        for (int i = 1; i < count; i++) {
            float x = columnX(i);
            float y = valueY(values.get(i));
            if (lineModel == 1) {
                float middle = (lastX + x) / 2;
                path.cubicTo(middle, lastY, middle, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            lastX = x;
            lastY = y;
        }
    }

    /**
     * Only a lift inside the plot area counts, and it picks a column. Unlike SmartChart, which can
     * scroll and zoom a zoomable chart with drags and pinches, no other gesture does anything
     * here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (chartData == null || columnCount() == 0 || chartData.getColumnDataList().isEmpty()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && content.contains(event.getX(), event.getY())) {
            int column = 0;
            for (int i = 1; i < columnCount(); i++) {
                if (Math.abs(columnX(i) - event.getX()) < Math.abs(columnX(column) - event.getX())) {
                    column = i;
                }
            }
            // The line whose value in that column lies nearest to the tap.
            LineData nearest = null;
            float best = Float.MAX_VALUE;
            for (LineData line : chartData.getColumnDataList()) {
                if (column >= line.getChartYDataList().size()) {
                    continue;
                }
                float distance = Math.abs(valueY(line.getChartYDataList().get(column)) - event.getY());
                if (distance < best) {
                    best = distance;
                    nearest = line;
                }
            }
            if (nearest == null) {
                return true;
            }
            selectedColumn = column;
            selectedLine = nearest;
            invalidate();
            if (onClickColumnListener != null) {
                onClickColumnListener.onClickColumn(nearest, column);
            }
        }
        return true;
    }
}
