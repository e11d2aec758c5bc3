/*
 * Hands out one Subject per task lifecycle point: two fire before initialization (plain and
 * parallel), and the rest fire after a step.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core;

public interface ITaskSubjectContainer {
	public Subject getTaskInitializeBeforeSubject();
	
	public Subject getTaskInitializeAfterSubject();
	
	public Subject getTaskCompleteAfterSubject();
	
	public Subject getTaskActiveAfterSubject();
	
	public Subject getTaskSuspendAfterSubject();
	
	public Subject getTaskResumeAfterSubject();
	
	public Subject getTaskParallelInitiallizeBeforeSubject();
	
}
