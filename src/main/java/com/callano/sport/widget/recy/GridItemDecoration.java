/*
 * getItemOffsets leaves a gap after every item except the last, as high or as wide as the
 * drawable's intrinsic size. onDraw paints the drawable into that gap for each attached child.
 * Both rely on mDivider and isLast, so the painted divider always sits in space that was reserved
 * for it.
 */
package com.callano.sport.widget.recy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线. With orientation 1 (a vertical list) the drawable is drawn below each row, with 0 (a
 * horizontal list) right of each column; nothing follows the last item. Nothing is drawn until
 * setDrawable is called. The context is not needed; it keeps DividerItemDecoration's constructor.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Any value other than VERTICAL is handled as horizontal.
     */
    private final int orientation;
    private Drawable mDivider;

    public GridItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        this.mDivider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Skipped for the same reason getItemOffsets reserved no room after the last item.
            if (isLast(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                // Follows the child's bottom margin and translation, so the divider moves with a
                // row while it animates. For example, bottom 200, margin 10, translationY 4 and a
                // drawable 2 high give bounds from 214 to 216.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // Spans the list's width inside its left and right padding.
                mDivider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop(),
                        left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null || isLast(parent, view)) {
            // No drawable, or the last item, means no gap.
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    private boolean isLast(RecyclerView parent, View view) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter, nothing counts as last. A view being removed reports -1 and counts as
        // last only when the adapter is empty. In a list of 5 items, position 4 is the last.
        return adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }
}
