/*
 * Spring service that forwards each call unchanged to the injected MyBatis mapper, adding no
 * checks of its own.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmopt.service.impl;

import com.belvefen.pd.elearning.basic.fsm.model.fsmopt.dao.FsmOptDao;
import com.belvefen.pd.elearning.basic.fsm.model.fsmopt.service.FsmOpt;
import com.belvefen.pd.elearning.basic.fsm.model.fsmopt.service.FsmOptQuery;
import com.belvefen.pd.elearning.basic.fsm.model.fsmopt.service.FsmOptService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FsmOptServiceImpl implements FsmOptService {
	
	
	@Autowired
	private FsmOptDao fsmOptDao;
	
	public void addFsmOpt(FsmOpt fsmOpt){
		fsmOptDao.addFsmOpt(fsmOpt);
	}
	
	public void updateFsmOpt(FsmOpt fsmOpt){
		fsmOptDao.updateFsmOpt(fsmOpt);
	}
	
	public void deleteFsmOpt(String[] fsmOptIds){
		// The mapper's deleted-row count is dropped, so callers cannot tell whether any of the IDs
		// matched.
		fsmOptDao.deleteFsmOpt(fsmOptIds);
	}

	public FsmOpt getFsmOpt(String fsmOptID){
		
		// Returns whatever the mapper yields, which for a single-row MyBatis select is null when
		// no record has the ID.
		return fsmOptDao.getFsmOpt(fsmOptID);
	}
	
	public List<FsmOpt> listFsmOpt(FsmOptQuery query){

		return fsmOptDao.listFsmOpt(query);
	}
	
}
