/*
 * Lists personal-data categories in a vertical RecyclerView and opens a detail screen for the
 * tapped category. initView sets up the list and its adapter; initData then builds nine fixed
 * UserInfoList entries, stores a description for the device-info entry in UserDataCacheManager,
 * and hands the list to the adapter. The order matters because initData uses the adapter created
 * in initView. There is no presenter: createPresenter and getIView return null.
 */
package com.callano.sport.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.callano.sport.R;
import com.callano.sport.adapter.UserInfoListRvAdapter;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.entity.UserInfoList;
import com.callano.sport.utils.FStatusBarUtil;
import com.callano.sport.widget.recy.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class UserInfoListActivity extends AbsTemplateActivity {

    @BindView(R.id.act_userinfo_list_rvList)
    RecyclerView recyclerView;

    private UserInfoListRvAdapter userInfoListRvAdapter;
    /**
     * Backing list for the adapter; initData only appends to it, so each call adds nine more
     * entries.
     */
    private final List<UserInfoList> userInfoLists = new ArrayList<>();
    private long lastClick = 0;

    /**
     * Starts the screen with no extras, since everything it shows is built in initData.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserInfoListActivity.class);
        context.startActivity(intent);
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
     * Only the back arrow is bound here; the default branch ignores any other id.
     */
    @OnClick({R.id.act_userinfo_list_ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_userinfo_list_ivBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_userinfo_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Relies on initView having already created the adapter; otherwise setChangedData would be
     * called on null.
     */
    @Override
    public void initData() {
        // The last argument of the ninth entry, DEVICEINFO, is the same key written to
        // UserDataCacheManager below, and the detail screen looks up cached text by the entry's
        // tag.
        UserInfoList userInfoList = new UserInfoList(1, "头像",
                "展示用户头像", "个人信息或者排行榜展示个人头像", "HEADIMG");
        userInfoLists.add(userInfoList);
        userInfoList = new UserInfoList(2, "昵称",
                "展示用户昵称", "个人信息或者排行榜展示个人昵称", "NICKNAME");
        userInfoLists.add(userInfoList);
        userInfoList = new UserInfoList(3, "个性描述",
                "展示用户个性描述", "个人信息展示个人个性描述", "DES");
        userInfoLists.add(userInfoList);
        userInfoList = new UserInfoList(4, "位置",
                "展示用户关联城市", "个人信息或者排行榜展示个人城市", "LOCATION");
        userInfoLists.add(userInfoList);
        userInfoList = new UserInfoList(5, "年龄",
                "展示用户年龄", "个人信息展示个人年龄", "AGE");
        userInfoLists.add(userInfoList);
        userInfoList = new UserInfoList(6, "性别",
                "展示用户性别", "个人信息展示个人性别", "GENDER");
        userInfoLists.add(userInfoList);
        userInfoList = new UserInfoList(7, "体重",
                "展示用户体重", "个人信息展示个人体重", "WEIGHT");
        userInfoLists.add(userInfoList);
        userInfoList = new UserInfoList(8, "身高",
                "展示用户身高", "个人信息展示个人身高", "HEIGHT");
        userInfoLists.add(userInfoList);
        userInfoList = new UserInfoList(9, "设备信息",
                "广告推广，安全风控", "使用过程中", "DEVICEINFO");
        // Only the DEVICEINFO entry gets a stored description here. In the detail screen it
        // therefore shows a count of one followed by this text, while the other entries show the
        // zero-count message unless the cache already holds text for their tags.
        String deviceInfo = "已收集硬件型号，操作系统版本，设备配置，AndroidID,IMEI,MAC地址，IDFA，OAID";
        UserDataCacheManager.getInstance().setUserInfoListDes("DEVICEINFO", deviceInfo);
        userInfoLists.add(userInfoList);

        userInfoListRvAdapter.setChangedData(userInfoLists);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Rows are decorated with the bg_active_line drawable.
        GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext, 1);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_active_line));
        recyclerView.addItemDecoration(gridItemDecoration);

        userInfoListRvAdapter = new UserInfoListRvAdapter(mContext);
        // Tapping a row passes that entry to UserInfoListDesActivity, which receives it as a
        // serializable intent extra.
        userInfoListRvAdapter.setOnItemClickListener(new UserInfoListRvAdapter.OnItemClickListener<UserInfoList>() {
            @Override
            public void onClickItem(UserInfoList userInfoList, int position) {
                UserInfoListDesActivity.startActivity(mContext, userInfoList);
            }
        });
        recyclerView.setAdapter(userInfoListRvAdapter);
    }
}
