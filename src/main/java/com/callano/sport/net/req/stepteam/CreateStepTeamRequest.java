package com.callano.sport.net.req.stepteam;

/**
 * 创建小组
 */
public class CreateStepTeamRequest {
    /**
     * 小组id
     */
    public Long teamId = 0L;
    /**
     * 小组名称
     */
    public String title = "";
    /**
     * 小组头像
     */
    public String img = "";
    /**
     * 目标步数（每日）
     */
    public Long targetStep = 0L;
    /**
     * 小组简介
     */
    public String des = "";
    /**
     * 组长id
     */
    public Long teamHeadUserId = 0L;
    /**
     * 组长昵称
     */
    public String teamHeadName = "";
    /**
     * 组长头像链接
     */
    public String teamHeadImg = "";
    /**
     * 所属省
     */
    public String provinces = "";
    /**
     * 所属市
     */
    public String city = "";
    /**
     * 所属区
     */
    public String area = "";
    /**
     * 客服电话
     */
    public String teamHeadphone = "10086";
    /**
     * 小组类型：1游戏小组；2常规小组；3公益小组
     */
    public Integer type = 1;
    /**
     * 是否需要审核才能加入小组（0：不需要 1:需要）
     */
    public Integer isNeedAudit = 1;
}
