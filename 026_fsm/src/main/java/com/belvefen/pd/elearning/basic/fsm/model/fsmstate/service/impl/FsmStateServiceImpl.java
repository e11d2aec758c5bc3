/*
 * Spring service that forwards each state operation straight to the mapper with the same argument
 * and returns the mapper's result, adding no checks or transformation.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmstate.service.impl;

import com.belvefen.pd.elearning.basic.fsm.model.fsmstate.dao.FsmStateDao;
import com.belvefen.pd.elearning.basic.fsm.model.fsmstate.service.FsmState;
import com.belvefen.pd.elearning.basic.fsm.model.fsmstate.service.FsmStateQuery;
import com.belvefen.pd.elearning.basic.fsm.model.fsmstate.service.FsmStateService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FsmStateServiceImpl implements FsmStateService{
	
	/**
	 * Filled by field injection, so the bean starts only when a FsmStateDao bean is available.
	 */
	@Autowired
	private FsmStateDao fsmStateDao;
	
	@Override
	public void addFsmState(FsmState fsmState) {
		fsmStateDao.addFsmState(fsmState);
	}

	@Override
	public void updateFsmState(FsmState fsmState) {
		fsmStateDao.updateFsmState(fsmState);
	}

	@Override
	public void deleteFsmState(String[] ids) {
		fsmStateDao.deleteFsmState(ids);
	}

	@Override
	public FsmState getFsmState(String id) {
		// An id with no matching row makes the mapper return null, and that null is returned as
		// is.
		return fsmStateDao.getFsmState(id);
	}

	@Override
	public List<FsmState> listFsmState(FsmStateQuery query) {
		return fsmStateDao.listFsmState(query);
	}

}
