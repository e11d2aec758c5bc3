/*
 * Lists, inserts and updates member fee-period rows of the YEAR_ORG_USER_PERIOD table through the
 * DefaultService helpers. batchAddUser turns a list of users into open period rows for one yearly
 * organisation fee. batchUpdateUserPeriod writes the changed periods, deletes unpaid monthly
 * member fee rows, and then passes the affected monthly organisation fees to the two injected
 * services. getYearUserPeriodMap reads the open periods of one yearly fee and indexes them by
 * month number. Both write methods run in a transaction that rolls back on any exception.
 */
package com.belvefen.pd.dj.common.module.dues.yearorguserperiod.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.DeleteBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.dues.constant.PeriodStateEnum;
import com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.service.MonthOrgPartyFeeService;
import com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.service.MonthUserPartyFeeService;
import com.belvefen.pd.dj.common.module.dues.yearorgpartyfee.service.YearOrgPartyFee;
import com.belvefen.pd.dj.common.module.dues.yearorguserperiod.query.YearOrgUserPeriodQuery;
import com.belvefen.pd.dj.common.module.dues.yearorguserperiod.service.YearOrgUserPeriod;
import com.belvefen.pd.dj.common.module.dues.yearorguserperiod.service.YearOrgUserPeriodService;
import com.belvefen.pd.dj.common.module.partyuser.service.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class YearOrgUserPeriodServiceImpl extends DefaultService implements YearOrgUserPeriodService {

    @Autowired
    private MonthOrgPartyFeeService monthOrgPartyFeeService;
    @Autowired
    private MonthUserPartyFeeService monthUserPartyFeeService;

    @Override
    public ValueMapList listYearOrgUserPeriod(ValueMap parameterMap, Page page) {
        // getQuery builds the query from YearOrgUserPeriodQuery with this map, and list applies
        // the page.
        QuerySupport queryBean  = getQuery(YearOrgUserPeriodQuery.class, parameterMap);
        return super.list(queryBean, page);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchAddUser(List<User> userList,YearOrgPartyFee yearOrgPartyFee, String periodMonth) {
        // A null or empty list is a no-op, so no empty batch reaches batchAdd.
        if(userList == null || userList.isEmpty()){
            return;
        }
        List<YearOrgUserPeriod> yearUserList = new ArrayList<>(userList.size());
        // One timestamp is taken for the whole batch, so all rows created in one call share the
        // same create date.
        Date createDate = new Date();
        for(User user : userList){
            YearOrgUserPeriod yearOrgUserPeriod = new YearOrgUserPeriod();
            yearOrgUserPeriod.setUserId(user.getUserId());
            yearOrgUserPeriod.setUserName(user.getUserName());
            // The year and the fee id both come from yearOrgPartyFee, which must not be null
            // whenever userList has entries.
            yearOrgUserPeriod.setFeeYear(yearOrgPartyFee.getFeeYear());
            yearOrgUserPeriod.setPeriodMonth(periodMonth);
            // New rows always start open, which is the state getYearUserPeriodMap later filters
            // on.
            yearOrgUserPeriod.setPeriodState(PeriodStateEnum.OPEN.getValue());
            yearOrgUserPeriod.setCreateDate(createDate);
            yearOrgUserPeriod.setYearOrgPartyFeeId(yearOrgPartyFee.getYearOrgPartyFeeId());
            yearUserList.add(yearOrgUserPeriod);
        }
        super.batchAdd(TABLE_CODE, yearUserList);
    }

    /**
     * 批量修改党员期间
     *
     * 1.循环修改期间
     * 2.删除未缴费（实缴与补缴均为0）的月党员缴费明细，删除条数不符时抛出异常
     * 3.逐个月组织缴费调用listMonthUserPartyFeeByMonth(monthOrgPartyFeeId)
     * 4.批量修改月组织缴费的缴费状态
     *
     * @param dataMap
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchUpdateUserPeriod(Map<String, YearOrgUserPeriod> dataMap, List<String> monthUserPartyFeeIds,
                                      Set<String> monthOrgPartyFeeIdSet) {
        //1.循环修改期间
        for(String yearOrgUserPeriodId : dataMap.keySet()){
            // The map key only fetches the value; update receives the value alone. A null dataMap
            // throws NullPointerException before anything is written.
            super.update(TABLE_CODE, dataMap.get(yearOrgUserPeriodId));
        }
        //2.删除关闭期间缴费
        if(monthUserPartyFeeIds.size()>0) {
            // Both fee parameters are zero, so only rows with nothing paid and nothing paid back
            // are deleted. A member row that has received money is kept.
            Map<String, Object> params = new HashMap<>(3);
            params.put("actualFee", 0d);
            params.put("paybackFee", 0d);
            params.put("monthUserPartyFeeIds", monthUserPartyFeeIds);
            DeleteBuilder deleteBuilder = new DeleteBuilder(super.getEntityDef("MONTH_USER_PARTY_FEE"),
                    params);
            deleteBuilder.where().and("ACTUAL_FEE", ConditionBuilder.ConditionType.EQUALS, "actualFee")
                    .and("PAYBACK_FEE", ConditionBuilder.ConditionType.EQUALS, "paybackFee")
                    .and("MONTH_USER_PARTY_FEE_ID", ConditionBuilder.ConditionType.IN, "monthUserPartyFeeIds");
            // executeUpdate returns one count per statement, so the single DELETE's count is at
            // index 0.
            int[] deleteSize = super.executeUpdate(deleteBuilder.build());
            // A mismatch means a listed row was missing or already had a payment. Example: three
            // ids are sent and one now has ACTUAL_FEE 50, so two rows go and 2 != 3 throws. The
            // transaction then rolls back the deletions and the period updates from the first
            // loop. A duplicated id matches only one row under IN, so it triggers the same
            // exception.
            if (deleteSize[0] != monthUserPartyFeeIds.size()) {
                throw new RuntimeException("数据发生了变化");
            }
        }
        //3.逐个月组织缴费查询党员缴费明细
        for(String monthOrgPartyFeeId : monthOrgPartyFeeIdSet){
            // Runs once per id in the set, after the deletions and inside the same transaction.
            monthUserPartyFeeService.listMonthUserPartyFeeByMonth(monthOrgPartyFeeId);
        }
        //4.修改父表的缴费状态
        monthOrgPartyFeeService.batchUpdatePayState(monthOrgPartyFeeIdSet);
    }

    @Override
    public Map<Integer, List<YearOrgUserPeriod>> getYearUserPeriodMap(String yearOrgPartyFeeId) {
        // Only yearOrgPartyFeeId is set and page is null, so the query filters on the fee id alone
        // and sorts by user name.
        ValueMapList valueMapList = listYearOrgUserPeriod(
                ParamMap.create("yearOrgPartyFeeId", yearOrgPartyFeeId).toMapBean(ValueMap::new), null);
        Map<Integer, List<YearOrgUserPeriod>> resultMap = new HashMap<>(12);
        if(valueMapList !=null && valueMapList.size()>0){
            //循环向列表中添加数据
            for(YearOrgUserPeriod yogUserPeriod : valueMapList.convertList(YearOrgUserPeriod.class)){
                // Only open periods that have a month list are indexed.
                if(yogUserPeriod.getPeriodState().intValue() == PeriodStateEnum.OPEN.getValue() &&
                        StringUtils.isNotEmpty(yogUserPeriod.getPeriodMonth())){
                    // Example: periodMonth "3,4" puts the same object into the lists for keys 3
                    // and 4. A spaced or empty entry, such as "3, 4" or "3,,4", makes parseInt
                    // throw.
                    String[] months = yogUserPeriod.getPeriodMonth().split(",");
                    for(String month : months){
                        Integer monthInt = Integer.parseInt(month);
                        // Reuses the month's list or starts a new one. The put that follows stores
                        // the new list and leaves an existing one in place.
                        List<YearOrgUserPeriod> list = resultMap.containsKey(monthInt) ? resultMap.get(monthInt) : new ArrayList<>(16);
                        list.add(yogUserPeriod);
                        resultMap.put(monthInt, list);
                    }
                }
            }

        }
        // Callers get null rather than an empty map when no open period lists any month.
        return resultMap.size() == 0 ? null : resultMap;
    }
}
