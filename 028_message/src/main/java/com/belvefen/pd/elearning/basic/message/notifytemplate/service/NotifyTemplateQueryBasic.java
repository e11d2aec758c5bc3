/*
 * Filter fields for notify template lookups, layered on the shared Query base that also carries
 * paging and the result list. Callers set only the fields they need, such as checkDelete setting
 * queryModelIds to find templates under several models at once; unset fields stay null.
 */
package com.belvefen.pd.elearning.basic.message.notifytemplate.service;

import com.belvefen.kcloud.core.service.Query;

public abstract class NotifyTemplateQueryBasic<T> extends Query<T> {
    private String queryNotifySenderCode;
    /**
     * Integer, while the mapper's updateActiveState takes the state as a String.
     */
    private Integer queryState;//状态
    // 根据notifyModel查询
    private String queryNotifyModelId;

    //模板编号（唯一）
    private String queryUniqueCode;
    //模型ID数组
    private String[] queryModelIds;

    private String[] querySenderIds;


    public String getQueryNotifySenderCode() {
        return queryNotifySenderCode;
    }

    public void setQueryNotifySenderCode(String queryNotifySenderCode) {
        this.queryNotifySenderCode = queryNotifySenderCode;
    }

    public Integer getQueryState() {
        return queryState;
    }

    public void setQueryState(Integer state) {
        this.queryState = state;
    }

    public String getQueryNotifyModelId() {
        return queryNotifyModelId;
    }

    public void setQueryNotifyModelId(String queryNotifyModelId) {
        this.queryNotifyModelId = queryNotifyModelId;
    }

    /**
     * Getter and setter hand over the same array reference, so later changes by the caller show up
     * in the query.
     */
    public String[] getQueryModelIds() {
        return queryModelIds;
    }

    public void setQueryModelIds(String[] queryModelIds) {
        this.queryModelIds = queryModelIds;
    }

    public String[] getQuerySenderIds() {
        return querySenderIds;
    }

    public void setQuerySenderIds(String[] querySenderIds) {
        this.querySenderIds = querySenderIds;
    }

    public String getQueryUniqueCode() {
        return queryUniqueCode;
    }

    public void setQueryUniqueCode(String queryUniqueCode) {
        this.queryUniqueCode = queryUniqueCode;
    }
}
