/*
 * A mutable set of optional criteria for listing timing tasks, extending the Query base typed to
 * TimingTask. Its fields mirror those of TimingTask without the dates, and each starts as null
 * until a caller sets it.
 */
package com.belvefen.pd.elearning.scheduler.timingtask.query;

import com.belvefen.kcloud.core.service.Query;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTask;

/**
 * Paging query for timing tasks, filtered by the task's fields where they are set (name and description by a part).
 */
public class TimingTaskQuery extends Query<TimingTask> {

    private String timingTaskId;

    private String taskName;

    private String taskCode;

    private String taskType;

    private String interfaceClass;

    private String taskCron;

    private String taskDescription;

    private String abnormalAlarmMail;

    private String operateUserId;

    /**
     * Uses the same coding as TimingTask's last execute state: 1 for success, 2 for failure.
     */
    private Integer lastExecuteState;

    /**
     * Uses the same coding as TimingTask's active state: 1 for Y, 2 for N.
     */
    private Integer activeState;

    /**
     * A TaskState name, such as the DRAFT, OPEN and CLOSE values the scheduler tests use.
     */
    private String state;

    public Integer getActiveState() {
        return activeState;
    }

    public void setActiveState(Integer activeState) {
        this.activeState = activeState;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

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

    public String getTaskCron() {
        return taskCron;
    }

    public void setTaskCron(String taskCron) {
        this.taskCron = taskCron;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    public String getAbnormalAlarmMail() {
        return abnormalAlarmMail;
    }

    public void setAbnormalAlarmMail(String abnormalAlarmMail) {
        this.abnormalAlarmMail = abnormalAlarmMail;
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }

    public Integer getLastExecuteState() {
        return lastExecuteState;
    }

    public void setLastExecuteState(Integer lastExecuteState) {
        this.lastExecuteState = lastExecuteState;
    }
}
