/*
 * Shows either the fans list or the follow list on one screen, chosen by an int "type" extra that
 * startActivity sets. A single isFans check sets both the title and the fragment placed in the
 * content container, so the two always match.
 */
package com.callano.sport.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.sport.R;
import com.callano.sport.fragment.fansfocus.MineFansFragment;
import com.callano.sport.fragment.fansfocus.MineFocusFragment;
import com.callano.sport.utils.FStatusBarUtil;

/**
 * 我的粉丝 / 我的关注：承载 MineFansFragment 或 MineFocusFragment
 */
public class MineFansFocusActivity extends AbsTemplateActivity {

    /**
     * These are the values of the "type" extra. A missing extra counts as TYPE_FANS, and any value
     * other than TYPE_FANS opens the follow list.
     */
    public static final int TYPE_FANS = 0;
    public static final int TYPE_FOCUS = 1;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, MineFansFocusActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_mine_fans_focus;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    private boolean isFans() {
        return getIntent().getIntExtra("type", TYPE_FANS) == TYPE_FANS;
    }

    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.showTiTleBar();
            mCommonTitleBarHelp.setTitle(isFans() ? "我的粉丝" : "我的关注");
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
        // After a restore the fragment manager brings back the fragment it already holds. Adding
        // only on a fresh start therefore keeps two fragments from stacking in the container.
        if (savedInstanceState == null) {
            Fragment fragment = isFans() ? new MineFansFragment() : new MineFocusFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.act_mine_fans_focus_fl_content, fragment)
                    .commit();
        }
    }

    /**
     * Left empty; all setup happens in initView.
     */
    @Override
    protected void initData() {
    }
}
