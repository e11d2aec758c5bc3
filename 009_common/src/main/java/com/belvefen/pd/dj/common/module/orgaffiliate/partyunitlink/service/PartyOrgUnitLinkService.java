package com.belvefen.pd.dj.common.module.orgaffiliate.partyunitlink.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

import java.util.List;

public interface PartyOrgUnitLinkService {
    public static final String TABLE_CODE = "PARTY_ORG_UNIT_LINK";
    /**
     * 查询党组织所在单位列表
     * @param parameter
     * @param page
     * @return
     */
    ValueMapList listPartyOrgUnitLink(ValueMap parameter, Page page);

    /**
     * 添加党组织所在单位
     * @param unitList 关联单位参数
     * @param orgUnitType 党组织所在单位类型
     * @param orgId 党组织id
     */
    void addOrgUnitLink(List<PartyOrgUnitLink> unitList,Integer orgUnitType,String orgId);

}
