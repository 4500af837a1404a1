package com.callano.sport.bean;

import java.io.Serializable;

/**
 * One entry of the floating ad: its title and picture, where a tap leads and the kind of entry.
 */
public class CustomerAdInfo implements Serializable {

    /**
     * Boxed, so it may be null. Serializable, so an entry can be passed in an Intent or Bundle.
     */
    public Long id;
    public String title;
    public String imgUrl;
    public String linkUrl;
    public String des;
    public String miniProgramId;
    /**
     * 1: 打开微信小程序
     */
    public int type;

    public CustomerAdInfo(Long id, String title, String imgUrl, String linkUrl, String des, String miniProgramId, int type) {
        this.id = id;
        this.title = title;
        this.imgUrl = imgUrl;
        this.linkUrl = linkUrl;
        this.des = des;
        this.miniProgramId = miniProgramId;
        this.type = type;
    }
}
