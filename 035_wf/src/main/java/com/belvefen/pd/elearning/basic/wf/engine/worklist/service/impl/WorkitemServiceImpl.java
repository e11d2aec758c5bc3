/*
 * Lists work items by handing the query object directly to the injected WorkitemDao and returning
 * its list unchanged; nothing is filtered here.
 */
package com.belvefen.pd.elearning.basic.wf.engine.worklist.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.worklist.dao.WorkitemDao;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.Workitem;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.WorkitemQuery;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.WorkitemService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The work items with the users they were sent to, through WorkitemDao.
 */
@Service
public class WorkitemServiceImpl implements WorkitemService {

	/**
	 * Spring injects this field; on a plain new instance it stays null and listWorkitem fails.
	 */
	@Autowired
	private WorkitemDao workitemDao;

	@Override
	public List<Workitem> listWorkitem(WorkitemQuery workitemQuery) {
		return workitemDao.listWorkitem(workitemQuery);
	}
}
