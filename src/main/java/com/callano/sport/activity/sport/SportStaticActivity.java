/*
 * Holds three statistics pages in a ViewPager: a step, a distance and a calorie fragment, created
 * once in initView with their tab titles taken from titles by position. The title bar helper is
 * used only when the base class supplied a CommonTitleBarHelp, and its left button closes the
 * screen. initData is empty because each fragment fetches what it shows.
 */
package com.callano.sport.activity.sport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.widget.viwpager.AssetsRecordViewPageAdapter;

import com.callano.sport.R;
import com.callano.sport.fragment.datastaic.CalorieStaticFragment;
import com.callano.sport.fragment.datastaic.MStaticFragment;
import com.callano.sport.fragment.datastaic.StepStaticFragment;
import com.callano.sport.utils.FStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 本周统计: the week's steps, distance and calories, one page each, in the order of the kinds
 * SportStaticRecordActivity takes (0, 1, 2). Opened from the step records.
 */
public class SportStaticActivity extends AbsTemplateActivity {

    @BindView(R.id.act_sport_static_vp)
    ViewPager mViewPager;

    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Titles are read by pager position, so this array must keep the same length and order as
     * mFragmentList.
     */
    private final String[] titles = {"步数", "距离", "消耗"};
    private final List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * No extras are passed; the pages need nothing from the caller.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, SportStaticActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_sport_static;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initTitleBar() {
        // With any other title bar helper nothing below runs and the screen shows no title or back
        // button.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.showTiTleBar();
            mCommonTitleBarHelp.setTitle(getString(R.string.records_static_title));
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        mFragmentList.add(new StepStaticFragment());
        mFragmentList.add(new MStaticFragment());
        mFragmentList.add(new CalorieStaticFragment());
        // All three pages keep their views, so a page loads its week once and keeps it.
        mViewPager.setOffscreenPageLimit(mFragmentList.size() - 1);
        mViewPager.setAdapter(new AssetsRecordViewPageAdapter(getSupportFragmentManager(), mFragmentList) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }

    @Override
    protected void initData() {
    }
}
