package cn.frank.androidlib.widget.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for cn.frank.androidlib.widget.viewpagerindicator.ViewPagerHelper (private library, not
 * served): makes the indicator follow the pager, starting from the pager's current page.
 */
public class ViewPagerHelper {

    public static void bind(final ViewPagerIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
