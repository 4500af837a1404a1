/*
 * Wraps EncrptionApiService, built once through ESRetrofitUtil, in a lazily created singleton.
 * Each public method hands a Callable to request or requestBoolean. These defer the Retrofit call
 * until subscription, so parameters are encrypted with the key stored at that moment and on the io
 * thread. Replies go through payloadText for the status check, then decrypt, then fromJson or a
 * boolean parse. init is the exception: it runs before any key exists and uses plain Base64 both
 * ways. Every other call needs the key from UserDataCacheManager before it is subscribed.
 */
package com.callano.sport.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.callano.sport.common.UserDataCacheManager;
import com.callano.sport.entity.MedalItem;
import com.callano.sport.entity.RewardTotalMoneyInfo;
import com.callano.sport.entity.Rewardinfo;
import com.callano.sport.entity.SportRankingItem;
import com.callano.sport.entity.TodayLikeItem;
import com.callano.sport.entity.TodayStepInfo;
import com.callano.sport.entity.UserFocusRecord;
import com.callano.sport.entity.UserInfo;
import com.callano.sport.entity.fitness.FitnessCourseItem;
import com.callano.sport.entity.fitness.FitnessRecordItem;
import com.callano.sport.net.req.LoginRequest;
import com.callano.sport.net.resp.CallbackDeviceResp;
import com.callano.sport.net.resp.ConstantBooleanResp;
import com.callano.sport.net.resp.EncryptionBaseResponse;
import com.callano.sport.net.resp.InitResp;
import com.callano.sport.net.resp.LoginResp;
import com.callano.sport.net.resp.OSSTokenResp;
import com.callano.sport.utils.AppSysUtil;
import com.daivd.chart.entity.StepRecordInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * One method per called endpoint of EncrptionApiService. The parameters go as a JSON object of
 * strings, AES-encrypted (ECB, PKCS5) with the key configure/init handed out and Base64-encoded,
 * in the one part "data"; the reply's data is decrypted the same way and read with Gson. Each
 * Observable sends its request on io and delivers on the main thread. A reply whose code is not
 * 200 arrives as ESRetrofitUtil.APIException; an empty payload arrives as an empty object or list.
 */
public class EnpcryptionRetrofitWrapper {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static EnpcryptionRetrofitWrapper instance;

    /**
     * Retrofit proxy; ESRetrofitUtil's interceptor adds the token header to each call made through
     * it.
     */
    private final EncrptionApiService service;

    /**
     * Gson is used both to serialize parameters into JSON and to read the decrypted replies.
     */
    private final Gson gson = new Gson();

    private EnpcryptionRetrofitWrapper() {
        service = ESRetrofitUtil.create(EncrptionApiService.class);
    }

    /**
     * synchronized, so concurrent first calls build only one wrapper and one service.
     */
    public static synchronized EnpcryptionRetrofitWrapper getInstance() {
        if (instance == null) {
            instance = new EnpcryptionRetrofitWrapper();
        }
        return instance;
    }

    /**
     * No key exists yet: the request's data is the plain "{}" and the reply's data the plain
     * InitResp, both in Base64.
     */
    public Observable<InitResp> init() {
        // The status check still applies here, so a non-200 reply raises APIException. Empty data
        // decodes to "", which fromJson turns into an empty InitResp rather than a null.
        return Observable.defer(() -> service.init(partMap(base64("{}".getBytes(StandardCharsets.UTF_8)))))
                .map(resp -> (InitResp) fromJson(new String(Base64.decode(payloadText(resp), Base64.DEFAULT), StandardCharsets.UTF_8), InitResp.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LoginResp> doLogin(LoginRequest req) {
        // The whole LoginRequest is serialized by Gson, so its field names become the JSON keys,
        // and null fields are left out by Gson's default settings.
        return request(() -> service.doLogin(params(req)), LoginResp.class);
    }

    public Observable<LoginResp> doLoginType(LoginRequest req) {
        return request(() -> service.doLoginType(params(req)), LoginResp.class);
    }

    public Observable<LoginResp> verifySmsAndUpdate(LoginRequest req) {
        return request(() -> service.verifySmsAndUpdate(params(req)), LoginResp.class);
    }

    public Observable<Object> sendVerifySms(LoginRequest req) {
        // The reply's content is not used: with Object as the type, Gson gives a map or list, or
        // an empty map when there is no data.
        return request(() -> service.sendVerifySms(params(req)), Object.class);
    }

    public Observable<Object> updatePassByPhoneCode(String phone, String code, String password) {
        // params pairs its arguments by position: a name, then its value.
        return request(() -> service.updatePassByPhoneCode(params("phone", phone, "code", code, "password", password)), Object.class);
    }

    /**
     * The phone's brand, model, system and app version.
     */
    public Observable<Object> uploadChannelInfo(Context context) {
        // Sent as a single multipart form field rather than a part map, but it holds the same
        // encrypted JSON.
        return request(() -> service.uploadChannelInfo(parts(deviceInfo(context))), Object.class);
    }

    public Observable<OSSTokenResp> getOssSTS() {
        // The service method takes no argument, so nothing is encrypted on the way out; the reply
        // is still decrypted.
        return request(() -> service.getOssSTS(), OSSTokenResp.class);
    }

    /**
     * imgUrl is the uploaded picture's URL, or null for none; the phone's info goes along.
     */
    public Observable<Object> addFeedback(String content, String imgUrl, Context context) {
        return request(() -> {
            // deviceInfo builds a fresh map on each call, so adding content and imgUrl here does
            // not carry into other requests.
            Map<String, String> map = deviceInfo(context);
            map.put("content", content);
            map.put("imgUrl", imgUrl == null ? "" : imgUrl);
            return service.addFeedback(parts(map));
        }, Object.class);
    }

    public Observable<UserInfo> getUserInfo() {
        return request(() -> service.getUserInfo(), UserInfo.class);
    }

    public Observable<UserInfo> getOtherCustomerInfo(String userId) {
        // userId goes to the service method as it is, not inside the encrypted data; only the
        // reply is decrypted.
        return request(() -> service.getOtherCustomerInfo(userId), UserInfo.class);
    }

    public Observable<UserInfo> changeDes(String des) {
        return request(() -> service.changeDes(params("des", des)), UserInfo.class);
    }

    public Observable<UserInfo> updateCustomerInfo(String avatarUrl, String nickname, String noticeFlag) {
        return request(() -> {
            // LinkedHashMap keeps these three keys in this order in the encrypted JSON.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("avatarUrl", avatarUrl);
            map.put("nickname", nickname);
            map.put("noticeFlag", noticeFlag);
            return service.updateCustomerInfo(parts(map));
        }, UserInfo.class);
    }

    public Observable<UserInfo> updateDailyGoal(String dailyGoal) {
        return request(() -> service.updateDailyGoal(params("dailyGoal", dailyGoal)), UserInfo.class);
    }

    public Observable<UserInfo> changeProvinceHeight(String height) {
        return request(() -> service.changeProvinceHeight(params("height", height)), UserInfo.class);
    }

    public Observable<UserInfo> changeProvinceWeight(String weight) {
        return request(() -> service.changeProvinceWeight(params("weight", weight)), UserInfo.class);
    }

    public Observable<RewardTotalMoneyInfo> getRewardTotalMoney() {
        // params() with no pairs still encrypts and sends the empty object {} as data.
        return request(() -> service.getRewardTotalMoney(params()), RewardTotalMoneyInfo.class);
    }

    public Observable<Rewardinfo> createRewardRecord(String money, String payType) {
        return request(() -> service.createRewardRecord(params("money", money, "payType", payType)), Rewardinfo.class);
    }

    public Observable<TodayStepInfo> getTodayStepInfo() {
        return request(() -> service.getTodayStepInfo(), TodayStepInfo.class);
    }

    public Observable<TodayStepInfo> updateTodayStep(String stepNumber) {
        return request(() -> service.updateTodayStep(params("stepNumber", stepNumber)), TodayStepInfo.class);
    }

    public Observable<ArrayList<SportRankingItem>> getTodayStepRankLike(String pageNum, String pageSize) {
        // The paging strings go to the service unencrypted. The TypeToken subclass keeps the
        // element type, which fromJson needs to build SportRankingItem objects instead of maps.
        return request(() -> service.getTodayStepRankLike(pageNum, pageSize), new TypeToken<ArrayList<SportRankingItem>>() {
        }.getType());
    }

    public Observable<ArrayList<TodayLikeItem>> getMineTodayLikeList() {
        return request(() -> service.getMineTodayLikeList(), new TypeToken<ArrayList<TodayLikeItem>>() {
        }.getType());
    }

    /**
     * location is "country" or "city".
     */
    public Observable<ArrayList<SportRankingItem>> todayStepRankLikeByLocation(String location) {
        return request(() -> service.todayStepRankLikeByLocation(params("location", location)), new TypeToken<ArrayList<SportRankingItem>>() {
        }.getType());
    }

    /**
     * This overload hands the paging values to the service outside the encrypted data, while
     * location goes inside it.
     */
    public Observable<ArrayList<SportRankingItem>> todayStepRankLikeByLocation(String pageNum, String pageSize, String location) {
        return request(() -> service.todayStepRankLikeByLocation(pageNum, pageSize, params("location", location)), new TypeToken<ArrayList<SportRankingItem>>() {
        }.getType());
    }

    /**
     * The server answers a bare boolean, which arrives as ConstantBooleanResp.aBoolean.
     */
    public Observable<ConstantBooleanResp> doTodayStepRankLikeOrCancel(String targetId) {
        // Any reply other than a JSON boolean, including empty data, leaves aBoolean as
        // ConstantBooleanResp's constructor set it.
        return requestBoolean(() -> service.doTodayStepRankLikeOrCancel(params("targetId", targetId)));
    }

    public Observable<ArrayList<StepRecordInfo>> getCustomerStepByTime(String beginTime, String endTime) {
        return request(() -> service.getCustomerStepByTime(beginTime, endTime), new TypeToken<ArrayList<StepRecordInfo>>() {
        }.getType());
    }

    public Observable<ArrayList<StepRecordInfo>> getOtherCustomerStepByTime(String userId, String beginTime, String endTime) {
        return request(() -> service.getOtherCustomerStepByTime(userId, beginTime, endTime), new TypeToken<ArrayList<StepRecordInfo>>() {
        }.getType());
    }

    public Observable<ArrayList<StepRecordInfo>> getCustomerStepByAll() {
        return request(() -> service.getCustomerStepByAll(), new TypeToken<ArrayList<StepRecordInfo>>() {
        }.getType());
    }

    public Observable<ArrayList<StepRecordInfo>> getListByCustomerId(int pageNum, int pageSize) {
        // The ints are turned into strings here; StepRecordFragment passes pageNum counting from
        // 1.
        return request(() -> service.getListByCustomerId(String.valueOf(pageNum), String.valueOf(pageSize)), new TypeToken<ArrayList<StepRecordInfo>>() {
        }.getType());
    }

    public Observable<ArrayList<UserFocusRecord>> getMineFocusList(int pageNum, int pageSize) {
        // Here the paging values travel inside the encrypted data, unlike in getListByCustomerId
        // and getTodayStepRankLike.
        return request(() -> service.getMineFocusList(params("pageNum", String.valueOf(pageNum), "pageSize", String.valueOf(pageSize))), new TypeToken<ArrayList<UserFocusRecord>>() {
        }.getType());
    }

    public Observable<ArrayList<UserFocusRecord>> getMineFansList(int pageNum, int pageSize) {
        return request(() -> service.getMineFansList(params("pageNum", String.valueOf(pageNum), "pageSize", String.valueOf(pageSize))), new TypeToken<ArrayList<UserFocusRecord>>() {
        }.getType());
    }

    public Observable<UserFocusRecord> postFocusUser(String toUserId) {
        return request(() -> service.postFocusUser(params("toUserId", toUserId)), UserFocusRecord.class);
    }

    /**
     * id is the follow record's id (UserFocusRecord.id).
     */
    public Observable<ConstantBooleanResp> postCancelFocusUser(Long id) {
        // String.valueOf turns a null id into the text "null".
        return requestBoolean(() -> service.postCancelFocusUser(params("id", String.valueOf(id))));
    }

    public Observable<ArrayList<MedalItem>> getMedals() {
        return request(() -> service.getMedals(params()), new TypeToken<ArrayList<MedalItem>>() {
        }.getType());
    }

    public Observable<ArrayList<MedalItem>> getMineReceivedMedal() {
        return request(() -> service.getMineReceivedMedal(params()), new TypeToken<ArrayList<MedalItem>>() {
        }.getType());
    }

    public Observable<ArrayList<MedalItem>> getMineNoReceivedMedal() {
        return request(() -> service.getMineNoReceivedMedal(params()), new TypeToken<ArrayList<MedalItem>>() {
        }.getType());
    }

    public Observable<ArrayList<MedalItem>> getOtherPeopleMedal(String userId) {
        return request(() -> service.getOtherPeopleMedal(params("userId", userId)), new TypeToken<ArrayList<MedalItem>>() {
        }.getType());
    }

    public Observable<MedalItem> checkNSportMedal() {
        return request(() -> service.checkNSportMedal(params()), MedalItem.class);
    }

    public Observable<MedalItem> getMedalInfoById(String medalId) {
        return request(() -> service.getMedalInfoById(params("medalId", medalId)), MedalItem.class);
    }

    public Observable<MedalItem> getNSportMedal(String medalId) {
        return request(() -> service.getNSportMedal(params("medalId", medalId)), MedalItem.class);
    }

    public Observable<MedalItem> getRunMedal(String medalId) {
        return request(() -> service.getRunMedal(params("medalId", medalId)), MedalItem.class);
    }

    public Observable<MedalItem> getRideMedal(String medalId) {
        return request(() -> service.getRideMedal(params("medalId", medalId)), MedalItem.class);
    }

    public Observable<MedalItem> getFitnessMedal(String medalId) {
        return request(() -> service.getFitnessMedal(params("medalId", medalId)), MedalItem.class);
    }

    public Observable<MedalItem> getWaterMedal(String medalId) {
        return request(() -> service.getWaterMedal(params("medalId", medalId)), MedalItem.class);
    }

    public Observable<MedalItem> getRunRouteFinishMedal(String medalId) {
        return request(() -> service.getRunRouteFinishMedal(params("medalId", medalId)), MedalItem.class);
    }

    public Observable<MedalItem> getNRouteMedal(String routeId, String medalId) {
        return request(() -> service.getNRouteMedal(params("routeId", routeId, "medalId", medalId)), MedalItem.class);
    }

    public Observable<ArrayList<FitnessCourseItem>> getFitnessCourseList() {
        return request(() -> service.getFitnessCourseList(params()), new TypeToken<ArrayList<FitnessCourseItem>>() {
        }.getType());
    }

    public Observable<FitnessCourseItem> getFitnessCourseDetail(Long courseId) {
        // As with postCancelFocusUser, a null courseId is sent as the text "null".
        return request(() -> service.getFitnessCourseDetail(params("courseId", String.valueOf(courseId))), FitnessCourseItem.class);
    }

    public Observable<Object> participateFitnessCourse(Long courseId) {
        return request(() -> service.participateFitnessCourse(params("courseId", String.valueOf(courseId))), Object.class);
    }

    /**
     * time is the trained seconds.
     */
    public Observable<FitnessRecordItem> addFitnessRecord(Long courseId, String time, String calories) {
        // courseId is turned into text; time and calories are sent as given.
        return request(() -> service.addFitnessRecord(params("courseId", String.valueOf(courseId), "time", time, "calories", calories)), FitnessRecordItem.class);
    }

    public Observable<ArrayList<FitnessRecordItem>> getFitnessRecordList(int pageNum, int pageSize) {
        return request(() -> service.getFitnessRecordList(params("pageNum", String.valueOf(pageNum), "pageSize", String.valueOf(pageSize))), new TypeToken<ArrayList<FitnessRecordItem>>() {
        }.getType());
    }

    public Observable<CallbackDeviceResp> isUploadDevice(String type) {
        return request(() -> service.isUploadDevice(params("type", type)), CallbackDeviceResp.class);
    }

    public Observable<Object> uploadCallbackDevice(String type, String oaid) {
        return request(() -> service.uploadCallbackDevice(params("type", type, "oaid", oaid)), Object.class);
    }

    /**
     * This is the common path. defer runs call on the io thread at subscription, so encryption and
     * the network call stay off the main thread. map then checks the status, decrypts and parses
     * with type. Any exception thrown there, including APIException or a missing key, ends the
     * Observable with onError on the main thread.
     */
    private <T> Observable<T> request(Callable<? extends Observable<? extends EncryptionBaseResponse<?>>> call, Type type) {
        return Observable.<EncryptionBaseResponse<?>>defer(call)
                .map(resp -> this.<T>fromJson(decrypt(payloadText(resp)), type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<ConstantBooleanResp> requestBoolean(Callable<? extends Observable<? extends EncryptionBaseResponse<?>>> call) {
        return Observable.<EncryptionBaseResponse<?>>defer(call)
                .map(resp -> {
                    ConstantBooleanResp booleanResp = new ConstantBooleanResp();
                    String json = decrypt(payloadText(resp));
                    // Empty text gives null instead of a parse error. Malformed text makes
                    // JsonParser throw, which ends the Observable with onError.
                    JsonElement element = json.isEmpty() ? null : JsonParser.parseString(json);
                    if (element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isBoolean()) {
                        booleanResp.aBoolean = element.getAsBoolean();
                    }
                    return booleanResp;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The reply's data, "" when empty; a code other than 200 throws the server's code and msg.
     */
    private String payloadText(EncryptionBaseResponse<?> resp) {
        // Thrown inside map, so subscribers receive it through onError; the numeric code is
        // carried as a string.
        if (!resp.isSuccess()) {
            throw new ESRetrofitUtil.APIException(String.valueOf(resp.code), resp.msg);
        }
        return resp.data == null ? "" : resp.data;
    }

    /**
     * An empty or null payload gives an empty object (or list), since RxJava carries no null.
     */
    @SuppressWarnings("unchecked")
    private <T> T fromJson(String json, Type type) {
        // Gson returns null for the JSON literal null, so that case also falls through to the
        // fallback below.
        T t = json.isEmpty() ? null : (T) gson.fromJson(json, type);
        if (t == null) {
            // A type counts as a list only when it is parameterized with a Collection raw type, so
            // Object.class gets {}. Example: ArrayList<MedalItem> gives an empty ArrayList, and
            // UserInfo gives a UserInfo with default field values.
            boolean isList = type instanceof ParameterizedType
                    && Collection.class.isAssignableFrom((Class<?>) ((ParameterizedType) type).getRawType());
            t = (T) gson.fromJson(isList ? "[]" : "{}", type);
        }
        return t;
    }

    private Map<String, RequestBody> params(String... namesAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        // Expects name/value pairs: an odd number of arguments throws
        // ArrayIndexOutOfBoundsException, and a repeated name keeps its last value.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return partMap(encrypt(gson.toJson(map)));
    }

    /**
     * The whole request object is encrypted as JSON, without the name/value pairing.
     */
    private Map<String, RequestBody> params(LoginRequest req) {
        return partMap(encrypt(gson.toJson(req)));
    }

    private Map<String, RequestBody> partMap(String data) {
        Map<String, RequestBody> maps = new HashMap<>();
        // Each request carries just this one part named "data", as text/plain.
        maps.put("data", RequestBody.create(MediaType.parse("text/plain"), data));
        return maps;
    }

    private List<MultipartBody.Part> parts(Map<String, String> map) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // createFormData without a file name gives a plain form field named "data".
        parts.add(MultipartBody.Part.createFormData("data", encrypt(gson.toJson(map))));
        return parts;
    }

    private Map<String, String> deviceInfo(Context context) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("brand", AppSysUtil.getBrand());
        map.put("model", AppSysUtil.getModel());
        map.put("systemVersion", AppSysUtil.getSystemVersion());
        try {
            // If the package info is not found, an empty versionName is sent instead of failing
            // the request.
            map.put("versionName", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            map.put("versionName", "");
        }
        return map;
    }

    /**
     * Any cipher failure, including a missing key, is rethrown unchecked, so params and parts need
     * no throws clause.
     */
    private String encrypt(String json) throws IllegalStateException {
        try {
            return base64(cipher(Cipher.ENCRYPT_MODE).doFinal(json.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String data) throws Exception {
        // Empty data never reaches the cipher; it becomes "", and fromJson then falls back to an
        // empty object or list.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        // Base64.DEFAULT reads the NO_WRAP text that encrypt produces as well as line-wrapped
        // input.
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    /**
     * The key is the one SplashActivity stored from configure/init.
     */
    private Cipher cipher(int mode) throws Exception {
        // The key is read on every call rather than cached, so a key stored after this wrapper was
        // built is still used.
        String key = UserDataCacheManager.getInstance().getTempAesKey();
        if (TextUtils.isEmpty(key)) {
            throw new IllegalStateException("no AES key: configure/init has not answered");
        }
        // A new Cipher is made for each call, because Cipher instances hold state and are not
        // thread-safe, and requests may run in parallel on io threads.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key string's UTF-8 bytes are the raw AES key, so they must come to 16, 24 or 32
        // bytes, or init throws InvalidKeyException.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }

    private static String base64(byte[] bytes) {
        // NO_WRAP keeps the text on one line, with no line breaks inside the form value.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
