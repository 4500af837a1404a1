/*
 * Shows interstitial, full-screen video and feed ads. Each public entry first asks a manager built
 * on the TTAdNative SDK, and when that reports an error, or a feed render fails, it falls back to
 * a KsAdSDK request for the same kind of slot. Static fields hold the current managers and the
 * last-show timestamps, so the 30-second and 20-second throttles are shared by every caller in the
 * process. Clicks on Ks ads go through AdUtils.openAd2. Every Context passed in is cast to
 * Activity, so it must be one or the cast throws.
 */
package com.callano.sport.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.callano.sport.MApp;
import com.callano.sport.config.manager.AdFeedManager;
import com.callano.sport.config.manager.AdInterstitialFullManager;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

public class ADCallBackUtils {
    public static final String TAG = "ADCallBackUtils";
    /**
     * Manager currently held by loadCSJInteractionCSJAd; it is destroyed and replaced on each
     * call.
     */
    public static AdInterstitialFullManager mAdInterstitialFullManager;
    /**
     * Same role as mAdInterstitialFullManager but for loadCSJInteractionCSJAdFull, so the two
     * entry points never destroy each other's manager.
     */
    public static AdInterstitialFullManager mAdInterstitialFullManagerFull;
    public static AdInterstitialFullManager mAdInterstitialFullManagerYLH;
    public static int number;



    /**
     * Shows the first interstitial that Kuaishou returns. The caller gets onClose on a load error,
     * on a load with no ad, on close and on a playback error, so it can continue in each case.
     */
    private static void loadKSInteractionAd(Context mContext, long posId, ADCallBack adCallBack) {
        KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                if(adCallBack!=null){
                    adCallBack.onClose();
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                Log.d(TAG, "插屏⼴告请求填充个数 " + adNumber);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> ad) {
                Log.d(TAG, "插屏⼴告请求填充个数 onInterstitialAdLoad ");
                // A null or empty list, or no first ad, ends here with onClose, as a load error does.
                if (ad == null || ad.size() <= 0) {
                    if (adCallBack != null) {
                        adCallBack.onClose();
                    }
                    return;
                }
                // 此处以展示第一条广告为例
                KsInterstitialAd interstitialAd = ad.get(0);
                if (interstitialAd == null) {
                    if (adCallBack != null) {
                        adCallBack.onClose();
                    }
                    return;
                }
                interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        // A click also runs AdUtils.openAd2, which may launch a mini program.
                        AdUtils.openAd2();
                        Log.d(TAG, "插屏广告点击");
                    }

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "插屏广告曝光");
                    }

                    @Override
                    public void onAdClosed() {
                        Log.d(TAG, "用户点击插屏关闭按钮");
                        if (adCallBack != null) {
                            adCallBack.onClose();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        // Only logs; the caller learns of the close through onAdClosed instead.
                        Log.i(TAG, "插屏广告关闭");
                        Log.d(TAG, "插屏广告关闭");
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        Log.d(TAG, "插屏广告播放出错");
                        if (adCallBack != null) {
                            adCallBack.onClose();
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        Log.d(TAG, "插屏广告播放完成");
                    }

                    @Override
                    public void onVideoPlayStart() {
                        Log.d(TAG, "插屏广告播放开始");
                    }

                    @Override
                    public void onSkippedAd() {
                        Log.d(TAG, "插屏广告播放跳过");
                    }
                });
                // 设置播放配置，开启视频声音
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
                // Ks needs an Activity to show the interstitial, hence the cast of mContext.
                interstitialAd.showInterstitialAd((Activity) mContext, videoPlayConfig);
            }
        });
    }


    public static long interstitialShowNumber=0;
    /**
     * Time in milliseconds of the last interstitial let through by the 30-second throttle; 0 means
     * none yet.
     */
    public static long lastInterstitialShow =0;
    /**
     * Shows a TTAdNative full-screen interstitial for id and falls back to loadKSInteractionAd
     * with ksId on error. When ads are off or the call is throttled it returns without calling
     * adCallBack, so the caller gets no onClose on those paths.
     */
    public static void loadCSJInteractionCSJAd(Context mContext, String id, long ksId, ADCallBack adCallBack,boolean isShowTime) {
        if(!MApp.getInstance().isCanAd()){
            return;
        }
        if(isShowTime) {
            long nowTime = System.currentTimeMillis();
            // Example: last show at 80000 ms and now at 100000 ms gives a 20000 ms gap, under
            // 30000, so the call returns; the stamp changes only when a call passes, so blocked
            // calls do not push the next allowed time back.
            if(lastInterstitialShow!=0&&(nowTime - lastInterstitialShow) < 30*1000) {
                return;
            }else {
                lastInterstitialShow= nowTime;
            }
        }
        // The old manager is destroyed before the static field is replaced, so only one manager is
        // held at a time.
        if (mAdInterstitialFullManager != null) {
            mAdInterstitialFullManager.destroy();
            mAdInterstitialFullManager = null;
        }
        mAdInterstitialFullManager = new AdInterstitialFullManager((Activity) mContext
                , new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG,"ddddd"+code+message);
                // A TTAdNative load error hands the same callback to the Ks interstitial, which
                // reports onClose itself.
                loadKSInteractionAd(mContext,ksId,adCallBack);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

            }



            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }


        }, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {
                // Of all the TTAdNative callbacks, only the close reaches the caller; the rest are
                // left empty.
                if (adCallBack != null) {
                    adCallBack.onClose();
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
        // Starts the load; results arrive through the two listeners above.
        mAdInterstitialFullManager.loadAndShowAd(id);
    }


    public static long interstitialFullsShowNumber=0;
    /**
     * Full-screen variant with no time throttle. Unlike loadCSJInteractionCSJAd, its early exits
     * (isShow false, ads off) call onClose, so the caller can continue; a TTAdNative error falls
     * back to requestFullScreenKSAd.
     */
    public static void loadCSJInteractionCSJAdFull(Context mContext, String id, long ksId, ADCallBack adCallBack,boolean isShow) {

        // The empty branch lets isShow true fall through; false ends here with onClose.
        if(isShow){

        }else {
            if(adCallBack!=null){
                adCallBack.onClose();
            }
            return;
        }
        if(!MApp.getInstance().isCanAd()){
            if(adCallBack!=null){
                adCallBack.onClose();
            }
            return;
        }

            // Same destroy-then-replace step as in loadCSJInteractionCSJAd, on its own field.
            if (mAdInterstitialFullManagerFull != null) {
                mAdInterstitialFullManagerFull.destroy();
                mAdInterstitialFullManagerFull = null;
            }
            mAdInterstitialFullManagerFull = new AdInterstitialFullManager((Activity) mContext
                    , new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.i(TAG,"ddddd"+code+message);
                    // Falls back to the Ks full-screen video with the same callback.
                    requestFullScreenKSAd(mContext, ksId,adCallBack);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                }

                @Override
                public void onFullScreenVideoCached() {

                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

                }


            }, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdVideoBarClick() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClose() {
                    if (adCallBack != null) {
                        adCallBack.onClose();
                    }
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onSkippedVideo() {

                }
            });
            mAdInterstitialFullManagerFull.loadAndShowAd(id);


    }

    /**
     * Shows the first Kuaishou full-screen video. onClose comes on a load error, on a load with
     * no usable ad or on page dismiss; a playback error is only logged.
     */
    public static void requestFullScreenKSAd(Context mContext, long ksId,ADCallBack adCallBack) {
        // 构造快手全屏广告请求场景
        KsScene scene = new KsScene.Builder(ksId).build();
        // The request uses the slot built from ksId above.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "全屏视频⼴告请求失败" + code + msg);
                if (adCallBack != null) {
                    adCallBack.onClose();
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                Log.d(TAG, "全屏视频⼴告数据请求成功");
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                if (list == null || list.size() <= 0) {
                    if (adCallBack != null) {
                        adCallBack.onClose();
                    }
                    return;
                }
                // Only the first ad of the list is used.
                KsFullScreenVideoAd fullScreenVideoAdModel = list.get(0);
                // If isAdEnable is false the ad is not ready, so nothing is shown and adCallBack
                // gets onClose, as on a load error.
                if (fullScreenVideoAdModel == null || !fullScreenVideoAdModel.isAdEnable()) {
                    Log.d(TAG, "暂⽆可⽤全屏视频⼴告，请等待缓存加载或者重新刷新");
                    if (adCallBack != null) {
                        adCallBack.onClose();
                    }
                    return;
                }
                fullScreenVideoAdModel.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onPageDismiss() {
                        Log.d(TAG, "全屏视频⼴告关闭");

                        // Here page dismiss, not a close event, is what reports onClose to the
                        // caller.
                        if (adCallBack != null) {
                            adCallBack.onClose();
                        }
                    }


                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        Log.d(TAG, "全屏视频⼴告播放出错");
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        Log.d(TAG, "全屏视频⼴告播放完成");
                    }

                    @Override
                    public void onVideoPlayStart() {
                        Log.d(TAG, "全屏视频⼴告播放开始");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "全屏视频⼴告播放跳过");
                    }

                    @Override
                    public void onAdClicked() {
                        // As with the Ks interstitial, a click runs AdUtils.openAd2.
                        AdUtils.openAd2();
                        Log.d(TAG, "全屏视频⼴告点击");
                    }
                });
                //设置播放场景配置，videoSoundEnable(true) 表示视频是否需要声音，设置false则静音播放
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
                // Showing needs an Activity, so mContext is cast.
                fullScreenVideoAdModel.showFullScreenVideoAd((Activity) mContext, videoPlayConfig);

            }
        });
    }





    /**
     * Time in milliseconds of the last feed ad let through by the 20-second throttle; 0 means none
     * yet.
     */
    public static long lastInfoShow =0;
    public static long infoShowNumber = 0;
    /**
     * Loads a feed ad into fl_ad and reports nothing back. It returns silently when isShow is
     * false, when ads are off, or when isShowTime is set and the last show was under 20 s ago: a
     * call at 65000 ms after one at 50000 ms has a 15000 ms gap and stops.
     */
    public static void showInfoCSJAD(Context mContext, FrameLayout fl_ad,boolean isShowTime,boolean isShow) {


        if(isShow){

        }else {
            return;
        }
        if(!MApp.getInstance().isCanAd()){
            return;
        }
        if(isShowTime) {

            long nowTime = System.currentTimeMillis();
            if(lastInfoShow>0&&(nowTime - lastInfoShow) < 20*1000) {
                return;
            }else {
                lastInfoShow= nowTime;
            }
        }

            // A TTAdNative load error and a render failure both fall back to requestKSAd filling
            // the same container.
            new AdFeedManager((Activity) mContext, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.i(TAG,"ddddd"+code+message);
                    requestKSAd(mContext,fl_ad);
                }
                @Override
                public void onFeedAdLoad(List<TTFeedAd> ads) {
                }
            }, new MediationExpressRenderListener() {
                @Override
                public void onRenderFail(View view, String message, int code) {
                    requestKSAd(mContext,fl_ad);
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                }


            }).loadAd("YOUR_CSJ_FEED_AD_ID",fl_ad, fl_ad.getWidth(), fl_ad.getHeight());

    }

    /**
     * Requests three Ks feed ads for a fixed slot and shows only the first in fl_ad, replacing
     * what the container held.
     */
    public static void requestKSAd(Context mContext,FrameLayout fl_ad){
        KsScene scene = new KsScene.Builder(8341000004L).adNum(3).build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Errors are only logged, so fl_ad keeps its current content.
                Log.e(TAG, "load feed ks ad error : " + code + ", " + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // An empty result also leaves fl_ad untouched.
                if (list == null || list.isEmpty()) {
                    return;
                }
                KsFeedAd ksFeedAd = list.get(0);
                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AdUtils.openAd2();
                        Log.d(TAG, "告点击回调");
                    }

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "告曝光回调");
                    }

                    @Override
                    public void onDislikeClicked() {
                        // Clears and hides the container; the methods here add views but never set
                        // it visible again.
                        fl_ad.removeAllViews();
                        fl_ad.setVisibility(View.GONE);
                        Log.d(TAG, "告不喜欢回调");
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                        Log.d(TAG, "告展示下载合规弹窗");
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                        Log.d(TAG, "告关闭下载合规弹窗");
                    }
                });
                View feedView = ksFeedAd.getFeedView(mContext);
                // Removing old children first keeps a single feed view in the container.
                fl_ad.removeAllViews();
                fl_ad.addView(feedView);
            }
        });
    }

}
