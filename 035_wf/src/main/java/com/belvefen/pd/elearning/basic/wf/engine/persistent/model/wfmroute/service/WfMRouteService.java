/*
 * Service contract for route records. Delete is void, so the affected row count is not returned.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service;

import java.util.List;

public interface WfMRouteService {

	void addWfMRoute(WfMRoute wfMRoute);

	void updateWfMRoute(WfMRoute wfMRoute);

	void deleteWfMRoute(String[] wfMRouteIDs);

	WfMRoute getWfMRoute(String wfMRouteID);

	List<WfMRoute> listWfMRoute(WfMRouteQuery query);


}
