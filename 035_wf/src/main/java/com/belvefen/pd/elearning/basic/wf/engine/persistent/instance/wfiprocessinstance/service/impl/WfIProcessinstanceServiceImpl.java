/*
 * Implements the process-instance service as a thin pass-through. Each method hands its argument
 * straight to the injected DAO and returns the DAO's result unchanged. It adds no validation,
 * conversion or caching, so null arguments, empty ID arrays or missing records lead to whatever
 * the DAO does with them.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.dao.WfIProcessinstanceDao;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstanceQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstanceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WfIProcessinstanceServiceImpl implements WfIProcessinstanceService {

	/**
	 * Set by Spring field injection after construction; an instance made with new and not managed
	 * by Spring has a null DAO, so every method would fail with a NullPointerException.
	 */
	@Autowired
	private WfIProcessinstanceDao wfIProcessinstanceDao;

	@Override
	public void addWfIProcessinstance(WfIProcessinstance wfIProcessinstance) {
		wfIProcessinstanceDao.addWfIProcessinstance(wfIProcessinstance);
	}

	@Override
	public void updateWfIProcessinstance(WfIProcessinstance wfIProcessinstance) {
		wfIProcessinstanceDao.updateWfIProcessinstance(wfIProcessinstance);
	}

	@Override
	public void deleteWfIProcessinstance(String[] ids) {
		wfIProcessinstanceDao.deleteWfIProcessinstance(ids);
	}

	@Override
	public WfIProcessinstance getWfIProcessinstance(String id) {
		return wfIProcessinstanceDao.getWfIProcessinstance(id);
	}

	@Override
	public List<WfIProcessinstance> listWfIProcessinstance(WfIProcessinstanceQuery query) {
		return wfIProcessinstanceDao.listWfIProcessinstance(query);
	}

	@Override
	public String findInstanceIDByBID(String bizid) {
		return wfIProcessinstanceDao.findInstanceIDByBID(bizid);
	}
}
