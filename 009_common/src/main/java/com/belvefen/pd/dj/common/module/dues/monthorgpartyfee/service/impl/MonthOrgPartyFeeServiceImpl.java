/*
 * Keeps the pay state and totals of monthly organization fee records in step with member data.
 * Listing delegates to the listing query, and the list-based batch update moves records at or
 * after a start month from one state to another. The id-based batch update reloads each record and
 * gathers the month's member periods, member fee rows and payback rows. It sums them, checks the
 * sums and writes totals and a derived pay state back. Both updates run in a transaction that
 * rolls back on any exception, so one failing record undoes the batch.
 */
package com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.dues.constant.FulledEnum;
import com.belvefen.pd.dj.common.module.dues.constant.PayStateEnum;
import com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.query.MonthOrgPartyFeeQuery;
import com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.service.MonthOrgPartyFee;
import com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.service.MonthOrgPartyFeeService;
import com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.service.MonthUserPartyFee;
import com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.service.MonthUserPartyFeeService;
import com.belvefen.pd.dj.common.module.dues.monthuserpaybackfee.service.MonthUserPaybackFee;
import com.belvefen.pd.dj.common.module.dues.monthuserpaybackfee.service.MonthUserPaybackFeeService;
import com.belvefen.pd.dj.common.module.dues.utils.DuesUtils;
import com.belvefen.pd.dj.common.module.dues.yearorguserperiod.service.YearOrgUserPeriod;
import com.belvefen.pd.dj.common.module.dues.yearorguserperiod.service.YearOrgUserPeriodService;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MonthOrgPartyFeeServiceImpl extends DefaultService implements MonthOrgPartyFeeService {

    /**
     * Supplies each yearly record's member periods as a map that the recount looks up by fee
     * month.
     */
    @Autowired
    private YearOrgUserPeriodService yearOrgUserPeriodService;

    @Autowired
    private MonthUserPartyFeeService monthUserPartyFeeService;
    @Autowired
    private MonthUserPaybackFeeService monthUserPaybackFeeService;


    @Override
    public ValueMapList listMonthOrgPartyFee(ValueMap parameterMap, Page page ) {
        // Builds the query from MonthOrgPartyFeeQuery with the caller's parameters, so their keys
        // must match the parameter names used there.
        QuerySupport queryBean = getQuery(MonthOrgPartyFeeQuery.class,parameterMap);
        return super.list(queryBean, page);
    }

    /**
     * 更新后续月份的缴纳状态
     * @param monthOrgPartyFeeList
     * @param startMonth
     * @param sourceState
     * @param targetState
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchUpdatePayState(ValueMapList monthOrgPartyFeeList, Integer startMonth, PayStateEnum sourceState, PayStateEnum targetState) {
        // A null or empty list is a no-op.
        if(monthOrgPartyFeeList == null || monthOrgPartyFeeList.size() <= 0){
            return;//无下期月报
        }

        List<MonthOrgPartyFee> monthOrgPartyFees = monthOrgPartyFeeList.convertList(MonthOrgPartyFee.class);
        for (MonthOrgPartyFee monthOrgPartyFee : monthOrgPartyFees) {
            // Fee month and pay state are unboxed here, so each record needs both set; e.g. with
            // startMonth 5, a month 7 record in the source state moves to the target state while
            // month 3 stays.
            if(monthOrgPartyFee.getFeeMonth() >= startMonth &&
                    monthOrgPartyFee.getPayState() == sourceState.getValue()){
                monthOrgPartyFee.setPayState(targetState.getValue());
                // Each match is saved with its own update call.
                super.update(MonthOrgPartyFeeService.TABLE_CODE,monthOrgPartyFee);
            }
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchUpdatePayState(Set<String> monthIdSet) {
        if( monthIdSet == null || monthIdSet.size() <= 0){
            return;
        }
        // Caches period maps by yearly record id, so records of the same year share one lookup per
        // call.
        Map<String, Map<Integer, List<YearOrgUserPeriod>>> userPeriodMap = new HashMap(16);

        for (String monthId : monthIdSet) {
            MonthOrgPartyFee monthOrgPartyFee = super.get(MonthOrgPartyFeeService.TABLE_CODE, monthId).
                    convert(MonthOrgPartyFee.class);
            // Disabled records keep their stored totals and state.
            if(monthOrgPartyFee.getPayState() == PayStateEnum.DISABLED.getValue()){
                continue;//排除无效月报
            }


            String yearOrgPartyFeeId = monthOrgPartyFee.getYearOrgPartyFeeId();
            Map<Integer, List<YearOrgUserPeriod>> yearupMap =  null;
            if(userPeriodMap.containsKey(yearOrgPartyFeeId)){
                yearupMap = userPeriodMap.get(yearOrgPartyFeeId);
            }else{
                yearupMap = yearOrgUserPeriodService.getYearUserPeriodMap(yearOrgPartyFeeId);
                userPeriodMap.put(yearOrgPartyFeeId,yearupMap);
            }

            //统计人数和金额
            int countPayUser = 0;
            BigDecimal countPayFee = new BigDecimal(0);
            BigDecimal countActualFee = new BigDecimal(0);
            BigDecimal countActualPaybackFee = new BigDecimal(0);
            BigDecimal countPayback = new BigDecimal(0);
            int fullSize = 0;
            // Without periods for the month, all totals stay zero and the record ends as not paid
            // with zero counts.
            if(yearupMap != null && yearupMap.get(monthOrgPartyFee.getFeeMonth()) != null) {
                List<YearOrgUserPeriod> list = yearupMap.get(monthOrgPartyFee.getFeeMonth());
                countPayUser = list.size();
                // One filter by this monthly record's id serves both the member fee and the
                // payback listing.
                ValueMap userSearch = ParamMap.create("monthOrgPartyFeeId", monthId)
                        .toMapBean(ValueMap::new);
                ValueMapList valueMapList = monthUserPartyFeeService.listMonthUserPartyFee(userSearch);
                if(valueMapList != null && valueMapList.size() >0){
                    for (MonthUserPartyFee mup : valueMapList.convertList(MonthUserPartyFee.class)) {
                        // Rows without a user id count toward neither the sums nor fullSize.
                        if(StringUtils.isEmpty(mup.getUserId())){
                            continue;//跳过未关联人员的记录
                        }
                        countPayFee = DuesUtils.addBigDecimal(countPayFee, mup.getPayFee());
                        countActualFee = DuesUtils.addBigDecimal(countActualFee,mup.getActualFee());
                        countPayback = DuesUtils.addBigDecimal(countPayback,mup.getPaybackFee());
                        // fullSize counts rows marked fulled; isFull needs it to equal the period
                        // count.
                        if(mup.getFulled() == FulledEnum.YES.getValue()){
                            fullSize++;
                        }
                    }
                }


                ValueMapList paybackFeeList = monthUserPaybackFeeService.listMonthUserPaybackFee(userSearch, null);
                if(paybackFeeList != null && paybackFeeList.size() > 0){
                    for (MonthUserPaybackFee monthUserPaybackFee : paybackFeeList.convertList(MonthUserPaybackFee.class)) {
                        countActualPaybackFee = DuesUtils.addBigDecimal(countActualPaybackFee,
                                monthUserPaybackFee.getActualPaybackFee());
                    }
                }

            }

            // Owed must cover actual plus payback: owed 100, actual 80 and payback 30 give 110,
            // which throws and rolls back the whole batch.
            if(countPayFee.doubleValue() < countActualFee.add(countPayback).doubleValue()){
                throw new RuntimeException(" 汇总后实交不能大于应交！" + monthOrgPartyFee.getMonthOrgPartyFeeId());
            }

            // The paid total also includes actual payback fee, which the check above leaves out.
            Double countPay = countActualFee.add(countPayback).add(countActualPaybackFee).doubleValue();


            // E.g. three periods, three fulled rows, owed 150 and paid 120 + 30 + 0 = 150 gives
            // full; a missing fulled row or any shortfall gives not full. Amounts are compared
            // exactly, as doubles.
            Boolean isFull = countPayUser > 0 &&
                    countPayUser == fullSize &&
                    countPayFee.doubleValue() == countPay;

            //更新缴纳状态
            if(countPay.doubleValue() == 0){
                // A zero paid total means not paid, whatever isFull says.
                monthOrgPartyFee.setPayState(PayStateEnum.NOT_PAY.getValue());
            }else{
                monthOrgPartyFee.setPayState(
                        isFull ?
                                PayStateEnum.FULL_AMOUNT.getValue() :
                                PayStateEnum.NOT_FULL_AMOUNT.getValue());
            }
            // Totals are stored as doubles before the record is updated, replacing any earlier
            // values.
            monthOrgPartyFee.setCountPayUser(countPayUser);
            monthOrgPartyFee.setCountPayFee(countPayFee.doubleValue());
            monthOrgPartyFee.setCountActualFee(countActualFee.doubleValue());
            monthOrgPartyFee.setCountActualPaybackFee(countActualPaybackFee.doubleValue());
            monthOrgPartyFee.setCountPayback(countPayback.doubleValue());
            super.update(MonthOrgPartyFeeService.TABLE_CODE,monthOrgPartyFee);
        }
    }
}
