/*
 * Runs LOCAL_BEAN tasks by fetching a bean through SpringBeanUtils.getBean under the task's
 * interfaceClass value and calling it. AbstractTaskHandler builds the TimingTask from the data
 * map, opens the dispatch log and then calls execute(TimingTask) here.
 */
package com.belvefen.pd.elearning.scheduler.handler.impl;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import com.belvefen.pd.elearning.scheduler.ScheduleTask;
import com.belvefen.pd.elearning.scheduler.executor.core.exception.TaskHandleException;
import com.belvefen.pd.elearning.scheduler.task.BaseScheduleTask;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTask;
import com.belvefen.pd.elearning.scheduler.timingtask.utils.LoalTaskUtils;

import org.springframework.stereotype.Service;

@Service
public class LocalBeanTaskHandler extends AbstractTaskHandler {

    @Override
    public boolean supports(ScheduleTask taskType) {
        return ScheduleTask.LOCAL_BEAN.equals(taskType);
    }

    @Override
    Class<? extends TimingTask> taskClass() {
        // A plain TimingTask is enough because only interfaceClass and timingTaskId are read
        // below.
        return TimingTask.class;
    }

    /**
     * 执行任务
     *
     * @param timingTask        传入的任务
     * @throws TaskHandleException 任务调度异常
     */
    @Override
    public void execute(TimingTask timingTask) throws TaskHandleException {
        String className=timingTask.getInterfaceClass();
        String timingTaskId=timingTask.getTimingTaskId();

        Object bean= SpringBeanUtils.getBean(className);
        // Beans implementing BaseScheduleTask get the task id; any other bean is handed to
        // LoalTaskUtils.invokeMsg with the name execute and a null argument.
        if(bean instanceof BaseScheduleTask){
            BaseScheduleTask scheduleTask=(BaseScheduleTask)bean;
            scheduleTask.execute(timingTaskId);
        }else{
            LoalTaskUtils.invokeMsg(bean,"execute",null);
        }
    }
}
