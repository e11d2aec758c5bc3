/*
 * Spring service that implements FsmTransferStateService by passing every call straight to the
 * injected FsmTransferStateDao, with no checks or changes of its own. Add, update and batch delete
 * return nothing, while get and list return what the DAO returns, unchanged.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmtransferstate.service.impl;

import com.belvefen.pd.elearning.basic.fsm.model.fsmtransferstate.dao.FsmTransferStateDao;
import com.belvefen.pd.elearning.basic.fsm.model.fsmtransferstate.service.FsmTransferState;
import com.belvefen.pd.elearning.basic.fsm.model.fsmtransferstate.service.FsmTransferStateQuery;
import com.belvefen.pd.elearning.basic.fsm.model.fsmtransferstate.service.FsmTransferStateService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FsmTransferStateServiceImpl implements FsmTransferStateService {

	/**
	 * Injected by Spring at startup; every method below uses it and does nothing else.
	 */
	@Autowired
	private FsmTransferStateDao fsmTransferStateDao;

	@Override
	public void addFsmTransferState(FsmTransferState fsmTransferState) {
		fsmTransferStateDao.addFsmTransferState(fsmTransferState);		
	}

	@Override
	public void updateFsmTransferState(FsmTransferState fsmTransferState) {
		fsmTransferStateDao.updateFsmTransferState(fsmTransferState);				
	}

	@Override
	public void deleteFsmTransferState(String[] fsmTransferStateIDs) {
		// The whole ID array goes to the DAO in one call, so one request can delete several
		// records.
		fsmTransferStateDao.deleteFsmTransferState(fsmTransferStateIDs);				
	}

	@Override
	public FsmTransferState getFsmTransferState(String fsmTransferStateID) {
		return fsmTransferStateDao.getFsmTransferState(fsmTransferStateID);
	}

	@Override
	public List<FsmTransferState> listFsmTransferState(FsmTransferStateQuery query) {
		return fsmTransferStateDao.listFsmTransferState(query);
	}


}
