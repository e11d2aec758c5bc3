/*
 * Process-level lifecycle; each work item operation takes a work item id and acts on that single
 * item within this process.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core;

public interface WfProcess extends WfExecutionObject {

	public void proceed(String workItemId,String userId);//完成当前节点，需要指定后续的处理节点

	public void complete();//流程完成

	public void active_workitem(String workitemid);//任务激活，需要指定其对应的任务

	public void suspend_workitem(String workitemid);//暂停指定的工作项

	public void resume_workitem(String workitemid);//恢复指定的工作项

}
