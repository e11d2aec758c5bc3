/*
 * Builds the select query, identified by the code "listHrOrgUser", over the table named by
 * HrOrgUserService.TABLE_CODE. It filters rows by request parameters and sorts them by columns the
 * caller picks. HrOrgUserServiceImpl obtains this query through getQuery, both for paged listing
 * and to collect the existing ids that addData deletes.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhruser.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhruser.service.HrOrgUserService;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class HrOrgUserQuery implements QueryCreator {

    @Override
    public String queryCode() {
        return "listHrOrgUser";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository defDepository) {
        // The parameter map is handed to the builder, and each condition names the key it reads.
        // ORG_USER_ID is tied to two keys: "orgUserId" for a single exact match and "userIds" for
        // an IN list. DATA_PATH uses a prefix match, so a parent node's tree path also matches
        // every row whose path starts with it; the controller relies on this for drill-down.
        SelectBuilder sqlBuilder = new SelectBuilder(defDepository.getEntityDef(HrOrgUserService.TABLE_CODE), paramMap);
        //查询条件
        sqlBuilder.where()
                //行政人员id
                .and("ORG_USER_ID", ConditionBuilder.ConditionType.EQUALS, "orgUserId")
                //批量行政人员id
                .and("ORG_USER_ID", ConditionBuilder.ConditionType.IN,"userIds")
                //姓名
                .and("USER_NAME", ConditionBuilder.ConditionType.CONTAINS,"userName")
                //性别
                .and("GENDER", ConditionBuilder.ConditionType.EQUALS,"gender")
                //手机号
                .and("PHONE", ConditionBuilder.ConditionType.EQUALS,"phone")
                //邮箱
                .and("EMAIL", ConditionBuilder.ConditionType.EQUALS,"email")
                //身份证号
                .and("ID_CARD_NUM", ConditionBuilder.ConditionType.EQUALS,"idCardNum")
                //行政机构id
                .and("ORG_ID", ConditionBuilder.ConditionType.EQUALS,"orgId")
                //树路径
                .and("DATA_PATH", ConditionBuilder.ConditionType.BEGIN_WITH,"dataPath")
                //动态排序
                .orderByDynamic()
                .mapping("ORG_USER_ID","orgUserIdSort")
                .mapping("USER_NAME","userNameSort")
                .mapping("GENDER","genderSort")
                .mapping("PHONE","phoneSort")
                .mapping("EMAIL","emailSort")
                .mapping("ID_CARD_NUM","idCardNumSort")
                .mapping("ORG_ID","orgIdSort")
                .mapping("DATA_PATH","dataPathSort")
                .mapping("ORDER_NUM","orderNumSort");

        // Each sort mapping links a column to a request key, for example USER_NAME to
        // "userNameSort". ORDER_NUM can be sorted on but has no filter condition.
        return sqlBuilder.build();
    }
}
