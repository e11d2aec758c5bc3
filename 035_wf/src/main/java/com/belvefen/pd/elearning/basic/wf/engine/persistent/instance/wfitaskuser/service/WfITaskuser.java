/*
 * Plain data holder for one WfITaskuser row, linking a participant to a work item with a view
 * count and last view time; the mapper returns it from lookups and reads it on insert and update
 * through these getters and setters.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfitaskuser.service;

import java.util.Date;

public class WfITaskuser {
    /**
     * 任务对象ID，主键
     */
    private String taskuserid;

    /**
     * 任务ID
     */
    private String workitemid;

    /**
     * 当前用户ID
     */
    private String participantid;

    /**
     * 当前用户姓名
     */
    private String participantname;

    /**
     * 浏览次数
     */
    private Integer viewnum;

    /**
     * 最后浏览时间
     */
    private Date lastvietime;

    public void setTaskuserid(String taskuserid) {
        this.taskuserid = taskuserid;
    }

    public String getTaskuserid() {
        return this.taskuserid;
    }

    public void setWorkitemid(String workitemid) {
        this.workitemid = workitemid;
    }

    public String getWorkitemid() {
        return this.workitemid;
    }

    public void setParticipantid(String participantid) {
        this.participantid = participantid;
    }

    public String getParticipantid() {
        return this.participantid;
    }

    public void setParticipantname(String participantname) {
        this.participantname = participantname;
    }

    public String getParticipantname() {
        return this.participantname;
    }

    /**
     * Integer rather than int, so a row with no count yields null and callers must check before
     * doing arithmetic.
     */
    public void setViewnum(Integer viewnum) {
        this.viewnum = viewnum;
    }

    public Integer getViewnum() {
        return this.viewnum;
    }

    /**
     * The Date is kept by reference, not copied, so later changes to the passed object also change
     * this record.
     */
    public void setLastvietime(Date lastvietime) {
        this.lastvietime = lastvietime;
    }

    public Date getLastvietime() {
        return this.lastvietime;
    }
}
