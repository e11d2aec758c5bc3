/*
 * Mutable bean for one WfISynworkitem row: its own id, the work node and work item it belongs to,
 * a task code and name, a participant id and name, and a date, none of them checked and all
 * nullable.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfisynworkitem.service;

import java.util.Date;

public class WfISynworkitem {
    private String synworkitemid;
    private String worknodeid;
    private String workitemid;
    private String taskcode;
    private String taskname;
    /**
     * The bean property is named paticipantid as spelled, so any mapping or request parameter must
     * use that spelling.
     */
    private String paticipantid;
    private String paticipantname;
    /**
     * java.util.Date is mutable and the getter and setter hand over the same reference, so
     * changing the returned Date changes this record too.
     */
    private Date syndate;

    public void setSynworkitemid(String synworkitemid) {
        this.synworkitemid = synworkitemid;
    }

    public String getSynworkitemid() {
        return synworkitemid;
    }

    public void setWorknodeid(String worknodeid) {
        this.worknodeid = worknodeid;
    }

    public String getWorknodeid() {
        return worknodeid;
    }

    public void setWorkitemid(String workitemid) {
        this.workitemid = workitemid;
    }

    public String getWorkitemid() {
        return workitemid;
    }

    public void setTaskcode(String taskcode) {
        this.taskcode = taskcode;
    }

    public String getTaskcode() {
        return taskcode;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setPaticipantid(String paticipantid) {
        this.paticipantid = paticipantid;
    }

    public String getPaticipantid() {
        return paticipantid;
    }

    public void setPaticipantname(String paticipantname) {
        this.paticipantname = paticipantname;
    }

    public String getPaticipantname() {
        return paticipantname;
    }

    public void setSyndate(Date syndate) {
        this.syndate = syndate;
    }

    public Date getSyndate() {
        return syndate;
    }
}
