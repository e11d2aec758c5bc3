/*
 * Spring service that holds one SubjectImpl for each of seven task lifecycle points, each built
 * from the list of every bean of the matching event type. WfActivityImpl looks this container up
 * through its interface and notifies the relevant subject around work item creation, activation,
 * suspension, resumption and completion. Getters return null until afterPropertiesSet has run.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.support;

import com.belvefen.pd.elearning.basic.wf.engine.core.ITaskSubjectContainer;
import com.belvefen.pd.elearning.basic.wf.engine.core.Subject;
import com.belvefen.pd.elearning.basic.wf.engine.core.event.TaskActiveAfterEvent;
import com.belvefen.pd.elearning.basic.wf.engine.core.event.TaskCompleteAfterEvent;
import com.belvefen.pd.elearning.basic.wf.engine.core.event.TaskInitializeAfterEvent;
import com.belvefen.pd.elearning.basic.wf.engine.core.event.TaskInitializeBeforeEvent;
import com.belvefen.pd.elearning.basic.wf.engine.core.event.TaskParallelInitiallizeBeforeEvent;
import com.belvefen.pd.elearning.basic.wf.engine.core.event.TaskResumeAtferEvent;
import com.belvefen.pd.elearning.basic.wf.engine.core.event.TaskSuspendAfterEvent;

import java.util.List;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaskSubjectContainer implements InitializingBean ,ITaskSubjectContainer{
	@Autowired
	private List<TaskInitializeBeforeEvent> taskinitializeBeforeEventList;
	@Autowired
	private List<TaskInitializeAfterEvent> taskinitializeAfterEventList;
	@Autowired
	private List<TaskCompleteAfterEvent> taskCompleteAfterEventList;
	@Autowired
	private List<TaskResumeAtferEvent> taskResumeAfterEventList;
	@Autowired
	private List<TaskSuspendAfterEvent> taskSuspendAfterEventList;
	@Autowired
	private List<TaskActiveAfterEvent> taskActiveAfterEventList;
	@Autowired
	private List<TaskParallelInitiallizeBeforeEvent> taskParallelInitiallizeBeforeEventList;
	
	
	/**
	 * Built from the lists above in afterPropertiesSet; each getter returns one of these fields as
	 * is.
	 */
	private Subject taskInitializeBeforeSubject;
	private Subject taskInitializeAfterSubject;
	private Subject taskCompleteAfterSubject;
	private Subject taskActiveAfterSubject;
	private Subject taskSuspendAfterSubject;
	private Subject taskResumeAfterSubject;
	private  Subject taskParallelInitiallizeBeforeSubject;
	

	public Subject getTaskInitializeBeforeSubject() {
		return taskInitializeBeforeSubject;
	}
	public Subject getTaskInitializeAfterSubject() {
		return taskInitializeAfterSubject;
	}
	
	public Subject getTaskCompleteAfterSubject() {
		return taskCompleteAfterSubject;
	}
	

	public Subject getTaskActiveAfterSubject() {
		return taskActiveAfterSubject;
	}
	public Subject getTaskSuspendAfterSubject() {
		return taskSuspendAfterSubject;
	}
	public Subject getTaskResumeAfterSubject() {
		return taskResumeAfterSubject;
	}
	public Subject getTaskParallelInitiallizeBeforeSubject() {
		return taskParallelInitiallizeBeforeSubject;
	}
	/**
	 * Called by Spring after injection, so every list is set here. Each SubjectImpl keeps its
	 * list, so notification follows the injected order, and its constructor prints the observers'
	 * class names, so startup output follows the construction order below.
	 */
	public void afterPropertiesSet() throws Exception {
		taskInitializeBeforeSubject = new SubjectImpl(taskinitializeBeforeEventList);
		taskInitializeAfterSubject = new SubjectImpl(taskinitializeAfterEventList);
		taskCompleteAfterSubject = new SubjectImpl(taskCompleteAfterEventList);
		taskResumeAfterSubject = new SubjectImpl(taskResumeAfterEventList);
		taskSuspendAfterSubject = new SubjectImpl(taskSuspendAfterEventList);
		taskActiveAfterSubject = new SubjectImpl(taskActiveAfterEventList);
		taskParallelInitiallizeBeforeSubject = new SubjectImpl(taskParallelInitiallizeBeforeEventList);
		
	}
	
}
