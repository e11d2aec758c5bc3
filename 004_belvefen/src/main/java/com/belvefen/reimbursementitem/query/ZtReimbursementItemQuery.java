/*
 * Builds the select query behind the reimbursement item list. It binds the entity definition
 * registered as ZT_REIMBURSEMENT_ITEM to the caller's parameter map, adds one equality condition
 * per column keyed by a parameter name, attaches a dynamic sort mapping and returns the resulting
 * QuerySupport. The service implementation reaches this creator by class through
 * DefaultService.getQuery and passes it the request parameters. The keys used here must therefore
 * stay equal to the key constants in ZtReimbursementItem and to the names the controller
 * documents.
 */
package com.belvefen.reimbursementitem.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * ZT_REIMBURSEMENT_ITEM DQL语句生成者
 */
@Component
public class ZtReimbursementItemQuery implements QueryCreator {

    /**
     * Returns the code that identifies this creator. It is the same string as the service method
     * name listZtReimbursementItem, although the service looks the creator up by class, not by
     * this code.
     */
    @Override
    public String queryCode() {
        return "listZtReimbursementItem";
    }

    /**
     * Each where entry pairs a table column with the paramMap key that supplies its comparison
     * value. For example, a request carrying reimbursementInfoId=R1 yields the condition
     * REIMBURSEMENT_INFO_ID = R1, joined by AND to the others. The sort mapping is chained onto
     * the same builder, and build is called last so that the returned QuerySupport carries both
     * the conditions and the ordering.
     */
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        //===========创建DQL生成实例=================
        // 绑定要执行的表实体信息（实体/表/字段映射），绑定查询条件（paramMap是查询业务层传过来的参数）
        SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef("ZT_REIMBURSEMENT_ITEM"), paramMap);


        //===========设置where条件=================
        sqlBuilder.where()
                .and("REIMBURSEMENT_ITEM_ID", ConditionBuilder.ConditionType.EQUALS,
                        "reimbursementItemId")
                .and("REIMBURSEMENT_INFO_ID", ConditionBuilder.ConditionType.EQUALS,
                        "reimbursementInfoId")
                .and("EXPENSE_ITEM", ConditionBuilder.ConditionType.EQUALS,
                        "expenseItem")
                .and("DOCUMENTS_NUM", ConditionBuilder.ConditionType.EQUALS,
                        "documentsNum")
                .and("AMOUNT_MONEY", ConditionBuilder.ConditionType.EQUALS,
                        "amountMoney")
                .and("ANNUAL_BUDGET", ConditionBuilder.ConditionType.EQUALS,
                        "annualBudget")
                .and("USED_BUDGET", ConditionBuilder.ConditionType.EQUALS,
                        "usedBudget")
                .and("OVER_BUDGET", ConditionBuilder.ConditionType.EQUALS,
                        "overBudget")
                .and("USE_EXPLAIN", ConditionBuilder.ConditionType.EQUALS,
                        "useExplain")

                //===========设置排序=================
                .orderByDynamic()
                .mapping("REIMBURSEMENT_ITEM_ID", "useExplainSort")
                .mapping("REIMBURSEMENT_INFO_ID", "useExplainSort")
                .mapping("EXPENSE_ITEM", "useExplainSort")
                .mapping("DOCUMENTS_NUM", "useExplainSort")
                .mapping("AMOUNT_MONEY", "useExplainSort")
                .mapping("ANNUAL_BUDGET", "useExplainSort")
                .mapping("USED_BUDGET", "useExplainSort")
                .mapping("OVER_BUDGET", "useExplainSort")
                .mapping("USE_EXPLAIN", "useExplainSort");


        //===========创建QuerySupport=================
        return sqlBuilder.build();
    }

}
