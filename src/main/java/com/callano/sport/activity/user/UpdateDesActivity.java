/*
 * Lets the user edit their personal description and save it to the server. Each time the screen
 * resumes, showUserInfo copies the cached description from UserDataCacheManager into the edit
 * field. The title bar's save action reads the field back into des and calls updateUserInfo, which
 * sends it through changeDes. On success, the returned UserInfo replaces the cached profile and
 * the screen closes; on failure, the loading dialog is hidden and a toast shows the error. A
 * TextWatcher keeps the clear icon visible only while the field holds text.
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

import io.reactivex.functions.Consumer;

/**
 * 修改个性描述
 */
public class UpdateDesActivity extends AbsTemplateActivity {

    private CommonTitleBarHelp mCommonTitleBarHelp;
    @BindView(R.id.act_update_name_et_content)
    EditText etContent;
    @BindView(R.id.act_update_name_iv_clear)
    ImageView ivClear;

    /**
     * Holds the description between loading it and sending it. The save click overwrites it with
     * the field's current text just before the request.
     */
    private String des;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UpdateDesActivity.class);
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
        // Reloading on every resume means any text typed before the activity paused is replaced by
        // the cached description when the activity comes back.
        showUserInfo();
    }

    private void showUserInfo() {
        // getUserInfo() is dereferenced directly, so a cached user must exist before this screen
        // opens.
        des = UserDataCacheManager.getInstance().getUserInfo().des;
        etContent.setText(des);
    }

    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            //titlebar
            mCommonTitleBarHelp.showTiTleBar();
            mCommonTitleBarHelp.setTitle("修改个性描述");
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
            // The right slot becomes a text button labelled for saving, coloured with
            // common_color_5299EC.
            mCommonTitleBarHelp.setRightImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setRightText("保存");
            mCommonTitleBarHelp.setRightTextColor(R.color.common_color_5299EC);
            mCommonTitleBarHelp.setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View view) {
                    // The field is read at click time, so an empty field is sent as an empty
                    // description. Nothing checks length or content first.
                    des = etContent.getText().toString();
                    updateUserInfo();
                }
            });
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_update_des;
    }

    @OnClick({R.id.act_update_name_iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_update_name_iv_clear:
                // Empties the field and hides the icon. Typing again brings the icon back through
                // the TextWatcher registered in initView.
                etContent.setText("");
                ivClear.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(UpdateDesActivity.this, null);

        // Only onTextChanged does work. For example, text "a" (length 1) makes the clear icon
        // VISIBLE, and "" (length 0) makes it GONE.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        // The loading dialog is shown before subscribing. Both the success consumer and the error
        // consumer hide it again.
        showLoadDialog();
        // The request's disposable is added to the base class's mSubscriptions container instead
        // of being kept in this class.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().
                changeDes(des).subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        hideLoadDialog();
                        // The UserInfo returned by the server, not the local des, becomes the
                        // cached profile that showUserInfo reads.
                        UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // An APIException supplies its own message field, which is shown in
                        // preference to getMessage(). Any other throwable shows getMessage().
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }
}
