/*
 * Notify model filter fields layered on the shared Query base, which also carries paging and the
 * result list the controller fills in.
 */
package com.belvefen.pd.elearning.basic.message.notifymodel.service;

import com.belvefen.kcloud.core.service.Query;

public abstract class NotifyModelQueryBasic<T> extends Query<T> {

    /**
     * Set by the code-uniqueness check to the code being tested.
     */
    private String queryUniqueCode;
    /**
     * 模版类型
     */
    private Integer queryType;
    //排查不包含的ID
    private String queryNotInNotifyModelId;

    public String getQueryUniqueCode() {
        return queryUniqueCode;
    }

    public void setQueryUniqueCode(String queryUniqueCode) {
        this.queryUniqueCode = queryUniqueCode;
    }

    public Integer getQueryType() {
        return queryType;
    }

    public void setQueryType(Integer type) {
        this.queryType = type;
    }

    public String getQueryNotInNotifyModelId() {
        return queryNotInNotifyModelId;
    }

    public void setQueryNotInNotifyModelId(String queryNotInNotifyModelId) {
        this.queryNotInNotifyModelId = queryNotInNotifyModelId;
    }
}
