/*
 * Answers work-list lookups by passing every argument straight to the injected WorkListDao and
 * returning its result as is, so query rules, null handling and paging all live in the DAO.
 */
package com.belvefen.pd.elearning.basic.wf.engine.worklist.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.worklist.dao.WorkListDao;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.WorkList;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.WorkListQuery;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.WorkListService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The work lists (open work items) of users and instances, through WorkListDao.
 */
@Service
public class WorkListServiceImpl implements WorkListService {

	/**
	 * Spring injects this field, and each method dereferences it, so an instance built with new
	 * outside the container fails on its first call.
	 */
	@Autowired
	private WorkListDao workListDao;

	@Override
	public List<WorkList> listWorkList(WorkListQuery<WorkList> workListQuery) {
		return workListDao.listWorkList(workListQuery);
	}

	@Override
	public WorkList getWorkListByIntancesID(String instanceID) {
		return workListDao.getWorkListByIntancesID(instanceID);
	}

	@Override
	public String[] getPrevWorkItemIDs(String intancesID) {
		return workListDao.getPrevWorkItemIDs(intancesID);
	}
}
