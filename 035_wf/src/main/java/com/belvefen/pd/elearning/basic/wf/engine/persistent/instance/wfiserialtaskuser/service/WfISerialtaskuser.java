/*
 * Mutable bean holding one serial-task-user row keyed by a work item id, with a string value and a
 * current step number; the controller fills it from request parameters and the mapper reads it.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.service;

public class WfISerialtaskuser {
    private String workitemid;
    private String serialtaskuserstr;
    private Integer currentstep;

    public void setWorkitemid(String workitemid) {
        this.workitemid = workitemid;
    }

    public String getWorkitemid() {
        return workitemid;
    }

    public void setSerialtaskuserstr(String serialtaskuserstr) {
        this.serialtaskuserstr = serialtaskuserstr;
    }

    public String getSerialtaskuserstr() {
        return serialtaskuserstr;
    }

    /**
     * currentstep is a boxed Integer, so null means no step was given, and unboxing it to int
     * would throw.
     */
    public void setCurrentstep(Integer currentstep) {
        this.currentstep = currentstep;
    }

    public Integer getCurrentstep() {
        return currentstep;
    }
}
