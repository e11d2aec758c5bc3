/*
 * Stores, changes and deletes income/pay records in the ZT_INCOME_PAY_INFO entity through the
 * inherited DefaultService methods. Reads go through a separately injected DefaultService using
 * IncomePayMysqlQuery and IncomePayItemQuery. getIncomeCode builds the next voucher number for an
 * organization from the current month, the organization's ZzbCode and a count of records that
 * already match. getIncomeItemByOrgId reads in two steps: first the header records in a date range
 * for a set of organizations, then the line items that belong to those headers.
 */
package com.belvefen.incomepay.service.impl;

import com.belvefen.incomepay.dao.query.IncomePayMysqlQuery;
import com.belvefen.incomepay.module.IncomePay;
import com.belvefen.incomepay.service.IncomePayService;
import com.belvefen.incomepayitem.bean.IncomePayItem;
import com.belvefen.incomepayitem.query.IncomePayItemQuery;
import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.UpdateBuilder;
import com.belvefen.kduck.dao.sqlbuilder.template.update.UpdateFragmentTemplate;
import com.belvefen.kduck.dao.sqlbuilder.template.update.impl.FieldIncrease;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IncomePayServiceImpl extends DefaultService implements IncomePayService {
    /**
     * Reads in this class go through this injected instance, while the add, update and delete
     * calls use the inherited super methods.
     */
    @Autowired
    private DefaultService defaultService;
    @Autowired
    private OrganizationService organizationService;
    @Override
    public void addIncomePay(IncomePay valueMap) {
        super.add("ZT_INCOME_PAY_INFO", valueMap);
    }

    @Override
    public void updateIncomePay(IncomePay valueMap) {
        super.update("ZT_INCOME_PAY_INFO", valueMap);
    }

    @Override
    public void delIncomePay(String[] incomePayInfoIds) {
        super.delete("ZT_INCOME_PAY_INFO", incomePayInfoIds);
    }

    /**
     * Builds one UPDATE over every row whose INCOME_PAY_INFO_ID is in the given array. The
     * parameter map supplies 2 under enable, which is the field the FieldIncrease template is
     * built on. It also supplies the array under incomePayInfoIds, the key the IN condition refers
     * to.
     */
    public void updateOrder(String[] incomePayInfoIds){
        Map valueMap =  ParamMap.create("enable",2).set("incomePayInfoIds",incomePayInfoIds).toMap();
        BeanEntityDef entityDef = super.getEntityDef("ZT_INCOME_PAY_INFO");
        UpdateBuilder updateBuiler = new UpdateBuilder(entityDef,valueMap,new UpdateFragmentTemplate[] {
                new FieldIncrease("enable")
        });
        updateBuiler.where().and("INCOME_PAY_INFO_ID", ConditionBuilder.ConditionType.IN,"incomePayInfoIds");
        super.executeUpdate(updateBuiler.build());
    }

    @Override
    public String getIncomeCode(String partyOrgId){
        SimpleDateFormat yearMonth=new SimpleDateFormat("yyyyMM");
        Organization organization = organizationService.getOrganization(partyOrgId);
        // The prefix is the current month as yyyyMM followed by the organization's ZzbCode, so
        // getOrganization must return an organization for partyOrgId.
        String prefix = yearMonth.format(new Date())+organization.getZzbCode();
        ValueMap valueMap = new ValueMap();
        valueMap.put("voucherNomberLike", prefix);

        // Lists existing records whose voucher number matches the prefix through the
        // voucherNomberLike parameter; only the size of the result is used.
        ValueMapList valueMapList = defaultService.list(defaultService.getQuery(IncomePayMysqlQuery.class,valueMap));

        // The serial is the count plus one, padded to five digits: with 7 matching records the
        // suffix is 00008, so the code is the prefix followed by 00008.
        prefix += new DecimalFormat("00000").format(valueMapList.size()+1);
        return prefix;
    }


    @Override
    public List<IncomePayItem> getIncomeItemByOrgId(java.util.Date startDate, java.util.Date endDate, String[] partyOrgIds){

        // The header query filters on account date between startDate and endDate and on the given
        // organization IDs, passed as named parameters.
        IncomePay incomePayQuery = new IncomePay();
        incomePayQuery.put("accountDateStart",startDate);
        incomePayQuery.put("accountDateEnd",endDate);
        incomePayQuery.put("partyOrgIds",partyOrgIds);


        List<IncomePay> incomePays = defaultService.list(defaultService.getQuery(IncomePayMysqlQuery.class,incomePayQuery)).convertList(IncomePay::new);

        String[] incomeIds = incomePays.stream().map(IncomePay::getIncomePayInfoId).toArray(String[]::new);

        // With no matching headers the method returns a new empty list and the item query is never
        // run with an empty ID array.
        if(incomeIds == null || incomeIds.length == 0){
            return new ArrayList<IncomePayItem>();
        }

        IncomePayItem itemQuery = new IncomePayItem();
        itemQuery.put("incomePayInfoIds",incomeIds);

        // Items for all header IDs are fetched in one query through the incomePayInfoIds parameter
        // and converted to IncomePayItem beans.
        List<IncomePayItem> itemList = defaultService.list(defaultService.getQuery(IncomePayItemQuery.class,itemQuery)).convertList(IncomePayItem::new);
        return itemList;
    }
}
