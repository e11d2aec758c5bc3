/*
 * Forwards task calls one to one to ProcessTaskDao: tasks by process, and for each task its human
 * tasks, escalations and routes. ModelManagerImpl reads the tasks of a process through this
 * service, then loads each task's human tasks, escalations and routes.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.definition.dao.ProcessTaskDao;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessTaskService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service.WfMHumantask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRoute;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.service.WfMTask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service.WfMTaskescalate;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The tasks of a process with their human tasks, escalations and routes, through ProcessTaskDao.
 */
@Service
public class ProcessTaskServiceImpl implements ProcessTaskService {

	@Autowired
	private ProcessTaskDao processTaskDao;

	@Override
	public void addWfMTask(WfMTask wfMTask) {
		processTaskDao.addWfMTask(wfMTask);
	}

	@Override
	public List<WfMTask> getTaskByProcessID(String processID, Integer taskType) {
		return processTaskDao.getTaskByProcessID(processID, taskType);
	}

	@Override
	public void deleteTask(String[] taskIDs) {
		// The delete methods take arrays of task ids, so one call can clear many tasks, and each
		// kind of related row has its own delete.
		processTaskDao.deleteTask(taskIDs);
	}

	@Override
	public List<WfMTaskescalate> getTaskEscalateByTaskID(String taskID) {
		return processTaskDao.getTaskEscalateByTaskID(taskID);
	}

	@Override
	public void deleteTaskEscalateByTaskID(String[] taskIDs) {
		processTaskDao.deleteTaskEscalateByTaskID(taskIDs);
	}

	@Override
	public void addWfMHumantask(WfMHumantask wfMHumantask) {
		processTaskDao.addWfMHumantask(wfMHumantask);
	}

	@Override
	public List<WfMHumantask> getHumanTaskByTaskID(String taskID) {
		return processTaskDao.getHumanTaskByTaskID(taskID);
	}

	@Override
	public void deleteHumanTaskByTaskID(String[] taskIDs) {
		processTaskDao.deleteHumanTaskByTaskID(taskIDs);
	}

	@Override
	public List<WfMRoute> getRouterByTaskID(String taskID) {
		// ModelManagerImpl keys these routes by route code and takes the first route of a start
		// task as the start route, so the order returned here matters.
		return processTaskDao.getRouterByTaskID(taskID);
	}

	@Override
	public void deleteRouterByTaskID(String[] taskIDs) {
		processTaskDao.deleteRouterByTaskID(taskIDs);
	}
}
