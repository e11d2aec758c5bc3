/*
 * Service contract for reading process opinions: one by id, a list by query, and an instance id by
 * business id.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfhprocessopinions.service;

import java.util.List;

public interface WfHProcessopinionsService {

	public WfHProcessopinions getWfHProcessopinions(String id);
	
	public List<WfHProcessopinions> listWfHProcessopinions(WfHProcessopinionsQuery query);
	
	public String findInstanceIDByBID(String bizid);
	
}
