package cn.frank.androidlib.widget.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Stand-in for cn.frank.androidlib.widget.viewpagerindicator.ViewPagerIndicator (private library, not
 * served): hosts a CommonNavigator and passes it the pager's events (ViewPagerHelper.bind wires them).
 */
public class ViewPagerIndicator extends FrameLayout {

    private CommonNavigator mNavigator;

    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        removeAllViews();
        mNavigator = navigator;
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        navigator.onAttachToIndicator();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }
}
