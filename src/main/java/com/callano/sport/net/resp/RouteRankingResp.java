/*
 * Ranking reply: a list of RouteRankingItem entries plus a separate RouteRankingItem for the
 * current user.
 */
package com.callano.sport.net.resp;

import com.callano.sport.entity.RouteRankingItem;

import java.io.Serializable;
import java.util.ArrayList;

public class RouteRankingResp implements Serializable {
    /**
     * 排行榜用户信息
     */
    public ArrayList<RouteRankingItem> rank;
    /**
     * 当前用户的信息
     */
    public RouteRankingItem customerRecord;


}
