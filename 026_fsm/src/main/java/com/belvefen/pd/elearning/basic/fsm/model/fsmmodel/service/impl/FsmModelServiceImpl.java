/*
 * Implements the model service as a straight pass-through to the MyBatis model mapper, with no
 * validation or defaulting of its own. The controller sets the audit fields before calling in.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmmodel.service.impl;

import com.belvefen.pd.elearning.basic.fsm.model.fsmmodel.dao.FsmModelDao;
import com.belvefen.pd.elearning.basic.fsm.model.fsmmodel.service.FsmModel;
import com.belvefen.pd.elearning.basic.fsm.model.fsmmodel.service.FsmModelQuery;
import com.belvefen.pd.elearning.basic.fsm.model.fsmmodel.service.FsmModelService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FsmModelServiceImpl implements FsmModelService{
	
	@Autowired
	private FsmModelDao fsmModelDao;

	@Override
	public void addFsmModel(FsmModel fsmModel) {
		
		fsmModelDao.addFsmModel(fsmModel);
	}

	@Override
	public void updateFsmModel(FsmModel fsmModel) {
		
		fsmModelDao.updateFsmModel(fsmModel);
	}

	@Override
	public void deleteFsmModel(String[] fsmModelID) {
		// The deleted-row count from the mapper is dropped, so this returns nothing whether all,
		// some or none of the ids matched.
		fsmModelDao.deleteFsmModel(fsmModelID);
	}

	@Override
	public FsmModel getFsmModel(String fsmModelID) {
		
		return fsmModelDao.getFsmModel(fsmModelID);
	}

	@Override
	public List<FsmModel> listFsmModel(FsmModelQuery query) {
		
		return fsmModelDao.listFsmModel(query);
	}
	
}
