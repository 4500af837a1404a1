package com.callano.sport.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring of today's steps against the daily goal, with the step count and the goal written in its
 * middle. A value above the maximum draws a full ring; the number still shows the real value.
 */
public class SportProgress extends View {

    /**
     * Before the setters run, the ring shows 0 of 1000.
     */
    private int maxValue = 1000;
    private int value = 0;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    public SportProgress(Context context) {
        this(context, null);
    }

    public SportProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // 12dp stroke; at density 3 that is 36px.
        ringPaint.setStrokeWidth(12 * density);
        ringPaint.setColor(Color.parseColor("#E3EEFE"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(12 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#4393FB"));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(36 * density);
        valuePaint.setFakeBoldText(true);
        valuePaint.setColor(Color.parseColor("#192126"));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(13 * density);
        labelPaint.setColor(Color.parseColor("#777777"));
    }

    /**
     * The daily goal. A goal of 0 or less draws an empty ring.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(int value) {
        // Any int. A negative value draws no arc but is still printed as is.
        this.value = value;
        invalidate();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke so the stroke stays inside the square. For a 300x200 view at
        // density 3: size 200, half 18, ring rect (68,18)-(232,182).
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        ringRect.set(left, top, left + size - 2 * half, top + size - 2 * half);
        // The full background ring is drawn first, so the progress arc lies on top.
        canvas.drawArc(ringRect, 0, 360, false, ringPaint);

        // Clamped to the goal, so a passed goal shows a closed ring rather than a second lap.
        float sweep = maxValue <= 0 ? 0 : 360f * Math.min(Math.max(value, 0), maxValue) / maxValue;
        // Starts at the top and runs clockwise. 2500 of 10000 steps sweeps 90 degrees.
        canvas.drawArc(ringRect, -90, sweep, false, progressPaint);

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // All three lines are placed from valuePaint's size: the label 0.9 of it above centre, the
        // number a third below, and the goal line one size below.
        canvas.drawText("今日步数", centerX, centerY - valuePaint.getTextSize() * 0.9f, labelPaint);
        // Prints the raw value, even above the goal or below zero.
        canvas.drawText(String.valueOf(value), centerX, centerY + valuePaint.getTextSize() / 3, valuePaint);
        canvas.drawText("目标 " + maxValue + "步", centerX, centerY + valuePaint.getTextSize(), labelPaint);
    }
}
