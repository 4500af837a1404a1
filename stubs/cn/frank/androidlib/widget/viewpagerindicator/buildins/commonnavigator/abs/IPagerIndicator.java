package cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * Stand-in for cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator
 * (private library, not served): a View drawn over CommonNavigator's titles that follows the pager.
 */
public interface IPagerIndicator {

    /**
     * The bounds of every title, in the indicator's own coordinates.
     */
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
