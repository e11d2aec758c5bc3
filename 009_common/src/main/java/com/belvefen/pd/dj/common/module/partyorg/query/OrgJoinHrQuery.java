/*
 * Selects organizations from k_organization by id, parent, data path prefix and a set of types,
 * newest ORDER_NUM first. The parameter map chooses one of three variants. A notJoinHr entry adds
 * an ORG_HR null check. Otherwise a notJoinUnit entry adds an ORG_UNIT null check. Otherwise only
 * the shared filters apply. The same map is passed to the builder, so its keys decide both which
 * branch runs and which values are bound.
 */
package com.belvefen.pd.dj.common.module.partyorg.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class OrgJoinHrQuery implements QueryCreator {


    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        BeanEntityDef orgDef=beanDefDepository.getEntityDef("k_organization");
        SelectBuilder builder=new SelectBuilder(orgDef,paramMap);
        // Optionally restrict to organizations not yet linked to an HR org or a unit
        if(paramMap.get("notJoinHr")!=null){
            // notJoinHr is tested first, so a map holding both notJoinHr and notJoinUnit gets only
            // the ORG_HR null check, never the ORG_UNIT one.
            builder.where().and("ORG_HR", ConditionBuilder.ConditionType.IS_NULL,"notJoinHr")
                    .and("ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId")
                    .and("PARENT_ID", ConditionBuilder.ConditionType.EQUALS, "parentId")
                    .and("DATA_PATH", ConditionBuilder.ConditionType.BEGIN_WITH, "dataPath")
                    .and("ORG_TYPE", ConditionBuilder.ConditionType.IN, "orgTypes")
                    .orderBy().desc("ORDER_NUM");
        }else if(paramMap.get("notJoinUnit")!=null){
            builder.where().and("ORG_UNIT", ConditionBuilder.ConditionType.IS_NULL,"notJoinUnit")
                    .and("ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId")
                    .and("PARENT_ID", ConditionBuilder.ConditionType.EQUALS, "parentId")
                    .and("DATA_PATH", ConditionBuilder.ConditionType.BEGIN_WITH, "dataPath")
                    .and("ORG_TYPE", ConditionBuilder.ConditionType.IN, "orgTypes")
                    .orderBy().desc("ORDER_NUM");
        }else{
            // The three branches differ only in their leading null check, so any change to the
            // shared filters or the ordering has to be repeated in all three.
            builder.where()
                    .and("ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId")
                    .and("PARENT_ID", ConditionBuilder.ConditionType.EQUALS, "parentId")
                    .and("DATA_PATH", ConditionBuilder.ConditionType.BEGIN_WITH, "dataPath")
                    .and("ORG_TYPE", ConditionBuilder.ConditionType.IN, "orgTypes")
                    .orderBy().desc("ORDER_NUM");
        }
        return builder.build();
    }
}
