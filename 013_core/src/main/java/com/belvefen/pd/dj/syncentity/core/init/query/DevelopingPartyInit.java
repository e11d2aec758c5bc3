/*
 * Builds the partitioned initial-load query: the partition count and index read from the parameter
 * map select the template SQL, the database adaptation rewrites it, and a query bean carries that
 * SQL with the same map.
 */
package com.belvefen.pd.dj.syncentity.core.init.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.CustomQueryBean;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.pd.dj.syncentity.core.query.sqltemplate.DatabaseAdaptation;
import com.belvefen.pd.dj.syncentity.core.query.sqltemplate.DevelopingPartySqlTemplateImpl;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DevelopingPartyInit implements QueryCreator {

    @Autowired
    DatabaseAdaptation databaseAdaptation;

    @Autowired
    DevelopingPartySqlTemplateImpl developingPartySqlTemplate;

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap,
                                    BeanDefDepository depository) {
        // Either key missing throws NullPointerException; values go through toString, so an
        // Integer 4 and a String "4" both parse to 4.
        String querySql = developingPartySqlTemplate
                .getInitQuerySql(Integer.parseInt(paramMap.get("partitions").toString()),
                        Integer.parseInt(paramMap.get("partition").toString()));
        querySql = databaseAdaptation.sqlAdaptation(querySql);
        return new CustomQueryBean(querySql, paramMap);
    }
}
