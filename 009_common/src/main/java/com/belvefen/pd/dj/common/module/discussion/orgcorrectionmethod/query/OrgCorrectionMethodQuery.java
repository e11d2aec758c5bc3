/*
 * Builds the select that lists organisation correction method rows, identified by the code that
 * queryCode returns. createQuery starts from the ORG_CORRECTION_METHOD entity definition, adds
 * equality conditions that read their values from paramMap, attaches the sort mappings and returns
 * the built query.
 */
package com.belvefen.pd.dj.common.module.discussion.orgcorrectionmethod.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class OrgCorrectionMethodQuery implements QueryCreator {

    @Override
    public String queryCode() {
        return "listOrgCorrectionMethod";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDepository) {
        SelectBuilder sqlBuilder = new SelectBuilder(
                beanDepository.getEntityDef("ORG_CORRECTION_METHOD"),
                paramMap);

        // Each condition pairs a column with the paramMap key that holds its value. These keys
        // match the constants in OrgCorrectionMethod, so an instance of that map can be passed
        // straight in as the parameters.
        sqlBuilder.where()
                    .and("ORG_CORRECTION_METHOD_ID", ConditionType.EQUALS, "orgCorrectionMethodId")
                    .and("METHOD",ConditionType.EQUALS,"method")
                    .and("CORRECTION_DESC",ConditionType.EQUALS,"correctionDesc")
                    .and("REMARK", ConditionType.EQUALS, "remark")
                    .and("DISCUSSION_ID", ConditionType.EQUALS, "discussionId");

        sqlBuilder.orderByDynamic()
                    .mapping("ORG_CORRECTION_METHOD_ID","discussionIdSort")
                    .mapping("METHOD","discussionIdSort")
                    .mapping("CORRECTION_DESC","discussionIdSort")
                    .mapping("REMARK","discussionIdSort")
                    .mapping("DISCUSSION_ID","discussionIdSort");

        return sqlBuilder.build();
    }
}
