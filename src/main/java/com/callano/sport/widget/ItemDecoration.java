package com.callano.sport.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around the cells of a grid: each cell gets half the horizontal gap (in dp) on its left
 * and right and half the vertical gap above and below, so two neighbours sit one whole gap apart.
 * The gaps are filled with the given colour.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint;
    private final int mHorizontalSpace;
    private final int mVerticalSpace;
    private final Rect mBounds = new Rect();

    public ItemDecoration(Context context, int color, float horizontalSpace, float verticalSpace) {
        float density = context.getResources().getDisplayMetrics().density;
        // dp are converted to px once, rounding half up, e.g. 10 dp at density 2.75 gives 28 px.
        mHorizontalSpace = Math.round(horizontalSpace * density);
        mVerticalSpace = Math.round(verticalSpace * density);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For an odd gap, the right and bottom get the larger half, e.g. 27 px splits into 13 +
        // 14, so neighbours sit exactly 27 px apart. Cells on the outer edge also get a half gap.
        outRect.set(mHorizontalSpace / 2, mVerticalSpace / 2,
                mHorizontalSpace - mHorizontalSpace / 2, mVerticalSpace - mVerticalSpace / 2);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are painted, so only visible gaps are filled.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // The four strips between the decorated bounds and the cell itself.
            c.drawRect(mBounds.left, mBounds.top, mBounds.right, child.getTop(), mPaint);
            c.drawRect(mBounds.left, child.getBottom(), mBounds.right, mBounds.bottom, mPaint);
            // The side strips span only the cell's height, because the top and bottom strips
            // already cover the corners. This way no area is painted twice.
            c.drawRect(mBounds.left, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
            c.drawRect(child.getRight(), child.getTop(), mBounds.right, child.getBottom(), mPaint);
        }
    }
}
