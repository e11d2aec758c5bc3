/*
 * Implements WfMHumantaskService by forwarding each call unchanged to the MyBatis mapper
 * WfMHumantaskDao. It adds no checks or transformation of its own.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.dao.WfMHumantaskDao;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service.WfMHumantask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service.WfMHumantaskQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service.WfMHumantaskService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WfMHumantaskServiceImpl implements WfMHumantaskService {

	/**
	 * Spring injects the mapper instance that MyBatis generates for WfMHumantaskDao.
	 */
	@Autowired
    private WfMHumantaskDao wfMHumantaskDao;

	@Override
	public void addWfMHumantask(WfMHumantask wfMHumantask){
		wfMHumantaskDao.addWfMHumantask(wfMHumantask);
	}

	@Override
	public void updateWfMHumantask(WfMHumantask wfMHumantask){
		wfMHumantaskDao.updateWfMHumantask(wfMHumantask);
	}

	@Override
	public void  deleteWfMHumantask(String[] wfMHumantaskIDs){
		// The DAO returns a deleted-row count, but it is dropped here, so callers cannot learn how
		// many of the ids matched.
		wfMHumantaskDao.deleteWfMHumantask(wfMHumantaskIDs);
	}

	@Override
	public WfMHumantask getWfMHumantask(String wfMHumantaskID){
		return wfMHumantaskDao.getWfMHumantask(wfMHumantaskID);
	}

    @Override
    public List<WfMHumantask> listWfMHumantask(WfMHumantaskQuery query) {
        // The query object is passed whole, and the mapper refers to it under the parameter name
        // "query".
        return wfMHumantaskDao.listWfMHumantask(query);
    }

}
