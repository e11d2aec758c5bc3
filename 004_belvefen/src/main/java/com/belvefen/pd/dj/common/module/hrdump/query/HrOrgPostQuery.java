/*
 * Registers, as a Spring component, a query creator for org-post rows: given a request parameter
 * map, it builds a select over the K_TEMP_ORG_POST entity definition, ties each column to a
 * parameter key for filtering, ties it to a matching "...Sort" key for caller-chosen ordering, and
 * returns the built query. Callers use the two methods together: they look the creator up by
 * queryCode, then call createQuery with their parameters.
 */
package com.belvefen.pd.dj.common.module.hrdump.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 组织机构
 */
@Component
public class HrOrgPostQuery implements QueryCreator {

    @Override
    public String queryCode() {
        // Callers request this query by this exact string, so changing it changes what every
        // caller must pass.
        return "listKTempOrgPost";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> params, BeanDefDepository beanDefDepository) {
        // The same params map feeds the conditions and the sort mapping, so the parameter keys
        // named below are read by the builder, not by this method. Most columns compare by
        // equality. ORG_POST_ID also takes a collection under orgPostIds for an IN test, and
        // TREE_PATH matches a fragment of the path with CONTAINS.
        SelectBuilder builder = new SelectBuilder(beanDefDepository.getEntityDef("K_TEMP_ORG_POST"), params);
        //条件(Where关联)
        builder.where().and("ORG_POST_ID", ConditionBuilder.ConditionType.EQUALS,"orgPostId")
                .and("ORG_POST_ID", ConditionBuilder.ConditionType.IN, "orgPostIds")
                .and("ID", ConditionBuilder.ConditionType.EQUALS,"id")
                .and("TYPE", ConditionBuilder.ConditionType.EQUALS,"type")
                .and("NAME", ConditionBuilder.ConditionType.EQUALS,"name")
                .and("FULLNAME", ConditionBuilder.ConditionType.EQUALS,"fullname")
                .and("CODE", ConditionBuilder.ConditionType.EQUALS,"code")
                .and("PROVIDER_ID", ConditionBuilder.ConditionType.EQUALS,"providerId")
                .and("ORDER_NUM", ConditionBuilder.ConditionType.EQUALS,"orderNum")
                .and("SHOW", ConditionBuilder.ConditionType.EQUALS,"show")
                .and("VIRTUAL", ConditionBuilder.ConditionType.EQUALS,"virtual")
                .and("PARENT_ID", ConditionBuilder.ConditionType.EQUALS,"parentId")
                .and("TREE_PATH", ConditionBuilder.ConditionType.CONTAINS,"treePath")
                .and("CREATE_TIME", ConditionBuilder.ConditionType.EQUALS,"createTime")
                //排序
                .orderByDynamic().mapping("ORG_POST_ID", "orgPostIdSort")
                .mapping("ID", "idSort")
                .mapping("TYPE", "typeSort")
                .mapping("NAME", "nameSort")
                .mapping("FULLNAME", "fullnameSort")
                .mapping("CODE", "codeSort")
                .mapping("PROVIDER_ID", "providerIdSort")
                .mapping("ORDER_NUM", "orderNumSort")
                .mapping("SHOW", "showSort")
                .mapping("VIRTUAL", "virtualSort")
                .mapping("PARENT_ID", "parentIdSort")
                .mapping("TREE_PATH", "treePathSort")
                .mapping("CREATE_TIME", "createTimeSort");

        // Everything chained above adds to this one builder, so build runs only after every
        // condition and sort mapping is attached.
        return builder.build();
    }

}
