// Stand-in for SmartRefreshHeader 1.x (com.scwang.smartrefresh.header), which no registry serves:
// the material spinner shown while pulling and refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * A round white disc with a blue arc: the arc grows with the pull and turns while the work runs.
 * With the bezier wave on, a blue wave hangs from the top edge as deep as the pull. The layout
 * shows it from its top edge down, as far as the pull goes.
 */
public class MaterialHeader extends View implements RefreshHeader {

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final RectF arcBounds = new RectF();
    private boolean showBezierWave = false;
    private float percent;
    private boolean running;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        discPaint.setColor(0xFFFAFAFA);
        discPaint.setShadowLayer(3 * density, 0, density, 0x40000000);
        // One fixed blue arc, unlike the library's MaterialHeader, whose spinner cycles through a
        // colour scheme.
        arcPaint.setColor(0xFF2196F3);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(2.5f * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        wavePaint.setColor(0xFF2196F3);
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        this.showBezierWave = show;
        invalidate();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    public void onStartAnimator() {
        running = true;
        invalidate();
    }

    @Override
    public void onFinish() {
        running = false;
        percent = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float shown = Math.min(1f, percent);
        if (showBezierWave && percent > 0) {
            wavePath.reset();
            wavePath.moveTo(0, 0);
            wavePath.lineTo(width, 0);
            wavePath.quadTo(width / 2, height * Math.min(1.5f, percent), 0, 0);
            canvas.drawPath(wavePath, wavePaint);
        }
        if (!running && shown <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 20 * density * (running ? 1f : shown);
        float cx = width / 2;
        // The layout reveals this view from its top edge: the disc sits in the middle of the part
        // shown.
        float cy = height * (running ? 1f : shown) / 2;
        canvas.drawCircle(cx, cy, radius, discPaint);
        float arcRadius = radius * 0.55f;
        arcBounds.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        if (running) {
            float start = (SystemClock.uptimeMillis() % 1000) * 0.36f;
            canvas.drawArc(arcBounds, start, 270, false, arcPaint);
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(arcBounds, -90, 270 * shown, false, arcPaint);
        }
    }
}
