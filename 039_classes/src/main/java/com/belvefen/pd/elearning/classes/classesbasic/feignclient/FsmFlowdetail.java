package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import java.util.Date;

/**
 * Value object of its callers: the fields they read and set.
 */
public class FsmFlowdetail {

    private Date executeDate;
    private String executeDesc;

    public Date getExecuteDate() {
        return executeDate;
    }

    public void setExecuteDate(Date executeDate) {
        this.executeDate = executeDate;
    }

    public String getExecuteDesc() {
        return executeDesc;
    }

    public void setExecuteDesc(String executeDesc) {
        this.executeDesc = executeDesc;
    }
}
