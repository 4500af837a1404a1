/*
 * Decides whether an ad click launches a WeChat mini program, and which one. openAd2 skips devices
 * whose stored OAID equals D, D1 or D2, launches at most once per calendar day through the stored
 * open day, and alternates the static counter number between 1 and 2 so that only some clicks try
 * a launch. State is held in static fields and UserDataCacheManager, so it is shared across the
 * process.
 */
package com.callano.sport.utils;

import com.callano.sport.MApp;
import com.callano.sport.common.UserDataCacheManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdUtils {
    /**
     * Either 1 or 2; openAd2 tries a launch only when it is 1.
     */
    static public int number=1;
    /**
     * Set true by openAd2 on every call, before any check.
     */
    static public boolean isShow=false;
    static public String ONE="YOUR_MINI_PROGRAM_ID_ONE";
    static public String TWO="YOUR_MINI_PROGRAM_ID_TWO";
    static public String THREE="YOUR_MINI_PROGRAM_ID_THREE";

    /**
     * OAIDs for which neither open method launches anything.
     */
    static public String D="00000000-0000-4000-8000-000000000001";
    static public String D1="00000000-0000-4000-8000-000000000002";
    static public String D2="00000000-0000-4000-8000-000000000003";
    static public int getRandom() {
        // Math.random() is in [0,1), so this yields 1, 2 or 3; 0.7 gives 0.7*3+1 = 3.1, truncated
        // to 3.
        return (int) (Math.random() * (2 + 1) + 1);
    }
    /**
     * Launches the fixed mini program with no day limit and no counter.
     */
    static public void openAd(){
        String oaid = UserDataCacheManager.getInstance().getOaid();
        // Returns when the OAID equals any of D, D1 or D2.
        if(!((!oaid.equals(D)&&!oaid.equals(D1))&&!oaid.equals(D2))){
            return;
        }
        IWXAPI wxApi= MApp.getInstance().getWxapi();
        if(!wxApi.isWXAppInstalled()){
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID_THREE"; // 填小程序原始id
        req.path = "";                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        wxApi.sendReq(req);
    }
    static public void openAd2(){
        isShow=true;
        String oaid = UserDataCacheManager.getInstance().getOaid();
        if(!((!oaid.equals(D)&&!oaid.equals(D1))&&!oaid.equals(D2))){
            return;
        }
        IWXAPI wxApi= MApp.getInstance().getWxapi();
        // 今天已打开过小程序时不再计数
        if(!isCanOpenMini()){
            return;
        }
        // Example: number 2 becomes 3, wraps to 1 and returns, so the next click passing the
        // checks can launch.
        if(number!=1) {
            number++;
            if(number>2){
                number=1;
            }
            return;
        }
        if(wxApi.isWXAppInstalled()){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            // The day is stored before sendReq, so the rest of the day is blocked whatever the
            // launch result.
            UserDataCacheManager.getInstance().setOpenMiniDay(simpleDateFormat.format(date));
            // getRandom(8) gives 1 to 8 and % 8 maps 8 to 0, so TWO gets 0 or 1 (2 in 8), ONE gets
            // 2 (1 in 8) and THREE gets 3 to 7 (5 in 8).
            int random = CalcUtils.getRandom(8) % 8;
            String miniProgramId;
            if (random==0||random==1){
                miniProgramId=TWO;
            }else if (random == 2){
                miniProgramId=ONE;
            }else {
                miniProgramId=THREE;
            }
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = miniProgramId; // 填小程序原始id
            req.path = "";                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            wxApi.sendReq(req);
        }
        number++;
        if(number>2){
            number=1;
        }
    }
    /**
     * Compares the stored day with today's yyyy-MM-dd string in the default time zone.
     */
    static public boolean isCanOpenMini(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String day = UserDataCacheManager.getInstance().getOpenMiniDay();
        String nowDay=simpleDateFormat.format(date);
        if(day.equals(nowDay)){
            return false;
        }
        return true;
    }
}
