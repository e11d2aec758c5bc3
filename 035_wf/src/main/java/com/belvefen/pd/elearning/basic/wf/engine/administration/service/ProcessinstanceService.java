/*
 * Service contract that mirrors ProcessinstanceDao method for method. The one difference is that
 * deleteWfIProcessinstance returns void where the mapper returns the deleted row count.
 */
package com.belvefen.pd.elearning.basic.wf.engine.administration.service;

import java.util.List;

public interface ProcessinstanceService {
	
	 void addWfIProcessinstance(WfIProcessinstance wfiprocessinstance);

	 void updateWfIProcessinstance(WfIProcessinstance wfiprocessinstance);

	 void deleteWfIProcessinstance(String[] ids);

	 WfIProcessinstance getWfIProcessinstance(String instanceId);

	 List<WfIProcessinstance> listWfIProcessinstance(WfIProcessinstanceQuery query);
	
}
