/*
 * Declares the listing, recording and deleting operations for monthly user payback fees, which are
 * stored in the MONTH_USER_PAYBACK_FEE table.
 */
package com.belvefen.pd.dj.common.module.dues.monthuserpaybackfee.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

import java.util.List;
import java.util.Map;

public interface MonthUserPaybackFeeService {

    String TABLE_CODE = "MONTH_USER_PAYBACK_FEE";

    ValueMapList listMonthUserPaybackFee(ValueMap parameterMap, Page page);

    /**
     * 查询已经交纳的返还列表记录
     */
    ValueMapList listExistsMonthUserPaybackFee(ValueMap parameterMap);

    //删除
    void deleteUserPayBackFee(String monthUserPaybackFeeId) throws Exception;

    /**
     * The implementation reads each record and its monthly user fee row from cacheMap, keyed by
     * payback id and by user, year and month.
     */
    void updatePaybackFee(List<MonthUserPaybackFee> monthUserPaybackFeeList, String yearOrgPartyFeeId, Map<String, ValueMap> cacheMap) throws Exception;
}
