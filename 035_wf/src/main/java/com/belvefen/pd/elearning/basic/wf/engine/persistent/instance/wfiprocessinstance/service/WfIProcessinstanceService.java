/*
 * Contract for storing and reading process-instance beans, called by the controller for each
 * endpoint and carried out by the DAO-backed implementation.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service;

import java.util.List;

public interface WfIProcessinstanceService {

	void addWfIProcessinstance(WfIProcessinstance wfIProcessinstance);

	void updateWfIProcessinstance(WfIProcessinstance wfIProcessinstance);

	/**
	 * Takes an array so that one call can remove several records, matching the controller's
	 * multi-value ids parameter.
	 */
	void deleteWfIProcessinstance(String[] ids);

	WfIProcessinstance getWfIProcessinstance(String id);

	List<WfIProcessinstance> listWfIProcessinstance(WfIProcessinstanceQuery query);

	/**
	 * 根据业务ID查询流实例ID
	 */
	String findInstanceIDByBID(String bizid);
}
