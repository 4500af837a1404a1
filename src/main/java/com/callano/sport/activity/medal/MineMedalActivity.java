/*
 * Shows the signed-in user's medal page: a header with nickname, avatar and received-medal count,
 * plus two three-column grids of received and unreceived medals. initView wires pull-to-refresh
 * and gives each adapter one of the two list fields. initData shows a loading dialog and calls
 * refreshMedalData, which the pull gesture also calls. refreshMedalData requests both medal lists
 * together, refills the shared lists in place, then refreshes both adapters and the header. On
 * either success or failure it stops the refresh indicator and hides the dialog.
 */
package com.callano.sport.activity.medal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.widget.CircleImageView;

import com.callano.sport.R;
import com.callano.sport.adapter.MedalRvAdapter;
import com.callano.sport.adapter.RVAbstractAdapter;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.entity.MedalItem;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.utils.FStatusBarUtil;
import com.callano.sport.widget.ItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MineMedalActivity extends AbsTemplateActivity {
    @BindView(R.id.act_mine_medal_iv_headImg)
    CircleImageView ivHeadImg;
    @BindView(R.id.act_mine_medal_tv_name)
    TextView tvName;
    @BindView(R.id.act_mine_medal_tv_medalNumber)
    TextView tvNumber;
    @BindView(R.id.act_mine_medal_srl_view)
    SmartRefreshLayout rslMedal;
    @BindView(R.id.act_mine_medal_rv_hasMedal)
    RecyclerView rvMedalHas;

    @BindView(R.id.act_mine_medal_rv_noMedal)
    RecyclerView rvNoMedalNo;

    private CommonTitleBarHelp mCommonTitleBarHelp;
    private MedalRvAdapter hasMedalRvAdapter;
    private MedalRvAdapter noMedalRvAdapter;
    /**
     * These lists are owned here and shared with the adapters; refreshMedalData replaces their
     * contents, never the list objects.
     */
    private List<MedalItem> hasMedals = new ArrayList<>();
    private List<MedalItem> noMedals = new ArrayList<>();

    /**
     * Takes no extras; everything on the page comes from the network and the user cache.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MineMedalActivity.class));
    }

    /**
     * This is the layout's own back view; the generated binding forwards its clicks here.
     */
    @OnClick(R.id.act_mine_medal_iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_mine_medal_iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void initTitleBar() {
        // Hides the framework title bar, since the layout supplies its own header and back view;
        // the left-click listener still finishes the activity if the bar is shown.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View leftResView) {
                    finish();
                }
            });
        }
    }


    @Override
    public void initData() {
        // Both consumers in refreshMedalData hide this dialog, so any completed request ends it.
        showLoadDialog();
        refreshMedalData();
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_mine_medal;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        // A pull reloads both lists, and the same consumers end the spinner through finishRefresh.
        rslMedal.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshMedalData();
            }
        });

        hasMedalRvAdapter = new MedalRvAdapter(mContext);
        hasMedalRvAdapter.setOnItemClickListener(new RVAbstractAdapter.OnItemClickListener<MedalItem>() {
            @Override
            public void onItemClick(MedalItem medalItem, int poistion) {

            }
        });
        // The adapters get the same list objects that refreshMedalData clears and refills, so
        // these fields must not be reassigned.
        hasMedalRvAdapter.setList(hasMedals);
        // Three columns that scroll vertically; the unreceived grid below uses the same layout and
        // spacing.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvMedalHas.setLayoutManager(gridLayoutManager);
        // The separators are transparent, so only the 10.0F spacing values show between cells.
        ItemDecoration itemDecoration = new ItemDecoration(
                mContext,
                getResources().getColor(R.color.transparent),
                10.0F,
                10.0F
        );
        rvMedalHas.addItemDecoration(itemDecoration);
        rvMedalHas.setAdapter(hasMedalRvAdapter);

        noMedalRvAdapter = new MedalRvAdapter(mContext);
        noMedalRvAdapter.setOnItemClickListener(new RVAbstractAdapter.OnItemClickListener<MedalItem>() {
            @Override
            public void onItemClick(MedalItem medalItem, int poistion) {

            }
        });
        noMedalRvAdapter.setList(noMedals);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 3);
        gridLayoutManager1.setOrientation(GridLayoutManager.VERTICAL);
        rvNoMedalNo.setLayoutManager(gridLayoutManager1);
        ItemDecoration itemDecoration1 = new ItemDecoration(
                mContext,
                getResources().getColor(R.color.transparent),
                10.0F,
                10.0F
        );
        rvNoMedalNo.addItemDecoration(itemDecoration1);
        rvNoMedalNo.setAdapter(noMedalRvAdapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void refreshMedalData() {
        // zip emits once, only after both requests have emitted, and pairs their results. If
        // either request fails, the error consumer runs and the lists keep their previous
        // contents. The subscription is added to the base activity's mSubscriptions.
        mSubscriptions.add(Observable.zip(
                EnpcryptionRetrofitWrapper.getInstance().getMineReceivedMedal(),
                EnpcryptionRetrofitWrapper.getInstance().getMineNoReceivedMedal(),
                new BiFunction<ArrayList<MedalItem>, ArrayList<MedalItem>, ArrayList<MedalItem>>() {
                    @Override
                    public ArrayList<MedalItem> apply(ArrayList<MedalItem> receivedMedals, ArrayList<MedalItem> noReceivedMedals) throws Exception {
                        // Clearing before addAll makes a refresh replace the lists rather than
                        // append to them; a medal returned twice by the server appears twice.
                        hasMedals.clear();
                        hasMedals.addAll(receivedMedals);
                        noMedals.clear();
                        noMedals.addAll(noReceivedMedals);
                        // This value is only the zip's emission; the success consumer ignores it
                        // and reads hasMedals and noMedals instead.
                        return receivedMedals;
                    }
                })
                .subscribe(new Consumer<ArrayList<MedalItem>>() {
                    @Override
                    public void accept(ArrayList<MedalItem> response) throws Exception {
                        rslMedal.finishRefresh();
                        rslMedal.finishLoadMore();
                        hideLoadDialog();
                        // refreshData receives the same lists the adapters already hold.
                        hasMedalRvAdapter.refreshData(hasMedals);
                        noMedalRvAdapter.refreshData(noMedals);
                        // getUserInfo is read without a null check, so the user cache must be
                        // filled before this page loads.
                        tvName.setText(UserDataCacheManager.getInstance().getUserInfo().nickname);
                        // The count comes from the received list; for example, five received
                        // medals give "已获得5枚勋章".
                        tvNumber.setText(new StringBuffer()
                                .append("已获得")
                                .append(hasMedals.size())
                                .append("枚勋章")
                                .toString());
                        // An empty or null avatar URL shows the default head icon; otherwise the
                        // loader shows the loading drawable while fetching and on error.
                        if (!TextUtils.isEmpty(UserDataCacheManager.getInstance().getUserInfo().avatarUrl)) {
                            CommonImageLoader.getInstance().load(UserDataCacheManager.getInstance().getUserInfo().avatarUrl)
                                    .error(R.drawable.loading_00000)
                                    .placeholder(R.drawable.loading_00000)
                                    .into(ivHeadImg);
                        } else {
                            ivHeadImg.setImageResource(R.mipmap.icon_defaut_head);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure only stops the indicators and the dialog; no message is shown
                        // and the page keeps what it had.
                        rslMedal.finishRefresh();
                        rslMedal.finishLoadMore();
                        hideLoadDialog();
                    }
                }));
    }
}
