/*
 * Builds the select over the hr_org entity, filtering by organization id, a list of ids, parent
 * id, type and a tree-path prefix, with the newest created rows first.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhr;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class HrOrgQuery implements QueryCreator {

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
		BeanEntityDef hrOrgDef = depository.getEntityDef("hr_org");
		
		SelectBuilder builder = new SelectBuilder(hrOrgDef, paramMap);

        // All conditions are joined with AND, so if both orgId and orgIds are supplied, the row id
        // must equal orgId and also appear in orgIds. A dataPath value P matches any DATA_PATH
        // that begins with P.
        builder.where()
                .and("ORG_ID", ConditionType.EQUALS, "orgId")
                .and("ORG_ID", ConditionType.IN, "orgIds")
                .and("PARENT_ID", ConditionType.EQUALS, "parentId")
                .and("ORG_TYPE", ConditionType.EQUALS, "orgType")
                .and("DATA_PATH", ConditionType.BEGIN_WITH, "dataPath")
                .orderBy()
                .desc("CREATE_DATE");

        return builder.build();
    }


}
