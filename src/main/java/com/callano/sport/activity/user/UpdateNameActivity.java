/*
 * Lets the user change their nickname and saves it through the server's full profile update. On
 * each resume, showUserInfo copies the nickname, notice flag and avatar URL from the cached
 * UserInfo into fields. The save action reads the edited name and calls updateUserInfo, which
 * sends the unchanged avatar URL and notice flag along with it. A successful reply replaces the
 * cached profile, is posted on RxBus under the tag USER_DATA_UPDATE, and closes the screen. An
 * error hides the loading dialog and shows a toast.
 */
package com.callano.sport.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.sport.R;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.entity.UserInfo;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.utils.FStatusBarUtil;
import com.callano.sport.widget.view.CustomerToast;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.functions.Consumer;

/**
 * 修改昵称
 */
public class UpdateNameActivity extends AbsTemplateActivity {

    private CommonTitleBarHelp mCommonTitleBarHelp;

    @BindView(R.id.act_update_name_et_content)
    EditText etContent;
    @BindView(R.id.act_update_name_iv_clear)
    ImageView ivClear;

    /**
     * filePath and noticeFlg are never edited here. They are kept so the update call can resend
     * the current avatar URL and notice setting with the new name.
     */
    private String name, filePath;
    private boolean noticeFlg;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UpdateNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the cache on every resume replaces any unsaved text in the field with the
        // cached nickname.
        showUserInfo();
    }

    private void showUserInfo() {
        // The cached UserInfo is used without a null check, so a user must already be cached
        // before this screen resumes.
        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
        name = userInfo.nickname;
        noticeFlg = userInfo.noticeFlag;
        filePath = userInfo.avatarUrl;
        etContent.setText(name);
    }

    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            //titlebar
            mCommonTitleBarHelp.showTiTleBar();
            mCommonTitleBarHelp.setTitle("修改昵称");
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
            // The right slot is turned into a text button labelled for saving, coloured with
            // common_color_5299EC.
            mCommonTitleBarHelp.setRightImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setRightText("保存");
            mCommonTitleBarHelp.setRightTextColor(R.color.common_color_5299EC);
            mCommonTitleBarHelp.setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View view) {
                    // The name is taken at click time, so an empty field is sent as an empty
                    // nickname. No check runs before the request.
                    name = etContent.getText().toString();
                    updateUserInfo();
                }
            });
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_update_name;
    }

    @OnClick({R.id.act_update_name_iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_update_name_iv_clear:
                // Empties the field and hides the icon. New typing shows the icon again through
                // the TextWatcher set in initView.
                etContent.setText("");
                ivClear.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(UpdateNameActivity.this, null);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, text "ab" (length 2) makes the clear icon VISIBLE, and clearing to
                // "" makes it GONE.
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {

    }

    private void updateUserInfo() {
        // Both consumers below hide this loading dialog, whatever the outcome.
        showLoadDialog();
        // The cached entry under the NICKNAME key is changed before the request is sent, so it is
        // written regardless of the server's reply.
        UserDataCacheManager.getInstance().setUserInfoListDes("NICKNAME", name);
        // The notice flag travels as a string: true becomes "true" and false becomes "false". The
        // disposable is added to the base class's mSubscriptions.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().
                updateCustomerInfo(filePath, name, Boolean.toString(noticeFlg)).subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        hideLoadDialog();
                        // The server's returned UserInfo, not the local name field, becomes the
                        // cached profile.
                        UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                        // Subscribers registered for the USER_DATA_UPDATE tag receive the same
                        // UserInfo object that was just cached.
                        RxBus.get().post("USER_DATA_UPDATE", userInfo);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // An APIException shows its own message field. Any other throwable shows
                        // getMessage().
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }
}
