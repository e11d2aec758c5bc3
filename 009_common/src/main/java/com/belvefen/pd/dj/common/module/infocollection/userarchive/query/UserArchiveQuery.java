/*
 * Builds a single-table select over USER_ARCHIVE, registered under the code listUserArchive. Its
 * where clause compares each archive column for equality with the parameter-map value of the same
 * camel-case name.
 */
package com.belvefen.pd.dj.common.module.infocollection.userarchive.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class UserArchiveQuery implements QueryCreator {

    @Override
    public String queryCode() {
        return "listUserArchive";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef("USER_ARCHIVE"), paramMap);
        // These parameter keys match the keys UserArchive uses, so a UserArchive, or a map with
        // those keys, can serve as the query parameters; the service looks rows up by
        // userInfoCollectionId alone.
        sqlBuilder.where()
                .and("USER_ARCHIVE_ID", ConditionBuilder.ConditionType.EQUALS, "userArchiveId")
                .and("USER_INFO_COLLECTION_ID", ConditionBuilder.ConditionType.EQUALS, "userInfoCollectionId")
                .and("ARCHIVE_DATA", ConditionBuilder.ConditionType.EQUALS, "archiveData")
                .and("CREATE_DATE", ConditionBuilder.ConditionType.EQUALS, "createDate")
                .and("MODIFY_COUNT", ConditionBuilder.ConditionType.EQUALS, "modifyCount")
                .and("LAST_MODIFY_DATE", ConditionBuilder.ConditionType.EQUALS, "lastModifyDate");

        return sqlBuilder.build();
    }

}
