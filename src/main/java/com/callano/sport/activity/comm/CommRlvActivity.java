/*
 * Base activity for a screen holding one vertical, paged list with pull-to-refresh and load-more.
 * onCreate sets the layout, binds views, then runs initView, initEmptyComtent and initData;
 * initData fetches through the subclass's getNetData. Subclasses supply the title, the adapter and
 * the fetch itself. Paging works through pageNo, isLoadMore and isHavNextPage, which live in
 * BaseActivity together with baseRefresh: refresh resets to page 1, and load-more moves to the
 * next page when one is flagged. The data is also fetched again on every onRestart.
 */
package com.callano.sport.activity.comm;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.frank.androidlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import cn.frank.androidlib.base.BaseActivity;
import cn.frank.androidlib.divider.HorizontalDividerItemDecoration;
import cn.frank.androidlib.utils.ToastUtil;

import com.callano.sport.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class CommRlvActivity<mAdapter extends HelperRecyclerViewAdapter> extends BaseActivity {

    @BindView(R.id.rlv_comm)
    RecyclerView rlvComm;
    private Activity mContext;


    public ImageView emptyIv;
    public TextView emptyTv;
    public RelativeLayout emptyRootRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or rlvComm would not be found.
        setContentView(R.layout.act_comm_rlv);
        mContext = this;
        ButterKnife.bind(this);
        // initView runs before initData so the adapter is attached before the first fetch.
        initView();
        initEmptyComtent();
        initData();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The subclass's title goes into the base class's right title view.
        iRightTitle.setText(setTitle());
    }

    @Override
    public void initView() {
        super.initView();
        //==========================================初始化无数据时的界面
        emptyTv = (TextView) findView(R.id.empty_tv);
        emptyIv = (ImageView) findView(R.id.empty_iv);
        emptyRootRl = (RelativeLayout) findView(R.id.empty_root_rl);
        //=============================================初始化列表
        initRecyclerView();

    }

    @Override
    public void initData() {
        super.initData();
        getNetData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches again each time the activity comes back from stopped, so returning to the screen
        // shows current data.
        getNetData();

    }

    protected abstract String setTitle();

    /**
     * Default divider between rows: size 2 in colorComm_line. Subclasses can override it.
     */
    protected RecyclerView.ItemDecoration setRlvItemDecoration(){
       return new HorizontalDividerItemDecoration.Builder(mContext)
                .color(getResources().getColor(R.color.colorComm_line))
                .size(2)
                .build();
    }

    public void initRecyclerView() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        rlvComm.setLayoutManager(mLayoutManager);

        rlvComm.addItemDecoration(setRlvItemDecoration());

        rlvComm.setAdapter(createAdapter());
        refreshLoadMore();

    }


    public void refreshLoadMore() {
        //关闭纯滚动模式
        baseRefresh.setEnablePureScrollMode(false);
        //是否启用上拉加载功能
        baseRefresh.setEnableLoadMore(true);
        baseRefresh.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(false));
        baseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The load-more work runs 500 ms after the gesture.
                baseRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Example: on page 3 with isHavNextPage true, pageNo becomes 4 and
                        // isLoadMore is set before getNetData runs. With no next page, a toast is
                        // shown and the footer is closed.
                        if (isHavNextPage) {

                            pageNo++;

                            isLoadMore = true;

                            getNetData();
                        } else {
                            //结束加载
                            ToastUtil.showMidleToast("没有数据啦！！");
                            baseRefresh.finishLoadMore();
                        }
                    }
                }, 500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                baseRefresh.postDelayed(new Runnable() {


                    @Override
                    public void run() {
                        // Refresh always returns to page 1 and marks the request as not a
                        // load-more.
                        pageNo = 1;

                        isLoadMore = false;

                        getNetData();

                        // finishRefresh is called as soon as getNetData returns, whether or not
                        // its result has arrived.
                        baseRefresh.finishRefresh();
                    }
                }, 500);
            }
        });
    }


    protected abstract mAdapter createAdapter();

    protected abstract void getNetData();

    /**
     * Hook for setting up the empty-state views. It is empty by default and runs after initView,
     * so those views are already found.
     */
    protected void initEmptyComtent() {


    }


}
