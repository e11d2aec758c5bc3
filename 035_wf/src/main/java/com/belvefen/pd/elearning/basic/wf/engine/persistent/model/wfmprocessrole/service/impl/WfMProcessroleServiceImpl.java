/*
 * Spring service that forwards each call unchanged to the MyBatis mapper. It adds no checks, no
 * transaction settings and no mapping, so what the mapper does is what callers get.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.dao.WfMProcessroleDao;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service.WfMProcessrole;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service.WfMProcessroleQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service.WfMProcessroleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WfMProcessroleServiceImpl implements WfMProcessroleService {

	@Autowired
	private WfMProcessroleDao wfMProcessroleDao;

	public void addWfMProcessrole(WfMProcessrole wfMProcessrole) {
		wfMProcessroleDao.addWfMProcessrole(wfMProcessrole);
	}

	public void updateWfMProcessrole(WfMProcessrole wfMProcessrole) {
		wfMProcessroleDao.updateWfMProcessrole(wfMProcessrole);
	}

	/**
	 * The row count returned by the mapper is dropped here, so deleting ids that match nothing
	 * still completes normally.
	 */
	public void deleteWfMProcessrole(String[] wfMProcessroleIDs) {
		wfMProcessroleDao.deleteWfMProcessrole(wfMProcessroleIDs);
	}

	/**
	 * MyBatis returns null for a single-row select that finds nothing, and that null is passed
	 * straight up.
	 */
	public WfMProcessrole getWfMProcessrole(String wfMProcessroleID) {
		return wfMProcessroleDao.getWfMProcessrole(wfMProcessroleID);
	}

	public List<WfMProcessrole> listWfMProcessrole(WfMProcessroleQuery query) {
		return wfMProcessroleDao.listWfMProcessrole(query);
	}

}
