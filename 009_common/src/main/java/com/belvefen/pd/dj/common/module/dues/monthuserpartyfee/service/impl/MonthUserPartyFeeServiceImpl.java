/*
 * Implements the member monthly party-fee service on DefaultService's generic get, list, update
 * and batchAdd calls. batchAddUserFee turns each payment into a pay-log row, may update the
 * member's fee data, then hands the list to batchUpdateUserFee, which recomputes each row's fulled
 * flag and has the branch-month service refresh pay state for every branch month touched.
 * listMonthUserPartyFeeByMonth returns a branch month's member rows and, while that month is
 * unconfirmed, rebuilds them from members whose open yearly period includes the month. Each of
 * these three methods rolls back all its writes on any exception.
 */
package com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.BeanDefUtils;
import com.belvefen.pd.dj.common.module.dues.constant.ConfirmStateEnum;
import com.belvefen.pd.dj.common.module.dues.constant.FulledEnum;
import com.belvefen.pd.dj.common.module.dues.constant.PayTypeEnum;
import com.belvefen.pd.dj.common.module.dues.constant.PeriodStateEnum;
import com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.service.MonthOrgPartyFee;
import com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.service.MonthOrgPartyFeeService;
import com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.query.MonthUserPartyFeeQuery;
import com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.service.MonthUserPartyFee;
import com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.service.MonthUserPartyFeeService;
import com.belvefen.pd.dj.common.module.dues.paryfeepaylog.service.ParyFeePayLog;
import com.belvefen.pd.dj.common.module.dues.utils.DuesUtils;
import com.belvefen.pd.dj.common.module.dues.yearorguserperiod.service.YearOrgUserPeriod;
import com.belvefen.pd.dj.common.module.dues.yearorguserperiod.service.YearOrgUserPeriodService;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.pd.dj.common.module.partyuser.service.User;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MonthUserPartyFeeServiceImpl extends DefaultService implements MonthUserPartyFeeService {

    /**
     * Refreshes the pay state of the branch months that a batch update touched.
     */
    @Autowired
    private MonthOrgPartyFeeService monthOrgPartyFeeService;

    @Autowired
    private YearOrgUserPeriodService yearOrgUserPeriodService;

    @Autowired
    private UserService userService;


    @Override
    public ValueMapList listMonthUserPartyFee(ValueMap parameterMap, Page page) {
        // Builds the registered MonthUserPartyFeeQuery with the parameter map's values;
        // listMonthUserPartyFeeByMonth calls this with a null page.
        QuerySupport queryBean = getQuery(MonthUserPartyFeeQuery.class, parameterMap);
        return super.list(queryBean, page);
    }

    @Override
    public ValueMapList listMonthUserPartyFee(ValueMap valueMap) {
        // At least one of yearOrgPartyFeeId, monthOrgPartyFeeId or userId must be non-empty;
        // otherwise a RuntimeException is thrown before any SQL is built.
        if(StringUtils.isEmpty(valueMap.getValueAsString("yearOrgPartyFeeId"))
                && StringUtils.isEmpty(valueMap.getValueAsString("monthOrgPartyFeeId"))
                && StringUtils.isEmpty(valueMap.getValueAsString("userId")))
            throw new RuntimeException("非法查询");

        SelectBuilder selectBuilder = new SelectBuilder(valueMap);
        // Member columns leave out monthOrgPartyFeeId, so that id appears once in each result row,
        // from the branch-month alias mopf.
        selectBuilder.bindFields("mopf", super.getFieldDefList("MONTH_ORG_PARTY_FEE"))
                .bindFields("mupf", BeanDefUtils.excludeField(super.getFieldDefList("MONTH_USER_PARTY_FEE"), "monthOrgPartyFeeId"));
        // Starts from branch months and left joins member rows; userId and fulled sit in the ON
        // clause, so they narrow which member row attaches rather than dropping branch months.
        selectBuilder.from("mopf", super.getEntityDef("MONTH_ORG_PARTY_FEE"))
                .leftJoinOn("mupf", super.getEntityDef("MONTH_USER_PARTY_FEE"), "monthOrgPartyFeeId")
                .andOn("mupf.USER_ID", ConditionBuilder.ConditionType.EQUALS, "userId")
                .andOn("mupf.FULLED", ConditionBuilder.ConditionType.EQUALS, "fulled")
                .where()
                .and("mopf.YEAR_ORG_PARTY_FEE_ID", ConditionBuilder.ConditionType.EQUALS, "yearOrgPartyFeeId")
                .and("mopf.MONTH_ORG_PARTY_FEE_ID", ConditionBuilder.ConditionType.EQUALS, "monthOrgPartyFeeId")
                .and("mopf.CONFIRM_STATE", ConditionBuilder.ConditionType.EQUALS, "confirmState")
                .and("mopf.FEE_MONTH", ConditionBuilder.ConditionType.EQUALS, "feeMonth")
                .orderBy().asc("mopf.FEE_MONTH");
        return super.list(selectBuilder.build());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchUpdateUserFee(List<MonthUserPartyFee> batchUpdateList) {
        //涉及的支部月收ID
        Set<String> monthOrgPartyFeeIdSet = new HashSet<>(batchUpdateList.size());
        //逐条更新
        for (MonthUserPartyFee monthUserPartyFee:batchUpdateList) {
            // A missing payback amount counts as zero so that checkFulled gets a number, and the
            // zero is saved with the row.
            if(monthUserPartyFee.getPaybackFee() == null)
                monthUserPartyFee.setPaybackFee(0d);
            //处理完成情况
            monthUserPartyFee.setFulled(DuesUtils.checkFulled(monthUserPartyFee.getActualFee(), monthUserPartyFee.getPaybackFee(), monthUserPartyFee.getPayFee()).getValue());
            // Collected as a set so a branch month shared by many rows is refreshed once after the
            // loop, not once per row.
            monthOrgPartyFeeIdSet.add(monthUserPartyFee.getMonthOrgPartyFeeId());
            super.update(TABLE_CODE,monthUserPartyFee);
        }
        //批量更新支部月收状态
        monthOrgPartyFeeService.batchUpdatePayState(monthOrgPartyFeeIdSet);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchAddUserFee(List<MonthUserPartyFee> batchUpdateList) {
        //缓存已查询的MonthOrgPartyFee
        Map<String, MonthOrgPartyFee> monthOrgMap = new HashMap<>(batchUpdateList.size());
        Date date = new Date();

        //存储缴费日志
        List<ParyFeePayLog> logs = new ArrayList<>(batchUpdateList.size());
        // Logs are gathered here and saved in one batch after the loop, then batchUpdateUserFee
        // writes these same rows, all inside this method's transaction.
        for(MonthUserPartyFee monthUserPartyFee : batchUpdateList){
            // Reloads the stored row by id; the branch-month id, the user and the log's copied
            // fields come from this stored copy, not from the caller's object.
            MonthUserPartyFee sourceMonthUserPartyFee = super.get(TABLE_CODE, monthUserPartyFee.getMonthUserPartyFeeId()).convert(MonthUserPartyFee.class);
            String monthOrgPartyFeeId = sourceMonthUserPartyFee.getMonthOrgPartyFeeId();

            // Puts the stored branch-month id on the incoming object so batchUpdateUserFee
            // collects the right id for the refresh.
            monthUserPartyFee.setMonthOrgPartyFeeId(monthOrgPartyFeeId);
            //获取支部月收表
            MonthOrgPartyFee monthOrgPartyFee = monthOrgMap.containsKey(monthOrgPartyFeeId)?monthOrgMap.get(monthOrgPartyFeeId):super.get("MONTH_ORG_PARTY_FEE", monthOrgPartyFeeId).convert(MonthOrgPartyFee.class);
            //人员月收转缴费日志
            ParyFeePayLog paryFeePayLog = sourceMonthUserPartyFee.convert(ParyFeePayLog.class);

            //保存对应的支部月收
            monthOrgMap.put(monthOrgPartyFeeId, monthOrgPartyFee);

            // These setters override what the conversion copied: the org comes from the cached
            // branch month, and the logged payFee is the incoming actualFee, so paying 50.0
            // against a payFee of 80.0 logs 50.0.
            paryFeePayLog.setOrgId(monthOrgPartyFee.getOrgId());
            paryFeePayLog.setMonthUserPartyFeeId(monthUserPartyFee.getMonthUserPartyFeeId());
            paryFeePayLog.setPayType(PayTypeEnum.NORMAL.getValue());
            paryFeePayLog.setPayFee(monthUserPartyFee.getActualFee());
            paryFeePayLog.setPayDate(date);
            paryFeePayLog.setCreateUserId(UserHodler.getUserId());
            paryFeePayLog.setCreateUserName(UserHodler.getUserName());
            logs.add(paryFeePayLog);
            User user = userService.getUser(sourceMonthUserPartyFee.getUserId());
            //实缴金额或缴纳标准与用户信息不一致时，更新用户党费信息
            if(!DuesUtils.compare(user.getMonthPayFee(), monthUserPartyFee.getActualFee()) || !DuesUtils.compare(user.getPartyFeeStandard(), monthUserPartyFee.getPayStandard())){
                // Reached when the member's stored monthly fee differs from the paid actualFee or
                // the stored standard differs from payStandard; the update sets only the id,
                // payFee as the monthly fee and payStandard.
                User updateUser = new User();
                updateUser.setUserId(user.getUserId());
                updateUser.setMonthPayFee(monthUserPartyFee.getPayFee());
                updateUser.setPartyFeeStandard(monthUserPartyFee.getPayStandard());
                userService.updateUser(updateUser);
            }
        }
        //批量保存缴费日志
        super.batchAdd("PARY_FEE_PAY_LOG", logs);

        //批量更新人员月收
        batchUpdateUserFee(batchUpdateList);
    }

    /**
     * 如果数据未审核，重新加载人员月收数据，并处理原缺少人员
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ValueMapList listMonthUserPartyFeeByMonth(String monthOrgPartyFeeId) {
        //查询支部月收
        MonthOrgPartyFee monthOrgPartyFee = super.get("MONTH_ORG_PARTY_FEE", monthOrgPartyFeeId).convert(MonthOrgPartyFee::new);
        //查询所有人员月收
        ValueMapList result = listMonthUserPartyFee(ParamMap.create("monthOrgPartyFeeId", monthOrgPartyFeeId).toMapBean(ValueMap::new), null);
        // Reconciliation runs only while the branch month's confirm state is not YES; otherwise
        // the stored rows are returned as listed.
        if(monthOrgPartyFee.getConfirmState() != ConfirmStateEnum.YES.getValue()){

            //查询支部所有人员的缴费周期
            ValueMapList valueMapList = yearOrgUserPeriodService.listYearOrgUserPeriod(ParamMap.create("yearOrgPartyFeeId", monthOrgPartyFee.getYearOrgPartyFeeId()).toMapBean(ValueMap::new), null);

            // Members due in this month: those whose period is open and whose periodMonth lists
            // the month number.
            List<YearOrgUserPeriod> monthUserList = new ArrayList<>();
            if(valueMapList != null && valueMapList.size() > 0){
                //获取月份
                int month = monthOrgPartyFee.getFeeMonth();
                for (YearOrgUserPeriod yearOrgUserPeriod:valueMapList.convertList(YearOrgUserPeriod.class)) {
                    //判断启用的到缴纳月
                    if(yearOrgUserPeriod.getPeriodState() == PeriodStateEnum.OPEN.getValue() && StringUtils.isNotEmpty(yearOrgUserPeriod.getPeriodMonth())){
                        // periodMonth is a comma-separated list of month numbers; for "1,4,7,10"
                        // and feeMonth 7 the third entry matches, and the break ends the scan so a
                        // repeated month such as "7,7" adds the member once.
                        String[] months = yearOrgUserPeriod.getPeriodMonth().split(",");
                        if(months.length > 0){
                            for (String monthStr:months) {
                                // Each entry must be a plain integer; an entry such as " 4" makes
                                // parseInt throw, which rolls the call back.
                                if(Integer.parseInt(monthStr) == month){
                                    monthUserList.add(yearOrgUserPeriod);
                                    break;
                                }
                            }
                        }
                    }
                }

                Map<String, MonthUserPartyFee> userPartyFeeMap = new HashMap<>(result != null ? result.size(): 16);
                //处理缺失人员对应的月收
                //判断月获取的用户月收是否有缺少人员
                if(result !=null && result.size() > 0){
                    //组装用userId为key的map来判断
                    for (MonthUserPartyFee monthUserPartyFee: result.convertList(MonthUserPartyFee.class)) {
                        userPartyFeeMap.put(monthUserPartyFee.getUserId(), monthUserPartyFee);
                    }
                }
                //清除result的数据
                result.clear();

                //执行新增
                if(monthUserList.size() > 0){
                    List<MonthUserPartyFee> needAddList = new ArrayList<>(monthUserList.size());
                    for (YearOrgUserPeriod yearOrgUserPeriod:monthUserList){
                        // A matched user is removed from the map, so after the loop the map holds
                        // only stored rows whose user is not due this month.
                        MonthUserPartyFee monthUserPartyFee = userPartyFeeMap.get(yearOrgUserPeriod.getUserId());
                        // New rows start unpaid, with zero actual and payback amounts, and take
                        // their other fields from the period record.
                        if(monthUserPartyFee == null){
                            monthUserPartyFee = yearOrgUserPeriod.convert(MonthUserPartyFee.class);
                            monthUserPartyFee.setMonthOrgPartyFeeId(monthOrgPartyFee.getMonthOrgPartyFeeId());
                            monthUserPartyFee.setFulled(FulledEnum.NO.getValue());
                            monthUserPartyFee.setActualFee(0d);
                            monthUserPartyFee.setPaybackFee(0d);
                            needAddList.add(monthUserPartyFee);
                        }else{
                            //存在则删除集合
                            userPartyFeeMap.remove(yearOrgUserPeriod.getUserId());
                        }
                        // The result is rebuilt in period-list order from matched and new rows; if
                        // stored rows are left over, the method throws after the insert, undoing
                        // it. For example, stored rows for users A and B with only A due keep A,
                        // leave B in the map and end in the exception.
                        result.add(monthUserPartyFee);
                    }

                    //保存月收数据
                    if(needAddList.size() > 0)
                        super.batchAdd(TABLE_CODE, needAddList);

                    //不为空则有脏数据
                    if(userPartyFeeMap.size() > 0)
                        throw new RuntimeException("数据异常，请联系管理员");
                }

            }

        }
        // When periods exist but none includes this month, the cleared list comes back empty and
        // the leftover check is skipped.
        return result;
    }
}
