/*
 * Shared run path for task handlers: the data map becomes a TimingTask of the subclass's
 * taskClass, a dispatch log is inserted as ongoing, the subclass's execute(TimingTask) runs, and a
 * finally block closes the log and writes the last and next run back to the task. Subclasses
 * supply supports, taskClass and execute(TimingTask). An exception from the subclass is recorded
 * as a failed run rather than rethrown, while failures in building the task, inserting the log or
 * the finally steps reach the caller.
 */
package com.belvefen.pd.elearning.scheduler.handler.impl;

import com.belvefen.pd.elearning.scheduler.TaskResult;
import com.belvefen.pd.elearning.scheduler.collector.LogCollector;
import com.belvefen.pd.elearning.scheduler.constant.SchedulerConstants;
import com.belvefen.pd.elearning.scheduler.dispatchlog.service.DispatchLog;
import com.belvefen.pd.elearning.scheduler.dispatchlog.service.DispatchLogService;
import com.belvefen.pd.elearning.scheduler.executor.core.exception.TaskHandleException;
import com.belvefen.pd.elearning.scheduler.handler.TaskHandler;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTask;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTaskService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.quartz.CronExpression;
import org.quartz.CronScheduleBuilder;
import org.quartz.CronTrigger;
import org.quartz.TriggerBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public abstract class AbstractTaskHandler implements TaskHandler, ApplicationContextAware {

    private Logger logger= LoggerFactory.getLogger(this.getClass());

    @Autowired
    private DispatchLogService dispatchLogService;

    @Autowired
    private TimingTaskService taskService;

    /**
     * Type that reverseTask instantiates; it needs a public no-argument constructor for
     * newInstance to succeed.
     */
    abstract Class<? extends TimingTask> taskClass();
    abstract void execute(TimingTask timingTask) throws TaskHandleException;

    private ApplicationContext applicationContext;

    /**
     * 构建任务
     *
     * @param data 任务数据
     * @return TimingTask
     */
    @Override
    public TimingTask reverseTask(Map<String, Object> data) throws TaskHandleException {
        try {
            TimingTask timingTask = taskClass().newInstance();
            // Copies map entries onto bean properties with the same names, converting values; any
            // exception here, including one from newInstance, is wrapped in TaskHandleException.
            BeanUtils.populate(timingTask, data);
            return timingTask;
        }
        catch(Exception e) {
            throw new TaskHandleException(e);
        }
    }

    /**
     * 执行任务
     *
     * @param data 任务数据
     */
    @Override
    public void execute(Map<String, Object> data, boolean isExecuteNextTriggerTime) throws TaskHandleException {
        TimingTask timingTask= reverseTask(data);
        logger.debug("begin execute [{}] task [{}]",timingTask.getTaskType(),timingTask.getTaskName());
        Date createDate = new Date();
        //接口执行写入进度记录
        DispatchLog dispatchLog = new DispatchLog();

        dispatchLog.setCreateStartTime(createDate);
        dispatchLog.setSynState(SchedulerConstants.SYN_STATE_ONGOING);//任务执行中
        dispatchLog.setTimingTaskId(timingTask.getTimingTaskId());
        dispatchLogService.addDispatchLog(dispatchLog);

        boolean success = true;
        String error = "";

        LogCollector logCollector=LogCollector.getLogCollector(timingTask.getTimingTaskId());

        // Only Exception is caught; an Error still runs the finally block but then propagates.
        try{
            this.execute(timingTask);
        }catch(Exception e){
            success = false;
            // The stored fail reason is the message mapped through TaskResult, while the raw
            // message goes to the task's LogCollector.
            error = TaskResult.getTaskResult(e.getMessage()).value();

            logCollector.error(e.getMessage());
        }finally {

            String simpleDesc=logCollector.getSimpleDesc();
            dispatchLog.setCreateEndTime(new Date());
            dispatchLog.setData(simpleDesc);
            dispatchLog.setFailReason(error);
            dispatchLog.setSynState(SchedulerConstants.SYN_STATE_FINSH);
            dispatchLog.setResultState(success? SchedulerConstants.STATE_SUCCESS:SchedulerConstants.STATE_FAIL);
            dispatchLogService.updateDispatchLog(dispatchLog);

            // A fresh TimingTask holding only the id and the three execution fields is sent to the
            // update, not the populated one. lastExecuteDate is the start time, not the end time.
            TimingTask taskMap = new TimingTask();
            taskMap.setLastExecuteDate(createDate);
            taskMap.setLastExecuteState(success?SchedulerConstants.STATE_SUCCESS:SchedulerConstants.STATE_FAIL);
            taskMap.setNextExecuteDate(new Date(getNextTriggerTime(timingTask.getTaskCron())));

            taskMap.setTimingTaskId(timingTask.getTimingTaskId());
            taskService.updateTimingTask(taskMap);
        }

        logger.debug("success execute [{}] task [{}]",timingTask.getTaskType(),timingTask.getTaskName());
    }

    // 获取下一次触发时间
    public static long getNextTriggerTime(String cron) {
        // The cron text may hold several Quartz expressions joined by &. One invalid part makes
        // the whole result 0, which the caller turns into new Date(0).
        String[] crons=cron.split("&");
        List<Date> dateList=new ArrayList<>();
        for (int i=0;i<crons.length;i++) {
            if (!CronExpression.isValidExpression(crons[i])) {
                return 0;
            }
            // A throwaway trigger starts now, so getFireTimeAfter on its start time gives each
            // expression's first fire time after now.
            CronTrigger cronTrigger = (CronTrigger) TriggerBuilder.newTrigger().withIdentity("Caclulate Date").withSchedule(CronScheduleBuilder.cronSchedule(crons[i])).build();
            Date time0 = cronTrigger.getStartTime();
            Date time1 = cronTrigger.getFireTimeAfter(time0);
            dateList.add(time1);

        }

        // The earliest time still later than the current time wins, and 0 comes back if none is.
        // For example, at 01:00 the parts 0 0 2 * * ? and 0 30 1 * * ? give 02:00 and 01:30, and
        // 01:30 is returned.
        dateList.sort(Comparator.comparing(Date::getTime));
        for (int i=0;i<dateList.size();i++) {
            if (System.currentTimeMillis()<dateList.get(i).getTime()) {
                return dateList.get(i).getTime();
            }
        }
        return 0;
    }


    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext=applicationContext;
    }
}
