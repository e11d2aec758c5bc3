/*
 * Spring service that implements the opinion contract by passing each call straight to the
 * injected mapper, with no checks, ID generation or reshaping of its own. The mapper's delete
 * count is discarded. Whatever the mapper returns for a lookup, including null when no row
 * matches, goes back to the controller unchanged.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.dao.WfIProcessopinionsDao;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.service.WfIProcessopinions;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.service.WfIProcessopinionsQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.service.WfIProcessopinionsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WfIProcessopinionsServiceImpl implements WfIProcessopinionsService {

	/**
	 * Spring sets this field after construction, so it stays null if the class is created with new
	 * outside the container.
	 */
	@Autowired
	private WfIProcessopinionsDao wfIProcessopinionsDao;
	
	/**
	 * The same entity object goes to the mapper, so any value the insert writes back onto it is
	 * visible to the controller that returns it.
	 */
	public void addWfIProcessopinions(WfIProcessopinions wfIProcessopinions) {
		wfIProcessopinionsDao.addWfIProcessopinions(wfIProcessopinions);
	}
	
	public void updateWfIProcessopinions(WfIProcessopinions wfIProcessopinions) {
		wfIProcessopinionsDao.updateWfIProcessopinions(wfIProcessopinions);
	}
	
	public void deleteWfIProcessopinions(String[] wfIProcessopinionsID) {
		wfIProcessopinionsDao.deleteWfIProcessopinions(wfIProcessopinionsID);
	}

	public WfIProcessopinions getWfIProcessopinions(String wfIProcessopinionsID) {
		return wfIProcessopinionsDao.getWfIProcessopinions(wfIProcessopinionsID);
	}

	/**
	 * The query object is passed through whole; the controller later stores the returned list into
	 * it.
	 */
	public List<WfIProcessopinions> listWfIProcessopinions(WfIProcessopinionsQuery wfIProcessopinionsQuery) {
		return wfIProcessopinionsDao.listWfIProcessopinions(wfIProcessopinionsQuery);
	}

}
