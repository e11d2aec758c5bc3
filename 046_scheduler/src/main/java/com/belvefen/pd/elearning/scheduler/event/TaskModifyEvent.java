/*
 * Spring application event that carries a timing task together with whether it was added, updated
 * or deleted; the task is also the event source, and the executor listener decides from both what
 * to do in the scheduler.
 */
package com.belvefen.pd.elearning.scheduler.event;

import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTask;

import org.springframework.context.ApplicationEvent;

public class TaskModifyEvent extends ApplicationEvent {

	private static final long serialVersionUID = -1072159359446951295L;

	private TimingTask task;

	private ModifyMode mode;
	
	public TaskModifyEvent(ModifyMode mode,TimingTask task) {
		super(task);
		this.mode = mode;
		this.task = task;
	}

	public TimingTask getTask() {
		return task;
	}

	public void setTask(TimingTask task) {
		this.task = task;
	}

	public ModifyMode getMode() {
		return mode;
	}

	public void setMode(ModifyMode mode) {
		this.mode = mode;
	}

	public enum ModifyMode {
		ADD, UPDATE, DELETE;
	}

}
