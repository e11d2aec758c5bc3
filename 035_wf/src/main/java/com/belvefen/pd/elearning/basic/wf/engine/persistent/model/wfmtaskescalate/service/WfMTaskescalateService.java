/*
 * Service contract for escalation records that the controller calls; each method mirrors one DAO
 * operation.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service;

import java.util.List;

public interface WfMTaskescalateService {
	
	public void addWfMTaskescalate(WfMTaskescalate wfMTaskescalate);
	
	public void updateWfMTaskescalate(WfMTaskescalate wfMTaskescalate);
	
	public void deleteWfMTaskescalate(String[] wfMTaskescalateIDs);
	
	public WfMTaskescalate getWfMTaskescalate(String wfMTaskescalateID);
	
	public List<WfMTaskescalate> listWfMTaskescalate(WfMTaskescalateQuery query);
	
	/**
	 * Varargs, so a caller may pass no ids at all; the implementation then returns null, not a
	 * list.
	 */
	public List<WfMTaskescalate> listWfMTaskescalateByTaskIDs(String... taskIDs);
	
}
