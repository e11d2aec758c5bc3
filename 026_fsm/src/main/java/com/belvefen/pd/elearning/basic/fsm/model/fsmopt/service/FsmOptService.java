/*
 * Service contract for operation records. Deletion works on a batch of IDs and returns nothing.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmopt.service;

import java.util.List;

public interface FsmOptService{
	
	public void addFsmOpt(FsmOpt fsmOpt);
	
	public void updateFsmOpt(FsmOpt fsmOpt);
	
	public void deleteFsmOpt(String[] fsmOptIds);

	public FsmOpt getFsmOpt(String fsmOptID);
	
	public List<FsmOpt> listFsmOpt(FsmOptQuery query);
}
