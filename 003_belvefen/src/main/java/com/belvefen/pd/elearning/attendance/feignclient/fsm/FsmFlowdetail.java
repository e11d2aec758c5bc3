/*
 * Describes one executed workflow step as returned by MsFsmFeignClient.listFsmFlowdetail: who
 * acted, when, which action and with what note. The accessors store and return values without
 * checks.
 */
package com.belvefen.pd.elearning.attendance.feignclient.fsm;

import java.util.Date;

/**
 * One executed step of a workflow instance.
 */
public class FsmFlowdetail {
    private String flowdetailID;
    private String executorName;
    /**
     * executeDate is held by reference, so the Date returned is the same object the setter got.
     */
    private Date executeDate;
    /**
     * executorName and actionName are text only; no ID of the executor or code of the action is
     * kept here.
     */
    private String actionName;
    private String executeDesc;

    public String getFlowdetailID() {
        return flowdetailID;
    }

    public void setFlowdetailID(String flowdetailID) {
        this.flowdetailID = flowdetailID;
    }

    public String getExecutorName() {
        return executorName;
    }

    public void setExecutorName(String executorName) {
        this.executorName = executorName;
    }

    public Date getExecuteDate() {
        return executeDate;
    }

    public void setExecuteDate(Date executeDate) {
        this.executeDate = executeDate;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getExecuteDesc() {
        return executeDesc;
    }

    public void setExecuteDesc(String executeDesc) {
        this.executeDesc = executeDesc;
    }
}
