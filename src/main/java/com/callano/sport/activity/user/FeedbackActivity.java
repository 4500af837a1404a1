/*
 * Screen where the user writes feedback text, may pick one image, and submits both. Typing updates
 * a length counter and enables the submit button. The button or the keyboard's done action asks
 * for a permission and then calls submitFeedback, which checks the trimmed text and hands it to
 * submitDataByNet. Picking an image goes through a permission request and a picker, and
 * onActivityResult stores the chosen image's path in filePath and previews it. submitDataByNet
 * uploads a local image with short-lived credentials, swaps filePath for the uploaded URL, and
 * then uploadData posts the text and filePath, opening FeedbackResultActivity on success.
 */
package com.callano.sport.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.utils.ToastUtil;
import cn.frank.androidlib.utils.UploadFileUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.callano.sport.R;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.net.ESRetrofitUtil;
import com.callano.sport.net.EnpcryptionRetrofitWrapper;
import com.callano.sport.net.resp.OSSTokenResp;
import com.callano.sport.utils.FStatusBarUtil;
import com.callano.sport.widget.view.CustomerToast;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 意见反馈
 */
public class FeedbackActivity extends AbsTemplateActivity {
	/**
	 * Preview of the chosen image; a click on it starts image selection through onClicked.
	 */
	@BindView(R.id.act_feedback_iv_img)
	ImageView ivFeedbackImg;
	@BindView(R.id.act_feedback_tv_contentNumber)
	TextView tvContentNumber;
	@BindView(R.id.act_feedback_et_content)
	EditText etContent;
	@BindView(R.id.act_feedback_btn_submit)
	Button submitBtn;

	private CommonTitleBarHelp mCommonTitleBarHelp;

	/**
	 * Starts the screen with a plain intent that carries no extras.
	 */
	public static void startActivity(Context context){
		context.startActivity(new Intent(context,FeedbackActivity.class));
	}

	private Uri HeadPhotoUri = null;
	/**
	 * 选图标记，1表示正在选取反馈图片
	 */
	private int photoChooseTag = 0;

	@Override
	protected int getChildContentLayoutRes() {
		return R.layout.act_feedback;
	}

	/**
	 * 获取逻辑处理类
	 * @return 逻辑处理类
	 */
	@Override
	protected AbsBasePresenter createPresenter() {
		// Neither a presenter nor a view interface is used; this screen calls the network wrapper
		// directly.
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
		// With IME_ACTION_DONE the keyboard shows a done key, whose action the listener below
		// turns into a submit.
		etContent.setImeOptions(EditorInfo.IME_ACTION_DONE);
		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				// The counter shows the raw length including spaces, e.g. 12 typed characters give
				// "12/500". Any non-empty text enables the button, while submitFeedback later
				// rejects text that is blank after trimming.
				tvContentNumber.setText(charSequence.length()+"/500");
				submitBtn.setEnabled(charSequence.length()>0);
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Both the done action and a released hardware Enter key submit. Returning false
				// leaves the event unconsumed, so the editor's default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					toFeedBack();
				}
				return false;
			}
		});
	}

	/**
	 * 初始化标题栏，bodyView中的View初始化之后调用
	 *
	 * 什么都不设置代表使用默认效果，样式如果需要更改请在此方法里调用set方法自行设置，具体可以设置什么属性可以查看CommonTitleBarHelp类
	 * 如果你使用的是业务自定义的TitleBarHelp，则需要重写此方法
	 */
	@Override
	protected void initTitleBar() {
		// The helper comes from the base class. If it is not a CommonTitleBarHelp, the title and
		// back button are not set here.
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

	@OnClick({R.id.act_feedback_btn_submit, R.id.act_feedback_iv_img})
	public void onClicked(View v) {
		switch (v.getId()) {
			case R.id.act_feedback_btn_submit:
				toFeedBack();
				break;
			case R.id.act_feedback_iv_img:
				// Marks that an image is being chosen; chooseFeedbackPhoto resets it to 0 when the
				// permissions are refused.
				photoChooseTag=1;
				//选取反馈图片
				chooseFeedbackPhoto();
				break;
		}

	}
	/**
	 * 执行相应初始化数据操作
	 */
	@Override
	protected void initData() {
	}

	private void submitFeedback(){
		// Only the trimmed text is checked and sent, so input made only of spaces shows the
		// empty-content toast.
		String content = etContent.getText().toString().trim();
		if (!TextUtils.isEmpty(content)){
			// Joins the three photo URLs into allImgUrl with commas, skipping empty ones, e.g.
			// only the first and third set gives "a," then "a,c".
			StringBuilder sb = new StringBuilder();
			if(!TextUtils.isEmpty(photoOneUrl)){
				sb.append(photoOneUrl);
				sb.append(",");
			}
			if(!TextUtils.isEmpty(photoTwoUrl)){
				sb.append(photoTwoUrl);
				sb.append(",");
			}
			if(!TextUtils.isEmpty(photoThreeUrl)){
				sb.append(photoThreeUrl);
			}
			allImgUrl = sb.toString();
			submitDataByNet(content);
		}else {
			ToastUtil.showMidleToast("反馈内容不能为空哦！");
		}
	}

	private void toFeedBack(){
		// RxPermissions needs an Activity, hence the cast of mContext. The request emits one
		// Boolean, which is true only when the permission is granted.
		RxPermissions rxPermission = new RxPermissions((Activity) mContext);
		rxPermission.setLogging(true);
		rxPermission.request(Manifest.permission.READ_PHONE_STATE)
				.subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(final Boolean aBoolean) throws Exception {
						if (aBoolean) {
							submitFeedback();
						} else {
							ToastUtil.showMidleToast("为了能够正常使用该功能，您需要先开启获取手机存储相关权限!");
						}
					}
				});
	}

	/**
	 * Passed to forResult when the picker starts, and matched in onActivityResult to recognise the
	 * picker's answer.
	 */
	private static final int REQUEST_CODE_PHOTOCHOOSE = 23;
	private List<Uri> mSelected;
	private String filePath;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or any result other than RESULT_OK, leaves filePath and the preview
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_PHOTOCHOOSE:
					mSelected = Matisse.obtainResult(data);
					// maxSelectable(1) makes the first URI the only one. If it yields no file
					// path, the preview falls back to the default icon and filePath stays empty,
					// so submitting sends the text alone.
					filePath = UploadFileUtils.getPhotoPathFromContentUri(mContext, mSelected.get(0));
					if (!TextUtils.isEmpty(filePath)) {
						CommonImageLoader.getInstance().load(filePath).error(R.mipmap.icon_common_defaut).placeholder(R.mipmap.icon_common_defaut)
								.into(ivFeedbackImg);
					} else {
						ivFeedbackImg.setImageResource(R.mipmap.icon_common_defaut);
					}
					break;
				default:
					break;
			}
		}
	}


	/**
	 * 选取反馈图片
	 */
	private void chooseFeedbackPhoto() {
		RxPermissions rxPermission = new RxPermissions((Activity) mContext);
		rxPermission.setLogging(true);
		rxPermission.request(Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE)
				.subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(final Boolean aBoolean) throws Exception {
						if (aBoolean){
							// Asks for one image in portrait, with a camera option whose photos
							// are stored through the authority from R.string.authority.
							Matisse.from((Activity) mContext)
									.choose(MimeType.ofImage())
									.countable(true)
									.maxSelectable(1)
									.gridExpectedSize(400)
									.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
									.thumbnailScale(0.85f)
									.theme(R.style.Matisse_Zhihu)
									.capture(true)
									.captureStrategy(new CaptureStrategy(true, getResources().getString(R.string.authority)))
									.imageEngine(new GlideEngine())
									.forResult(REQUEST_CODE_PHOTOCHOOSE);
						}else {
							// All three permissions must be granted for a true value; otherwise
							// the selection mark is reset and nothing opens.
							photoChooseTag = 0;
							CustomerToast.showToast(mContext, "需要权限才能上传图片哦！",false);
						}
					}
				});

	}

	private String photoOneUrl = null;
	private String photoTwoUrl = null;
	private String photoThreeUrl = null;
	private String allImgUrl = "";

	private void submitDataByNet(String content){
		// Every outcome below ends by hiding this dialog: the STS or upload error, or uploadData's
		// success or error.
		showLoadDialog();
		// With no picked image only the text is sent, and no OSS token is requested. A picture that
		// an earlier try uploaded is sent by the URL it got then.
		if (TextUtils.isEmpty(filePath) || filePath.startsWith(getString(R.string.oss_endpoint))){
			uploadData(content);
		}else {
			//先上传图片再提交反馈
			// The upload blocks until the object is stored, so it runs on an io thread; the
			// feedback is then sent from the main thread.
			mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getOssSTS()
					.observeOn(Schedulers.io())
					.doOnNext(new Consumer<OSSTokenResp>() {
									   @Override
									   public void accept(OSSTokenResp ossTokenResp) throws Exception {
										   Log.i("uploadThumbnail", "ossTokenResp");
										   //压缩宽高
										   filePath = UploadFileUtils.getCompressPixelPath(filePath);
										   // Key, secret and token come from the getOssSTS
										   // response. A new client is built on each submission
										   // and is not kept.
										   OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossTokenResp.accessKeyId, ossTokenResp.accessKeySecret, ossTokenResp.securityToken);
										   ClientConfiguration conf = new ClientConfiguration();
										   conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
										   conf.setSocketTimeout(15 * 1000); // socket超时15秒
										   conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
										   conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
										   OSS oss = new OSSClient(getApplicationContext(), getString(R.string.oss_endpoint), credentialProvider, conf);
										   // Uploads are grouped by user id and named by the
										   // current time in milliseconds, e.g. user 42 at time
										   // 1000 gives "lestep/feedback/42/1000.jpg".
										   StringBuffer objectKey = new StringBuffer();
										   objectKey.append("lestep/feedback/");
										   objectKey.append(UserDataCacheManager.getInstance().getUserInfo().id);
										   objectKey.append("/");
										   objectKey.append(System.currentTimeMillis());
										   objectKey.append(".jpg");
										   PutObjectRequest put = new PutObjectRequest("czhstep", objectKey.toString(), filePath);
										   try {
											   // putObject blocks until the store finishes. Both
											   // exception types are rethrown so that the error
											   // consumer below receives them.
											   PutObjectResult putObjectResult = oss.putObject(put);
											   Log.i("uploadThumbnaiPutObject", "UploadSuccess");
											   Log.i("uploadThumbnailETag", putObjectResult.getETag());
											   Log.i("uploadgetRequestId", putObjectResult.getRequestId());
										   } catch (ClientException e) {
											   // 本地异常如网络异常等
											   e.printStackTrace();
											   Log.i("uploadThumbnailHostId", "本地异常，如网络异常等");
											   throw e;
										   } catch (ServiceException e) {
											   // 服务异常
											   Log.i("uploadThumbnailHostId", e.getRequestId());
											   Log.i("uploadThumbnailHostId", e.getErrorCode());
											   Log.i("uploadThumbnailHostId", e.getHostId());
											   Log.i("uploadThumbnailHostId", e.getRawMessage());
											   throw e;
										   }
										   // Uploaded: filePath now holds the public URL of the
										   // same bucket and key, so addFeedback receives the URL
										   // instead of the local path.
										   filePath = getString(R.string.oss_endpoint) + "/czhstep/" + objectKey.toString();
										   Log.i("uploadThumbnail", filePath);
									   }
								   })
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Consumer<OSSTokenResp>() {
									   @Override
									   public void accept(OSSTokenResp ossTokenResp) throws Exception {
										   // content is the trimmed text that submitFeedback
										   // passed in, captured when the chain was built.
										   uploadData(content);
									   }
								   }
							, new Consumer<Throwable>() {
								@Override
								public void accept(Throwable throwable) throws Exception {
									// A token or upload failure hides the dialog and shows
									// why; no feedback is sent.
									hideLoadDialog();
									// APIException carries a message field with the server's text;
									// any other error shows its own message.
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
	 * When this runs, filePath is either empty or starts with the storage endpoint, because
	 * submitDataByNet sends every local path through the upload first.
	 */
	private void uploadData(String content){
		mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
				.addFeedback(content, filePath, mContext)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object resp) throws Exception {
						// Success opens the result screen and finishes this one, so going back
						// from the result screen does not return to the filled form.
						hideLoadDialog();
						FeedbackResultActivity.startActivity(mContext);
						finish();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						hideLoadDialog();
						if (throwable instanceof ESRetrofitUtil.APIException) {
							ESRetrofitUtil.APIException e = (ESRetrofitUtil.APIException) throwable;
							CustomerToast.showToast(mContext, e.message, false);
						} else {
							CustomerToast.showToast(mContext, throwable.getMessage(), false);
						}
					}
				}));
	}

}
