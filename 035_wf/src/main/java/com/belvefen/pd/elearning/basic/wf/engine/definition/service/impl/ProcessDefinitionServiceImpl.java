/*
 * Passes each call straight to ProcessDefinitionDao with the same arguments and returns its
 * result, with no checks or other work in between. ModelManagerImpl reads processes and their
 * roles through this service when it builds a model from the tables. Deleting works either by
 * arrays of ids or, for roles, by the id of their process.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.definition.dao.ProcessDefinitionDao;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessDefinition;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessDefinitionQuery;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessDefinitionService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.service.WfMProcess;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service.WfMProcessrole;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The process definitions and their roles, through ProcessDefinitionDao.
 */
@Service
public class ProcessDefinitionServiceImpl implements ProcessDefinitionService {

	@Autowired
	private ProcessDefinitionDao processDefinitionDao;

	@Override
	public List<ProcessDefinition> listProcessDefinition(ProcessDefinitionQuery query) {
		return processDefinitionDao.listProcessDefinition(query);
	}

	@Override
	public List<WfMProcess> listWfMProcess(ProcessDefinitionQuery query) {
		return processDefinitionDao.listWfMProcess(query);
	}

	@Override
	public void deleteWfMProcess(String[] ids) {
		processDefinitionDao.deleteWfMProcess(ids);
	}

	@Override
	public List<WfMProcessrole> listWfMProcessrole(ProcessDefinitionQuery query) {
		return processDefinitionDao.listWfMProcessrole(query);
	}

	@Override
	public void deleteWfMProcessrole(String[] ids) {
		processDefinitionDao.deleteWfMProcessrole(ids);
	}

	/**
	 * Removes the roles of one process by the process id, whereas deleteWfMProcessrole takes role
	 * ids.
	 */
	@Override
	public void deleteWfMProcessroleByProcessID(String processID) {
		processDefinitionDao.deleteWfMProcessroleByProcessID(processID);
	}

	@Override
	public void addWfMProcess(ProcessDefinition processDef) {
		processDefinitionDao.addWfMProcess(processDef);
	}
}
