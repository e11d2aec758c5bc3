/*
 * Builds the select over the participant table named by DiscussionUserService.TABLE_CODE, which
 * DiscussionUserServiceImpl obtains by class through getQuery for both of its listing methods. The
 * caller's parameter map supplies the filter values and the optional sort fields used below.
 */
package com.belvefen.pd.dj.common.module.discussion.user.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.common.module.discussion.user.service.DiscussionUserService;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DiscussionUserQuery implements QueryCreator {

    public String queryCode() {
        return "listDiscussionUser";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository) {
        SelectBuilder sqlBuilder = new SelectBuilder(depository.getEntityDef(DiscussionUserService.TABLE_CODE), paramMap);

        // Each and() binds a column to a parameter key; listuUser supplies only discussionId,
        // which narrows the rows to one discussion's participants. The mapping calls pair each
        // column with a parameter key through which a caller can ask for sorting on that column,
        // for example userNameSort for NAME.
        sqlBuilder.where()
                .and("DISCUSSION_USER_ID", ConditionType.EQUALS, "discussionUserId")
                .and("USER_ID", ConditionType.EQUALS, "userId")
                .and("NAME", ConditionType.EQUALS, "userName")
                .and("ORDER_NUM", ConditionType.EQUALS, "orderNum")
                .and("DISCUSSION_ID", ConditionType.EQUALS, "discussionId")
                .orderByDynamic()
                .mapping("DISCUSSION_USER_ID", "discussionUserIdSort")
                .mapping("USER_ID", "userIdSort")
                .mapping("NAME", "userNameSort")
                .mapping("ORDER_NUM", "orderNumSort")
                .mapping("DISCUSSION_ID", "discussionIdSort")
        ;
        return sqlBuilder.build();
    }
}
