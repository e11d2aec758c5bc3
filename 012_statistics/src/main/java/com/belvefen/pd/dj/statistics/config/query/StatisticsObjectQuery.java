/*
 * Builds the select of statistics_object rows whose object_code equals the objectCode entry of the
 * given parameter map.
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
 * Query of the statistics objects, by object code.
 */
@Component
public class StatisticsObjectQuery implements QueryCreator {

    /**
     * The depository supplies the entity definition, so the table's columns come from its
     * registered definition rather than from this class.
     */
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        SelectBuilder selectBuilder = new SelectBuilder(depository.getEntityDef("statistics_object"), paramMap);
        // The third argument is the key looked up in paramMap, not a literal, so callers must put
        // the code under objectCode.
        selectBuilder.where("object_code", ConditionBuilder.ConditionType.EQUALS, "objectCode");
        return selectBuilder.build();
    }
}
