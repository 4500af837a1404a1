/*
 * Shows the top of today's step ranking in a vertical list where a logged-in user can like an
 * entry. Once the fragment is set up and first visible, lazyLoad fetches the ranking through
 * EnpcryptionRetrofitWrapper. Logged-in users get their own like list for today zipped with the
 * ranking for the location argument, and everyone else gets a plain paged request. Either path
 * keeps at most five entries, marks those whose customerId matches a liked targetId, and switches
 * between the list and the empty placeholder. A like click posts to the server and, on success,
 * updates the shared list and the cached user's like count.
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

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SportRankingIndexFragment extends AbsTemplateTitleBarFragment {
    @BindView(R.id.fragment_sport_ranking_index_list_rv)
    RecyclerView rvRanking;
    @BindView(R.id.fragment_sport_ranking_index_list_rlNo)
    RelativeLayout rlNo;

    private String location;
    private String type;
    /**
     * The single list instance shown by the adapter; every load and like result changes it in
     * place and hands it back through setChangedData, and a load with pageNum 1 clears it first.
     */
    private final List<SportRankingItem> sportRankingItems = new ArrayList<>();
    /**
     * Targets the current user liked today, used only to mark ranking entries; the zip in
     * loadLoginRank replaces its whole content.
     */
    private final List<TodayLikeItem> todayLikeItems = new ArrayList<>();
    /**
     * Page requested next; refreshRankingData resets it to 1 so the result handler clears the old
     * entries, and each successful load adds one.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private SportRankingRvAdapter sportRankingRvAdapter;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_sport_ranking_index_list;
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

        // This registration is paired with the unregister in onDestroy.
        RxBus.get().register(this);

        // getArguments() must be non-null here or this line throws; a missing key leaves the field
        // null.
        location = getArguments().getString("location");
        type = getArguments().getString("type");

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvRanking.setLayoutManager(layoutManager);
        sportRankingRvAdapter = new SportRankingRvAdapter(mContext);
        // Like taps only reach doLikeOrCancel when CommonBizUtils.isLogin returns true for this
        // context.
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
        // Passing the field list here ties the adapter to the same instance that the load handlers
        // fill later.
        sportRankingRvAdapter.setChangedData(sportRankingItems);
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads only once the view is initialised and the fragment is visible; isLoad then stops
        // later visibility changes from loading again.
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
        // Set before the request starts, so any later lazyLoad call returns early, even while this
        // request is still in flight.
        isLoad = true;
        refreshRankingData();
    }

    private void refreshRankingData() {
        pageNum = 1;
        // The page size is 10 either way; the logged-in path does not send it, so it only matters
        // to loadNoLoginRank.
        if (UserDataCacheManager.getInstance().isLogin()) {
            pageSize = 10;
        }
        getTodayStepRank();
    }

    private void getTodayStepRank() {
        if (UserDataCacheManager.getInstance().isLogin()) {
            loadLoginRank();
        } else {
            loadNoLoginRank();
        }
    }

    /**
     * 加载未登录的排行榜
     */
    private void loadNoLoginRank() {
        // Requests page pageNum of size pageSize without the like list; an error only closes the
        // loading dialog.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getTodayStepRankLike(String.valueOf(pageNum), String.valueOf(pageSize))
                .subscribe(new Consumer<ArrayList<SportRankingItem>>() {
                    @Override
                    public void accept(ArrayList<SportRankingItem> sportRankingItemsResult) throws Exception {
                        // With the like list emptied here, the matching loop below finds nothing,
                        // so each entry keeps the isLike value it arrived with.
                        todayLikeItems.clear();
                        if (pageNum == 1) {
                            sportRankingItems.clear();
                        }

                        pageNum++;
                        // Only indices 0 to 4 are kept: a response of 8 entries adds 5 to the
                        // list, and a response of 3 adds all 3.
                        for (int i = 0; sportRankingItemsResult.size() > i; i++) {
                            if (i > 4) {
                                break;
                            }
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
                        // An empty list after the clear shows the placeholder rlNo and hides the
                        // list; any entry reverses that.
                        rlNo.setVisibility(sportRankingItems.size() > 0 ? View.GONE : View.VISIBLE);
                        rvRanking.setVisibility(sportRankingItems.size() > 0 ? View.VISIBLE : View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                    }
                }));
    }

    /**
     * 加载已登录的排行榜
     */
    private void loadLoginRank() {
        // Observable.zip waits for both requests and pairs their first results, so the ranking
        // reaches the subscriber only after the like list is stored; if either request fails, the
        // error consumer runs instead.
        Observable<ArrayList<TodayLikeItem>> todayLikeItemsObservable = EnpcryptionRetrofitWrapper.getInstance().getMineTodayLikeList();
        Observable<ArrayList<SportRankingItem>> sportRankingItemsObservable = EnpcryptionRetrofitWrapper.getInstance().todayStepRankLikeByLocation(location);
        mSubscriptions.add(Observable.zip(todayLikeItemsObservable,
                sportRankingItemsObservable,
                new BiFunction<ArrayList<TodayLikeItem>, ArrayList<SportRankingItem>, ArrayList<SportRankingItem>>() {
                    @Override
                    public ArrayList<SportRankingItem> apply(ArrayList<TodayLikeItem> todayLikeItemsList, ArrayList<SportRankingItem> sportRankingItemsResult) throws Exception {
                        // Stored as a side effect inside the combiner, so the subscriber's
                        // matching loop sees the likes from this same round.
                        todayLikeItems.clear();
                        todayLikeItems.addAll(todayLikeItemsList);
                        return sportRankingItemsResult;
                    }
                }).subscribe(new Consumer<ArrayList<SportRankingItem>>() {
            @Override
            public void accept(ArrayList<SportRankingItem> sportRankingItemsResult) throws Exception {
                hideLoadDialog();
                if (pageNum == 1) {
                    sportRankingItems.clear();
                }

                pageNum++;
                for (int i = 0; sportRankingItemsResult.size() > i; i++) {
                    if (i > 4) {
                        break;
                    }
                    SportRankingItem sportRankingItem = sportRankingItemsResult.get(i);
                    // Linear scan per entry: an entry is marked liked when any
                    // TodayLikeItem.targetId equals its customerId, e.g. targetId 42 marks the
                    // entry with customerId 42.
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
                hideLoadDialog();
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
     * An entry already marked liked returns at once, so the request only goes out for an unliked
     * entry, and the loading dialog stays up until the server answers.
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
                        // Every entry with the same customerId flips its isLike and moves
                        // likeCount by one in the matching direction, e.g. an unliked entry with 7
                        // likes becomes liked with 8.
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
                        if(throwable instanceof ESRetrofitUtil.APIException){
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        }else{
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }
}
