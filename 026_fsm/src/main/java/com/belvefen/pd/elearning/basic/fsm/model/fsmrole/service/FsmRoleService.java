/*
 * Service contract for role records, with the same shape as the operation service. Delete takes a
 * batch of IDs and returns nothing.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmrole.service;

import java.util.List;

public interface FsmRoleService{
	
	public void addFsmRole(FsmRole fsmRole);
	
	public void updateFsmRole(FsmRole fsmRole);
	
	public void deleteFsmRole(String[] fsmRoleIds);

	public FsmRole getFsmRole(String fsmRoleID);
	
	public List<FsmRole> listFsmRole(FsmRoleQuery query);
}
