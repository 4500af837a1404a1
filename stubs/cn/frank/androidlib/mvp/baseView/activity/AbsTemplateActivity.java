package cn.frank.androidlib.mvp.baseView.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;

import com.callano.sport.R;

/**
 * Stand-in for cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity (private library, not
 * served): the child layout goes under a title bar, which starts hidden. Order: layout, ButterKnife
 * bind, initView, initTitleBar, initData.
 */
public abstract class AbsTemplateActivity extends AbsBaseActivity {

    /**
     * Drives the template's title bar; its back view finishes the screen until a listener replaces it.
     */
    protected CommonTitleBarHelp mAbsTitleBarHelp;

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_template_activity);
        getLayoutInflater().inflate(getChildContentLayoutRes(),
                (ViewGroup) findViewById(R.id.lib_template_fl_content), true);
        bindViews();
        mAbsTitleBarHelp = new CommonTitleBarHelp(this, findViewById(R.id.lib_title_bar));
        initView(savedInstanceState);
        initTitleBar();
        initData();
    }

    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    /**
     * Styles the title bar after the body's views are set up; by default it stays hidden.
     */
    protected void initTitleBar() {
    }
}
