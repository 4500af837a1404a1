/*
 * Shows the logged-in user's fitness records in a pull-to-refresh list that loads one page per
 * request. initData wires the refresh and load-more gestures and gives the adapter the one shared
 * list. lazyLoad is gated by the base fragment's init, visible and loaded flags, and it either
 * makes the first request or shows the empty state for a guest. Every request goes through
 * getFitnessRecordList, which asks for page pageNum. Its reply clears the list on page one,
 * appends, advances or stops paging, and toggles the empty view.
 */
package com.callano.sport.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.callano.sport.R;
import com.callano.sport.adapter.fitness.FitnessRecordRvAdapter;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.entity.fitness.FitnessRecordItem;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.widget.view.CustomerToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 健身记录: the user's finished workouts from the server, newest first, a page at a time.
 */
public class FitnessRecordFragment extends AbsTemplateTitleBarFragment {

    @BindView(R.id.frag_fitness_record_srl)
    SmartRefreshLayout mSrlView;
    @BindView(R.id.frag_fitness_record_rv)
    RecyclerView rvRecord;
    @BindView(R.id.frag_fitness_record_rl_no)
    RelativeLayout rlNo;

    private FitnessRecordRvAdapter fitnessRecordRvAdapter;
    /**
     * The adapter is handed this same list in initData and after each reply; a reload clears it in
     * place rather than replacing it.
     */
    private final List<FitnessRecordItem> fitnessRecords = new ArrayList<>();
    private final int pageSize = 10;// 每页个数
    /**
     * The next page to request: back to 1 on refresh, one up after a full page.
     */
    private int pageNum = 1;// 页码，第一页为1

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_fitness_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down turns paging back on after a short page turned it off in the reply
                // handler; without this, load-more would stay off after the first reload of a
                // finished list.
                mSrlView.setEnableLoadMore(true);
                reloadData();
            }
        });
        mSrlView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getFitnessRecordList();
            }
        });
        rvRecord.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        fitnessRecordRvAdapter = new FitnessRecordRvAdapter(mContext);
        rvRecord.setAdapter(fitnessRecordRvAdapter);
        fitnessRecordRvAdapter.setChangedData(fitnessRecords);
    }

    @Override
    protected void lazyLoad() {
        // isLoad is set before the login check, so the guest branch also counts as loaded, and
        // while isLoad stays true later calls return here.
        if (!isInit || !isVisible || isLoad) {
            return;
        }
        isLoad = true;
        // A guest has no records on the server: the empty state, with nothing to pull.
        if (!UserDataCacheManager.getInstance().isLogin()) {
            mSrlView.setEnableRefresh(false);
            mSrlView.setEnableLoadMore(false);
            rlNo.setVisibility(View.VISIBLE);
            return;
        }
        reloadData();
    }

    private void reloadData() {
        // Resetting pageNum first makes the reply handler clear the old rows before it appends
        // page one.
        pageNum = 1;
        getFitnessRecordList();
    }

    /**
     * 获取健身记录
     */
    private void getFitnessRecordList() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getFitnessRecordList(pageNum, pageSize)
                .subscribe(new Consumer<ArrayList<FitnessRecordItem>>() {
                    @Override
                    public void accept(ArrayList<FitnessRecordItem> resp) throws Exception {
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                        // This check runs before the increment below, so a reply to page one
                        // replaces the list even though pageNum then moves on to 2.
                        if (pageNum == 1) {
                            fitnessRecords.clear();
                        }
                        // A short page is the last one.
                        if (resp != null && resp.size() == pageSize) {
                            pageNum++;
                        } else {
                            mSrlView.setEnableLoadMore(false);
                        }
                        if (resp != null) {
                            fitnessRecords.addAll(resp);
                        }
                        fitnessRecordRvAdapter.setChangedData(fitnessRecords);
                        // The empty view follows the whole list, not this page: an empty page 3
                        // leaves it hidden while the earlier rows remain.
                        rlNo.setVisibility(fitnessRecords.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // pageNum stays, so the next pull asks for the same page again.
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                        rlNo.setVisibility(fitnessRecords.size() > 0 ? View.GONE : View.VISIBLE);
                        // An APIException carries the server's text in its message field; any
                        // other error shows its own getMessage text.
                        if (e instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) e).message, false);
                        } else {
                            CustomerToast.showToast(mContext, e.getMessage(), false);
                        }
                    }
                }));
    }

    /**
     * There is no presenter or view contract; the fragment calls the network wrapper directly.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }
}
