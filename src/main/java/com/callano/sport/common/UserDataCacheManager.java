package com.callano.sport.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.callano.sport.MApp;
import com.callano.sport.entity.MessageItem;
import com.callano.sport.entity.UserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The session and the user's settings, kept in SharedPreferences (objects as Gson JSON). Every
 * call reads or writes the preferences, so nothing is held in memory.
 */
public class UserDataCacheManager {

    /**
     * Renaming this file name makes every stored value unreachable, the login included.
     */
    private static final String PREFERENCE_NAME = "user_data_cache";

    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_TEMP_AES_KEY = "tempAesKey";
    private static final String KEY_FIRST = "first";
    private static final String KEY_YIN_SI = "keyYinSi";
    private static final String KEY_OAID = "oaid";
    private static final String KEY_OPEN_MINI_DAY = "openMiniDay";
    private static final String KEY_NOTIFY = "notify";
    private static final String KEY_REWARD = "reward";
    private static final String KEY_FITNESS_COURSE_UNLOCK = "fitnessCourseUnlock";
    private static final String KEY_MESSAGES = "messages";
    /**
     * A prefix, not a full key: tag "phone" becomes the key "userInfoListDes_phone".
     */
    private static final String KEY_USER_INFO_LIST_DES = "userInfoListDes_";

    /**
     * Built eagerly. The app context is only reached later, in preferences(), so building it needs
     * none.
     */
    private static final UserDataCacheManager INSTANCE = new UserDataCacheManager();

    private final Gson gson = new Gson();

    private UserDataCacheManager() {
    }

    public static UserDataCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call. Android keeps one SharedPreferences object per name, so this stays
     * cheap.
     */
    private SharedPreferences preferences() {
        return MApp.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Logged in: a token and a user are stored.
     */
    public boolean isLogin() {
        // Both are required: a token without a stored user, or a user without a token, counts as
        // logged out.
        return !TextUtils.isEmpty(getToken()) && getUserInfo() != null;
    }

    public String getToken() {
        return preferences().getString(KEY_TOKEN, "");
    }

    /**
     * "" logs out.
     */
    public void setToken(String token) {
        // apply() writes to disk in the background, but the next read already sees the new value.
        preferences().edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * Null when no user is stored.
     */
    public UserInfo getUserInfo() {
        String json = preferences().getString(KEY_USER_INFO, null);
        // Stored JSON that no longer fits UserInfo makes Gson throw rather than return null.
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, UserInfo.class);
    }

    public void saveUserInfo(UserInfo userInfo) {
        // Putting null removes the key, so a null user logs the user out as far as isLogin is
        // concerned.
        preferences().edit().putString(KEY_USER_INFO, userInfo == null ? null : gson.toJson(userInfo)).apply();
    }

    /**
     * Whether the user logged in with the phone number.
     */
    public void setPhone(boolean phone) {
        preferences().edit().putBoolean(KEY_PHONE, phone).apply();
    }

    /**
     * The AES key of the API, as configure/init hands it out.
     */
    public String getTempAesKey() {
        return preferences().getString(KEY_TEMP_AES_KEY, "");
    }

    public void setTempAesKey(String tempAesKey) {
        preferences().edit().putString(KEY_TEMP_AES_KEY, tempAesKey).apply();
    }

    /**
     * True until the privacy consent is given.
     */
    public boolean isFirst() {
        // Defaults to true, so a fresh install counts as first.
        return preferences().getBoolean(KEY_FIRST, true);
    }

    public void setFirst() {
        preferences().edit().putBoolean(KEY_FIRST, false).apply();
    }

    public void setKeyYinSi(boolean keyYinSi) {
        preferences().edit().putBoolean(KEY_YIN_SI, keyYinSi).apply();
    }

    /**
     * Never null: "" when none is known.
     */
    public String getOaid() {
        return preferences().getString(KEY_OAID, "");
    }

    public void setOaid(String oaid) {
        preferences().edit().putString(KEY_OAID, oaid).apply();
    }

    /**
     * The "yyyy-MM-dd" day the mini program was last opened; never null.
     */
    public String getOpenMiniDay() {
        return preferences().getString(KEY_OPEN_MINI_DAY, "");
    }

    public void setOpenMiniDay(String openMiniDay) {
        preferences().edit().putString(KEY_OPEN_MINI_DAY, openMiniDay).apply();
    }

    /**
     * Whether the step service runs; on until the user turns it off.
     */
    public boolean getNotify() {
        return preferences().getBoolean(KEY_NOTIFY, true);
    }

    public void setNotify(boolean notify) {
        preferences().edit().putBoolean(KEY_NOTIFY, notify).apply();
    }

    /**
     * Whether the user has tipped, which unlocks the VIP courses.
     */
    public boolean isReward() {
        return preferences().getBoolean(KEY_REWARD, false);
    }

    public void setReward(boolean reward) {
        preferences().edit().putBoolean(KEY_REWARD, reward).apply();
    }

    /**
     * Ids of the unlocked courses; never null.
     */
    public List<String> getFitnessCourseUnlock() {
        // The TypeToken gives the element type, so Gson builds Strings and not generic maps.
        return readList(KEY_FITNESS_COURSE_UNLOCK, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * The cached messages; never null.
     */
    public List<MessageItem> getMessages() {
        return readList(KEY_MESSAGES, new TypeToken<ArrayList<MessageItem>>() {
        }.getType());
    }

    public String getUserInfoListDes(String tag) {
        return preferences().getString(KEY_USER_INFO_LIST_DES + tag, "");
    }

    public void setUserInfoListDes(String tag, String des) {
        preferences().edit().putString(KEY_USER_INFO_LIST_DES + tag, des).apply();
    }

    /**
     * Returns a new list on every call. A missing key, "" or the JSON literal null all give an
     * empty list. Changes to the result are never stored.
     */
    private <T> List<T> readList(String key, Type type) {
        String json = preferences().getString(key, null);
        List<T> list = TextUtils.isEmpty(json) ? null : gson.fromJson(json, type);
        return list == null ? new ArrayList<T>() : list;
    }
}
