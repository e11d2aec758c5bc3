/*
 * Service contract for the read-only instance queries. Its methods match InstanceDao's list
 * methods and getUsers, but it declares no counterpart to getInstance.
 */
package com.belvefen.pd.elearning.basic.wf.engine.administration.service;

import java.util.List;

public interface InstanceService {
	
	 List<com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance> listWfIProcessinstance(InstanceQuery query);
	 
	 List<WorkItem> listWorkItem(InstanceQuery query);
	 
	 
	 List<TaskUser> getUsers(String id);

     List<WorkItem> listWorkItemHistory(InstanceQuery query);

}
