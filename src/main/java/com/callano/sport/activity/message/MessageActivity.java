/*
 * Shows the cached messages in a vertical list inside a pull-to-refresh layout, or an empty-state
 * panel when the cache holds none. initView copies the cache into messageItems once, picks which
 * of the two views is visible, and then hands the list to the adapter. Pull-to-refresh reloads
 * nothing and only ends the refresh animation after 500 ms. The activity supplies no presenter and
 * no view interface to its template base class.
 */
package com.callano.sport.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.sport.R;
import com.callano.sport.adapter.MessageRvAdapter;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.entity.MessageItem;
import com.callano.sport.utils.FStatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知
 */
public class MessageActivity extends AbsTemplateActivity {
    /**
     * These three views are filled in by MessageActivity_ViewBinding when it is constructed, and
     * set back to null by its unbind.
     */
    @BindView(R.id.act_message_list_srl)
    SmartRefreshLayout rslRoute;
    @BindView(R.id.act_message_list_rv)
    RecyclerView rvRoute;
    @BindView(R.id.act_message_ll_onMessage)
    LinearLayout llNoMessage;

    private int resource = 0;
    /*数据*/
    private List<MessageItem> messageItems = new ArrayList<>();
    /*adapter*/
    private MessageRvAdapter messageRvAdapter;

    /**
     * Starts the screen with no extras, so what it shows depends only on the cached messages.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context,MessageActivity.class));
    }
    private CommonTitleBarHelp mCommonTitleBarHelp;

    @Override
    protected void initTitleBar() {
        // The title setup runs only when the base class holds a CommonTitleBarHelp; with any other
        // helper, or none, the title bar is left untouched.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.showTiTleBar();
            mCommonTitleBarHelp.setTitle("消息通知");
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            // The left title button closes the screen, just as the back key does.
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(MessageActivity.this, null);
        // Refreshing fetches nothing: the indicator is simply stopped 500 ms later, so the list
        // keeps showing what was loaded from the cache.
        rslRoute.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                rslRoute.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rslRoute.finishRefresh();
                    }
                }, 500);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvRoute.setLayoutManager(layoutManager);
        messageRvAdapter = new MessageRvAdapter(mContext);
        rvRoute.setAdapter(messageRvAdapter);

        //先加载缓存
        messageItems.addAll(UserDataCacheManager.getInstance().getMessages());
        // Visibility is chosen once, right after the cache load. With 0 cached items the list is
        // hidden and the no-message panel is shown; with 1 or more it is the other way round.
        // Nothing later in this class changes messageItems, so the choice is not revisited.
        if (messageItems.size() < 1) {
            //无消息，展示无消息界面
            rvRoute.setVisibility(View.GONE);
            llNoMessage.setVisibility(View.VISIBLE);
        } else {
            rvRoute.setVisibility(View.VISIBLE);
            llNoMessage.setVisibility(View.GONE);
        }
        // The adapter receives the same list object in both branches, including when it is empty.
        messageRvAdapter.setChangedData(messageItems);
    }

    @Override
    public void initData() {

    }

    /**
     * Returning null here and from createPresenter means this screen runs without an MVP view or
     * presenter.
     */
    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_message_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Back closes the screen directly through finish, the same as the title bar's left button.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({})
    public void onViewClicked(View view) {

    }
}
