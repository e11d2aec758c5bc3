package com.belvefen.pd.dj.common.module.dues.yearorguserperiod.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.dues.yearorgpartyfee.service.YearOrgPartyFee;
import com.belvefen.pd.dj.common.module.partyuser.service.User;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads and writes the period rows of members under one year organization fee, stored in the table
 * named by TABLE_CODE.
 */
public interface YearOrgUserPeriodService {

    /**
     * Table code passed to every batch insert and update of these rows.
     */
    public static final String TABLE_CODE = "YEAR_ORG_USER_PERIOD" ;

       /**
     * 根据查询条件查询列表
     * @param parameterMap
     * @param page
     * @return
     */
    public ValueMapList listYearOrgUserPeriod(ValueMap parameterMap, Page page);

    /**
     * 批量新增党员信息
     * @param userList        党员信息
     * @param yearOrgPartyFee 年组织缴费
     * @param periodMonth       缴费期间
     */
    public void  batchAddUser(List<User> userList,YearOrgPartyFee yearOrgPartyFee, String periodMonth);

    /**
     * 批量修改党员期间
     * @param dataMap                       党员期间Map
     * @param deleteMnthUserPartyFeeIds     要删除的月缴费明细
     * @param monthOrgPartyFeeIdSet         要修改缴费状态的月组织缴费
     */
    public void batchUpdateUserPeriod(Map<String, YearOrgUserPeriod> dataMap, List<String> deleteMnthUserPartyFeeIds,
                                      Set<String> monthOrgPartyFeeIdSet);

    /**
     * 根据年组织缴费Id 返回 月-列表<期间党员>（只查询开启的）
     * @param yearOrgPartyFeeId
     * @return
     */
    Map<Integer, List<YearOrgUserPeriod>> getYearUserPeriodMap(String yearOrgPartyFeeId);
}
