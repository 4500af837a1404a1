/*
 * Builds a medal poster that can be shared through WX or saved to the gallery. initData reads the
 * MedalItem that startActivity stored under "INFO", fills in the user's name and avatar, the
 * medal's name, description, stars, date and picture, and then enables the poster layout's drawing
 * cache. Every tap on cancel, chat, timeline or download first reads that cache into posterBitmap.
 * The share taps wrap it in a WX image request. The download tap asks for storage permissions,
 * writes a JPEG and registers it with the media store. RxBus registration lasts from initView
 * until onDestroy.
 */
package com.callano.sport.activity.medal;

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
import android.widget.RatingBar;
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
import com.callano.sport.entity.MedalItem;
import com.callano.sport.utils.FStatusBarUtil;
import com.callano.sport.widget.view.CustomerToast;
import com.hwangjr.rxbus.RxBus;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * describle:分享勋章
 */
public class ShareMedalActivity extends AbsTemplateActivity {

    public static final String ROUTE_ID = "ROUTE_ID";


    @BindView(R.id.act_share_medal_iv_headImg)
    CircleImageView ivHeadImg;
    @BindView(R.id.act_share_medal_tv_name)
    TextView tvUserName;
    @BindView(R.id.act_share_medal_ivImg)
    ImageView ivImg;
    @BindView(R.id.act_share_medal_rbStar)
    RatingBar rvStar;
    @BindView(R.id.act_share_medal_tvTime)
    TextView tvTime;
    @BindView(R.id.act_share_medal_tvName)
    TextView tvName;
    @BindView(R.id.act_share_medal_tvDes)
    TextView tvDes;
    @BindView(R.id.act_share_medal_fl_sharePoster)
    FrameLayout flSharePoster;

    /**
     * Read from the "INFO" extra; it is null if the screen was started without one, and then
     * showData leaves the medal views untouched.
     */
    private MedalItem medalItem;
    /**
     * Overwritten from the poster's drawing cache; it is null when no cache could be built, and
     * the share and save actions then do nothing.
     */
    private Bitmap posterBitmap;

    public static void startActivity(Context context, MedalItem medalItem) {
        Intent intent = new Intent(context, ShareMedalActivity.class);
        // MedalItem must be Serializable, because initData reads it back with
        // getSerializableExtra.
        intent.putExtra("INFO", medalItem);
        context.startActivity(intent);
    }


    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_share_medal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy.
        RxBus.get().register(this);
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @OnClick({R.id.act_share_medal_iv_wxCircle, R.id.act_share_medal_iv_wxFriend, R.id.act_share_medal_tv_cancel, R.id.act_share_medal_iv_download})
    public void onViewClicked(View view) {
        // The poster is taken as it stands now, laid out and with its images loaded.
        posterBitmap = flSharePoster.getDrawingCache();
        switch (view.getId()) {
            case R.id.act_share_medal_tv_cancel:
                finish();
                break;
            case R.id.act_share_medal_iv_wxFriend:
                // Without a bitmap, the tap does nothing.
                if (posterBitmap != null) {
                    WXImageObject imgObj = new WXImageObject(posterBitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction is "img" followed by the current time in milliseconds.
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    // WXSceneSession sends the image to a single chat; the timeline case below
                    // uses WXSceneTimeline.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    // Uses the app-wide API object held by MApp.
                    MApp.getInstance().getWxapi().sendReq(req);
                }
                break;
            case R.id.act_share_medal_iv_wxCircle:
                if (posterBitmap != null) {
                    WXImageObject imgObj = new WXImageObject(posterBitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    MApp.getInstance().getWxapi().sendReq(req);
                }
                break;
            case R.id.act_share_medal_iv_download:
                if (posterBitmap != null) {
                    saveLocal();
                }
                break;
        }
    }


    /**
     * Picks a DCIM folder, writes the bitmap as a JPEG, and only then registers the file with the
     * gallery. A null bitmap is ignored.
     */
    public void savePicture(Bitmap bm, String fileName) {
        if (bm == null) return;
        File file;
        // One device brand gets DCIM/Camera and all others get DCIM; both folders are under the
        // external storage root.
        if (Build.BRAND.equals("Xiaomi")) {
//小米手机
            file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        } else {
//其他手机
            file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/");
        }
        // Missing parent folders are created first so that the file can be opened for writing.
        if (!file.exists()) {
            file.mkdirs();
        }

        File f = new File(file, fileName);
        try {
            if (!f.exists()) {
                f.createNewFile();
            }

            // try-with-resources closes the stream even when compressing or flushing throws.
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f))) {
                // 60 is the JPEG quality on the 0–100 scale.
                bm.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                bos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing was saved: no gallery entry and no success toast.
            return;
        }
//把文件插入到系统图库
        savePictureToGallery(f.getPath());
    }

    /**
     * Adds a media store row that points at the saved file, then broadcasts a scan request for the
     * same path. An empty path returns before either step.
     */
    public void savePictureToGallery(String filePath) {
        if (TextUtils.isEmpty(filePath)) return;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            // "_data" is the column that holds the file's path on disk.
            values.put("_data", filePath);
            mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // The success toast appears only when the insert did not throw.
            CustomerToast.showToast(mContext, "保存相册成功!", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
//通知图库更新
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
    }

    /**
     * A null type gives just the milliseconds; any other type is used as a prefix.
     */
    public String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Override
    public void initData() {
        // Null when no "INFO" extra was passed.
        medalItem = (MedalItem) getIntent().getSerializableExtra("INFO");
        // Needs the cached user info to be present; its nickname is shown as the poster's name.
        tvUserName.setText(UserDataCacheManager.getInstance().getUserInfo().nickname);
        // An empty avatar URL goes straight to the default head image. Otherwise the loader uses
        // that same image as placeholder and on error.
        if (!TextUtils.isEmpty(UserDataCacheManager.getInstance().getUserInfo().avatarUrl)) {
            CommonImageLoader.getInstance().load(UserDataCacheManager.getInstance().getUserInfo().avatarUrl)
                    .error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head)
                    .into(ivHeadImg);
        } else {
            ivHeadImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        // The poster is captured again at each share or save tap, with the views as they are then.
        showData();
        getPosterPic();
    }

    /**
     * The stars show medalLevel slots and are read-only. The rating starts at 0 and is filled only
     * for a received medal: level 3 received shows 3 of 3 stars, and not received shows 0 of 3.
     */
    private void showData() {
        if (medalItem == null) return;
        tvName.setText(medalItem.medalName);
        tvDes.setText(medalItem.medalDes);
        rvStar.setIsIndicator(true);
        rvStar.setNumStars(medalItem.medalLevel);
        rvStar.setMax(medalItem.medalLevel);
        rvStar.setStepSize(1);
        rvStar.setRating(0);
        if (medalItem.isReceived) {  //已获得
            rvStar.setRating(medalItem.medalLevel);
            // The raw createdAt is set first so that it stays if parsing fails. A value in
            // "yyyy-MM-dd HH:mm:ss" form is then cut to its "yyyy-MM-dd" part.
            tvTime.setText(medalItem.createdAt);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
            Date dt = null;
            try {
                dt = sdf.parse(medalItem.createdAt);
                String time = sdfs.format(dt);
                tvTime.setText(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A received medal uses medalPicUrl, and an unreceived one uses medalPicDUrl; either
            // falls back to the loading image when empty.
            if (!TextUtils.isEmpty(medalItem.medalPicUrl)) {
                CommonImageLoader.getInstance().load(medalItem.medalPicUrl)
                        .error(R.mipmap.image_loading_img)
                        .placeholder(R.mipmap.image_loading_img)
                        .into(ivImg);
            } else {
                ivImg.setImageResource(R.mipmap.image_loading_img);
            }
        } else {    //未获得
            tvTime.setText("未获得");
            if (!TextUtils.isEmpty(medalItem.medalPicDUrl)) {
                CommonImageLoader.getInstance().load(medalItem.medalPicDUrl)
                        .error(R.mipmap.image_loading_img)
                        .placeholder(R.mipmap.image_loading_img)
                        .into(ivImg);
            } else {
                ivImg.setImageResource(R.mipmap.image_loading_img);
            }
        }
    }

    /**
     * Casts mContext to Activity, as RxPermissions requires. request() emits a single true only
     * when both permissions are granted.
     */
    private void saveLocal() {
        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
        rxPermissions.setLogging(true);
        rxPermissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // The uptime milliseconds in the name keep successive saves from reusing one
                    // file name.
                    savePicture(posterBitmap, "dring_water" + SystemClock.uptimeMillis() + ".jpg");
                } else {
                    CustomerToast.showToast(mContext, "需要存储权限才能保存哦！", false);
                }
            }
        });
    }

    /**
     * The capture is posted with no delay, so it runs on a later pass of the main loop rather than
     * inside initData.
     */
    private void getPosterPic() {
        flSharePoster.setDrawingCacheEnabled(true);
        flSharePoster.buildDrawingCache();
        flSharePoster.postDelayed(new Runnable() {
            @Override
            public void run() {
                posterBitmap = flSharePoster.getDrawingCache();
            }
        }, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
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
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
