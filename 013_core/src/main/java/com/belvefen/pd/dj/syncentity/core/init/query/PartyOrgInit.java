/*
 * Party-organisation counterpart of the other init creators: it parses the partitions and
 * partition entries, gets the template SQL for that slice, adapts it and returns it in a query
 * bean with the incoming map.
 */
package com.belvefen.pd.dj.syncentity.core.init.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.CustomQueryBean;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.pd.dj.syncentity.core.query.sqltemplate.DatabaseAdaptation;
import com.belvefen.pd.dj.syncentity.core.query.sqltemplate.PartyOrgSqlTemplateImpl;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PartyOrgInit implements QueryCreator {

    @Autowired
    DatabaseAdaptation databaseAdaptation;
    @Autowired
    PartyOrgSqlTemplateImpl partyOrgSqlTemplate;

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        // A non-numeric value such as "two" throws NumberFormatException here, so callers must
        // supply both entries as integers or integer strings.
        String querySql = partyOrgSqlTemplate.getInitQuerySql(Integer.parseInt(paramMap.get("partitions").toString()), Integer.parseInt(paramMap.get("partition").toString()));
        querySql = databaseAdaptation.sqlAdaptation(querySql);
        return new CustomQueryBean(querySql, paramMap);
    }
}
