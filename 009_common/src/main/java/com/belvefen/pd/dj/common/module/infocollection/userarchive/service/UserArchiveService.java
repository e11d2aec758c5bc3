package com.belvefen.pd.dj.common.module.infocollection.userarchive.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.infocollection.userinfocollection.service.UserInfoCollection;

public interface UserArchiveService {
	/**
	 * Table code shared by the implementation for adds, updates and joins.
	 */
	String TABLE_CODE = "USER_ARCHIVE";
	/**
     * 列出所有的归档信息列表
     * @param parameterMap 查询的条件
     * @param page 分页对象
     * @return 返回的归档信息列表
     */
	ValueMapList listUserArchive(ValueMap parameterMap, Page page);

	/**
	 * 根据用户信息收集的ID获取对应的用户刚刚提交时候的归档信息
	 * @param userInfoCollectionId
	 * @return
	 */
	ValueMap getArchiveInfoByUserInfoCollectionId(String userInfoCollectionId);

	/**
	 * 归档用户信息
	 * @param userInfoCollection
	 */
	void archiveInfo(UserInfoCollection userInfoCollection);

	/**
	 * 根据批次ID查询归档信息
	 * @param batchId
	 * @return
	 */
    ValueMapList listUserArchiveByBatchId(String batchId);
}
