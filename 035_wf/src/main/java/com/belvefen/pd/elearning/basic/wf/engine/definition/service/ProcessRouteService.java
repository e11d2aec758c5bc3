/*
 * Declares adding a single ProcessRoute and listing the routes that match a ProcessRouteQuery.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.service;

import java.util.List;

public interface ProcessRouteService {
	
	void addProcessRoute(ProcessRoute processRoute);
	
	public List<ProcessRoute> listProcessRoute(ProcessRouteQuery query);
	
}
