package cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Stand-in for cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
 * (private library, not served): supplies CommonNavigator's titles (Views) and its indicator (a View).
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
