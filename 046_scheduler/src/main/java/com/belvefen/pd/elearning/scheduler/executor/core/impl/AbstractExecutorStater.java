/*
 * Base starter that fills the scheduler at startup: after injection Spring calls load, which asks
 * the task service for open tasks and hands them to the subclass's load.
 */
package com.belvefen.pd.elearning.scheduler.executor.core.impl;

import com.belvefen.pd.elearning.scheduler.executor.core.ExecutorStarter;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTask;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTaskService;

import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractExecutorStater implements ExecutorStarter{

	@Autowired
	private TimingTaskService taskService;
	
	protected abstract void load(List<TimingTask> task);
	
	@Override
	@PostConstruct
	public void load() {
		List<TimingTask> listTask = taskService.listOpenTask();
		// A null or empty list skips the subclass entirely, so nothing already registered is
		// cleared when no task is open.
		if(null != listTask && false == listTask.isEmpty()) {
			load(listTask);
		}
	}
	
}
