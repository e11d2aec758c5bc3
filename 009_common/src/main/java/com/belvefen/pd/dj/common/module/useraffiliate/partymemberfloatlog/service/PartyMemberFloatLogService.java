/*
 * Service contract for float-log records: listing with a Page, listing by organisation, adding or
 * updating one record, and deleting by ids.
 */
package com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public interface PartyMemberFloatLogService {
	
	/**
	 * The same table code PartyMemberFloatLogQuery uses for its entity definition.
	 */
	public static final String TABLE_CODE = "PARTY_MEMBER_FLOAT_LOG";
	
	/**
	 * 查询党员流动信息列表
	 * @param  valueMap 查询参数
	 * @param  page 分页
	 * @return ValueMapList<PartyMemberFloatLog>
	 */
	public ValueMapList listPartyMemberFloatLog(ValueMap valueMap, Page page);
	/**
	 * 添加或更新党员流动信息
	 * @param  floatLog 实体
	 */
	public void addOrUpdateData(PartyMemberFloatLog floatLog);

	public void delete(String[] ids);

	ValueMapList listPartyMemberFloatLogByOrgId(ValueMap valueMap, Page page);

}
