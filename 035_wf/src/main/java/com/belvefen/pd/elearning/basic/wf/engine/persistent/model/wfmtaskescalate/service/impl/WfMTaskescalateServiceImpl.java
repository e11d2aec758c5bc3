/*
 * Spring service that forwards each call to the injected MyBatis mapper without changing its
 * arguments. Only the lookup by task ids adds logic, guarding against an empty id set before any
 * query runs.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.dao.WfMTaskescalateDao;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service.WfMTaskescalate;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service.WfMTaskescalateQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service.WfMTaskescalateService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WfMTaskescalateServiceImpl implements WfMTaskescalateService {
	@Autowired
	private WfMTaskescalateDao wfMTaskescalateDao;
	@Override
	public void addWfMTaskescalate(WfMTaskescalate wfMTaskescalate) {
		wfMTaskescalateDao.addWfMTaskescalate(wfMTaskescalate);
	}

	@Override
	public void updateWfMTaskescalate(WfMTaskescalate wfMTaskescalate) {
		wfMTaskescalateDao.updateWfMTaskescalate(wfMTaskescalate);
	}

	@Override
	public void deleteWfMTaskescalate(String[] wfMTaskescalateIDs) {
		// The mapper's deleted-row count is discarded, so callers cannot tell whether any id
		// matched.
		wfMTaskescalateDao.deleteWfMTaskescalate(wfMTaskescalateIDs);
	}

	@Override
	public WfMTaskescalate getWfMTaskescalate(String wfMTaskescalateID) {
		return wfMTaskescalateDao.getWfMTaskescalate(wfMTaskescalateID);
	}

	@Override
	public List<WfMTaskescalate> listWfMTaskescalate(WfMTaskescalateQuery query) {
		return wfMTaskescalateDao.listWfMTaskescalate(query);
	}

	@Override
	public List<WfMTaskescalate> listWfMTaskescalateByTaskIDs(String... taskIDs) {
		// A null or empty array never reaches the mapper, which would otherwise receive an empty
		// id list.
		if(taskIDs != null && taskIDs.length > 0)
			return wfMTaskescalateDao.listWfMTaskescalateByTaskIDs(taskIDs);
		// Callers get null here, not an empty list, when no task ids were given.
		return null;
	}

}
