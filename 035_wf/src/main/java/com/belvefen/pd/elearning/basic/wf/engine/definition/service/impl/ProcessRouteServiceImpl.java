/*
 * Forwards adding and listing task routes to ProcessRouteDao unchanged.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.definition.dao.ProcessRouteDao;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessRoute;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessRouteQuery;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessRouteService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The task routes, through ProcessRouteDao.
 */
@Service
public class ProcessRouteServiceImpl implements ProcessRouteService {

	@Autowired
	private ProcessRouteDao processRouteDao;

	@Override
	public void addProcessRoute(ProcessRoute processRoute) {
		processRouteDao.addProcessRoute(processRoute);
	}

	@Override
	public List<ProcessRoute> listProcessRoute(ProcessRouteQuery query) {
		// Returns the DAO's list as it is; any filtering comes only from the ProcessRouteQuery.
		return processRouteDao.listProcessRoute(query);
	}
}
