/*
 * Declares the organization-stage listings: plain stage records, and stage records joined with
 * discussion users. TABLE_CODE names the entity that the queries read.
 */
package com.belvefen.pd.dj.common.module.discussion.organizationstage.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public interface DiscussionOrganizationStageService {

	String TABLE_CODE = "DISCUSSION_ORGANIZATION_STAGE";

    ValueMapList listDiscussionOrganizationStage(ValueMap valueMap, Page page);

    ValueMapList listDiscussionOrganization(ValueMap valueMap, Page page);


}
