/*
 * Contract for listing and reading organization archive rows and for archiving an
 * OrgInfoCollection.
 */
package com.belvefen.pd.dj.common.module.infocollection.orgarchive.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.infocollection.orginfocollection.service.OrgInfoCollection;

/**
 * 组织归档信息
 */
public interface OrgArchiveService {

	/**
	 * Entity code of the table backing this service, also used by OrgArchiveQuery.
	 */
	public final static String TABLE_CODE = "ORG_ARCHIVE";

	/**
	 * 根据条件查询组织归档信息列表
	 * @param paramMap 查询条件
	 * @param page 分页信息
	 */
	ValueMapList listOrgArchive(ValueMap paramMap, Page page);

    /**
     * Takes a whole OrgInfoCollection, the record the archive's orgInfoCollectionId refers to.
     */
    void archiveInfo(OrgInfoCollection orgInfoCollection);

    /**
     * Looks up the archive by the orgInfoCollectionId field, not by orgArchiveId.
     */
    ValueMap getArchiveInfoByOrgInfoCollectionId(String orgInfoCollectionId);

    /**
     * Lists archives by a batch ID, a key that is not among OrgArchive's fields.
     */
    ValueMapList listOrgArchiveByBatchId(String batchId);
}
