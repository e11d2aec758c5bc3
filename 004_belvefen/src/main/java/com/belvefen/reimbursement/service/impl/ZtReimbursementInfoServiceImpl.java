/*
 * Implements the reimbursement service on top of DefaultService. Listing hands the example map to
 * ZtReimbursementInfoQuery and pages through super.list. createIncome first writes one income
 * header to ZT_INCOME_PAY_INFO, carrying the reimbursement's ID, amounts and party organisation.
 * It then writes one IncomePayItem for each entry in the record's "itemList", looking up a budget
 * detail row for the subject code and a dictionary entry for the summary. The header is written
 * first because each item takes its ID from it.
 */
package com.belvefen.reimbursement.service.impl;

import com.belvefen.incomepay.module.IncomePay;
import com.belvefen.incomepay.service.IncomePayService;
import com.belvefen.incomepayitem.bean.IncomePayItem;
import com.belvefen.incomepayitem.service.IncomePayItemService;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.module.datadict.service.DictionaryItem;
import com.belvefen.kduck.module.datadict.service.DictionaryItemService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.reimbursement.query.ZtReimbursementInfoQuery;
import com.belvefen.reimbursement.service.ZtReimbursementInfo;
import com.belvefen.reimbursement.service.ZtReimbursementInfoService;
import com.belvefen.reimbursementitem.service.ZtReimbursementItem;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * TABLE_CODE:ZT_REIMBURSEMENT_INFO
 */
@Service
public class ZtReimbursementInfoServiceImpl extends DefaultService implements ZtReimbursementInfoService{

    @Autowired
    private IncomePayService incomePayService;
    @Autowired
    private DictionaryItemService dictionaryItemService;
    @Autowired
    private IncomePayItemService incomePayItemService;
    @Autowired
    private DefaultService defaultService;

    @Override
    public ValueMapList listZtReimbursementInfo(ValueMap example, Page page){
        // getQuery resolves the creator by class and uses example as its parameter map. As a
        // result, the keys present in example become the equality filters.
        QuerySupport queryBean = getQuery(ZtReimbursementInfoQuery.class, example);
        return super.list(queryBean, page);
    }

    @Override
    public void createIncome(ZtReimbursementInfo example) {
        // The header reuses the reimbursement's ID, so the income row and the reimbursement share
        // one key.
        IncomePay incomePay = new IncomePay();
        incomePay.setIncomePayInfoId(example.getReimbursementInfoId());
        // Integer.valueOf("2") gives the type code 2 for rows created from a reimbursement.
        incomePay.setIncomePayType(Integer.valueOf("2"));
        incomePay.setTotalAmount(example.getTotalAmount());
        incomePay.setUpTotalAmount(example.getUpTotalAmount());
        // The voucher number is generated from the party organisation ID, not copied from the
        // reimbursement's own voucherNomber.
        incomePay.setVoucherNomber(incomePayService.getIncomeCode(example.getPartyOrgId()));
        incomePay.setPartyOrgId(example.getPartyOrgId());
        incomePay.setPartyOrgName(example.getPartyOrgName());
        // Receive month, account date and create time each take their own new Date(), so they can
        // differ by milliseconds.
        incomePay.setReceiveMonth(new Date());
        incomePay.setAccountDate(new Date());
        incomePay.setCreateTime(new Date());
        incomePay.setCreateUserId(UserHodler.getUserId());
        incomePay.setCreateUserName(UserHodler.getUserName());
        // The header is inserted before the loop because each item below reads
        // incomePay.getIncomePayInfoId().
        defaultService.add("ZT_INCOME_PAY_INFO", incomePay, false);

        // Precondition: the record must hold a ValueMapList under "itemList". Both the cast and
        // the following convertList call rely on that entry being present.
        ValueMapList itemList = (ValueMapList) example.get("itemList");
        List<ZtReimbursementItem> valueMapList = itemList.convertList(ztReimbursementItem -> {
            return new ZtReimbursementItem(ztReimbursementItem);
        });
        // An empty list writes only the header.
        if(valueMapList != null && !valueMapList.isEmpty()){
            // The expense-subject dictionary is loaded once, before the loop, rather than once for
            // each item.
            List<DictionaryItem> zcDictItems = dictionaryItemService.listDictionaryItem(null, "ZTJ-"+"ZCKM", null, null, 1, null);
            // Grouping by item code turns each lookup into a single map get. Duplicate codes are
            // kept in a list, and the first one is used at the summary step.
            Map<String, List<DictionaryItem>> zcMap = zcDictItems.stream().collect(Collectors.groupingBy(item -> item.getItemCode()));
            for(ZtReimbursementItem ztReimbursementItem : valueMapList){
                IncomePayItem item = new IncomePayItem();
                item.setIncomePayInfoId(incomePay.getIncomePayInfoId());
                // The expense item is the budget item's ID; the subject code is that item's subject
                // (budgetMatter). It is still set when no dictionary entry matches.
                ValueMap budget = defaultService.get("ZT_DUES_BUDGET_DETAIL", ztReimbursementItem.getExpenseItem());
                // When no budget row matches the expense item, the subject code is null. The map
                // lookup then finds nothing, and the summary is left unset.
                item.setSubjectCode(budget == null ? null : budget.getValueAsString("budgetMatter"));
                List<DictionaryItem> dictionaryItems = zcMap.get(item.getSubjectCode());
                if(dictionaryItems != null && !dictionaryItems.isEmpty()){
                    // Only the first dictionary entry with this code names the summary.
                    item.setSummaryInfo(dictionaryItems.get(0).getItemName());
                }
                // The item amount fills both fields; for example, an item of 150.0 sets
                // amountMoney and expendMoney to 150.0.
                item.setAmountMoney(ztReimbursementItem.getAmountMoney());  //报销
                item.setExpendMoney(ztReimbursementItem.getAmountMoney());
                // Each item is saved on its own. Item amounts are not summed against the header,
                // so items totalling 120 under a total of 100 are saved as given.
                incomePayItemService.addIncomePayItem(item);
            }
        }


    }
}
