/*
 * Filter object for listing class notices, bound from request parameters and passed whole to the
 * mapper as query. The inherited Query also carries the result list, which the controller sets
 * before returning the query.
 */
package com.belvefen.pd.elearning.classes.notice.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class ClassNoticeQuery extends Query<ClassNotice> {
    //查询发送方式
    private Integer searchSendType;
    //查询发送时间开始
    private Date searchSendTimeStart;
    //查询发送时间结束
    private Date searchSendTimeEnd;
    //查询班级ID
    private String searchClassID;

    /**
     * Unlike the search fields, sendState has no Swagger parameter in the controller, but request
     * binding still fills it from a sendState parameter.
     */
    private String sendState;

    public String getSendState() {
        return sendState;
    }

    public void setSendState(String sendState) {
        this.sendState = sendState;
    }

    public void setSearchSendType(Integer searchSendType) {
        this.searchSendType = searchSendType;
    }

    public Integer getSearchSendType() {
        return this.searchSendType;
    }

    public void setSearchSendTimeStart(Date searchSendTimeStart) {
        this.searchSendTimeStart = searchSendTimeStart;
    }

    public Date getSearchSendTimeStart() {
        return this.searchSendTimeStart;
    }

    public void setSearchSendTimeEnd(Date searchSendTimeEnd) {
        this.searchSendTimeEnd = searchSendTimeEnd;
    }

    public Date getSearchSendTimeEnd() {
        return this.searchSendTimeEnd;
    }

    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }

    public String getSearchClassID() {
        return this.searchClassID;
    }

}
