/*
 * Builds the select for data_field rows belonging to one statistics object, filtered by the
 * statObjectId entry of the given parameter map.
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
 * Query of the fields of a statistics object.
 */
@Component
public class DataFieldQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        SelectBuilder selectBuilder = new SelectBuilder(depository.getEntityDef("data_field"), paramMap);
        // The stat_object_id column is compared for equality with the map's statObjectId value.
        selectBuilder.where("stat_object_id", ConditionBuilder.ConditionType.EQUALS, "statObjectId");
        return selectBuilder.build();
    }
}
