/*
 * Spring service that gathers the beans of each of four process event types and, once injection is
 * done, wraps each list in a SubjectImpl. Callers fetch the subject for a lifecycle point and call
 * notifyObservers on it. Every getter returns null until afterPropertiesSet has run.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.support;

import com.belvefen.pd.elearning.basic.wf.engine.core.IProcessSubjectContainer;
import com.belvefen.pd.elearning.basic.wf.engine.core.Subject;
import com.belvefen.pd.elearning.basic.wf.engine.core.event.ProcessCompleteAfterEvent;
import com.belvefen.pd.elearning.basic.wf.engine.core.event.ProcessResumeAfterEvent;
import com.belvefen.pd.elearning.basic.wf.engine.core.event.ProcessStartAfterEvent;
import com.belvefen.pd.elearning.basic.wf.engine.core.event.ProcessSuspendAfterEvent;

import java.util.List;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProcessSubjectContainer implements	InitializingBean ,IProcessSubjectContainer {
	@Autowired
	private List<ProcessCompleteAfterEvent> processCompleteAfterEventList;
	@Autowired
	private List<ProcessResumeAfterEvent> processResumeAfterEventList;
	@Autowired
	private List<ProcessSuspendAfterEvent> processSuspendAfterEventList;
	@Autowired
	private List<ProcessStartAfterEvent> processStartAfterEventList;
	private Subject processStartAfterSubject;
	private Subject processCompleteAfterSubject;
	private Subject processSuspendAfterSubject;
	private Subject processResumeAfterSubject;
	public Subject getProcessCompleteAfterSubject() {
		return processCompleteAfterSubject;
	}
	
	/**
	 * Runs after the autowired lists are set, so each SubjectImpl is built from a full list;
	 * building one prints each observer's class name.
	 */
	public void afterPropertiesSet() throws Exception {
		processCompleteAfterSubject = new SubjectImpl(processCompleteAfterEventList);
		processResumeAfterSubject = new SubjectImpl(processResumeAfterEventList);
		processSuspendAfterSubject = new SubjectImpl(processSuspendAfterEventList);
		processStartAfterSubject = new SubjectImpl(processStartAfterEventList);
	}
	
	public Subject getProcessStartAfterSubject() {
		return processStartAfterSubject;
	}
	
	public Subject getProcessSuspendAfterSubject() {
		return processSuspendAfterSubject;
	}
	public Subject getProcessResumeAfterSubject() {
		return processResumeAfterSubject;
	}
	
}
