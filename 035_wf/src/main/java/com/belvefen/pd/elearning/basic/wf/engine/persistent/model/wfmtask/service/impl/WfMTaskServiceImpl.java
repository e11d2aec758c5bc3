/*
 * Forwards each task operation to the MyBatis task mapper in a single call, with no validation or
 * conversion. Lookups and lists come back exactly as the mapper returns them.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.dao.WfMTaskDao;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.service.WfMTask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.service.WfMTaskQuery;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.service.WfMTaskService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WfMTaskServiceImpl implements WfMTaskService {

	@Autowired
	private WfMTaskDao wfMTaskDao;

	@Override
	public void addWfMTask(WfMTask wfMTask) {
		wfMTaskDao.addWfMTask(wfMTask);
	}

	@Override
	public void updateWfMTask(WfMTask wfMTask) {
		wfMTaskDao.updateWfMTask(wfMTask);
	}

	@Override
	public void deleteWfMTask(String[] ids) {
		// The mapper returns how many rows were deleted, but this method is void, so callers
		// cannot tell whether any id matched.
		wfMTaskDao.deleteWfMTask(ids);
	}

	@Override
	public WfMTask getWfMTask(String id) {
		
		return wfMTaskDao.getWfMTask(id);
	}

	@Override
	public List<WfMTask> listWfMTask(WfMTaskQuery query) {
		
		return wfMTaskDao.listWfMTask(query);
	}

}
