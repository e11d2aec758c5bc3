/*
 * Produces the incremental party member query as raw SQL. The template renders text from
 * modifyTime, database adaptation rewrites it, and CustomQueryBean carries that SQL with the
 * parameter map.
 */
package com.belvefen.pd.dj.syncentity.core.query;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.CustomQueryBean;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.pd.dj.syncentity.core.query.sqltemplate.DatabaseAdaptation;
import com.belvefen.pd.dj.syncentity.core.query.sqltemplate.PartyMemberSqlTemplateImpl;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 查询党员信息。
 */
@Component
public class PartyMemberQuery implements QueryCreator {
    @Autowired
    DatabaseAdaptation databaseAdaptation;

    @Autowired
    PartyMemberSqlTemplateImpl partyMemberSqlTemplate;

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {

        // Whatever map results here, modifyTime must be present, because an absent key makes get
        // return null and toString() throw NullPointerException.
        if(paramMap.isEmpty()){
            paramMap = ParamMap.create().toMap();
        }
        String querySql = partyMemberSqlTemplate.getIncrementQuerySql(paramMap.get("modifyTime").toString());
        // Adaptation runs after the template so that it rewrites the complete statement.
        querySql = databaseAdaptation.sqlAdaptation(querySql);

        return new CustomQueryBean(querySql,paramMap);
    }
}
