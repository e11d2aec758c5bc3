/*
 * Filter object for listing flow details. It extends the framework Query typed to FsmFlowdetail,
 * which also carries the result list: the controller fills it through setResultList and then wraps
 * it. The DAO passes the whole object under the parameter name "query", so mapper expressions
 * reach these fields through that name. Every filter is optional except searchApproval, which
 * starts as false.
 */
package com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.service;

import com.belvefen.kcloud.core.service.Query;

/**
 *
 * Fsm状态执行明细查询对象
 */
public class FsmFlowdetailQuery extends Query<FsmFlowdetail> {
    /**
     * 实例主键
     */
    private String searchInstanceID;
    /**
     * 开始状态编码
     */
    private String searchStartStateCode;
    /**
     * 动作编码
     */
    private String searchActionCode;
    /**
     * 角色编码
     */
    private String searchRoleCode;
    /**
     * 执行人主键
     */
    private String searchExecutorID;
    /**
     * 迁移后状态编码
     */
    private String searchAfterStateCode;
    /**
     * 是否审批类执行明细查询条件
     *      false-其它  true-审批类型
     */
    private Boolean searchApproval = false;
    /**
     * 模型编码
     */
    private String searchModelCode;
    /**
     * 业务ID
     */
    private String searchBusinessID;

    /**
     * When the controller receives the request, Spring binds query parameters through these setter
     * names, so renaming a property changes the request parameter it binds to.
     */
    public void setSearchInstanceID(String searchInstanceID) {
        this.searchInstanceID = searchInstanceID;
    }

    public String getSearchInstanceID() {
        return searchInstanceID;
    }

    public void setSearchStartStateCode(String searchStartStateCode) {
        this.searchStartStateCode = searchStartStateCode;
    }

    public String getSearchStartStateCode() {
        return searchStartStateCode;
    }

    public void setSearchActionCode(String searchActionCode) {
        this.searchActionCode = searchActionCode;
    }

    public String getSearchActionCode() {
        return searchActionCode;
    }

    public void setSearchRoleCode(String searchRoleCode) {
        this.searchRoleCode = searchRoleCode;
    }

    public String getSearchRoleCode() {
        return searchRoleCode;
    }

    public void setSearchExecutorID(String searchExecutorID) {
        this.searchExecutorID = searchExecutorID;
    }

    public String getSearchExecutorID() {
        return searchExecutorID;
    }

    public void setSearchAfterStateCode(String searchAfterStateCode) {
        this.searchAfterStateCode = searchAfterStateCode;
    }

    public String getSearchAfterStateCode() {
        return searchAfterStateCode;
    }

    public Boolean getSearchApproval() {
        return searchApproval;
    }

    /**
     * A null argument replaces the false default, so this field can be null even though it starts
     * as false.
     */
    public void setSearchApproval(Boolean searchApproval) {
        this.searchApproval = searchApproval;
    }

    public String getSearchModelCode() {
        return searchModelCode;
    }

    public void setSearchModelCode(String searchModelCode) {
        this.searchModelCode = searchModelCode;
    }

    public String getSearchBusinessID() {
        return searchBusinessID;
    }

    public void setSearchBusinessID(String searchBusinessID) {
        this.searchBusinessID = searchBusinessID;
    }
}
