/*
 * Contract for WfMHumantask persistence, covering insert, update, batch delete by ids, fetch by id
 * and listing by query. Delete reports no row count back to its caller.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service;

import java.util.List;

/**
 * KWfMHumantask的接口
 */
public interface WfMHumantaskService {

	void addWfMHumantask(WfMHumantask wfMHumantask);

	void updateWfMHumantask(WfMHumantask wfMHumantask);

	void deleteWfMHumantask(String[] wfMHumantaskIDs);

	WfMHumantask getWfMHumantask(String wfMHumantaskID);

	List<WfMHumantask> listWfMHumantask(WfMHumantaskQuery query);

}
