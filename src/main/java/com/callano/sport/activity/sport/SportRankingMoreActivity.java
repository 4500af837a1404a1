/*
 * Shows a two-tab ranking screen in which each tab is a SportRankingMoreFragment, told by its
 * "location" argument whether to show the country list or the city list. initView builds both
 * fragments and hands them to a pager adapter. It then builds the tab strip and binds it to the
 * same ViewPager, so tab index and page index stay paired. The activity registers itself with
 * RxBus while setting up its views and unregisters in onDestroy. Back, from the header icon or the
 * system key, just finishes the activity.
 */
package com.callano.sport.activity.sport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.widget.viewpagerindicator.ViewPagerHelper;
import cn.frank.androidlib.widget.viewpagerindicator.ViewPagerIndicator;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.UIUtil;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.CommonNavigator;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import cn.frank.androidlib.widget.viewpagerindicator.ext.ColorFlipPagerTitleView;
import cn.frank.androidlib.widget.viwpager.AssetsRecordViewPageAdapter;

import com.callano.sport.R;
import com.callano.sport.fragment.step.SportRankingMoreFragment;
import com.callano.sport.utils.FStatusBarUtil;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SportRankingMoreActivity extends AbsTemplateActivity {

    /**
     * Tab strip above the pager; it is filled in initViewPagerIndication, and this field and the
     * two below are assigned from the layout by the view binding class.
     */
    @BindView(R.id.act_common_ranking_vpIndicator)
    ViewPagerIndicator viewPagerIndicator;
    @BindView(R.id.act_common_ranking_vp)
    ViewPager mViewPager;
    @BindView(R.id.act_common_ranking_tv_title)
    TextView tvTitle;
    /**
     * Adapter built in initView over mFragmentList.
     */
    private AssetsRecordViewPageAdapter assetsRecordViewPageAdapter;
    /**
     * Page fragments in page order: index 0 is the country fragment and index 1 the city fragment.
     * Keep the same count and order as mIndicatorList, because a tab's index is passed straight to
     * setCurrentItem.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Tab labels, filled only in initViewPagerIndication; its size is the tab count the navigator
     * adapter reports.
     */
    private final List<String> mIndicatorList = new ArrayList<>();


    /**
     * Starts the screen with no extras; everything it shows is fixed in initView.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SportRankingMoreActivity.class));
    }

    /**
     * Wired to the header back icon through the view binding; it branches on the id so more bound
     * views could share the handler.
     */
    @OnClick({R.id.act_common_ranking_iv_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.act_common_ranking_iv_back) {
            finish();
        }
    }

    @Override
    public void initData() {
        // Sets the fixed header title; initData does nothing else here.
        tvTitle.setText("步数排行榜");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Subscribes this activity on the shared bus; the matching unregister is in onDestroy, and
        // the two must stay paired so the bus holds no reference after destruction.
        RxBus.get().register(this);
        FStatusBarUtil.setTransparentForImageView(this, null);

        // Each fragment reads its mode from the "location" argument, so the arguments are attached
        // here, before the adapter later adds the fragment.
        SportRankingMoreFragment countryFragment = new SportRankingMoreFragment();
        Bundle countryBundle = new Bundle();
        countryBundle.putString("location","country");
        countryFragment.setArguments(countryBundle);
        mFragmentList.add(countryFragment);

        SportRankingMoreFragment cityFragment = new SportRankingMoreFragment();
        Bundle cityBundle = new Bundle();
        cityBundle.putString("location","city");
        cityFragment.setArguments(cityBundle);
        mFragmentList.add(cityFragment);

        // The list is already filled, so both pages exist when setAdapter runs.
        assetsRecordViewPageAdapter = new AssetsRecordViewPageAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(assetsRecordViewPageAdapter);
        // Runs after setAdapter; ViewPagerHelper.bind at its end ties the strip to this pager.
        initViewPagerIndication();
    }

    private void initViewPagerIndication() {
        mIndicatorList.add("全国");
        mIndicatorList.add("本地");
        viewPagerIndicator.setBackgroundResource(R.color.common_color_FFFFFF);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mIndicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mIndicatorList.get(index));
                colorFlipPagerTitleView.setTextSize(18f);
                colorFlipPagerTitleView.setWidth(DensityUtil.dp2px(76f));
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                colorFlipPagerTitleView.setSelectedColor(Color.parseColor("#192126"));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, 100 dp, rather than
                // deriving it from the tab.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 100));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // An accelerating start and a decelerating end make the line's two ends move at
                // different speeds during a swipe.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#4393FB"));
                return indicator;
            }
        });
        viewPagerIndicator.setNavigator(commonNavigator);
        // Binds strip and pager so that the line position and the title colors follow swipes.
        ViewPagerHelper.bind(viewPagerIndicator, mViewPager);


    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the RxBus registration made in initView.
        RxBus.get().unregister(this);
    }

    /**
     * This screen uses neither a presenter nor an IView; both methods return null.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_common_ranking;
    }

    @Override
    protected IView getIView() {
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Finishes directly without calling super, so the system back key acts exactly like the header
     * back icon.
     */
    @Override
    public void onBackPressed() {
        //点击按钮关闭activity
        finish();
    }

}
