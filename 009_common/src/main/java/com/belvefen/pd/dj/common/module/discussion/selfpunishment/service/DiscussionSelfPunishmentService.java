/*
 * Contract for listing self-punishment records; TABLE_CODE names the table whose entity definition
 * the listing query builds on.
 */
package com.belvefen.pd.dj.common.module.discussion.selfpunishment.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public interface DiscussionSelfPunishmentService{
	
	String TABLE_CODE = "DISCUSSION_SELF_PUNISHMENT";

	ValueMapList listDiscussionSelfPunishment(ValueMap discussionSelfPunishmentSO, Page page);
}
