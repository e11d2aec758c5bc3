/*
 * Builds the select that lists every user info collection row of one batch, together with its
 * archive row if one exists. The query is registered under a fixed code and reads the batch id
 * from the parameter map.
 */
package com.belvefen.pd.dj.common.module.infocollection.userarchive.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.utils.BeanDefUtils;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 根据批次ID查询归档信息
 */
@Component
public class ListUserArchiveByBatchIdQuery implements QueryCreator {
    @Override
    public String queryCode() {
        return "ListUserArchiveByBatchIdQuery";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        SelectBuilder sqlBuilder = new SelectBuilder(paramMap);
        // The collection's confirmState field and the archive's archiveData field are left out of
        // the selected columns, so rows from this query carry no snapshot JSON.
        sqlBuilder.bindFields("uic", BeanDefUtils.excludeField(depository.getFieldDefList("USER_INFO_COLLECTION"), new String[]{"confirmState"}))
                .bindFields("ua", BeanDefUtils.excludeField(depository.getFieldDefList("USER_ARCHIVE"), new String[]{"archiveData"}));

        // A left join keeps batch rows that have no archive yet.
        sqlBuilder.from("uic",depository.getEntityDef("USER_INFO_COLLECTION"))
                .leftJoinOn("ua",depository.getEntityDef("USER_ARCHIVE"),"userInfoCollectionId")
                .where()
                .and("uic.batch_id", ConditionBuilder.ConditionType.EQUALS, "batchId");
        return sqlBuilder.build();
    }
}
