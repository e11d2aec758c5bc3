package com.belvefen.pd.elearning.scheduler.handler;

import com.belvefen.pd.elearning.scheduler.ScheduleTask;
import com.belvefen.pd.elearning.scheduler.executor.core.exception.TaskHandleException;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTask;

import java.util.Map;

/**
 * A handler is picked by supports(); reverseTask turns the raw task map into a TimingTask and
 * execute runs it and records the outcome.
 */
public interface TaskHandler {

    /**
     * 是否支持
     * @param taskType 任务支持类型
     * @return 返回真,则表示支持
     */
    boolean supports(ScheduleTask taskType);

    /**
     * 反射任务
     * @param data 任务数据
     * @return TimingTask
     * @throws TaskHandleException 任务处理异常
     */
    TimingTask reverseTask(Map<String, Object> data) throws TaskHandleException;

    /**
     * 执行任务
     * @param data 任务数据
     * @throws TaskHandleException 任务处理异常
     */
    void execute(Map<String, Object> data, boolean isExecuteNextTriggerTime) throws TaskHandleException;
}
