/*
 * Shows today's step ranking as a paged list with likes, a header with the signed-in user's own
 * rank, steps and like count, and a danmaku overlay of the latest cached message. initView wires
 * pull-to-refresh and load-more to getTodayStepRank. On the first page, that method zips the
 * user's like list with the ranking page, so todayLikeItems is filled before updateData marks each
 * row's isLike and before showMineData selects the header heart. Later pages fetch only the
 * ranking and append it. sportRankingItems is the one list the adapter draws; each like handler
 * edits it in place, passes it back to the adapter and posts UPDATE_TODAY_LIKE on RxBus.
 */
package com.callano.sport.activity.sport;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.widget.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.callano.sport.MApp;
import com.callano.sport.R;
import com.callano.sport.adapter.SportRankingRvAdapter;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.entity.MessageItem;
import com.callano.sport.entity.SportRankingItem;
import com.callano.sport.entity.TodayLikeItem;
import com.callano.sport.entity.TodayStepInfo;
import com.callano.sport.entity.UserInfo;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.net.resp.ConstantBooleanResp;
import com.callano.sport.utils.ADCallBack;
import com.callano.sport.utils.ADCallBackUtils;
import com.callano.sport.utils.FStatusBarUtil;
import com.callano.sport.widget.view.CustomerToast;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xujiaji.dmlib2.widget.DMSurfaceView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Has no presenter: createPresenter and getIView return null, and the activity calls the network
 * wrappers itself.
 */
public class SportRankingActivity extends AbsTemplateActivity {

    @BindView(R.id.act_sport_ranking_list_srl)
    SmartRefreshLayout rslRanking;
    @BindView(R.id.act_sport_ranking_list_rv)
    RecyclerView rvRanking;
    @BindView(R.id.act_sport_ranking_civ_headImg)
    CircleImageView civHeadImg;
    @BindView(R.id.act_sport_ranking_tv_name)
    TextView tvName;
    @BindView(R.id.act_sport_ranking_tv_number)
    TextView tvNumber;
    @BindView(R.id.act_sport_ranking_tv_step)
    TextView tvStep;
    @BindView(R.id.frag_n_step_ranking_tv_likeNumber)
    TextView tvTodayLike;
    @BindView(R.id.frag_n_step_ranking_iv_like)
    ImageView ivLike;
    @BindView(R.id.dmView)
    DMSurfaceView dmSurfaceView;

    /**
     * Next page number to request. It is reset to 1 on refresh and advanced by updateData only
     * after a non-empty page, so an empty reply makes the next load-more ask for the same page
     * again.
     */
    private int pageNum = 1;
    /**
     * Rows requested per page, sent as a string together with pageNum.
     */
    private int pageSize = 20;
    /**
     * The same list instance is given to the adapter in initView and passed again after every
     * change, so it holds all pages loaded so far in the order they arrived.
     */
    private List<SportRankingItem> sportRankingItems = new ArrayList<>();
    private SportRankingRvAdapter sportRankingRvAdapter;
    /**
     * Customers the user has liked today, replaced wholesale by each first-page load; updateData
     * and showMineData match its targetId against customer ids.
     */
    private List<TodayLikeItem> todayLikeItems = new ArrayList<>();
    /**
     * Becomes true once the user's own entry is known to be liked today and then blocks the header
     * like click; nothing in this class sets it back to false.
     */
    private boolean isLikeMine = false;

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, SportRankingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_step_ranking_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        rslRanking.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshRankingData();
            }
        });
        rslRanking.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreHistoryData();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        rvRanking.setLayoutManager(linearLayoutManager);
        sportRankingRvAdapter = new SportRankingRvAdapter(mContext);
        sportRankingRvAdapter.setOnItemClickListener(new SportRankingRvAdapter.OnItemClickListener<SportRankingItem>() {
            @Override
            public void onClickLike(SportRankingItem bean, int position) {
               doLikeOrCancel(bean);
            }
        });
        rvRanking.setAdapter(sportRankingRvAdapter);
        // Hands the adapter the still-empty shared list before the first load, so later
        // setChangedData calls with the same list fill it.
        sportRankingRvAdapter.setChangedData(sportRankingItems);
        // Kicks off the first-page load, which also fills the header through showMineData.
        refreshRankingData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a one-second delay on the main thread, shows the newest cached message as a
        // danmaku. The subscription joins mSubscriptions with the activity's other requests, and
        // errors are ignored.
        Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mSubscriptions.add(d);
            }

            @Override
            public void onNext(Long aLong) {
                //延迟一秒后添加最新的一条弹幕
                if(UserDataCacheManager.getInstance().getMessages() != null && UserDataCacheManager.getInstance().getMessages().size() > 0){
                    // Only the last element of the cached message list is used; with three
                    // messages, index 2 is shown, and nothing happens when the list is null or
                    // empty.
                    MessageItem messageItem = UserDataCacheManager.getInstance().getMessages().get(UserDataCacheManager.getInstance().getMessages().size() - 1);
                    addDM(messageItem.nickname, messageItem.content, messageItem.avatarUrl);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses danmaku playback while the screen is not in the foreground.
        dmSurfaceView.getController().pause();
    }

    //添加弹幕
    private void addDM(String name, String msg, String icon){

        // Glide loads the avatar as a Drawable, and the barrage is built only in onResourceReady,
        // so if the image never loads, no barrage is added for that message.
        Glide.with(this)
                .load(icon)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The image arrives asynchronously, possibly after unbind has set
                        // dmSurfaceView to null, so both the view and its controller are checked
                        // before use.
                        if (dmSurfaceView != null && dmSurfaceView.getController() != null) {
                            // Each barrage gets a fresh view inflated without a parent, which is
                            // then handed to the controller by add.
                            View viewBarrage = LayoutInflater.from(mContext).inflate(R.layout.barrage, null);
                            final ViewHolder holder = new ViewHolder(viewBarrage);
                            holder.tvBarrageName.setText(name);
                            holder.tvBarrageMsg.setText(msg);
                            holder.imgBarrageHead.setImageDrawable(resource);
                            dmSurfaceView.getController().add(viewBarrage);
                        }
                    }
                });
    }

    /**
     * Looks up the name, message and avatar views of one inflated barrage layout; a new holder is
     * made for each barrage and is not kept.
     */
    private static class ViewHolder {
        TextView tvBarrageName;
        TextView tvBarrageMsg;
        ImageView imgBarrageHead;

        ViewHolder(View layoutView) {
            tvBarrageName = layoutView.findViewById(R.id.tvBarrageName);
            tvBarrageMsg = layoutView.findViewById(R.id.tvBarrageMsg);
            imgBarrageHead = layoutView.findViewById(R.id.imgBarrageHead);
        }
    }

    /**
     * Sends a like for a row's customer. Rows already marked isLike == 1 are left alone, so this
     * path never sends a cancel.
     */
    private void doLikeOrCancel(SportRankingItem bean){
        if (bean.isLike == 1){//已点过赞，不处理
        }else{//点赞
            showLoadDialog();
            // doTodayStepRankLikeOrCancel takes the customer id as a string; the response body is
            // not read, and success alone updates the screen.
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doTodayStepRankLikeOrCancel(String.valueOf(bean.customerId))
                    .subscribe(new Consumer<ConstantBooleanResp>() {
                        @Override
                        public void accept(ConstantBooleanResp constantBooleanResp) throws Exception {
                            hideLoadDialog();
                            UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                            if(userInfo != null){
                                // If the liked row is the user's own, the header is updated the
                                // same way the header like button does it, and the raised
                                // todayLikeCount is saved back to the cache.
                                if(userInfo.id == bean.customerId){
                                    isLikeMine = true;
                                    userInfo.todayLikeCount = userInfo.todayLikeCount + 1;
                                    ivLike.setSelected(true);
                                    tvTodayLike.setText(String.valueOf(userInfo.todayLikeCount));
                                    UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                                }
                            }
                            // Every row with the same customerId has isLike flipped and likeCount
                            // moved by one; for example, isLike 0 with likeCount 5 becomes 1 with
                            // 6. The adapter is then given the edited shared list.
                            for(int i = 0; i< sportRankingItems.size(); i++){
                                SportRankingItem item = sportRankingItems.get(i);
                                if(bean.customerId == item.customerId){
                                    if(item.isLike == 1){
                                        item.isLike = 0;
                                        item.likeCount = item.likeCount -1;
                                    }else{
                                        item.isLike = 1;
                                        item.likeCount = item.likeCount + 1;
                                    }
                                    sportRankingItems.set(i, item);
                                }
                            }
                            sportRankingRvAdapter.setChangedData(sportRankingItems);
                            // Tells other RxBus subscribers of the UPDATE_TODAY_LIKE tag that
                            // today's likes changed; the payload is empty.
                            RxBus.get().post("UPDATE_TODAY_LIKE", "");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hideLoadDialog();
                            if (throwable instanceof ESRetrofitUtil.APIException) {
                                CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                            } else {
                                CustomerToast.showToast(mContext, throwable.getMessage(), false);
                            }
                        }
                    }));
        }
    }

    /**
     * Fills the header with the cached user's avatar, name and like count, plus today's rank and
     * steps from getTodayStepInfo. It returns at once if there is no cached user, leaving the
     * header as it was.
     */
    private void showMineData(){
        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
        if(userInfo == null){
            return;
        }
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getTodayStepInfo()
                .subscribe(new Consumer<TodayStepInfo>() {
                    @Override
                    public void accept(TodayStepInfo response) throws Exception {
                        // The fetched step info is stored on MApp as well as being shown.
                        MApp.getInstance().setTodayStepInfo(response);
                        if(!TextUtils.isEmpty(userInfo.avatarUrl)){
                            CommonImageLoader.getInstance().load(userInfo.avatarUrl)
                                    .error(R.mipmap.icon_defaut_head)
                                    .placeholder(R.mipmap.icon_defaut_head)
                                    .into(civHeadImg);
                        }else{
                            civHeadImg.setImageResource(R.mipmap.icon_defaut_head);
                        }
                        tvName.setText(userInfo.nickname);
                        tvTodayLike.setText(String.valueOf(userInfo.todayLikeCount));
                        // The heart is cleared first and then selected only if todayLikeItems,
                        // filled by the first-page zip, contains the user's id; this is why the
                        // method runs after the zip's result.
                        ivLike.setSelected(false);
                        for(TodayLikeItem todayLikeItem: todayLikeItems){
                            if(todayLikeItem.targetId == userInfo.id){
                                ivLike.setSelected(true);
                                isLikeMine = true;
                                break;
                            }
                        }

                        // For example, rankNum 3 and stepNumber 8000 show as "NO. 3" and "8000步".
                        tvNumber.setText("NO. " + response.rankNum);
                        tvStep.setText(response.stepNumber + "步");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    private void refreshRankingData(){
        // Starts over from page 1; updateData clears the old rows only when that page arrives, so
        // they stay on screen until then.
        pageNum =1;
        getTodayStepRank();
    }

    private void loadMoreHistoryData(){
        // Requests whatever page pageNum points to, which updateData advanced after the last
        // non-empty page.
        getTodayStepRank();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    //获取今天的排行
    private void getTodayStepRank(){
        // The dialog is shown once here for both branches, and each success or error path hides
        // it.
        showLoadDialog();
        if(pageNum == 1){
            // Page 1 zips the user's like list with the ranking page. Zip emits only when both
            // arrive and fails if either fails, and apply stores the like list before returning
            // the ranking, so updateData sees current likes.
            mSubscriptions.add(Observable.zip(EnpcryptionRetrofitWrapper.getInstance().getMineTodayLikeList(),
                    EnpcryptionRetrofitWrapper.getInstance().getTodayStepRankLike(String.valueOf(pageNum), String.valueOf(pageSize)),
                    new BiFunction<ArrayList<TodayLikeItem>, ArrayList<SportRankingItem>, ArrayList<SportRankingItem>>() {
                @Override
                public ArrayList<SportRankingItem> apply(ArrayList<TodayLikeItem> todayLikeItemArrayList, ArrayList<SportRankingItem> sportRankingItems) throws Exception {
                    todayLikeItems.clear();
                    todayLikeItems.addAll(todayLikeItemArrayList);
                    return sportRankingItems;
                }
            }).subscribe(new Consumer<ArrayList<SportRankingItem>>() {
                @Override
                public void accept(ArrayList<SportRankingItem> sportRankingItems) throws Exception {
                    updateData(sportRankingItems);
                    // Runs after updateData so the header reads the like list that the zip stored.
                    showMineData();//刷新我的排行数据
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    hideLoadDialog();
                    rslRanking.finishRefresh();
                    rslRanking.finishLoadMore();
                    if (throwable instanceof ESRetrofitUtil.APIException) {
                        CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                    } else {
                        CustomerToast.showToast(mContext, throwable.getMessage(), false);
                    }
                }
            }));
        }else{
            // Later pages reuse the like list loaded with page 1.
            getRankingList();
        }
    }

    /**
     * Fetches only the ranking page for pageNum; its likes are matched against the stored
     * todayLikeItems.
     */
    private void getRankingList(){
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getTodayStepRankLike(String.valueOf(pageNum), String.valueOf(pageSize))
                .subscribe(new Consumer<ArrayList<SportRankingItem>>() {
                    @Override
                    public void accept(ArrayList<SportRankingItem> response) throws Exception {
                        updateData(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        rslRanking.finishRefresh();
                        rslRanking.finishLoadMore();
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    /**
     * Ends the refresh or load-more animation, then merges a ranking page into the shared list. A
     * null or empty page returns before pageNum moves, so the list and the page number stay as
     * they were.
     */
    private void updateData(ArrayList<SportRankingItem> response){
        hideLoadDialog();
        rslRanking.finishRefresh();
        rslRanking.finishLoadMore();
        if(response == null || response.size() == 0){
            return;
        }
        // Page 1 replaces the old rows and scrolls back to the top; any other page is appended.
        if(pageNum == 1){
            sportRankingItems.clear();
            rslRanking.scrollTo(0, 0);
        }
        // Advanced before the rows are added; for example, after page 1 with 20 rows, pageNum is
        // 2, which load-more asks for next.
        pageNum++;
        if(response != null && todayLikeItems != null){
            for(int i = 0; i < response.size(); i++){
                SportRankingItem sportRankingItem = response.get(i);
                // The server's isLike is overwritten: each row gets 1 only when its customerId is
                // a targetId in todayLikeItems, and 0 otherwise.
                sportRankingItem.isLike = 0;
                for(TodayLikeItem todayLikeItem: todayLikeItems){
                    if(todayLikeItem.targetId == sportRankingItem.customerId){
                        sportRankingItem.isLike = 1;
                        break;
                    }
                }
                response.set(i, sportRankingItem);
            }
        }

        sportRankingItems.addAll(response);
        sportRankingRvAdapter.setChangedData(sportRankingItems);
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    /**
     * Handles the back button and both header like views, which share one branch.
     */
    @OnClick({R.id.act_sport_ranking_tv_back, R.id.frag_n_step_ranking_iv_like,
            R.id.frag_n_step_ranking_tv_likeNumber})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_sport_ranking_tv_back:
                finish();
                break;
            case R.id.frag_n_step_ranking_tv_likeNumber:
            case R.id.frag_n_step_ranking_iv_like:
                if(isLikeMine){//点了过赞了不能取消
                    return;
                }
                // The dialog is shown before the user check, so the null path has to hide it
                // again.
                showLoadDialog();
                final UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                if(userInfo == null){
                    hideLoadDialog();
                    return;
                }
                // Likes the user's own entry by their id; on success the header and every matching
                // row are marked as liked, with no flip back.
                mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doTodayStepRankLikeOrCancel(String.valueOf(userInfo.id))
                        .subscribe(new Consumer<ConstantBooleanResp>() {
                            @Override
                            public void accept(ConstantBooleanResp constantBooleanResp) throws Exception {
                                hideLoadDialog();
                                isLikeMine = true;
                                userInfo.todayLikeCount = userInfo.todayLikeCount + 1;
                                ivLike.setSelected(true);
                                tvTodayLike.setText(String.valueOf(userInfo.todayLikeCount));
                                UserDataCacheManager.getInstance().saveUserInfo(userInfo);

                                // The user's own rows get the like and its count, as the header
                                // shows.
                                for(int i = 0; i< sportRankingItems.size(); i++){
                                    SportRankingItem item = sportRankingItems.get(i);
                                    if(userInfo.id == item.customerId){
                                        item.isLike = 1;
                                        item.likeCount = item.likeCount + 1;
                                        sportRankingItems.set(i, item);
                                    }
                                }
                                sportRankingRvAdapter.setChangedData(sportRankingItems);
                                // Notifies other UPDATE_TODAY_LIKE subscribers, as the row like
                                // path does.
                                RxBus.get().post("UPDATE_TODAY_LIKE", "");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoadDialog();
                                if (throwable instanceof ESRetrofitUtil.APIException) {
                                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                                } else {
                                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                                }
                            }
                        }));
                break;
        }
    }

    /**
     * Requests an interstitial ad through ADCallBackUtils when data is initialised; the click and
     * close callbacks do nothing here.
     */
    @Override
    public void initData() {
        //加载插屏广告
        ADCallBackUtils.loadCSJInteractionCSJAd(mContext,  "YOUR_CSJ_INTERACTION_AD_ID", 8341000006L,
                new ADCallBack() {
                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onClose() {

                    }
                }, false);
    }
}
