/*
 * Holds one record's id, text fields, amount, order number, user id, pay type and status. Every
 * field is boxed or a String, so unset values are null.
 */
package com.callano.sport.entity;

import java.io.Serializable;

/**
 * 分享 实体
 */

public class Rewardinfo implements Serializable {

    public Long id;
    public String des;
    public String payinfo;

    public String title;
    public String wxpayinfo;
    public Double money;
    public String orderNumber;
    public Long userId;
    public Integer payType;
    public Integer status;


}
