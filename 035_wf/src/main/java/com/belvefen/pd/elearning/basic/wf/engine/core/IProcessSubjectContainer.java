/*
 * Hands out the Subject to notify after a process starts, suspends, resumes or completes.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core;

public interface IProcessSubjectContainer {
	Subject getProcessCompleteAfterSubject();
	
	Subject getProcessStartAfterSubject();
	
	Subject getProcessSuspendAfterSubject();
	
	Subject getProcessResumeAfterSubject();
}
