/*
 * Adds a fixed chain of AND conditions on user-table columns to a caller's SelectConditionBuilder.
 * It uses EQUALS for ids, gender, state and categories, CONTAINS for name fields, IN for
 * userTypes, and start/end pairs for birthday and join-party date. Every column carries the prefix
 * ku, so the query must alias its user table as ku.
 */
package com.belvefen.pd.dj.common.module.partyuser.service;

import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectConditionBuilder;

public class UserQueryParamUtil {
    /**
     * Returns the result of the last and() in the chain. The start names use GREATER_OR_EQUALS and
     * the end names LESS_OR_EQUALS, so a BIRTHDAY equal to either bound passes both conditions.
     */
    public static SelectConditionBuilder build(SelectConditionBuilder builder) {
        return builder
                .and("ku.USER_ID", ConditionBuilder.ConditionType.EQUALS, "userId")
                .and("ku.org_category", ConditionBuilder.ConditionType.EQUALS, "orgCategory")
                .and("ku.user_type", ConditionBuilder.ConditionType.IN, "userTypes")
                .and("ku.USED_NAME", ConditionBuilder.ConditionType.CONTAINS,"usedName")
                .and("ku.USER_NAME", ConditionBuilder.ConditionType.CONTAINS,"userName")
                .and("ku.GENDER", ConditionBuilder.ConditionType.EQUALS,"gender")
                .and("ku.FOREIGN_NAME", ConditionBuilder.ConditionType.CONTAINS,"foreignName")
                .and("ku.POSITION_NAME", ConditionBuilder.ConditionType.CONTAINS,"positionName")
                .and("ku.USER_STATE", ConditionBuilder.ConditionType.EQUALS,"userState")
                .and("ku.USER_CATEGORY", ConditionBuilder.ConditionType.EQUALS,"userCategory")
                .and("ku.BIRTHDAY", ConditionBuilder.ConditionType.GREATER_OR_EQUALS,"birthdayStart")
                .and("ku.BIRTHDAY", ConditionBuilder.ConditionType.LESS_OR_EQUALS,"birthdayEnd")
                .and("ku.JOIN_PARTY_DATE", ConditionBuilder.ConditionType.GREATER_OR_EQUALS,"joinPartyDateStart")
                .and("ku.JOIN_PARTY_DATE", ConditionBuilder.ConditionType.LESS_OR_EQUALS,"joinPartyDateEnd");
    }
}
