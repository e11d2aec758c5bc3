/*
 * Implements the action service by passing each call unchanged to the MyBatis action mapper,
 * adding no checks, defaults or transformations of its own, so any validation has to happen in the
 * controller or the SQL mapping.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmaction.service.impl;

import com.belvefen.pd.elearning.basic.fsm.model.fsmaction.dao.FsmActionDao;
import com.belvefen.pd.elearning.basic.fsm.model.fsmaction.service.FsmAction;
import com.belvefen.pd.elearning.basic.fsm.model.fsmaction.service.FsmActionQuery;
import com.belvefen.pd.elearning.basic.fsm.model.fsmaction.service.FsmActionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FsmActionServiceImpl implements FsmActionService{
	
	@Autowired
	private FsmActionDao fsmActionDao;

	@Override
	public void addFsmAction(FsmAction fsmAction) {
		
		fsmActionDao.addFsmAction(fsmAction);
	}

	@Override
	public void updateFsmAction(FsmAction fsmAction) {
		
		fsmActionDao.updateFsmAction(fsmAction);
	}

	@Override
	public void deleteFsmAction(String[] fsmActionID) {
		
		// The mapper's count of deleted rows is dropped, so callers learn nothing about how many
		// ids matched.
		fsmActionDao.deleteFsmAction(fsmActionID);
	}

	@Override
	public FsmAction getFsmAction(String fsmActionID) {
		
		return fsmActionDao.getFsmAction(fsmActionID);
	}

	@Override
	public List<FsmAction> listFsmAction(FsmActionQuery query) {
		
		return fsmActionDao.listFsmAction(query);
	}
	
}
