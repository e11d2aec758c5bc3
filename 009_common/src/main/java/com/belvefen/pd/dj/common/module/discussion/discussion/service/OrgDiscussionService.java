/*
 * Declares listing and deletion of organisation discussions over the ORG_DISCUSSION table.
 */
package com.belvefen.pd.dj.common.module.discussion.discussion.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

import java.util.List;

public interface OrgDiscussionService {
	String TABLE_CODE="ORG_DISCUSSION";

	ValueMapList listOrgDiscussion(ValueMap action, Page page);

	/**
	 * Takes the same filter and page inputs as listOrgDiscussion, but returns the rows typed as
	 * OrgDiscussion records.
	 */
	List<OrgDiscussion> listOrgDiscussionByPage(ValueMap action, Page page);

	void deleteOrgDiscussionQuery(String[] ids);
}
