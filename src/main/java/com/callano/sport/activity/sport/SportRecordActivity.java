/*
 * Shows a two-page record screen: page 0 is a StepRecordFragment and page 1 a
 * FitnessRecordFragment, with a tab strip and a header title that tracks the current page. The
 * caller picks the opening page through the "POSITION" extra. initView reads that extra into
 * position, builds the pager, then builds the tab strip and binds it to the pager. Swipes, tab
 * taps and picks from the title's drop-down list all move the ViewPager, whose listener updates
 * position and the title. The base title bar is hidden because the layout has its own title and
 * back icon.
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
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;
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
import com.callano.sport.fragment.FitnessRecordFragment;
import com.callano.sport.fragment.StepRecordFragment;
import com.callano.sport.utils.FStatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SportRecordActivity extends AbsTemplateActivity {
    @BindView(R.id.activity_sport_record_pager_indicator)
    ViewPagerIndicator mViewPagerIndicator;
    @BindView(R.id.activity_sport_record_vp)
    ViewPager mViewPager;
    @BindView(R.id.activity_sport_record_tvTitle)
    TextView tvTitle;
    /**
     * Tab labels in page order; they must match mFragmentList in count and order, since a tab's
     * index becomes the pager item.
     */
    private final List<String> mIndicatorList = new ArrayList<>();
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private AssetsRecordViewPageAdapter assetsRecordViewPageAdapter;
    /**
     * Set in initTitleBar only when the base helper is a CommonTitleBarHelp; otherwise it stays
     * null.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Index of the current page: it starts from the intent extra and is rewritten by
     * onPageSelected.
     */
    private int position;

    /**
     * Opens the screen on the given page: 0 for step records, 1 for fitness records.
     */
    public static void startAct(Context context, int position) {
        Intent intent = new Intent(context, SportRecordActivity.class);
        intent.putExtra("POSITION",position);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives 0. This must run before initViewPager, which uses it to choose the
        // first page and the title.
        position = getIntent().getIntExtra("POSITION",0);
        FStatusBarUtil.setTransparentForImageView(this, null);
        // The pager is built first, so the strip bound at the end of initViewPagerIndication
        // attaches to a pager that already has its pages.
        initViewPager();
        initViewPagerIndication();
    }

    private void initViewPagerIndication() {
        mIndicatorList.add("健步记录");
        mIndicatorList.add("健身记录");
        mViewPagerIndicator.setBackgroundResource(R.color.common_color_FFFFFF);
        CommonNavigator commonNavigator = new CommonNavigator(this);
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
                colorFlipPagerTitleView.setTextSize(14f);
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#000000"));
                colorFlipPagerTitleView.setSelectedColor(Color.parseColor("#5272F4"));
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
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                // Fixed 25 dp line in the same color as the selected tab text.
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#5272F4"));
                return indicator;
            }
        });
        mViewPagerIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mViewPagerIndicator, mViewPager);
    }

    private void initViewPager() {
        mFragmentList.add(new StepRecordFragment());
        mFragmentList.add(new FitnessRecordFragment());
        // Registered before setCurrentItem below, so opening on a non-zero page already updates
        // position and the title through this listener.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float pageOffset, int pageOffsetPixels) {

            }

            @Override
            public void onPageSelected(int page) {
                // Any page other than 0 shows the fitness title; with two pages this means page 1.
                position = page;
                if(position ==0){
                    tvTitle.setText("健步记录");
                }else {
                    tvTitle.setText("健身记录");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        assetsRecordViewPageAdapter = new AssetsRecordViewPageAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(assetsRecordViewPageAdapter);
        // Valid only after setAdapter. ViewPager clamps an out-of-range item, so POSITION 5 shows
        // page 1, and the else branch below still picks the fitness title.
        mViewPager.setCurrentItem(position);
        // Sets the title directly because for position 0 the pager is already on page 0 and
        // reports no selection change.
        if(position ==0){
            tvTitle.setText("健步记录");
        }else {
            tvTitle.setText("健身记录");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initTitleBar() {
        // The cast is guarded by instanceof, so a helper of another kind is left as it is and no
        // bar is hidden.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    /**
     * Shared handler for the back icon and the title; it branches on the view id.
     */
    @OnClick({R.id.activity_sport_record_ivBack, R.id.activity_sport_record_tvTitle})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.activity_sport_record_ivBack) {
            finish();
        } else if (id == R.id.activity_sport_record_tvTitle) {
            // Drop-down list anchored to the title; the empty icon array gives text-only entries.
            // A pick moves the pager, whose listener then sets position and the title.
            new XPopup.Builder(getContext())
                    .atView(tvTitle)
                    .asAttachList(new String[]{"健步记录", "健身记录"}, new int[]{},
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    switch (position) {
                                        case 0:
                                            mViewPager.setCurrentItem(0);
                                            break;
                                        case 1:
                                            mViewPager.setCurrentItem(3);
                                            break;
                                    }

                                }
                            })
                    .show();

        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Gives the base class no title bar options; initTitleBar hides the bar when it is the common
     * kind.
     */
    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();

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
        return R.layout.activity_sport_record;
    }

    @Override
    protected IView getIView() {
        return null;
    }


}
