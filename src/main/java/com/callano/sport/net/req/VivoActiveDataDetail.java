package com.callano.sport.net.req;

/**
 * One entry inside VivoActiveDataRequest.dataList. cvTime is a Long and may be null. cvParam holds
 * a JSON object as a string, required only when cvType is customTrack, with at most 32 keys.
 */
public class VivoActiveDataDetail {
    /**
     * 媒体广告任务的请求ID
     */
    public String requestId;
    /**
     * 广告创意ID
     */
    public String creativeId;
    /**
     * 参数透传字段
     */
    public String cvCustom;
    /**
     * 数据转化发生的时间
     */
    public Long cvTime;
    /***
     * 数据收集DSP渠道来源标识
     * uc	Uc广告联盟
     * m360	360广告联盟
     * huawei	huawei广告联盟
     * blj	薄荷广告联盟
     * qda	quick分发广告联盟
     * gdt	保留
     * vivo	vivo广告联盟
     * vivo	Vivo广告变现联盟
     */
    public String dlrSrc;
    /**
     * 监测行为类型
     * active	激活（使用特定账号注册为app的活跃用户）
     * reg	注册（用户在指定的app内注册）
     * addtocart	加入购物车
     * purchase	购买
     * bind	承接后，绑定手机号
     * read	承接后阅读
     * mall	邀请注册后及邀请注册当天，要求部分商品或商品品类售卖金额总和
     * 限定
     * mall_total	邀请注册后，要求平台商品或商品品类售卖金额总和达到限制
     * vip	首次开通会员
     * customTrack	该类型为服务商自定义事件
     */
    public String cvType;
    /**
     * 分发区分用户类型
     * muid
     * oaid
     * idfa
     */
    public String userIdType;
    /**
     * 长度32 加密用户ID
     */
    public String userId;
    /**
     * 当 cvType=customTrack 时为必传
     * 参数传递规则：
     *
     * 最大字段数量为32
     *
     * 字段值不超过128字符
     *
     * 字段名称不超过256字符
     * 格式形如：{“自定义KEY1”：“自定义VALUE1”，"自定义KEY2”：“自定义VALUE2”，"自定义KEY3”：“自定义VALUE3”}
     */
    public String cvParam;
}
