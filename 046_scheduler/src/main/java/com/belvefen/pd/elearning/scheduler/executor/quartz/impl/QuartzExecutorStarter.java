/*
 * Quartz backend for the executor starter, created only when schedule.executor is quartz. Each
 * task becomes one durable DynamicJob keyed by its task code, with the task's bean properties as
 * job data and one cron trigger per expression in its cron text. Per-task calls rebuild that key
 * and forward to the scheduler from the Spring factory, wrapping failures in
 * ExecutorStarterException; startup load wipes every job and registers the open tasks again.
 */
package com.belvefen.pd.elearning.scheduler.executor.quartz.impl;

import com.belvefen.pd.elearning.scheduler.executor.core.exception.ExecutorStarterException;
import com.belvefen.pd.elearning.scheduler.executor.core.impl.AbstractExecutorStater;
import com.belvefen.pd.elearning.scheduler.executor.quartz.job.DynamicJob;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTask;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;
import org.quartz.CronScheduleBuilder;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.matchers.GroupMatcher;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.scheduling.quartz.SchedulerFactoryBean;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(name = "schedule.executor", havingValue = "quartz")
public class QuartzExecutorStarter extends AbstractExecutorStater {

	private static Logger logger = LoggerFactory.getLogger(QuartzExecutorStarter.class);

	@Autowired
	private SchedulerFactoryBean factory;

	@Override
	protected void load(List<TimingTask> tasks) {
		// deleteAll runs first so stored jobs from before do not survive; an exception at any task
		// ends the loop and is only logged, leaving the remaining tasks unregistered.
		try {
			deleteAll();
			for (TimingTask task : tasks) {
				add(task);
			}
		} catch (Exception e) {
			logger.error("load failture", e);
		}
	}

	@Override
	public void add(TimingTask task) throws ExecutorStarterException {
		try {
			
			// The group is logged as null because jobs are keyed with a null group.
			logger.info("Job register name : {} , group : {} , cron : {}", task.getTaskName(), null, task.getTaskCron());

			JobDataMap map = getJobDataMap(task);
			JobKey jobKey = getJobKey(task);
			JobDetail jobDetail = geJobDetail(jobKey, task.getTaskName(), map);
			Set<Trigger> triggerList = getTriggerList(task);
			// Passing true replaces any job and triggers already stored under the same keys
			// instead of failing on the duplicate.
			factory.getScheduler().scheduleJob(jobDetail, triggerList, true);
		} catch (Exception e) {
			throw new ExecutorStarterException(e);
		}
	}

	@Override
	public void delete(TimingTask task) throws ExecutorStarterException {
		try {
			factory.getScheduler().deleteJob(getJobKey(task));
		} catch (SchedulerException e) {
			throw new ExecutorStarterException(e);
		}
	}

	@Override
	public void deleteAll() throws ExecutorStarterException {
		try {
			// Matches jobs in every group, not only the default group used for tasks.
			Set<JobKey> set = factory.getScheduler().getJobKeys(GroupMatcher.anyGroup());
			for (JobKey jobKey : set) {
				factory.getScheduler().deleteJob(jobKey);
			}

		} catch (SchedulerException e) {
			throw new ExecutorStarterException(e);
		}
	}

	@Override
	public void pause(TimingTask task) throws ExecutorStarterException {
		try {
			factory.getScheduler().pauseJob(getJobKey(task));
		} catch (SchedulerException e) {
			throw new ExecutorStarterException(e);
		}
	}

	@Override
	public void pauseAll() throws ExecutorStarterException {
		try {
			factory.getScheduler().pauseAll();
		} catch (SchedulerException e) {
			throw new ExecutorStarterException(e);
		}
	}

	@Override
	public void resume(TimingTask task) throws ExecutorStarterException {
		try {
			factory.getScheduler().resumeJob(getJobKey(task));
		} catch (SchedulerException e) {
			throw new ExecutorStarterException(e);
		}
	}

	@Override
	public void resumeAll() throws ExecutorStarterException {
		try {
			factory.getScheduler().resumeAll();
		} catch (SchedulerException e) {
			throw new ExecutorStarterException(e);
		}
	}

	@Override
	public boolean exists(TimingTask task) throws ExecutorStarterException {
		try {
			return factory.getScheduler().checkExists(getJobKey(task));
		} catch (SchedulerException e) {
			throw new ExecutorStarterException(e);
		}
	}

	private JobDataMap getJobDataMap(TimingTask task) throws Exception {
		// This clears createDate on the caller's own task object, so the task no longer holds it
		// after add; the property then enters the map as null.
		task.setCreateDate(null);
		// BeanUtils.describe turns each readable property into a string-valued entry, so the job
		// later reads the task back as text.
		return new JobDataMap(BeanUtils.describe(task));
	}

	private JobDetail geJobDetail(JobKey jobKey, String description, JobDataMap map) {

		// storeDurably keeps the job stored even while it has no triggers; the description is the
		// task name.
		return JobBuilder.newJob(DynamicJob.class).withIdentity(jobKey).withDescription(description).setJobData(map).storeDurably().build();
	}

	/**
	 * 获取Trigger (Job的触发器,执行规则)
	 */
	private Trigger getTrigger(TimingTask task) {
		// Builds one trigger named by the task code, treating the whole cron text as a single
		// expression.
		return TriggerBuilder.newTrigger().withIdentity(task.getTaskCode(), null).withSchedule(CronScheduleBuilder.cronSchedule(task.getTaskCron())).build();
	}

	private Set<Trigger> getTriggerList(TimingTask task) {
		Set<Trigger> triggerList = new HashSet<>();
		// Expressions are joined by '&': '0 0 8 * * ?&0 0 20 * * ?' gives two triggers, each named
		// by its expression and grouped under the task code, firing at 8:00 and 20:00.
		String[] cronList = task.getTaskCron().split("&");
		for (int i = 0; i < cronList.length; i++) {
			triggerList.add(TriggerBuilder.newTrigger().withIdentity(cronList[i], task.getTaskCode()).withSchedule(CronScheduleBuilder.cronSchedule(cronList[i])).build());
		}
		return triggerList;
	}

	private JobKey getJobKey(TimingTask task) {
		// A null group makes Quartz use its default group, so task codes must be unique across all
		// tasks.
		return JobKey.jobKey(task.getTaskCode(), null);
	}

}
