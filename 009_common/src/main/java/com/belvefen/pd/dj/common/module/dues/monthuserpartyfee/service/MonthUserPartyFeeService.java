/*
 * Declares the operations on members' monthly party-fee rows stored under TABLE_CODE: filtered
 * listing, listing joined to branch months, batch updates that recompute completion, batch payment
 * recording, and per-month loading that fills in missing members.
 */
package com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

import java.util.List;

public interface MonthUserPartyFeeService {
    public static final String TABLE_CODE = "MONTH_USER_PARTY_FEE";

    ValueMapList listMonthUserPartyFee(ValueMap parameterMap, Page page);
    
    ValueMapList listMonthUserPartyFee(ValueMap valueMap);

    void batchUpdateUserFee(List<MonthUserPartyFee> batchUpdateList);

    void batchAddUserFee(List<MonthUserPartyFee> batchUpdateList);

    ValueMapList listMonthUserPartyFeeByMonth(String monthOrgPartyFeeId);
}
