/*
 * Holds the filter values a record list query carries: sender code, model id and description,
 * sender id and name, record state, receiver id and state, visibility, and source type and id.
 * They are plain fields with getters and setters and no checks, so any combination may be set or
 * left null. The record DAO receives the whole object under the name query, and its mapped
 * statement reads these values by property name. The type parameter T is only passed on to Query.
 */
package com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord;

import com.belvefen.kcloud.core.service.Query;

/**
 * Abstract, so a subclass fixes T; NotifyRecordQuery binds it to NotifyRecordResult.
 */
public abstract class NotifyRecordQueryBasic<T> extends Query<T> {

    /**
     * 通知方式
     */
    private String queryNotifySenderCode;

    /**
     * 通知模板类型
     */
    private String queryModelId;

    /**
     * 发送人ID
     */
    private String querySenderId;

    /**
     * 发送人姓名
     */
    private String querySenderName;

    /**
     * 消息状态
     */
    private Integer queryState;



    /**
     * 接收人Id
     */
    private String queryReceiverId;

    /**
     * 接收人状态
     */
    private Integer queryReceiverState;

    /**
     * 是否可见
     */
    private Integer queryVisible;

    /**
     * 模型描述
     */
    private String queryModelDesc;

    /**
     * 来源类型
     */
    private String searchSourceType;


    /**
     * 来源ID
     */
    private String searchSourceId;


    /**
     * State, receiver state and visibility are boxed Integer values, so a caller can leave each of
     * them null instead of passing a numeric default such as 0.
     */
    public Integer getQueryVisible() {
        return queryVisible;
    }

    public void setQueryVisible(Integer queryVisible) {
        this.queryVisible = queryVisible;
    }

    public String getQueryNotifySenderCode() {
        return queryNotifySenderCode;
    }

    public void setQueryNotifySenderCode(String queryNotifySenderCode) {
        this.queryNotifySenderCode = queryNotifySenderCode;
    }

    public String getQueryModelId() {
        return queryModelId;
    }

    public void setQueryModelId(String queryModelId) {
        this.queryModelId = queryModelId;
    }

    public String getQuerySenderId() {
        return querySenderId;
    }

    public void setQuerySenderId(String querySenderId) {
        this.querySenderId = querySenderId;
    }

    public String getQuerySenderName() {
        return querySenderName;
    }

    public void setQuerySenderName(String querySenderName) {
        this.querySenderName = querySenderName;
    }

    public Integer getQueryState() {
        return queryState;
    }

    public void setQueryState(Integer queryState) {
        this.queryState = queryState;
    }


    public String getQueryReceiverId() {
        return queryReceiverId;
    }

    public void setQueryReceiverId(String queryReceiverId) {
        this.queryReceiverId = queryReceiverId;
    }

    public Integer getQueryReceiverState() {
        return queryReceiverState;
    }

    public void setQueryReceiverState(Integer queryReceiverState) {
        this.queryReceiverState = queryReceiverState;
    }


    public String getQueryModelDesc() {
        return queryModelDesc;
    }

    public void setQueryModelDesc(String queryModelDesc) {
        this.queryModelDesc = queryModelDesc;
    }

    /**
     * The two source filters use the prefix search rather than query, so a mapped statement must
     * refer to them as searchSourceType and searchSourceId.
     */
    public String getSearchSourceType() {
        return searchSourceType;
    }

    public void setSearchSourceType(String searchSourceType) {
        this.searchSourceType = searchSourceType;
    }

    public String getSearchSourceId() {
        return searchSourceId;
    }

    public void setSearchSourceId(String searchSourceId) {
        this.searchSourceId = searchSourceId;
    }



}
