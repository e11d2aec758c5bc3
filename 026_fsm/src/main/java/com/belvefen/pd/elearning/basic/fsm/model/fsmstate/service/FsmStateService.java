/*
 * Contract for state create, update, batch delete, single fetch and filtered listing, called by
 * the state controller.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmstate.service;

import java.util.List;

public interface FsmStateService {

	void addFsmState(FsmState fsmState);

	void updateFsmState(FsmState fsmState);

	void deleteFsmState(String[] ids);

	FsmState getFsmState(String id);

	List<FsmState> listFsmState(FsmStateQuery query);

}
