/*
 * Holds one boxed money total that stays null until it is set.
 */
package com.callano.sport.entity;

import java.io.Serializable;

/**
 * 总金额
 */
public class RewardTotalMoneyInfo implements Serializable {
    public Double money;
}
