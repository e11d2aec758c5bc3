/*
 * Supplies the incremental developing party member query as raw SQL. The template renders text
 * from modifyTime, adaptation rewrites it for the database, and the result is wrapped with the
 * same parameter map.
 */
package com.belvefen.pd.dj.syncentity.core.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.CustomQueryBean;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.pd.dj.syncentity.core.query.sqltemplate.DatabaseAdaptation;
import com.belvefen.pd.dj.syncentity.core.query.sqltemplate.DevelopingPartySqlTemplateImpl;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 查询发展党员。
 */
@Component
public class DevelopingPartyQuery implements QueryCreator {

    @Autowired
    DatabaseAdaptation databaseAdaptation;

    @Autowired
    DevelopingPartySqlTemplateImpl developingPartySqlTemplate;

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        // modifyTime must be present, because a missing key makes toString() throw
        // NullPointerException, and unlike the sibling queries no empty-map replacement runs
        // first.
        String querySql = developingPartySqlTemplate.getIncrementQuerySql(paramMap.get("modifyTime").toString());
        querySql = databaseAdaptation.sqlAdaptation(querySql);
        return new CustomQueryBean(querySql,paramMap);
    }
}
