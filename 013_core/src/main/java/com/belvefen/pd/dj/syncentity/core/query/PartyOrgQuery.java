/*
 * Produces the incremental party organization query as raw SQL, in the same steps as
 * PartyMemberQuery. The org template renders text from modifyTime, database adaptation rewrites
 * it, and CustomQueryBean pairs the SQL with the parameter map.
 */
package com.belvefen.pd.dj.syncentity.core.query;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.CustomQueryBean;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.pd.dj.syncentity.core.query.sqltemplate.DatabaseAdaptation;
import com.belvefen.pd.dj.syncentity.core.query.sqltemplate.PartyOrgSqlTemplateImpl;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 查询党组织信息。同{@link PartyMemberQuery}
 */
@Component
public class PartyOrgQuery implements QueryCreator {
    @Autowired
    DatabaseAdaptation databaseAdaptation;

    @Autowired
    PartyOrgSqlTemplateImpl partyOrgSqlTemplate;

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        if(paramMap.isEmpty()){
            paramMap = ParamMap.create().toMap();
        }

        // modifyTime must be in the map, because if it is absent, get returns null and toString()
        // throws NullPointerException.
        String querySql = partyOrgSqlTemplate.getIncrementQuerySql(paramMap.get("modifyTime").toString());

        // Adapting after rendering means the rewrite sees the finished statement.
        querySql = databaseAdaptation.sqlAdaptation(querySql);

        return new CustomQueryBean(querySql,paramMap);
    }
}
