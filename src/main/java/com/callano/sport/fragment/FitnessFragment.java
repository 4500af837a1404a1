/*
 * Shows the fitness course list and, for a series, a panel of its child courses. The list loads
 * once when the fragment is first initialised and visible, and again on each pull-to-refresh; both
 * go through getFitnessCourseList, which refills one list the fragment owns and hands it to the
 * course adapter. A tap on a course with child courses fills the child panel, any other course
 * opens its detail by id, and a new successful load hides the panel again.
 */
package com.callano.sport.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.callano.sport.R;
import com.callano.sport.activity.fitness.FitnessCourseDetailActivity;
import com.callano.sport.adapter.fitness.FitnessCourseChildRvAdapter;
import com.callano.sport.adapter.fitness.FitnessCourseRvAdapter;
import com.callano.sport.entity.fitness.FitnessCourseItem;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.widget.view.CustomerToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 健身 (tab 1 of MainActivity): the courses from the server. A course opens its detail; a series (a
 * course made of child courses) lists its child courses below, and a child course opens its detail.
 */
public class FitnessFragment extends AbsTemplateTitleBarFragment {

    @BindView(R.id.frag_fitness_srl)
    SmartRefreshLayout mSrlView;
    @BindView(R.id.frag_fitness_rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.frag_fitness_ll_child)
    LinearLayout llChild;
    @BindView(R.id.frag_fitness_tv_childTitle)
    TextView tvChildTitle;
    @BindView(R.id.frag_fitness_rv_child)
    RecyclerView rvChild;
    @BindView(R.id.frag_fitness_rl_no)
    RelativeLayout rlNo;

    private FitnessCourseRvAdapter fitnessCourseRvAdapter;
    private FitnessCourseChildRvAdapter fitnessCourseChildRvAdapter;
    /**
     * The one list shown by the course adapter; it is refilled in place, never replaced, after
     * each successful load.
     */
    private final List<FitnessCourseItem> fitnessCourseItems = new ArrayList<>();

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_fitness;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Only pull-to-refresh is used; the whole list comes in one request.
        mSrlView.setEnableLoadMore(false);
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getFitnessCourseList();
            }
        });

        rvCourse.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        fitnessCourseRvAdapter = new FitnessCourseRvAdapter(mContext);
        fitnessCourseRvAdapter.setOnItemClickListener(new FitnessCourseRvAdapter.OnItemClickListener<FitnessCourseItem>() {
            @Override
            public void onClickItem(FitnessCourseItem data, int pos) {
                // A non-empty childCourseList makes the course a series; a null or empty list
                // opens the course itself.
                if (data.childCourseList != null && data.childCourseList.size() > 0) {
                    showChildCourse(data);
                } else {
                    // The detail opens by the course's id only; the item itself is not passed.
                    FitnessCourseDetailActivity.startActivity(mContext, data.id);
                }
            }
        });
        rvCourse.setAdapter(fitnessCourseRvAdapter);

        rvChild.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        fitnessCourseChildRvAdapter = new FitnessCourseChildRvAdapter(mContext);
        fitnessCourseChildRvAdapter.setOnItemClickListener(new FitnessCourseChildRvAdapter.OnItemClickListener<FitnessCourseItem>() {
            @Override
            public void onClickItem(FitnessCourseItem data, int position) {
                // A child course always opens its detail, even if it has children of its own.
                FitnessCourseDetailActivity.startActivity(mContext, data.id);
            }
        });
        rvChild.setAdapter(fitnessCourseChildRvAdapter);
    }

    @Override
    protected void lazyLoad() {
        // Loads only once isInit and isVisible are both true; isLoad, set after the first request
        // starts, keeps later visits from loading again, so new data comes only from a
        // pull-to-refresh.
        if (!isInit || !isVisible) {
            return;
        }
        if (!isLoad) {
            getFitnessCourseList();
            isLoad = true;
        }
    }

    private void showChildCourse(FitnessCourseItem series) {
        tvChildTitle.setText(series.title);
        // The child adapter gets the series' own childCourseList, not a copy.
        fitnessCourseChildRvAdapter.setChangedData(series.childCourseList);
        llChild.setVisibility(View.VISIBLE);
    }

    /**
     * 获取健身课程列表
     */
    private void getFitnessCourseList() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getFitnessCourseList()
                .subscribe(new Consumer<ArrayList<FitnessCourseItem>>() {
                    @Override
                    public void accept(ArrayList<FitnessCourseItem> resp) throws Exception {
                        // The refresh spinner stops on success and on error alike.
                        mSrlView.finishRefresh();
                        // Clearing before adding means a null response empties the list and shows
                        // the empty view.
                        fitnessCourseItems.clear();
                        if (resp != null) {
                            fitnessCourseItems.addAll(resp);
                        }
                        fitnessCourseRvAdapter.setChangedData(fitnessCourseItems);
                        // A series shown before may be gone or changed: it shows again on a tap.
                        llChild.setVisibility(View.GONE);
                        // Zero courses shows the empty view; one or more hides it.
                        rlNo.setVisibility(fitnessCourseItems.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mSrlView.finishRefresh();
                        // On error the earlier list stays on screen, so the empty view shows only
                        // if nothing was loaded before.
                        rlNo.setVisibility(fitnessCourseItems.size() > 0 ? View.GONE : View.VISIBLE);
                        // An APIException carries its text in its message field; any other error
                        // shows its Throwable message.
                        if (e instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) e).message, false);
                        } else {
                            CustomerToast.showToast(mContext, e.getMessage(), false);
                        }
                    }
                }));
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter: the fragment makes its requests itself.
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }
}
