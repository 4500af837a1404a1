package cn.frank.androidlib.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.frank.androidlib.utils.ToastUtil;

import com.callano.sport.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Stand-in for cn.frank.androidlib.base.BaseActivity (private library, not served): setContentView puts
 * the layout inside a refresh layout (baseRefresh) under a title bar whose title is iRightTitle.
 * The subclass calls initView (which sets up the bar through initToolBar) and initData itself.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The title text of the bar.
     */
    protected TextView iRightTitle;
    /**
     * Holds the layout given to setContentView.
     */
    protected SmartRefreshLayout baseRefresh;
    /**
     * Paging state of a list screen: the page to request (from 1), whether the request appends
     * (load-more) or replaces (refresh), and whether the server has a page after the last one.
     * The subclass keeps them up to date.
     */
    protected int pageNo = 1;
    protected boolean isLoadMore;
    protected boolean isHavNextPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtil.init(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.lib_base_activity);
        baseRefresh = findViewById(R.id.lib_base_srl);
        iRightTitle = findViewById(R.id.lib_title_bar_tv_title);
        getLayoutInflater().inflate(layoutResID, baseRefresh, true);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    /**
     * Shows the title bar; its back view finishes the screen.
     */
    public void initToolBar() {
        findViewById(R.id.lib_title_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.lib_title_bar_tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initView() {
        initToolBar();
    }

    public void initData() {
    }
}
