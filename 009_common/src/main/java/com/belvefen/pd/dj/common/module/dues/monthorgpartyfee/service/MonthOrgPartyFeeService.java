/*
 * Declares operations on monthly organization fee records: a paged listing and two batch pay state
 * updates, one shifting states from a start month on and one recounting totals by record id.
 */
package com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.dues.constant.PayStateEnum;

import java.util.Set;

public interface MonthOrgPartyFeeService {

    /**
     * Table code the implementation passes to get and update.
     */
    String TABLE_CODE = "MONTH_ORG_PARTY_FEE";

    ValueMapList listMonthOrgPartyFee(ValueMap parameterMap, Page page );

    /**
     * 更新后续月份的缴纳状态
     * @param mopfList
     * @param startMonth
     * @param sourceState
     * @param targetState
     */
    void batchUpdatePayState(ValueMapList mopfList, Integer startMonth,
                             PayStateEnum sourceState
                            , PayStateEnum targetState);

    /**
     * 重新汇总月报的人数、金额并更新缴纳状态
     * @param monthIdSet
     */
    void batchUpdatePayState(Set<String> monthIdSet);

}
