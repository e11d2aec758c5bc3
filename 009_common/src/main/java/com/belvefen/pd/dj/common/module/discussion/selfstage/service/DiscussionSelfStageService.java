/*
 * Contract for listing self-stage records from the table named by TABLE_CODE; it also declares
 * listDiscussionSelfStageByUser, which takes the same parameter map and page.
 */
package com.belvefen.pd.dj.common.module.discussion.selfstage.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public interface DiscussionSelfStageService{
	
	String TABLE_CODE = "DISCUSSION_SELF_STAGE";

	ValueMapList listDiscussionSelfStage(ValueMap discussionSelfStageSO, Page page);


	ValueMapList listDiscussionSelfStageByUser(ValueMap parameterMap, Page page);
}
