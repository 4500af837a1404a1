/*
 * Shows today's full step ranking for the location argument as a paged list with pull-to-refresh
 * and load-more, and lets a logged-in user like entries. A pull-to-refresh, which lazyLoad also
 * starts once through autoRefresh, resets pageNum to 1 and zips the user's like list for today
 * with the first ranking page. Load-more fetches only the next page and reuses the like list from
 * the last refresh. Both paths append every returned entry, mark entries whose customerId matches
 * a liked targetId, and use the page size to decide whether more pages remain.
 */
package com.callano.sport.fragment.step;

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
import com.callano.sport.adapter.SportRankingRvAdapter;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.entity.SportRankingItem;
import com.callano.sport.entity.TodayLikeItem;
import com.callano.sport.entity.UserInfo;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.net.resp.ConstantBooleanResp;
import com.callano.sport.utils.CommonBizUtils;
import com.callano.sport.widget.view.CustomerToast;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SportRankingMoreFragment extends AbsTemplateTitleBarFragment {
    @BindView(R.id.fragment_sport_ranking_more_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_sport_ranking_more_rv)
    RecyclerView rvRanking;
    @BindView(R.id.fragment_sport_ranking_more_rlNo)
    RelativeLayout rlNo;

    private String location;
    private String type;
    /**
     * Single list instance given to the adapter; a result for pageNum 1 clears it first, and later
     * pages are appended to it.
     */
    private final List<SportRankingItem> sportRankingItems = new ArrayList<>();
    /**
     * Likes from the most recent refresh; load-more pages are matched against this list without
     * fetching it again.
     */
    private final List<TodayLikeItem> todayLikeItems = new ArrayList<>();
    /**
     * Next page to request; it only advances when a page comes back full, so a short page leaves
     * it where it was.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private SportRankingRvAdapter sportRankingRvAdapter;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_sport_ranking_more;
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
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        RxBus.get().register(this);

        location = getArguments().getString("location");
        type = getArguments().getString("type");
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
                // Load-more is switched back on at each refresh, because a short last page turns
                // it off.
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                doLoadMore();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvRanking.setLayoutManager(layoutManager);
        sportRankingRvAdapter = new SportRankingRvAdapter(mContext);
        sportRankingRvAdapter.setOnItemClickListener(new SportRankingRvAdapter.OnItemClickListener<SportRankingItem>() {
            @Override
            public void onClickLike(SportRankingItem bean, int position) {
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                doLikeOrCancel(bean);
            }
        });
        rvRanking.setAdapter(sportRankingRvAdapter);
        sportRankingRvAdapter.setChangedData(sportRankingItems);
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Runs once, after initialisation and while visible; isLoad keeps it from running again.
        if (!isInit
                || !isVisible) {
            return;
        }
        if (isLoad) {
            return;
        }
        if (isLoad) {
            return;
        }
        isLoad = true;
        // autoRefresh shows the refresh header and calls the OnRefreshListener above, so the first
        // load goes through doRefresh.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * 下啦刷新
     */
    private void doRefresh() {
        // Resetting to 1 makes the result handler clear the list instead of appending to it.
        pageNum = 1;
        refreshRankingData();
    }

    /**
     * 加载更多
     */
    private void doLoadMore() {
        // Fetches page pageNum for the location; the like list is not fetched here, so marking
        // uses todayLikeItems as the last refresh left it.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .todayStepRankLikeByLocation(String.valueOf(pageNum), String.valueOf(pageSize), location)
                .subscribe(new Consumer<ArrayList<SportRankingItem>>() {
                    @Override
                    public void accept(ArrayList<SportRankingItem> sportRankingItemsResult) throws Exception {
                        // Both finish calls run because either a refresh or a load-more may be
                        // pending; 50 is the delay in milliseconds before the header or footer
                        // closes.
                        mSmartRefreshLayout.finishRefresh(50);
                        mSmartRefreshLayout.finishLoadMore(50);
                        if (pageNum == 1) {
                            sportRankingItems.clear();
                        }

                        // A full page means more may follow: with pageSize 10, a page of 10 moves
                        // pageNum from 2 to 3 and keeps load-more on, while a page of 4 leaves
                        // pageNum at 2 and turns load-more off.
                        if (sportRankingItemsResult.size() == pageSize) {
                            pageNum++;
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }
                        // Every returned entry is appended, with no cap, and is marked liked when
                        // a stored like's targetId equals its customerId.
                        for (int i = 0; sportRankingItemsResult.size() > i; i++) {
                            SportRankingItem sportRankingItem = sportRankingItemsResult.get(i);
                            for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                if (todayLikeItem.targetId == sportRankingItem.customerId) {
                                    sportRankingItem.isLike = 1;
                                    break;
                                }
                            }
                            sportRankingItems.add(sportRankingItem);
                        }
                        sportRankingRvAdapter.setChangedData(sportRankingItems);
                        // The placeholder shows only while the whole list is empty, not merely the
                        // latest page.
                        rlNo.setVisibility(sportRankingItems.size() > 0 ? View.GONE : View.VISIBLE);
                        rvRanking.setVisibility(sportRankingItems.size() > 0 ? View.VISIBLE : View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the indicators are closed; pageNum and the list stay as
                        // they were, so the next attempt asks for the same page.
                        mSmartRefreshLayout.finishRefresh(50);
                        mSmartRefreshLayout.finishLoadMore(50);
                    }
                }));
    }

    private void refreshRankingData() {
        getTodayStepRank();
    }

    /**
     * 获取今日步数排行榜
     */
    private void getTodayStepRank() {
        // This always goes to loadLoginRank; no separate branch is taken for users who are not
        // logged in.
        loadLoginRank();
    }

    /**
     * 刷新已登录的排行榜
     */
    private void loadLoginRank() {
        // The zip pairs the user's like list with ranking page pageNum, and the result arrives
        // only after both requests succeed; if either fails, the error consumer runs.
        Observable<ArrayList<TodayLikeItem>> todayLikeItemsObservable = EnpcryptionRetrofitWrapper.getInstance().getMineTodayLikeList();
        Observable<ArrayList<SportRankingItem>> sportRankingItemsObservable = EnpcryptionRetrofitWrapper.getInstance().todayStepRankLikeByLocation(String.valueOf(pageNum), String.valueOf(pageSize), location);
        mSubscriptions.add(Observable.zip(todayLikeItemsObservable,
                sportRankingItemsObservable,
                new BiFunction<ArrayList<TodayLikeItem>, ArrayList<SportRankingItem>, ArrayList<SportRankingItem>>() {
                    @Override
                    public ArrayList<SportRankingItem> apply(ArrayList<TodayLikeItem> todayLikeItemsList, ArrayList<SportRankingItem> sportRankingItemsResult) throws Exception {
                        // Replacing the stored likes inside the combiner means both this handler
                        // and later load-more pages match against this round's likes.
                        todayLikeItems.clear();
                        todayLikeItems.addAll(todayLikeItemsList);
                        return sportRankingItemsResult;
                    }
                }).subscribe(new Consumer<ArrayList<SportRankingItem>>() {
            @Override
            public void accept(ArrayList<SportRankingItem> sportRankingItemsResult) throws Exception {
                mSmartRefreshLayout.finishRefresh(50);
                mSmartRefreshLayout.finishLoadMore(50);
                if (pageNum == 1) {
                    sportRankingItems.clear();
                }

                // A first page of 10 sets pageNum to 2 and keeps load-more on; a first page of 6
                // leaves pageNum at 1 and turns load-more off, so nothing more is paged.
                if (sportRankingItemsResult.size() == pageSize) {
                    pageNum++;
                    mSmartRefreshLayout.setEnableLoadMore(true);
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }

                for (int i = 0; sportRankingItemsResult.size() > i; i++) {
                    SportRankingItem sportRankingItem = sportRankingItemsResult.get(i);
                    for (TodayLikeItem todayLikeItem : todayLikeItems) {
                        if (todayLikeItem.targetId == sportRankingItem.customerId) {
                            sportRankingItem.isLike = 1;
                            break;
                        }
                    }
                    sportRankingItems.add(sportRankingItem);
                }
                sportRankingRvAdapter.setChangedData(sportRankingItems);
                rlNo.setVisibility(sportRankingItems.size() > 0 ? View.GONE : View.VISIBLE);
                rvRanking.setVisibility(sportRankingItems.size() > 0 ? View.VISIBLE : View.GONE);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // As with load-more, a failed refresh only closes the indicators and leaves the
                // existing list shown.
                mSmartRefreshLayout.finishRefresh(50);
                mSmartRefreshLayout.finishLoadMore(50);
            }
        }));
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * An entry already marked liked returns at once; otherwise the loading dialog stays up until
     * the server answers the like request.
     */
    private void doLikeOrCancel(SportRankingItem sportRankingItem) {
        if (sportRankingItem.isLike == 1) {
            return;
        }
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .doTodayStepRankLikeOrCancel(String.valueOf(sportRankingItem.customerId))
                .subscribe(new Consumer<ConstantBooleanResp>() {
                    @Override
                    public void accept(ConstantBooleanResp constantBooleanResp) throws Exception {
                        hideLoadDialog();
                        UserInfo user = UserDataCacheManager.getInstance().getUserInfo();
                        // When the liked entry is the cached user, their todayLikeCount grows by
                        // one and the cache is saved again.
                        if (user != null
                                && user.id == sportRankingItem.customerId) {
                            user.todayLikeCount++;
                            UserDataCacheManager.getInstance().saveUserInfo(user);
                        }
                        // Every entry with the same customerId flips isLike and moves likeCount
                        // one step, e.g. an unliked entry with 3 likes becomes liked with 4.
                        for (int i = 0; i < sportRankingItems.size(); i++) {
                            SportRankingItem obtainedSportRankingItem = sportRankingItems.get(i);
                            if (sportRankingItem.customerId == obtainedSportRankingItem.customerId) {
                                if (obtainedSportRankingItem.isLike == 1) {
                                    obtainedSportRankingItem.isLike = 0;
                                    obtainedSportRankingItem.likeCount--;
                                } else {
                                    obtainedSportRankingItem.isLike = 1;
                                    obtainedSportRankingItem.likeCount++;
                                }
                                sportRankingItems.set(i, obtainedSportRankingItem);
                            }
                        }
                        sportRankingRvAdapter.setChangedData(sportRankingItems);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // An APIException shows its own message field; any other failure shows the
                        // throwable's message.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }
}
