/*
 * Builds a poster showing today's step count, the total step count, the user's name and avatar,
 * and the current time. The poster can be shared as an image to WeChat, to the timeline or to a
 * chat, or saved as a JPEG into the gallery. initView reads todayStep from the launch intent and
 * registers with RxBus, and initData relies on that value when it fills the poster views, loads an
 * ad and starts a drawing-cache capture of the poster frame. Every tap re-reads the poster's
 * drawing cache into posterBitmap, and sharing or saving goes ahead only when that bitmap is
 * non-null. A WeChat response tagged WX_CALLBACK sets isShowDialog on success.
 */
package com.callano.sport.activity.sport;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.widget.CircleImageView;

import com.callano.sport.MApp;
import com.callano.sport.R;
import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.entity.UserInfo;
import com.callano.sport.utils.ADCallBack;
import com.callano.sport.utils.ADCallBackUtils;
import com.callano.sport.utils.CalcUtils;
import com.callano.sport.utils.FStatusBarUtil;
import com.callano.sport.widget.view.CustomerToast;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareDailyStepActivity extends AbsTemplateActivity {
    @BindView(R.id.act_share_daily_step_ivBg)
    ImageView ivBg;
    @BindView(R.id.act_share_daily_step_tv_time)
    TextView tvTime;
    @BindView(R.id.act_share_daily_step_tv_todayStep)
    TextView tvTodayStep;
    @BindView(R.id.act_share_daily_step_tv_todayStepText)
    TextView tvTodayStepText;
    @BindView(R.id.act_share_daily_step_iv_headImg)
    CircleImageView ivHeadImg;
    @BindView(R.id.act_share_daily_step_tv_name)
    TextView tvName;
    @BindView(R.id.act_share_daily_step_tv_totalStep)
    TextView tvTotalStep;
    @BindView(R.id.act_share_daily_step_tv_totalStepText)
    TextView tvTotalStepText;
    @BindView(R.id.act_share_daily_step_fl_sharePoster)
    FrameLayout flSharePoster;
    @BindView(R.id.act_share_daily_step_ll_container)
    LinearLayout llContainer;
    private int todayStep;
    public static final String ROUTE_ID = "ROUTE_ID";

    /**
     * The count travels in the "todayStep" extra, which initView reads back with a default of 0.
     */
    public static void startActivity(Context context, int todayStep) {
        Intent intent = new Intent(context, ShareDailyStepActivity.class);
        intent.putExtra("todayStep", todayStep);
        context.startActivity(intent);
    }

    @OnClick({R.id.act_share_daily_step_tv_cancel, R.id.act_share_daily_step_iv_wxCircle, R.id.act_share_daily_step_iv_wxFriend, R.id.act_share_daily_step_iv_download})
    public void onViewClicked(View view) {
        // The poster is taken as it stands now, laid out and with the avatar loaded.
        posterBitmap = flSharePoster.getDrawingCache();
        // Even the cancel tap captures the bitmap first, because the capture happens before the
        // switch.
        switch (view.getId()) {
            case R.id.act_share_daily_step_tv_cancel:
                finish();
                break;
            case R.id.act_share_daily_step_iv_wxCircle:
                // Sharing and saving only work once the poster has a size. Taps before that do
                // nothing.
                if (posterBitmap != null) {
                    // isShowDialog is reset before each share, so only a later successful WeChat
                    // response can set it true again.
                    isShowDialog = false;
                    WXImageObject imageObject = new WXImageObject(posterBitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;
                    SendMessageToWX.Req wxReq = new SendMessageToWX.Req();
                    // The transaction id is "img" followed by the current milliseconds, so shares
                    // made in different milliseconds get different ids.
                    wxReq.transaction = buildTransaction("img");
                    wxReq.message = msg;
                    // The timeline scene posts to the WeChat moments feed. The friend branch below
                    // differs only in using WXSceneSession.
                    wxReq.scene = SendMessageToWX.Req.WXSceneTimeline;
                    MApp.getInstance().getWxapi().sendReq(wxReq);
                }
                break;
            case R.id.act_share_daily_step_iv_wxFriend:
                if (posterBitmap != null) {
                    isShowDialog = false;
                    WXImageObject imageObject = new WXImageObject(posterBitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;
                    SendMessageToWX.Req wxReq = new SendMessageToWX.Req();
                    wxReq.transaction = buildTransaction("img");
                    wxReq.message = msg;
                    wxReq.scene = SendMessageToWX.Req.WXSceneSession;
                    MApp.getInstance().getWxapi().sendReq(wxReq);
                }
                break;
            case R.id.act_share_daily_step_iv_download:
                // The bitmap saved is the one captured at this tap, not the copy read by
                // getPosterPic.
                if (posterBitmap != null) {
                    //下载
                    saveLocal();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Does nothing for a null bitmap. The target folder is DCIM/Camera when Build.BRAND equals
     * exactly "Xiaomi", and the DCIM root otherwise. The folder is created if missing, though the
     * result of mkdirs is not checked.
     */
    public void savePicture(Bitmap bm, String fileName) {
        if (null == bm) {
            return;
        }
        File folder;
        if (Build.BRAND.equals("Xiaomi")) {
            folder = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        } else {
            folder = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/");
        }

        if (!folder.exists()) {
            folder.mkdirs();
        }
        // An existing file with the same name is reused and overwritten. saveLocal puts uptime
        // milliseconds into the name, so names normally differ between taps.
        File myCaptureFile = new File(folder, fileName);
        try {
            if (!myCaptureFile.exists()) {
                myCaptureFile.createNewFile();
            }
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile))) {
                // 格式为 JPEG
                bm.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                bos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing was saved: no gallery entry and no success toast.
            return;
        }
        // Reached only when the file was written without an IOException.
        savePictureToGallery(myCaptureFile.getPath());
    }

    /**
     * Adds a MediaStore row whose DATA column points at the file. The success toast appears only
     * when insert does not throw, but the media-scan broadcast below is sent in either case.
     */
    public void savePictureToGallery(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpg");
            values.put(MediaStore.MediaColumns.DATA, path);
            mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            CustomerToast.showToast(mContext, "保存相册成功!", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /**
     * Prefixes the type to the current millis. "img" gives "img" plus the digits, while a null or
     * empty type gives the digits alone.
     */
    public String buildTransaction(final String type) {
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void initData() {
        isShowDialog = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tvTime.setText(simpleDateFormat.format(new Date()));
        // Without cached user info, the name falls back to a fixed string.
        if (UserDataCacheManager.getInstance().getUserInfo() != null) {
            tvName.setText(UserDataCacheManager.getInstance().getUserInfo().nickname);
        } else {
            tvName.setText("小康");
        }

        if (UserDataCacheManager.getInstance().getUserInfo() != null && !TextUtils.isEmpty(UserDataCacheManager.getInstance().getUserInfo().avatarUrl)) {
            // The default head image is shown while the avatar loads and again if loading fails.
            CommonImageLoader.getInstance().load(UserDataCacheManager.getInstance().getUserInfo().avatarUrl).error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head).into(ivHeadImg);
        } else {
            ivHeadImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        ivBg.setImageResource(R.mipmap.bg_step_share_three);

        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // Totals above 10,000,000 are shown in units of ten million: 25,000,000 becomes 2.5
            // before getTwoPointMoney formats it. Totals above 10,000 are shown in units of ten
            // thousand. Exactly 10,000,000 falls into the ten-thousand branch as 1000.0, and
            // exactly 10,000 shows as the plain "10000".
            if (userInfo.totalSteps > 10000000) {
                tvTotalStep.setText(CalcUtils.getTwoPointMoney(Double.valueOf(userInfo.totalSteps / 10000000.00)));
                tvTotalStepText.setText("千万步");
            } else if (userInfo.totalSteps > 10000) {
                tvTotalStep.setText(CalcUtils.getTwoPointMoney(Double.valueOf(userInfo.totalSteps / 10000.00)));
                tvTotalStepText.setText("万步");
            } else {
                tvTotalStep.setText(String.valueOf(userInfo.totalSteps));
                tvTotalStepText.setText("步");
            }
        } else {
            // With no user info, the total line shows today's count instead, using the same 10,000
            // threshold. The label set first is always overwritten by one of the branches.
            tvTotalStepText.setText("步");
            if (todayStep > 10000) {
                tvTotalStep.setText(CalcUtils.getTwoPointMoney(Double.valueOf(todayStep / 10000.00)));
                tvTotalStepText.setText("万步");
            } else {
                tvTotalStep.setText(String.valueOf(todayStep));
                tvTotalStepText.setText("步");
            }
        }

     // Today's count follows the same rule: 12,345 becomes 1.2345 in ten-thousand units, while
     // 10,000 stays as "10000".
     if (todayStep > 10000) {
            tvTodayStep.setText(CalcUtils.getTwoPointMoney(Double.valueOf(todayStep / 10000.00)));
         tvTodayStepText.setText("万步");
        } else {
            tvTodayStep.setText(String.valueOf(todayStep));
            tvTodayStepText.setText("步");
        }
        //加载广告
        ADCallBackUtils.loadCSJInteractionCSJAd(mContext, "YOUR_AD_CODE_ID", 8341000006L, new ADCallBack() {
            @Override
            public void onClick() {
            }

            @Override
            public void onClose() {

            }
        }, false);
        // The share and save taps capture the poster again, once the avatar has loaded.
        getPosterPic();
    }

    private void saveLocal() {//保存图片到本地
        // The cast requires mContext to be an Activity. RxPermissions emits a single Boolean for
        // the two permissions together, which is true only when both are granted.
        RxPermissions permissions = new RxPermissions((Activity) mContext);
        permissions.setLogging(true);
        permissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // Saves posterBitmap as it was captured by the tap that started the
                            // request.
                            savePicture(posterBitmap, "step_share" + SystemClock.uptimeMillis() + ".jpg");
                        } else {
                            CustomerToast.showToast(mContext, "需要存储权限才能保存哦！", false);
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread, and only while the activity is registered, which lasts from
     * initView until onDestroy. Only ERR_OK sets isShowDialog; a cancel or an error leaves it
     * false after a share tap.
     */
    @Subscribe(
            tags = {
                    @Tag(value = "WX_CALLBACK")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onWxCallBack(BaseResp resp) {
        if (resp == null) {
            return;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                isShowDialog = true;
                break;
            default:
                break;
        }
    }

    private boolean isShowDialog = false;

    /**
     * With a delay of 0, the posted capture still runs later, after the messages already queued on
     * the main thread.
     */
    private final int time = 0;
    private Bitmap posterBitmap;

    /**
     * 获取海报
     */

    private void getPosterPic() {
        // The cache is built now but read in a posted runnable, which may still come before the
        // first layout. The bitmap stays owned by the view's drawing cache.
        flSharePoster.setDrawingCacheEnabled(true);
        // The cache is built right away. If the frame has not been laid out yet, getDrawingCache
        // can return null, which the tap handler checks for.
        flSharePoster.buildDrawingCache();
        flSharePoster.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The result is overwritten by the next tap, so this copy matters only until then.
                posterBitmap = flSharePoster.getDrawingCache();
            }
        }, time);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must pair with the unregister in onDestroy; otherwise onWxCallBack would stop receiving
        // events or keep receiving them after the screen is gone.
        RxBus.get().register(this);
        FStatusBarUtil.setTransparentForImageView(ShareDailyStepActivity.this, null);
        // Falls back to 0 when the activity is launched without the extra.
        todayStep = getIntent().getIntExtra("todayStep", 0);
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
    protected int getChildContentLayoutRes() {
        return R.layout.act_share_daily_step;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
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
    public void onSaveInstanceState(Bundle outBundle, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outBundle, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
