/*
 * Spring service that forwards each state-operation call unchanged to the injected mapper. It adds
 * no checks, no defaults and no ID generation. No annotation here declares transactions, so none
 * are set up by this class.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmstateopt.service.impl;

import com.belvefen.pd.elearning.basic.fsm.model.fsmstateopt.dao.FsmStateOptDao;
import com.belvefen.pd.elearning.basic.fsm.model.fsmstateopt.service.FsmStateOpt;
import com.belvefen.pd.elearning.basic.fsm.model.fsmstateopt.service.FsmStateOptQuery;
import com.belvefen.pd.elearning.basic.fsm.model.fsmstateopt.service.FsmStateOptService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FsmStateOptServiceImpl implements FsmStateOptService {
	
	@Autowired
	private FsmStateOptDao fsmStateOptDao;

	@Override
	public void addFsmStateOpt(FsmStateOpt fsmStateOpt) {
		// The caller's object is handed on as is, so the controller returns this same instance
		// after the insert.
		fsmStateOptDao.addFsmStateOpt(fsmStateOpt);
	}

	@Override
	public void updateFsmStateOpt(FsmStateOpt fsmStateOpt) {

		fsmStateOptDao.updateFsmStateOpt(fsmStateOpt);
	}

	@Override
	public void deleteFsmStateOpt(String[] fsmStateOptIds) {

		// The mapper's affected-row count is dropped, so deleting IDs that match nothing still
		// returns normally.
		fsmStateOptDao.deleteFsmStateOpt(fsmStateOptIds);
	}

	@Override
	public FsmStateOpt getFsmStateOpt(String fsmStateOptId) {

		return fsmStateOptDao.getFsmStateOpt(fsmStateOptId);
	}

	@Override
	public List<FsmStateOpt> listFsmStateOpt(FsmStateOptQuery query) {
		
		return fsmStateOptDao.listFsmStateOpt(query);
	}

}
