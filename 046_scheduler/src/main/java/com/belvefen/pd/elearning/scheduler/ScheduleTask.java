/*
 * Lists the ways a scheduled task can be triggered; only one exists.
 */
package com.belvefen.pd.elearning.scheduler;

/**
 * 	定时调度任务触发方式
 */
public enum ScheduleTask {
	LOCAL_BEAN;
}
