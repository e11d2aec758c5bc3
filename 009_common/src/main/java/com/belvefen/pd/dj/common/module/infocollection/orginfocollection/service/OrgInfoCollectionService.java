/*
 * Declares the operations that read and change the confirm state of organization info-collection
 * records, mostly keyed by organization and batch.
 */
package com.belvefen.pd.dj.common.module.infocollection.orginfocollection.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.infocollection.constant.ConfirmStateEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;

public interface OrgInfoCollectionService {

	/**
	 * archiveInfo uses this table code to tag the state-change logs it writes for collection
	 * records.
	 */
	public static final String TABLE_CODE = "ORG_INFO_COLLECTION";

	ValueMapList getStateByOrgIdBatchId(String orgId, String batchId, Integer ifRemind);

	void confirmState(String proposerOrgId, String batchId, ConfirmStateEnum  confirmStateEnum) throws Exception;

	void updateConfirmState(OrgInfoCollection orgInfoCollection, ConfirmStateEnum confirmStateEnum) throws Exception;

	ValueMapList listOrgInfoCollection(ValueMap valueMap, Page page);

	OrgInfoCollection getOrgInfoCollectionByOrgIdBatchId(String partyId, String batchId);

	/**
	 * Applies one state to the records matched by the map and returns an Integer result.
	 */
	Integer updateConfirmStateBatch(ValueMap valueMap, ConfirmStateEnum notCollected) throws Exception;

	void updateAndconfirmState(Organization organization, String batchId);
}
