/*
 * Plain mutable record of one executed transition of a state machine instance. It holds the owning
 * instance, the start state, the action and role used, the executor, the resulting state by both
 * code and id, when it ran, and a description. It has no logic of its own: the DAO's add and
 * update take it, the get and list calls return it, and the controller sends lists of it back to
 * the client.
 */
package com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.service;

import java.util.Date;

/**
 *
 * Fsm状态执行明细实体对象
 */
public class FsmFlowdetail {

    /**
     * 主键
     */
    private String flowdetailID;
    /**
     * 实例主键
     */
    private String instanceID;
    /**
     * 开始状态编码
     */
    private String startStateCode;
    /**
     * 动作编码
     */
    private String actionCode;
    /**
     * 角色编码
     */
    private String roleCode;
    /**
     * 执行人主键
     */
    private String executorID;
    /**
     * 执行人姓名
     */
    private String executorName;
    /**
     * 迁移后状态编码
     */
    private String afterStateCode;
    /**
     * 迁移后状态id
     */
    private String afterStateID;
    /**
     * 执行日期
     */
    private Date executeDate;
    /**
     * 描述
     */
    private String executeDesc;
    /**
     * 动作名称
     */
    private String actionName;

    /**
     * Setters store whatever they are given, including null, with no checks. The DAO's get method
     * takes this same value as its lookup key.
     */
    public void setFlowdetailID(String flowdetailID) {
        this.flowdetailID = flowdetailID;
    }

    public String getFlowdetailID() {
        return this.flowdetailID;
    }

    public void setInstanceID(String instanceID) {
        this.instanceID = instanceID;
    }

    public String getInstanceID() {
        return this.instanceID;
    }

    public void setStartStateCode(String startStateCode) {
        this.startStateCode = startStateCode;
    }

    public String getStartStateCode() {
        return this.startStateCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public String getActionCode() {
        return this.actionCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleCode() {
        return this.roleCode;
    }

    public void setExecutorID(String executorID) {
        this.executorID = executorID;
    }

    public String getExecutorID() {
        return this.executorID;
    }

    public void setExecutorName(String executorName) {
        this.executorName = executorName;
    }

    public String getExecutorName() {
        return this.executorName;
    }

    public void setAfterStateCode(String afterStateCode) {
        this.afterStateCode = afterStateCode;
    }

    public String getAfterStateCode() {
        return this.afterStateCode;
    }

    /**
     * The Date reference itself is stored, not a copy, so changing the passed object later also
     * changes this record; the getter below hands out that same reference.
     */
    public void setExecuteDate(Date executeDate) {
        this.executeDate = executeDate;
    }

    public Date getExecuteDate() {
        return this.executeDate;
    }

    /**
     * The resulting state is kept both by id and by code; each is set on its own, and nothing here
     * keeps the two consistent.
     */
    public String getAfterStateID() {
        return afterStateID;
    }

    public void setAfterStateID(String afterStateID) {
        this.afterStateID = afterStateID;
    }

    public String getExecuteDesc() {
        return executeDesc;
    }

    public void setExecuteDesc(String executeDesc) {
        this.executeDesc = executeDesc;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }
}
