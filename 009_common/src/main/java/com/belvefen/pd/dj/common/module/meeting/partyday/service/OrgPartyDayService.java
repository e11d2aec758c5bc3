/*
 * Declares the listing operation for party-day rows and the table code that OrgPartyDayQuery uses
 * to pick its entity definition.
 */
package com.belvefen.pd.dj.common.module.meeting.partyday.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public interface OrgPartyDayService {
     /**
     * 指定Service操作的数据表。
     */
    public static final String TABLE_CODE = "ORG_PARTY_DAY";

    /**
     * 查询列表
     */
    ValueMapList listOrgPartyDay( ValueMap parameterMap,  Page page);


}
