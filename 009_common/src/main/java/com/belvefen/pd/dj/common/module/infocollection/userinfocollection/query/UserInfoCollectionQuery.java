/*
 * Registers a query, under the code "listUserInfoCollection", that selects from the
 * USER_INFO_COLLECTION entity. Each condition is an equality match between a column and the
 * parameter named in its third argument, and the conditions are joined with AND. The service in
 * this document looks this query up by class and passes only userId and batchId.
 */
package com.belvefen.pd.dj.common.module.infocollection.userinfocollection.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class UserInfoCollectionQuery implements QueryCreator {

    @Override
    public String queryCode() {
        return "listUserInfoCollection";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {

        // The entity definition supplies the columns, and paramMap supplies the values each
        // condition reads by its parameter key.
        SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef("USER_INFO_COLLECTION"),
                paramMap);

        // The lookups in the service depend on the USER_ID and BATCH_ID conditions. For example,
        // {userId: "u1", batchId: "b1"} narrows the rows to those whose USER_ID is "u1" and whose
        // BATCH_ID is "b1".
        sqlBuilder.where()
                .and("USER_INFO_COLLECTION_ID", ConditionBuilder.ConditionType.EQUALS, "userInfoCollectionId")
                .and("USER_ID", ConditionBuilder.ConditionType.EQUALS, "userId")
                .and("CONFIRM_STATE", ConditionBuilder.ConditionType.EQUALS, "confirmState")
                .and("CONFIRM_USER", ConditionBuilder.ConditionType.EQUALS, "confirmUser")
                .and("CONFIRM_DATE", ConditionBuilder.ConditionType.EQUALS, "confirmDate")
                .and("UPPER_CONFIRM_USER", ConditionBuilder.ConditionType.EQUALS, "upperConfirmUser")
                .and("UPPER_CONFIRM_DATE", ConditionBuilder.ConditionType.EQUALS, "upperConfirmDate")
                .and("BATCH_ID", ConditionBuilder.ConditionType.EQUALS, "batchId");
        return sqlBuilder.build();
    }


}
