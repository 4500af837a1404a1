package com.callano.sport.net.req;

/**
 * OPPO report body. Numeric fields are primitives, so an unset field still holds 0 and is never
 * null; only timestamp is a Long and can be null. payAmount is in fen and applies only when
 * ascribeType is 1.
 */
public class OppoActiveDataRequest {
    /**
     * 用户的唯一标识，device类小游戏为设备的imei（OAID），native类小游戏为用户账号的Openid
     */
    public String ouId;
    /**
     * 游戏包名
     */
    public String pkg;
    /**
     * 设备网卡mac地址，not null
     */
    public String mac;
    /**
     * 设备imei号，not null
     */
    public String imei;
    /**
     * 调用上报接口的ip地址，not null
     */
    public String clientIp;
    /**
     * 唯一标识请求的requestId，客户端生成，not null
     */
    public String requestId;
    /**
     * 用户触发回传时的时间戳,需要注意时区与上报接口时区的差异
     */
    public Long timestamp;
    /**
     * 1:device类小游戏， 阅读器产品为4
     */
    public int appType;
    /**
     * 数据回传类型，0:CPA（按下载回传），1:CPS（按充值回传） 2:自定义事件 3:设备激活 4 充次日留激活
     */
    public int ascribeType;
    /**
     * 支付金额（单位：分），ascribe_type=1，按充值回传时候需要。
     */
    public long payAmount;
    /**
     * 填充oppo分配的渠道号，由广告代理商填充，OPPO主包，not null
     */
    public int channel;
    /**
     * 设备激活或者次日留存：填0；加入到购物车：填10； 注册用户：填11；购买商品：填12 ；用户付款：填13； 绑定手机：填14； 信息认证：填20；观看K45秒：填22；所有行为数据：填1000
     */
    public int customType;
    /**
     * 传1；阅读器产品，“ascribe_type=4(充次日留)”时可填2和3，2代表是穿山甲信息流对接次留，3代表自有信息流对接次留
     */
    public int dataType;
    /**
     * 版本号（dataType=3时为必填）、 oppo分配的广告id（dataType=1,2时为必填）
     */
    public long adId;
    /**
     * 1. -- paytype=1  ------activate
     * 2. -- paytype=2  ------pay
     * 3. -- paytype=3  ------withdraw
     */
    public int type;
}
