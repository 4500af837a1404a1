/*
 * Shows the users the signed-in user follows as a paged, pull-to-refresh list of UserFocusRecord
 * rows. initData wires the refresh layout's refresh and load-more callbacks and the adapter.
 * lazyLoad, a pull to refresh and a successful unfollow all go through reloadData, which resets
 * pageNum to 1, while load-more reuses the current pageNum. getMineFocusList is the one place that
 * fetches a page, merges it into focusRecords, advances pageNum and turns load-more off at the
 * end. Registration with RxBus in initData is paired with unregistering in onDestroy.
 */
package com.callano.sport.fragment.fansfocus;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.callano.sport.R;
import com.callano.sport.activity.user.UserInfoActivity;
import com.callano.sport.adapter.focusfans.MineFocusRvAdapter;
import com.callano.sport.entity.UserFocusRecord;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.net.resp.ConstantBooleanResp;
import com.callano.sport.widget.view.CustomerToast;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注列表
 */
public class MineFocusFragment extends AbsTemplateTitleBarFragment {


    @BindView(R.id.frag_team_people_audit_srl_view)
    SmartRefreshLayout mSrlView;
    @BindView(R.id.frag_team_people_audit_rv_team)
    RecyclerView rvTeam;
    /**
     * Created once. It always shows focusRecords, and every response edits that list and passes it
     * back through setChangedData.
     */
    private MineFocusRvAdapter mineFocusRvAdapter;
    private final List<UserFocusRecord> focusRecords = new ArrayList<>();

    @BindView(R.id.frag_team_people_audit_rl_no)
    RelativeLayout rlNo;
    /**
     * Also the full-page threshold: a response of exactly this many rows is taken to mean another
     * page may follow.
     */
    private final int pageSize = 10;// 每页个数
    /**
     * Holds the next page to request; it only advances after a full page arrives and only returns
     * to 1 through reloadData.
     */
    private int pageNum = 1;// 页码，第一页为1

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_mine_focus_list;
    }

    @Override
    protected void initData(Bundle inState) {
        super.initData(inState);
        RxBus.get().register(this);
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more before reloading, because an earlier short or empty page
                // may have turned it off.
                mSrlView.setEnableLoadMore(true);// 刷新
                reloadData();
            }
        });
        mSrlView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        // The guard creates the layout manager, adapter and row callbacks only on the first
        // initData call; the refresh listeners above are set every time.
        if (mineFocusRvAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            rvTeam.setLayoutManager(linearLayoutManager);
            mineFocusRvAdapter = new MineFocusRvAdapter(mContext);
            mineFocusRvAdapter.setOnItemClickListener(new MineFocusRvAdapter.OnItemClickListener<UserFocusRecord>() {
                @Override
                public void onToDetail(UserFocusRecord data, int position) {
                    // A followed row opens the profile of toUserId, the user being followed.
                    UserInfoActivity.startActivity(mContext,String.valueOf(data.toUserId));
                }

                @Override
                public void onToDelete(UserFocusRecord data, int position) {
                    // Passes the record's id, not a user id, to the unfollow request.
                    deleteUser(data.id, position);
                }
            });
            rvTeam.setAdapter(mineFocusRvAdapter);
            mineFocusRvAdapter.setChangedData(focusRecords);
        }
    }

    /**
     * Resetting pageNum makes the next response clear focusRecords before rows are added, so a
     * refresh replaces the list instead of appending to it.
     */
    private void reloadData() {
        pageNum = 1;
        getMineFocusList();
    }

    /**
     * Requests whatever page pageNum points at, which is one past the last full page received.
     */
    private void loadData() {
        getMineFocusList();
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads nothing until the base class reports the view initialised and visible, and nothing
        // while isLoad is true; otherwise it fetches page 1.
        if (!isInit || !isVisible) {
            return;
        }

        if (isLoad) {
            return;
        }

        if (isLoad) {
            return;
        }

        reloadData();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    // 点击取关
    private void deleteUser(Long id, Integer position) {
        // The dialog opened here is closed by both callbacks, success and error.
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().postCancelFocusUser(id)
                .subscribe(new Consumer<ConstantBooleanResp>() {
                    @Override
                    public void accept(ConstantBooleanResp constantBooleanResp) throws Exception {
                        hideLoadDialog();
                        // After an unfollow the whole list is reloaded from page 1 instead of
                        // dropping one row, so the rows, pageNum and load-more start over from the
                        // server's current data.
                        mSrlView.setEnableLoadMore(true);
                        reloadData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        hideLoadDialog();
                        // Server-side errors carry their text in the APIException message field;
                        // any other failure shows the throwable's own message.
                        if (e instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) e).message, false);
                        } else {
                            CustomerToast.showToast(mContext, e.getMessage(), false);
                        }
                    }
                })
        );
    }

    /**
     * 获取我的关注列表
     */
    private void getMineFocusList() {
        // Each request's subscription is added to the base class's mSubscriptions.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getMineFocusList(pageNum, pageSize)
                .subscribe(new Consumer<ArrayList<UserFocusRecord>>() {
                    @Override
                    public void accept(ArrayList<UserFocusRecord> resp) throws Exception {
                        hideLoadDialog();
                        // Both finish calls run on every response, so whichever spinner started
                        // the request stops.
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                        // A page-1 response replaces the list: after a refresh with 25 rows shown,
                        // those 25 are dropped before the new page is added.
                        if (pageNum == 1) {
                            focusRecords.clear();
                        }
                        // An empty page ends paging; the empty view shows only if nothing was
                        // kept, so an empty page 1 shows rlNo while an empty page 3 keeps the 20
                        // rows and just stops load-more.
                        if (resp == null || resp.size() == 0) {
                            rlNo.setVisibility(focusRecords.size() > 0 ? View.GONE : View.VISIBLE);
                            mSrlView.setEnableLoadMore(false);// 不执行上拉加载数据
                            mineFocusRvAdapter.setChangedData(focusRecords);
                            return;
                        }
                        // With pageSize 10, a 10-row reply moves pageNum from 1 to 2 and leaves
                        // load-more on; a 7-row reply keeps pageNum at 1 and turns load-more off.
                        if (resp.size() == pageSize) {
                            pageNum++;// 当返回数据length == pageSize时，才需要分页
                        } else {
                            mSrlView.setEnableLoadMore(false);// 不执行上拉加载数据
                        }

                        focusRecords.addAll(resp);
                        mineFocusRvAdapter.setChangedData(focusRecords);
                        rlNo.setVisibility(focusRecords.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // pageNum is left unchanged on failure, so the next load-more asks for the
                        // same page again.
                        hideLoadDialog();
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                        if (e instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) e).message, false);
                        } else {
                            CustomerToast.showToast(mContext, e.getMessage(), false);
                        }
                    }
                })
        );
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter is used; the fragment calls EnpcryptionRetrofitWrapper itself.
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }
}
