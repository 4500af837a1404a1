/*
 * Adapts a banner entry for the XBanner library by storing an image URL, a link URL and a title.
 * Only imgUrl is passed on to the banner by this class.
 */
package com.callano.sport.entity;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * 实现SimpleBannerInfo，重写getXBannerUrl返回图片url
 */

public class HealthBanner extends SimpleBannerInfo {

    public String imgUrl;
    public String webUrl;
    public String title;

    public HealthBanner(String imgUrl, String webUrl, String title) {
        this.imgUrl = imgUrl;
        this.webUrl = webUrl;
        this.title = title;
    }

    @Override
    public Object getXBannerUrl() {
        return imgUrl;
    }
}
