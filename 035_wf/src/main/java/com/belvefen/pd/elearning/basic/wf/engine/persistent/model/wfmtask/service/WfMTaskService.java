/*
 * Task operations used by the controller: add, update, bulk delete by ids, fetch one, list by
 * query.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.service;

import java.util.List;

public interface WfMTaskService {

	void addWfMTask(WfMTask wfMTask);

	void updateWfMTask(WfMTask wfMTask);

	void deleteWfMTask(String[] ids);

	WfMTask getWfMTask(String id);

	List<WfMTask> listWfMTask(WfMTaskQuery query);
}
