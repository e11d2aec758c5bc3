/*
 * Declares the operations for listing, adding and deleting process definitions, process records
 * and process-role records, with lookups driven by a ProcessDefinitionQuery and deletes by id
 * array or by a single process id.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.service;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.service.WfMProcess;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service.WfMProcessrole;

import java.util.List;

public interface ProcessDefinitionService {

	public List<ProcessDefinition> listProcessDefinition(ProcessDefinitionQuery query);

	public List<WfMProcess> listWfMProcess(ProcessDefinitionQuery query);	

	public void deleteWfMProcess(String[] ids);

	public List<WfMProcessrole> listWfMProcessrole(ProcessDefinitionQuery query);

	public void deleteWfMProcessrole(String[] ids);

	public void deleteWfMProcessroleByProcessID(String processID);

	public void addWfMProcess(ProcessDefinition processDef);
	
}
