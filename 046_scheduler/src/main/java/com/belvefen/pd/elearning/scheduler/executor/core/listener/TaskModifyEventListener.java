/*
 * Keeps the scheduler in step with task changes: each TaskModifyEvent is mapped, by its mode and
 * the task's state, to a delete, re-add or pause on the starter, and every failure is only logged.
 */
package com.belvefen.pd.elearning.scheduler.executor.core.listener;

import com.belvefen.pd.elearning.scheduler.TaskState;
import com.belvefen.pd.elearning.scheduler.event.TaskModifyEvent;
import com.belvefen.pd.elearning.scheduler.executor.core.ExecutorStarter;
import com.belvefen.pd.elearning.scheduler.executor.core.exception.ExecutorStarterException;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

@Component
public class TaskModifyEventListener {

	private static final Logger logger = LoggerFactory.getLogger(TaskModifyEventListener.class);

	@Autowired
	private ExecutorStarter starter;

	@EventListener
	public void modifyTask(TaskModifyEvent event) {
		if (null == starter) {
			return;
		}
		try {
			TimingTask task = event.getTask();
			if(null == task) {
				return;
			}
			switch (event.getMode()) {
			case ADD:
				// ADD registers only open tasks, removing any job already under the same key
				// first.
				if (TaskState.OPEN.equals(TaskState.valueOf(task.getState()))) {
					deleteTask(task);
					starter.add(task);
				}
				break;
			case UPDATE:
				// An unknown state name makes valueOf throw IllegalArgumentException, and a null
				// mode fails at the switch; both land in the catch below.
				TaskState toState = TaskState.valueOf(task.getState());
				if (TaskState.OPEN.equals(toState)) {
					deleteTask(task);
					starter.add(task);
				} else if (TaskState.PAUSE.equals(toState)) {
					starter.pause(task);
				} else if (TaskState.CLOSE.equals(toState)) {
					deleteTask(task);
				} else if (TaskState.DRAFT.equals(toState)) {
					deleteTask(task);
				}
				break;
			case DELETE:
				deleteTask(task);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			logger.error("schedule executor update error!", e);
		}
	}

	/**
	 * Checks existence first, so a task that was never registered is skipped without calling
	 * delete.
	 */
	private void deleteTask(TimingTask task) throws ExecutorStarterException {
		if (starter.exists(task)) {
			starter.delete(task);
		}
	}

}
