/*
 * Entry points for driving a process instance: create it from a model id, then complete, activate,
 * suspend or resume its work items, or suspend and resume the whole instance. Each call names the
 * acting participant and passes a variables map.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core;

import java.util.Map;

public interface IWorkFlowMgr {
	/**
	 * 创建流程实例
	 */
	String createProcessInstance(String modelid,String instancename,String userId,int targetTaskCode,Map variables);

	void completeWorkItem(String instanceid,String workItemId,String routeCode, String participantId,String participantName,Map variables);

	void activeWorkItem(String instanceid,String taskcode,String participantId,String userName,Map variables);

	void suspendWorkItem(String instanceid,String taskcode,String participantId,String userName,Map variables);

	void resumeWorkITem(String instanceid,String taskcode,String participantId,String userName,Map variables);

	void suspendInstance(String instanceid,String participantId,String userName,Map variables);

	void resumeInstance(String instanceid,String participantId,String userName,Map variables);
}
