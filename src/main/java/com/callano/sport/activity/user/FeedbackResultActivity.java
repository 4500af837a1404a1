/*
 * Confirmation screen shown after feedback is accepted. It has no presenter and loads no data. It
 * only makes the status bar transparent, shows the title bar with a back button, and closes itself
 * from either the back button or its single button.
 */
package com.callano.sport.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.sport.R;
import com.callano.sport.utils.FStatusBarUtil;

/**
 * 意见反馈
 */
public class FeedbackResultActivity extends AbsTemplateActivity {
	private CommonTitleBarHelp mCommonTitleBarHelp;
	/**
	 * FeedbackActivity calls this after a successful submit; the intent carries nothing.
	 */
	public static void startActivity(Context context){
		context.startActivity(new Intent(context,FeedbackResultActivity.class));
	}

	@Override
	protected int getChildContentLayoutRes() {
		return R.layout.act_feedback_result;
	}

	/**
	 * 获取逻辑处理类
	 * @return 逻辑处理类
	 */
	@Override
	protected AbsBasePresenter createPresenter() {
		return null;
	}

	/**
	 * 获取逻辑接口
	 * @return 通用逻辑接口
	 */
	@Override
	protected IView getIView() {
		return null;
	}

	/**
	 * 初始化BodyView
	 * @param savedInstanceState null为正常启动
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {
		//透明状态栏
		FStatusBarUtil.setTransparentForImageView(this, null);
	}

	/**
	 * 初始化标题栏，bodyView中的View初始化之后调用
	 *
	 * 什么都不设置代表使用默认效果，样式如果需要更改请在此方法里调用set方法自行设置，具体可以设置什么属性可以查看CommonTitleBarHelp类
	 * 如果你使用的是业务自定义的TitleBarHelp，则需要重写此方法
	 */
	@Override
	protected void initTitleBar() {
		// The helper is used only when it is a CommonTitleBarHelp; otherwise the title and back
		// button are left as the base class set them.
		if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
			mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
		}
		if (mCommonTitleBarHelp != null) {
			mCommonTitleBarHelp.showTiTleBar();
			mCommonTitleBarHelp.setTitle("意见反馈");
			// 设置左按钮可见
			mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
			mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
				@Override
				public void onLeftClick(View v) {
					finish();
				}
			});

		}
	}

	@OnClick(R.id.act_feedback_result_btn_submit)
	public void onClicked(View v) {
		// Only the result button is bound here, and it just closes the screen. Because
		// FeedbackActivity finished itself, this does not return to the feedback form.
		switch (v.getId()) {
			case R.id.act_feedback_result_btn_submit:
				finish();
				break;
		}

	}
	/**
	 * 执行相应初始化数据操作
	 */
	@Override
	protected void initData() {
	}

}
