/*
 * A plain mutable record of one stored scheduled job, with no logic of its own. Each field has a
 * getter and setter pair, and none of them validates anything, so a null or malformed cron or
 * state is only caught by the code that reads it. The Date fields are returned and stored as the
 * same references, so changing a Date obtained from a getter changes this task.
 */
package com.belvefen.pd.elearning.scheduler.timingtask.service;

import java.util.Date;

/**
 * A stored timing task: which bean runs (interfaceClass), when (taskCron, several joined by "&"),
 * its state and the outcome of its last run.
 */
public class TimingTask {

    /**
     * 主键
     */
    private String timingTaskId;

    /**
     * 任务名称
     */
    private String taskName;

    /**
     * 任务编码
     */
    private String taskCode;

    /**
     * 任务类型 (ScheduleTask)
     */
    private String taskType;

    /**
     * 接口类 (执行的bean名称)
     */
    private String interfaceClass;

    /**
     * 任务执行规则
     */
    private String taskCron;

    /**
     * 任务状态 (TaskState)
     */
    private String state;

    /**
     * 任务描述
     */
    private String taskDescription;

    /**
     * 活动状态 1=Y 2=N
     */
    private Integer activeState;

    /**
     * 告警邮件
     */
    private String abnormalAlarmMail;

    /**
     * 创建时间
     */
    private Date createDate;

    /**
     * 操作人
     */
    private String operateUserId;

    /**
     * 操作时间
     */
    private Date operateTime;

    /**
     * 最后执行时间
     */
    private Date lastExecuteDate;

    /**
     * 最后执行状态 1=成功 2=失败
     */
    private Integer lastExecuteState;

    /**
     * 下次执行时间
     */
    private Date nextExecuteDate;

    public String getTimingTaskId() {
        return timingTaskId;
    }

    public void setTimingTaskId(String timingTaskId) {
        this.timingTaskId = timingTaskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getInterfaceClass() {
        return interfaceClass;
    }

    public void setInterfaceClass(String interfaceClass) {
        this.interfaceClass = interfaceClass;
    }

    /**
     * Returns the raw stored string; no splitting on "&" happens here, so a value holding two
     * expressions comes back as one string.
     */
    public String getTaskCron() {
        return taskCron;
    }

    public void setTaskCron(String taskCron) {
        this.taskCron = taskCron;
    }

    /**
     * SchedulerTest shows that a task added through the controller starts as DRAFT, that only an
     * OPEN task is run by the executor, and that CLOSE stops it.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    /**
     * A task added through the controller starts with 1 here, as SchedulerTest checks.
     */
    public Integer getActiveState() {
        return activeState;
    }

    public void setActiveState(Integer activeState) {
        this.activeState = activeState;
    }

    public String getAbnormalAlarmMail() {
        return abnormalAlarmMail;
    }

    public void setAbnormalAlarmMail(String abnormalAlarmMail) {
        this.abnormalAlarmMail = abnormalAlarmMail;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }

    public Date getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(Date operateTime) {
        this.operateTime = operateTime;
    }

    /**
     * Set after a run; SchedulerTest expects it to be present after a manual run.
     */
    public Date getLastExecuteDate() {
        return lastExecuteDate;
    }

    public void setLastExecuteDate(Date lastExecuteDate) {
        this.lastExecuteDate = lastExecuteDate;
    }

    public Integer getLastExecuteState() {
        return lastExecuteState;
    }

    public void setLastExecuteState(Integer lastExecuteState) {
        this.lastExecuteState = lastExecuteState;
    }

    public Date getNextExecuteDate() {
        return nextExecuteDate;
    }

    public void setNextExecuteDate(Date nextExecuteDate) {
        this.nextExecuteDate = nextExecuteDate;
    }
}
