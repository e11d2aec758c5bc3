/*
 * Keeps monthly user payback records consistent with the payback totals on the matching monthly
 * user fee rows. Listing uses the shared query, or joins the monthly org fee table scoped by the
 * yearly org fee id. Recording a payback and deleting one each change the payback row and the user
 * fee row inside one transaction. Each change uses the old value as a compare-and-set condition,
 * and afterwards the pay state of every touched monthly org fee is refreshed. Recording also
 * writes one pay log per record.
 */
package com.belvefen.pd.dj.common.module.dues.monthuserpaybackfee.service.impl;

import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.dao.sqlbuilder.UpdateBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.BeanDefUtils;
import com.belvefen.pd.dj.common.module.dues.constant.PayTypeEnum;
import com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.service.MonthOrgPartyFee;
import com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.service.MonthOrgPartyFeeService;
import com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.service.MonthUserPartyFee;
import com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.service.MonthUserPartyFeeService;
import com.belvefen.pd.dj.common.module.dues.monthuserpaybackfee.query.MonthUserPaybackFeeQuery;
import com.belvefen.pd.dj.common.module.dues.monthuserpaybackfee.service.MonthUserPaybackFee;
import com.belvefen.pd.dj.common.module.dues.monthuserpaybackfee.service.MonthUserPaybackFeeService;
import com.belvefen.pd.dj.common.module.dues.paryfeepaylog.service.ParyFeePayLog;
import com.belvefen.pd.dj.common.module.dues.utils.DuesUtils;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MonthUserPaybackFeeServiceImpl extends DefaultService implements MonthUserPaybackFeeService {

    @Autowired
    private MonthUserPartyFeeService monthUserPartyFeeService;
    @Autowired
    private MonthOrgPartyFeeService monthOrgPartyFeeService;

    @Override
    public ValueMapList listMonthUserPaybackFee(ValueMap parameterMap, Page page) {
        QuerySupport queryBean = getQuery(MonthUserPaybackFeeQuery.class, parameterMap);
        return super.list(queryBean, page);
    }

    @Override
    public ValueMapList listExistsMonthUserPaybackFee(ValueMap parameterMap) {
        // A missing or empty yearOrgPartyFeeId is rejected with an illegal-query error, so the
        // join never runs without a year scope.
        if(StringUtils.isEmpty(parameterMap.getValueAsString("yearOrgPartyFeeId"))){
            throw new RuntimeException("非法查询");
        }
        SelectBuilder selectBuilder = new SelectBuilder(parameterMap);
        // The monthOrgPartyFeeId field is excluded from the org fee side, so that key is bound
        // only from the payback table.
        selectBuilder.bindFields("mupf", super.getFieldDefList("MONTH_USER_PAYBACK_FEE"))
                .bindFields("mopf", BeanDefUtils.excludeField(super.getFieldDefList("MONTH_ORG_PARTY_FEE"), new String[]{"monthOrgPartyFeeId"}));
        // The inner join keeps only payback rows whose monthly org fee row exists. The other
        // filters bind monthOrgPartyFeeId, userId and feeMonth, and rows come out in ascending fee
        // month order.
        selectBuilder.from("mopf", super.getEntityDef("MONTH_ORG_PARTY_FEE"))
                .innerJoinOn("mupf",super.getEntityDef("MONTH_USER_PAYBACK_FEE"),"monthOrgPartyFeeId")
                .where()
                .and("mopf.YEAR_ORG_PARTY_FEE_ID", ConditionBuilder.ConditionType.EQUALS,"yearOrgPartyFeeId")
                .and("mupf.MONTH_ORG_PARTY_FEE_ID", ConditionBuilder.ConditionType.EQUALS,"monthOrgPartyFeeId")
                .and("mupf.USER_ID", ConditionBuilder.ConditionType.EQUALS,"userId")
                .and("mupf.FEE_MONTH", ConditionBuilder.ConditionType.EQUALS,"feeMonth")
                .orderBy()
                .asc("mupf.FEE_MONTH");

        ValueMapList list = super.list(selectBuilder.build());
        return list;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteUserPayBackFee(String monthUserPaybackFeeId) throws Exception {

        // The record is read before the delete because its amounts, user, month and org fee id
        // drive the adjustments that follow.
        MonthUserPaybackFee monthUserPaybackFee = super.get("MONTH_USER_PAYBACK_FEE",monthUserPaybackFeeId).convert(MonthUserPaybackFee.class);

        super.delete("MONTH_USER_PAYBACK_FEE",new String[]{monthUserPaybackFeeId});

        // Only a payback that actually moved money changes any totals; a null or zero actual
        // amount ends the method after the delete.
        if(monthUserPaybackFee.getActualPaybackFee() != null && monthUserPaybackFee.getActualPaybackFee() > 0.0){

            MonthOrgPartyFee monthOrgPartyFee = super.get("MONTH_ORG_PARTY_FEE", monthUserPaybackFee.getMonthOrgPartyFeeId()).convert(MonthOrgPartyFee.class);

            ValueMap monthUserSearch = new ValueMap();
            monthUserSearch.put("yearOrgPartyFeeId",monthOrgPartyFee.getYearOrgPartyFeeId());
            monthUserSearch.put("feeMonth",monthUserPaybackFee.getFeeMonth());
            monthUserSearch.put("userId",monthUserPaybackFee.getUserId());

            // Finds the user's fee row for the same yearly org fee and month; get(0) requires at
            // least one match.
            MonthUserPartyFee monthUserPartyFee = monthUserPartyFeeService.listMonthUserPartyFee(monthUserSearch).get(0).convert(MonthUserPartyFee.class);

            //更新需要补扣的具体金额 减去删除返还的金额
            MonthUserPartyFee updateMonthUser = new MonthUserPartyFee();

            Double oldPaybackFee = monthUserPartyFee.getPaybackFee();

            // The new total is the old total minus the deleted amount, e.g. a paybackFee of 30
            // with a deleted actual payback of 10 becomes 20. Both doubles are unboxed into
            // BigDecimal, so neither may be null.
            updateMonthUser.setPaybackFee(new BigDecimal(oldPaybackFee).subtract(new BigDecimal(monthUserPaybackFee.getActualPaybackFee())).doubleValue());

            // oldPaybackFee is an extra map entry that serves only as the bound value for the
            // compare-and-set condition below.
            updateMonthUser.put("oldPaybackFee",oldPaybackFee);

            // The fulled flag is recomputed from the actual fee, the reduced payback total and the
            // pay fee, so it stays in step with the new total.
            updateMonthUser.setFulled(DuesUtils.checkFulled(monthUserPartyFee.getActualFee(),updateMonthUser.getPaybackFee(),monthUserPartyFee.getPayFee()).getValue());

            updateMonthUser.setMonthUserPartyFeeId(monthUserPartyFee.getMonthUserPartyFeeId());

            UpdateBuilder monthUserUpdateBuilder = new UpdateBuilder(super.getEntityDef("MONTH_USER_PARTY_FEE"),updateMonthUser);
            monthUserUpdateBuilder.where()
                    .and("payback_fee", ConditionBuilder.ConditionType.EQUALS,"oldPaybackFee")
                    .and("month_user_party_fee_id", ConditionBuilder.ConditionType.EQUALS,"monthUserPartyFeeId");
            // If another writer changed payback_fee after it was read, no row matches and the
            // first count is zero. The "data has changed" exception then rolls back the whole
            // transaction, the delete included.
            int[] ints = super.executeUpdate(monthUserUpdateBuilder.build());
            if(ints[0] == 0){
                throw new Exception("数据已变更");
            }

            BigDecimal checkActualPayback = new BigDecimal(0);

            //查询是否有其他返还记录 如果有那么更新其应该扣减的金额,以便可以补录金额
            ValueMap otherPayBackSearch = new ValueMap();
            // Searches the user's remaining payback records for the same year and month; the
            // deleted row is already gone, so it is not among them.
            otherPayBackSearch.put("yearOrgPartyFeeId",monthOrgPartyFee.getYearOrgPartyFeeId());
            otherPayBackSearch.put("userId",monthUserPaybackFee.getUserId());
            otherPayBackSearch.put("feeMonth",monthUserPaybackFee.getFeeMonth());

            ValueMapList valueMapList = listExistsMonthUserPaybackFee(otherPayBackSearch);
            if(valueMapList.size() > 0){
                for(MonthUserPaybackFee otherPayBack : valueMapList.convertList(MonthUserPaybackFee.class)){
                    // A remaining record whose need is below the deleted record's need gets the
                    // deleted need added, e.g. 20 plus 50 becomes 70. That update is guarded by
                    // the same compare-and-set on need_payback_fee, and a record with a null need
                    // is left alone.
                    boolean needSubtract = otherPayBack.getNeedPaybackFee()!=null && otherPayBack.getNeedPaybackFee() < monthUserPaybackFee.getNeedPaybackFee();
                    if(needSubtract) {
                        Double oldNeedPaybackFee = otherPayBack.getNeedPaybackFee();
                        otherPayBack.setNeedPaybackFee(new BigDecimal(oldNeedPaybackFee).add(new BigDecimal(monthUserPaybackFee.getNeedPaybackFee())).doubleValue());
                        otherPayBack.put("oldNeedPaybackFee",oldNeedPaybackFee);
                        UpdateBuilder updateBuilder = new UpdateBuilder(super.getEntityDef("MONTH_USER_PAYBACK_FEE"),otherPayBack);
                        updateBuilder.where()
                                .and("need_payback_fee", ConditionBuilder.ConditionType.EQUALS,"oldNeedPaybackFee")
                                .and("MONTH_USER_PAYBACK_FEE_ID", ConditionBuilder.ConditionType.EQUALS,"monthUserPaybackFeeId");
                        int[] ints2 = super.executeUpdate(updateBuilder.build());
                        if(ints2[0] == 0){
                            throw new Exception("数据已变更");
                        }
                    }
                    if(!otherPayBack.getMonthUserPaybackFeeId().equals(monthUserPaybackFee.getMonthUserPaybackFeeId())) {
                        // Sums the actual paybacks of the other records; a null actual amount adds
                        // nothing.
                        if (otherPayBack.getActualPaybackFee() != null) {
                            checkActualPayback = checkActualPayback.add(new BigDecimal(otherPayBack.getActualPaybackFee()));
                        }
                    }
                }
            }

            // The remaining actual paybacks must add up exactly to the reduced total on the user
            // fee row, e.g. remaining amounts of 15 and 5 against a total of 20. Any mismatch
            // aborts with a "check the dues payment records" error and rolls everything back.
            if(checkActualPayback.doubleValue() != updateMonthUser.getPaybackFee()){
                throw new Exception("数据异常请核对党费交纳记录");
            }

            // Both the payback's org fee id and the user fee row's org fee id get their pay state
            // refreshed; the set holds one entry when the two ids are the same.
            Set<String> monthOrgPartyFeeIdSet = new HashSet<>(2);
            monthOrgPartyFeeIdSet.add(monthUserPaybackFee.getMonthOrgPartyFeeId());
            monthOrgPartyFeeIdSet.add(monthUserPartyFee.getMonthOrgPartyFeeId());
            monthOrgPartyFeeService.batchUpdatePayState(monthOrgPartyFeeIdSet);

        }

    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updatePaybackFee(List<MonthUserPaybackFee> monthUserPaybackFeeList, String yearOrgPartyFeeId, Map<String, ValueMap> cacheMap) throws Exception {


        // Collects each monthly org fee id touched by the batch, so pay state is refreshed once
        // per id after the loop.
        Set<String> monthOrgPartyFeeIdSet = new HashSet<>(monthUserPaybackFeeList.size());

        List<ParyFeePayLog> logs = new ArrayList<>(monthUserPaybackFeeList.size());
        Date date = new Date();

        for(MonthUserPaybackFee updateDate : monthUserPaybackFeeList){

            // cacheMap must hold the stored payback row under this id; a missing entry makes
            // convert on null throw a NullPointerException.
            String monthUserPayBackId = updateDate.getMonthUserPaybackFeeId();

            //需要更新的需要返还记录
            MonthUserPaybackFee monthUserPaybackFee = cacheMap.get(monthUserPayBackId).convert(MonthUserPaybackFee.class);
            monthOrgPartyFeeIdSet.add(monthUserPaybackFee.getMonthOrgPartyFeeId());

            // The user fee row is cached under the user id, fee year and fee month joined as
            // strings with no separator, e.g. user "u1", year 5 and month 12 give "u1512".
            String key = monthUserPaybackFee.getUserId()+monthUserPaybackFee.getFeeYear()+monthUserPaybackFee.getFeeMonth();
            //更新返还记录对应的月缴费数据
            MonthUserPartyFee targetMonthUserPartyFee = cacheMap.get(key).convert(MonthUserPartyFee.class);
            monthOrgPartyFeeIdSet.add(targetMonthUserPartyFee.getMonthOrgPartyFeeId());

            //计算出需要扣减的数
            Double needPay = DuesUtils.getNeedPaybackFee(targetMonthUserPartyFee.getPayFee(),targetMonthUserPartyFee.getActualFee(),targetMonthUserPartyFee.getPaybackFee());

            // needPay comes from the user fee row's pay fee, actual fee and payback total as they
            // stood before this payback is added.
            monthUserPaybackFee.setNeedPaybackFee(needPay);
            monthUserPaybackFee.setActualPaybackFee(updateDate.getActualPaybackFee());
            UpdateBuilder updateBuilder = new UpdateBuilder(super.getEntityDef("MONTH_USER_PAYBACK_FEE"), monthUserPaybackFee);
            // Requiring need_payback_fee to be null lets each payback record be filled only once;
            // a second submission matches no row and throws.
            updateBuilder.where()
                    .and("need_payback_fee", ConditionBuilder.ConditionType.IS_NULL)
                    .and("month_user_payback_fee_id", ConditionBuilder.ConditionType.EQUALS,"monthUserPaybackFeeId");
            int[] ints = super.executeUpdate(updateBuilder.build());
            if(ints[0] == 0){
                throw new Exception("数据已变更");
            }

            Double oldPaybackFee = targetMonthUserPartyFee.getPaybackFee();

            // The user's payback total grows by the submitted amount, e.g. 20 plus 10 becomes 30,
            // and fulled is recomputed from that new total.
            targetMonthUserPartyFee.setPaybackFee(new BigDecimal(oldPaybackFee).add(new BigDecimal(updateDate.getActualPaybackFee())).doubleValue());

            Integer fulled = DuesUtils.checkFulled(targetMonthUserPartyFee.getActualFee(),targetMonthUserPartyFee.getPaybackFee(),targetMonthUserPartyFee.getPayFee()).getValue();

            targetMonthUserPartyFee.setFulled(fulled);
            targetMonthUserPartyFee.put("oldPaybackFee", oldPaybackFee);
            UpdateBuilder targetUpdateBuilder = new UpdateBuilder(super.getEntityDef("MONTH_USER_PARTY_FEE"), targetMonthUserPartyFee);
            // This uses the same compare-and-set on the old payback total as the delete path, and
            // a concurrent change aborts the whole batch.
            targetUpdateBuilder.where()
                    .and("payback_fee", ConditionBuilder.ConditionType.EQUALS,"oldPaybackFee")
                    .and("month_user_party_fee_id", ConditionBuilder.ConditionType.EQUALS,"monthUserPartyFeeId");
            int[] ints1 = super.executeUpdate(targetUpdateBuilder.build());
            if(ints1[0] == 0){
                throw new Exception("数据已变更");
            }

            //处理返回的交纳记录
            ParyFeePayLog paryFeePayLog = new ParyFeePayLog();
            // The log's org id takes the user fee row's monthly org fee id, and its
            // monthUserPartyFeeId holds the payback record's id. Its amount is the actual payback
            // just set, and its date is the one timestamp shared by the batch.
            paryFeePayLog.setOrgId(targetMonthUserPartyFee.getMonthOrgPartyFeeId());

            paryFeePayLog.setMonthUserPartyFeeId(monthUserPaybackFee.getMonthUserPaybackFeeId());
            paryFeePayLog.setPayType(PayTypeEnum.PAY_BACK.getValue());
            paryFeePayLog.setPayFee(monthUserPaybackFee.getActualPaybackFee());
            paryFeePayLog.setPayDate(date);
            paryFeePayLog.setCreateUserId(UserHodler.getUserId());
            paryFeePayLog.setCreateUserName(UserHodler.getUserName());
            logs.add(paryFeePayLog);

        }
        //添加交纳记录
        super.batchAdd("PARY_FEE_PAY_LOG",logs);

        //更新缴纳状态
        monthOrgPartyFeeService.batchUpdatePayState(monthOrgPartyFeeIdSet);

    }
}
