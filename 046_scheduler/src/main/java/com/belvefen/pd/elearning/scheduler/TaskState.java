/*
 * Names the four states a scheduling task can take: draft, open, paused and closed.
 */
package com.belvefen.pd.elearning.scheduler;

/**
 *  调度任务状态
 */
public enum TaskState {


    DRAFT, OPEN, PAUSE, CLOSE;

}
