/*
 * Holds one dispatch log row: which timed task ran, when it started and ended, what was
 * synchronized, and how it turned out. resultState and synState use the 1/2 codes given in the
 * field comments, which match STATE_SUCCESS/STATE_FAIL and SYN_STATE_FINSH/SYN_STATE_ONGOING in
 * SchedulerConstants. The same class is filled by MyBatis through DispatchLogDao and bound from
 * request parameters by DispatchLogController, so its property names must stay in step with both
 * the mapper statements and the parameter names the controller documents.
 */
package com.belvefen.pd.elearning.scheduler.dispatchlog.service;

import java.util.Date;

public class DispatchLog {
    /**
     * 日志ID
     */
    private String logId;

    /**
     * 开始时间
     */
    private Date createStartTime;

    /**
     * 结束时间
     */
    private Date createEndTime;

    /**
     * 同步内容
     */
    private String data;

    /**
     * 执行结果  '1=成功  2=失败'
     */
    private Integer resultState;

    /**
     * 同步状态  '1=已完成  2=执行中'
     */
    private Integer synState;

    /**
     * 失败原因
     */
    private String failReason;

    /**
     * 定时任务ID
     */
    private String timingTaskId;

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public Date getCreateStartTime() {
        return createStartTime;
    }

    public void setCreateStartTime(Date createStartTime) {
        this.createStartTime = createStartTime;
    }

    public Date getCreateEndTime() {
        return createEndTime;
    }

    public void setCreateEndTime(Date createEndTime) {
        this.createEndTime = createEndTime;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Integer getResultState() {
        return resultState;
    }

    /**
     * Any Integer is stored, null included; nothing here checks it against the 1/2 codes.
     */
    public void setResultState(Integer resultState) {
        this.resultState = resultState;
    }

    public Integer getSynState() {
        return synState;
    }

    /**
     * Like resultState, this takes any Integer without checking it against the 1/2 codes.
     */
    public void setSynState(Integer synState) {
        this.synState = synState;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getTimingTaskId() {
        return timingTaskId;
    }

    public void setTimingTaskId(String timingTaskId) {
        this.timingTaskId = timingTaskId;
    }
}
