package cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.CommonNavigator
 * (private library, not served): a row of the adapter's titles with its indicator drawn over them.
 * The title of the selected page is shown selected; the indicator follows the scroll. In adjust mode the titles share the width
 * evenly; otherwise they keep their own widths and the row scrolls so that the current title sits
 * at the scroll pivot (a fraction of the width).
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private float mScrollPivotX = 0.5f;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<Rect> mTitleBounds = new ArrayList<>();

    private int mCurrentPosition;
    private float mCurrentOffset;
    private int mSelectedIndex = -1;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Builds the titles and the indicator from the adapter; ViewPagerIndicator calls it when it
     * takes this navigator.
     */
    public void onAttachToIndicator() {
        removeAllViews();
        mTitleBounds.clear();
        mSelectedIndex = -1;
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            LinearLayout.LayoutParams params = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTitleContainer.addView((View) title, params);
            title.onDeselected(i, count);
        }
        FrameLayout content = new FrameLayout(context);
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator != null) {
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        selectTitle(mCurrentPosition);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mTitleBounds.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View title = mTitleContainer.getChildAt(i);
            mTitleBounds.add(new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mTitleBounds);
            mIndicator.onPageScrolled(mCurrentPosition, mCurrentOffset, 0);
        }
        scrollToCurrent();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPosition = position;
        mCurrentOffset = positionOffset;
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToCurrent();
    }

    /**
     * Selects the page's title. A page chosen without scrolling (the pager is idle or not laid out
     * yet) also gets the indicator at once.
     */
    public void onPageSelected(int position) {
        selectTitle(position);
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            onPageScrolled(position, 0f, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    private void selectTitle(int index) {
        if (mTitleContainer == null || index == mSelectedIndex) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        if (index < 0 || index >= count) {
            return;
        }
        if (mSelectedIndex >= 0 && mSelectedIndex < count) {
            ((IPagerTitleView) mTitleContainer.getChildAt(mSelectedIndex)).onDeselected(mSelectedIndex, count);
        }
        mSelectedIndex = index;
        ((IPagerTitleView) mTitleContainer.getChildAt(index)).onSelected(index, count);
    }

    private void scrollToCurrent() {
        if (mScrollView == null || mTitleBounds.isEmpty()) {
            return;
        }
        int last = mTitleBounds.size() - 1;
        float currentCenter = mTitleBounds.get(Math.min(mCurrentPosition, last)).centerX();
        float nextCenter = mTitleBounds.get(Math.min(mCurrentPosition + 1, last)).centerX();
        float center = currentCenter + (nextCenter - currentCenter) * mCurrentOffset;
        mScrollView.scrollTo((int) (center - mScrollView.getWidth() * mScrollPivotX), 0);
    }
}
