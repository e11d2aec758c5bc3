/*
 * Quartz job that runs a registered task, never running twice at once under one job key: it reads
 * the merged job data holding the task's properties and hands it to the TaskHandlerFactory bean
 * from the Spring context.
 */
package com.belvefen.pd.elearning.scheduler.executor.quartz.job;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import com.belvefen.pd.elearning.scheduler.executor.core.exception.TaskHandleException;
import com.belvefen.pd.elearning.scheduler.handler.TaskHandlerFactory;

import org.quartz.DisallowConcurrentExecution;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

@DisallowConcurrentExecution
public class DynamicJob implements Job{

	@Override
	public void execute(JobExecutionContext executorContext) throws JobExecutionException {
		JobDataMap map = executorContext.getMergedJobDataMap();
		TaskHandlerFactory factory = (TaskHandlerFactory) SpringBeanUtils.getBean(TaskHandlerFactory.class);
		try {
			// The flag is true while the trigger has a later fire time and false on its last
			// firing; handler failures are rethrown as JobExecutionException.
			factory.execute(map.getWrappedMap(), null != executorContext.getNextFireTime());
		} catch (TaskHandleException e) {
			throw new JobExecutionException(e);
		}
	}
	
}
