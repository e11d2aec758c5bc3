/*
 * Implements the fixed-asset service on ZT_FIXED_ASSETS_KEEP through the injected DefaultService
 * and links assets to the budget and reimbursement tables. getNumber derives the next asset code
 * by counting stored codes that share its month, organisation and type prefix.
 * createExpenseAccount turns one purchase into a reimbursement header keyed by the asset's keepId.
 * That header gets one item, which compares the purchase total with this year's budget for the
 * asset's budget matter, and calling it again for the same asset replaces the earlier items.
 */
package com.belvefen.fixedassetskeep.service.impl;

import com.belvefen.budgetapply.bean.BudgetApply;
import com.belvefen.budgetapply.dao.query.BudgetApplyQuery;
import com.belvefen.budgetdetail.bean.Budget;
import com.belvefen.budgetdetail.dao.query.BudgetQuery;
import com.belvefen.budgetdetail.service.BudgetService;
import com.belvefen.budgetdetail.utils.TimestmpUtils;
import com.belvefen.fixedassetskeep.bean.FixedAssetsKeep;
import com.belvefen.fixedassetskeep.dao.query.FixedAssetsKeepQuery;
import com.belvefen.fixedassetskeep.service.FixedAssetsKeepService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.reimbursement.service.ZtReimbursementInfo;
import com.belvefen.reimbursementitem.service.ZtReimbursementItem;
import com.belvefen.reimbursementitem.service.ZtReimbursementItemService;
import com.belvefen.utils.UpperMoneyUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FixedAssetsKeepServiceImpl extends DefaultService implements FixedAssetsKeepService {

    @Autowired
    private DefaultService defaultService;
    @Autowired
    private OrganizationService organizationService;
    @Autowired
    private BudgetService budgetService;
    @Autowired
    private ZtReimbursementItemService ztReimbursementItemService;

    @Override
    public void addFixedAssetsKeep(ValueMap valueMap) {
        defaultService.add("ZT_FIXED_ASSETS_KEEP", valueMap);
    }

    @Override
    public void delFixedAssetsKeep(String[] ids) {
        defaultService.delete("ZT_FIXED_ASSETS_KEEP", ids);
    }

    @Override
    public void updateFixedAssetsKeep(ValueMap valueMap) {
        defaultService.update("ZT_FIXED_ASSETS_KEEP", valueMap);
    }

    @Override
    public ValueMap getFixedAssetsKeep(String id) {
        return defaultService.get("ZT_FIXED_ASSETS_KEEP", id);

    }

    /**
     * The code is yyyyMM of now, then the organisation's zzbCode, then type padded to two digits,
     * then a three-digit sequence. For example, type "3" with four matching records ends in "03"
     * followed by "005". type must parse as an integer or new Integer throws
     * NumberFormatException, and partyOrgId must resolve to an organization.
     */
    @Override
    public String getNumber(String partyOrgId,String type){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM");
        Organization organization = organizationService.getOrganization(partyOrgId);
        String assetsCodeLike = simpleDateFormat.format(new Date())+organization.getZzbCode()+new DecimalFormat("00").format(new Integer(type));
        ValueMap valueMap = new ValueMap();
        valueMap.put("assetsCodeLike",assetsCodeLike);
        // Counts every stored record whose ASSETS_CODE contains the prefix, and that count, not
        // the largest existing sequence, decides the next number.
        ValueMapList assetsKeep = defaultService.list(defaultService.getQuery(FixedAssetsKeepQuery.class, valueMap));
        // At 999 matches the next sequence would need four digits, so generation stops with an
        // exception instead.
        if (assetsKeep.size()>=999) {
            throw new RuntimeException("当日党支部: "+organization.getOrgName()+"的固定资产流水达到上限");
        }
        //追加三位流水号
        assetsCodeLike=assetsCodeLike+new DecimalFormat("000").format(assetsKeep.size()+1);
        return assetsCodeLike;
    }

    /**
     * Budget totals come from every enabled budget apply of the organisation that falls within the
     * current year, narrowed to details whose budget matter equals the asset's; with no match both
     * sums stay 0.
     */
    @Override
    public void createExpenseAccount(FixedAssetsKeep fixedAssetsKeep) {
        /*报账*/
        //	partyOrgName str 党委名称
        //	totalAmount num 总金额
        //	upTotalAmount str 大写金额
        //	billDate date 报销日期
        //获取购买费用明细
        String itemCode = fixedAssetsKeep.getBudgetMatter();
        String partyOrgId = fixedAssetsKeep.getPartyOrgId();
        // Integer times Double unboxes both values, so a missing quantity or price throws
        // NullPointerException; for example, 3 × 200.0 gives 600.0.
        Double sum =fixedAssetsKeep.getBuyNum() * fixedAssetsKeep.getAssetsPrice();//总金额
        Double sumBudgetCost = 0d;//年预算
        Double sumResidueCost = 0d;//剩余预算
        Organization organization = organizationService.getOrganization(partyOrgId);
        ValueMap query = new ValueMap();
        query.put("currentYearStart", TimestmpUtils.getCurrentYearStartTime());
        query.put("currentYearEnd", TimestmpUtils.getCurrentYearEndTime());
        query.put("partyOrgId", partyOrgId);
        query.put("isEnable", 1);
        List<BudgetApply> budgetApplies = defaultService.list(defaultService.getQuery(BudgetApplyQuery.class, query)).convertList(BudgetApply::new);
        //提取出预算申请id
        String[] applyIds = budgetApplies.stream().map(item -> item.getBudgetApplyId()).toArray(String[]::new);
        //找预算detail金额预算金额 剩余金额
        query = new ValueMap();
        query.put("budgetApplyIds", applyIds);
        query.put("budgetMatter", itemCode);
        List<Budget> budgetList = defaultService.list(defaultService.getQuery(BudgetQuery.class, query)).convertList(Budget::new);
        for (Budget budget : budgetList) {
            sumBudgetCost +=budget.getBudgetCost();
            sumResidueCost +=budget.getResidueCost();
        }

        ZtReimbursementInfo info = new ZtReimbursementInfo();
        //这里info id 先放一样吧
        info.setReimbursementInfoId(fixedAssetsKeep.getKeepId());
        info.setPartyOrgId(partyOrgId);
        info.setPartyOrgName(organization.getOrgName());
        info.setTotalAmount(sum);
        info.setUpTotalAmount(UpperMoneyUtils.toChineseChar(sum));
        info.setBillDate(new Date());
        // Every call, whether it creates or updates the header, sets the audit state back to 1.0
        // and stamps the current time as the input time.
        info.setAuditState(1.0);
        info.setInputTime(new Date());
        info.setInputUserId(fixedAssetsKeep.getCreateUserId());
        info.setInputUserName(fixedAssetsKeep.getCreateUserName());
        // On a repeat call the header is updated and its old items are deleted before the new item
        // is added, so repeat calls do not pile up items from this method.
        if(defaultService.get("ZT_REIMBURSEMENT_INFO",info.getReimbursementInfoId())!=null){
            defaultService.update("ZT_REIMBURSEMENT_INFO",info);
            ValueMap q1 = new ValueMap();
            q1.put("reimbursementInfoId",info.getReimbursementInfoId());
            ValueMapList listZtReim = ztReimbursementItemService.listZtReimbursementItem(q1, null);
            // A null item list skips the delete.
            if(listZtReim!=null){
                String[] itemid= listZtReim.stream().map(item->{
                    return item.convert(ZtReimbursementItem::new).getReimbursementItemId();
                }).toArray(String[]::new);
                defaultService.delete("ZT_REIMBURSEMENT_ITEM",itemid);
            }
        }else {
            defaultService.add("ZT_REIMBURSEMENT_INFO", info, false);
        }
        String reimbursementInfoId = info.getReimbursementInfoId();
        ZtReimbursementItem item = new ZtReimbursementItem();
        item.setReimbursementInfoId(reimbursementInfoId);
        item.setExpenseItem(itemCode);
        //	amountMoney num 金额
        item.setAmountMoney(sum);
        //	annualBudget num 年度预算
        item.setAnnualBudget(sumBudgetCost);
        //	usedBudget num 已用预算 = 剩余预算 - sum
        item.setUsedBudget(sumResidueCost-sum);
        //	overBudget num 是否超过预算

        item.setOverBudget(sumResidueCost-sum>=0 ? 2d: 1d);
        // The saved item has overBudget 2 when the remaining budget covers the total and 1 when it
        // does not: a residue of 1000 against a total of 600 gives usedBudget 400 and 2, while a
        // residue of 500 gives -100 and 1.
        defaultService.add("ZT_REIMBURSEMENT_ITEM", item);
    }


}
