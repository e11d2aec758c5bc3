/*
 * Passes each route operation straight to the injected route DAO and returns its result unchanged.
 * It adds no checks, conversions or transaction handling of its own, so behaviour on missing or
 * bad input is whatever the DAO does.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.dao.WfMRouteDao;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRoute;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRouteQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRouteService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WfMRouteServiceImpl implements WfMRouteService {

	@Autowired
	private WfMRouteDao wfMRouteDao;

	@Override
	public void addWfMRoute(WfMRoute wfMRoute) {
		wfMRouteDao.addWfMRoute(wfMRoute);
	}

	@Override
	public void updateWfMRoute(WfMRoute wfMRoute) {
		wfMRouteDao.updateWfMRoute(wfMRoute);
	}

	@Override
	public void deleteWfMRoute(String[] ids) {
		// The whole id array goes to the DAO in one call, and nothing is returned to the caller.
		wfMRouteDao.deleteWfMRoute(ids);
	}

	@Override
	public WfMRoute getWfMRoute(String id) {
		
		return wfMRouteDao.getWfMRoute(id);
	}

	@Override
	public List<WfMRoute> listWfMRoute(WfMRouteQuery query) {
		
		return wfMRouteDao.listWfMRoute(query);
	}

}
