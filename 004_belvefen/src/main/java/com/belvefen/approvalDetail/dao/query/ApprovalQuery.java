/*
 * Builds the select that lists approval records, newest approval first. Request values bound under
 * the Approval key names filter the rows by object, approver organisation and result.
 */
package com.belvefen.approvalDetail.dao.query;

import com.belvefen.approvalDetail.bean.Approval;
import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class ApprovalQuery implements QueryCreator {
    @Override
    public QuerySupport createQuery(Map<String, Object> map, BeanDefDepository beanDefDepository) {
        BeanEntityDef beanEntityDef = beanDefDepository.getEntityDef("ZT_DUES_BUDGET_APPROVAL");
        // The map supplies the parameter values. Each and() call names the column, the comparison
        // and the map key whose value is compared.
        SelectBuilder select = new SelectBuilder(beanEntityDef,map);
        //根据审批时间倒序排列
        select.where().and( "OBJECT_ID" , ConditionBuilder.ConditionType.EQUALS,Approval.OBJECT_ID)
                .and( "APPROVAL_ORG_ID" , ConditionBuilder.ConditionType.EQUALS,Approval.APPROVAL_ORG_ID)
                .and( "APPROVAL_RESULT" , ConditionBuilder.ConditionType.EQUALS,Approval.APPROVAL_RESULT)
                .orderBy().desc("APPROVAL_TIME");
        // Returns the built query, which ApprovalController runs through DefaultService.list.
        return select.build();
    }
}
