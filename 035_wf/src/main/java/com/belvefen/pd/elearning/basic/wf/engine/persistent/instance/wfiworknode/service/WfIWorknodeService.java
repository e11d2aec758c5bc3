/*
 * Service contract for workitem node records: create, update, delete by an array of ids, single
 * lookup and query listing.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworknode.service;

import java.util.List;

public interface WfIWorknodeService {

	void addWfIWorknode(WfIWorknode wfIWorknode);

	void updateWfIWorknode(WfIWorknode wfIWorknode);

	void deleteWfIWorknode(String[] ids);

	WfIWorknode getWfIWorknode(String wfIWorknodeID);

	List<WfIWorknode> listWfIWorknode(WfIWorknodeQuery query);

}
