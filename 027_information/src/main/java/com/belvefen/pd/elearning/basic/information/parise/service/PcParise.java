/*
 * Holds one like of an information item: who gave it, when, through which channel and on which
 * item, plus an optional Information object. The controller fills userId and praiseTime itself,
 * and the service treats userId with informationId as the pair that may occur only once.
 */
package com.belvefen.pd.elearning.basic.information.parise.service;

import com.belvefen.pd.elearning.basic.information.basic.information.service.Information;

import java.util.Date;

/**
 * 资讯点赞
 *
 */
public class PcParise {

    /**
     * Neither the shown controller nor the service assigns this; addParise hands the object to the
     * DAO with whatever the request bound here.
     */
    private String infoPraiseId;//资讯点赞ID

    private String userId;//用户ID

    /**
     * The controller sets this to the server's current time on each like, overwriting any value
     * bound from the request.
     */
    private Date praiseTime;//点赞时间

    private String praiseType;//点赞渠道

    private String informationId;//资讯ID


    /**
     * Only informationId feeds the duplicate check and the praise number refresh, so this object
     * and that id are not kept in step here.
     */
    private Information information;

    /**
     * 设置资讯点赞ID
     *
     * @param infoPraiseId
     */
    public void setInfoPraiseId(String infoPraiseId) {
        this.infoPraiseId = infoPraiseId;
    }

    /**
     * 获取资讯点赞ID
     *
     * @return
     */
    public String getInfoPraiseId() {
        return this.infoPraiseId;
    }

    /**
     * 设置用户ID
     *
     * @param userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 获取用户ID
     *
     * @return
     */
    public String getUserId() {
        return this.userId;
    }

    /**
     * 设置点赞时间
     *
     * @param praiseTime
     */
    public void setPraiseTime(Date praiseTime) {
        this.praiseTime = praiseTime;
    }

    /**
     * 获取点赞时间
     *
     * @return
     */
    public Date getPraiseTime() {
        return this.praiseTime;
    }

    /**
     * 设置点赞渠道
     *
     * @param praiseType
     */
    public void setPraiseType(String praiseType) {
        this.praiseType = praiseType;
    }

    /**
     * 获取点赞渠道
     *
     * @return
     */
    public String getPraiseType() {
        return this.praiseType;
    }

    /**
     * 设置资讯ID
     *
     * @param informationId
     */
    public void setInformationId(String informationId) {
        this.informationId = informationId;
    }

    /**
     * 获取资讯ID
     *
     * @return
     */
    public String getInformationId() {
        return this.informationId;
    }

    public void setInformation(Information information) {
        this.information = information;
    }

    public Information getInformation() {
        return information;
    }
}
