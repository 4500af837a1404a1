/*
 * Turns a count of seconds into a display string and builds a fixed in-memory catalogue of
 * seventeen audio entries. secondToTime chooses one of three formats according to the largest unit
 * that is non-zero. getMusicData builds a new list and new entries on every call, so no two
 * callers ever share a list instance.
 */
package com.callano.sport.utils;

import com.callano.sport.entity.AudioItem;

import java.util.ArrayList;

public class MusicUtils {
    /**
     * Splits the total with division and remainder into days, hours within the day, minutes within
     * the hour and seconds; for example, 3725 gives day 0, hour 1, minute 2, second 5.
     */
    public static String secondToTime(long seconds) {
        String timeStr = null;
        long day = seconds / (24 * 60 * 60);
        long hour = (seconds % (24 * 60 * 60)) / (60 * 60);
        // Taking the remainder by 3600 rather than by a full day removes whole hours directly, so
        // minutes stay in 0 to 59 whatever the day count is.
        long minute = (seconds % (60 * 60)) / 60;
        long second = seconds % 60;

        // With at least one full day, the values are left unpadded and joined with Chinese day,
        // hour, minute and second labels; for example, 90061 becomes 1天1小时1分1秒.
        if (day > 0) {
            timeStr = day + "天" + hour + "小时" + minute + "分" + second + "秒";
        } else if (hour > 0) {
            // Under a day but at least an hour gives zero-padded HH:MM:SS, for example 3725
            // becomes 01:02:05; for non-negative input the hour here is at most 23, so two digits
            // are enough.
            timeStr = (hour >= 10 ? hour : "0" + hour) + ":"
                    + (minute >= 10 ? minute : "0" + minute) + ":"
                    + (second >= 10 ? second : "0" + second);
        } else {
            // Under an hour drops the hour field entirely, for example 125 becomes 02:05, and 0
            // becomes 00:00.
            timeStr = (minute >= 10 ? minute : "0" + minute) + ":"
                    + (second >= 10 ? second : "0" + second);
        }
        // Every branch assigns timeStr, so the initial null is never returned.
        return timeStr;
    }

    public static int getImageResourceId(String imageName) {
        return 0;
    }

    public static int getMusicResourceId(String musicName) {
        return 0;
    }

    /**
     * Entries are added in id order from 1 to 17, so each entry's list position equals its id
     * minus one.
     */
    public static ArrayList<AudioItem> getMusicData() {
        ArrayList<AudioItem> musicList = new ArrayList<>();
        // Constructor arguments are, in order: id, display title, small picture link, large
        // picture link, audio file link and a trailing number. In every entry the three links
        // share one base path and file stem, differing only in folder and extension.
        musicList.add(new AudioItem(1, "528Hz深度睡眠", "http://media.example/bg_image/health_audio/small_pic/" +
                "528Hz_deep_sleep.jpg", "http://media.example/bg_image/health_audio/large_pic/" +
                "528Hz_deep_sleep.jpg", "http://media.example/bg_image/health_audio/audio/" +
                "528Hz_deep_sleep.mp3", 4998));
        musicList.add(new AudioItem(2, "暴风雪", "http://media.example/bg_image/health_audio/small_pic/snowstorm.jpg",
                "http://media.example/bg_image/health_audio/large_pic/snowstorm.jpg",
                "http://media.example/bg_image/health_audio/audio/snowstorm.mp3", 2292));
        musicList.add(new AudioItem(3, "风扇", "http://media.example/bg_image/health_audio/small_pic/fan.jpg",
                "http://media.example/bg_image/health_audio/large_pic/fan.jpg",
                "http://media.example/bg_image/health_audio/audio/fan.mp3", 868));
        musicList.add(new AudioItem(4, "海浪", "http://media.example/bg_image/health_audio/small_pic/waves.jpg",
                "http://media.example/bg_image/health_audio/large_pic/waves.jpg",
                "http://media.example/bg_image/health_audio/audio/waves.mp3", 468));
        musicList.add(new AudioItem(5, "火车", "http://media.example/bg_image/health_audio/small_pic/train.jpg",
                "http://media.example/bg_image/health_audio/large_pic/train.jpg",
                "http://media.example/bg_image/health_audio/audio/train.mp3", 679));
        musicList.add(new AudioItem(6, "客机", "http://media.example/bg_image/health_audio/small_pic/airliner.jpg",
                "http://media.example/bg_image/health_audio/large_pic/airliner.jpg",
                "http://media.example/bg_image/health_audio/audio/airliner.mp3", 918));
        musicList.add(new AudioItem(7, "雷雨", "http://media.example/bg_image/health_audio/small_pic/thunderstorm.jpg",
                "http://media.example/bg_image/health_audio/large_pic/thunderstorm.jpg",
                "http://media.example/bg_image/health_audio/audio/thunderstorm.mp3", 398));
        musicList.add(new AudioItem(8, "农场", "http://media.example/bg_image/health_audio/small_pic/farm.jpg",
                "http://media.example/bg_image/health_audio/large_pic/farm.jpg",
                "http://media.example/bg_image/health_audio/audio/farm.mp3", 598));
        musicList.add(new AudioItem(9, "森林", "http://media.example/bg_image/health_audio/small_pic/forest.jpg",
                "http://media.example/bg_image/health_audio/large_pic/forest.jpg",
                "http://media.example/bg_image/health_audio/audio/forest.mp3", 898));
        musicList.add(new AudioItem(10, "深海", "http://media.example/bg_image/health_audio/small_pic/deep.jpg",
                "http://media.example/bg_image/health_audio/large_pic/deep.jpg",
                "http://media.example/bg_image/health_audio/audio/deep.mp3", 1998));
        musicList.add(new AudioItem(11, "图书馆", "http://media.example/bg_image/health_audio/small_pic/library.jpg",
                "http://media.example/bg_image/health_audio/large_pic/library.jpg",
                "http://media.example/bg_image/health_audio/audio/library.mp3", 2198));
        musicList.add(new AudioItem(12, "溪流", "http://media.example/bg_image/health_audio/small_pic/streams.jpg",
                "http://media.example/bg_image/health_audio/large_pic/streams.jpg",
                "http://media.example/bg_image/health_audio/audio/streams.mp3", 1298));
        musicList.add(new AudioItem(13, "夏夜虫鸣", "http://media.example/bg_image/health_audio/small_pic/summer_night_bugs_chirp.jpg",
                "http://media.example/bg_image/health_audio/large_pic/summer_night_bugs_chirp.jpg",
                "http://media.example/bg_image/health_audio/audio/summer_night_bugs_chirp.mp3", 1498));
        musicList.add(new AudioItem(14, "营地篝火", "http://media.example/bg_image/health_audio/small_pic/camp_bonfire.jpg",
                "http://media.example/bg_image/health_audio/large_pic/camp_bonfire.jpg",
                "http://media.example/bg_image/health_audio/audio/camp_bonfire.mp3", 1698));
        musicList.add(new AudioItem(15, "宇宙深空", "http://media.example/bg_image/health_audio/small_pic/deep_space_in_the_universe.jpg",
                "http://media.example/bg_image/health_audio/large_pic/deep_space_in_the_universe.jpg",
                "http://media.example/bg_image/health_audio/audio/deep_space_in_the_universe.mp3", 1798));
        musicList.add(new AudioItem(16, "雨打窗户", "http://media.example/bg_image/health_audio/small_pic/the_rain_hit_the_window.jpg",
                "http://media.example/bg_image/health_audio/large_pic/the_rain_hit_the_window.jpg",
                "http://media.example/bg_image/health_audio/audio/the_rain_hit_the_window.mp3", 1998));
        musicList.add(new AudioItem(17, "雨夜咖啡馆", "http://media.example/bg_image/health_audio/small_pic/rainy_ight_cafe.jpg",
                "http://media.example/bg_image/health_audio/large_pic/rainy_ight_cafe.jpg",
                "http://media.example/bg_image/health_audio/audio/rainy_ight_cafe.mp3", 1398));
        // A fresh list is returned on each call, so a caller may reorder or trim it without
        // affecting any other caller.
        return musicList;
    }
}
