/*
 * Declares the app's HTTP endpoints as a Retrofit interface in which every method returns an
 * RxJava Observable of the parsed response. Most paths share the "api/lb/" prefix and cover login,
 * profile, step records and rankings, medals, withdrawals, red packets, footprints, fitness
 * courses, routes, videos and activities. A few unprefixed paths upload activation or device data,
 * or fetch location and feed content. Form-style requests are multipart, built from a
 * caller-supplied map of part names to RequestBody. Results mostly come wrapped in BaseResponse,
 * the configure init and encrypt test calls use EncryptionBaseResponse, and the unprefixed calls
 * parse into their own types.
 */
package com.callano.sport.net;

import com.callano.sport.entity.CommonVideoItem;
import com.callano.sport.entity.ConfigureItem;
import com.callano.sport.entity.IPLocation;
import com.callano.sport.entity.IncomeRecordInfo;
import com.callano.sport.entity.MedaOperationlItem;
import com.callano.sport.entity.MedalItem;
import com.callano.sport.entity.MonthStepRecordInfo;
import com.callano.sport.entity.RedItem;
import com.callano.sport.entity.ResponseInfoFlowCabinet;
import com.callano.sport.entity.RouteGoResp;
import com.callano.sport.entity.RoutePeopleItem;
import com.callano.sport.entity.SportRankingItem;
import com.callano.sport.entity.SportRouteItem;
import com.callano.sport.entity.TodayLikeItem;
import com.callano.sport.entity.TodayStepInfo;
import com.callano.sport.entity.UserInfo;
import com.callano.sport.entity.UserMoney;
import com.callano.sport.entity.WithdrawalConfignfo;
import com.callano.sport.entity.WithdrawalLettersInfo;
import com.callano.sport.entity.WithdrawalRecordInfo;
import com.callano.sport.entity.XiaoRespData;
import com.callano.sport.entity.fitness.FitnessCourseItem;
import com.callano.sport.entity.fitness.FitnessInfoItem;
import com.callano.sport.entity.fitness.FitnessRecordItem;
import com.callano.sport.entity.fitness.FitnessTrendItem;
import com.callano.sport.net.resp.AddFootRecordResp;
import com.callano.sport.net.resp.BaseResponse;
import com.callano.sport.net.resp.EncryptionBaseResponse;
import com.callano.sport.net.resp.FootRecordResp;
import com.callano.sport.net.resp.InitResp;
import com.callano.sport.net.resp.LoginResp;
import com.callano.sport.net.resp.MiMnieResponse;
import com.callano.sport.net.resp.OSSTokenResp;
import com.callano.sport.net.resp.RouteActiveStatus;
import com.callano.sport.net.resp.RouteRankingResp;
import com.callano.sport.net.resp.TestResp;
import com.callano.sport.net.resp.coin.VideoInfoResp;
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

public interface ApiService {
    /**
     * Relative path prefix shared by the app's own endpoints, kept as a constant so the
     * annotations can use it; changing it moves every prefixed endpoint at once. For example,
     * "api/lb/" + "sport/todaySteps" gives "api/lb/sport/todaySteps", which is appended to the
     * base URL's path. Paths written without it, such as "uploadActiveData", "upload",
     * "global/log", "spread/common/mimine" and "v3/ip", resolve directly under the base URL.
     * "/api/wap/component/pool" starts with a slash, so it keeps only the base URL's scheme and
     * host.
     */
    String API_COMMON_PLACEHOLDER = "api/lb/";


    /**
     * Takes no arguments and is not multipart, so Retrofit sends this POST with an empty body. The
     * payload type is Object, so callers can rely only on the BaseResponse wrapper, not on a typed
     * result.
     */
    @POST(API_COMMON_PLACEHOLDER + "customer/cancellation")
    Observable<BaseResponse<Object>> cancellation();

    //修改用户省市信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "customer/changeProvinceCity")
    Observable<BaseResponse<UserInfo>> changeProvinceCity(@PartMap Map<String, RequestBody> map);

    //登录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "login")
    Observable<BaseResponse<LoginResp>> doLogin(@PartMap Map<String, RequestBody> map);

    //QQ登录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "qqLogin")
    Observable<BaseResponse<LoginResp>> doQQLogin(@PartMap Map<String, RequestBody> map);

    //一键登录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "keyPhoneLogin")
    Observable<BaseResponse<LoginResp>> dokeyPhoneLogin(@PartMap Map<String, RequestBody> map);


    //发送验证码
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "sendVerifySms")
    Observable<BaseResponse<Object>> sendVerifySms(@PartMap Map<String, RequestBody> map);

    //手机号验证码 修改密码
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "updatePassByPhoneCode")
    Observable<BaseResponse<Object>> updatePassByPhoneCode(@PartMap Map<String, RequestBody> map);

    //手机号验证码 绑定手机号
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "customer/verifySmsAndUpdate")
    Observable<BaseResponse<LoginResp>> verifySmsAndUpdate(@PartMap Map<String, RequestBody> map);

    //获取用户信息
    @GET(API_COMMON_PLACEHOLDER + "customer/customerInfo")
    Observable<BaseResponse<UserInfo>> getUserInfo();

    //获取OSS资源token
    @GET(API_COMMON_PLACEHOLDER + "customer/getOssSTS")
    Observable<BaseResponse<OSSTokenResp>> getOssSTS();

    //上传用户头像等信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "customer/changeCustomerInfo")
    Observable<BaseResponse<UserInfo>> updateCustomerInfo(@Part List<MultipartBody.Part> file);

    //修改目标步数
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "customer/changeDailyGoal")
    Observable<BaseResponse<UserInfo>> updateDailyGoal(@PartMap Map<String, RequestBody> map);

    //上传渠道 设备数据
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "feedback/uploadChannelInfo")
    Observable<BaseResponse<Object>> uploadChannelInfo(@Part List<MultipartBody.Part> file);

    //查询用户金币信息
    @GET(API_COMMON_PLACEHOLDER + "customer/getUserMoneyInfo")
    Observable<BaseResponse<UserMoney>> getUserMoneyInfo();

    //获取今日步数记录
    @GET(API_COMMON_PLACEHOLDER + "sport/todaySteps")
    Observable<BaseResponse<TodayStepInfo>> getTodayStepInfo();

    //今日步数记录 更新
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "sport/addRecord")
    Observable<BaseResponse<TodayStepInfo>> updateTodayStep(@PartMap Map<String, RequestBody> map);

    //当日排行
    @GET(API_COMMON_PLACEHOLDER + "sport/todayStepRank")
    Observable<BaseResponse<ArrayList<SportRankingItem>>> getTodayStepRank(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    //当日排行 点赞
    @GET(API_COMMON_PLACEHOLDER + "sport/todayStepRankLike")
    Observable<BaseResponse<ArrayList<SportRankingItem>>> getTodayStepRankLike(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    //当日排行 给谁点过赞
    @GET(API_COMMON_PLACEHOLDER + "sport/getMineTodayLikeList")
    Observable<BaseResponse<ArrayList<TodayLikeItem>>> getMineTodayLikeList();

    //当日排行 点赞取消点赞
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "sport/todayLike")
    Observable<BaseResponse<Boolean>> doTodayStepRankLikeOrCancel(@PartMap Map<String, RequestBody> map);


    //获取用户的日常步数 历史
    @GET(API_COMMON_PLACEHOLDER + "sport/getCustomerStepByTime")
    Observable<BaseResponse<ArrayList<StepRecordInfo>>> getCustomerStepByTime(@Query("beginTime") String beginTime, @Query("endTime") String endTime);

    /**
     * Paged fetch of the same StepRecordInfo records that getCustomerStepByTime returns, but
     * selected by page rather than by a time range. Both values are strings copied into the query:
     * passing "1" and "20" requests api/lb/sport/listByCustomerId?pageNum=1&pageSize=20. Retrofit
     * leaves out a query parameter whose value is null, so a null page argument drops it from the
     * URL instead of sending "null".
     */
    @GET(API_COMMON_PLACEHOLDER + "sport/listByCustomerId")
    Observable<BaseResponse<ArrayList<StepRecordInfo>>> getListByCustomerId(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    //获取用户的日常步数 历史  按月分组
    @GET(API_COMMON_PLACEHOLDER + "sport/listGroupByMonth")
    Observable<BaseResponse<ArrayList<MonthStepRecordInfo>>> getListGroupByMonth(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * 上传udid
     */
    @POST("uploadActiveData")
    Observable<BaseResponse<Object>> uploadActiveData(@Body RequestBody requestBody);

    /**
     * 上传vivo udid
     */
    @POST("upload")
    Observable<BaseResponse<Object>> uploadVivoActiveData(@Query("access_token") String puCode,
                                                          @Query("timestamp") String timestamp,
                                                          @Query("nonce") String nonce,
                                                          @Body RequestBody body);

    /**
     * 小米归因
     */
    @GET("global/log")
    Observable<XiaoRespData> uploadXiaoData(@Query("appId") String appId,
                                            @Query("info") String info,
                                            @Query("conv_type") String conv_type,
                                            @Query("customer_id") String customer_id);


    /**
     * 获客
     */
    @GET("spread/common/mimine")
    Observable<MiMnieResponse<Object>> uploadXiaoMine(@Query("imei") String imei);


    //提交用户的问题反馈
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "feedback/addFeedback")
    Observable<BaseResponse<Object>> addFeedback(@Part List<MultipartBody.Part> list);

    //资讯推荐列表
    @GET("/api/wap/component/pool")
    Observable<ResponseInfoFlowCabinet> getInfoFlowCabinet(@QueryMap HashMap<String, String> map);

    //根据IP获取所在地市
    @GET("v3/ip")
    Observable<IPLocation> getLocationByIP(@Query("key") String key);

    //获取用户的足迹 勋章
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "medal/getFootMedal")
    Observable<BaseResponse<MedalItem>> getFootMedal(@PartMap Map<String, RequestBody> map);

    //获取用户的运动 勋章
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "medal/getSportMedal")
    Observable<BaseResponse<MedalItem>> getSportMedal(@PartMap Map<String, RequestBody> map);

    //获取用户的路线 勋章
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "medal/getRouteMedal")
    Observable<BaseResponse<MedalItem>> getRouteMedal(@PartMap Map<String, RequestBody> map);


    //获取用户的已领取 勋章
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "medal/getMineReceivedMedal")
    Observable<BaseResponse<ArrayList<MedalItem>>> getMineReceivedMedal(@PartMap Map<String, RequestBody> map);

    //获取用户的未领取 勋章
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "medal/getMineNoReceivedMedal")
    Observable<BaseResponse<ArrayList<MedalItem>>> getMineNoReceivedMedal(@PartMap Map<String, RequestBody> map);

    //获取奖牌信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "medal/getMedalById")
    Observable<BaseResponse<MedalItem>> getMedalInfoById(@PartMap Map<String, RequestBody> map);

    //领取足迹 勋章
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "medal/checkFootMedal")
    Observable<BaseResponse<MedalItem>> checkFootMedal(@PartMap Map<String, RequestBody> map);

    //领取运动 勋章
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "medal/checkSportMedal")
    Observable<BaseResponse<MedalItem>> checkSportMedal(@PartMap Map<String, RequestBody> map);

    //查询是否已领取勋章
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "medal/checkHasReceivedMedal")
    Observable<BaseResponse<MedaOperationlItem>> checkHasReceivedMedal(@PartMap Map<String, RequestBody> map);

    //领取用户的活动勋章
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "medal/getActiveMedal")
    Observable<BaseResponse<MedalItem>> getActiveMedal(@PartMap Map<String, RequestBody> map);


    //获取配置列表
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "configure/getConfigureList")
    Observable<BaseResponse<ArrayList<ConfigureItem>>> getConfigureList(@PartMap Map<String, RequestBody> map);

    //显示用户的提现配置
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "withdrawal/getUserWithdrawalConfigList")
    Observable<BaseResponse<ArrayList<WithdrawalConfignfo>>> getUserWithdrawalConfigList(@PartMap Map<String, RequestBody> map);

    //获取用户提现记录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "withdrawal/getWithdrawalRecord")
    Observable<BaseResponse<ArrayList<WithdrawalRecordInfo>>> getWithdrawalRecord(@PartMap Map<String, RequestBody> map);

    //获取用户的提现信件
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "withdrawal/getWithdrawalLetters")
    Observable<BaseResponse<ArrayList<WithdrawalLettersInfo>>> getWithdrawalLetters(@PartMap Map<String, RequestBody> map);

    //用户申请提现
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "withdrawal/doBaoWithdrawal")
    Observable<BaseResponse<Object>> doBaoWithdrawal(@PartMap Map<String, RequestBody> map);

    //获取红包任务
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "red/getTodayRedList")
    Observable<BaseResponse<ArrayList<RedItem>>> getTodayRedList(@PartMap Map<String, RequestBody> map);

    //获取免登录条件下获取红包任务
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "red/getTodayRedListOnLogin")
    Observable<BaseResponse<ArrayList<RedItem>>> getTodayRedListOnLogin(@PartMap Map<String, RequestBody> map);


    //给用户带上的任务安排红包
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "red/getRedTask")
    Observable<BaseResponse<RedItem>> getRedTask(@PartMap Map<String, RequestBody> map);


    //点击红包 拿本次红包的金额
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "red/getRedByTask")
    Observable<BaseResponse<RedItem>> getRedByTask(@PartMap Map<String, RequestBody> map);

    //获取补签红包的任务
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "red/postAskStamps")
    Observable<BaseResponse<RedItem>> postAskStamps(@PartMap Map<String, RequestBody> map);

    //获取收入记录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "red/getIncomeRecord")
    Observable<BaseResponse<ArrayList<IncomeRecordInfo>>> getIncomeRecord(@PartMap Map<String, RequestBody> map);


    ////////////////////////////////足迹相关
    //足迹->添加足迹
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "foot/addFootRecord")
    Observable<BaseResponse<AddFootRecordResp>> addFootRecord(@PartMap Map<String, RequestBody> map);

    /**
     * Reads one footprint record. Its identifier travels as a multipart form part from the map,
     * not as a query parameter. The result is a FootRecordResp, a different type from the
     * AddFootRecordResp that addFootRecord returns, so reading a record back does not reuse the
     * add response.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "foot/getFootRecordById")
    Observable<BaseResponse<FootRecordResp>> getFootRecordById(@PartMap Map<String, RequestBody> map);

    ////////////////////////////////////足迹相关结束

    //健身信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "fitness/getFitnessInfo")
    Observable<BaseResponse<FitnessInfoItem>> getFitnessInfo(@PartMap Map<String, RequestBody> map);

    /**
     * Returns the fitness trend entries as a list inside BaseResponse. Any filter values go in as
     * multipart parts built by the caller, and the list keeps whatever order the server sends.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "fitness/getFitnessTrendList")
    Observable<BaseResponse<ArrayList<FitnessTrendItem>>> getFitnessTrendList(@PartMap Map<String, RequestBody> map);

    /**
     * Lists fitness courses as FitnessCourseItem entries, the same element type that
     * getFitnessCourseDetail returns for a single course. Course ids taken from this list can
     * therefore be passed straight to the detail, unlock and participate calls.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "fitness/getFitnessCourseList")
    Observable<BaseResponse<ArrayList<FitnessCourseItem>>> getFitnessCourseList(@PartMap Map<String, RequestBody> map);

    /**
     * Fetches one course as a FitnessCourseItem. The course is chosen by a part in the multipart
     * map rather than a path segment, so the URL is identical for every course.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "fitness/getFitnessCourseDetail")
    Observable<BaseResponse<FitnessCourseItem>> getFitnessCourseDetail(@PartMap Map<String, RequestBody> map);

    /**
     * Returns the user's fitness records as FitnessRecordItem entries, the same type
     * addFitnessRecord returns for a newly added record.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "fitness/getFitnessRecordList")
    Observable<BaseResponse<ArrayList<FitnessRecordItem>>> getFitnessRecordList(@PartMap Map<String, RequestBody> map);

    /**
     * Sends the unlock request with its arguments as multipart parts. The payload type is Object,
     * so callers learn the outcome only from the BaseResponse wrapper, and any new course state
     * must be read again through getFitnessCourseDetail or getFitnessCourseList.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "fitness/unlockFitnessCourse")
    Observable<BaseResponse<Object>> unlockFitnessCourse(@PartMap Map<String, RequestBody> map);

    /**
     * Adds a fitness record built from the multipart parts and returns it as a FitnessRecordItem,
     * the same shape the record list uses. A caller can therefore show the returned record without
     * fetching the list again.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "fitness/addFitnessRecord")
    Observable<BaseResponse<FitnessRecordItem>> addFitnessRecord(@PartMap Map<String, RequestBody> map);

    /**
     * Registers participation in a course, with the course chosen by a multipart part. Like
     * unlockFitnessCourse, it declares an Object payload, so only the wrapper's status is
     * available to the caller.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "fitness/participateFitnessCourse")
    Observable<BaseResponse<Object>> participateFitnessCourse(@PartMap Map<String, RequestBody> map);

    //配置 初始化 加密请求
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "configure/init")
    Observable<EncryptionBaseResponse<InitResp>> init(@PartMap Map<String, RequestBody> map);

    //配置 测试加密请求
    @POST(API_COMMON_PLACEHOLDER + "configure/encrypt/test")
    Observable<EncryptionBaseResponse<TestResp>> test(@Query("id") String id, @Body RequestBody requestBody);



    /////////////////////////////路迹

    //找路迹的同时 添加人数
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "map/go")
    Observable<BaseResponse<RouteGoResp>> doGoRoute(@PartMap Map<String, RequestBody> map);

    //获取当前路迹
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "map/now")
    Observable<BaseResponse<SportRouteItem>> getCurRoute(@PartMap Map<String, RequestBody> map);


    //查看路迹详情 工具方法 没有分享 点赞 评论
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "map/detailBase")
    Observable<BaseResponse<SportRouteItem>> getRouteDetailBase(@PartMap Map<String, RequestBody> map);


    //路迹列表
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "map/list")
    Observable<BaseResponse<ArrayList<SportRouteItem>>> getRouteList(@PartMap Map<String, RequestBody> map);

    //点赞or 取消
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "map/like")
    Observable<BaseResponse<Boolean>> doLikeOrCancel(@PartMap Map<String, RequestBody> map);

    //找到路迹 请求路迹信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "map/detail")
    Observable<BaseResponse<SportRouteItem>> getRouteDetail(@PartMap Map<String, RequestBody> map);

    //获取附近的路迹
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "map/getRoutelist")
    Observable<BaseResponse<ArrayList<SportRouteItem>>> getRoutelistNoLogin(@PartMap Map<String, RequestBody> map);


    //获取找路段人物
    @GET(API_COMMON_PLACEHOLDER + "map/randomRoadUser")
    Observable<BaseResponse<ArrayList<RoutePeopleItem>>> getRandomRoadUser(@Query("id") String id);

    //添加找路段 活动状态
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "active/route/addActive")
    Observable<BaseResponse<RouteActiveStatus>> addRouteActive(@PartMap Map<String, RequestBody> map);

    //修改找路段 活动状态 标识
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "active/route/updateActiveRecord")
    Observable<BaseResponse<RouteActiveStatus>> updateRouteActiveRecord(@PartMap Map<String, RequestBody> map);

    //获取找路段 排行信息
    @GET(API_COMMON_PLACEHOLDER + "map/roadRank")
    Observable<BaseResponse<RouteRankingResp>> getRoadRank(@Query("id") String id);




    //////////////////////视频信息
    //获取当日视频抽奖信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "coin/getTodayVideoGameInfo")
    Observable<BaseResponse<VideoInfoResp>> getTodayVideoGameInfo(@PartMap Map<String, RequestBody> map);

    //上传当日视频抽奖信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "coin/uploadTodayVideoGameInfo")
    Observable<BaseResponse<VideoInfoResp>> uploadTodayVideoGameInfo(@PartMap Map<String, RequestBody> map);


    //////////////////////活动
    //添加活动记录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "active/km/addActive")
    Observable<BaseResponse<Object>> addActive(@PartMap Map<String, RequestBody> map);

    //更新活动记录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "active/km/updateActiveNotifyRecord")
    Observable<BaseResponse<Object>> updateActiveNotifyRecord(@PartMap Map<String, RequestBody> map);


    //////////////////////////////视频课程
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "albumAudioVideo/getAlbumAudioVideoList")
    Observable<BaseResponse<ArrayList<CommonVideoItem>>> getAlbumAudioVideoList(@PartMap Map<String, RequestBody> map);


    //获取专辑详情
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "albumAudioVideo/getAlbumAudioVideoById")
    Observable<BaseResponse<CommonVideoItem>> getAlbumAudioVideoById(@PartMap Map<String, RequestBody> map);


    //获取路迹坐标
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "map/getLatLng")
    Observable<BaseResponse<SportRouteItem>> getLatLng(@PartMap Map<String, RequestBody> map);
}
