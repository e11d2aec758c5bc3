/*
 * Forwards each add, update, delete, single get and listing call unchanged to the process-instance
 * DAO method of the same name. No validation, transformation or caching happens in between, so the
 * DAO's behaviour on empty, null or unknown input is what callers get.
 */
package com.belvefen.pd.elearning.basic.wf.engine.administration.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.administration.dao.ProcessinstanceDao;
import com.belvefen.pd.elearning.basic.wf.engine.administration.service.ProcessinstanceService;
import com.belvefen.pd.elearning.basic.wf.engine.administration.service.WfIProcessinstance;
import com.belvefen.pd.elearning.basic.wf.engine.administration.service.WfIProcessinstanceQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProcessinstanceServiceImpl implements ProcessinstanceService {
	@Autowired
	private ProcessinstanceDao processinstanceDao;

	@Override
	public void addWfIProcessinstance(WfIProcessinstance wfIProcessinstance){
		processinstanceDao.addWfIProcessinstance(wfIProcessinstance);
	}
	
	@Override
    public void updateWfIProcessinstance(WfIProcessinstance wfIProcessinstance){
		processinstanceDao.updateWfIProcessinstance(wfIProcessinstance);
	}
	
	@Override
	public void deleteWfIProcessinstance(String[] ids){
		processinstanceDao.deleteWfIProcessinstance(ids);
	}
	
	@Override
	public WfIProcessinstance getWfIProcessinstance(String id) {
		return processinstanceDao.getWfIProcessinstance(id);
	}
	
	/**
	 * Unlike InstanceServiceImpl, this listing adds no route names. ProcessInstanceController
	 * fills in route names and users on the returned instances itself.
	 */
	@Override
	public List<WfIProcessinstance> listWfIProcessinstance(WfIProcessinstanceQuery query){
		return processinstanceDao.listWfIProcessinstance(query);
	}

}
