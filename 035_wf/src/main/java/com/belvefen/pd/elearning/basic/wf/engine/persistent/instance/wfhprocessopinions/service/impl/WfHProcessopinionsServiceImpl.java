/*
 * Spring service that implements the process opinion reads by handing each call straight to the
 * MyBatis mapper, with no extra checks or mapping.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfhprocessopinions.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfhprocessopinions.dao.WfHProcessopinionsDao;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfhprocessopinions.service.WfHProcessopinions;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfhprocessopinions.service.WfHProcessopinionsQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfhprocessopinions.service.WfHProcessopinionsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WfHProcessopinionsServiceImpl implements WfHProcessopinionsService {

	/**
	 * The mapper proxy is injected by Spring and shared by all calls.
	 */
	@Autowired
	private WfHProcessopinionsDao dao;

	@Override
	public WfHProcessopinions getWfHProcessopinions(String id) {
		return dao.getWfHProcessopinions(id);
	}

	@Override
	public List<WfHProcessopinions> listWfHProcessopinions(WfHProcessopinionsQuery query) {
		return dao.listWfHProcessopinions(query);
	}
	
	@Override
	public String findInstanceIDByBID(String bizid) {
		// Passes the business id through unchanged; what comes back for no match or several
		// matches is decided by the mapper.
		return dao.findInstanceIDByBID(bizid);
	}
	
	//end implements

}
