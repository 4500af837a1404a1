/*
 * Static helpers that turn weather description strings into display data: an icon address, a
 * background image or animation address, and a sport suitability label. They also set drawable
 * backgrounds on views from a level code, and map a temperature to a clothing label. No state is
 * shared and no call order is needed; each method reads only its arguments, and the icon lookup
 * also reads the current clock. The three string-keyed lookups do not share the same key set, so
 * one weather text can match a specific case in one method and fall to the default in another.
 * Every lookup uses an exact Java string switch, so surrounding spaces or other spellings are not
 * matched.
 */
package com.callano.sport.utils;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.callano.sport.R;

import java.util.Date;

/**
 * Holds only static methods and no fields, so it can be called from any thread without setup; the
 * view methods must still run where the view may be touched.
 */
public class WeatherUtils {
    /**
     * 暂未实现，始终返回 0
     *
     * @param datetime 提醒时间
     * @return 0
     */
    public static int getMessageDateStr(String datetime) {
        // The new Date is built and then dropped, so the result does not depend on the time or on
        // datetime.
        new Date();
        return 0;
    }


    /**
     * 根据天气获取天气图标
     * @param weather 天气信息
     * @return 返回天气图标
     */
    public static String getWeatherUrl(String weather) {
        // Each case below assigns weatherUrl before break, including the default, so it is always
        // set at the return.
        String weatherUrl;
        // The clock is read once here, so the two getHours() calls in a branch see the same
        // instant. getHours() uses the device's default time zone.
        Date nowDate = new Date();
        // A switch on a String throws NullPointerException when weather is null, so callers must
        // pass a non-null value. Matching is exact, so a string not listed here, such as one with
        // trailing spaces, gets the default icon.
        switch (weather){
            // Case labels that are stacked with no statement between them fall through and share
            // one icon, as the two strong-wind labels do here.
            case "强风/劲风":
            case "疾风":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_qiangfeng.png";
                break;
            case "暴雨-大暴雨":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_baoyu_dabaoyu.png";
                break;
            case "中雨-大雨":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_zhongyu_dayu.png";
                break;
            case "中雪-大雪":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_zhongxue_daxue.png";
                break;
            case "大暴雨-特大暴雨":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_dabaoyu_tedabaoyu.png";
                break;
            case "雷阵雨并伴有冰雹":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_leizhenyubao.png";
                break;
            case "冷":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_leng.png";
                break;
            // "晴" and the pair "多云"/"晴间多云" are the only inputs that can yield a night icon; all
            // other cases return the same address at any hour.
            case "晴":
                // 夜间（19 点以后或 7 点以前）使用夜间图标
                if(nowDate.getHours() > 19 || nowDate.getHours() < 7){
                    weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_night_qing.png";
                }else {
                    weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_qing.png";
                }
                break;
            case "热":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_re.png";
                break;
            case "阴":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_yin.png";
                break;
            case "雨":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_yu.png";
                break;
            case "雪":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_xue.png";
                break;
            case "雾":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_wu.png";
                break;
            case "霾":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_mai.png";
                break;
            case "中雨":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_zhongyu.png";
                break;
            case "中雪":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_zhongxue.png";
                break;
            case "冻雨":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_dongyu.png";
                break;
            case "和风":
            case "微风":
            case "清风":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_weifeng.png";
                break;
            case "多云":
            case "晴间多云":
                // Same test as the "晴" case: hours 20 to 23 and 0 to 6 count as night. At 19:45
                // getHours() returns 19, which is neither above 19 nor below 7, so the day icon is
                // used; at 20:00 it returns 20 and the night icon is used.
                if(nowDate.getHours() > 19 || nowDate.getHours() < 7){
                    weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_night_qingjianduoyun.png";
                }else {
                    weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_duoyun.png";
                }
                break;
            case "大雨":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_dayu.png";
                break;
            case "大雪":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_daxue.png";
                break;
            case "大雾":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_dawu.png";
                break;
            case "大风":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_dafeng.png";
                break;
            case "少云":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_shaoyun.png";
                break;
            case "小雨":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_xiaoyu.png";
                break;
            case "小雪":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_xiaoxue.png";
                break;
            case "平静":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_pingjing.png";
                break;
            case "扬沙":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_yangsha.png";
                break;
            case "暴雨":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_baoyu.png";
                break;
            case "暴雪":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_baoxue.png";
                break;
            case "有风":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_youfeng.png";
                break;
            case "浮尘":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_fuchen.png";
                break;
            case "浓雾":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_nongwu.png";
                break;
            case "烈风":
            case "狂爆风":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_liefeng.png";
                break;
            case "轻雾":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/ico_day_qingwu.png";
                break;
            case "阵雨":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_zhenyu.png";
                break;
            case "阵雪":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_zhenxue.png";
                break;
            case "风暴":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_fengbao.png";
                break;
            case "中度霾":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_zhongdumai.png";
                break;
            case "严重霾":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_yanzhongmai.png";
                break;
            case "大暴雨":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_dabaoyu.png";
                break;
            case "强浓雾":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_qiangnongwu.png";
                break;
            case "强阵雨":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_qiangzhenyu.png";
                break;
            case "沙尘暴":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_shachenbao.png";
                break;
            case "重度霾":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_zhongdumai1.png";
                break;
            case "雨夹雪":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_yujiaxue.png";
                break;
            case "雷阵雨":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_leizhenyu.png";
                break;
            case "龙卷风":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_longjuanfeng.png";
                break;
            case "强沙尘暴":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_qiangshachenbao.png";
                break;
            case "大雨-暴雨":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_dayu_baoyu.png";
                break;
            case "大雪-暴雪":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_daxue_baoxue.png";
                break;
            case "强雷阵雨":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_leiqiangzhenyu.png";
                break;
            case "极端降雨":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_jiduanjiangyu.png";
                break;
            case "热带风暴":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_redaifengbao.png";
                break;
            case "特大暴雨":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_tedabaoyu.png";
                break;
            case "毛毛雨/细雨":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_maomaoyu.png";
                break;
            case "阵雨夹雪":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_zhenyujiaxue.png";
                break;
            case "雨雪天气":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_yuxuetianqi.png";
                break;
            case "特强浓雾":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_teqiangnongwu.png";
                break;
            case "小雨-中雨":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_xiaoyu_zhongyu.png";
                break;
            case "小雪-中雪":
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_xiaoxue_zhongxue.png";
                break;
            // "未知" and any text not matched above share this fallback icon, so the method never
            // returns null for a non-null input.
            case "未知":
            default:
                weatherUrl = "http://www.weather-assets.example/bg_image/weather/icon_day_weizhi.png";
                break;
        }
        return weatherUrl;
    }

    /***
     * 设置运动指数
     * @param weather 天气类型
     * @return 返回运动指数
     */
    public static String getSportZhiShu(String weather) {
        // Starts at "不适宜" so every weather not listed below, including unknown or misspelled text,
        // keeps that label.
        String sport = "不适宜";
        // Null weather throws NullPointerException here as in getWeatherUrl. Only the ten stacked
        // labels below switch the result to "适宜"; all other labels, including the wind and rain
        // cases, stay "不适宜".
        switch (weather) {
            case "晴":
            case "阴":
            case "多云":
            case "少云":
            case "晴间多云":
            case "平静":
            case "和风":
            case "微风":
            case "清风":
            case "有风":
                sport = "适宜";
                break;
            default:
                break;
        }
        return sport;
    }


    /**
     * Builds a background image address by adding one group name and ".png" to the base path in
     * bg. Related weather labels share one group. For example "小雨" gives the base path followed by
     * "yu.png". Null throws NullPointerException at the switch.
     */
    public static String getWeatherBg(String weatherStr) {
        String bg = "http://www.weather-assets.example/bg_image/weather/nbg/";

        // The keys here differ from getWeatherUrl: ranges are spelled with "到" (such as "中到大雨"),
        // while the icon method uses a hyphen (such as "中雨-大雨"). The hyphen forms, "轻雾", the pure
        // wind labels and "龙卷风" are not listed here, so they fall to the default "weiZhi.png".
        switch (weatherStr) {
            case "热":
            case "冷":
            case "未知":
                // Each branch replaces bg with a new string, so the base path appears exactly once
                // in the result.
                bg = new StringBuffer().append(bg).append("weiZhi").append(".png").toString();
                break;
            case "晴":
            case "晴间多云":
                bg = new StringBuffer().append(bg).append("qing").append(".png").toString();
                break;
            case "阴":
                bg = new StringBuffer().append(bg).append("yin").append(".png").toString();
                break;
            case "雨":
            case "大雨":
            case "中雨":
            case "小雨":
            case "暴雨":
            case "大暴雨":
            case "中到大雨":
            case "大到暴雨":
            case "小到中雨":
            case "大暴雨到特大暴雨":
            case "暴雨到大暴雨":
            case "极端降雨":
            case "冻雨":
            case "特大暴雨":
            case "毛毛雨/细雨":
                bg = new StringBuffer().append(bg).append("yu").append(".png").toString();
                break;
            case "暴雪":
            case "小雪":
            case "中雪":
            case "大雪":
            case "阵雪":
            case "中到大雪":
            case "小到中雪":
            case "大到暴雪":
            case "雪":
                bg = new StringBuffer().append(bg).append("xue").append(".png").toString();
                break;
            case "雾":
            case "大雾":
            case "浓雾":
            case "薄雾":
            case "强浓雾":
            case "特强浓雾":
                bg = new StringBuffer().append(bg).append("wu").append(".png").toString();
                break;
            case "霾":
            case "中度霾":
            case "重度霾":
            case "严重霾":
                bg = new StringBuffer().append(bg).append("mai").append(".png").toString();
                break;
            case "多云":
            case "少云":
                bg = new StringBuffer().append(bg).append("yun").append(".png").toString();
                break;
            case "扬沙":
            case "浮尘":
            case "强沙尘暴":
            case "沙尘暴":
                bg = new StringBuffer().append(bg).append("sha").append(".png").toString();
                break;
            case "雨雪天气":
            case "雨夹雪":
            case "阵雨夹雪":
                bg = new StringBuffer().append(bg).append("yuXue").append(".png").toString();
                break;
            case "雷阵雨并伴有冰雹":
            case "阵雨":
            case "强阵雨":
            case "雷阵雨":
            case "强雷阵雨":
                bg = new StringBuffer().append(bg).append("zhenYu").append(".png").toString();
                break;
            // Same group as the first case, so unmatched text, "热", "冷" and "未知" all end in the
            // "weiZhi.png" image.
            default:
                bg = new StringBuffer().append(bg).append("weiZhi").append(".png").toString();
                break;
        }
        return bg;
    }

    /**
     * Same grouping and base-path scheme as getWeatherBg, but it points at a "json" folder and
     * ends in ".json". The one difference is that "热", "冷", "未知" and unmatched text map to "qing"
     * here, while the image method uses "weiZhi". So "冷" gives ".../json/qing.json" here but
     * ".../nbg/weiZhi.png" there.
     */
    public static String getWeatherBgJson(String weatherStr) {
        String bg = "http://www.weather-assets.example/bg_image/weather/json/";

        // Null weatherStr throws NullPointerException here. Any label added to getWeatherBg needs
        // the matching case here, or it falls to "qing.json".
        switch (weatherStr) {
            case "热":
            case "冷":
            case "未知":
                // This branch builds the same string as the "晴" branch below and as the default.
                bg = new StringBuffer().append(bg).append("qing").append(".json").toString();
                break;
            case "晴":
            case "晴间多云":
                bg = new StringBuffer().append(bg).append("qing").append(".json").toString();
                break;
            case "阴":
                bg = new StringBuffer().append(bg).append("yin").append(".json").toString();
                break;
            case "雨":
            case "大雨":
            case "中雨":
            case "小雨":
            case "暴雨":
            case "大暴雨":
            case "中到大雨":
            case "大到暴雨":
            case "小到中雨":
            case "大暴雨到特大暴雨":
            case "暴雨到大暴雨":
            case "极端降雨":
            case "冻雨":
            case "特大暴雨":
            case "毛毛雨/细雨":
                bg = new StringBuffer().append(bg).append("yu").append(".json").toString();
                break;
            case "暴雪":
            case "小雪":
            case "中雪":
            case "大雪":
            case "阵雪":
            case "中到大雪":
            case "小到中雪":
            case "大到暴雪":
            case "雪":
                bg = new StringBuffer().append(bg).append("xue").append(".json").toString();
                break;
            case "雾":
            case "大雾":
            case "浓雾":
            case "薄雾":
            case "强浓雾":
            case "特强浓雾":
                bg = new StringBuffer().append(bg).append("wu").append(".json").toString();
                break;
            case "霾":
            case "中度霾":
            case "重度霾":
            case "严重霾":
                bg = new StringBuffer().append(bg).append("mai").append(".json").toString();
                break;
            case "多云":
            case "少云":
                bg = new StringBuffer().append(bg).append("yun").append(".json").toString();
                break;
            case "扬沙":
            case "浮尘":
            case "强沙尘暴":
            case "沙尘暴":
                bg = new StringBuffer().append(bg).append("sha").append(".json").toString();
                break;
            case "雨雪天气":
            case "雨夹雪":
            case "阵雨夹雪":
                bg = new StringBuffer().append(bg).append("yuXue").append(".json").toString();
                break;
            case "雷阵雨并伴有冰雹":
            case "阵雨":
            case "强阵雨":
            case "雷阵雨":
            case "强雷阵雨":
                bg = new StringBuffer().append(bg).append("zhenYu").append(".json").toString();
                break;
            default:
                // Unmatched text falls back to the "qing" animation, not to a separate unknown
                // group.
                bg = new StringBuffer().append(bg).append("qing").append(".json").toString();
                break;
        }
        return bg;
    }

    /**
     * Sets one of six air-quality backgrounds on tvAir from a level string "1" to "6". The
     * constant is the receiver of equals, so a null level is only logged and matches nothing. Any
     * value outside "1" to "6", such as " 1" or "7", leaves the current background as it is, which
     * on a reused view may be the one from an earlier call.
     */
    public static void setAirBg(TextView tvAir, String level) {
        // Logs the raw level at info level before any mapping, so even values that change nothing
        // show up in the log.
        Log.i("22222", "level:" + level);
        if ("1".equals(level)) {
            tvAir.setBackgroundResource(R.drawable.bg_air_quality_excellent);
        } else if ("2".equals(level)) {
            tvAir.setBackgroundResource(R.drawable.bg_air_quality_good);
        } else if ("3".equals(level)) {
            tvAir.setBackgroundResource(R.drawable.bg_air_quality_mild);
        } else if ("4".equals(level)) {
            tvAir.setBackgroundResource(R.drawable.bg_air_quality_moderate);
        } else if ("5".equals(level)) {
            tvAir.setBackgroundResource(R.drawable.bg_air_quality_severe);
        } else if ("6".equals(level)) {
            tvAir.setBackgroundResource(R.drawable.bg_air_quality_serious);
        }
    }

    /**
     * Same level scheme as setAirBg, but it takes any View and always sets a background: "6", null
     * and every unmatched value all get the "six" drawable. So a recycled view never keeps its old
     * background here.
     */
    public static void setLiveBg(View tvAir, String level) {
        Log.i("22222", "level:" + level);
        // Null level matches no branch and reaches the final else, because each test is written as
        // literal.equals(level).
        if ("1".equals(level)) {
            tvAir.setBackgroundResource(R.drawable.bg_weather_live_one);
        } else if ("2".equals(level)) {
            tvAir.setBackgroundResource(R.drawable.bg_weather_live_two);
        } else if ("3".equals(level)) {
            tvAir.setBackgroundResource(R.drawable.bg_weather_live_three);
        } else if ("4".equals(level)) {
            tvAir.setBackgroundResource(R.drawable.bg_weather_live_four);
        } else if ("5".equals(level)) {
            tvAir.setBackgroundResource(R.drawable.bg_weather_live_five);
        } else if ("6".equals(level)) {
            tvAir.setBackgroundResource(R.drawable.bg_weather_live_six);
        }else {
            tvAir.setBackgroundResource(R.drawable.bg_weather_live_six);
        }
    }

    /**
     * 根据温度计算穿衣指数
     */
    public static String getWeatherYiFuZhiShu(float temperature) {
        // Starts empty. The chain below covers every real number, so "" is returned only for NaN,
        // where every comparison is false.
        String dressIndex = "";
        // The tests run from hottest to coldest, with each range closed below and open above. So
        // 28.0 gives "炎热", 27.99 gives "热舒适", and 24.0 gives "热舒适" while 23.9 gives "舒适". The
        // upper-bound checks in the later branches repeat what the earlier branches already
        // excluded, so reordering branches would not change results for numbers.
        if (temperature >= 28) {
            dressIndex = "炎热";
        } else if (temperature >= 24 && temperature < 28) {
            dressIndex = "热舒适";
        } else if (temperature >= 21 && temperature < 24) {
            dressIndex = "舒适";
        } else if (temperature >= 18 && temperature < 21) {
            dressIndex = "凉舒适";
        } else if (temperature >= 15 && temperature < 18) {
            dressIndex = "温凉";
        } else if (temperature >= 11 && temperature < 15) {
            dressIndex = "凉";
        } else if (temperature >= 6 && temperature < 11) {
            dressIndex = "冷";
        } else if (temperature < 6) {
            dressIndex = "寒冷";
        }
        return dressIndex;
    }
}
