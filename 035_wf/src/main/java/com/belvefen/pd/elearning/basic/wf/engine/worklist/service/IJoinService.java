/*
 * Declares one lookup that turns an IJoinQuery filter into a list of process instance records.
 */
package com.belvefen.pd.elearning.basic.wf.engine.worklist.service;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance;

import java.util.List;

public interface IJoinService {
	List<WfIProcessinstance> listIJoin(IJoinQuery iJoinQuery);
}
