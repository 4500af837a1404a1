// Stand-in for XBanner (com.stx.xhb.xbanner), which no registry serves: the base of a banner item.
package com.stx.xhb.xbanner.entity;

/**
 * A banner item gives the picture it shows (a URL, a resource or a file).
 */
public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();
}
