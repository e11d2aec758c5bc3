/*
 * Routes a task data map to the injected TaskHandler that supports its type and runs it there. The
 * type comes from the map's taskType entry, read as a ScheduleTask constant name. Handlers are
 * tried in the order of the injected list, so the first whose supports returns true handles the
 * task.
 */
package com.belvefen.pd.elearning.scheduler.handler;

import com.belvefen.pd.elearning.scheduler.ScheduleTask;
import com.belvefen.pd.elearning.scheduler.executor.core.exception.TaskHandleException;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 任务处理工厂
 */
@Component
public class TaskHandlerFactory {

    // 通过注解注入所有实现了TaskHandler接口的实现类
    @Autowired
    private List<TaskHandler> handlerList;

    /**
     * 执行
     * @param data 参数
     * @throws TaskHandleException 任务处理异常
     */
    public void execute(Map<String, Object> data, boolean isExecuteNextTriggerTime) throws TaskHandleException {
        TaskHandler handler = getTaskHandler(data);
        handler.execute(data, isExecuteNextTriggerTime);
    }

    /**
     * 获取任务处理者
     * @param data 任务数据
     * @return TaskHandler
     * @throws TaskHandleException 任务处理异常
     */
    private TaskHandler getTaskHandler(Map<String, Object> data) throws TaskHandleException {
        // A missing taskType becomes the string null, and a name with no matching constant makes
        // valueOf throw IllegalArgumentException, not TaskHandleException.
        ScheduleTask taskType=ScheduleTask.valueOf(String.valueOf(data.get("taskType")));
        for (TaskHandler handler : handlerList) {
            // 逐个判断handler能否处理当前任务类型,找到就返回处理.
            if (handler.supports(taskType)) {
                return handler;
            }
        }
        throw new TaskHandleException("not support taskType, " + taskType.toString());
    }
}
