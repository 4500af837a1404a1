/*
 * Request body whose four string fields describe the ad source, page link and package, sent
 * alongside the VivoActiveDataDetail entries in dataList.
 */
package com.callano.sport.net.req;

import java.util.List;

public class VivoActiveDataRequest {
    /**
     * 广告源类型 1：自有信息流 2：广点通 并且cvType为active或reg时，需要联系渠道方确认
     */
    public String srcType;
    /**
     * 广告源ID，广告源类型=1时，对应渠道方Coopid字段
     */
    public String srcId;
    /**
     * 创意跳转链接
     */
    public String pageUrl;
    /**
     * 包名
     */
    public String pkgName;
    public List<VivoActiveDataDetail> dataList;
}
