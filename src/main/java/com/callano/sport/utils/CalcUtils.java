/*
 * Small numeric helpers: random integers, money formatting, an MD5 hex digest, and
 * step-to-distance and step-to-calorie estimates with a 0.6 m stride.
 */
package com.callano.sport.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

public class CalcUtils {

    /**
     * 返回1到最大值之间的随机数
     *
     * @param max 最大值
     */
    public static int getRandomByMax(int max) {
        // For max 6, Math.random()*6 lies in [0,6), so the result is 1 to 6.
        return (int) (Math.random() * max + 1);
    }

    public static String getTwoPointMoney(Double total_cost) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(total_cost);
    }

    public static String getOnePointMoney(float total_cost){
        DecimalFormat df = new DecimalFormat("0.0");
        // String.valueOf keeps the float's short decimal form; ROUND_DOWN then truncates, so 2.37f
        // gives "2.3".
        BigDecimal bg = new BigDecimal(String.valueOf(total_cost));
        BigDecimal d2 = bg.setScale(1, BigDecimal.ROUND_DOWN);
        return df.format(d2);
    }
    public static String getTwoPointMoney(float total_cost){
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(total_cost);
    }

    public static String getTwoPoint(Double cost) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(cost);
    }

    public static boolean getRandomGps(){
        int random = getRandom(100);

        return isOdd(random);
    }

    public static int getRandom(int max){
        return (int) (Math.random() * max + 1);
    }
    public static int getRandom(int min,int max){
        // max acts as a width, not an upper bound: (2, 5) spans [2,7) and yields 2 to 6.
        return (int) (min + Math.random() * (max));
    }

    public static boolean isOdd(int number){
        // A negative odd number has remainder -1, so it returns false.
        if(number%2 == 1){
            return true;
        }else {
            return false;
        }
    }

    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns the signed byte into 0 to 255; padding one-digit values gives two
                // hex characters per byte, 32 in all.
                int i = b & 0xff;
                String st = Integer.toHexString(i);
                if (st.length() == 1) {
                    st = "0" + st;
                }
                sb.append(st);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * @desc：将步数转换为距离，单位km
     */
    public static String getDistanceByStep(long step) {
        float stepLong = 0.6f;
        float temp = (step * stepLong);
        float lastDistance = temp / 1000;
        // Example: 10000 steps times 0.6 is 6000 m, divided by 1000 gives "6.00".
        return String.format("%.2f", lastDistance);
    }

    public static String getCalorieByStep(long step) {
        float stepLong = 0.6f;
        float temp = (step * stepLong);

        // Example: 10000 steps give 6000, times 60 times 1.036 is 372960, divided by 1000 gives
        // "373.0".
        float calorie = 60 * temp * 1.036f;
        float lastCalorie=calorie/1000;
        return String.format("%.1f", lastCalorie);
    }






}
