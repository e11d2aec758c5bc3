/*
 * Base for task handlers that rebuilds a concrete TimingTask from a map of data, runs the
 * subclass's own execute, and records the run. The public execute(Map, boolean) calls reverseTask,
 * stores an ongoing DispatchLog, and calls the abstract execute. Its finally block then completes
 * that log and writes the last and next execution dates back to the task. The next date comes from
 * getNextTriggerTime, which reads one or more cron expressions joined by '&'. Subclasses supply
 * only taskClass and execute(TimingTask).
 */
package com.belvefen.pd.elearning.scheduler.handler.impl;

import com.belvefen.pd.elearning.scheduler.collector.LogCollector;
import com.belvefen.pd.elearning.scheduler.constant.SchedulerConstants;
import com.belvefen.pd.elearning.scheduler.dispatchlog.service.DispatchLog;
import com.belvefen.pd.elearning.scheduler.dispatchlog.service.DispatchLogService;
import com.belvefen.pd.elearning.scheduler.executor.core.exception.TaskHandleException;
import com.belvefen.pd.elearning.scheduler.handler.TaskHandler;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTask;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTaskService;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.Converter;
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

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private DispatchLogService dispatchLogService;

    @Autowired
    private TimingTaskService taskService;

    private ApplicationContext applicationContext;

    /**
     * Concrete type that reverseTask creates through newInstance, so it needs an accessible
     * no-argument constructor.
     */
    abstract Class<? extends TimingTask> taskClass();

    /**
     * Any exception thrown here is caught by execute(Map, boolean) and recorded as a failed run,
     * not passed on to its caller.
     */
    abstract void execute(TimingTask task) throws TaskHandleException;

    @Override
    public TimingTask reverseTask(Map<String, Object> data) throws TaskHandleException {
        try {
            // Registers in BeanUtils' shared converter registry on every call, replacing whatever
            // Date converter was there before. Non-String values such as Date objects pass through
            // unchanged.
            ConvertUtils.register(new Converter() {
                @Override
                public Object convert(Class type, Object value) {
                    if (value == null) {
                        return null;
                    }
                    if (!(value instanceof String)) {
                        return value;
                    }
                    String str = (String) value;
                    // Blank strings become null, so an empty value leaves the date property unset
                    // instead of failing the parse.
                    if (str.trim().equals("")) {
                        return null;
                    } else {
                        // The pattern matches the English output of Date.toString(). A new
                        // SimpleDateFormat is made per call because instances are not thread-safe.
                        SimpleDateFormat sd = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
                        try {
                            return sd.parse(str);
                        } catch (ParseException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }, Date.class);

            TimingTask task = taskClass().newInstance();

            // Copies each map entry onto the bean property of the same name, using the converter
            // above for Date properties. Any failure is wrapped as TaskHandleException.
            BeanUtils.populate(task, data);
            return task;
        } catch (Exception e) {
            throw new TaskHandleException(e);
        }
    }


    /**
     * 将Map转换为jave实体类
     *
     * @param source 转换的Map
     * @param target 目标对象类
     * @return 返回jave实体类
     */
    public static <T> T mapToObj(Map source, Class<T> target) throws Exception {
        // Uses only fields declared on target itself, so inherited fields stay unset. Null map
        // values are skipped, and values are assigned without conversion, so a type mismatch makes
        // Field.set throw.
        Field[] fields = target.getDeclaredFields();
        T o = target.newInstance();
        Object val;
        for (Field field : fields) {
            if ((val = source.get(field.getName())) != null) {
                field.setAccessible(true);
                field.set(o, val);
            }
        }
        return o;
    }

    @Override
    public void execute(Map<String, Object> data, boolean hasNext) throws TaskHandleException {
        TimingTask task = this.reverseTask(data);
        logger.debug("begin execute [{}] task [{}]", task.getTaskType(), task.getTaskName());

        // The same instant serves as the log's start time and as the task's last execution date.
        Date createDate = new Date();
        DispatchLog dispatchLog = new DispatchLog();
        dispatchLog.setCreateStartTime(createDate);
        dispatchLog.setSynState(SchedulerConstants.SYN_STATE_ONGOING);
        dispatchLog.setTimingTaskId(task.getTimingTaskId());
        // Inserted before the run, so an ongoing entry exists while the task executes; the finally
        // block updates this same object.
        dispatchLogService.addDispatchLog(dispatchLog);

        boolean success = true;
        String error = "";
        LogCollector logCollector = LogCollector.getLogCollector(task.getTimingTaskId());
        try {
            this.execute(task);
        } catch (Exception e) {
            success = false;
            error = e.getMessage();
            logCollector.error(e.getMessage());
        } finally {
            String simpleDesc = logCollector.getSimpleDesc();
            dispatchLog.setCreateEndTime(new Date());
            dispatchLog.setData(simpleDesc);
            dispatchLog.setFailReason(error);
            dispatchLog.setSynState(SchedulerConstants.SYN_STATE_FINSH);
            dispatchLog.setResultState(success ? SchedulerConstants.STATE_SUCCESS : SchedulerConstants.STATE_FAIL);
            dispatchLogService.updateDispatchLog(dispatchLog);

            // A partial task carrying only its id and the execution fields is passed to the
            // update.
            TimingTask taskMap = new TimingTask();
            taskMap.setLastExecuteDate(createDate);
            taskMap.setLastExecuteState(success ? SchedulerConstants.STATE_SUCCESS : SchedulerConstants.STATE_FAIL);
            // When getNextTriggerTime returns 0, the stored next date is the epoch.
            taskMap.setNextExecuteDate(new Date(getNextTriggerTime(task.getTaskCron())));
            taskMap.setTimingTaskId(task.getTimingTaskId());
            taskService.updateTimingTask(taskMap);

        }
        logger.debug("success execute [{}] task [{}]", task.getTaskType(), task.getTaskName());
    }

    /**
     * Splits the cron on '&'. If any part is invalid, including an empty string, it returns 0. For
     * each part, a throwaway trigger that is never scheduled gives the first fire time after its
     * start. The times are sorted, and the earliest one still after the current time is returned,
     * else 0. For example, "0 0 2 * * ?&0 30 14 * * ?" checked at 10:00 yields the candidates
     * 02:00 tomorrow and 14:30 today, so it returns 14:30 today.
     */
    public static long getNextTriggerTime(String cron) {
        String[] crons = cron.split("&");
        List<Date> dateList = new ArrayList<>();
        for (int i = 0; i < crons.length; i++) {
            if (!CronExpression.isValidExpression(crons[i])) {
                return 0;
            }
            CronTrigger trigger = (CronTrigger) TriggerBuilder.newTrigger().withIdentity("Caclulate Date")
                    .withSchedule(CronScheduleBuilder.cronSchedule(crons[i]))
                    .build();
            Date time0 = trigger.getStartTime();
            Date time1 = trigger.getFireTimeAfter(time0);
            dateList.add(time1);
        }
        dateList.sort(Comparator.comparing(Date::getTime));
        for (int i = 0; i < dateList.size(); i++) {
            // Each fire time is computed from its own trigger's start time, so it is checked again
            // against the clock before it is returned.
            if (System.currentTimeMillis() < dateList.get(i).getTime()) {
                return dateList.get(i).getTime();
            }
        }
        return 0;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
}
