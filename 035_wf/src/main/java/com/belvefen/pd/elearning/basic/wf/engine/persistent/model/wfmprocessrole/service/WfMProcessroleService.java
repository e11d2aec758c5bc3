/*
 * Service contract for process roles. The controller depends on this interface, not on the
 * implementation.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service;

import java.util.List;

public interface WfMProcessroleService {

	void addWfMProcessrole(WfMProcessrole wfMProcessrole);

	void updateWfMProcessrole(WfMProcessrole wfMProcessrole);

	/**
	 * Declared void, so callers cannot tell how many rows were removed.
	 */
	void deleteWfMProcessrole(String[] wfMProcessroleIDs);

	WfMProcessrole getWfMProcessrole(String wfMProcessroleID);

	List<WfMProcessrole> listWfMProcessrole(WfMProcessroleQuery query);


}
