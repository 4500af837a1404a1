package cn.frank.androidlib.mvp.baseView.activity;

import android.os.Bundle;

/**
 * Stand-in for cn.frank.androidlib.mvp.baseView.activity.AbsTemplateMActivity (private library, not
 * served): a template activity without a title bar. Order: layout, ButterKnife bind, initView, initData.
 */
public abstract class AbsTemplateMActivity extends AbsBaseActivity {

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getChildContentLayoutRes());
        bindViews();
        initView();
        initData();
    }
}
