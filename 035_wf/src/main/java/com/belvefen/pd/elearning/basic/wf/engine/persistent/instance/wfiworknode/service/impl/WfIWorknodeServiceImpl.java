/*
 * Spring service that implements the workitem node contract by forwarding each call unchanged to
 * the MyBatis DAO, with no checks, conversion or caching in between.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworknode.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworknode.dao.WfIWorknodeDao;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworknode.service.WfIWorknode;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworknode.service.WfIWorknodeQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworknode.service.WfIWorknodeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WfIWorknodeServiceImpl implements WfIWorknodeService {

	/**
	 * Spring injects this field at startup, so an instance made with new has a null DAO.
	 */
	@Autowired
	private WfIWorknodeDao wfIWorknodeDao;

	@Override
	public void addWfIWorknode(WfIWorknode wfIWorknode) {

		wfIWorknodeDao.addWfIWorknode(wfIWorknode);
	}

	@Override
	public void updateWfIWorknode(WfIWorknode wfIWorknode) {

		wfIWorknodeDao.updateWfIWorknode(wfIWorknode);
	}

	@Override
	public void deleteWfIWorknode(String[] ids) {
		// The DAO returns the deleted row count, but this method returns void, so the count goes
		// no further than here.
		wfIWorknodeDao.deleteWfIWorknode(ids);
	}

	@Override
	public WfIWorknode getWfIWorknode(String wfIWorknodeID) {
		return wfIWorknodeDao.getWfIWorknode(wfIWorknodeID);
	}

	@Override
	public List<WfIWorknode> listWfIWorknode(WfIWorknodeQuery query) {
		// The DAO receives the query under the name query, so mapped statements read its filters
		// as properties of query.
		return wfIWorknodeDao.listWfIWorknode(query);
	}

}
