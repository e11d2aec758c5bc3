/*
 * Party-member version of the partitioned init query: the partitions and partition entries are
 * parsed from the map, turned into template SQL, passed through DatabaseAdaptation and returned in
 * a query bean together with the incoming map.
 */
package com.belvefen.pd.dj.syncentity.core.init.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.CustomQueryBean;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.pd.dj.syncentity.core.query.sqltemplate.DatabaseAdaptation;
import com.belvefen.pd.dj.syncentity.core.query.sqltemplate.PartyMemberSqlTemplateImpl;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PartyMemberInit implements QueryCreator {

    @Autowired
    DatabaseAdaptation databaseAdaptation;

    @Autowired
    PartyMemberSqlTemplateImpl partyMemberSqlTemplate;

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap,
        BeanDefDepository depository) {
        String querySql = partyMemberSqlTemplate
                .getInitQuerySql(Integer.parseInt(paramMap.get("partitions").toString()),
                        Integer.parseInt(paramMap.get("partition").toString()));
        // Adaptation works on the finished template string, so it has to follow the template call;
        // the caller's map is passed on unchanged.
        querySql = databaseAdaptation.sqlAdaptation(querySql);
        return new CustomQueryBean(querySql, paramMap);
    }
}
