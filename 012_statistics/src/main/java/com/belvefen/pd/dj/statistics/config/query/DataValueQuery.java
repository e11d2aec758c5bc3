/*
 * Builds the select for data_value rows, filtered by field through the fieldId and fieldIds
 * entries of the parameter map.
 */
package com.belvefen.pd.dj.statistics.config.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Query of the values of a field (fieldId) or of several fields (fieldIds).
 */
@Component
public class DataValueQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        SelectBuilder selectBuilder = new SelectBuilder(depository.getEntityDef("data_value"), paramMap);
        // Both conditions apply to field_id and are joined by and: one tests equality with
        // fieldId, the other membership in fieldIds.
        selectBuilder.where("field_id", ConditionBuilder.ConditionType.EQUALS, "fieldId")
                .and("field_id", ConditionBuilder.ConditionType.IN, "fieldIds");
        return selectBuilder.build();
    }
}
