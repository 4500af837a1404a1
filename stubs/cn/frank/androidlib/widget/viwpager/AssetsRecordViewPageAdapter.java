package cn.frank.androidlib.widget.viwpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Stand-in for cn.frank.androidlib.widget.viwpager.AssetsRecordViewPageAdapter (private library, not served): one page per
 * fragment of the list. The page shown gets setUserVisibleHint(true), which starts its lazy load.
 */
public class AssetsRecordViewPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public AssetsRecordViewPageAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
