/*
 * Declares the task-level operations: adding tasks and human-task records, looking up tasks by
 * process, and looking up escalations, human-task records and routes by task. Lookups take one id,
 * while deletes take an array of task ids, and each kind of dependent record has its own delete
 * method.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.service;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service.WfMHumantask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRoute;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.service.WfMTask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service.WfMTaskescalate;

import java.util.List;

public interface ProcessTaskService {
	
	void addWfMTask(WfMTask wfMTask);
	
	List<WfMTask> getTaskByProcessID(String processID,Integer taskOrderId);
	
	void deleteTask(String[] taskIDs);
	
	List<WfMTaskescalate> getTaskEscalateByTaskID(String taskID);
	
	void deleteTaskEscalateByTaskID(String[] taskIDs);
	
	void addWfMHumantask(WfMHumantask wfMHumantask);
	
	List<WfMHumantask> getHumanTaskByTaskID(String taskID);
	
	void deleteHumanTaskByTaskID(String[] taskIDs);
	
	List<WfMRoute> getRouterByTaskID(String taskID);
	
	void deleteRouterByTaskID(String[] taskIDs);

}
