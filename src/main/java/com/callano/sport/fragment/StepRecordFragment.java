/*
 * Shows the logged-in user's step records in a pull-to-refresh list, pageSize records per request,
 * all kept in stepRecords and handed to the adapter after each reply. lazyLoad starts the first
 * load once, when the fragment is initialised and visible. Pull-to-refresh resets pageNum to 1
 * through reloadData, and load-more asks for pageNum as it stands. A reply for page 1 replaces the
 * list, and later pages append to it. A failure keeps what is loaded and shows a toast.
 */
package com.callano.sport.fragment;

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
import com.callano.sport.activity.sport.ShareDailyStepActivity;
import com.callano.sport.activity.sport.SportStaticActivity;
import com.callano.sport.adapter.StepRecordRvAdapter;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.widget.view.CustomerToast;
import com.daivd.chart.entity.StepRecordInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 健步记录: the user's daily step records from the server, newest first, a page at a time. A row
 * opens the share poster of that day's steps; the header opens the weekly statistics.
 */
public class StepRecordFragment extends AbsTemplateTitleBarFragment {

    /**
     * Its load-more switch is turned off after a short page or a null reply, and turned back on at
     * each pull-to-refresh.
     */
    @BindView(R.id.frag_step_record_srl)
    SmartRefreshLayout mSrlView;
    @BindView(R.id.frag_step_record_rv)
    RecyclerView rvRecord;
    /**
     * Empty-state view: shown whenever stepRecords is empty after a reply or a failure, and for a
     * guest in lazyLoad.
     */
    @BindView(R.id.frag_step_record_rl_no)
    RelativeLayout rlNo;

    private StepRecordRvAdapter stepRecordRvAdapter;
    /**
     * One list owned by the fragment. It is cleared only when a page-1 reply arrives, so the old
     * rows stay on screen while a refresh is in flight or after it fails.
     */
    private final List<StepRecordInfo> stepRecords = new ArrayList<>();
    /**
     * With 10, a reply of exactly 10 rows means more may follow, and 0 to 9 rows ends paging.
     */
    private final int pageSize = 10;// 每页个数
    /**
     * The next page to request: back to 1 on refresh, one up after a full page.
     */
    private int pageNum = 1;// 页码，第一页为1

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_step_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Load-more is re-enabled because an earlier short page may have switched it off; the list
        // then restarts from page 1.
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mSrlView.setEnableLoadMore(true);
                reloadData();
            }
        });
        mSrlView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a full page pageNum has already been advanced; after a failure it asks for
                // the same page again.
                getListByCustomerId();
            }
        });
        rvRecord.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        stepRecordRvAdapter = new StepRecordRvAdapter(mContext);
        // The share screen gets only the tapped record's step count.
        stepRecordRvAdapter.setOnItemClickListener(new StepRecordRvAdapter.OnItemClickListener<StepRecordInfo>() {
            @Override
            public void toShare(StepRecordInfo stepRecord, int position) {
                ShareDailyStepActivity.startActivity(mContext, stepRecord.stepNumber);
            }
        });
        rvRecord.setAdapter(stepRecordRvAdapter);
        // The list is handed over before any reply arrives, and each reply hands it over again
        // after changing it.
        stepRecordRvAdapter.setChangedData(stepRecords);
    }

    @OnClick({R.id.frag_step_record_tv_static})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.frag_step_record_tv_static) {
            SportStaticActivity.startAct(mContext);
        }
    }

    @Override
    protected void lazyLoad() {
        // Runs at most once: only after the views exist and the fragment is visible, and never
        // again once isLoad is set.
        if (!isInit || !isVisible || isLoad) {
            return;
        }
        // Set before any request, so another visibility change while loading does not start a
        // second page-1 load.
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
        // Reset first, because getListByCustomerId reads pageNum both to build the request and, in
        // the reply, to decide whether to clear the list.
        pageNum = 1;
        getListByCustomerId();
    }

    /**
     * 获取健步记录
     */
    private void getListByCustomerId() {
        // The Disposable goes into mSubscriptions. Both consumers run on the main thread because
        // the wrapper delivers there.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getListByCustomerId(pageNum, pageSize)
                .subscribe(new Consumer<ArrayList<StepRecordInfo>>() {
                    @Override
                    public void accept(ArrayList<StepRecordInfo> resp) throws Exception {
                        // Both finish calls are made whatever started the request, so neither the
                        // header nor the footer keeps spinning.
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                        if (pageNum == 1) {
                            stepRecords.clear();
                        }
                        // A short page is the last one.
                        if (resp != null && resp.size() == pageSize) {
                            // Example with pageSize 10: page 1 returns 10 rows, so pageNum becomes
                            // 2 and load-more stays on; page 2 returns 4 rows, so pageNum stays 2,
                            // load-more turns off, and 14 rows show.
                            pageNum++;
                        } else {
                            mSrlView.setEnableLoadMore(false);
                        }
                        if (resp != null) {
                            stepRecords.addAll(resp);
                        }
                        // The list is handed over again after each change so the adapter redraws
                        // it.
                        stepRecordRvAdapter.setChangedData(stepRecords);
                        rlNo.setVisibility(stepRecords.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // pageNum stays, so the next pull asks for the same page again.
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                        rlNo.setVisibility(stepRecords.size() > 0 ? View.GONE : View.VISIBLE);
                        // An APIException carries the server's msg. Other failures, such as
                        // network, decryption or a missing AES key, show the exception's own
                        // message, which may be null.
                        if (e instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) e).message, false);
                        } else {
                            CustomerToast.showToast(mContext, e.getMessage(), false);
                        }
                    }
                }));
    }

    /**
     * There is no presenter here; the fragment calls the wrapper directly.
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
