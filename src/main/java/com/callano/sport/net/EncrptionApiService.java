/*
 * Declares a Retrofit service interface that maps the app's server endpoints to Java methods, each
 * returning an RxJava Observable. Retrofit builds the implementation at runtime. Each call turns
 * the annotated path and the method's arguments into one HTTP request, and the configured
 * converter decodes the reply. Every method except getInfoFlowCabinet and getLocationByIP wraps
 * its payload in EncryptionBaseResponse. Most endpoints are multipart POSTs whose fields come from
 * a caller-built map, and the rest send query parameters or a raw body. The methods share no
 * state, and route data is split into parallel map/ and route/ families with separate methods.
 */
package com.callano.sport.net;

import com.callano.sport.entity.CommonVideoItem;
import com.callano.sport.entity.IPLocation;
import com.callano.sport.entity.IncomeRecordInfo;
import com.callano.sport.entity.MedaOperationlItem;
import com.callano.sport.entity.MedalItem;
import com.callano.sport.entity.MonthStepRecordInfo;
import com.callano.sport.entity.RedItem;
import com.callano.sport.entity.ResponseInfoFlowCabinet;
import com.callano.sport.entity.RewardRankingInfo;
import com.callano.sport.entity.RewardTotalMoneyInfo;
import com.callano.sport.entity.Rewardinfo;
import com.callano.sport.entity.RouteGoResp;
import com.callano.sport.entity.RoutePeopleItem;
import com.callano.sport.entity.SportRankingItem;
import com.callano.sport.entity.SportRouteItem;
import com.callano.sport.entity.TodayLikeItem;
import com.callano.sport.entity.TodayStepInfo;
import com.callano.sport.entity.UserFocusRecord;
import com.callano.sport.entity.UserInfo;
import com.callano.sport.entity.UserMoney;
import com.callano.sport.entity.WithdrawalConfignfo;
import com.callano.sport.entity.WithdrawalLettersInfo;
import com.callano.sport.entity.WithdrawalRecordInfo;
import com.callano.sport.entity.fitness.FitnessCourseItem;
import com.callano.sport.entity.fitness.FitnessInfoItem;
import com.callano.sport.entity.fitness.FitnessRecordItem;
import com.callano.sport.entity.fitness.FitnessTrendItem;
import com.callano.sport.net.resp.AddFootRecordResp;
import com.callano.sport.net.resp.CallbackDeviceResp;
import com.callano.sport.net.resp.ConstantBooleanResp;
import com.callano.sport.net.resp.EncryptionBaseResponse;
import com.callano.sport.net.resp.FootRecordResp;
import com.callano.sport.net.resp.InitResp;
import com.callano.sport.net.resp.LoginResp;
import com.callano.sport.net.resp.OSSTokenResp;
import com.callano.sport.net.resp.ReceiveSportRedResp;
import com.callano.sport.net.resp.RouteActiveStatus;
import com.callano.sport.net.resp.RouteRankingResp;
import com.callano.sport.net.resp.SportRedResp;
import com.callano.sport.net.resp.TestResp;
import com.daivd.chart.entity.StepRecordInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface EncrptionApiService {

    /**
     *  这是公用的前面路径
     */
    String API_COMMON_PLACEHOLDER ="api/encrypt/lb/";

    /**
     *  获取红包任务
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"red/getRedTask")
    Observable<EncryptionBaseResponse<RedItem>> getRedTask(@PartMap Map<String, RequestBody> maps);


    /**
     *  获取初始化配置
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"configure/init")
    Observable<EncryptionBaseResponse<InitResp>> init(@PartMap Map<String, RequestBody> maps);

    /**
     *  获取今日红包列表
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"red/getTodayRedList")
    Observable<EncryptionBaseResponse<ArrayList<RedItem>>> getTodayRedList(@PartMap Map<String, RequestBody> maps);

    /**
     *  登录后获取今日红包列表
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"red/getTodayRedListOnLogin")
    Observable<EncryptionBaseResponse<ArrayList<RedItem>>> getTodayRedListOnLogin(@PartMap Map<String, RequestBody> maps);



    /**
     *  按任务领取红包
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"red/getRedByTask")
    Observable<EncryptionBaseResponse<RedItem>> getRedByTask(@PartMap Map<String, RequestBody> maps);

    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"red/postAskStamps")
    Observable<EncryptionBaseResponse<RedItem>> postAskStamps(@PartMap Map<String, RequestBody> maps);

    /**
     *  一键登录
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"keyPhoneLogin")
    Observable<EncryptionBaseResponse<LoginResp>> dokeyPhoneLogin(@PartMap Map<String, RequestBody> maps);

    /**
     *  添加足迹
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"foot/addFootRecord")
    Observable<EncryptionBaseResponse<AddFootRecordResp>> addFootRecord(@PartMap Map<String, RequestBody> maps);


    /**
     *  足迹详情
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"foot/getFootRecordById")
    Observable<EncryptionBaseResponse<FootRecordResp>> getFootRecordById(@PartMap Map<String, RequestBody> maps);

    /**
     *  跑步详情
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"run/getRunRecordById")
    Observable<EncryptionBaseResponse<FootRecordResp>> getRunRecordById(@PartMap Map<String, RequestBody> maps);

    /**
     *  登录
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"login")
    Observable<EncryptionBaseResponse<LoginResp>> doLogin(@PartMap Map<String, RequestBody> maps);

    /**
     * One of five methods that decode into LoginResp, along with dokeyPhoneLogin, doLogin,
     * doQQLogin and verifySmsAndUpdate. Callers can therefore share one success path that reads
     * the same response model. These methods differ only in the endpoint path and in the map keys
     * the caller supplies. The interface itself does not distinguish or validate those fields.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"loginType")
    Observable<EncryptionBaseResponse<LoginResp>> doLoginType(@PartMap Map<String, RequestBody> maps);

    /**
     * Decodes into the same LoginResp as doLogin and doLoginType, so any handler written for one
     * login result can consume this one unchanged. The request shape is again just a multipart
     * map, so the endpoint's required fields are set entirely by the calling code.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"qqLogin")
    Observable<EncryptionBaseResponse<LoginResp>> doQQLogin(@PartMap Map<String, RequestBody> maps);

    /**
     * The payload type is Object, so the data field is not bound to any model class. Callers can
     * only rely on the EncryptionBaseResponse wrapper to judge the outcome. Changing this to a
     * concrete type would change how the converter decodes the reply for every caller.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"updatePassByPhoneCode")
    Observable<EncryptionBaseResponse<Object>> updatePassByPhoneCode(@PartMap Map<String, RequestBody> maps);

    /**
     *  获取今日步数
     */
    @GET(API_COMMON_PLACEHOLDER+"sport/todaySteps")
    Observable<EncryptionBaseResponse<TodayStepInfo>> getTodayStepInfo();

    /**
     *  获得用户信息
     */
    @GET(API_COMMON_PLACEHOLDER+"customer/customerInfo")
    Observable<EncryptionBaseResponse<UserInfo>> getUserInfo();


    /**
     *  修改用户年龄
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"customer/changeAge")
    Observable<EncryptionBaseResponse<UserInfo>> changeAge(@PartMap Map<String, RequestBody> maps);

    /**
     *  修改每日目标
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"customer/changeDailyGoal")
    Observable<EncryptionBaseResponse<UserInfo>> updateDailyGoal(@PartMap Map<String, RequestBody> maps);


    /**
     *  修改性别
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"customer/changeProvinceGender")
    Observable<EncryptionBaseResponse<UserInfo>> changeProvinceGender(@PartMap Map<String, RequestBody> maps);

    /**
     *  修改城市
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"customer/changeProvinceCity")
    Observable<EncryptionBaseResponse<UserInfo>> changeProvinceCity(@PartMap Map<String, RequestBody> maps);


    /**
     *  修改身高
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"customer/changeProvinceHeight")
    Observable<EncryptionBaseResponse<UserInfo>> changeProvinceHeight(@PartMap Map<String, RequestBody> maps);

    /**
     *  修改体重
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"customer/changeProvinceWeight")
    Observable<EncryptionBaseResponse<UserInfo>> changeProvinceWeight(@PartMap Map<String, RequestBody> maps);

    /**
     *  修改个性签名
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"customer/changeDes")
    Observable<EncryptionBaseResponse<UserInfo>> changeDes(@PartMap Map<String, RequestBody> maps);

    /**
     *  更新用户信息
     * @param bodys
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"customer/changeCustomerInfo")
    Observable<EncryptionBaseResponse<UserInfo>> updateCustomerInfo(@Part() List<MultipartBody.Part> bodys);

    /**
     *  根据id查看用户信息
     * @param userId
     * @return
     */
    @GET(API_COMMON_PLACEHOLDER+"customer/getOtherCustomerInfo")
    Observable<EncryptionBaseResponse<UserInfo>> getOtherCustomerInfo(@Query("userId") String userId);

    /**
     * 查看用户支付宝信息
     */
    @GET(API_COMMON_PLACEHOLDER+"customer/getUserMoneyInfo")
    Observable<EncryptionBaseResponse<UserMoney>> getUserMoneyInfo();



    /**
     * 上传支付宝信息
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"customer/updateZFBAccount")
    Observable<EncryptionBaseResponse<UserMoney>> updateZFBAccount(@PartMap Map<String, RequestBody> maps);

    /**
     * 上传今日步数
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"sport/addRecord")
    Observable<EncryptionBaseResponse<TodayStepInfo>> updateTodayStep(@PartMap Map<String, RequestBody> maps);

    /**
     * 点赞或者取消点赞
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"sport/todayLike")
    Observable<EncryptionBaseResponse<ConstantBooleanResp>> doTodayStepRankLikeOrCancel(@PartMap Map<String, RequestBody> maps);

    /**
     * 我今日的点赞列表
     */
    @GET(API_COMMON_PLACEHOLDER+"sport/getMineTodayLikeList")
    Observable<EncryptionBaseResponse<ArrayList<TodayLikeItem>>> getMineTodayLikeList();

    /**
     *  获得用户的关注列表
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"fans/getMineFocusList")
    Observable<EncryptionBaseResponse<ArrayList<UserFocusRecord>>> getMineFocusList(@PartMap Map<String, RequestBody> maps);

    /**
     *  获得他的关注列表
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"fans/getOtherFocusList")
    Observable<EncryptionBaseResponse<ArrayList<UserFocusRecord>>> getOtherFocusList(@PartMap Map<String, RequestBody> maps);

    /**
     *  获得用户的粉丝列表
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"fans/getMineFansList")
    Observable<EncryptionBaseResponse<ArrayList<UserFocusRecord>>> getMineFansList(@PartMap Map<String, RequestBody> maps);

    /**
     *  获得他的粉丝列表
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"fans/getOtherFansList")
    Observable<EncryptionBaseResponse<ArrayList<UserFocusRecord>>> getOtherFansList(@PartMap Map<String, RequestBody> maps);


    /**
     *  关注用户
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"fans/postFocusUser")
    Observable<EncryptionBaseResponse<UserFocusRecord>> postFocusUser(@PartMap Map<String, RequestBody> maps);

    /**
     *  取消关注用户
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"fans/postCancelFocusUser")
    Observable<EncryptionBaseResponse<Object>> postCancelFocusUser(@PartMap Map<String, RequestBody> maps);

    /**
     *  提交反馈
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"feedback/addFeedback")
    Observable<EncryptionBaseResponse<Object>> addFeedback(@Part List<MultipartBody.Part> maps);

    /**
     *  更新步数活动记录
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"active/step/updateActiveRecord")
    Observable<EncryptionBaseResponse<Object>> updateActiveRecord(@PartMap Map<String, RequestBody> maps);


    /**
     *  更新活动通知记录
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"active/km/updateActiveNotifyRecord")
    Observable<EncryptionBaseResponse<Object>> updateActiveNotifyRecord(@PartMap Map<String, RequestBody> maps);

    /**
     *  音视频列表
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"albumAudioVideo/getAlbumAudioVideoList")
    Observable<EncryptionBaseResponse<ArrayList<CommonVideoItem>>> getAlbumAudioVideoList(@PartMap Map<String, RequestBody> maps);

    /**
     *  音视频的详情
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"albumAudioVideo/getAlbumAudioVideoById")
    Observable<EncryptionBaseResponse<CommonVideoItem>> getAlbumAudioVideoById(@PartMap Map<String, RequestBody> maps);

    /**
     *  发送验证码
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"sendVerifySms")
    Observable<EncryptionBaseResponse<Object>> sendVerifySms(@PartMap Map<String, RequestBody> maps);


    /**
     *  校验验证码并更新
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"customer/verifySmsAndUpdate")
    Observable<EncryptionBaseResponse<LoginResp>> verifySmsAndUpdate(@PartMap Map<String, RequestBody> maps);

    /**
     *  上传渠道信息
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"feedback/uploadChannelInfo")
    Observable<EncryptionBaseResponse<Object>> uploadChannelInfo(@Part List<MultipartBody.Part> maps);

    /**
     *  注销账号
     */
    @POST(API_COMMON_PLACEHOLDER+"customer/cancellation")
    Observable<EncryptionBaseResponse<Object>> cancellation();

    /**
     *  收入记录
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"red/getIncomeRecord")
    Observable<EncryptionBaseResponse<ArrayList<IncomeRecordInfo>>> getIncomeRecord(@PartMap Map<String, RequestBody> maps);

    /**
     *  新增健身记录
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"fitness/addFitnessRecord")
    Observable<EncryptionBaseResponse<FitnessRecordItem>> addFitnessRecord(@PartMap Map<String, RequestBody> maps);

    /**
     *  参加健身计划
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"fitness/participateFitnessCourse")
    Observable<EncryptionBaseResponse<Object>> participateFitnessCourse(@PartMap Map<String, RequestBody> maps);

    /**
     *  解锁健身计划
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"fitness/unlockFitnessCourse")
    Observable<EncryptionBaseResponse<Object>> unlockFitnessCourse(@PartMap Map<String, RequestBody> maps);


    /**
     *  健身计划列表
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"fitness/getFitnessCourseList")
    Observable<EncryptionBaseResponse<ArrayList<FitnessCourseItem>>> getFitnessCourseList(@PartMap Map<String, RequestBody> maps);

    /**
     *  健身记录列表
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"fitness/getFitnessRecordList")
    Observable<EncryptionBaseResponse<ArrayList<FitnessRecordItem>>> getFitnessRecordList(@PartMap Map<String, RequestBody> maps);



    /**
     *  健身趋势列表
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"fitness/getFitnessTrendList")
    Observable<EncryptionBaseResponse<ArrayList<FitnessTrendItem>>> getFitnessTrendList(@PartMap Map<String, RequestBody> maps);

    /**
     *  获得健身的详情
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"fitness/getFitnessInfo")
    Observable<EncryptionBaseResponse<FitnessInfoItem>> getFitnessInfo(@PartMap Map<String, RequestBody> maps);

    /**
     *  获得计划的详情
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"fitness/getFitnessCourseDetail")
    Observable<EncryptionBaseResponse<FitnessCourseItem>> getFitnessCourseDetail(@PartMap Map<String, RequestBody> maps);

    /**
     *  获得已领取的勋章列表
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/getMineReceivedMedal")
    Observable<EncryptionBaseResponse<ArrayList<MedalItem>>> getMineReceivedMedal(@PartMap Map<String, RequestBody> maps);

    /**
     *  获得未领取的勋章列表
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/getMineNoReceivedMedal")
    Observable<EncryptionBaseResponse<ArrayList<MedalItem>>> getMineNoReceivedMedal(@PartMap Map<String, RequestBody> maps);

    /**
     *  获得他人的勋章列表
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/getOtherPeopleMedal")
    Observable<EncryptionBaseResponse<ArrayList<MedalItem>>> getOtherPeopleMedal(@PartMap Map<String, RequestBody> maps);

    /**
     *  获得勋章详情
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/getMedalById")
    Observable<EncryptionBaseResponse<MedalItem>> getMedalInfoById(@PartMap Map<String, RequestBody> maps);

    /**
     *  获得所有勋章列表
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/getMedals")
    Observable<EncryptionBaseResponse<ArrayList<MedalItem>>> getMedals(@PartMap Map<String, RequestBody> maps);

    /**
     *  获得当前活动路线
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"map/now")
    Observable<EncryptionBaseResponse<SportRouteItem>> getCurRoute(@PartMap Map<String, RequestBody> maps);

    /**
     *  未登录时获得路线列表
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"map/getRoutelist")
    Observable<EncryptionBaseResponse<ArrayList<SportRouteItem>>> getRoutelistNoLogin(@PartMap Map<String, RequestBody> maps);

    /**
     *  获得路线列表
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"map/list")
    Observable<EncryptionBaseResponse<ArrayList<SportRouteItem>>> getRouteList(@PartMap Map<String, RequestBody> maps);

    /**
     *  路线详情
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"map/detail")
    Observable<EncryptionBaseResponse<SportRouteItem>> getRouteDetail(@PartMap Map<String, RequestBody> maps);

    /**
     *  路线基础详情
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"map/detailBase")
    Observable<EncryptionBaseResponse<SportRouteItem>> getRouteDetailBase(@PartMap Map<String, RequestBody> maps);

    /**
     *  获得路线的经纬度
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"map/getLatLng")
    Observable<EncryptionBaseResponse<SportRouteItem>> getLatLng(@PartMap Map<String, RequestBody> maps);

    /**
     *  去这条路线
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"map/go")
    Observable<EncryptionBaseResponse<RouteGoResp>> doGoRoute(@PartMap Map<String, RequestBody> maps);


    /**
     *  我的路线列表
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"route/getMineRoutelist")
    Observable<EncryptionBaseResponse<ArrayList<SportRouteItem>>> getRMineRoutelist(@PartMap Map<String, RequestBody> maps);

    /**
     *  随机获得路径人员
     * @param id
     * @return
     */
    @GET(API_COMMON_PLACEHOLDER+"map/randomRoadUser")
    Observable<EncryptionBaseResponse<ArrayList<RoutePeopleItem>>> getRandomRoadUser(@Query("id") String id);

    /**
     *  路线排行
     * @param id
     * @return
     */
    @GET(API_COMMON_PLACEHOLDER+"map/roadRank")
    Observable<EncryptionBaseResponse<RouteRankingResp>> getRoadRank(@Query("id") String id);

    /**
     * A single method covers both actions in its name. There is no separate cancel endpoint here,
     * unlike the postFocusUser and postCancelFocusUser pair. The reply is the same
     * ConstantBooleanResp used by doTodayStepRankLikeOrCancel and doRLikeOrCancel. This call
     * targets map/like, and doRLikeOrCancel targets route/like. Changing one leaves the other
     * untouched.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"map/like")
    Observable<EncryptionBaseResponse<ConstantBooleanResp>> doLikeOrCancel(@PartMap Map<String, RequestBody> maps);

    /**
     *  奖励总金额
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"reward/getRewardTotalMoney")
    Observable<EncryptionBaseResponse<RewardTotalMoneyInfo>> getRewardTotalMoney(@PartMap Map<String, RequestBody> maps);

    /**
     *  奖励排行榜
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"reward/getRewardRankingList")
    Observable<EncryptionBaseResponse<ArrayList<RewardRankingInfo>>> getRewardRankingList(@PartMap Map<String, RequestBody> maps);

    /**
     *  创建奖励记录
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"reward/createRewardRecord")
    Observable<EncryptionBaseResponse<Rewardinfo>> createRewardRecord(@PartMap Map<String, RequestBody> maps);


    /**
     *  奖励记录详情
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"reward/getRewardRecordDetail")
    Observable<EncryptionBaseResponse<Rewardinfo>> getRewardRecordDetail(@PartMap Map<String, RequestBody> maps);

    /**
     * 习惯打卡
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"getup/doClock")
    Observable<EncryptionBaseResponse<Object>> doClock(@PartMap Map<String, RequestBody> maps);

    /**
     * 获取信息流组件
     */
    @GET("/api/wap/component/pool")
    Observable<ResponseInfoFlowCabinet> getInfoFlowCabinet(@QueryMap HashMap<String, String> param);

    /**
     * 获取OSS临时凭证
     */
    @GET("api/encrypt/lb/customer/getOssSTS")
    Observable<EncryptionBaseResponse<OSSTokenResp>> getOssSTS();

    /**
     * 测试接口
     */
    @POST("api/encrypt/lb/configure/test")
    Observable<EncryptionBaseResponse<TestResp>> test(@Query ("id")String  userId,@Body RequestBody body);


    /**
     * 上传信息到后台
     */
    @POST("uploadActiveData")
    Observable<EncryptionBaseResponse<Object>>  uploadActiveData(@Body RequestBody body);


    @GET("v3/ip")
    Observable<IPLocation> getLocationByIP(@Query("key")String  key);

    /**
     * 增加跑步记录
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"run/addRunRecord")
    Observable<EncryptionBaseResponse<AddFootRecordResp>> addRunRecord(@PartMap Map<String, RequestBody> maps);

    /**
     * 校验运动奖章
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/checkSportMedal")
    Observable<EncryptionBaseResponse<MedalItem>> checkSportMedal(@PartMap Map<String, RequestBody> maps);


    /**
     * 校验骑行奖章
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/checkRideMedal")
    Observable<EncryptionBaseResponse<MedalItem>> checkRideMedal(@PartMap Map<String, RequestBody> maps);


    /**
     * 校验跑步奖章
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/checkRunMedal")
    Observable<EncryptionBaseResponse<MedalItem>> checkRunMedal(@PartMap Map<String, RequestBody> maps);


    /**
     * 获取跑步奖章
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/getRunMedal")
    Observable<EncryptionBaseResponse<MedalItem>> getRunMedal(@PartMap Map<String, RequestBody> maps);


    /**
     * 校验完成路线奖章
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/checkRunRouteFinishMedal")
    Observable<EncryptionBaseResponse<MedalItem>> checkRunRouteFinishMedal(@PartMap Map<String, RequestBody> maps);

    /**
     * 获取完成路线奖章
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/getRunRouteFinishMedal")
    Observable<EncryptionBaseResponse<MedalItem>> getRunRouteFinishMedal(@PartMap Map<String, RequestBody> maps);

    /**
     * 新路径的完成路径奖章
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/getNRouteMedal")
    Observable<EncryptionBaseResponse<MedalItem>> getNRouteMedal(@PartMap Map<String, RequestBody> maps);

    /**
     * 获取新运动奖章
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/getNSportMedal")
    Observable<EncryptionBaseResponse<MedalItem>> getNSportMedal(@PartMap Map<String, RequestBody> maps);

    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/getActiveMedal")
    Observable<EncryptionBaseResponse<MedalItem>> getActiveMedal(@PartMap Map<String, RequestBody> maps);

    /**
     * 校验新运动奖章
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/checkNSportMedal")
    Observable<EncryptionBaseResponse<MedalItem>> checkNSportMedal(@PartMap Map<String, RequestBody> maps);


    /**
     * 校验饮水奖章
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/checkWaterMedal")
    Observable<EncryptionBaseResponse<MedalItem>> checkWaterMedal(@PartMap Map<String, RequestBody> maps);

    /**
     * 获取饮水奖章
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/getWaterMedal")
    Observable<EncryptionBaseResponse<MedalItem>> getWaterMedal(@PartMap Map<String, RequestBody> maps);

    /**
     * 获取骑行奖章
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/getRideMedal")
    Observable<EncryptionBaseResponse<MedalItem>> getRideMedal(@PartMap Map<String, RequestBody> maps);

    /**
     * 获取运动奖章
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/getSportMedal")
    Observable<EncryptionBaseResponse<MedalItem>> getSportMedal(@PartMap Map<String, RequestBody> maps);

    /**
     * 获取路线奖章
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/getRouteMedal")
    Observable<EncryptionBaseResponse<MedalItem>> getRouteMedal(@PartMap Map<String, RequestBody> maps);

    /**
     * 检查是否已领取奖章
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/checkHasReceivedMedal")
    Observable<EncryptionBaseResponse<MedaOperationlItem>> checkHasReceivedMedal(@PartMap Map<String, RequestBody> maps);

    /**
     * 步数和消耗量的折线图
     */
    @GET(API_COMMON_PLACEHOLDER+"sport/getCustomerStepByAll")
    Observable<EncryptionBaseResponse<ArrayList<StepRecordInfo>>> getCustomerStepByAll();


    /**
     * 按时间段获取步数记录
     */
    @GET(API_COMMON_PLACEHOLDER+"sport/getCustomerStepByTime")
    Observable<EncryptionBaseResponse<ArrayList<StepRecordInfo>>> getCustomerStepByTime(@Query("beginTime") String beginTime,@Query("endTime") String endTime);


    /**
     * 记录列表
     */
    @GET(API_COMMON_PLACEHOLDER+"sport/listByCustomerId")
    Observable<EncryptionBaseResponse<ArrayList<StepRecordInfo>>> getListByCustomerId(@Query("pageNum") String pageNum,@Query("pageSize") String pageSize);


    /**
     * 每月的记录
     */
    @GET(API_COMMON_PLACEHOLDER+"sport/listGroupByMonth")
    Observable<EncryptionBaseResponse<ArrayList<MonthStepRecordInfo>>> getListGroupByMonth(@Query("pageNum") String pageNum,@Query("pageSize") String pageSize);
    /**
     * 他人按时间段的步数记录
     */
    @GET(API_COMMON_PLACEHOLDER+"sport/getOtherCustomerStepByTime")
    Observable<EncryptionBaseResponse<ArrayList<StepRecordInfo>>> getOtherCustomerStepByTime(@Query("userId") String userId,@Query("beginTime") String beginTime,@Query("endTime") String endTime);

    /**
     * 今日步数排行榜
     */
    @GET(API_COMMON_PLACEHOLDER+"sport/todayStepRank")
    Observable<EncryptionBaseResponse<ArrayList<SportRankingItem>>> getTodayStepRank(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * 今日点赞排行榜
     */
    @GET(API_COMMON_PLACEHOLDER+"sport/todayStepRankLike")
    Observable<EncryptionBaseResponse<ArrayList<SportRankingItem>>> getTodayStepRankLike(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * 点赞排行榜
     *
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"sport/todayStepRankLikeByLocation")
    Observable<EncryptionBaseResponse<ArrayList<SportRankingItem>>> todayStepRankLikeByLocation(@PartMap Map<String, RequestBody> maps);

    /**
     * 点赞排行榜
     *
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"sport/todayStepRankLikeByLocation")
    Observable<EncryptionBaseResponse<ArrayList<SportRankingItem>>> todayStepRankLikeByLocation(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @PartMap Map<String, RequestBody> maps);


    /**
     * 运动提现的接口
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"withdrawal/doBaoSportWithdrawal")
    Observable<EncryptionBaseResponse<Object>> doBaoSportWithdrawal(@PartMap Map<String, RequestBody> maps);

    /**
     * 红包金额提现
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"withdrawal/doBaoWithdrawal")
    Observable<EncryptionBaseResponse<Object>> doBaoWithdrawal(@PartMap Map<String, RequestBody> maps);

    /**
     * 获取运动红包提现配置
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"withdrawal/getUserSportRedWithdrawalConfig")
    Observable<EncryptionBaseResponse<WithdrawalConfignfo>> getUserSportRedWithdrawalConfig(@PartMap Map<String, RequestBody> maps);

    /**
     * 获取提现配置列表
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"withdrawal/getUserWithdrawalConfigList")
    Observable<EncryptionBaseResponse<ArrayList<WithdrawalConfignfo>>> getUserWithdrawalConfigList(@PartMap Map<String, RequestBody> maps);

    /**
     * 获取提现记录
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"withdrawal/getWithdrawalRecord")
    Observable<EncryptionBaseResponse<ArrayList<WithdrawalRecordInfo>>> getWithdrawalRecord(@PartMap Map<String, RequestBody> maps);

    /**
     * 获取提现信息列表
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"withdrawal/getWithdrawalLetters")
    Observable<EncryptionBaseResponse<ArrayList<WithdrawalLettersInfo>>> getWithdrawalLetters(@PartMap Map<String, RequestBody> maps);

    /**
     * 领取运动红包
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"dailysportred/receiceTodaySportRed")
    Observable<EncryptionBaseResponse<ReceiveSportRedResp>> receiceTodaySportRed(@PartMap Map<String, RequestBody> maps);

    /**
     * 获得今日运动红包的信息
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"dailysportred/getTodaySportRedInfo")
    Observable<EncryptionBaseResponse<SportRedResp>> getTodaySportRedInfo(@PartMap Map<String, RequestBody> maps);

    /**
     * 增加组队
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"team/step/addTeam")
    Observable<EncryptionBaseResponse<Object>> addTeam(@PartMap Map<String, RequestBody> maps);

    /**
     * 删除某个成员
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"team/step/deleteTeamMember")
    Observable<EncryptionBaseResponse<Object>> deleteTeamMember(@PartMap Map<String, RequestBody> maps);

    /**
     * 解散团队
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"team/step/dissolutionTeam")
    Observable<EncryptionBaseResponse<Object>> dissolutionTeam(@PartMap Map<String, RequestBody> maps);

    /**
     * 退出团队
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"team/step/exitTeam")
    Observable<EncryptionBaseResponse<Object>> exitTeam(@PartMap Map<String, RequestBody> maps);

    /**
     * 队长审核加入
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"team/step/auditTeamMember")
    Observable<EncryptionBaseResponse<Object>> auditTeamMember(@PartMap Map<String, RequestBody> maps);

    /**
     * 队长转让
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"team/step/transferTeamHead")
    Observable<EncryptionBaseResponse<Object>> transferTeamHead(@PartMap Map<String, RequestBody> maps);

    /**
     * 更新跑步路线
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"route/updateRunRoute")
    Observable<EncryptionBaseResponse<ArrayList<SportRouteItem>>> updateRunRoute(@PartMap Map<String, RequestBody> maps);

    /**
     * 跑步路线列表
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"route/getRunRouteList")
    Observable<EncryptionBaseResponse<ArrayList<SportRouteItem>>> getRunRouteList(@PartMap Map<String, RequestBody> maps);

    /**
     * 路线列表
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"route/getRoutelist")
    Observable<EncryptionBaseResponse<ArrayList<SportRouteItem>>> getRRouteList(@PartMap Map<String, RequestBody> maps);


    /**
     * 未登录时的路线列表
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"route/getRoutelistNoLogin")
    Observable<EncryptionBaseResponse<ArrayList<SportRouteItem>>> getRRoutelistNoLogin(@PartMap Map<String, RequestBody> maps);

    /**
     * 获得路线运动的详情
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"route/detail")
    Observable<EncryptionBaseResponse<SportRouteItem>> getRRouteDetail(@PartMap Map<String, RequestBody> maps);

    /**
     * 随机获得路径人员
     * @param id
     * @return
     */
    @GET(API_COMMON_PLACEHOLDER+"route/randomRoadUser")
    Observable<EncryptionBaseResponse<ArrayList<RoutePeopleItem>>> getRRandomRoadUser(@Query("id") String id);

    /**
     * 路线排行
     * @param id
     * @return
     */
    @GET(API_COMMON_PLACEHOLDER+"route/roadRank")
    Observable<EncryptionBaseResponse<RouteRankingResp>> getRRoadRank(@Query("id") String id);

    /**
     * Mirrors doLikeOrCancel but posts to route/like. The route/ family repeats much of the map/
     * family under R-prefixed names, such as getRRouteList, getRRouteDetail, getRRandomRoadUser,
     * getRRoadRank, doRGoRoute and getRRouteDetailBase. Each family reaches its own server path,
     * so a caller's choice of method decides which data set it touches. Changes to one family's
     * request fields do not carry over to the other.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"route/like")
    Observable<EncryptionBaseResponse<ConstantBooleanResp>> doRLikeOrCancel(@PartMap Map<String, RequestBody> maps);

    /**
     * 获得路线运动的基础详情
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"route/detailBase")
    Observable<EncryptionBaseResponse<SportRouteItem>> getRRouteDetailBase(@PartMap Map<String, RequestBody> maps);


    /**
     * 跑步的路线
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"route/runRoute")
    Observable<EncryptionBaseResponse<ConstantBooleanResp>> runRoute(@PartMap Map<String, RequestBody> maps);


    /**
     * 跑步路线详情
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"route/runRouteDetail")
    Observable<EncryptionBaseResponse<SportRouteItem>> runRouteDetail(@PartMap Map<String, RequestBody> maps);

    /**
     * 去这条路线
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"route/go")
    Observable<EncryptionBaseResponse<RouteGoResp>> doRGoRoute(@PartMap Map<String, RequestBody> maps);

    /**
     * 记录一次活动
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"active/route/addActive")
    Observable<EncryptionBaseResponse<RouteActiveStatus>> addRouteActive(@PartMap Map<String, RequestBody> maps);

    /**
     * 更新活动记录
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"active/route/updateActiveRecord")
    Observable<EncryptionBaseResponse<RouteActiveStatus>> updateRouteActiveRecord(@PartMap Map<String, RequestBody> maps);

    /**
     * 是否已上传设备信息
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"devicecallback/isUploadDevice")
    Observable<EncryptionBaseResponse<CallbackDeviceResp>> isUploadDevice(@PartMap Map<String, RequestBody> maps);

    /**
     * 上传设备信息
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"devicecallback/uploadDevice")
    Observable<EncryptionBaseResponse<Object>> uploadCallbackDevice(@PartMap Map<String, RequestBody> maps);

    /**
     * 检查足迹奖章是否达标
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/checkFootMedal")
    Observable<EncryptionBaseResponse<MedalItem>> checkFootMedal(@PartMap Map<String, RequestBody> maps);

    /**
     * 获取足迹奖章
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/getFootMedal")
    Observable<EncryptionBaseResponse<MedalItem>> getFootMedal(@PartMap Map<String, RequestBody> maps);

    /**
     * 检查健身奖章达标的
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/checkFitnessMedal")
    Observable<EncryptionBaseResponse<MedalItem>> checkFitnessMedal(@PartMap Map<String, RequestBody> maps);

    /**
     * 获取健身奖章达标的
     * @param maps
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"medal/getFitnessMedal")
    Observable<EncryptionBaseResponse<MedalItem>> getFitnessMedal(@PartMap Map<String, RequestBody> maps);
}
