/*
 * GridView that measures itself tall enough to show every item and swallows drag moves, so any
 * scrolling is left to a parent container.
 */
package com.callano.sport.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class OutoGridView extends GridView {
    public OutoGridView(Context context) {
        super(context);
    }

    public OutoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 按全部内容的高度测量，使所有条目都能显示出来
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec's size bits can hold; with
        // AT_MOST, it lets the grid grow to its full content height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    // 拦截滑动事件，GridView自身不再处理滑动
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Consuming MOVE here stops the grid from scrolling; DOWN and UP still reach super, so
            // taps on items are still delivered.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
